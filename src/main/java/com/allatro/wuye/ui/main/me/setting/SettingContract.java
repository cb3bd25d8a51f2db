/*
 * Pairs the settings screen's view callbacks with the presenter's two operations: saving profile
 * fields and uploading an avatar file. The presenter is tied to SettingView through
 * BasePresenter's type parameter.
 */
package com.allatro.wuye.ui.main.me.setting;

import com.cylenex.architecture.mvp.BasePresenter;
import com.cylenex.architecture.mvp.BaseView;
import com.allatro.wuye.bean.usul.UpFileBean;

/**
 * MVP协议类
 */

interface SettingContract {
    interface SettingView extends BaseView {

        void onSaveSuccess();

        void onSaveFailed();

        void onFileUploaded(UpFileBean item);
    }

    abstract class SettingPresenterBase extends BasePresenter<SettingView> {

        /*修改用户信息*/
        abstract void updateUserInfo(String nickName, String head, int gender, String birthday, String phone, String place);

        /*上传图片*/
        abstract void uploadAvatar(String fileUrl);
    }

}
