/*
 * getCustomer subscribes to the request and hands the callback's Disposable to the presenter.
 * Success and failure both end the loading state.
 */
package com.allatro.wuye.ui.customer;

import com.cylenex.architecture.utils.ToastUtils;
import com.allatro.wuye.bean.Customer;
import com.allatro.wuye.net.ApiClient;
import com.allatro.wuye.net.callback.ApiCallback;

/**
 * Loads the customer-service phone numbers (GET customer/service).
 */
public class CustomerPresenter extends CustomerContract.Presenter {

    @Override
    public void getCustomer() {
        ApiCallback<Customer> callback = new ApiCallback<Customer>() {
            @Override
            public void onSuccess(Customer customer) {
                // Loading is dismissed on both paths, so the indicator stops whatever the result.
                getView().dismissLoading();
                getView().showCustomer(customer);
            }

            @Override
            public void onFailure(Throwable e) {
                getView().dismissLoading();
                // A non-zero code arrives here through ApiCallback, so the toast shows the
                // server's msg.
                ToastUtils.show(e.getMessage());
            }
        };
        subscribe(ApiClient.getInstance().getApi().getCustomerService(), callback);
        // Read after subscribe, because the callback only gets its Disposable in onSubscribe.
        addDisposable(callback.getDisposable());
    }
}
