/*
 * Pairs the presenter operations of the post detail screen with the view callbacks that report
 * their results.
 */
package com.allatro.wuye.ui.dynamic.detail;

import com.cylenex.architecture.mvp.BasePresenter;
import com.cylenex.architecture.mvp.BaseView;
import com.allatro.wuye.bean.TopicComment;
import com.allatro.wuye.bean.TopicDetail;

public interface DetailDynamicContract {

    /**
     * Its abstract methods have package access, so only a subclass in this package can override
     * them.
     */
    abstract class DetailDynamicPresenter extends BasePresenter<DetailDynamicView> {
        /**
         * pid is the reply target; the activity passes 0 for a plain comment.
         */
        abstract void sendComment(String content, int dynamicId, int pid);

        abstract void loadDynamic(int id);

        abstract void loadComments(int topicId, int page);

        abstract void praise(int id);
    }

    /**
     * The callbacks come in success and failure pairs, such as onCommentSuccess and onCommentFail,
     * plus onRefreshDone.
     */
    interface  DetailDynamicView extends BaseView {

        void onGetDynamicFail();

        void onCommentFail();

        void onCommentsLoaded(TopicComment list);

        void onPariseFail();

        void onDynamicDetailLoaded(TopicDetail dynamic);
        void onCommentListFail();

        void onPariseToggled();

        void onRefreshDone();

        void onCommentSuccess();
    }
}
