/*
 * Shows one service product's detail and takes the user through booking and payment. initView adds
 * a header to the list, reads the product id and asks the presenter for the detail and the
 * coupons. The presenter answers through the view callbacks, and showProductDetail builds the spec
 * and pay-type popups. The buy button builds a confirm popup, and the spec, time, address and
 * coupon picks are kept in fields and shown again in it. onConfirm leads to createOrder, then
 * showOrderCreated, the pay-type choice, requestPayment and startWeixinPay, and a pay-success bus
 * event closes the screen. initListener uses the header views that initView looks up, so it relies
 * on initView having run first.
 */
package com.allatro.wuye.ui.server.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.view.TimePickerView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.cylenex.architecture.mvp.BaseMvpActivity;
import com.cylenex.architecture.utils.DateUtils;
import com.cylenex.architecture.utils.EventBus;
import com.cylenex.architecture.utils.ToastUtils;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.allatro.wuye.R;
import com.allatro.wuye.adapter.ServerDetailAdapter;
import com.allatro.wuye.adapter.StringBannerAdapter;
import com.allatro.wuye.bean.Coupons;
import com.allatro.wuye.bean.DefaultAddress;
import com.allatro.wuye.bean.OrderCreate;
import com.allatro.wuye.bean.Pay;
import com.allatro.wuye.bean.ProductDetail;
import com.allatro.wuye.bean.usul.Bus;
import com.allatro.wuye.bean.usul.Bus2;
import com.allatro.wuye.ui.coupon.CouponActivity;
import com.allatro.wuye.ui.main.MainActivity;
import com.allatro.wuye.ui.server.address.ServerAddressActivity;
import com.allatro.wuye.ui.server.comments.ServerCommentActivity;
import com.allatro.wuye.view.popup.ChoosePayTypePopupWindow;
import com.allatro.wuye.view.popup.ConfirmSubscribePopupWindow;
import com.allatro.wuye.view.popup.LoadServerTypePopupWindow;

import java.util.Calendar;
import java.util.Date;

import io.reactivex.disposables.Disposable;

/**
 * Implements the view callbacks the presenter calls with detail, address, coupon, order and
 * payment results.
 */
public class ServerDetailActivity extends BaseMvpActivity<ProductDetailPresenter> implements ServerDetailContract.ServerDetailView {


    @BindView(R.id.rcy_data)
    RecyclerView rcyData;
    /**
     * These header views have no binding; initView looks them up in the inflated header layout.
     */
    Banner banner;
    TextView unitView;
    TextView priceView;
    TextView originalPriceView;
    TextView nameView;
    TextView describeView;
    TextView shopNameView;
    TextView shopSellCountView;
    LinearLayout specLayout;
    LinearLayout addressLayout;
    LinearLayout timeLayout;
    LinearLayout commentsLayout;
    LinearLayout couponsLayout;
    @BindView(R.id.rl_temp)
    RelativeLayout rlTemp;
    @BindView(R.id.lly_go)
    RelativeLayout llyGo;
    @BindView(R.id.btn_login)
    Button btn_login;

    ServerDetailAdapter detailAdapter;
    StringBannerAdapter bannerAdapter;
    private LoadServerTypePopupWindow loadServerTypePopup;
    /**
     * Read from the "id" extra, and 0 when that extra is missing; it is sent with the detail,
     * coupon, comment and order requests.
     */
    int serverId;
    @BindView(R.id.view_unuse)
    View view_unuse;
    private TimePickerView timePicker;

    private ConfirmSubscribePopupWindow confirmPopup;
    private ChoosePayTypePopupWindow payTypePopup;

    /**
     * Set by the spec popup's callback; its key is sent only for multi-spec orders.
     */
    ProductDetail.DataBean.AttrsBean selectedAttrs;
    String selectedDate;                        // 预约上门的时间
    /**
     * 0 means no address yet, and showDefaultAddress fills it only in that state; an address
     * picked from the list always overwrites it.
     */
    int addressId = 0;
    DefaultAddress defaultAddress;              // 默认地址
    /**
     * 3 selects the WeChat path both in the pay-type callback and in startWeixinPay; any other
     * value requests "alipay".
     */
    int payType = 3;                            // 支付方式，默认为微信
    int merchantId;

    Disposable busAddressSubscription;
    Disposable busPaySubscription;
    /**
     * Set in showOrderCreated; the pay-type popup reads its id, so that popup must not fire before
     * an order exists.
     */
    OrderCreate orderCreate;

    /**
     * Becomes true when the detail has no attrs and is never reset; it makes spec clicks only
     * toast and makes orders send an empty spec key.
     */
    boolean singleSpec = false;  // 是否单规格产品
    /**
     * Comes from a type 2 Bus2 event, is sent as its coupon_id (or -1 when null) and is cleared
     * once an order is created.
     */
    Coupons.DataBean selectedCoupon;    // 选中的优惠券


    /**
     * The "id" extra put here is what initView reads back into serverId.
     */
    public static void start(Context context, int serverId) {
        Intent intent = new Intent(context, ServerDetailActivity.class);
        intent.putExtra("id", serverId);
        context.startActivity(intent);
    }

    @Override
    public void showCoupons(Coupons coupons) {
        // The coupon row is shown only for a non-empty list; null data hides it like an empty list
        // does.
        if (coupons.getData() != null && coupons.getData().size() > 0) {
            couponsLayout.setVisibility(View.VISIBLE);
        } else {
            couponsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {

        // 设置时间选择器
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int date = calendar.get(Calendar.DATE);

        Calendar endDate = Calendar.getInstance();
        // Calendar is lenient, so a day past month end rolls over; for example, the 28th of a
        // 31-day month plus 8 becomes the 5th of the next month.
        endDate.set(year, month, date + 8);
        Calendar startDate = Calendar.getInstance();
        // set(year, month, day) leaves the hour and minute fields at their current values, so the
        // range starts at the present moment of today.
        startDate.set(year, month, date);

        Calendar timeSelected = Calendar.getInstance();
        timeSelected.set(year, month, date);

        timePicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Confirm in the custom layout calls returnData, which lands here; the stored
                // value is then shown in the confirm popup that onTimeClick dismissed.
                selectedDate = DateUtils.formatDate(date);
                if (confirmPopup != null) confirmPopup.showWithDetails(view_unuse, selectedDate, selectedAttrs);
            }
        }).setDate(timeSelected)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickview_calendar_layout, v -> {
                    TextView tvCancel = v.findViewById(R.id.tv_cancel);
                    TextView tvSubmit = v.findViewById(R.id.tv_confirm);
                    tvSubmit.setOnClickListener(view -> {
                        timePicker.returnData();
                        timePicker.dismiss();
                    });
                    tvCancel.setOnClickListener(view -> timePicker.dismiss());
                })
                .setType(new boolean[]{true, true, true, true, true, true})
                .setTextColorCenter(getResources().getColor(R.color.c_333333))
                .setDividerColor(getResources().getColor(R.color.c_60a1bd))
                .isCenterLabel(false)
                .build();


        // This listener only lasts until the detail arrives, because showProductDetail sets a new
        // one on the same row.
        specLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (singleSpec) {
                    ToastUtils.show("该商品为单规格商品");
                    return;
                }
                // No spec to pick while the detail has not come.
                if (loadServerTypePopup == null) return;

                confirmPopup.dismiss();
                loadServerTypePopup.show(view_unuse);
            }
        });

        timeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timePicker.show();
            }
        });

        // The chosen address comes back through a type 1 Bus2 event, not as an activity result.
        addressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.requireLogin();
                ServerAddressActivity.open(getContext());
            }
        });

        commentsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ServerCommentActivity.open(getContext(), serverId);
            }
        });

        couponsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // merchantId keeps its default of 0 until showProductDetail sets it.
                CouponActivity.start(getContext(), serverId, merchantId);
            }
        });

        // 监听从地址列表返回的地址参数和优惠券返回的优惠券参数
        busAddressSubscription = EventBus.getInstance().toObservable(Bus2.class).subscribe(
                bus -> {
                    // A type 1 event is copied field by field into a new DefaultAddress, so the
                    // popup gets the same type that the default-address fetch gives it.
                    if (bus.getType() == 1) {
                        // 地址
                        defaultAddress = new DefaultAddress();
                        DefaultAddress.DataBean dataBean = new DefaultAddress.DataBean();
                        dataBean.setCity(bus.getListBean().getCity());
                        dataBean.setCreated_at(bus.getListBean().getCreated_at());
                        dataBean.setDetail(bus.getListBean().getDetail());
                        dataBean.setDistrict(bus.getListBean().getDistrict());
                        dataBean.setId(bus.getListBean().getId());
                        dataBean.setIs_default(bus.getListBean().getIs_default());
                        dataBean.setPhone(bus.getListBean().getPhone());
                        dataBean.setProvince(bus.getListBean().getProvince());
                        dataBean.setReal_name(bus.getListBean().getReal_name());
                        dataBean.setUser_id(bus.getListBean().getUser_id());
                        defaultAddress.setData(dataBean);
                        // This id is the one sent by onConfirm; showDefaultAddress keeps it.
                        this.addressId = bus.getListBean().getId();
                        // Before the buy button has been pressed there is no popup; the address is
                        // then applied when showConfirmSubscribePopup next builds one from
                        // defaultAddress.
                        if (confirmPopup != null) {
                            confirmPopup.setAddress(defaultAddress);
                            confirmPopup.showWithDetails(view_unuse, selectedDate, selectedAttrs);
                        }

                    } else if (bus.getType() == 2) {
                        // 优惠券
                        ToastUtils.show("已选择一张优惠券");
                        // The coupon only takes effect at the next onConfirm.
                        selectedCoupon = bus.getcDataBean();
                    }
                }
        );

        // 监听支付结果推送
        busPaySubscription = EventBus.getInstance().toObservable(Bus.class).subscribe(
                bus -> {
                    // Only type 2 counts as success; every other Bus type is ignored.
                    if (bus.getType() == 2) {
                        // 支付成功
                        ToastUtils.show("支付成功");
                        // 延迟1s关闭
                        shopNameView.postDelayed(new FinishActivityRunnable(this), 1000);
                    }
                }
        );

    }

    @Override
    protected void initView() {
        detailAdapter = new ServerDetailAdapter();
        rcyData.setLayoutManager(new LinearLayoutManager(getContext()));

        //创建并设置Adapter
        View view = LayoutInflater.from(getContext()).inflate(R.layout.header_server_detail, null);
        banner = (Banner) view.findViewById(R.id.banner);
        priceView = (TextView) view.findViewById(R.id.tv_price);
        unitView = (TextView) view.findViewById(R.id.tv_unit);
        originalPriceView = (TextView) view.findViewById(R.id.tv_odl_price);
        // Strike-through is added to the paint's existing flags.
        originalPriceView.getPaint().setFlags(originalPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        nameView = (TextView) view.findViewById(R.id.tv_name);
        describeView = (TextView) view.findViewById(R.id.tv_describe);
        shopNameView = (TextView) view.findViewById(R.id.tv_shop_name);
        shopSellCountView = (TextView) view.findViewById(R.id.tv_shop_sell_count);
        specLayout = (LinearLayout) view.findViewById(R.id.lly_spec);
        addressLayout = (LinearLayout) view.findViewById(R.id.lly_address);
        timeLayout = (LinearLayout) view.findViewById(R.id.lly_time);
        commentsLayout = (LinearLayout) view.findViewById(R.id.lly_comments);
        couponsLayout = (LinearLayout) view.findViewById(R.id.lly_coupons);
        detailAdapter.addHeaderView(view);
        //最后设置Adapter
        rcyData.setAdapter(detailAdapter);

        // A missing extra gives 0, which is still sent to the presenter below.
        serverId = getIntent().getIntExtra("id", 0);

        // 加载服务详情
        presenter.loadProductDetail(serverId);

        // 加载优惠券列表
        presenter.loadCoupons(serverId);

    }

    @Override
    public void showDefaultAddress(DefaultAddress defaultAddress) {
        // 默认的收货地址: only while none is picked (this runs after every onResume)
        if (addressId != 0 || defaultAddress.getData() == null) return;
        this.defaultAddress = defaultAddress;
        addressId = defaultAddress.getData().getId();
        // a sheet opened before the answer came shows it too
        if (confirmPopup != null) confirmPopup.setAddress(defaultAddress);
    }

    @Override
    protected ProductDetailPresenter createPresenter() {
        return new ProductDetailPresenter();
    }

    @Override
    public void onDetailError() {
        ToastUtils.show("未拉取到详情信息");
    }

    @Override
    public void showProductDetail(ProductDetail productDetail) {

        // This is the merchant id that the coupon row passes to CouponActivity.
        merchantId = productDetail.getData().getMerchant_id();

        bannerAdapter = new StringBannerAdapter(productDetail.getData().getSlide());
        banner.setIndicator(new CircleIndicator(getContext()));
        banner.setIndicatorGravity(com.youth.banner.config.IndicatorConfig.Direction.CENTER);
        // Each slide stays for 10000 ms.
        banner.setLoopTime(10000);
        banner.isAutoLoop(true);
        banner.setAdapter(bannerAdapter);
        banner.start();

        shopSellCountView.setText("销量" + productDetail.getData().getSales());

        // price_type 1 shows the fixed price with the buy label, and any other value shows the
        // appointment price with the appointment label; showConfirmSubscribePopup later tests that
        // label to choose subscribe mode.
        if (productDetail.getData().getPrice_type() == 1) {
            btn_login.setText("立即购买");
            priceView.setText("" + productDetail.getData().getPrice_fixed());
        } else {
            btn_login.setText("立即预约");
            priceView.setText("" + productDetail.getData().getPrice_yue());
        }

        originalPriceView.setText("" + productDetail.getData().getCost_price());
        unitView.setText("/" + productDetail.getData().getUnit());
        nameView.setText(productDetail.getData().getName());
        describeView.setText(productDetail.getData().getSub_title());
        shopNameView.setText(productDetail.getData().getMerchant_nickname());

        // The whole description becomes the list's only item, below the header.
        detailAdapter.setNewData(java.util.Collections.singletonList(productDetail.getData().getDesc()));
        detailAdapter.notifyDataSetChanged();


        // The spec popup exists only from here on, which is why the earlier click handlers check
        // for null; its callback stores the spec and shows the confirm popup again.
        loadServerTypePopup = new LoadServerTypePopupWindow(getContext(), attrsBean -> {
            this.selectedAttrs = attrsBean;
            if (confirmPopup != null) {
                confirmPopup.showWithDetails(view_unuse, selectedDate, selectedAttrs);
            }
        });

        if (productDetail.getData().getAttrs() == null) {
            this.singleSpec = true;
        }
        loadServerTypePopup.setAttrList(productDetail.getData().getAttrs());
        // This replaces the row listener from initListener and, unlike it, leaves the confirm
        // popup open.
        specLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (singleSpec) {
                    ToastUtils.show("该商品为单规格商品");
                    return;
                }
                loadServerTypePopup.show(view_unuse);
            }
        });

        // 支付方式选择要在确认订单之后展示
        payTypePopup = new ChoosePayTypePopupWindow(getContext(), payType -> {
            this.payType = payType;
            if (payType == 3) {
                // 微信支付
                presenter.requestPayment(orderCreate.getData().getId(), "weixinapppay");
            } else {
                // 支付宝支付
                presenter.requestPayment(orderCreate.getData().getId(), "alipay");
            }

        });
    }

    @Override
    public void showOrderError() {
        ToastUtils.show("下单失败");
    }

    @Override
    public void startWeixinPay(Pay pay) {
        // Any other pay type does nothing here; for WeChat the request is filled from the server's
        // pay data, with the fixed package string, and sent to the WeChat app.
        if (payType == 3) {
            PayReq req = new PayReq();
            IWXAPI msgApi = WXAPIFactory.createWXAPI(getContext(), null);
            msgApi.registerApp(pay.getData().getAppid());
            req.appId = pay.getData().getAppid();
            // 商户号
            req.partnerId = pay.getData().getPartnerid();
            req.packageValue = "Sign=WXPay";
            // 预支付交易id
            req.prepayId = pay.getData().getPrepayid();
            req.nonceStr = pay.getData().getNoncestr();
            req.timeStamp = pay.getData().getTimestamp();
            req.sign = pay.getData().getPaySign();
            msgApi.sendReq(req);
        }

    }

    @Override
    public void showPayError() {
        ToastUtils.show("支付失败");
    }

    @Override
    protected void onDestroy() {
        // Disposing stops bus events from reaching the screen after it is destroyed.
        if (busAddressSubscription != null) busAddressSubscription.dispose();
        if (busPaySubscription != null) busPaySubscription.dispose();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // This runs again on each return to the screen, for example from the address list;
        // showDefaultAddress ignores the answer once addressId is set.
        this.presenter.refreshDefaultAddress();
        super.onResume();
    }

    @OnClick({R.id.iv_back, R.id.v_click_back, R.id.lly_go, R.id.btn_login})
    public void onViewClicked(View view) {
        // Each buy press builds a new confirm popup; any exception while building or showing it is
        // printed, and the press then has no further effect.
        switch (view.getId()) {
            case R.id.lly_go:
            case R.id.btn_login:
                MainActivity.requireLogin();
                try {
                    showConfirmSubscribePopup();
                    // 仅单规格商品调用
                    if (singleSpec) {
                        confirmPopup.useSingleSpec();
                        // For a single-spec product the price comes from the header's displayed
                        // text.
                        confirmPopup.setPrice(priceView.getText().toString());
                    }
                    confirmPopup.showWithDetails(view_unuse, selectedDate, selectedAttrs);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.iv_back:
            case R.id.v_click_back:
                finish();
                break;
        }
    }

    @Override
    public void showOrderCreated(OrderCreate orderCreate) {
        // Stored before the pay-type popup opens, because that popup's callback reads the order
        // id.
        this.orderCreate = orderCreate;
        // The order has taken the coupon; a next order goes without it.
        selectedCoupon = null;
        // 选择支付方式
        payTypePopup.show(view_unuse);
    }

    /**
     * 显示底部确认预约Popup
     */
    private void showConfirmSubscribePopup() {
        // Each call replaces the previous popup and its listener.
        confirmPopup = new ConfirmSubscribePopupWindow(getContext(), new ConfirmSubscribePopupWindow.SubscribeListener() {
            @Override
            public void onSpecClick() {
                // 显示选择服务类型Popup
                if (singleSpec) {
                    ToastUtils.show("该商品为单规格商品");
                    return;
                }
                // No spec to pick while the detail has not come.
                if (loadServerTypePopup == null) return;

                // The spec popup's callback shows this popup again through showWithDetails.
                confirmPopup.dismiss();
                loadServerTypePopup.show(view_unuse);
            }

            @Override
            public void onTimeClick() {
                // 选择时间
                confirmPopup.dismiss();
                timePicker.show();
            }

            @Override
            public void onConfirm() {
                // 提交订单
                if (singleSpec) {
                    // The quantity is always 1, and ":00" is appended to the stored time; with no
                    // coupon, -1 is sent.
                    presenter.createOrder(serverId, 1, "", addressId, selectedDate + ":00", selectedCoupon == null ? -1 : selectedCoupon.getCoupon_id());
                } else {
                    presenter.createOrder(serverId, 1, selectedAttrs.key, addressId, selectedDate + ":00", selectedCoupon == null ? -1 : selectedCoupon.getCoupon_id());
                }

            }

            @Override
            public void onAddressClick() {
                // 选择地址
                ServerAddressActivity.open(getContext());
            }
        });

        // This may be null while no address has been loaded or picked.
        confirmPopup.setAddress(defaultAddress);
        // Subscribe mode is on only if showProductDetail set the appointment label; before the
        // detail arrives, the button keeps its layout text.
        confirmPopup.setSubscribeMode(btn_login.getText().equals("立即预约"));

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected int getLayoutId() {
        // Layout inflated for this screen; the ids bound above come from it.
        return R.layout.activity_server_detail;
    }
}
