/*
 * Two-option popup that writes the chosen label into a TextView it was given and then closes; init
 * sizes it to the full width and one fifth of the screen height.
 */
package com.allatro.wuye.view.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.allatro.wuye.R;

/**
 * 性别选择弹窗
 */
public class SexPopup extends BasePopup  implements View.OnClickListener{

    private TextView maleOptionView;
    private TextView femaleOptionView;
    private TextView sexTextView;

    /**
     * The target view is stored before init; it is only written to when a click happens.
     */
    public SexPopup(Context context, TextView sexTextView) {
        this.sexTextView = sexTextView;
        initWithLayout(context, R.layout.popup_sex, 0.2f, 0,
                0, BasePopup.MODE_VERTICAL);
    }


    @Override
    public void setListeners() {
        maleOptionView.setOnClickListener(this);
        femaleOptionView.setOnClickListener(this);
    }

    @Override
    public void initViews() {
        maleOptionView = contentView.findViewById(R.id.tv_male);
        femaleOptionView = contentView.findViewById(R.id.tv_female);
    }

    @Override
    public void onClick(View v) {
        // The first label is the default, so a click from an unknown id still writes that label.
        String sex = "男";
        switch (v.getId()){
            case R.id.tv_male:
                sex = "男";
                break;
            case R.id.tv_female:
                sex = "女";
                break;
            default:
                break;
        }
        sexTextView.setText(sex);

        dismiss();
    }

}
