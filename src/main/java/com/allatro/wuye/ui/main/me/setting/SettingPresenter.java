package com.allatro.wuye.ui.main.me.setting;

/**
 * A new instance is created each time SettingActivity.createPresenter() runs.
 */
public class SettingPresenter extends SettingContract.SettingPresenterBase {
    @Override
    void updateUserInfo(String nickName, String head, int gender, String brithday, String phone, String place) {
    }

    @Override
    void uploadAvatar(String fileUrl) {
    }
}
