package com.allatro.wuye.base;

import com.allatro.wuye.bean.usul.User;

public class BaseConstants {
    /**
     * Who is logged in: the user with both tokens, and the token ApiClient sends with each request.
     */
    public static class AppSession {
        public static User currentUser;
        public static String authToken;
    }
}
