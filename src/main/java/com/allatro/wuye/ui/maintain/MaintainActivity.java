/*
 * Lets a logged-in user file a repair report, with optional photos, for their first bound house.
 * initData closes the screen unless the user info held by MeFragment lists at least one house,
 * then shows that house's address and hotline. With no photos, submitting sends the report at
 * once. With photos, it first uploads them, and onUploadSuccess sends the report with the returned
 * file data. Each of the four presenter callbacks dismisses the progress dialog.
 */
package com.allatro.wuye.ui.maintain;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qx.pv.lib.model.PVMedia;
import com.qx.pv.lib.view.PVPickerActivity;
import com.cylenex.architecture.mvp.BaseMvpActivity;
import com.cylenex.architecture.utils.ToastUtils;
import com.allatro.wuye.R;
import com.allatro.wuye.adapter.MediaSelectAdapter;
import com.allatro.wuye.bean.UserInfo;
import com.allatro.wuye.bean.usul.UpFileBean;
import com.allatro.wuye.ui.login.LoginActivity;
import com.allatro.wuye.ui.main.me.MeFragment;
import com.allatro.wuye.ui.maintain.record.MaintainRecordActivity;
import com.allatro.wuye.view.NoScrollGridView;
import com.allatro.wuye.view.ProgressDialogs;

import java.util.ArrayList;

public class MaintainActivity extends BaseMvpActivity<MaintainPresenterImpl> implements MaintainContract.MaintainView {
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.gv_picture)
    NoScrollGridView gvPicture;

    private MediaSelectAdapter imageAdapter;
    /**
     * Photos chosen in the picker; each pick result replaces this list rather than adding to it,
     * and the current list is passed to the picker when it opens.
     */
    private ArrayList<PVMedia> selectedMedia = new ArrayList<>();
    @BindView(R.id.tv_describe)
    TextView tvDescribe;


    public static void start(Context context) {
        Intent intent = new Intent(context, MaintainActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        // Reads the user info held statically by MeFragment; null means nobody is logged in, so
        // the login screen opens and this one closes.
        UserInfo userInfo = MeFragment.userInfo;
        if (userInfo == null) {
            ToastUtils.show("请先登录");
            LoginActivity.start(getContext());
            finish();
            return;
        }
        // Only the first bound house is used, both here and when submitting; with no house,
        // reporting is not possible.
        if (userInfo.getData().getUser_houses() == null || userInfo.getData().getUser_houses().size() <= 0) {
            ToastUtils.show("未绑定房屋信息");
            finish();
            return;
        }
        tvAddress.setText(userInfo.getData().getUser_houses().get(0).getHouse_addr());
        // Html.fromHtml renders the font tag, so the community hotline appears in red after the
        // prompt text.
        String s = "如遇紧急情况请拨打服务热线" + "<font color='red'> " + userInfo.getData().getUser_houses().get(0).getHouse_detail().getCommunity_phone() + "</font>";
        tvDescribe.setText(Html.fromHtml(s));
    }

    @Override
    protected void initView() {
        imageAdapter = new MediaSelectAdapter(this, selectedMedia);
        gvPicture.setAdapter(imageAdapter);
        gvPicture.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the cell after the last picture opens the picker
                if (position == selectedMedia.size()) {
                    // Opens the image-only picker with the current selection; its result comes
                    // back in onActivityResult.
                    PVPickerActivity.start(MaintainActivity.this, selectedMedia, false, PVPickerActivity.PICKER_IMAGE, 3);
                }
            }
        });
        // Hides the grid's default pressed highlight.
        gvPicture.setSelector(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    protected MaintainPresenterImpl createPresenter() {
        return new MaintainPresenterImpl();
    }

    @Override
    public void onSubmitFailed() {
        ProgressDialogs.dismiss();
        ToastUtils.show("报事失败");
    }

    @Override
    public void onUploadSuccess(UpFileBean upFileBean) {
        ProgressDialogs.dismiss();
        // Sends the report with the file data from the upload response, the current text, the same
        // fixed type as the no-photo path and the first house's id.
        presenter.submitReport(upFileBean.getData(), etContent.getText().toString(), "其他", MeFragment.userInfo.getData().getUser_houses().get(0).getHouse_id());
    }

    @Override
    public void onUploadFailed() {
        ToastUtils.show("上传失败");
        ProgressDialogs.dismiss();
    }

    @Override
    public void onSubmitSuccess() {
        ProgressDialogs.dismiss();
        ToastUtils.show("报事完成");
        finish();
    }

    @OnClick({R.id.v_click_back, R.id.iv_back, R.id.iv_add, R.id.btn_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.v_click_back:
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_add:
                MaintainRecordActivity.start(getContext());
                break;
            case R.id.btn_login:
                // Empty text stops here, before any dialog or request.
                if (TextUtils.isEmpty(etContent.getText().toString())) {
                    ToastUtils.show("请输入报事内容");
                    return;
                }
                // Dismissed when the upload fails or the submit answers.
                ProgressDialogs.show(getContext(), "正在申请报事", true);
                // With no photos there is nothing to upload, so pics is null and the report goes
                // out directly.
                if (selectedMedia.size() <= 0) {
                    presenter.submitReport(null, etContent.getText().toString(), "其他", MeFragment.userInfo.getData().getUser_houses().get(0).getHouse_id());
                } else {
                    presenter.uploadPictures(selectedMedia);
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_maintain;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only a completed pick from PVPickerActivity; any other result leaves the
        // selection unchanged.
        if (requestCode == PVPickerActivity.REQUEST_CODE && resultCode == PVPickerActivity.RESULT_CODE) {
            // The field is replaced by the result list, and the adapter gets the same reference,
            // so the grid and selectedMedia keep pointing to one list.
            selectedMedia = data.getParcelableArrayListExtra("select_result");
            imageAdapter.setMediaList(selectedMedia);
        }
    }


}
