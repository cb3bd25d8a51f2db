/*
 * The topic-category screen's contract. Its view receives the loaded categories or an error
 * signal, and its presenter, typed to that view, exposes one package-private load method.
 */
package com.allatro.wuye.ui.dynamic.interact;

import com.cylenex.architecture.mvp.BasePresenter;
import com.cylenex.architecture.mvp.BaseView;
import com.allatro.wuye.bean.TopicType;

public interface NeighborInteractContract {

    interface NeighborInteractView extends BaseView {
        void onTypeLoaded(TopicType topicType);
        void showError();
    }

    abstract class NeighborInteractBasePresenter extends BasePresenter<NeighborInteractView> {
        abstract void loadTopicTypes();
    }

}
