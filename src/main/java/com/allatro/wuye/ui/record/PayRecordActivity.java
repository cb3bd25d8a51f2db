/*
 * Shows one user's payment records for one month and one fee type. A month picker and a fee-type
 * popup each update the shared year, month and feeStandard fields, then ask the presenter to
 * reload the first page of ten bills. The presenter answers through showBillList, which fills at
 * most two record cards, or through showNoData, which shows a toast. The first load in initEvent
 * reads year and month, and only initView sets them.
 */
package com.allatro.wuye.ui.record;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.cylenex.architecture.mvp.BaseMvpActivity;
import com.cylenex.architecture.utils.ToastUtils;
import com.allatro.wuye.R;
import com.allatro.wuye.bean.BillList;
import com.allatro.wuye.ui.main.me.MeFragment;
import com.allatro.wuye.view.popup.FeeTypePopup;

import java.util.Calendar;
import java.util.Date;

/**
 * 缴费记录界面
 */
public class PayRecordActivity extends BaseMvpActivity<PayRecordPresenter> implements PayRecordContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_main_center_text)
    TextView tvMainCenterText;
    @BindView(R.id.rl_temp)
    RelativeLayout rlTemp;
    @BindView(R.id.tv_mouth)
    TextView tvMouth;
    @BindView(R.id.lly_month)
    LinearLayout llyMonth;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.lly_type)
    LinearLayout llyType;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_house_name)
    TextView tvHouseName;
    @BindView(R.id.tv_pay_period)
    TextView tvPayPeriod;
    @BindView(R.id.tv_pay_status)
    TextView tvPayStatus;
    @BindView(R.id.tv_pay_man)
    TextView tvPayMan;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.tv_money2)
    TextView tvMoney2;
    @BindView(R.id.tv_house_name2)
    TextView tvHouseName2;
    @BindView(R.id.tv_pay_period2)
    TextView tvPayPeriod2;
    @BindView(R.id.tv_pay_status2)
    TextView tvPayStatus2;
    @BindView(R.id.tv_pay_man2)
    TextView tvPayMan2;
    @BindView(R.id.tv_pay_time2)
    TextView tvPayTime2;
    @BindView(R.id.tv_money3)
    TextView tvMoney3;
    @BindView(R.id.tv_house_name3)
    TextView tvHouseName3;
    @BindView(R.id.tv_pay_period3)
    TextView tvPayPeriod3;
    @BindView(R.id.tv_pay_status3)
    TextView tvPayStatus3;
    @BindView(R.id.tv_pay_man3)
    TextView tvPayMan3;
    @BindView(R.id.tv_pay_time3)
    TextView tvPayTime3;
    @BindView(R.id.lly_house)
    LinearLayout llyHouse;
    @BindView(R.id.lly_car)
    LinearLayout llyCar;
    @BindView(R.id.lly_energy)
    LinearLayout llyEnergy;
    /**
     * Built once in initView and reused for every show. The confirm button in its custom layout
     * calls returnData and then dismiss.
     */
    private TimePickerView pickerView;
    /**
     * Query year, set once to the current year. The picker has no year column, so nothing here
     * changes it afterwards.
     */
    private int year;
    /**
     * Query month in the range 1 to 12, taken from Calendar's 0-based MONTH plus one.
     */
    private int month;
    /**
     * Built in initEvent and dropped below tvPayMan3 when the type row is tapped.
     */
    FeeTypePopup payTypePopup;
    /**
     * Empty until a fee type is picked. While empty, the presenter uses the month-only query;
     * otherwise this value is sent as the fee filter.
     */
    String feeStandard = "";

    /**
     * Needs no extras, because all query state comes from the current date and the logged-in user.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PayRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_record;
    }

    @Override
    protected void initEvent() {
        // Position -1 picks the 物业费 label and the house standard; any other position picks 停车费 and
        // the car standard. The list then reloads from page 1.
        payTypePopup = new FeeTypePopup(getContext(), position -> {
            feeStandard = position == -1 ? "房屋收费标准" : "车位收费标准";
            tvPayType.setText(position == -1 ? "物业费" : "停车费");
            presenter.loadBills(1, 10, MeFragment.userInfo.getData().getId(), 1, year, month, feeStandard);
        });
        // Initial load with feeStandard still empty, so it runs the month-only query. It reads the
        // owner id from MeFragment.userInfo, which must already hold user data.
        presenter.loadBills(1, 10, MeFragment.userInfo.getData().getId(), 1, year, month, feeStandard);
    }

    @Override
    protected void initView() {
        Calendar selectedDate = Calendar.getInstance();
        int currentYear = selectedDate.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based: in March currentMonth is 2, so month becomes 3 and the label
        // reads 3月.
        int currentMonth = selectedDate.get(Calendar.MONTH);
        int currentDate = selectedDate.get(Calendar.DAY_OF_MONTH);

        Calendar startDate = Calendar.getInstance();
        startDate.set(currentYear, currentMonth, currentDate);

        // This fixed bound is passed first to setRangDate, so it is the earliest selectable date
        // and today is the latest.
        Calendar endDate = Calendar.getInstance();
        endDate.set(2020, Calendar.DECEMBER, 30);

        // The picker opens positioned on today.
        Calendar optionsDate = Calendar.getInstance();
        optionsDate.set(currentYear, currentMonth, currentDate);
        year = currentYear;
        month = currentMonth + 1;
        tvMouth.setText(month + "月");
        pickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                //选中事件回调
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // Same 0-based conversion as in initView. Only the month is taken from the picked
                // date; year is left as it was.
                month = calendar.get(Calendar.MONTH) + 1;
                tvMouth.setText(month + "月");
                // Reloads page 1 and keeps the fee type chosen earlier.
                presenter.loadBills(1, 10, MeFragment.userInfo.getData().getId(), 1, year, month, feeStandard);
            }
        })
                .setDate(optionsDate)
                .setRangDate(endDate, startDate)
                .setLayoutRes(R.layout.pickview_calendar_layout, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvCancel = v.findViewById(R.id.tv_cancel);
                        TextView tvConfirm = v.findViewById(R.id.tv_confirm);
                        // returnData fires onTimeSelect with the date on screen, and dismiss then
                        // closes the picker. Cancel only dismisses, so month and the list stay
                        // unchanged.
                        tvConfirm.setOnClickListener(v1 -> {
                            pickerView.returnData();
                            pickerView.dismiss();
                        });
                        tvCancel.setOnClickListener(v12 -> {
                            pickerView.dismiss();
                        });
                    }
                })
                .setType(new boolean[]{false, true, false, false, false, false})
                .setTextColorCenter(getResources().getColor(R.color.c_333333))
                .setDividerColor(getResources().getColor(R.color.c_60a1bd))
                .isCenterLabel(false)
                .build();


    }

    @Override
    protected PayRecordPresenter createPresenter() {
        return new PayRecordPresenter();
    }


    @Override
    public void showNoData() {
        ToastUtils.show("未拉取到信息");
    }

    @Override
    public void showBillList(BillList billList) {
        // Hides all three cards first, so a smaller or empty result leaves no card from an earlier
        // query on screen.
        llyHouse.setVisibility(View.GONE);
        llyCar.setVisibility(View.GONE);
        llyEnergy.setVisibility(View.GONE);
        // The list must be non-null. An empty list returns here with every card hidden.
        if (billList.getData().getList().isEmpty()) {
            return;
        }
        if (billList.getData().getList().size() == 1) {
            BillList.DataBean.ListBean listBean = billList.getData().getList().get(0);
            // With a single record, a fee standard name containing 物业 goes to the house card and
            // anything else goes to the car card.
            if (listBean.getFee_standard_name().contains("物业")) {
                llyHouse.setVisibility(View.VISIBLE);
                // Only amount, address, period and creation time are filled here; the status and
                // payer views are not set by this method.
                tvMoney.setText("￥" + listBean.getTotal_price());
                // The address is the city, community, building and house number joined with no
                // separators.
                tvHouseName.setText(listBean.getCommunity_city() + listBean.getCommunity_name() + listBean.getBuilding_name() + listBean.getHouse_no());
                tvPayPeriod.setText(listBean.getStart_date() + "-" + listBean.getEnd_date());
                tvPayTime.setText(listBean.getCreated_at());
            } else {
                llyCar.setVisibility(View.VISIBLE);
                tvMoney2.setText("￥" + listBean.getTotal_price());
                tvHouseName2.setText(listBean.getCommunity_city() + listBean.getCommunity_name() + listBean.getBuilding_name() + listBean.getHouse_no());
                tvPayPeriod2.setText(listBean.getStart_date() + "-" + listBean.getEnd_date());
                tvPayTime2.setText(listBean.getCreated_at());
            }
        } else {
            // With two or more records, item 0 always goes to the house card and item 1 to the car
            // card, whatever their fee names. Items past index 1 are not shown: a list of three
            // shows items 0 and 1. The energy card is never made visible here.
            BillList.DataBean.ListBean listBean = billList.getData().getList().get(0);
            BillList.DataBean.ListBean listBean2 = billList.getData().getList().get(1);
            llyHouse.setVisibility(View.VISIBLE);
            tvMoney.setText("￥" + listBean.getTotal_price());
            tvHouseName.setText(listBean.getCommunity_city() + listBean.getCommunity_name() + listBean.getBuilding_name() + listBean.getHouse_no());
            tvPayPeriod.setText(listBean.getStart_date() + "-" + listBean.getEnd_date());
            tvPayTime.setText(listBean.getCreated_at());

            llyCar.setVisibility(View.VISIBLE);
            tvMoney2.setText("￥" + listBean2.getTotal_price());
            tvHouseName2.setText(listBean2.getCommunity_city() + listBean2.getCommunity_name() + listBean2.getBuilding_name() + listBean2.getHouse_no());
            tvPayPeriod2.setText(listBean2.getStart_date() + "-" + listBean2.getEnd_date());
            tvPayTime2.setText(listBean2.getCreated_at());
        }

    }

    @OnClick({R.id.iv_back, R.id.v_click_back, R.id.lly_month, R.id.lly_type, R.id.lly_house, R.id.lly_car, R.id.lly_energy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.v_click_back:
                finish();
                break;
            case R.id.lly_month:
                pickerView.show();
                break;
            case R.id.lly_type:
                // The popup is anchored below tvPayMan3.
                payTypePopup.showAsDropDown(tvPayMan3);
                break;
            // The house, car and energy cards are bound to this handler, but their clicks land
            // here and do nothing.
            default:
                break;
        }
    }
}
