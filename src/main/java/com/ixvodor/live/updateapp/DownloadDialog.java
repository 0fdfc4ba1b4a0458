/*
 * Shows a progress dialog that downloads the new APK named in shared preferences and then tries to
 * install it. Showing the dialog is what starts the download, because onCreate sizes the window,
 * binds views and calls downloadApk. The FileDownloader listener writes progress into three views,
 * calls installAPK on completion and shows a toast on error. Both completion and error end by
 * dismissing the dialog. installAPK opens the stored download URL in a browser when installation
 * does not start.
 */
package com.ixvodor.live.updateapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.jasonutil.util.MySharedPreferences;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.ixvodor.live.R;
import com.ixvodor.live.utils.PathConfig;
import com.ixvodor.live.utils.ToastUtils;

import java.io.File;

/**
 * 应用更新下载对话框
 */
public class DownloadDialog extends Dialog {
    /**
     * The listener writes to these three views only when all of them are non-null.
     */
    ProgressBar dialogDownloadPb;
    TextView tvProgress;
    TextView tvSpeed;

    public static final String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "wzzb" + File.separator;
    private Activity activity;
    private String apkLocalPath;

    public DownloadDialog(Context context) {
        super(context, R.style.MyDialog);
        // The context must be an Activity, or this cast throws. The activity is needed for the
        // display metrics in onCreate and for toasts and installation.
        this.activity = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        setContentView(R.layout.dialog_download);
        // The user cannot cancel the dialog, so only completion or an error closes it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The width is 72% of the screen width: a 1080 px screen gives (int) 777.6 = 777 px. The
        // height follows the content.
        attributes.width = (int) (metrics.widthPixels * 0.72);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);

        ButterKnife.inject(this);

        //下载
        String apkUrl = MySharedPreferences.getInstance().getString("apk_url");
        String versionName = MySharedPreferences.getInstance().getString("version_name");
        downloadApk(apkUrl, versionName);
    }

    private void downloadApk(String apkUrl, String versionName) {
        // The name is the path from PathConfig plus "_" + version name + ".apk". UpdateAppUtils
        // checks this same name to offer a local install.
        apkLocalPath = PathConfig.getFilePath(activity, "wzzb") + "_" + versionName + ".apk";
        // setForceReDownload(true) fetches the file again even if a file already exists at this
        // path.
        FileDownloader.getImpl().create(apkUrl).setPath(apkLocalPath).setForceReDownload(true).setListener(new FileDownloadLargeFileListener() {
            @Override
            protected void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {
            }

            @Override
            protected void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                if (dialogDownloadPb != null && tvProgress != null && tvSpeed != null) {
                    // The percentage is computed as a double and truncated, so 5,242,880 of
                    // 10,485,760 bytes gives 50. tvSpeed shows downloaded and total kilobytes,
                    // such as 5120/10240k.
                    dialogDownloadPb.setProgress((int) (soFarBytes * 100.00 / totalBytes));
                    tvProgress.setText((int) (soFarBytes * 100.00 / totalBytes) + "%");
                    tvSpeed.setText(soFarBytes / 1024 + "/" + totalBytes / 1024 + "k");
                }
            }

            @Override
            protected void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                if (dialogDownloadPb != null && tvProgress != null && tvSpeed != null) {
                    dialogDownloadPb.setProgress(100);
                    tvProgress.setText("100%");
                    tvSpeed.setText(task.getLargeFileTotalBytes() / 1024 + "/" + task.getLargeFileTotalBytes() / 1024 + "k");
                }

                installAPK();
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                // Errors are sorted by the exception's class name into three cases: host lookup
                // failure, lack of storage space, or anything else. Each case gets its own toast.
                if (e.getClass().getName().contains("java.net.UnknownHostException")) {
                    ToastUtils.show(activity, "网络异常，请稍后再试");
                } else if (e.getClass().getName().contains("FileDownloadOutOfSpaceException")) {
                    ToastUtils.show(activity, "下载空间不足");
                } else {
                    ToastUtils.show(activity, "下载出问题了,请从官网重新下载");
                }
                // Dismissing here is the only exit after a failure, because the dialog cannot be
                // cancelled.
                dismiss();
            }

            @Override
            protected void warn(BaseDownloadTask task) {
            }
        }).start();
    }
    /**
     * 安装APK 文件
     */
    private void installAPK() {
        // If the installer cannot be started, the stored apk_url is opened in a browser instead.
        // The dialog is dismissed in either case.
        boolean result = ApkInstallUtils.installApk(activity,apkLocalPath);
        if(!result){
            String apkUrl = MySharedPreferences.getInstance().getString("apk_url");
            ApkInstallUtils.openUrlInBrowser(activity, apkUrl);
        }
        dismiss();
    }

}
