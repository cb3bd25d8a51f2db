/*
 * Builder-style wrapper around a Dialog inflated from update_alertdialog, used for both the update
 * prompt and the download progress view. build() must be called first, because it inflates the
 * layout, looks up the views and creates the Dialog that every setter and show() then use. Type 2
 * swaps the image and hides the title area. The close and update buttons run the caller's listener
 * and then dismiss the dialog.
 */
package com.iflytek.update;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class UpdateDialog {
    private Dialog dialog;
    private Context context;
    /**
     * Stays 0 unless passed in; only the value 2 changes the layout, and only when it is set
     * before build().
     */
    private int dialogType;
    private LinearLayout container,titleLayout;
    private ImageView closeButton,imageView;
    private TextView updateButton;
    private TextView versionText,sizeText,contentText;

    public UpdateDialog(Context context){
        this.context = context;
    }

    public UpdateDialog(Context context, int dialogType){
       this.context = context;
       this.dialogType = dialogType;
    }


    public UpdateDialog build(){
        View dialogView = LayoutInflater.from(context).inflate(R.layout.update_alertdialog, null);
         titleLayout = (LinearLayout) dialogView.findViewById(R.id.update_layout);
         versionText = dialogView.findViewById(R.id.update_version);
         sizeText = dialogView.findViewById(R.id.update_size);
         contentText = dialogView.findViewById(R.id.content);
         imageView = dialogView.findViewById(R.id.update_img);
         container = (LinearLayout) dialogView.findViewById(R.id.dialog_group);
         closeButton = (ImageView) dialogView.findViewById(R.id.close_dialog);
         updateButton = (TextView) dialogView.findViewById(R.id.btn_update);
        // 2: download progress dialog
        if (dialogType == 2){
            imageView.setImageResource(R.drawable.update_img2);
            titleLayout.setVisibility(View.GONE);
        }
        dialog = new Dialog(context,R.style.AlertDialogStyle);
        dialog.setContentView(dialogView);
        return this;
    }



    public Boolean isShowing(){
        return dialog.isShowing();
    }

    public UpdateDialog setCancelable(boolean b){
        dialog.setCancelable(b);
        return this;
    }
    public UpdateDialog setCloseListener(final View.OnClickListener listener){
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's listener runs before dismiss, so it still sees the dialog open.
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * Rebuilds the change-log text from empty on each call. A null detail shows the placeholder
     * 内容, and the version and size labels are set only when a change-log list is present.
     */
    public UpdateDialog setContent(VersionInfo.VersionDetail versionDetail){
        contentText.setText("");
      if (versionDetail == null){
          contentText.setText("内容");
      }else {
          if (versionDetail.getChangeLogs() != null){
              for (String str : versionDetail.getChangeLogs()){
                  // Each entry is prefixed with a newline, so ["Fix A", "Add B"] gives "\nFix
                  // A\nAdd B", which starts with a blank line.
                  contentText.setText(contentText.getText().toString() + "\n" + str);
              }
              versionText.setText("最新版本：V" + versionDetail.getVersion());
              sizeText.setText("新版本大小：" +versionDetail.getFileSize());
          }
      }
      return this;
    }


    /**
     * Takes effect only when called before build(), because build() is where the type is read.
     */
    public UpdateDialog setDialogType(int type){
        this.dialogType = type;
        return this;
    }


    public UpdateDialog setUpdateListener(final View.OnClickListener listener){
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public UpdateDialog addView(View view){
        // The added view fills the dialog_group container in both directions.
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        return this;
    }

    public void show(){
        dialog.show();
    }




}
