/*
 * Lets the user pick one of up to four topic categories, passed in as a TopicType extra. initView
 * shows one fixed row per category, up to four, and fills its label. Tapping a row stores that
 * category's id and marks only that row's check image. The complete button posts the stored id on
 * EventBus in a Bus of type 4, then closes the screen. Categories after the fourth are never
 * shown.
 */
package com.allatro.wuye.ui.dynamic.type;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylenex.architecture.base.BaseActivity;
import com.cylenex.architecture.utils.EventBus;
import com.allatro.wuye.R;
import com.allatro.wuye.bean.TopicType;
import com.allatro.wuye.bean.usul.Bus;

public class DynamicTypeActivity extends BaseActivity {
    @BindView(R.id.iv_choose_one)
    ImageView ivChooseOne;
    @BindView(R.id.iv_choose_two)
    ImageView ivChooseTwo;
    @BindView(R.id.iv_choose_three)
    ImageView ivChooseThree;
    @BindView(R.id.iv_choose_four)
    ImageView ivChooseFour;
    @BindView(R.id.ral_one)
    RelativeLayout ralOne;
    @BindView(R.id.ral_two)
    RelativeLayout ralTwo;
    @BindView(R.id.ral_three)
    RelativeLayout ralThree;
    @BindView(R.id.ral_four)
    RelativeLayout ralFour;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.tv_4)
    TextView tv4;
    TopicType topicType;
    /**
     * Id of the last tapped row's category. It stays 0 until a row is tapped, so completing with
     * no choice posts 0.
     */
    private int selectedTopicId;


    /**
     * The TopicType travels under the key "data", which initView reads back with
     * getParcelableExtra, so it goes in as a Parcelable.
     */
    public static void start(Context context, TopicType topicType) {
        Intent intent = new Intent(context, DynamicTypeActivity.class);
        intent.putExtra("data", topicType);
        context.startActivity(intent);
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

        topicType = getIntent().getParcelableExtra("data");
        // All four rows start hidden, and each is shown only if the list has that many entries.
        // With three categories, rows one to three appear and row four stays gone.
        ralOne.setVisibility(View.GONE);
        ralTwo.setVisibility(View.GONE);
        ralThree.setVisibility(View.GONE);
        ralFour.setVisibility(View.GONE);

        if (topicType.getData().size() >= 1) {
            ralOne.setVisibility(View.VISIBLE);
            tv1.setText(topicType.getData().get(0).getName());
        }
        if (topicType.getData().size() >= 2) {
            ralTwo.setVisibility(View.VISIBLE);
            tv2.setText(topicType.getData().get(1).getName());
        }
        if (topicType.getData().size() >= 3) {
            ralThree.setVisibility(View.VISIBLE);
            tv3.setText(topicType.getData().get(2).getName());
        }
        if (topicType.getData().size() >= 4) {
            ralFour.setVisibility(View.VISIBLE);
            tv4.setText(topicType.getData().get(3).getName());
        }

    }

    @OnClick({R.id.v_click_back, R.id.iv_back, R.id.tv_complete, R.id.ral_one, R.id.ral_two, R.id.ral_three,
            R.id.ral_four})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.v_click_back:
                finish();
                break;
            case R.id.ral_one:
                // Row one is only visible when the list has at least one entry, so index 0 exists
                // whenever it can be tapped. Rows two to four follow the same rule with indexes 1
                // to 3.
                selectedTopicId = topicType.getData().get(0).getId();
                // The tapped row gets ic_choose and the other three get ic_unchoose, so exactly
                // one mark shows after any tap. Resetting a hidden row's image has no visible
                // effect.
                ivChooseOne.setBackgroundResource(R.drawable.ic_choose);
                ivChooseTwo.setBackgroundResource(R.drawable.ic_unchoose);
                ivChooseThree.setBackgroundResource(R.drawable.ic_unchoose);
                ivChooseFour.setBackgroundResource(R.drawable.ic_unchoose);
                break;
            case R.id.ral_two:
                selectedTopicId = topicType.getData().get(1).getId();
                ivChooseOne.setBackgroundResource(R.drawable.ic_unchoose);
                ivChooseTwo.setBackgroundResource(R.drawable.ic_choose);
                ivChooseThree.setBackgroundResource(R.drawable.ic_unchoose);
                ivChooseFour.setBackgroundResource(R.drawable.ic_unchoose);
                break;
            case R.id.ral_three:
                selectedTopicId = topicType.getData().get(2).getId();
                ivChooseOne.setBackgroundResource(R.drawable.ic_unchoose);
                ivChooseTwo.setBackgroundResource(R.drawable.ic_unchoose);
                ivChooseThree.setBackgroundResource(R.drawable.ic_choose);
                ivChooseFour.setBackgroundResource(R.drawable.ic_unchoose);
                break;
            case R.id.ral_four:
                selectedTopicId = topicType.getData().get(3).getId();
                ivChooseOne.setBackgroundResource(R.drawable.ic_unchoose);
                ivChooseTwo.setBackgroundResource(R.drawable.ic_unchoose);
                ivChooseThree.setBackgroundResource(R.drawable.ic_unchoose);
                ivChooseFour.setBackgroundResource(R.drawable.ic_choose);
                break;
            case R.id.tv_complete:
                // Hand the chosen topic id back to the publishing screen
                Bus bus = new Bus();
                bus.setType(4);
                bus.setData(selectedTopicId);
                EventBus.getInstance().post(bus);
                // finish comes after post, so the event is sent before the screen closes.
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_type;
    }
}
