/*
 * Pairs the view and presenter for a product's paged comments: loadComments fetches one page for a
 * product id, and the view gets the ProductCommentList or a failure signal.
 */
package com.allatro.wuye.ui.server.comments;

import com.cylenex.architecture.mvp.BasePresenter;
import com.cylenex.architecture.mvp.BaseView;
import com.allatro.wuye.bean.ProductCommentList;

public interface CommentContract {
    interface CommentView extends BaseView {
        void showComments(ProductCommentList productCommentList);

        void onLoadFailed();
    }

    abstract class CommentPresenter extends BasePresenter<CommentView> {
        abstract void loadComments(int page, int size, int productId);
    }
}
