/*
 * Downloads an APK from apkUrl as soon as the dialog is created, shows percent progress and hands
 * the file to the installer when done. FileDownloader writes to a fixed helper path built with
 * PathConfig and reports through the large-file listener. On completion the dialog looks for an
 * Activity to launch the installer from, falls back to opening apkUrl in a browser, and dismisses
 * itself; on error it shows a toast and dismisses.
 */
package com.ixvodor.live.updateapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.ixvodor.live.R;
import com.ixvodor.live.utils.PathConfig;
import com.ixvodor.live.utils.ToastUtils;

/**
 * 下载直播小助手安装包，完成后打开安装
 */
public class DownloadHelperDialog extends Dialog {

    private final String apkUrl;
    private String apkLocalPath;
    private ProgressBar progressBar;
    private TextView tvProgress;

    public DownloadHelperDialog(Context context, String apkUrl) {
        super(context, R.style.MyDialog);
        this.apkUrl = apkUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_download);
        // Only taps outside are ignored; other cancelling follows the Dialog defaults.
        setCanceledOnTouchOutside(false);
        progressBar = findViewById(R.id.dialogDownloadPb);
        tvProgress = findViewById(R.id.tvProgress);
        ((TextView) findViewById(R.id.tvSpeed)).setText(R.string.guessing_download_helper);
        // The same file name is used each time; setForceReDownload fetches again instead of
        // reusing an earlier copy.
        apkLocalPath = PathConfig.getFilePath(getContext(), "helper") + ".apk";
        FileDownloader.getImpl().create(apkUrl).setPath(apkLocalPath).setForceReDownload(true).setListener(new FileDownloadLargeFileListener() {
            @Override
            protected void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {
            }

            @Override
            protected void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                // Long arithmetic keeps the multiply from overflowing on large files: 50,000,000
                // of 200,000,000 bytes gives 25. An unknown size of 0 or less shows 0.
                int percent = totalBytes > 0 ? (int) (soFarBytes * 100 / totalBytes) : 0;
                progressBar.setProgress(percent);
                tvProgress.setText(percent + "%");
            }

            @Override
            protected void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                progressBar.setProgress(100);
                tvProgress.setText("100%");
                Context context = getContext();
                // Dialog contexts are often wrappers such as a theme wrapper, so base contexts are
                // followed until an Activity appears or the chain ends.
                while (!(context instanceof Activity) && context instanceof ContextWrapper) {
                    context = ((ContextWrapper) context).getBaseContext();
                }
                // getOwnerActivity may be null; then installApk returns false and openUrlInBrowser
                // returns without doing anything.
                Activity activity = context instanceof Activity ? (Activity) context : getOwnerActivity();
                if (!ApkInstallUtils.installApk(activity, apkLocalPath)) {
                    ApkInstallUtils.openUrlInBrowser(activity, apkUrl);
                }
                // Dismissed whether or not the installer was started.
                dismiss();
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                ToastUtils.show(getContext(), "下载出问题了,请稍后再试");
                dismiss();
            }

            @Override
            protected void warn(BaseDownloadTask task) {
            }
        }).start();
    }
}
