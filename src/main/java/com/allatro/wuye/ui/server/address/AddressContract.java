/*
 * Pairs the view and presenter for the paged address list: the presenter's loadAddresses fetches
 * one page, and the view receives either the resulting AddressList or a failure signal.
 */
package com.allatro.wuye.ui.server.address;

import com.cylenex.architecture.mvp.BasePresenter;
import com.cylenex.architecture.mvp.BaseView;
import com.allatro.wuye.bean.AddressList;

public interface AddressContract {

    interface AddressView extends BaseView {
        void showAddressList(AddressList addressList);

        void onLoadFailed();
    }

    abstract class AddressPresenter extends BasePresenter<AddressView> {
        abstract void loadAddresses(int page, int size);
    }
}
