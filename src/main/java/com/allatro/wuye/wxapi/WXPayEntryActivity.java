/*
 * Activity that the WeChat SDK calls back into. onCreate builds the result screen, creates the API
 * from the app id in resources and hands it the launching intent. onNewIntent does the same for
 * later intents. handleIntent passes the result to onResp. For pay results, onResp shows the
 * result views: success posts a Bus event of type 2 with an empty code, while error codes -1 and
 * -2 show a failure screen and a toast.
 */
package com.allatro.wuye.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.cylenex.architecture.utils.EventBus;
import com.cylenex.architecture.utils.Logger;
import com.cylenex.architecture.utils.ToastUtils;
import com.allatro.wuye.R;
import com.allatro.wuye.bean.usul.Bus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Tag for the log line in onResp.
     */
    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    /**
     * Result views that onResp fills in and makes visible.
     */
    private ImageView resultImage;
    private TextView resultText;
    private TextView resultButton;

    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxpay_result);

        // Looked up before handleIntent, which can call onResp, and onResp uses these views.
        resultImage = (ImageView) findViewById(R.id.wxpay_img);
        resultText = (TextView) findViewById(R.id.wxpay_text);
        resultButton = (TextView) findViewById(R.id.wxpay_btn);
        // The button only closes the activity.
        resultButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Created once here; onNewIntent depends on this instance already existing.
        wxApi = WXAPIFactory.createWXAPI(this, getString(R.string.wx_app_id));

        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return the newest one.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Logger.d(TAG, "onPayFinish, errCode = " + resp.errCode);

        // Results of other types are only logged.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            resultImage.setVisibility(View.VISIBLE);
            resultText.setVisibility(View.VISIBLE);
            resultButton.setVisibility(View.VISIBLE);
            switch (resp.errCode) {
                // On success the event is posted, but the image and text are not changed, so the
                // visible views keep whatever the layout gives them.
                case 0:
                    Bus bus = new Bus();
                    bus.setType(2);
                    bus.setCode("");
                    EventBus.getInstance().post(bus);
                    break;
                // -1 and -2 show the same failure screen and differ only in the toast; any other
                // code leaves the views at their layout defaults with no toast.
                case -1:
                    resultImage.setImageResource(R.drawable.wxpay_img2);
                    resultText.setText("支付失败！");
                    resultButton.setText("返回");
                    ToastUtils.show("支付失败");
                    break;
                case -2:
                    resultImage.setImageResource(R.drawable.wxpay_img2);
                    resultText.setText("支付失败！");
                    resultButton.setText("返回");
                    ToastUtils.show("支付取消");
                    break;
            }
        }
    }
}
