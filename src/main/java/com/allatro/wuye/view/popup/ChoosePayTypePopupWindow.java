/*
 * A bottom sheet that lets the user pick one of two payment rows and passes the chosen code to a
 * PayTypeListener. The constructor inflates the layout, binds the views through ButterKnife and
 * sets up every click handler. A row tap only updates payType and swaps the two status icons. The
 * confirm button reports payType and closes the sheet, and show anchors the sheet to the bottom of
 * a parent view.
 */
package com.allatro.wuye.view.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allatro.wuye.R;

public class ChoosePayTypePopupWindow extends BasePopup {
    private Context context;

    @BindView(R.id.iv_x)
    ImageView ivX;
    @BindView(R.id.v_click)
    View vClick;
    @BindView(R.id.iv_wechat_status)
    ImageView ivWechatStatus;
    @BindView(R.id.ral_wechat)
    RelativeLayout ralWechat;
    @BindView(R.id.iv_alibaba_status)
    ImageView ivAlibabaStatus;
    @BindView(R.id.ral_alibaba)
    RelativeLayout ralAlibaba;
    @BindView(R.id.btn_login)
    Button btnLogin;

    /**
     * This is the code sent to the listener: 3 after a tap on ralWechat and 2 after a tap on
     * ralAlibaba. It starts at 3, so confirming without touching either row reports 3.
     */
    int payType = 3;

    public ChoosePayTypePopupWindow(Context context, PayTypeListener listener) {
        this.context = context;
        this.listener = listener;
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_choose_pay_type, null);
        initWithView(context, contentView, 0, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, -1);
        // This must run after inflation and before the listeners below, because it fills the
        // @BindView fields those calls use. If the layout lacks one of the ids, the bind throws.
        ButterKnife.bind(this, contentView);
        setAnimationStyle(R.style.mypopwindow_anim_style_ver);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(null);

        // Tapping vClick closes the sheet without calling the listener, so no pay type is
        // reported.
        vClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        ralWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 3;
                ivWechatStatus.setBackgroundResource(R.drawable.ic_pay_choose);
                ivAlibabaStatus.setBackgroundResource(R.drawable.ic_pay_unchoose);
            }
        });
        ralAlibaba.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 2;
                ivWechatStatus.setBackgroundResource(R.drawable.ic_pay_unchoose);
                ivAlibabaStatus.setBackgroundResource(R.drawable.ic_pay_choose);
            }
        });

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports whichever code the last row tap left in payType, then closes the sheet.
                ChoosePayTypePopupWindow.this.listener.onPayTypeSelected(payType);
                dismiss();
            }
        });
    }


    public void show(View parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void initViews() {


    }

    @Override
    public void setListeners() {

    }

    PayTypeListener listener;

    public interface PayTypeListener {
        void onPayTypeSelected(int payType);
    }
}
