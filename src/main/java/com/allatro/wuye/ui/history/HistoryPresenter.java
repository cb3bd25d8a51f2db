/*
 * Requests one page of product visits from the API client and forwards the outcome to the attached
 * view, calling showList on success and showError on any error.
 */
package com.allatro.wuye.ui.history;

import com.allatro.wuye.bean.VisitList;
import com.allatro.wuye.net.ApiClient;
import com.allatro.wuye.net.callback.ApiCallback;

public class HistoryPresenter extends HistoryContract.Presenter {

    @Override
    public void loadVisits(int page, int size) {
        ApiCallback<VisitList> callback = new ApiCallback<VisitList>() {
            @Override
            public void onError(Throwable e) {
                HistoryPresenter.this.getView().showError();
            }

            @Override
            public void onSuccess(VisitList response) {
                HistoryPresenter.this.getView().showList(response);
            }
        };
        // The page and size are passed through unchanged; the activity always sends a size of 10.
        subscribe(ApiClient.getInstance().getApi().listProductVisits(page, size), callback);
        // The callback's disposable is passed to addDisposable after subscribing, so it is
        // registered with this presenter.
        addDisposable(callback.getDisposable());

    }
}
