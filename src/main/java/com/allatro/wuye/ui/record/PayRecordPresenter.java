/*
 * Loads one page of bills and hands the result to the view: an error becomes showNoData and a
 * success becomes showBillList with the response unchanged.
 */
package com.allatro.wuye.ui.record;

import android.text.TextUtils;

import com.allatro.wuye.bean.BillList;
import com.allatro.wuye.net.ApiClient;
import com.allatro.wuye.net.callback.ApiCallback;

public class PayRecordPresenter extends PayRecordContract.Presenter {

    @Override
    public void loadBills(int page, int size, int ownerId, int type, int year, int month, String feeStandard) {
        ApiCallback<BillList> callback = new ApiCallback<BillList>() {


            @Override
            public void onError(Throwable ex) {
                PayRecordPresenter.this.getView().showNoData();
            }

            @Override
            public void onSuccess(BillList bean) {
                PayRecordPresenter.this.getView().showBillList(bean);
            }
        };
        // An empty or null feeStandard selects the endpoint filtered by month only. Otherwise the
        // fee standard is added as an extra filter.
        if (TextUtils.isEmpty(feeStandard)) {
            subscribe(ApiClient.getInstance().getApi().listBillsByMonth(page, size, type, year, month), callback);
        } else {
            subscribe(ApiClient.getInstance().getApi().listBillsByYearMonthFeeType(page, size, type, year, month, feeStandard), callback);
        }
        // Registers the callback's disposable with the base presenter, after subscribe has started
        // the request.
        addDisposable(callback.getDisposable());
    }

}
