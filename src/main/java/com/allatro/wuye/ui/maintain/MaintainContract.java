/*
 * Declares the report screen's MVP pair. The presenter offers uploadPictures and submitReport, and
 * the view gets one success and one failure callback for each. The activity chains a successful
 * upload into submitReport.
 */
package com.allatro.wuye.ui.maintain;

import com.qx.pv.lib.model.PVMedia;
import com.cylenex.architecture.mvp.BasePresenter;
import com.cylenex.architecture.mvp.BaseView;
import com.allatro.wuye.bean.usul.UpFileBean;

import java.util.ArrayList;
import java.util.List;

public interface MaintainContract {
    interface MaintainView extends BaseView {
        void onSubmitFailed();

        void onUploadSuccess(UpFileBean upFileBean);

        void onUploadFailed();

        void onSubmitSuccess();

    }

    abstract class MaintainPresenter extends BasePresenter<MaintainView> {
        /**
         * pics is null when the report has no photos; houseId identifies the house the report is
         * about.
         */
        public abstract void submitReport(List<String> pics, String content, String type, int houseId);

        public abstract void uploadPictures(ArrayList<PVMedia> selectedMedia);
    }
}
