/*
 * Full-screen popup with a title, a text field and an OK button, used for two inputs chosen by
 * mode. Mode 1 asks for a numeric amount; any other mode asks for free text. The constructor
 * inflates the layout and binds the annotated views through ButterKnife. showForMode resets and
 * relabels the field, then shows the popup centred on the anchor's window. Tapping lly_parent
 * dismisses the popup, while OK delivers the value to the callback and leaves the popup open.
 */
package com.allatro.wuye.view.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allatro.wuye.R;
import com.allatro.wuye.view.popup.BasePopup;

public class EditValueDialog extends BasePopup {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_value)
    EditText etValue;
    @BindView(R.id.btn_ok)
    Button btnOk;

    private Context context;
    private ValueCallback callback;
    private View anchorView;
    /**
     * Set by showForMode and read by onViewClicked; the default of 0 takes the text branch.
     */
    private int mode;


    public EditValueDialog(Context context, ValueCallback callback, View anchor) {
        super();
        this.context = context;
        this.callback = callback;
        anchorView=anchor;
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_edit_value, null);
        initWithView(context, contentView, 0, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, -1);
        // Fills tvTitle, etValue and btnOk, which stay null until this call; showForMode depends
        // on them.
        ButterKnife.bind(this, contentView);
        this.setAnimationStyle(R.style.mypopwindow_anim_style_sign);
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        this.setBackgroundDrawable(new BitmapDrawable());
        // With clipping turned off, the popup can extend past the screen edges.
        this.setClippingEnabled(false);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void setListeners() {

    }



    public void showForMode(int mode) {
        this.mode = mode;
        if (this.mode == 1) {
            // Clearing the field on each show keeps earlier input from carrying over between uses.
            etValue.setText("");
            tvTitle.setText("尾款金额");
            // A plain number input type with no decimal flag means the keyboard offers digits
            // only.
            etValue.setInputType(InputType.TYPE_CLASS_NUMBER);
            etValue.setHint("输入尾款金额,如填0订单将直接成功");
        } else {
            etValue.setText("");
            tvTitle.setText("拒绝退款");
            etValue.setInputType(InputType.TYPE_CLASS_TEXT);
            etValue.setHint("请输入拒绝退款原因");
        }
        // The text was just cleared, so this places the cursor at position 0.
        etValue.setSelection(etValue.getText().length());
        // anchorView serves only to find the window; Gravity.CENTER with zero offsets centres the
        // popup in it.
        showAtLocation(anchorView, Gravity.CENTER, 0, 0);
    }

    @OnClick({R.id.lly_parent, R.id.btn_ok})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.lly_parent) {
            // Closes the popup without calling the callback.
            dismiss();
            return;
        }
        if (mode == 1) {
            String amountText = etValue.getText().toString();
            // An empty amount is ignored and nothing happens; otherwise the text is parsed, so
            // "250" becomes 250.0.
            if (TextUtils.isEmpty(amountText)) {
                return;
            }
            callback.onAmountEntered(Double.parseDouble(amountText));
        } else {
            // In text mode even an empty string is passed to the callback.
            callback.onTextEntered(etValue.getText().toString());
        }
    }

    public interface ValueCallback {
        void onAmountEntered(double value);

        void onTextEntered(String value);
    }
}
