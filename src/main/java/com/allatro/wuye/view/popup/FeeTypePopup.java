/*
 * Two-option picker that reuses the sex layout, relabels its two views as fee types, reports the
 * choice as an int through FeeTypeListener and then closes.
 */
package com.allatro.wuye.view.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.allatro.wuye.R;

/**
 * 费用类型选择弹窗
 */
public class FeeTypePopup extends BasePopup  implements View.OnClickListener{

    private TextView propertyFeeView;
    private TextView parkingFeeView;
    private FeeTypeListener listener;

    /**
     * The listener is stored before initWithLayout, which calls initViews and setListeners
     * straight away.
     */
    public FeeTypePopup(Context context, FeeTypeListener listener) {
        this.listener = listener;
        // Ratio 0.2 in vertical mode gives the full screen width and one fifth of the screen
        // height.
        initWithLayout(context, R.layout.popup_sex, 0.2f, 0,
                       0, BasePopup.MODE_VERTICAL);

        // Runs after init, so these calls override what init set; the background drawable init set
        // is replaced by null.
        setAnimationStyle(R.style.mypopwindow_anim_style_ver);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(null);
    }


    @Override
    public void setListeners() {
        propertyFeeView.setOnClickListener(this);
        parkingFeeView.setOnClickListener(this);
    }

    @Override
    public void initViews() {
        // Reuses the two option ids from the sex layout and changes only their text.
        propertyFeeView = contentView.findViewById(R.id.tv_male);
        parkingFeeView = contentView.findViewById(R.id.tv_female);
        propertyFeeView.setText("物业费");
        parkingFeeView.setText("停车费");
    }

    @Override
    public void onClick(View v) {
        // The first option reports -1 and the second reports 1. Any other id reports nothing, and
        // the popup closes in every case.
        switch (v.getId()){
            case R.id.tv_male:
                listener.onFeeTypeSelected(-1);
                break;
            case R.id.tv_female:
                listener.onFeeTypeSelected(1);
                break;
            default:
                break;
        }
        dismiss();
    }

    /**
     * 回调接口
     */
    public interface FeeTypeListener {
        void onFeeTypeSelected(int feeType);
    }

}
