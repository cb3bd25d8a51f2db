/*
 * Fetches one page of notices through the shared API client and reports the outcome to the
 * attached view: success hands over the parsed list, and any error only signals failure without
 * its cause.
 */
package com.allatro.wuye.ui.notice;

import com.allatro.wuye.net.ApiClient;
import com.allatro.wuye.net.callback.ApiCallback;
import com.allatro.wuye.bean.NoticeList;

public class NoticePresenter extends NoticeContract.NoticePresenterBase {
    @Override
    public void loadNotices(int pageNo, int pageSize) {
        ApiCallback<NoticeList> callback = new ApiCallback<NoticeList>() {
            @Override
            public void onError(Throwable e) {
                // The throwable is dropped; the view only learns that loading failed.
                getView().onLoadFailed();
            }

            @Override
            public void onSuccess(NoticeList noticeList) {
                getView().onNoticeLoaded(noticeList);
            }

        };
        subscribe(ApiClient.getInstance().getApi().listNotices(pageNo, pageSize), callback);
        // Read after subscribe, from the same callback that was just subscribed.
        addDisposable(callback.getDisposable());
    }
}
