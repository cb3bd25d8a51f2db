/*
 * Shows one advert image and, when it is tapped, opens a mini program in WeChat through the WeChat
 * SDK, or shows a toast if the app is not installed. The image is loaded once, in initData. The
 * fragment is wired to the shop presenter but calls none of its methods.
 */
package com.allatro.wuye.ui.main.shop;

import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.cylenex.architecture.mvp.BaseMvpFragment;
import com.cylenex.architecture.utils.ToastUtils;
import com.allatro.wuye.R;
import com.allatro.wuye.utils.ImageLoader;

public class ListFragment extends BaseMvpFragment<ShopPresenterImpl> implements ShopContract.ShopView {


    @BindView(R.id.iv_pic)
    ImageView ivPic;

    @Override
    protected ShopPresenterImpl createPresenter() {
        return presenter = new ShopPresenterImpl();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    protected void initData() {

        loadAdvertImage();

    }

    @Override
    protected void initView() {


    }


    /**
     * 广告图
     */
    public void loadAdvertImage() {
        // Loads the advert from a fixed remote address straight into ivPic; nothing is cached or
        // configured here.
        ImageLoader.load("https://images.example/asserts/jd.png").into(ivPic);

    }

    @OnClick(R.id.iv_pic)
    public void onViewClicked() {
        // A new API object is built from the app id in string resources on every tap; false is the
        // SDK's signature-check flag.
        IWXAPI wxapi = WXAPIFactory.createWXAPI(getContext(), getString(R.string.wx_app_id), false);
        if (wxapi.isWXAppInstalled()) {
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
            // Targets the released build of the mini program, not a development or preview build.
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
            req.path = "/pages/index/index?parentInviteCode=YOUR_INVITE_CODE";                  //拉起小程序页面的可带参路径
            // Reached only when the app is installed; the query string in the path passes an
            // invite code to the page that opens.
            wxapi.sendReq(req);
        } else {
            ToastUtils.show("微信未安装");
        }
    }
}
