/*
 * Pairs the me tab with its presenter. The view offers two outcomes for loadUserInfo: showUserInfo
 * with the user, or showLoggedOut.
 */
package com.allatro.wuye.ui.main.me;

import com.cylenex.architecture.mvp.BasePresenter;
import com.cylenex.architecture.mvp.BaseView;
import com.allatro.wuye.bean.UserInfo;

public interface MeContract {
    interface MeView extends BaseView {
        /**
         * Receives the whole answer; MeFragment reads the user from getData().
         */
        void showUserInfo(UserInfo userInfo);

        /**
         * No valid token: nobody is logged in.
         */
        void showLoggedOut();
    }

    abstract class Presenter extends BasePresenter<MeView> {
        public abstract void loadUserInfo();
    }
}
