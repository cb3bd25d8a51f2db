package com.allatro.wuye.ui.maintain.comment;

import com.cylenex.architecture.mvp.BasePresenter;
import com.cylenex.architecture.mvp.BaseView;

/**
 * Contract between the review screen and its presenter.
 */
public interface MaintainCommentContract {

    interface MaintainCommentView extends BaseView {
        void onCommentSucceeded();

        void onCommentFailed(String msg);
    }

    abstract class Presenter extends BasePresenter<MaintainCommentView> {
        /**
         * idKey names the reviewed thing in the body ("order_id" for an order).
         */
        abstract void comment(String idKey, int id, String content, int score);
    }
}
