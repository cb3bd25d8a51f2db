/*
 * Screen that lists customer phone numbers and opens the dialer for the one tapped. initData asks
 * the presenter to fetch the data, and the result arrives in showCustomer, which replaces the
 * adapter's contents. initView must have created the adapter before that, because showCustomer
 * uses it without a null check. A tap on an item child builds a tel: URI from the item at that
 * position.
 */
package com.allatro.wuye.ui.customer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cylenex.architecture.mvp.BaseMvpActivity;
import com.allatro.wuye.R;
import com.allatro.wuye.adapter.PhoneListAdapter;
import com.allatro.wuye.bean.Customer;

public class CustomerActivity extends BaseMvpActivity<CustomerPresenter> implements CustomerContract.CustomerView {

    @BindView(R.id.rcy_data)
    RecyclerView rcyData;
    PhoneListAdapter adapter;

    /**
     * Starts the screen with no extras or flags, because the presenter loads everything itself.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, CustomerActivity.class));
    }

    @Override
    public void showCustomer(Customer customer) {
        // Clearing first makes each result replace the list rather than add to it, and an empty
        // content list leaves the screen empty.
        adapter.getData().clear();
        adapter.addData(customer.getData().getContent());
        adapter.notifyDataSetChanged();
    }

    /**
     * Does nothing when the presenter reports that loading has finished.
     */
    @Override
    public void dismissLoading() {

    }

    @Override
    protected void initData() {
        presenter.getCustomer();
    }

    @Override
    protected void initView() {
        adapter = new PhoneListAdapter();
        rcyData.setLayoutManager(new LinearLayoutManager(getContext()));
        rcyData.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
                Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                // position is used straight as an index into adapter.getData(). ACTION_DIAL only opens
                // the dialer with the number filled in and places no call, so no call permission
                // is needed.
                dialIntent.setData(Uri.parse("tel:" + adapter.getData().get(position)));
                startActivity(dialIntent);
            }
        });
    }

    @Override
    protected CustomerPresenter createPresenter() {
        return new CustomerPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer;
    }
}
