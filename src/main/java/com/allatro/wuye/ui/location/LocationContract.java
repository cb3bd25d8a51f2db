/*
 * Pairs the location screen with its presenter: the presenter fetches communities near a latitude
 * and longitude given as strings, and the view either shows them or, on failure, just hides its
 * loading indicator.
 */
package com.allatro.wuye.ui.location;

import com.cylenex.architecture.mvp.BasePresenter;
import com.cylenex.architecture.mvp.BaseView;
import com.allatro.wuye.bean.NearCommunity;

public interface LocationContract {

    abstract class Presenter extends BasePresenter<LocationView> {

        public abstract void loadCommunities(String latitude, String longitude);
    }

    interface LocationView extends BaseView {

        void hideLoading();

        void showCommunities(NearCommunity community);

    }
}
