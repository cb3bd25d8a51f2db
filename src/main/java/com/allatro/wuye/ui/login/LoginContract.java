/*
 * Pairs the login screen's view callbacks with the presenter operations that lead to them;
 * LoginPresenter implements Presenter and LoginActivity implements LoginView.
 */
package com.allatro.wuye.ui.login;

import com.cylenex.architecture.mvp.BasePresenter;
import com.cylenex.architecture.mvp.BaseView;
import com.allatro.wuye.bean.RulesBean;
import com.allatro.wuye.bean.ThirdUser;

public interface LoginContract {
    /**
     * Results the presenter reports back; each success or failure path of a request ends in one of
     * these.
     */
    interface LoginView extends BaseView {
        void showCodeSendFailed();

        void showAgreement(RulesBean rulesBean);

        void showAgreementInfoFailed();

        void onLoginCompleted();

        void showLoginFailed();

        void onThirdUserLoaded(ThirdUser user, String type);

        void restoreSavedToken(String type);
    }

    /**
     * Operations the activity calls; each one sends one request and answers through LoginView.
     */
    abstract class Presenter extends BasePresenter<LoginView> {
        public abstract void sendVerifyCode(String phone);

        public abstract void loginWithPhone(String phoneNumber, String verifyCode);

        public abstract void loginWithThirdParty(String accessToken, String signature, String code, String encryptedData, String type);

        public abstract void onCodeCountdown(int seconds);
    }
}
