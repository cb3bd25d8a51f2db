/*
 * Shows one notice whose title, time and HTML content arrive as intent extras; start packs the
 * three strings, initView reads them back into fields, and initData puts them on the bound text
 * views.
 */
package com.allatro.wuye.ui.notice;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylenex.architecture.base.BaseActivity;
import com.allatro.wuye.R;

public class NoticeDetailActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;

    private String title;
    private String time;
    private String content;


    /**
     * The extra keys here must match those read in initView, or the fields come back null.
     */
    public static void start(Context context, String title, String time, String content) {
        Intent intent = new Intent(context, NoticeDetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("time", time);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }


    @Override
    protected void initData() {
        tvTitle.setText(title);
        tvTime.setText(time);
        tvContent.setText(Html.fromHtml(content));
    }

    @Override
    protected void initView() {
        title = getIntent().getStringExtra("title");
        time = getIntent().getStringExtra("time");
        content = getIntent().getStringExtra("content");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice_detail;
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
