// Stand-in for UpdateAppUtils (teprinciple), written for this app.
package model;

/**
 * Behaviour of the update dialog.
 */
public class UpdateConfig {
    private boolean force = false;

    /**
     * A forced update shows no cancel button and can't be dismissed.
     */
    public void setForce(boolean force) {
        this.force = force;
    }

    public boolean getForce() {
        return force;
    }
}
