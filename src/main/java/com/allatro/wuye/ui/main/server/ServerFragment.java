/*
 * Shows product categories as a vertical list beside a ViewPager that has one child page per
 * category, and keeps the two in step. A refresh asks the presenter to load the product index. On
 * success, showProductIndex rebuilds the list, the selected category and all pages. Tapping a list
 * entry sets the shared selected id on CategoryAdapter and moves the pager to the same position,
 * so list positions and page indices must stay aligned.
 */
package com.allatro.wuye.ui.main.server;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cylenex.architecture.mvp.BaseMvpFragment;
import com.allatro.wuye.R;
import com.allatro.wuye.adapter.CategoryAdapter;
import com.allatro.wuye.adapter.TabFragmentAdapter;
import com.allatro.wuye.bean.ProductIndex;
import com.allatro.wuye.ui.server.ServerChildFragment;

import java.util.ArrayList;
import java.util.List;

public class ServerFragment extends BaseMvpFragment<ServerPresenterImpl> implements ServerContract.ServerView {


    @BindView(R.id.rcy_server)
    RecyclerView rcyServer;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.vp_data)
    ViewPager vpData;

    /**
     * Holds one child page per category, in the same order as the list entries; it is cleared and
     * refilled on every successful load.
     */
    List<Fragment> fragments = new ArrayList<>();

    CategoryAdapter categoryAdapter;


    @Override
    protected ServerPresenterImpl createPresenter() {
        return presenter = new ServerPresenterImpl();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_server;
    }

    @Override
    protected void initView() {
        categoryAdapter = new CategoryAdapter();
        rcyServer.setLayoutManager(new LinearLayoutManager(getContext()));
        rcyServer.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The selected id is held on CategoryAdapter.Companion rather than on this adapter
                // instance, so the redraw below is what moves the highlight.
                CategoryAdapter.Companion.setSelectedId(categoryAdapter.getData().get(position).getId());
                categoryAdapter.notifyDataSetChanged();
                // This works because list position i and pager page i are both built from the
                // category at index i.
                vpData.setCurrentItem(position);
            }
        });

    }


    @Override
    protected void refreshData() {
        refreshProducts();
        // Products are requested before the base refresh runs.
        super.refreshData();
    }


    public void refreshProducts() {
        presenter.loadProducts();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void showProductIndex(ProductIndex productIndex) {
        categoryAdapter.getData().clear();

        categoryAdapter.addData(productIndex.getData().getCategories());
        // After each load the first category becomes the selected one, which matches page 0, where
        // the new pager adapter starts.
        CategoryAdapter.Companion.setSelectedId(productIndex.getData().getCategories().get(0).getId());
        categoryAdapter.notifyDataSetChanged();

        List<String> titles = new ArrayList<>();
        fragments.clear();
        for (ProductIndex.DataBean.CategoriesBean categoriesBean : productIndex.getData().getCategories()) {
            titles.add(categoriesBean.getName());
            fragments.add(ServerChildFragment.newInstance(categoriesBean));
        }
        // A new adapter replaces the old one on each load, so pages from an earlier load are not
        // reused.
        TabFragmentAdapter tabFragmentAdapter = new TabFragmentAdapter(getChildFragmentManager(), fragments, titles);
        vpData.setAdapter(tabFragmentAdapter);
        // Keeps up to 10 pages on each side of the current one alive, so switching between that
        // many categories does not rebuild their fragments.
        vpData.setOffscreenPageLimit(10);
    }

    @Override
    public void showError() {

    }

    @OnClick(R.id.ral_top_right)
    public void onViewClicked() {

    }
}
