/*
 * Loads the current user's profile for the view. On success the view shows the user info, and on
 * an error it shows the logged-out state instead. The request runs through the base presenter's
 * subscribe, and its disposable goes into the presenter's set, which detachView clears.
 */
package com.allatro.wuye.ui.main.me;

import com.allatro.wuye.bean.UserInfo;
import com.allatro.wuye.net.ApiClient;
import com.allatro.wuye.net.callback.ApiCallback;

public class MePresenter extends MeContract.Presenter {
    @Override
    public void loadUserInfo() {
        ApiCallback<UserInfo> callback = new ApiCallback<UserInfo>() {
            @Override
            public void onError(Throwable e) {
                MePresenter.this.getView().showLoggedOut();
            }

            @Override
            public void onSuccess(UserInfo userInfo) {
                MePresenter.this.getView().showUserInfo(userInfo);
            }
        };
        subscribe(ApiClient.getInstance().getApi().getUserInfo(), callback);
        addDisposable(callback.getDisposable());
    }
}
