/*
 * Defines how bill screens talk to their presenter: the presenter lists bills by page, status and
 * optional keyword and pays a bill by id, and the view receives the result of each.
 */
package com.allatro.wuye.ui.property;

import com.cylenex.architecture.mvp.BasePresenter;
import com.cylenex.architecture.mvp.BaseView;
import com.allatro.wuye.bean.BillList;
import com.allatro.wuye.bean.Pay2;

public interface PropertyContract {
    interface PropertyView extends BaseView {
        //获取账单成功

        void onBillListLoaded(BillList billsBean);

        void onPaySuccess(Pay2 pay);

        void onPayFailed();

        void onError(String err);
    }

    abstract class PropertyPresenterBase extends BasePresenter<PropertyView> {

        public abstract void loadBills(int pageNo, int pageSize, int roomId, int status, String keyword);

        public abstract void payOrder(int id, String payType);

    }
}
