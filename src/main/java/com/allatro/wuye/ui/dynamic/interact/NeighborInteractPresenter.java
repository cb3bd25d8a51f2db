/*
 * Loads topic categories for the view. It passes listTopicCategories to subscribe with a callback
 * that sends the TopicType reply to onTypeLoaded, or on any failure calls showError without the
 * error. The callback's disposable then goes to addDisposable.
 */
package com.allatro.wuye.ui.dynamic.interact;

import com.allatro.wuye.bean.TopicType;
import com.allatro.wuye.net.ApiClient;
import com.allatro.wuye.net.callback.ApiCallback;

public class NeighborInteractPresenter extends NeighborInteractContract.NeighborInteractBasePresenter {

    @Override
    void loadTopicTypes() {
        ApiCallback<TopicType> apiCallback = new ApiCallback<TopicType>() {
            @Override
            public void onSuccess(TopicType model) {
                NeighborInteractPresenter.this.getView().onTypeLoaded(model);
            }

            @Override
            public void onFailure(Throwable e) {
                NeighborInteractPresenter.this.getView().showError();
            }
        };
        subscribe(ApiClient.getInstance().getApi().listTopicCategories(), apiCallback);
        addDisposable(apiCallback.getDisposable());
    }
}
