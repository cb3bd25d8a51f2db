/*
 * Sets up process-wide libraries once when the application starts: Utils and UpdateAppUtils each
 * get the application context, and SmartRefreshLayout gets default factories for its header and
 * footer views.
 */
package com.allatro.wuye;

import android.app.Application;

import com.cylenex.architecture.utils.Utils;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import update.UpdateAppUtils;

public class WuyeApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // Both init calls receive the Application itself rather than an Activity, and they run
        // before the refresh defaults are set.
        Utils.init(this);
        UpdateAppUtils.init(this);
        // Pull-to-refresh lists need a header and footer to refresh and load more.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }
}
