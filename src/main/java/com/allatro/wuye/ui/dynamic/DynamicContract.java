/*
 * Declares the MVP contract for the topic feed. The presenter loads a page of topics for a
 * category, deletes a topic or likes it, and reports each outcome back through the view's success
 * and failure callbacks.
 */
package com.allatro.wuye.ui.dynamic;

import com.cylenex.architecture.mvp.BasePresenter;
import com.cylenex.architecture.mvp.BaseView;
import com.allatro.wuye.bean.TopicList;

public interface DynamicContract {
    abstract class Presenter extends BasePresenter<DynamicView> {
        abstract void loadTopicList(int pageNum, int pageSize, int categoryId);

        abstract void deleteTopic(int topicId);

        abstract void likeTopic(int topicId);
    }

    interface DynamicView extends BaseView {

        void onLikeFailed();

        void onListLoadFailed();

        void onDeleteFailed();

        void onDeleteSuccess();

        void onLikeSuccess();

        void onListLoaded(TopicList topicList);
    }
}
