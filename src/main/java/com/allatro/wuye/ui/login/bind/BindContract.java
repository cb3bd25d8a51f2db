/*
 * Defines the bind screen's MVP pair: the three callbacks the view receives, and the presenter's
 * bind and sendCode requests, which produce those callbacks.
 */
package com.allatro.wuye.ui.login.bind;

import com.cylenex.architecture.mvp.BasePresenter;
import com.cylenex.architecture.mvp.BaseView;
import com.allatro.wuye.bean.usul.User;

interface BindContract {
    public interface BindPhoneView extends BaseView {
        void onCodeSendFailed();

        void onBindFailed();

        void onBindSuccess(User user);
    }

    abstract class BindPresenter extends BasePresenter<BindPhoneView> {
        abstract void bind(int type, String opid, String phone, String code);

        public abstract void sendCode(String phone);
    }
}
