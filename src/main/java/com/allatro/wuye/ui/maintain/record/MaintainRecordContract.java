/*
 * Declares the calls between the report list screen and its presenter. The presenter loads a page
 * by number and size, or cancels a report by id. It answers through the view's callbacks, one for
 * each success and each failure.
 */
package com.allatro.wuye.ui.maintain.record;

import com.cylenex.architecture.mvp.BasePresenter;
import com.cylenex.architecture.mvp.BaseView;
import com.allatro.wuye.bean.AffairList;

/**
 * The user's repair reports, a page at a time, and cancelling one.
 */
public interface MaintainRecordContract {
    interface MaintainRecordView extends BaseView {
        void showRecords(AffairList affairList);

        void onLoadFailed();

        void onCancelSuccess();

        void onCancelFailed(String msg);
    }

    abstract class MaintainRecordPresenterBase extends BasePresenter<MaintainRecordView> {
        public abstract void loadRecords(int page, int size);

        public abstract void cancelRecord(int affairId);
    }
}
