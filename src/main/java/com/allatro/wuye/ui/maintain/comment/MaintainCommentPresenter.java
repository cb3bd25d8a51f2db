/*
 * Builds the review request and reports its outcome to the view. comment puts the caller's idKey
 * with the id, plus the content and the score, into a map. The shared Gson turns that map into a
 * JSON body, which is sent with commentOnAffair. For example, comment("affair_id", 7, text, 4)
 * sends the fields affair_id 7, content and score 4. Success calls onCommentSucceeded, and an
 * error passes the throwable's message, which may be null, to onCommentFailed.
 */
package com.allatro.wuye.ui.maintain.comment;

import com.allatro.wuye.base.BaseResponse;
import com.allatro.wuye.net.ApiClient;
import com.allatro.wuye.net.callback.ApiCallback;
import com.allatro.wuye.net.json.JsonHelper;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Sends a review to POST affair/comment, which takes an order's review by "order_id".
 */
public class MaintainCommentPresenter extends MaintainCommentContract.Presenter {
    @Override
    void comment(String idKey, int id, String content, int score) {
        ApiCallback<BaseResponse> callback = new ApiCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                getView().onCommentSucceeded();
            }

            @Override
            public void onError(Throwable e) {
                getView().onCommentFailed(e.getMessage());
            }
        };
        Map<String, Object> map = new HashMap<>();
        map.put(idKey, id);
        map.put("content", content);
        map.put("score", score);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), JsonHelper.gson.toJson(map));
        subscribe(ApiClient.getInstance().getApi().commentOnAffair(body), callback);
        addDisposable(callback.getDisposable());
    }
}
