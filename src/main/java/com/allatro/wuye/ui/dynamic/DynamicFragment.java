/*
 * Shows a paged, pull-to-refresh list of topics for one category and lets the user like, delete or
 * share entries. The category id arrives in the fragment arguments. initData builds the list and
 * adapter and requests page 1, and the presenter's callbacks then merge pages, roll back a failed
 * page or patch single entries. Like and delete requests store their target id in topicId, and the
 * matching success callback finds the entry by that id, so only the most recent request's id is
 * applied. Bus3 events of type 1 copy status and counts onto the listed entry with the same id.
 */
package com.allatro.wuye.ui.dynamic;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.cylenex.architecture.mvp.BaseMvpFragment;
import com.cylenex.architecture.utils.EventBus;
import com.cylenex.architecture.utils.ToastUtils;
import com.allatro.wuye.R;
import com.allatro.wuye.adapter.OtherDynamicAdapter;
import com.allatro.wuye.bean.TopicList;
import com.allatro.wuye.bean.usul.Bus3;
import com.allatro.wuye.ui.main.MainActivity;
import com.allatro.wuye.ui.main.me.MeFragment;
import com.allatro.wuye.view.dialog.DeleteDialog;
import com.allatro.wuye.view.popup.VMShareDialog;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

public class DynamicFragment extends BaseMvpFragment<DynamicPresenter> implements DynamicContract.DynamicView, UMShareListener {

    /**
     * Bundle key under which newInstance stores the category id that initData reads back.
     */
    private static final String ARG_PARAM1 = "param1";
    @BindView(R.id.rcy_dynamics)
    RecyclerView rcyDynamics;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    VMShareDialog shareDialog;

    /**
     * 列表数据
     */
    private List<TopicList.DataBean.ListBean> dataList;

    /**
     * 列表适配器
     */
    private OtherDynamicAdapter adapter;
    /**
     * 分类id
     */
    private int categoryId;
    private int pageSize = 10;
    /**
     * Last page requested. It starts at 0 and becomes 1 on the first refresh, so the page numbers
     * sent to the server start at 1.
     */
    private int pageNum = 0;
    /**
     * Set from the server total after each loaded page. It stays false until the first page
     * arrives, so a load-more before then only closes the header and footer.
     */
    private boolean loadMoreEnabled = false;
    /**
     * Id of the topic in the latest like or delete request, read by onLikeSuccess and
     * onDeleteSuccess.
     */
    private int topicId;

    /**
     * Requests the next page while more remain, otherwise ends any running refresh and shows the
     * no-more-data footer. With pageNum at 2, the request is for page 3.
     */
    private void loadMore() {
        if (loadMoreEnabled) {
            pageNum++;
            presenter.loadTopicList(pageNum, pageSize, categoryId);
        } else {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMoreWithNoMoreData();
            refreshLayout.closeHeaderOrFooter();
        }
    }

    public static DynamicFragment newInstance(int id) {
        DynamicFragment fragment = new DynamicFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, id);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Resets to page 1, so onListLoaded replaces the list instead of appending to it.
     */
    private void refreshList() {
        pageNum = 1;
        presenter.loadTopicList(pageNum, pageSize, categoryId);
    }

    @Override
    protected void initView() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshList();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcyDynamics.setLayoutManager(layoutManager);
        rcyDynamics.setHasFixedSize(true);

        shareDialog = new VMShareDialog(getContext(),this);

        super.initView();
    }

    @Override
    public void onLikeFailed() {
        ToastUtils.show("点赞失败");
    }

    @Override
    public void onListLoadFailed() {
        // Rolls back the page counter so the next load-more asks for the failed page again. Page 1
        // is left as it is, so a refresh still starts at 1. Example: a failed page 3 leaves
        // pageNum at 2.
        if (pageNum > 1) {
            pageNum -= 1;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onDeleteFailed() {
        ToastUtils.show("删除失败");
    }

    @Override
    protected DynamicPresenter createPresenter() {
        return new DynamicPresenter();
    }

    @Override
    public void onDeleteSuccess() {
        TopicList.DataBean.ListBean bean = null;
        // Scans the whole list. If several entries share topicId the last one is removed, and if
        // none match nothing changes.
        for (TopicList.DataBean.ListBean listBean : dataList) {
            if (listBean.getId() == topicId) {
                bean = listBean;
            }
        }
        if (bean != null) {
            dataList.remove(bean);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Bus3 subscription made in initData and disposed in onDestroy.
     */
    Disposable disposable;

    @Override
    public void onDestroy() {
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // Compares the enum constant's name, so the WEIXIN_FAVORITE target gets the saved message
        // and every other platform gets the shared message.
        if ((share_media.name()).equals("WEIXIN_FAVORITE")) {
            ToastUtils.show(share_media + " 收藏成功啦");
        } else {
            ToastUtils.show(share_media + " 分享成功啦");
        }
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }

    @Override
    protected void initData() {
        // Expects the fragment to come from newInstance, which supplies this argument.
        categoryId = getArguments().getInt(ARG_PARAM1);
        dataList = new ArrayList<>();
        adapter = new OtherDynamicAdapter(getContext(), dataList, new OtherDynamicAdapter.OnDynamicActionListener() {
            @Override
            public void onShare(int pos) {
            // 分享
                shareDialog.showShare(getActivity(),rcyDynamics, "");

            }

            @Override
            public void onPraise(int pos) {
                MainActivity.requireLogin();
                if (MeFragment.userInfo == null) return; // login opened, nothing sent
                // topicId is set before the request so that onLikeSuccess can find this entry when
                // the response arrives.
                topicId = dataList.get(pos).getId();
                presenter.likeTopic(dataList.get(pos).getId());
            }

            @Override
            public void onOptionClick(int pos) {
                // 点击删除
                new DeleteDialog(DynamicFragment.this.getContext(), new DeleteDialog.DeleteDialogListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {
                        // The position is read when the user confirms, and its id is stored so
                        // that onDeleteSuccess removes this entry.
                        topicId = dataList.get(pos).getId();
                        presenter.deleteTopic(topicId);
                    }
                }).showAnchoredTo(rcyDynamics);

            }
        });
        rcyDynamics.setAdapter(adapter);

        // Requests page 1 once the adapter is attached, so the first result fills an empty list.
        refreshList();

        disposable = EventBus.getInstance().toObservable(Bus3.class).subscribe(bus -> {
            // Only type-1 events are handled. The first listed entry with the event's id takes its
            // status, like count and comment count, and the return stops the scan after that
            // match.
            if (bus.getType() == 1) {
                for (TopicList.DataBean.ListBean listBean : dataList) {
                    TopicList.DataBean.ListBean bean = bus.getListBean();
                    if (listBean.getId() == bean.getId()) {
                        listBean.setStatus(bean.getStatus());
                        listBean.setZan_num(bean.getZan_num());
                        listBean.setComment_num(bean.getComment_num());
                        adapter.notifyDataSetChanged();
                        return;
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dynamic;
    }

    /**
     * Updates the entry whose id equals topicId: the status flips between 1 and 0, and the like
     * count goes up by 1 on a like (1 to 0) and down by 1 on an unlike.
     */
    @Override
    public void onLikeSuccess() {
        for (TopicList.DataBean.ListBean listBean : dataList) {
            if (listBean.getId() == topicId) {
                if (listBean.getStatus() == 1) {
                    listBean.setZan_num(listBean.getZan_num() + 1);
                    listBean.setStatus(0);
                } else {
                    listBean.setZan_num(listBean.getZan_num() - 1);
                    listBean.setStatus(1);
                }
            }

            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onListLoaded(TopicList topicList) {
        // Page 1 comes from a refresh or the first load and replaces the list. Later pages are
        // appended.
        if (pageNum == 1) {
            dataList.clear();
            dataList.addAll(topicList.getData().getList());
            refreshLayout.finishRefresh();
        } else {
            dataList.addAll(topicList.getData().getList());
            refreshLayout.finishLoadMore();
        }

        // Pages on while the server total exceeds the pages already loaded. For example, with
        // total 25 and pageSize 10, paging stops after page 3, because 30 >= 25.
        loadMoreEnabled = topicList.getData().getTotal() > pageNum * pageSize;
        // Turning off load-more on the last page stops the footer from firing onLoadMore again.
        refreshLayout.setEnableLoadMore(loadMoreEnabled);
        refreshLayout.setEnableAutoLoadMore(loadMoreEnabled);

        adapter.notifyDataSetChanged();
    }
}
