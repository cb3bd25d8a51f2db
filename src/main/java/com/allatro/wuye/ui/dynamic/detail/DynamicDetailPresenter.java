/*
 * Runs the network work of the topic detail screen: loading a page of comments, posting a comment
 * and sending a like. Each of these builds an ApiCallback whose success and failure branches each
 * call one view method. It passes an API call and that callback to subscribe, then gives the
 * callback's disposable to addDisposable. Nothing is returned, and the view hears of results only
 * through those branches.
 */
package com.allatro.wuye.ui.dynamic.detail;

import com.allatro.wuye.base.BaseResponse;
import com.allatro.wuye.bean.TopicComment;
import com.allatro.wuye.net.ApiClient;
import com.allatro.wuye.net.callback.ApiCallback;
import com.allatro.wuye.net.json.JsonHelper;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DynamicDetailPresenter extends DetailDynamicContract.DetailDynamicPresenter {

    private boolean loading = false;

    @Override
    void loadComments(int topicId, int page) {
        ApiCallback<TopicComment> apiCallback = new ApiCallback<TopicComment>() {
            @Override
            public void onSuccess(TopicComment model) {
                DynamicDetailPresenter.this.getView().onCommentsLoaded(model);
            }

            @Override
            public void onFailure(Throwable e) {
                DynamicDetailPresenter.this.getView().onCommentListFail();
            }
        };
        // Asks for one page of comments on topicId, passing the caller's page and the fixed 10
        // through unchanged.
        subscribe(ApiClient.getInstance().getApi().listTopicComments(
                page,
                10,
                topicId
        ), apiCallback);
        // The disposable is read only after subscribe has been given this callback.
        addDisposable(apiCallback.getDisposable());
    }

    @Override
    void loadDynamic(int id) {

    }

    @Override
    void sendComment(String content, int topicId, int pid) {

        ApiCallback<BaseResponse> callback = new ApiCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                DynamicDetailPresenter.this.getView().onCommentSuccess();
            }

            @Override
            public void onFailure(Throwable e) {
                DynamicDetailPresenter.this.getView().onCommentFail();
            }
        };

        // For topicId 12, pid 3 and content "ok", Gson writes one JSON object holding topic_id 12,
        // p_id 3 and content "ok". Its keys come in HashMap order, not insertion order.
        HashMap<String, Object> map = new HashMap<>();
        map.put("topic_id", topicId);
        map.put("p_id", pid);
        map.put("content", content);
        String json = JsonHelper.gson.toJson(map);
        // The media type names UTF-8, so the JSON text is sent as UTF-8 bytes.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);

        subscribe(ApiClient.getInstance().getApi().commentOnTopic(
                requestBody
        ), callback);
        addDisposable(callback.getDisposable());

    }

    @Override
    void praise(int id) {

        ApiCallback<BaseResponse> callback = new ApiCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                DynamicDetailPresenter.this.getView().onPariseToggled();
            }

            @Override
            public void onFailure(Throwable e) {
                DynamicDetailPresenter.this.getView().onPariseFail();
            }
        };

        // Only the id is sent. The view learns the outcome solely through onPariseToggled or
        // onPariseFail.
        subscribe(ApiClient.getInstance().getApi().likeTopic(
                id
        ), callback);

        addDisposable(callback.getDisposable());

    }

}
