/*
 * Drives the in-app update flow on one process-wide instance. checkUpdate asks UpdateChecker for
 * the latest version, and showUpdateDialog offers it; accepting opens a progress dialog that
 * downloads the APK and launches the system installer. The shared updating flag makes checkUpdate
 * do nothing while a dialog from this flow is open. The activity stored by checkUpdate is used for
 * the dialogs, for finishing and for starting the installer, so checkUpdate must run first.
 */
package com.iflytek.update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.cylenex.architecture.utils.FileManager;
import com.cylenex.architecture.utils.Logger;
import com.cylenex.architecture.utils.ToastUtils;
import com.cylenex.architecture.utils.Utils;

import java.io.File;

import okhttp3.Call;

public class UpdateManager {
    private Activity activity;
    private io.reactivex.disposables.Disposable disposable;
    private ProgressBar progressBar;
    private TextView progressText;
    /**
     * True while a prompt or progress dialog is open; closing either dialog, accepting the prompt
     * or a failed download sets it back to false.
     */
    private boolean updating = false;
    /**
     * Base name of the downloaded file; ".apk" is appended both for the download and for the
     * install URI.
     */
    private String apkName = "kuaixun";

    /**
     * The holder class defers creation until getInstance is first called, and class initialisation
     * yields a single instance even when the first calls are concurrent.
     */
    private static class SingletonHolder {
        private static UpdateManager INSTANCE = new UpdateManager();
    }

    public static UpdateManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private UpdateManager() {
    }

    /**
     * Drops the stored activity and disposes disposable if one is set; checkUpdate must be called
     * again before another dialog can be shown.
     */
    public void release() {
        activity = null;
        if (disposable != null){
            disposable.dispose();
        }
    }


    public void checkUpdate(Activity activity) {
        this.activity = activity;
        if (!updating) {
            UpdateChecker.getInstance().checkVersion(new ResultCallback<VersionInfo>() {
                @Override
                public void onResult(VersionInfo versionInfo) {
                    if (versionInfo != null) {
                        // The server marks success with code 1; any other code only shows its
                        // message as a toast.
                        if (versionInfo.getCode() != 1) {
                            ToastUtils.showMessage(versionInfo.getMessage());
                        } else {
                            if (versionInfo.getData() != null) {
                                if (!TextUtils.isEmpty(versionInfo.getData().getVersion())) {
                                    // forceUpdate is passed on as the dialog type: with 1, closing
                                    // either dialog finishes the activity, and any other value
                                    // just closes the dialog. Null data or an empty version shows
                                    // nothing.
                                    showUpdateDialog(versionInfo.getData(), versionInfo.getData().getForceUpdate());
                                }
                            }
                        }
                    }
                }

                @Override
                public void onError(FaceError error) {
                    Logger.log("TAG", "更新请求失败");
                }
            });
        }
    }

    private void showUpdateDialog(final VersionInfo.VersionDetail versionDetail, final int dialogType) {
        // 1: update prompt dialog
        UpdateDialog dialog = new UpdateDialog(this.activity, 1)
                .build()
                .setCancelable(false)
                .setContent(versionDetail)
                .setCloseListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updating = false;
                        if (dialogType == 1){
                            ToastUtils.show("程序已关闭...");
                            activity.finish();
                        }
                    }
                });
        dialog.setUpdateListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updating = false;
                showProgressDialog(dialogType,versionDetail.getDownloadUrl());
            }
        });

        dialog.show();
        // Set after show, so a repeated checkUpdate is ignored while this prompt is open.
        updating = true;
    }

    private void showProgressDialog(final int dialogType,String url) {
        // 2: download progress dialog
        UpdateDialog progressDialog = new UpdateDialog(this.activity, 2)
                .build()
                .setCancelable(false)
                .setCloseListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updating = false;
                        if (dialogType == 1){
                            ToastUtils.show("升级失败,程序已关闭...");
                            activity.finish();
                        }
                        if (disposable != null){
                            disposable.dispose();
                        }
                    }
                });
        // update_progress supplies the bar and the percentage text that the download callback
        // updates.
        View dialogView = LayoutInflater.from(this.activity).inflate(R.layout.update_progress, null);
        progressBar = (ProgressBar) dialogView.findViewById(R.id.progress);
        progressText = (TextView) dialogView.findViewById(R.id.progress_count);
        progressDialog.addView(dialogView);
        progressDialog.show();

        updating = true;

        // The download starts only after progressBar and progressText are bound, so progress
        // updates find both views ready.
        downloadApk(url);
    }

    /**
     * The callback object is given FileManager's download directory and the file name apkName +
     * ".apk", that is kuaixun.apk. Its three overridden methods update the progress views, show
     * the failure text and install the APK.
     */
    private void downloadApk(String url){
        e.h.a.a.b_2.d().
                h(url).
                d().
                e(new e.h.a.a.e.c_2(FileManager.getInstance().getFileDownloadDir(), apkName + ".apk") {
                    @Override
                    public void a(float progress, long total, int id) {
                        // Scales progress by 100 and truncates: 0.456 shows 45%, and only a
                        // progress of 1.0 reaches 100.
                        int i = (int) (progress * 100);
                        progressBar.setProgress(i);
                        progressText.setText(i+"%");
                    }

                    @Override
                    public void d(Call call, Exception e, int id) {
                        // Clears updating, so a later checkUpdate runs again and the completion
                        // method will not install; the dialog stays open and shows the failure
                        // text.
                        updating = false;
                        progressText.setText("下载失败");
                    }

                    @Override
                    public void e(File response, int id) {
                        response.toString();
                        // updating is false once the user has closed the progress dialog.
                        if (updating && progressBar.getProgress() == progressBar.getMax()){
                            // Installs only while updating is still true and the bar is at its
                            // max; ProgressBar's default max is 100, which only a progress of 1.0
                            // produces.
                            Intent intent=new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            if(Build.VERSION.SDK_INT>=24) {
                                Uri uri = FileProvider.getUriForFile(activity,
                                        Utils.getContext().getPackageName() + ".authority.fileprovider", new File(FileManager.getInstance().getFileDownloadDir()
                                        +apkName+".apk"));
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                            }else {
                                intent.setDataAndType(Uri.fromFile(new File(FileManager.getInstance().getFileDownloadDir()
                                        +apkName+".apk")), "application/vnd.android.package-archive");
                            }
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(intent);
                        }
                    }
                });
    }


}
