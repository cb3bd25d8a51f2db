/*
 * Performs the network steps for a new topic: a multipart upload of the selected files, a JSON
 * create request and a category fetch. Each step builds an ApiCallback that forwards the outcome
 * to the view, subscribes it to the request and registers its disposable. The view chains the
 * steps by passing a successful upload's references back into publish.
 */
package com.allatro.wuye.ui.dynamic.add;

import com.qx.pv.lib.model.PVMedia;
import com.allatro.wuye.base.BaseResponse;
import com.allatro.wuye.bean.TopicType;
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

public class AddDynamicPresenter extends AddDynamicContract.Presenter {


    @Override
    void publish(String content, int categoryId, List<String> data) {
        ApiCallback<BaseResponse> callback = new ApiCallback<BaseResponse>() {
            @Override
            public void onFailure(Throwable e) {
                // A failed create request is reported through onUploadError, which also closes the
                // progress dialog.
                AddDynamicPresenter.this.getView().onUploadError();
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                AddDynamicPresenter.this.getView().onPublishSuccess();
            }
        };

        // The body is a JSON object with the keys content, category_id and pics. For example, text
        // "hi", category 3 and one reference serialize as
        // {"content":"hi","category_id":3,"pics":[...]}, with the key order left to the HashMap.
        Map<String, Object> params = new HashMap<>();
        params.put("content", content);
        params.put("category_id", categoryId);
        params.put("pics", data);

        String json = JsonHelper.gson.toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);

        subscribe(ApiClient.getInstance().getApi().createTopic(body), callback);
        addDisposable(callback.getDisposable());
    }

    @Override
    void loadTypes() {
        ApiCallback<TopicType> callback = new ApiCallback<TopicType>() {
            @Override
            public void onFailure(Throwable e) {
                AddDynamicPresenter.this.getView().onTypeLoadError();
            }

            @Override
            public void onSuccess(TopicType topicType) {
                AddDynamicPresenter.this.getView().onTypeLoaded(topicType);
            }
        };

        // Categories come from an endpoint that takes no parameters.
        subscribe(ApiClient.getInstance().getApi().listTopicCategories(), callback);
        addDisposable(callback.getDisposable());
    }

    @Override
    void uploadPics(ArrayList<PVMedia> medias) {
        ApiCallback<UpFileBean> callback = new ApiCallback<UpFileBean>() {
            @Override
            public void onFailure(Throwable e) {
                AddDynamicPresenter.this.getView().onUploadFailedAndDismiss();
            }

            @Override
            public void onSuccess(UpFileBean upFileBean) {
                AddDynamicPresenter.this.getView().onUploadSuccess(upFileBean);
            }
        };

        // 创建 RequestBody，用于封装构建RequestBody
        List<MultipartBody.Part> files = new ArrayList<>();
        // Builds one multipart part per media item, all under the field name "uploadfiles". The
        // content is read from the file at media.path, and media.name is sent as the part's
        // filename. An empty selection gives an empty part list.
        for (PVMedia media : medias) {
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), new File(media.path));
            MultipartBody.Part part = MultipartBody.Part.createFormData("uploadfiles", media.name, body);
            files.add(part);
        }

        // Files go through the upload API, not the API used for the other requests.
        subscribe(ApiClient.getInstance().getUploadApi().uploadMultipleFiles(files), callback);
        addDisposable(callback.getDisposable());
    }
}
