package com.allatro.wuye;

import android.app.Application;

import com.cylenex.architecture.utils.Utils;

public class WuyeApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
    }
}
