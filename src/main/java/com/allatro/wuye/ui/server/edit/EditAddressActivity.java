/*
 * Lets the user create or edit one address. start() passes the chosen address as an extra, and
 * initData fills the fields from it or starts blank. A region picker supplies province, city and
 * district. Clicks go to onViewClicked, which hands save, delete and set-default to
 * AddressEditPresenter. The presenter calls back into the show and toggle methods, and showSuccess
 * closes the screen. addressId 0 marks a new address, and the toggles write isDefault as 1 or -1.
 */
package com.allatro.wuye.ui.server.edit;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.velberia.RegionPickerPresenter;
import com.cylenex.architecture.mvp.BaseMvpActivity;
import com.cylenex.architecture.utils.ToastUtils;
import com.allatro.wuye.R;
import com.allatro.wuye.bean.AddressList;

public class EditAddressActivity extends BaseMvpActivity<AddressEditPresenter> implements AddressEditContract.AddressEditView {

    @BindView(R.id.et_name)
    EditText etName;

    @BindView(R.id.iv_male)
    ImageView ivMale;

    @BindView(R.id.iv_female)
    ImageView ivFemale;

    @BindView(R.id.et_phone)
    EditText etPhone;

    @BindView(R.id.et_address)
    TextView etAddress;

    @BindView(R.id.et_door)
    EditText etDoor;

    @BindView(R.id.iv_default)
    ImageView ivDefault;

    /**
     * After initData this is never null, because a blank bean replaces a missing extra.
     */
    AddressList.DataBean.ListBean currentAddress;
    RegionPickerPresenter addressPicker;
    private String province;
    private String city;
    private String district;
    /**
     * It stays 0 unless the screen opened with an existing address, and it decides whether the
     * default switch talks to the server.
     */
    private int addressId;
    /**
     * 1 means default, and the toggles write -1 rather than 0. An edited address starts with
     * whatever getIs_default returned.
     */
    private int isDefault;

    /**
     * selectedAddress may be null, and initData then treats the screen as a new address.
     */
    public static void start(Context context, AddressList.DataBean.ListBean selectedAddress) {
        Intent starter = new Intent(context, EditAddressActivity.class);
        starter.putExtra("data", selectedAddress);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_address;
    }

    @Override
    protected void initData() {


        currentAddress = getIntent().getParcelableExtra("data");
        addressId = 0;
        // New addresses start with the default flag on.
        isDefault = 1;
        if (currentAddress != null) {
            addressId = currentAddress.getId();
            etName.setText(currentAddress.getReal_name());
            etPhone.setText(currentAddress.getPhone());
            // The shown text joins the three parts with no separator, in the same form the picker
            // writes below.
            etAddress.setText(currentAddress.getProvince() + currentAddress.getCity() + currentAddress.getDistrict());
            etDoor.setText(currentAddress.getDetail());
            province = currentAddress.getProvince();
            city = currentAddress.getCity();
            district = currentAddress.getDistrict();
            isDefault = currentAddress.getIs_default();
            if (isDefault == 1) {
                ivDefault.setBackgroundResource(R.drawable.ic_open);
            } else {
                ivDefault.setBackgroundResource(R.drawable.ic_close);
            }
        } else {
            currentAddress = new AddressList.DataBean.ListBean();
        }

        //选择地址
        addressPicker = new RegionPickerPresenter(getContext());
        // The listener stores the three parts separately so that save sends them even though
        // etAddress shows only the joined text; it returns null as its result.
        addressPicker.setOnRegionSelectedListener(region -> {
            province = region.getProvince();
            city = region.getCity();
            district = region.getDistrict();

            etAddress.setText(province + city + district);
            return null;
        });
        etAddress.setOnClickListener(v -> {
            addressPicker.show();
        });
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected AddressEditPresenter createPresenter() {
        return new AddressEditPresenter();
    }

    @OnClick({R.id.iv_male, R.id.iv_female, R.id.iv_default, R.id.v_click_back, R.id.tv_delete, R.id.tv_save, R.id.iv_back, R.id.tv_male, R.id.tv_female})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_male:
            case R.id.tv_male:
                ivMale.setBackgroundResource(R.drawable.ic_sex_choose);
                ivFemale.setBackgroundResource(R.drawable.ic_sex_unchoose);
                break;
            case R.id.iv_female:
            case R.id.tv_female:
                ivMale.setBackgroundResource(R.drawable.ic_sex_unchoose);
                ivFemale.setBackgroundResource(R.drawable.ic_sex_choose);
                break;
            case R.id.iv_default:
                // For a saved address the switch changes only after the server confirms, through
                // toggleDefaultState. For a new address it flips locally, and the value is sent
                // with the next save.
                if (addressId != 0) {
                    //设置地址为默认地址 (an address already default stays so)
                    if (isDefault != 1) presenter.setDefaultAddress(addressId);
                } else {
                    if (isDefault == 1) {
                        isDefault = -1;
                        ivDefault.setBackgroundResource(R.drawable.ic_close);
                    } else {
                        isDefault = 1;
                        ivDefault.setBackgroundResource(R.drawable.ic_open);
                    }
                }
                break;
            case R.id.tv_save:
                // The field values are sent without checks. province, city and district stay null
                // if neither an existing address nor the picker set them.
                presenter.saveAddress(addressId, etName.getText().toString(), etPhone.getText().toString(),
                        province, city, district, etDoor.getText().toString(), isDefault);
                break;
            case R.id.v_click_back:
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_delete:
                if (currentAddress != null) {
                    presenter.deleteAddress(currentAddress.getId());
                }
                break;
        }
    }

    @Override
    public void showSaveFailed() {
        ToastUtils.show("保存失败");
    }

    @Override
    public void showDeleteFailed() {
        ToastUtils.show("删除失败");
    }

    @Override
    public void toggleDefaultState() {
        // This is the same flip as the local branch in onViewClicked, but it runs only after the
        // server accepts the set-default request.
        if (isDefault == 1) {
            isDefault = -1;
            ivDefault.setBackgroundResource(R.drawable.ic_close);
        } else {
            isDefault = 1;
            ivDefault.setBackgroundResource(R.drawable.ic_open);
        }
    }

    @Override
    public void showSuccess() {
        ToastUtils.show("操作成功");
        // Success for both save and delete ends the screen here.
        finish();
    }

    @Override
    public void showOperationFailed() {
        ToastUtils.show("操作失败");
    }
}
