// Stand-in for UpdateAppUtils (teprinciple), written for this app.
package model;

import constant.UiType;

/**
 * Looks of the update dialog.
 */
public class UiConfig {
    private String uiType = UiType.SIMPLE;
    private CharSequence updateBtnText = "立即更新";
    private CharSequence cancelBtnText = "暂不更新";

    /**
     * {@link UiType#SIMPLE} or {@link UiType#PLENTIFUL} (which also shows the download link).
     */
    public void setUiType(String uiType) {
        this.uiType = uiType;
    }

    public String getUiType() {
        return uiType;
    }

    public CharSequence getUpdateBtnText() {
        return updateBtnText;
    }

    public CharSequence getCancelBtnText() {
        return cancelBtnText;
    }
}
