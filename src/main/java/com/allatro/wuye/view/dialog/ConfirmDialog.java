/*
 * Builds a two-button confirmation dialog on a themed AlertDialog. The constructor creates only
 * the builder. setupDefaultLayout or setupAlternateLayout must be called next: they inflate the
 * view, create the dialog and its window, and look up the views that every other setter and show
 * dereference. Chained setters then adjust style, text and cancelability. Button clicks reach the
 * listener through onClick, with the dialog passed along. The listener decides whether to dismiss,
 * because onClick never does.
 */
package com.allatro.wuye.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.qx.pv.lib.utils.DisplayUtils;
import com.allatro.wuye.R;

public class ConfirmDialog extends BaseDialogBuilder implements View.OnClickListener {
    private Context context;
    /**
     * This and every field below it stays null until one of the setup methods runs.
     */
    private View contentView;
    private Dialog dialog;
    private Window window;
    private ConfirmDialogListener listener;
    private LinearLayout dialogLayout;
    private TextView titleView;
    private TextView messageView;
    private TextView cancelView;
    private TextView confirmView;

    public ConfirmDialog(Context context) {
        this.context = context;
        // Creating the builder here means it exists before either setup method calls setView on
        // it.
        super.createBuilder(this.context);
    }

    @Override
    protected Dialog createDialog(AlertDialog.Builder builder) {
        return builder.create();
    }

    @Override
    protected View inflateView(@NonNull Context context, @LayoutRes int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    @Override
    protected Window getWindow() {
        return this.dialog.getWindow();
    }

    public ConfirmDialog setupDefaultLayout() {
        this.contentView = this.inflateView(this.context, R.layout.dialog_default);
        // setView has to come before createDialog, because builder.create uses the view set at
        // that moment.
        this.builder.setView(this.contentView);
        this.dialog = this.createDialog(this.builder);
        this.window = this.getWindow();
        // getWindow is valid only from this point, since it reads the dialog that was just
        // created.
        this.window.setWindowAnimations(R.style.AnimFadeOut);
        this.dialogLayout = this.contentView.findViewById(R.id.lly_dialog);
        this.titleView = this.contentView.findViewById(R.id.tv_title);
        this.messageView = this.contentView.findViewById(R.id.tv_content2);
        // tv_chanle acts as the left (cancel) button and tv_delete as the right (confirm) button,
        // matching the cases in onClick.
        this.cancelView = this.contentView.findViewById(R.id.tv_chanle);
        this.confirmView = this.contentView.findViewById(R.id.tv_delete);
        this.cancelView.setOnClickListener(this);
        this.confirmView.setOnClickListener(this);
        // Default label texts, which setContent replaces only when it is given non-empty strings.
        this.cancelView.setText("取消");
        this.confirmView.setText("确定");
        // Sets a fixed size of 120dp high and 234dp wide; y is raw pixels, so the 90 px vertical
        // offset from centre is a different physical distance on each screen density.
        WindowManager.LayoutParams p = this.window.getAttributes();
        p.height = DisplayUtils.dp2px(context,120);
        p.width = DisplayUtils.dp2px(context,234);
        p.alpha = 1.0f;
        p.y = 90;
        this.window.setGravity(Gravity.CENTER);
        this.window.setAttributes(p);
        return this;
    }

    public ConfirmDialog setupAlternateLayout() {
        // Same steps as setupDefaultLayout but with no size or position override, so the window
        // keeps the theme's sizing; dialog_default2 must contain the same ids, because each lookup
        // is dereferenced right away.
        this.contentView = this.inflateView(this.context, R.layout.dialog_default2);
        this.builder.setView(this.contentView);
        this.dialog = this.createDialog(this.builder);
        this.window = this.getWindow();
        this.window.setWindowAnimations(R.style.AnimFadeOut);
        this.dialogLayout = this.contentView.findViewById(R.id.lly_dialog);
        this.titleView = this.contentView.findViewById(R.id.tv_title);
        this.messageView = this.contentView.findViewById(R.id.tv_content2);
        this.cancelView = this.contentView.findViewById(R.id.tv_chanle);
        this.confirmView = this.contentView.findViewById(R.id.tv_delete);
        this.cancelView.setOnClickListener(this);
        this.confirmView.setOnClickListener(this);
        this.cancelView.setText("取消");
        this.confirmView.setText("确定");
        return this;
    }

    /**
     * Only profiles 0 and 1 change anything; both use white text on the same background. Any
     * other value returns with the layout untouched.
     */
    public ConfirmDialog setStyle(int profile) {
        // Needs a setup method to have run first, because it reads dialogLayout, messageView,
        // titleView and window.
        LinearLayout.LayoutParams layoutParams;
        if(profile == 0) {
            this.dialogLayout.setBackgroundResource(R.drawable.btn_frame_3a3934_16);
            this.messageView.setTextColor(Color.WHITE);
            this.titleView.setTextSize(15.0f);
            this.titleView.setTextColor(Color.WHITE);
            this.confirmView.setTextColor(Color.WHITE);
            this.cancelView.setTextColor(Color.WHITE);
            // The cast requires dialogLayout's parent to be a LinearLayout; any other parent type
            // throws ClassCastException.
            layoutParams = (LinearLayout.LayoutParams)this.dialogLayout.getLayoutParams();
            layoutParams.width = DisplayUtils.dp2px(this.context,200);
            this.dialogLayout.setLayoutParams(layoutParams);
            Display d = ((WindowManager)this.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            WindowManager.LayoutParams p = this.window.getAttributes();
            p.alpha = 1.0f;
            p.y = 90;
            // x is a quarter of the width left beside the layout, halved: a 1080 px display with
            // 200dp = 600 px at density 3 gives (1080 - 600) / 8 = 60 px.
            p.x = (d.getWidth() - layoutParams.width)/8;
            this.window.setGravity(Gravity.CENTER);
            this.window.setAttributes(p);
        } else if(profile == 1) {
            this.dialogLayout.setBackgroundResource(R.drawable.btn_frame_3a3934_16);
            this.messageView.setTextColor(Color.WHITE);
            this.messageView.setTextSize(14.0f);
            this.titleView.setTextSize(14.0f);
            this.titleView.setTextColor(Color.WHITE);
            this.confirmView.setTextColor(Color.WHITE);
            this.cancelView.setTextColor(Color.WHITE);
            layoutParams = (LinearLayout.LayoutParams)this.dialogLayout.getLayoutParams();
            layoutParams.width = DisplayUtils.dp2px(this.context,200);
            this.dialogLayout.setLayoutParams(layoutParams);
            Display d = ((WindowManager)this.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            WindowManager.LayoutParams p = this.window.getAttributes();
            p.alpha = 1.0f;
            p.y = 90;
            p.x = (d.getWidth() - layoutParams.width)/8;
            this.window.setGravity(Gravity.CENTER);
            this.window.setAttributes(p);
        }

        return this;
    }

    public ConfirmDialog setCancelable(boolean cancelable) {
        // The dialog is null until a setup method runs, so calling this earlier throws.
        this.dialog.setCancelable(cancelable);
        return this;
    }

    public ConfirmDialog setButtonListener(ConfirmDialogListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Callers must handle the declared Exception; the dialog exists only after setup.
     */
    public ConfirmDialog show() throws Exception {
        this.dialog.show();
        return this;
    }

    public ConfirmDialog hideTitleAndContent(int code) {
        // The null checks make this do nothing when called before setup.
        if(this.titleView != null) {
            this.titleView.setVisibility(View.GONE);
        }

        if(this.messageView != null) {
            this.messageView.setVisibility(View.GONE);
        }

        return this;
    }

    /**
     * A null or empty title or message hides that view; a null or empty button label keeps the
     * current one. For example, setContent(null, "msg", "", "OK") hides the title, shows msg,
     * keeps the default cancel text and sets confirm to OK.
     */
    public ConfirmDialog setContent(String title, String message, String cancel, String confirm) {
        if(this.titleView != null && !TextUtils.isEmpty(title)) {
            this.titleView.setVisibility(View.VISIBLE);
            this.titleView.setText(title);
        } else if(this.titleView != null) {
            this.titleView.setVisibility(View.GONE);
        }

        if(this.messageView != null && !TextUtils.isEmpty(message)) {
            this.messageView.setVisibility(View.VISIBLE);
            this.messageView.setText(message);
        } else if(this.messageView != null) {
            this.messageView.setVisibility(View.GONE);
        }

        if(this.cancelView != null && !TextUtils.isEmpty(cancel)) {
            this.cancelView.setText(cancel);
        }

        if(this.confirmView != null && !TextUtils.isEmpty(confirm)) {
            this.confirmView.setText(confirm);
        }

        return this;
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view match no case and are ignored.
        switch (v.getId()) {
            case R.id.tv_chanle:
                if(this.listener != null) {
                    // Only the listener is notified; the dialog stays open unless the listener
                    // dismisses it.
                    this.listener.onLeftClick(this.dialog);
                }
                break;
            case R.id.tv_delete:
                if(this.listener != null) {
                    this.listener.onRightClick(this.dialog);
                }
                break;
        }

    }

    /**
     * Left is the cancel view and right is the confirm view.
     */
    public interface ConfirmDialogListener {
        void onLeftClick(Dialog dialog);

        void onRightClick(Dialog dialog);
    }
}
