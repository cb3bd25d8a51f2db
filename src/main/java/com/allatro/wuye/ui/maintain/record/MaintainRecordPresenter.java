/*
 * Turns the two list actions into API requests and passes each outcome to the view. loadRecords
 * asks listAffairs for the given page and size, then hands the whole AffairList to showRecords, or
 * calls onLoadFailed without detail. cancelRecord calls cancelAffair and reports onCancelSuccess,
 * or onCancelFailed with the error message, which can be null. The presenter keeps no page state,
 * since the activity tracks which page it asked for. Each request's disposable is added, so
 * detaching the view clears it.
 */
package com.allatro.wuye.ui.maintain.record;

import com.allatro.wuye.base.BaseResponse;
import com.allatro.wuye.bean.AffairList;
import com.allatro.wuye.net.ApiClient;
import com.allatro.wuye.net.callback.ApiCallback;

public class MaintainRecordPresenter extends MaintainRecordContract.MaintainRecordPresenterBase {

    @Override
    public void loadRecords(int page, int size) {
        ApiCallback<AffairList> callback = new ApiCallback<AffairList>() {
            @Override
            public void onSuccess(AffairList affairList) {
                getView().showRecords(affairList);
            }

            @Override
            public void onError(Throwable e) {
                getView().onLoadFailed();
            }
        };
        // status 0 sends no status filter: every report of the user.
        subscribe(ApiClient.getInstance().getApi().listAffairs(page, size, 0), callback);
        addDisposable(callback.getDisposable());
    }

    @Override
    public void cancelRecord(int affairId) {
        ApiCallback<BaseResponse> callback = new ApiCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                getView().onCancelSuccess();
            }

            @Override
            public void onError(Throwable e) {
                getView().onCancelFailed(e.getMessage());
            }
        };
        subscribe(ApiClient.getInstance().getApi().cancelAffair(affairId), callback);
        addDisposable(callback.getDisposable());
    }
}
