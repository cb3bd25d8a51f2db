/*
 * Turns the fragment's feed actions into API calls and reports each result back to the view. Every
 * method builds an ApiCallback that forwards failure and success to the matching view callback. It
 * then subscribes that callback to the request observable and passes the callback's disposable to
 * addDisposable.
 */
package com.allatro.wuye.ui.dynamic;

import com.allatro.wuye.base.BaseResponse;
import com.allatro.wuye.bean.TopicList;
import com.allatro.wuye.net.ApiClient;
import com.allatro.wuye.net.callback.ApiCallback;

public class DynamicPresenter extends DynamicContract.Presenter {
    @Override
    void loadTopicList(int pageNum, int pageSize, int typeId) {
        ApiCallback<TopicList> callback = new ApiCallback<TopicList>() {
            @Override
            public void onFailure(Throwable e) {
                DynamicPresenter.this.getView().onListLoadFailed();
            }

            @Override
            public void onSuccess(TopicList topicList) {
                DynamicPresenter.this.getView().onListLoaded(topicList);
            }
        };

        // typeId is the fragment's categoryId, passed through unchanged along with the page number
        // and page size.
        subscribe(ApiClient.getInstance().getApi().listTopics(pageNum, pageSize, typeId), callback);
        addDisposable(callback.getDisposable());
    }

    @Override
    void deleteTopic(int topicId) {
        ApiCallback<BaseResponse> callback = new ApiCallback<BaseResponse>() {
            @Override
            public void onFailure(Throwable e) {
                DynamicPresenter.this.getView().onDeleteFailed();
            }

            @Override
            public void onSuccess(BaseResponse response) {
                DynamicPresenter.this.getView().onDeleteSuccess();
            }
        };

        // The delete action is sent as a forbidTopic request. Only success or failure is reported,
        // and the response body is not inspected.
        subscribe(ApiClient.getInstance().getApi().forbidTopic(topicId), callback);
        addDisposable(callback.getDisposable());
    }

    @Override
    void likeTopic(int topicId) {
        ApiCallback<BaseResponse> callback = new ApiCallback<BaseResponse>() {
            @Override
            public void onFailure(Throwable e) {
                DynamicPresenter.this.getView().onLikeFailed();
            }

            @Override
            public void onSuccess(BaseResponse response) {
                DynamicPresenter.this.getView().onLikeSuccess();
            }
        };

        // The same call serves both like and unlike. The view decides which one happened from the
        // entry's current status.
        subscribe(ApiClient.getInstance().getApi().likeTopic(topicId), callback);
        addDisposable(callback.getDisposable());
    }
}
