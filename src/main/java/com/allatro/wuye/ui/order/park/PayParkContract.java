/*
 * Pairs a PayPark view and presenter base that add no members to BaseView or BasePresenter.
 */
package com.allatro.wuye.ui.order.park;

import com.cylenex.architecture.mvp.BasePresenter;
import com.cylenex.architecture.mvp.BaseView;

public interface PayParkContract {
    interface PayParkView extends BaseView {
    }

    abstract class PayParkPresenterBase extends BasePresenter<PayParkView> {
    }
}
