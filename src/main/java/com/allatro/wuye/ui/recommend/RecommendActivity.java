package com.allatro.wuye.ui.recommend;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.b.a.c_2;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.cylenex.architecture.mvp.BaseMvpActivity;
import com.allatro.wuye.R;
import com.allatro.wuye.adapter.PriceProductAdapter;
import com.allatro.wuye.bean.ProductList;
import com.allatro.wuye.ui.server.detail.ServerDetailActivity;

/**
 * A product list, ten per page, with keyword search. Tapping a row opens that product's detail
 * page.
 */
public class RecommendActivity extends BaseMvpActivity<RecommendPresenter> implements RecommendContract.RecommendView {

    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.rcy_data)
    RecyclerView rcyData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    PriceProductAdapter productAdapter;

    int pageNo = 1;
    String keyword = "";
    /**
     * Every request passes 0, and nothing in this class changes it.
     */
    int categoryId = 0;

    public static void start(Context context) {
        context.startActivity(new Intent(context, RecommendActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommend;
    }

    @Override
    protected void loadData() {
        // Reset first so the reply replaces the list instead of appending to it.
        pageNo = 1;
        presenter.loadProducts(pageNo, 10, categoryId, keyword);
    }

    @Override
    protected void initView() {

        productAdapter = new PriceProductAdapter();
        rcyData.setLayoutManager(new LinearLayoutManager(getContext()));
        rcyData.setAdapter(productAdapter);


        refreshLayout.G(true);
        refreshLayout.w0(true);
        refreshLayout.i0(true);
        refreshLayout.a0(refreshlayout -> {
            pageNo = 1;
            presenter.loadProducts(pageNo, 10, categoryId, keyword);
        });
        refreshLayout.x0(refreshlayout -> {
            // Incremented before the request. onLoadFailed takes it back if the request fails.
            pageNo++;
            presenter.loadProducts(pageNo, 10, categoryId, keyword);
        });


        productAdapter.l2(new c_2.k_2() {
            @Override
            public void a(c_2 adapter, View view, int position) {
                ServerDetailActivity.start(getContext(), productAdapter.x0().get(position).getId());
            }
        });


        etContent.setOnEditorActionListener((textView, i, keyEvent) -> {
            // IME_NULL also covers the Enter key, so the search runs from hardware keyboards too.
            // An empty trimmed keyword makes the presenter load recommendations instead of search
            // results.
            if (i == EditorInfo.IME_ACTION_SEARCH || i == EditorInfo.IME_NULL) {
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
        // Keeps the failed page so the next load-more requests it again. Page 1 stays at 1.
        if (pageNo > 1) {
            pageNo--;
        }
        refreshLayout.h();

    }

    @Override
    public void onProductListLoaded(ProductList productList) {
        if (pageNo == 1) {
            productAdapter.x0().clear();
            productAdapter.S(productList.getData().getList());
            refreshLayout.R();
        } else {
            productAdapter.S(productList.getData().getList());
            refreshLayout.h();

        }
        // Example: with a total of 12, page 2 gives 20 >= 12, and both paging flags become false.
        if (productList.getData().getTotal() <= pageNo * 10) {
            refreshLayout.i0(false);
            refreshLayout.w0(false);

        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
