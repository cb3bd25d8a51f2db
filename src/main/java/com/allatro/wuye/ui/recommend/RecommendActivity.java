/*
 * Lists products for one category, optionally filtered by a keyword, with pull-to-refresh and
 * paging at ten items per page. start passes the title, category and keyword as extras. initView
 * reads them into fields and wires the list, refresh and search handlers, each of which calls
 * RecommendPresenter.loadProducts with pageNo. Results return through onProductListLoaded, which
 * replaces the list for page 1 and appends otherwise, or through onLoadFailed, which rolls back
 * the page counter. Tapping a product opens its detail screen.
 */
package com.allatro.wuye.ui.recommend;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.cylenex.architecture.mvp.BaseMvpActivity;
import com.allatro.wuye.R;
import com.allatro.wuye.adapter.PriceProductAdapter;
import com.allatro.wuye.bean.ProductList;
import com.allatro.wuye.ui.server.detail.ServerDetailActivity;

public class RecommendActivity extends BaseMvpActivity<RecommendPresenter> implements RecommendContract.RecommendView {

    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.rcy_data)
    RecyclerView rcyData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    PriceProductAdapter productAdapter;

    /**
     * Page last requested: loadData, refresh and a search set it to 1, and load-more raises it.
     */
    int pageNo = 1;
    /**
     * Current search text. An empty or null value makes the presenter list by category instead of
     * searching.
     */
    String keyword = "";
    /**
     * The category the screen was started with; 0 lists every category.
     */
    int categoryId = 0;

    public static void start(Context context, String title, int categoryId, String keyword) {
        Intent intent = new Intent(context, RecommendActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("categoryId", categoryId);
        intent.putExtra("keyword", keyword);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommend;
    }

    @Override
    protected void loadData() {
        pageNo = 1;
        presenter.loadProducts(pageNo, 10, categoryId, keyword);
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_main_center_text)).setText(getIntent().getStringExtra("title"));
        // A missing extra falls back to 0.
        categoryId = getIntent().getIntExtra("categoryId", 0);
        // May be null if the caller passed none; the presenter treats null the same as empty.
        keyword = getIntent().getStringExtra("keyword");
        etContent.setText(keyword);

        productAdapter = new PriceProductAdapter();
        rcyData.setLayoutManager(new LinearLayoutManager(getContext()));
        rcyData.setAdapter(productAdapter);


        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            pageNo = 1;
            presenter.loadProducts(pageNo, 10, categoryId, keyword);
        });
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            pageNo++;
            presenter.loadProducts(pageNo, 10, categoryId, keyword);
        });


        productAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen with the id of the tapped product.
                ServerDetailActivity.start(getContext(), productAdapter.getData().get(position).getId());
            }
        });


        etContent.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            // IME_NULL also covers the Enter key, so either key starts a search. The trimmed text
            // replaces keyword, the list restarts at page 1, and returning true consumes the
            // action.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                keyword = etContent.getText().toString().trim();
                pageNo = 1;
                presenter.loadProducts(pageNo, 10, categoryId, keyword);
                return true;
            }
            return false;
        });

    }

    @Override
    protected RecommendPresenter createPresenter() {
        return new RecommendPresenter();
    }


    @Override
    public void onLoadFailed() {
        // Rolls back the load-more increment so the same page is asked for again; for example, a
        // failed page 3 sets pageNo back to 2.
        if (pageNo > 1) {
            pageNo--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

    }

    @Override
    public void onProductListLoaded(ProductList productList) {
        if (pageNo == 1) {
            productAdapter.getData().clear();
            productAdapter.addData(productList.getData().getList());
            // Paging is turned back on for page 1 because a shorter earlier result may have
            // switched it off.
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.setEnableAutoLoadMore(true);
            refreshLayout.finishRefresh();
        } else {
            productAdapter.addData(productList.getData().getList());
            refreshLayout.finishLoadMore();

        }
        // Example: with a total of 23, page 2 gives 23 <= 20, which is false, so paging stays on.
        // Page 3 gives 23 <= 30, so paging stops until page 1 loads again.
        if (productList.getData().getTotal() <= pageNo * 10) {
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setEnableAutoLoadMore(false);

        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
