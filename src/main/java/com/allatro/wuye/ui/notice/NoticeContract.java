/*
 * Defines the notice list screen's contract: the view receives a loaded page or a failure signal,
 * and the presenter requests pages by number and size.
 */
package com.allatro.wuye.ui.notice;

import com.cylenex.architecture.mvp.BasePresenter;
import com.cylenex.architecture.mvp.BaseView;
import com.allatro.wuye.bean.NoticeList;

public interface NoticeContract {
    interface NoticeView extends BaseView {
        void onNoticeLoaded(NoticeList noticeList);

        void onLoadFailed();

    }

    abstract class NoticePresenterBase extends BasePresenter<NoticeView> {

        public abstract void loadNotices(int pageNo, int pageSize);

    }
}
