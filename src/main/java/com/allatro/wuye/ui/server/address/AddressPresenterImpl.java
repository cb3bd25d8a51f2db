/*
 * Fetches one page of addresses from the shared API client and routes the outcome to the attached
 * view: success goes to showAddressList and any error goes to onLoadFailed.
 */
package com.allatro.wuye.ui.server.address;

import com.allatro.wuye.bean.AddressList;
import com.allatro.wuye.net.ApiClient;
import com.allatro.wuye.net.callback.ApiCallback;

public class AddressPresenterImpl extends AddressContract.AddressPresenter {
    @Override
    void loadAddresses(int page, int size) {
        // 定义ApiCallback
        ApiCallback<AddressList> apiCallback = new ApiCallback<AddressList>() {
            @Override
            public void onError(Throwable e) {
                getView().onLoadFailed();
            }

            @Override
            public void onSuccess(AddressList addressList) {
                getView().showAddressList(addressList);
            }
        };

        // 发射请求并设置回调
        subscribe(ApiClient.getInstance().getApi().listAddresses(page, size), apiCallback);

        // The callback's disposable is read after the subscribe call and registered through the
        // base presenter's addDisposable.
        addDisposable(apiCallback.getDisposable());
    }
}
