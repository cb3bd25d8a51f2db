/*
 * Lists a product's comments with pull-to-refresh and load-more paging, using the product id
 * passed in the launching intent. Refresh and onResume request page 1, and load-more advances the
 * page first. showComments replaces or appends rows by page, and onLoadFailed rolls back a failed
 * step. Each request asks for 10 comments.
 */
package com.allatro.wuye.ui.server.comments;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.cylenex.architecture.mvp.BaseMvpActivity;
import com.allatro.wuye.R;
import com.allatro.wuye.adapter.ProductCommentAdapter;
import com.allatro.wuye.bean.ProductCommentList;

public class ServerCommentActivity extends BaseMvpActivity<CommentPresenterImpl> implements CommentContract.CommentView {
    @BindView(R.id.rcy_data)
    RecyclerView rcyData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    ProductCommentAdapter commentAdapter;
    int page = 1;

    /**
     * Stays 0 when the intent carries no product_id extra, and that 0 is then sent with every
     * request.
     */
    int productId = 0;

    public static void open(Context context, int productId) {
        Intent intent = new Intent(context, ServerCommentActivity.class);
        // This key must match the one read back in initEvent.
        intent.putExtra("product_id", productId);
        context.startActivity(intent);
    }

    @Override
    protected void initEvent() {
        productId = getIntent().getIntExtra("product_id", 0);
    }

    @Override
    protected void initData() {
        commentAdapter = new ProductCommentAdapter();
        rcyData.setLayoutManager(new LinearLayoutManager(getContext()));
        rcyData.setAdapter(commentAdapter);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(refreshLayout1 -> {
            page=1;
            presenter.loadComments(page,10,productId);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout1 -> {
            page+=1;
            presenter.loadComments(page,10,productId);

        });

    }

    @Override
    protected CommentPresenterImpl createPresenter() {
        return new CommentPresenterImpl();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_server_comment;
    }

    @Override
    public void onLoadFailed() {
        // A failed load-more steps page back so the next attempt requests the same page again.
        if (page>1){
            page-=1;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showComments(ProductCommentList commentList) {
        if (page == 1) {
            commentAdapter.getData().clear();
            commentAdapter.addData(commentList.getData().getList());
            refreshLayout.finishRefresh();
        } else {
            commentAdapter.addData(commentList.getData().getList());
            refreshLayout.finishLoadMore();
        }

        // Load-more stays enabled while total exceeds page * 10; with total 10, page 1 gives 10 >
        // 10, false, so a single full page still turns it off.
        boolean more = commentList.getData().getTotal() > page * 10;
        refreshLayout.setEnableLoadMore(more);//是否启用上拉加载功能】
        refreshLayout.setEnableAutoLoadMore(more);
    }

    @Override
    protected void onResume() {
        // Every return to the foreground reloads page 1, replacing the list and resetting the
        // cursor.
        page=1;
        presenter.loadComments(page,10,productId);
        super.onResume();
    }

    @OnClick({R.id.v_click_back, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.v_click_back:
            case R.id.iv_back:
                finish();
                break;

        }
    }
}
