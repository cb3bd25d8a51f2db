/*
 * Shows and edits the current user's profile: nickname, avatar, gender and birthday, plus a phone
 * number that is displayed but not editable here. initData fills the widgets from the static
 * MeFragment.userInfo. initPickers builds the date picker and gender popup once, and onViewClicked
 * routes taps to them. A picked avatar goes out to an image picker, returns through
 * onActivityResult and is uploaded by the presenter, and the returned URL replaces avatarUrl. Save
 * reads the widgets and avatarUrl at tap time, and the presenter's result either closes the screen
 * or shows a toast.
 */
package com.allatro.wuye.ui.main.me.setting;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.qx.pv.lib.kuaixun.KuaiXunImageActivity;
import com.cylenex.architecture.mvp.BaseMvpActivity;
import com.cylenex.architecture.utils.DateUtils;
import com.cylenex.architecture.utils.ToastUtils;
import com.cylenex.architecture.view.RoundImageView;
import com.allatro.wuye.R;
import com.allatro.wuye.bean.UserInfo;
import com.allatro.wuye.bean.usul.UpFileBean;
import com.allatro.wuye.ui.main.me.MeFragment;
import com.allatro.wuye.view.popup.SexPopup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class SettingActivity extends BaseMvpActivity<SettingPresenter> implements SettingContract.SettingView {
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.iv_head)
    RoundImageView ivHead;
    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_brithday)
    TextView tvBrithday;
    @BindView(R.id.tv_save)
    TextView tvSave;
    private TimePickerView timePicker;
    private SexPopup sexPopup;
    private UserInfo userInfo;
    /**
     * The avatar URL that save will send. It starts as the stored avatar and changes only after an
     * upload succeeds, so saving while an upload is still running sends the old one.
     */
    private String avatarUrl;

    public static void start(Context context) {
        Intent starter = new Intent(context, SettingActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initData() {
        // Relies on MeFragment.userInfo having been loaded before this screen opens.
        userInfo = MeFragment.userInfo;
        avatarUrl = userInfo.getData().getAvatar();
        Glide.with(ivHead).asBitmap().load(userInfo.getData().getAvatar()).into(ivHead);
        etNickname.setText(userInfo.getData().getNickname());
        tvPhone.setText(userInfo.getData().getPhone());
        // Gender 1 shows the first label and any other value the second. On save, the first label
        // maps back to 1 and anything else to 2, so a stored 0 displays the second label and is
        // saved as 2.
        tvSex.setText(userInfo.getData().getGender() == 1 ? "男" : "女");
        tvBrithday.setText(userInfo.getData().getBirthday());
    }

    @Override
    protected void initPickers() {
        // Each Calendar starts at the current moment and only its year, month and day are
        // overwritten. These give the picker its lower bound, upper bound and initial selection.
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, Calendar.JANUARY, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2020, Calendar.DECEMBER, 30);
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(1990, Calendar.JULY, 15);
        timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Only the first ten characters of DateUtils' formatted text are kept, and that
                // string is what save later sends as the birthday.
                String time = DateUtils.formatDate(date).substring(0, 10);
                tvBrithday.setText(time);
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickview_calendar_layout, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvCancel = v.findViewById(R.id.tv_cancel);
                        TextView tvConfirm = v.findViewById(R.id.tv_confirm);
                        // returnData fires onTimeSelect before the dismiss, so the label changes
                        // only on confirm. Cancel dismisses without it and leaves the birthday as
                        // it was.
                        tvConfirm.setOnClickListener(v1 -> {
                            timePicker.returnData();
                            timePicker.dismiss();
                        });
                        tvCancel.setOnClickListener(v12 -> timePicker.dismiss());
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setTextColorCenter(getResources().getColor(R.color.c_ff343434))
                .setDividerColor(getResources().getColor(R.color.c_ff9a9a9a))
                .isCenterLabel(false)
                .build();
        sexPopup = new SexPopup(this, tvSex);
        // Each show in onViewClicked dims the window, so any dismissal restores it. The level 1
        // matches the one passed to dimBackground.
        sexPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                sexPopup.restoreBackground(SettingActivity.this, 1);
            }
        });
    }

    @Override
    protected SettingPresenter createPresenter() {
        // Also assigns the presenter field, which onViewClicked and onActivityResult use directly.
        return presenter = new SettingPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @OnClick({R.id.iv_head, R.id.iv_return, R.id.tv_brithday, R.id.tv_sex, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_head:
                // Opens the image picker for a single image. Its result comes back to
                // onActivityResult under REQUEST_SELECT_IMAGE.
                KuaiXunImageActivity.start(this, 1, KuaiXunImageActivity.MODE_SINGLE, true, true, true, false, 1);
                break;
            case R.id.iv_return:
                finish();
                break;
            case R.id.tv_brithday:
                timePicker.show();
                break;
            case R.id.tv_sex:
                sexPopup.showAsDropDown(tvPhone, 0, 0, Gravity.BOTTOM);
                sexPopup.dimBackground(this, 1);
                break;
            case R.id.tv_save:
                presenter.updateUserInfo(etNickname.getText().toString(), avatarUrl, "男".equals(tvSex.getText().toString()) ? 1 : 2,
                        tvBrithday.getText().toString(), tvPhone.getText().toString(), "");
                break;
        }
    }

    @Override
    public void onSaveSuccess() {
        ToastUtils.show("保存成功");
        finish();
    }

    @Override
    public void onSaveFailed() {
        // Also shown when an avatar upload fails, because the presenter reports both failures
        // through this method.
        ToastUtils.show("保存失败");
    }

    @Override
    public void onFileUploaded(UpFileBean item) {
        avatarUrl = item.getData().get(0);
        Glide.with(ivHead).asBitmap().load(avatarUrl).into(ivHead);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == KuaiXunImageActivity.REQUEST_SELECT_IMAGE) {
                // The picker returns paths under "outputList", and only the first path is
                // uploaded.
                ArrayList<String> pathList = data.getStringArrayListExtra("outputList");
                presenter.uploadAvatar(pathList.get(0));
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
