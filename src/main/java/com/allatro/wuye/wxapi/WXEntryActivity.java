/*
 * WeChat callback activity that reuses the pay entry activity's onCreate, which sets the layout,
 * creates the API and hands it the intent, but replaces onResp. A share result shows a success or
 * failure toast and closes. A successful login authorization posts a Bus event of type 1 carrying
 * the auth code, and the activity closes either way. Responses of any other type, pay results
 * included, are ignored here and the activity stays open.
 */
package com.allatro.wuye.wxapi;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.cylenex.architecture.utils.EventBus;
import com.cylenex.architecture.utils.ToastUtils;
import com.allatro.wuye.bean.usul.Bus;

public class WXEntryActivity extends WXPayEntryActivity implements IWXAPIEventHandler {
    /**
     * Incoming requests are ignored.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {//分享
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                ToastUtils.show("分享成功");
            } else {
                ToastUtils.show("分享失败");
            }
            finish();
        } else if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {//授权登录
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {//同意
                // The cast holds because the type check above matched SendAuth.
                String code = ((SendAuth.Resp) resp).code;

                // Type 1 marks an auth result; whoever listens on the shared EventBus receives the
                // code.
                Bus bus = new Bus();
                bus.setType(1);
                bus.setCode(code);
                EventBus.getInstance().post(bus);
            }
            // Closes whether the user agreed or not.
            finish();
        }
    }
}
