/*
 * Defines the MVP contract for composing a topic. The presenter uploads media, publishes the post
 * and loads categories, and the view receives the result of each through its callbacks.
 */
package com.allatro.wuye.ui.dynamic.add;

import com.qx.pv.lib.model.PVMedia;
import com.cylenex.architecture.mvp.BasePresenter;
import com.cylenex.architecture.mvp.BaseView;
import com.allatro.wuye.bean.TopicType;
import com.allatro.wuye.bean.usul.UpFileBean;

import java.util.ArrayList;
import java.util.List;

public interface AddDynamicContract {
    abstract class Presenter extends BasePresenter<AddDynamicView> {
        /**
         * content is the post's text, and data holds the picture references returned by the upload.
         */
        abstract void publish(String content, int categoryId, List<String> data);

        abstract void loadTypes();

        /**
         * medias are the picked items whose files are sent. A successful upload returns an
         * UpFileBean whose data is passed on to publish.
         */
        abstract void uploadPics(ArrayList<PVMedia> medias);
    }

    interface AddDynamicView extends BaseView {

        void onUploadError();

        void onPublishSuccess();

        void onTypeLoadError();

        void onUploadSuccess(UpFileBean upFileBean);

        void onUploadFailedAndDismiss();

        void onTypeLoaded(TopicType topicType);
    }
}
