package com.allatro.wuye.bean;

import com.allatro.wuye.base.BaseResponse;
import com.allatro.wuye.bean.usul.User;

/**
 * Answer of GET user/info. The payload has the same shape as the user_info object of a login
 * answer, so it reuses User.DataBean.UserInfoBean.
 */
public class UserInfo extends BaseResponse {
    private User.DataBean.UserInfoBean data;

    public User.DataBean.UserInfoBean getData() {
        return data;
    }
}
