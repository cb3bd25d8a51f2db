/*
 * Declares the view callbacks and presenter operations that tie the settings screen to
 * SettingsPresenterImpl. The result of checkUpdate comes back to the view through showUpdate.
 */
package com.allatro.wuye.ui.settings;

import com.cylenex.architecture.mvp.BasePresenter;
import com.cylenex.architecture.mvp.BaseView;
import com.allatro.wuye.bean.RulesBean;
import com.allatro.wuye.bean.VersionBean;

public interface SettingsContract {

    interface SettingsView extends BaseView {


        void hideLoading();


        /**
         * Receives the server's version reply even when no update exists, so the view has to
         * detect the up-to-date case itself.
         */
        void showUpdate(VersionBean versionBean);


        void showRules(RulesBean rulesDto);


    }

    abstract class SettingsPresenter extends BasePresenter<SettingsView> {
        public abstract void checkUpdate();

        public abstract void onProgress(int progress, int max);


    }
}
