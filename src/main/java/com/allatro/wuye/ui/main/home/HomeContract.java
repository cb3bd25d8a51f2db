/*
 * Defines the home screen's MVP pair: a presenter that loads the home data, and a view that either
 * shows it or stops the loading state.
 */
package com.allatro.wuye.ui.main.home;

import com.cylenex.architecture.mvp.BasePresenter;
import com.cylenex.architecture.mvp.BaseView;
import com.allatro.wuye.bean.Home;

public interface HomeContract {

    abstract class Presenter extends BasePresenter<HomeView> {
        public abstract void loadHome();
    }


    interface HomeView extends BaseView {

        void hideLoading();

        void showHome(Home home);

    }
}
