/*
 * A bottom sheet that gathers the service time, address and spec for an order, shows them with a
 * price, and calls SubscribeListener.onConfirm only when the required values are present. Taps on
 * the address block, spec label and time label just forward to the listener. The caller then
 * pushes its choice back through setAddress, setAttrs or useSingleSpec, and setTime or
 * showWithDetails. The confirm button checks the stored address, attrs, singleSpec and time
 * fields, and setSubscribeMode switches the texts between booking and buying.
 */
package com.allatro.wuye.view.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cylenex.architecture.utils.ToastUtils;
import com.allatro.wuye.R;
import com.allatro.wuye.bean.DefaultAddress;
import com.allatro.wuye.bean.ProductDetail.DataBean.AttrsBean;

public class ConfirmSubscribePopupWindow extends BasePopup {
    private Context context;

    @BindView(R.id.v_click)
    View vClick;
    @BindView(R.id.tv_unuse)
    TextView tv_unuse;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.cl_view)
    ConstraintLayout clView;
    @BindView(R.id.tv_gg)
    TextView tvGg;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_subscribe)
    TextView tvSubscribe;
    @BindView(R.id.btn_login)
    Button btnLogin;

    public ConfirmSubscribePopupWindow(Context context, SubscribeListener listener) {
        this.context = context;
        this.listener = listener;
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_confrim_subscribe, null);
        initWithView(context, contentView, 0, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, -1);
        ButterKnife.bind(this, contentView);
        setAnimationStyle(R.style.mypopwindow_anim_style_ver);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(null);

        vClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // These three callbacks change nothing here, and the popup stays open until a setter
        // delivers the choice.
        clView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAddressClick();
            }
        });

        tvGg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSpecClick();
            }
        });

        tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTimeClick();
            }
        });

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in this order and stop at the first missing value. For example,
                // with time set but address null, the user sees only the address message, even if
                // no spec was picked either.
                if (TextUtils.isEmpty(time)) {
                    ToastUtils.show("请选择服务时间");
                    return;
                }
                if (address == null) {
                    ToastUtils.show("请选择服务地址");
                    return;
                }
                // A spec is not required once useSingleSpec has been called.
                if (attrs == null && !singleSpec) {
                    ToastUtils.show("请选择服务规格");
                    return;
                }

                // onConfirm takes no arguments, so the listener must rely on the values it passed
                // to the setters.
                listener.onConfirm();
            }
        });
    }

    DefaultAddress address;

    public void setAddress(DefaultAddress address) {
        this.address = address;

        // The text is updated only when the address has data. Passing null clears the stored
        // field, which blocks confirm, but leaves the previous address on screen.
        if (address != null && address.getData() != null) {
            tvAddress.setText(address.getData().getProvince() + address.getData().getCity() + address.getData().getDetail());
            tvName.setText(address.getData().getReal_name());
            tvPhone.setText(address.getData().getPhone());
        }
    }

    AttrsBean attrs;

    public void setAttrs(AttrsBean attrs) {
        this.attrs = attrs;
        if (attrs != null) {
            tvGg.setText(attrs.key);
        }
        // The spec value becomes the price text, replacing anything set by setPrice. Call setPrice
        // afterwards if a different price should show.
        if (attrs != null)
            tvPrice.setText("" + attrs.value);
    }

    /**
     * This is the only way to show a price when no AttrsBean is set, as for a single-spec item.
     */
    public void setPrice(String price) {
        tvPrice.setText(price);
    }

    boolean singleSpec = false;

    /**
     * No shown method sets singleSpec back to false, so the spec check stays skipped for the life
     * of this popup.
     */
    public void useSingleSpec() {
        singleSpec = true;
        tvGg.setText("单规格商品");
    }


    /**
     * The time is stored even when empty, which makes confirm ask for a time again. Only non-empty
     * text replaces what tvTime shows.
     */
    public void setTime(String time) {
        this.time = time;
        if (!TextUtils.isEmpty(time)) {
            tvTime.setText(this.time);
        }
    }

    String time;

    /**
     * Overwrites both time and attrs before showing, even when they are null. For example,
     * showWithDetails(parent, "", null) leaves the old labels visible, yet confirm will stop at
     * the time check.
     */
    public void showWithDetails(View parent, String time, AttrsBean attrs) {
        this.time = time;
        this.attrs = attrs;

        if (attrs != null) {
            tvGg.setText(attrs.key);
        }

        if (!TextUtils.isEmpty(time)) {
            tvTime.setText(time);
        }

        if (attrs != null)
            tvPrice.setText("" + attrs.value);

        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * tvSubscribe is made INVISIBLE rather than GONE, so it keeps its space in the layout.
     */
    public void setSubscribeMode(boolean isSubscribeMode) {
        if (isSubscribeMode) {
            tvSubscribe.setVisibility(View.VISIBLE);
            btnLogin.setText("立即预约");
            tv_unuse.setText("请确定您的预约信息");
        } else {
            tvSubscribe.setVisibility(View.INVISIBLE);
            btnLogin.setText("立即购买");
            tv_unuse.setText("请确定您的购买信息");
        }
    }

    @Override
    public void initViews() {

    }

    @Override
    public void setListeners() {

    }

    private SubscribeListener listener;

    public interface SubscribeListener {
        void onSpecClick();

        void onTimeClick();

        void onAddressClick();

        void onConfirm();
    }


}
