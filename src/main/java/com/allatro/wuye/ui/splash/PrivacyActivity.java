/*
 * Shows the consent text that comes before the app proceeds. Two tappable phrases in it each open
 * a web page in WebActivity, and the agree button starts MainActivity. initView builds the
 * spannable text once: each phrase gets a ClickableSpan and a ForegroundColorSpan over the same
 * character range. The span offsets are fixed character positions in the literal text, so they
 * must change whenever the text changes.
 */
package com.allatro.wuye.ui.splash;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylenex.architecture.base.BaseActivity;
import com.allatro.wuye.R;
import com.allatro.wuye.ui.main.MainActivity;
import com.allatro.wuye.ui.web.WebActivity;

public class PrivacyActivity extends BaseActivity {


    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.btn_bind)
    Button btnAgree;
    @BindView(R.id.cl_show)
    ConstraintLayout clShow;

    public static void start(Context context) {
        context.startActivity(new Intent(context, PrivacyActivity.class));
    }

    @Override
    protected void initView() {
        SpannableString spanText = new SpannableString("在您使用本产品前，您可以通过阅读用户协议和隐私协议；了解我们申请相关权限的情况；以及对您个人隐私的保护措施。如果点击“同意”则视为已经理解并同意以上条款。");
        // Both clickable spans draw their text in colorPrimary with no underline; only the page
        // and title they open differ.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //可以在这里实现点击操作  比如跳转某个网页
                WebActivity.start(PrivacyActivity.this, "https://portal.example/asserts/user-agreement.html", "用户协议");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                //设置文本颜色
                ds.setColor(ContextCompat.getColor(PrivacyActivity.this, R.color.colorPrimary));
                //去掉下划线
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebActivity.start(PrivacyActivity.this, "https://portal.example/asserts/privacy-policy.html", "隐私政策");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                //设置文本颜色
                ds.setColor(ContextCompat.getColor(PrivacyActivity.this, R.color.colorPrimary));
                //去掉下划线
                ds.setUnderlineText(false);
            }
        };
        //设置部分文本可点击
        spanText.setSpan(clickableSpan, 16, 20, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // With the span above, 16 to 20 covers the four characters of the user-agreement phrase
        // and 21 to 25 those of the privacy phrase. The end index is exclusive, so the joining
        // character at index 20 stays plain.
        spanText.setSpan(clickableSpan2, 21, 25, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.c_6AAEF9));
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.c_6AAEF9));
        spanText.setSpan(colorSpan, 16, 20, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spanText.setSpan(colorSpan2, 21, 25, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        tvContent.setText(spanText);
        // Without this movement method the ClickableSpans are drawn but taps on them are never
        // dispatched to onClick.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void initData() {

    }

    /**
     * Agreeing only starts MainActivity; this method does not call finish and stores no consent
     * flag.
     */
    @OnClick(R.id.btn_bind)
    public void onViewClicked() {
        MainActivity.start(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }
}
