/*
 * Popup that asks the user to confirm or cancel, built on BasePopup. The constructor inflates the
 * layout, sets up the popup through initWithView and wires both buttons. Each button calls the
 * listener first and then dismisses the popup, so the listener's work runs while the popup is
 * still showing. Touches outside the content, or the back key, can also close it, and then neither
 * listener method is called.
 */
package com.allatro.wuye.view.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allatro.wuye.R;
import com.allatro.wuye.view.popup.BasePopup;

public class DeleteDialog extends BasePopup {
    private Context context;
    private DeleteDialogListener listener;

    public DeleteDialog(Context context, DeleteDialogListener listener) {
        super();
        this.context = context;
        this.listener=listener;
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_delete, null);
        // Both dimensions are MATCH_PARENT, so the popup fills the available area instead of
        // wrapping its content.
        initWithView(context, contentView, 0, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, -1);
        ButterKnife.bind(this, contentView);
        TextView tvConfirm=contentView.findViewById(R.id.tv_confirm);
        TextView tvCancel=contentView.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The constructor's listener is called without a null check, so it must not be
                // null.
                listener.onCancel();
                dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onConfirm();
                dismiss();
            }
        });
        this.setAnimationStyle(R.style.mypopwindow_anim_style_sign);
        // Outside-touchable and focusable, together with the non-null background set below, let
        // outside taps and the back key dismiss the popup.
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        this.setBackgroundDrawable(new BitmapDrawable());

        // Consume touches on the content so they do not reach views underneath.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
    }

    @Override
    public void initViews() {

    }

    @Override
    public void setListeners() {
        this.setOnDismissListener(new PopupWindow.OnDismissListener() {


            @Override
            public void onDismiss() {

            }
        });
    }

    public void showAnchoredTo(View anchor) {
        // Shows the popup against the anchor with zero offsets and centre gravity; its
        // match-parent size decides how much area it covers.
        showAsDropDown(anchor, 0, 0, Gravity.CENTER);

    }
    public interface DeleteDialogListener {
        void onCancel();

        void onConfirm();
    }
}
