/*
 * Pairs a bill-record view, which shows a bill list or a no-data message, with a presenter that
 * loads one page of bills.
 */
package com.allatro.wuye.ui.record;

import com.cylenex.architecture.mvp.BasePresenter;
import com.cylenex.architecture.mvp.BaseView;
import com.allatro.wuye.bean.BillList;

public interface PayRecordContract {

    /**
     * 表示层接口Interface
     */
    interface View extends BaseView {

          void showNoData();

          void showBillList(BillList billList);
     }

    abstract class Presenter extends BasePresenter<PayRecordContract.View> {

        /**
         * Callers pass an empty feeStandard when no fee-type filter is wanted.
         */
        public abstract void loadBills(int page, int size, int ownerId, int type, int year, int month, String feeStandard);
     }
}
