/*
 * Base for dialog builders that keep an AlertDialog.Builder themed with R.style.MyDialog.
 * Subclasses decide how the dialog is created, how its view is inflated and which window gets
 * configured. createBuilder must run before anything reads builder, because the field starts out
 * null.
 */
package com.allatro.wuye.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.allatro.wuye.R;

public abstract class BaseDialogBuilder {

    /**
     * Public and assigned only by createBuilder, which also returns the same instance.
     */
    public AlertDialog.Builder builder;

    public BaseDialogBuilder() {
    }

    protected AlertDialog.Builder createBuilder(Context context) {
        this.builder = new AlertDialog.Builder(context, R.style.MyDialog);
        return this.builder;
    }

    protected abstract Dialog createDialog(AlertDialog.Builder builder);

    protected abstract View inflateView(@NonNull Context context, @LayoutRes int layoutId);

    protected abstract Window getWindow();
}
