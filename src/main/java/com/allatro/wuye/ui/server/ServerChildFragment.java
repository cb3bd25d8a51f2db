/*
 * Shows one product category: a banner with the category picture, an optional sideways row of its
 * child categories, and a paged product list. newInstance puts the category in the arguments, and
 * initData reads it, fills the row and banner, and loads page 1. categoryId, categoryName and
 * pageNum are shared by the child-row click, the refresh and load-more listeners, and the
 * presenter's callbacks. Those callbacks use pageNum to decide whether to replace or append rows.
 * initView creates the adapters that initData uses, so it must run first.
 */
package com.allatro.wuye.ui.server;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.cylenex.architecture.mvp.BaseMvpFragment;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.allatro.wuye.R;
import com.allatro.wuye.adapter.ProductListAdapter;
import com.allatro.wuye.adapter.ChildCategoryAdapter;
import com.allatro.wuye.adapter.StringBannerAdapter;
import com.allatro.wuye.bean.ProductIndex;
import com.allatro.wuye.bean.ProductList;
import com.allatro.wuye.ui.server.detail.ServerDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class ServerChildFragment extends BaseMvpFragment<ServerPresenterImpl> implements ServerContract.ServerView {
    /**
     * The category travels as a Parcelable under the key categoriesBean, which initData reads
     * back.
     */
    public static ServerChildFragment newInstance(ProductIndex.DataBean.CategoriesBean categoriesBean) {
        ServerChildFragment fragment = new ServerChildFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("categoriesBean", categoriesBean);
        fragment.setArguments(bundle); //设置数据
        return fragment;
    }

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.rcy_two_level)
    RecyclerView rcyTwoLevel;
    @BindView(R.id.rcy_data)
    RecyclerView rcyData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    StringBannerAdapter bannerAdapter;
    ChildCategoryAdapter categoryAdapter;
    ProductListAdapter productAdapter;

    ProductIndex.DataBean.CategoriesBean category;

    int categoryId;
    String categoryName;

    /**
     * Last page requested: 1 replaces the list, and higher values append.
     */
    int pageNum = 1;

    @Override
    protected void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        // Child categories scroll sideways in a single row.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcyTwoLevel.setLayoutManager(manager);
        categoryAdapter = new ChildCategoryAdapter();
        rcyTwoLevel.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                categoryId = categoryAdapter.getData().get(position).getId();
                // The selection is kept on the adapter's companion object, so every
                // ChildCategoryAdapter instance shares it. notifyDataSetChanged redraws all rows
                // so the highlight moves.
                ChildCategoryAdapter.Companion.setSelectedId(categoryId);
                categoryName = categoryAdapter.getData().get(position).getName();
                categoryAdapter.notifyDataSetChanged();
                // Switching category starts again at page 1, so onListLoaded replaces the old
                // category's products.
                pageNum = 1;
                presenter.loadProducts(pageNum, 10, categoryId, categoryName);
            }
        });

        rcyData.setLayoutManager(new LinearLayoutManager(getContext()));
        productAdapter = new ProductListAdapter();
        rcyData.setAdapter(productAdapter);
        productAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen with the tapped product's id.
                ServerDetailActivity.start(getContext(), productAdapter.getData().get(position).getId());
            }
        });

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener((refreshlayout) -> {
            pageNum = 1;
            presenter.loadProducts(pageNum, 10, categoryId, categoryName);
        });
        refreshLayout.setOnLoadMoreListener((refreshlayout) -> {
            // Raised before the request; onLoadFailed lowers it if the call fails.
            pageNum++;
            presenter.loadProducts(pageNum, 10, categoryId, categoryName);
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_server_cild;
    }

    @Override
    protected ServerPresenterImpl createPresenter() {
        return new ServerPresenterImpl();
    }

    @Override
    protected void initData() {
        // Reads the category put in by newInstance; without those arguments, getArguments()
        // returns null and this line throws.
        category = getArguments().getParcelable("categoriesBean");
        categoryId = category.getId();

        // With no children, the row is hidden and categoryName stays unset. Otherwise the first
        // child is highlighted and its name is used for loading.
        if (category.getChildren().size() <= 0) {
            rcyTwoLevel.setVisibility(View.GONE);
        }else {
            rcyTwoLevel.setVisibility(View.VISIBLE);
            categoryAdapter.addData(category.getChildren());
            ChildCategoryAdapter.Companion.setSelectedId(categoryAdapter.getData().get(0).getId());
            categoryName = categoryAdapter.getData().get(0).getName();
            categoryAdapter.notifyDataSetChanged();
        }

        // The banner gets a one-item list holding the category picture, loops every 10000 ms (10
        // seconds), and is started only after its adapter is set.
        List<String> datas = new ArrayList<>();
        datas.add(category.getPic());
        bannerAdapter = new StringBannerAdapter(datas);
        banner.setIndicator(new CircleIndicator(getContext()));
        banner.setIndicatorGravity(com.youth.banner.config.IndicatorConfig.Direction.CENTER);
        banner.setLoopTime(10000L);
        banner.isAutoLoop(true);
        banner.setAdapter(bannerAdapter);
        banner.start();

        pageNum = 1;
        presenter.loadProducts(pageNum, 10, categoryId, categoryName);
    }

    @Override
    public void onLoadFailed() {
        // Undoes the load-more increment so the same page is asked for next time: a failed page 2
        // leaves pageNum at 1.
        if (pageNum > 1) {
            pageNum--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onListLoaded(ProductList response) {
        // Page 1 clears the existing rows first, so refreshes and category switches don't stack
        // results; later pages append.
        if (pageNum == 1) {
            productAdapter.getData().clear();
            productAdapter.addData(response.getData().getList());
            refreshLayout.finishRefresh();
        } else {
            productAdapter.addData(response.getData().getList());
            refreshLayout.finishLoadMore();
        }

        // For example, a total of 10 stops after page 1 (10 <= 10); a reload of page 1 turns it on again.
        boolean more = response.getData().getTotal() > pageNum * 10;
        refreshLayout.setEnableLoadMore(more);
        refreshLayout.setEnableAutoLoadMore(more);
    }
}
