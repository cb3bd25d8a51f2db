/*
 * Shows a paged list of addresses in a pull-to-refresh list and lets the user pick one, edit one
 * or create one. The page field is the shared cursor for this. Refresh and onResume reset it to 1
 * and load-more increments it. showAddressList and onLoadFailed read it to decide whether to
 * replace or append rows and how to roll back. Every request asks for 10 rows, and the same 10
 * decides whether more pages remain. Picking a row posts it as a Bus2 event and closes the screen.
 */
package com.allatro.wuye.ui.server.address;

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
import com.allatro.wuye.adapter.AddressAdapter;
import com.allatro.wuye.bean.AddressList;
import com.allatro.wuye.bean.usul.Bus2;
import com.allatro.wuye.ui.server.edit.EditAddressActivity;

public class ServerAddressActivity extends BaseMvpActivity<AddressPresenterImpl> implements AddressContract.AddressView {


    @BindView(R.id.rcy_data)
    RecyclerView rcyData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    AddressAdapter addressAdapter;
    /**
     * One-based number of the most recently requested page; it moves before the response arrives,
     * so the response handlers treat it as the page they are receiving.
     */
    int page=1;


    public static void open(Context context) {
        Intent intent = new Intent(context, ServerAddressActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        addressAdapter = new AddressAdapter();
        rcyData.setLayoutManager(new LinearLayoutManager(getContext()));
        rcyData.setAdapter(addressAdapter);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(refreshLayout1 -> {
            page=1;
            presenter.loadAddresses(page, 10);
        });
        // Advances the page before requesting it; onLoadFailed undoes the step if the request
        // fails.
        refreshLayout.setOnLoadMoreListener(refreshLayout1 -> {
            page+=1;
            presenter.loadAddresses(page, 10);
        });
        addressAdapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                // Builds a type 1 event carrying the tapped address bean, posted on the shared
                // event bus just before this screen finishes.
                Bus2 bus2 = new Bus2();
                bus2.setType(1);
                // position indexes the same getData() list that showAddressList clears on page 1.
                bus2.setListBean(addressAdapter.getData().get(position));
                com.cylenex.architecture.utils.EventBus.getInstance().post(bus2);
                finish();
            }
        });
        addressAdapter.setOnItemChildClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                // Only the edit icon inside a row reacts here; it opens the editor with that row's
                // address.
                if (view.getId() == R.id.iv_edit){
                    EditAddressActivity.start(getContext(), addressAdapter.getData().get(position));
                }
            }
        });
    }

    @Override
    protected AddressPresenterImpl createPresenter() {
        return new AddressPresenterImpl();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_server_address;

    }

    @Override
    public void showAddressList(AddressList addressList) {
        // Page 1 replaces the adapter's rows and ends the refresh animation; later pages append
        // and end the load-more animation.
        if (page == 1) {
            addressAdapter.getData().clear();
            addressAdapter.addData(addressList.getData().getList());
            refreshLayout.finishRefresh();
        } else {
            addressAdapter.addData(addressList.getData().getList());
            refreshLayout.finishLoadMore();
        }

        // More pages remain while total exceeds the rows requested so far: with total 25, page 2
        // gives 25 > 20 and keeps load-more on, and page 3 gives 25 > 30, false, which turns it
        // off.
        boolean more = addressList.getData().getTotal() > page * 10;
        refreshLayout.setEnableLoadMore(more);//是否启用上拉加载功能】
        refreshLayout.setEnableAutoLoadMore(more);
    }

    @Override
    public void onLoadFailed() {
        // Steps the page back so the next load-more asks again for the failed page; page 1 is
        // never decremented, which keeps the cursor at its minimum.
        if (page>1){
            page-=1;
        }
        // Both indicators are stopped because this handler cannot tell whether a refresh or a
        // load-more started the request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    protected void onResume() {
        // Reloads the first page each time the screen comes to the foreground, including on return
        // from the editor, so the list reflects the latest server data.
        page=1;
        presenter.loadAddresses(page, 10);
        super.onResume();
    }

    @OnClick({R.id.v_click_back, R.id.iv_back, R.id.btn_login, R.id.lly_go})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.v_click_back:
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_login:
            case R.id.lly_go:
                // Opens the editor with no address, unlike the edit icon, which passes the row's
                // bean.
                EditAddressActivity.start(getContext(),null);
                break;

        }
    }
}
