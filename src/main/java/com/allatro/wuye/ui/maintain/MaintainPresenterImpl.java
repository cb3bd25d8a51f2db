/*
 * Sends repair reports and photo uploads through the shared API client, each as one subscribed
 * request whose result goes to a matching view callback. submitReport serialises its arguments
 * into a JSON object and posts it. uploadPictures sends every selected photo as parts of one
 * multipart request to the upload API. Both hand the callback's disposable to addDisposable.
 */
package com.allatro.wuye.ui.maintain;

import com.qx.pv.lib.model.PVMedia;
import com.allatro.wuye.net.ApiClient;
import com.allatro.wuye.net.json.JsonHelper;
import com.allatro.wuye.net.callback.ApiCallback;
import com.allatro.wuye.base.BaseResponse;
import com.allatro.wuye.bean.usul.UpFileBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MaintainPresenterImpl extends MaintainContract.MaintainPresenter {
    @Override
    public void submitReport(List<String> pics, String content, String type, int houseId) {
        ApiCallback<BaseResponse> apiCallback = new ApiCallback<BaseResponse>() {
            @Override
            public void onError(Throwable e) {
                getView().onSubmitFailed();
            }

            @Override
            public void onSuccess(BaseResponse response) {
                getView().onSubmitSuccess();
            }
        };

        // The map keys become the field names of the JSON body; house_id is boxed as an Integer,
        // so it is written as a JSON number.
        HashMap<String, Object> map = new HashMap<>();
        map.put("content", content);
        map.put("type", type);
        map.put("house_id", houseId);
        map.put("pics", pics);

        String json = JsonHelper.gson.toJson(map);

        // The report is sent as UTF-8 JSON text rather than as form fields.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);

        subscribe(ApiClient.getInstance().getApi().createAffair(body), apiCallback);
        addDisposable(apiCallback.getDisposable());
    }

    @Override
    public void uploadPictures(ArrayList<PVMedia> selectedMedia) {
        ApiCallback<UpFileBean> uploadCallback = new ApiCallback<UpFileBean>() {
            @Override
            public void onError(Throwable e) {
                getView().onUploadFailed();
            }

            @Override
            public void onSuccess(UpFileBean upFileBean) {
                getView().onUploadSuccess(upFileBean);

            }
        };
        List<MultipartBody.Part> files = new ArrayList<>();

        for (PVMedia pvMedia : selectedMedia) {
            // Only the file's path is captured here; its bytes are read when the request body is
            // written.
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), new File(pvMedia.path));
            // All parts share the field name "uploadfiles"; each part is named by the file's display
            // name. One request carries every photo.
            MultipartBody.Part filePart = MultipartBody.Part.createFormData("uploadfiles", pvMedia.name, requestBody);
            files.add(filePart);
        }

        // Uploads go through the separate upload API, not the client used for submitting the
        // report.
        subscribe(ApiClient.getInstance().getUploadApi().uploadMultipleFiles(files), uploadCallback);
        addDisposable(uploadCallback.getDisposable());
    }
}
