/*
 * Loads the home data from the API. On success it passes the data to the view's showHome; on
 * failure it calls hideLoading. The request is registered with the presenter so it can be disposed
 * later.
 */
package com.allatro.wuye.ui.main.home;

import com.allatro.wuye.net.ApiClient;
import com.allatro.wuye.net.callback.ApiCallback;
import com.allatro.wuye.bean.Home;

public class HomePresenter extends HomeContract.Presenter {

    @Override
    public void loadHome() {
        ApiCallback<Home> callback = new ApiCallback<Home>() {
            @Override
            public void onFailure(Throwable throwable) {
                HomePresenter.this.getView().hideLoading();
            }

            @Override
            public void onSuccess(Home home) {
                HomePresenter.this.getView().showHome(home);

            }
        };
        subscribe(ApiClient.getInstance().getApi().getHome(), callback);
        // Registers the request so the presenter can dispose it along with its other requests.
        addDisposable(callback.getDisposable());

    }
}
