/*
 * Pairs the history screen with its presenter: the presenter fetches one page of visits by page
 * and size, and the view receives either the list or an error signal.
 */
package com.allatro.wuye.ui.history;

import com.cylenex.architecture.mvp.BasePresenter;
import com.cylenex.architecture.mvp.BaseView;
import com.allatro.wuye.bean.VisitList;

public interface HistoryContract {

    abstract class Presenter extends BasePresenter<HistoryView> {

        public abstract void loadVisits(int page, int size);
    }

    interface HistoryView extends BaseView {

        void showError();

        void showList(VisitList list);

    }
}
