// Stand-in for UpdateAppUtils (teprinciple), written for this app.
package listener;

/**
 * Told when a button of the update dialog is tapped.
 */
public interface OnBtnClickListener {

    /**
     * @return true when the listener has handled the tap, so the dialog does nothing more; false
     * lets the button do its own work (the update button opens the download link, the cancel
     * button closes the dialog)
     */
    boolean onClick();
}
