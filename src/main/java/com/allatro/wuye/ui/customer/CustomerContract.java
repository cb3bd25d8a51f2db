/*
 * Pairs the customer-service screen with its presenter. getCustomer asks for the numbers, and the
 * view then gets showCustomer and dismissLoading.
 */
package com.allatro.wuye.ui.customer;

import com.cylenex.architecture.mvp.BasePresenter;
import com.cylenex.architecture.mvp.BaseView;
import com.allatro.wuye.bean.Customer;

public interface CustomerContract {

    abstract class Presenter extends BasePresenter<CustomerView> {

        public abstract void getCustomer();
    }

    interface CustomerView extends BaseView {

        void showCustomer(Customer customer);

        void dismissLoading();
    }
}
