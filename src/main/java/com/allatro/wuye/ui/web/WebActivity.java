/*
 * Shows a page in an in-app WebView under a title bar. start puts the url and the title into the
 * intent. initView sets the title text, wires the back arrow to finish and loads the url. It
 * reuses the news detail layout, which holds the title text, the back arrow and the WebView.
 */
package com.allatro.wuye.ui.web;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.cylenex.architecture.base.BaseActivity;
import com.allatro.wuye.R;

/**
 * A web page with its title: agreements, privacy policy and other links.
 */
public class WebActivity extends BaseActivity {

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_detail;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_main_center_text)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        WebView webView = findViewById(R.id.wb);
        // With a WebViewClient set, links clicked in the page load in this WebView instead of
        // being handed to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
