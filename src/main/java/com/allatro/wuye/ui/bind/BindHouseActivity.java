/*
 * Lets the user search for a proprietor with the three fields at the top of the layout, list the
 * houses returned, and bind the chosen houses using the name, ID and phone typed into the list
 * footer. A tap on btn_1 sends the search through BindHousePresenter.queryProprietor, and the
 * reply reaches showProprietor, which stores holderId and refills the adapter. The chosen houses
 * are held in the adapter companion's selectedHouseIds list, which several places share: initView
 * and showProprietor clear it, item taps toggle ids in it, and the footer's save button passes
 * that same list with holderId to submitBind. Query and bind results are shown as toasts, and a
 * successful bind closes the screen.
 */
package com.allatro.wuye.ui.bind;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cylenex.architecture.mvp.BaseMvpActivity;
import com.cylenex.architecture.utils.ToastUtils;
import com.allatro.wuye.R;
import com.allatro.wuye.adapter.BindHouseAdapter;
import com.allatro.wuye.bean.SearchProprietor;

/*
* 绑定房屋
* */
public class BindHouseActivity extends BaseMvpActivity<BindHousePresenter> implements BindHouseContract.BindHouseView {

    @BindView(R.id.et_hzxm)
    EditText etHzxm;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_sfz)
    EditText etSfz;
    @BindView(R.id.rcy_data)
    RecyclerView rcyData;

    BindHouseAdapter adapter;

    /**
     * Stays 0 until a search succeeds, and save does not wait for a search, so submitBind can
     * receive 0.
     */
    int holderId;

    /**
     * These views belong to the footer layout and are found on the footer view in initView, not
     * bound from the window. The footer reuses the ids et_phone and et_sfz, and this lookup makes
     * them resolve to the footer's copies.
     */
    EditText etName;
    EditText etFootPhone;
    EditText etFootSfz;
    TextView tvMale;
    TextView tvFemale;
    TextView tvSave;
    ImageView ivMale;
    ImageView ivFemale;

    /**
     * Sent as the identity field by submitBind. The male-labelled selectors set it to 家属, the
     * female-labelled ones set it to 租户, and it holds 家属 until one of them is tapped.
     */
    String relation = "家属";


    public static void start(Context context) {
        Intent starter = new Intent(context, BindHouseActivity.class);
        context.startActivity(starter);
    }


    @Override
    protected void initView() {
        adapter = new BindHouseAdapter();
        // The selected-id list lives on the adapter's companion, so it outlives this activity.
        // Clearing it here drops ids left over from an earlier visit.
        BindHouseAdapter.Companion.getSelectedHouseIds().clear();
        rcyData.setLayoutManager(new LinearLayoutManager(getContext()));

        // Inflated without a parent and attached below the house rows as the adapter footer, so
        // the save form scrolls with the list.
        View footer = LayoutInflater.from(getContext()).inflate(R.layout.foot_bind_house, null);

        etName = footer.findViewById(R.id.et_name);
        etFootPhone = footer.findViewById(R.id.et_phone);
        etFootSfz = footer.findViewById(R.id.et_sfz);
        tvMale = footer.findViewById(R.id.tv_male);
        tvFemale = footer.findViewById(R.id.tv_female);
        tvSave = footer.findViewById(R.id.tv_save);

        ivMale = footer.findViewById(R.id.iv_male);
        ivFemale = footer.findViewById(R.id.iv_female);

        adapter.addFooterView(footer);
        rcyData.setAdapter(adapter);
        // The whole list is hidden, footer and save button included, until a search returns
        // houses.
        rcyData.setVisibility(View.GONE);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Toggles the tapped house id. contains and add take the autoboxed int, while
                // remove wraps it in Integer.valueOf so that List.remove(Object) deletes the value
                // rather than treating it as an index. For example, with id 7 at position 0,
                // remove(7) would try to delete the element at index 7.
                if (BindHouseAdapter.Companion.getSelectedHouseIds().contains(adapter.getData().get(position).getId())){
                    BindHouseAdapter.Companion.getSelectedHouseIds().remove(Integer.valueOf(adapter.getData().get(position).getId()));
                }else {
                    BindHouseAdapter.Companion.getSelectedHouseIds().add(adapter.getData().get(position).getId());
                }

                // A full refresh lets every row redraw its selected state from the shared list.
                adapter.notifyDataSetChanged();
            }
        });

        tvMale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ivMale.setBackgroundResource(R.drawable.ic_sex_choose);
                ivFemale.setBackgroundResource(R.drawable.ic_sex_unchoose);
                relation = "家属";
            }
        });

        ivMale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ivMale.setBackgroundResource(R.drawable.ic_sex_choose);
                ivFemale.setBackgroundResource(R.drawable.ic_sex_unchoose);
                relation = "家属";
            }
        });

        tvFemale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ivMale.setBackgroundResource(R.drawable.ic_sex_unchoose);
                ivFemale.setBackgroundResource(R.drawable.ic_sex_choose);
                relation = "租户";
            }
        });

        ivFemale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ivMale.setBackgroundResource(R.drawable.ic_sex_unchoose);
                ivFemale.setBackgroundResource(R.drawable.ic_sex_choose);
                relation = "租户";
            }
        });

        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the shared id list itself, which is empty if nothing was tapped, together
                // with the footer text exactly as typed; no field is checked here.
                presenter.submitBind(relation, holderId, BindHouseAdapter.Companion.getSelectedHouseIds(), etName.getText().toString(),etFootSfz.getText().toString(),etFootPhone.getText().toString());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_house;
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.btn_1, R.id.iv_back, R.id.v_click_back})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.v_click_back:
                finish();
                break;
            case R.id.btn_1:

                // The search reads the header fields; the reply arrives in showProprietor or
                // onQueryFailed.
                presenter.queryProprietor(etHzxm.getText().toString(), etSfz.getText().toString(), etPhone.getText().toString());
                break;
        }
    }

    @Override
    public void showProprietor(SearchProprietor proprietor) {
        // The id is kept so the footer's save can send it as holder_id.
        holderId = proprietor.getData().getId();
        // Cleared before the null check, so a result without houses leaves an empty list instead
        // of the previous one; houses chosen under the previous search are dropped with it.
        adapter.getData().clear();
        BindHouseAdapter.Companion.getSelectedHouseIds().clear();
        // A first search with no houses leaves the list hidden. After a search that did return
        // houses, it stays visible with only the footer.
        if (proprietor.getData().getHouses() != null) {
            rcyData.setVisibility(View.VISIBLE);
            adapter.addData(proprietor.getData().getHouses());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onQueryFailed() {
        ToastUtils.show("查询失败");
    }

    @Override
    protected BindHousePresenter createPresenter() {
        return new BindHousePresenter();
    }

    @Override
    public void onBindSuccess() {
        ToastUtils.show("绑定成功");
        finish();
    }

    @Override
    public void onBindFailed() {
        ToastUtils.show("绑定失败");
    }
}
