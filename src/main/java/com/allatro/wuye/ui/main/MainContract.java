/*
 * Declares the main screen's MVP contract, whose presenter exposes only refreshToken, called from
 * MainActivity's session setup.
 */
package com.allatro.wuye.ui.main;

import com.cylenex.architecture.mvp.BasePresenter;
import com.cylenex.architecture.mvp.BaseView;

public interface MainContract {
    interface MainView extends BaseView {}
    abstract class MainPresenter extends BasePresenter<MainView> {
        public abstract void refreshToken();
    }
}
