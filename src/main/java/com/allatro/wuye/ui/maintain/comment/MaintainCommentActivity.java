/*
 * Collects a star score and a text review for either an order or a repair report, and submits them
 * through the presenter. Each start helper puts one id into the intent, under order_id or
 * affair_id. initData reads both ids, with 0 for an absent extra. On submit, affair_id is used
 * whenever it is non-zero, and order_id otherwise. The five star views are kept in layout order so
 * that a star's index gives the score, and showScore redraws all of them from the score field. The
 * view callbacks toast the result, and the screen closes only on success.
 */
package com.allatro.wuye.ui.maintain.comment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.cylenex.architecture.mvp.BaseMvpActivity;
import com.cylenex.architecture.utils.ToastUtils;
import com.allatro.wuye.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Review of a finished order: a score of 1 to 5 stars and a text, then back to the list.
 */
public class MaintainCommentActivity extends BaseMvpActivity<MaintainCommentPresenter> implements MaintainCommentContract.MaintainCommentView {

    EditText etContent;
    /**
     * Filled in initView in the order iv_1 to iv_5. onStarClicked and showScore both depend on
     * that order.
     */
    List<ImageView> stars = new ArrayList<>();

    int orderId;
    int affairId;
    /**
     * Default score, so all five stars start filled, and a submit without touching a star sends 5.
     */
    int score = 5;

    public static void start(Context context, int orderId) {
        Intent intent = new Intent(context, MaintainCommentActivity.class);
        intent.putExtra("order_id", orderId);
        context.startActivity(intent);
    }

    /**
     * Review of a finished repair report instead of an order.
     */
    public static void startForAffair(Context context, int affairId) {
        Intent intent = new Intent(context, MaintainCommentActivity.class);
        intent.putExtra("affair_id", affairId);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        etContent = findViewById(R.id.et_content);
        for (int id : new int[]{R.id.iv_1, R.id.iv_2, R.id.iv_3, R.id.iv_4, R.id.iv_5}) {
            ImageView star = findViewById(id);
            star.setOnClickListener(this::onStarClicked);
            stars.add(star);
        }
        // The two back targets and the submit button share one handler, which switches on the view
        // id.
        for (int id : new int[]{R.id.iv_back, R.id.v_click_back, R.id.btn_login}) {
            findViewById(id).setOnClickListener(this::onViewClicked);
        }
    }

    @Override
    protected void initData() {
        // Each start helper sets only one of the two extras, so the other id stays at the default
        // 0.
        orderId = getIntent().getIntExtra("order_id", 0);
        affairId = getIntent().getIntExtra("affair_id", 0);
        showScore();
    }

    /**
     * Stars whose index is below the score get the filled drawable and the rest get the empty one.
     * For example, score 3 fills iv_1 to iv_3 and empties iv_4 and iv_5.
     */
    private void showScore() {
        for (int i = 0; i < stars.size(); i++) {
            stars.get(i).setImageResource(i < score ? R.drawable.ic_comment_yes : R.drawable.ic_comment_no);
        }
    }

    public void onStarClicked(View view) {
        // indexOf is 0-based, so the third star (index 2) gives score 3 and the fifth gives 5.
        score = stars.indexOf(view) + 1;
        showScore();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // Trimmed first, so a text of only spaces counts as empty and stops the submit
                // with a toast.
                String content = etContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.show("请输入评价内容");
                    return;
                }
                // A non-zero affair id wins, so a screen opened with startForAffair reviews the
                // report. Otherwise the order id is sent, and it is 0 if neither extra was given.
                if (affairId != 0) {
                    presenter.comment("affair_id", affairId, content, score);
                } else {
                    presenter.comment("order_id", orderId, content, score);
                }
                break;
            case R.id.iv_back:
            case R.id.v_click_back:
                finish();
                break;
        }
    }

    @Override
    public void onCommentSucceeded() {
        ToastUtils.show("评价成功");
        finish();
    }

    /**
     * Falls back to a fixed message when the error text is null or empty. The screen stays open,
     * so the review can be sent again.
     */
    @Override
    public void onCommentFailed(String msg) {
        ToastUtils.show(TextUtils.isEmpty(msg) ? "评价失败" : msg);
    }

    @Override
    protected MaintainCommentPresenter createPresenter() {
        return new MaintainCommentPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_maintain_comment;
    }
}
