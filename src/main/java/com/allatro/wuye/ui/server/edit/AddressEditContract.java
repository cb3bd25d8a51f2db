/*
 * Defines the contract between the address edit screen and its presenter. Each of the presenter's
 * three abstract calls sends one address request, and the view methods are the outcomes it reports
 * back; save and delete both report success through showSuccess.
 */
package com.allatro.wuye.ui.server.edit;

import com.cylenex.architecture.mvp.BasePresenter;
import com.cylenex.architecture.mvp.BaseView;

public interface AddressEditContract {
    interface AddressEditView extends BaseView {
        void showSaveFailed();

        void showDeleteFailed();

        /**
         * It takes no value, so the view must track the current default state itself and flip it.
         */
        void toggleDefaultState();

        void showSuccess();

        void showOperationFailed();
    }

    abstract class Presenter extends BasePresenter<AddressEditView> {

        abstract void saveAddress(final int id,
                                  final String real_name,
                                  final String phone,
                                  final String province,
                                  final String city,
                                  final String district,
                                  final String detail,
                                  final int is_default);

        abstract void deleteAddress(final int id);

        abstract void setDefaultAddress(final int id);
    }
}
