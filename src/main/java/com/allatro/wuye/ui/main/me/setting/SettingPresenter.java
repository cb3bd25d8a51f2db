/*
 * Performs the settings screen's two network operations and reports the results to the view.
 * updateUserInfo posts selected profile fields as JSON. uploadAvatar sends one local file as
 * multipart data to the upload service, and the view takes the first URL of the response as the
 * new avatar.
 */
package com.allatro.wuye.ui.main.me.setting;

import com.allatro.wuye.bean.UserInfo;
import com.allatro.wuye.bean.usul.UpFileBean;
import com.allatro.wuye.net.ApiClient;
import com.allatro.wuye.net.callback.ApiCallback;
import com.allatro.wuye.net.json.JsonHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class SettingPresenter extends SettingContract.SettingPresenterBase {
    @Override
    void updateUserInfo(String nickName, String head, int gender, String birthday, String phone, String place) {
        ApiCallback<UserInfo> callback = new ApiCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                // The returned UserInfo is not passed on; the view is told only that saving
                // succeeded.
                SettingPresenter.this.getView().onSaveSuccess();
            }

            @Override
            public void onFailure(Throwable e) {
                SettingPresenter.this.getView().onSaveFailed();
            }
        };
        // The server keeps nickname, avatar, gender and birthday; phone and place are not sent.
        Map<String, Object> params = new HashMap<>();
        params.put("nickname", nickName);
        params.put("avatar", head);
        params.put("gender", gender);
        params.put("birthday", birthday);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), JsonHelper.gson.toJson(params));
        subscribe(ApiClient.getInstance().getApi().updateUserInfo(body), callback);
        addDisposable(callback.getDisposable());
    }

    @Override
    void uploadAvatar(String fileUrl) {
        ApiCallback<UpFileBean> callback = new ApiCallback<UpFileBean>() {
            @Override
            public void onSuccess(UpFileBean upFileBean) {
                SettingPresenter.this.getView().onFileUploaded(upFileBean);
            }

            @Override
            public void onFailure(Throwable e) {
                // A failed upload reuses onSaveFailed, because the view has no separate callback
                // for it.
                SettingPresenter.this.getView().onSaveFailed();
            }
        };
        // fileUrl is treated as a local file path. The part is named "uploadfiles" and carries the
        // file's own name, and the list holds only this one part.
        File file = new File(fileUrl);
        List<MultipartBody.Part> files = new ArrayList<>();
        files.add(MultipartBody.Part.createFormData("uploadfiles", file.getName(),
                RequestBody.create(MediaType.parse("multipart/form-data"), file)));
        subscribe(ApiClient.getInstance().getUploadApi().uploadMultipleFiles(files), callback);
        addDisposable(callback.getDisposable());
    }
}
