/*
 * A bottom share sheet that posts a web link card through the Umeng share SDK and reports results
 * to the UMShareListener given at construction. The constructor initialises ShareSetup and hides
 * every target row except the WeChat friend row. showShare builds the UMWeb card and shows the
 * sheet. onViewClicked, bound by ButterKnife's @OnClick, either sends webMedia to the tapped
 * target or closes the sheet. The share rows depend on showShare having built webMedia first.
 */
package com.allatro.wuye.view.popup;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.iflytek.library.share.ShareSetup;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.cylenex.architecture.utils.ToastUtils;
import com.allatro.wuye.R;
import com.allatro.wuye.utils.AppUtils;

public class VMShareDialog extends BasePopup {
    private Context context;

    @BindView(R.id.iv_down)
    ImageView ivDown;
    @BindView(R.id.lly_qq)
    LinearLayout llyQq;
    @BindView(R.id.lly_wechat)
    LinearLayout llyWechat;
    @BindView(R.id.lly_pyq)
    LinearLayout llyPyq;
    @BindView(R.id.lly_weibo)
    LinearLayout llyWeibo;
    @BindView(R.id.lly_kuaishou)
    LinearLayout llyKuaishou;
    @BindView(R.id.lly_tiktok)
    LinearLayout llyTiktok;
    @BindView(R.id.lly_parent)
    LinearLayout llyParent;

    @BindView(R.id.tv_text)
    TextView tvText;

    public VMShareDialog(Context context, UMShareListener listener) {
        this.context = context;
        this.listener = listener;

        // Initialises the share library with this context before the sheet is built, and each new
        // dialog repeats the call.
        ShareSetup.init(context);

        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_share_video, null);
        initWithView(context, contentView, 0, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, -1);
        ButterKnife.bind(this, contentView);
        setAnimationStyle(R.style.mypopwindow_anim_style_ver);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(null);

        // Returning true consumes touches that reach the root view itself, so they go no further.
        // Child rows still receive their own taps first.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        //只保留微信好友入口
        llyPyq.setVisibility(View.INVISIBLE);
        // These rows are hidden with INVISIBLE, not GONE, so they keep their slots and the friend
        // row stays in place. Invisible views also receive no taps.
        llyQq.setVisibility(View.INVISIBLE);
        llyWeibo.setVisibility(View.INVISIBLE);
        llyTiktok.setVisibility(View.INVISIBLE);
        llyKuaishou.setVisibility(View.INVISIBLE);
    }


    @Override
    public void initViews() {
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });

    }

    @Override
    public void setListeners() {

    }

    String shareUrl = "";
    String shareText = "";
    UMShareListener listener;
    UMWeb webMedia;

    /**
     * An empty or null shareUrl falls back to a fixed default, so UMWeb always gets a non-empty
     * link. Each call rebuilds webMedia, replacing the previous card.
     */
    public void showShare(Activity activity, View parent, String shareUrl) {
        this.shareUrl = shareUrl;
        if (TextUtils.isEmpty(shareUrl)) {
            this.shareUrl = "http://www.bejson.com/jsonviewernew/";
        }

        shareText = "安家社区分享";

        webMedia = new UMWeb(this.shareUrl);
        webMedia.setTitle("安家社区");
        webMedia.setDescription(shareText);
        // The thumbnail is a fixed remote image loaded for the activity passed in, not for the
        // constructor's context.
        webMedia.setThumb(new UMImage(activity, "http://media.example/wap/theme/default/images/logo.png"));
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    @OnClick({R.id.iv_down, R.id.lly_qq, R.id.lly_wechat, R.id.lly_pyq
            , R.id.lly_weibo, R.id.lly_parent, R.id.lly_kuaishou
            , R.id.lly_tiktok})
    public void onViewClicked(View view) {
        // The cases for hidden rows run only if something restores their visibility.
        switch (view.getId()) {
            case R.id.iv_down:
                dismiss();
                break;
            case R.id.lly_qq:
            case R.id.lly_weibo:
            case R.id.lly_kuaishou:
            case R.id.lly_tiktok:
                ToastUtils.show("暂无账号支持");
                dismiss();
                break;
            case R.id.lly_wechat:
                // Shares webMedia (the link) to a WeChat friend and leaves the sheet open.
                AppUtils.shareToWechat(context, webMedia, listener);
                break;
            case R.id.lly_pyq:
                // Casts context to Activity, so this path needs the dialog to be built with an
                // Activity. This row also sends shareText as the message.
                new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(listener)
                        .withMedia(webMedia)
                        .withText(shareText)//分享内容
                        .share();
                break;
            // A tap on the root container closes the sheet, just like iv_down.
            case R.id.lly_parent:
                dismiss();
                break;
        }
    }
}
