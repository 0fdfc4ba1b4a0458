/*
 * Prompts for an app update using the version name and description stored in preferences. On
 * confirmation it downloads the APK through the system DownloadManager. The force flag read at
 * construction decides whether the dialog can be dismissed and whether the two reminder options
 * appear, and isAbout replaces them with a close button. After storage permission is granted,
 * downloadApk queues the request and registers a completion receiver on the activity, and the
 * dialog closes. The receiver outlives the dialog, installs the APK or falls back to the browser,
 * and then unregisters itself.
 */
package com.ixvodor.live.updateapp;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.jasonutil.permission.AuthorizationCheck;
import com.example.jasonutil.permission.PermissionCallback;
import com.example.jasonutil.permission.Rigger;
import com.example.jasonutil.util.MySharedPreferences;
import com.ixvodor.live.R;
import com.ixvodor.live.ui.activity.MainActivity;
import com.ixvodor.live.utils.PathConfig;
import com.ixvodor.live.utils.ToastUtils;

import java.util.HashMap;

/**
 * 提示应用更新对话框
 */
public class UpdateDialog extends Dialog {
    TextView updatedVersion;
    TextView noMoreRemind;
    TextView nextRemind;
    TextView updatedContent;
    TextView btnUpdated;
    ImageView btnClose;

    private Activity activity;
    private boolean isforceUpdate;//是否强制更新
    /**
     * This value is read once in the constructor, and onCreate turns it into isforceUpdate.
     */
    private String apk_forceUpdate;//是否强制更新字段值
    private boolean isAbout = false;

    private DownloadManager downloadManager;
    /**
     * This is the id returned by enqueue. Completion broadcasts arrive for every download, so the
     * receiver uses this id to pick out this one.
     */
    private long downloadId;
    private String apkLocalPath;
    private String apkDownloadUrl;
    private String versionStr;

    public UpdateDialog(Context context, boolean isAbout) {
        super(context, R.style.MyDialog);
        this.activity = (Activity) context;
        this.isAbout = isAbout;
        apk_forceUpdate = MySharedPreferences.getInstance().getString("apk_is_force_update");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);
        // Any value other than "1" makes the update forced: Back, an outside tap and the reminder
        // buttons are all disabled.
        isforceUpdate = "1".equals(apk_forceUpdate) ? false : true;
        setCanceledOnTouchOutside(isforceUpdate ? false : true);
        setCancelable(isforceUpdate ? false : true);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        attributes.width = (int) (dm.widthPixels * 0.72);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        ButterKnife.inject(this);

        initData();
    }

    private void initData() {
        //设置内容textView滚动后
        updatedContent.setMovementMethod(ScrollingMovementMethod.getInstance());

        if (isforceUpdate) {
            btnClose.setVisibility(View.GONE);
            nextRemind.setVisibility(View.GONE);
            noMoreRemind.setVisibility(View.GONE);
        } else {
            // The close button is hidden in both branches, and only the isAbout block below shows
            // it.
            btnClose.setVisibility(View.GONE);
            nextRemind.setVisibility(View.VISIBLE);
            noMoreRemind.setVisibility(View.VISIBLE);
        }

        versionStr = MySharedPreferences.getInstance().getString("version_name");
        String apkDesc = MySharedPreferences.getInstance().getString("apk_des");
        if (!TextUtils.isEmpty(versionStr)) {
            updatedVersion.setText("发现新版本" + versionStr);
        }

        if (!TextUtils.isEmpty(apkDesc)) {
            updatedContent.setText(apkDesc);
        }

        // This block runs last, so it overrides the visibility set by the force flag, even for a
        // forced update.
        if (isAbout) {//点击关于设置，点击更新
            nextRemind.setVisibility(View.GONE);
            noMoreRemind.setVisibility(View.GONE);
            btnClose.setVisibility(View.VISIBLE);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_updated:
                toDownload();
                break;
            case R.id.nextRemind:
                dismiss();
                break;
            case R.id.noMoreRemind:
                // Once this version name is stored, UpdateAppUtils skips automatic prompts until
                // the server reports a different version name.
                MySharedPreferences.getInstance().setString("remind_version_name", versionStr);
                dismiss();
                break;
            case R.id.btn_close:
                // When isAbout is false, closing also runs MainActivity's follow-up check.
                if (!isAbout)
                    hongLuckInterNet(activity);
                dismiss();
                break;
            default:

                break;
        }
    }

    /**
     * 不需要更新后，检测是否有红包雨
     *
     * @param activity
     */
    private void hongLuckInterNet(Activity activity) {
        MainActivity mainActivity = (MainActivity) activity;
        if (mainActivity != null) {
            mainActivity.luckGogooo();
        }
    }

    private void toDownload() {
        Rigger.on(activity).isShowDialog(true).permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE).start(new PermissionCallback() {
            @Override
            public void onGranted() {
                downloadApk();
                // The dialog is dismissed only after permission is granted, so a denial leaves it
                // on screen.
                dismiss();
            }

            @Override
            public void onDenied(HashMap<String, Boolean> permissions) {
                AuthorizationCheck.authorizationPrompt(activity, AuthorizationCheck.WRITE_EXTERNAL_STORAGE, true, true);
            }
        });
    }

    /**
     * 根据系统提供的下载类下载文件
     */
    private void downloadApk() {
        apkDownloadUrl = MySharedPreferences.getInstance().getString("apk_url");
        String versionName = MySharedPreferences.getInstance().getString("version_name");
        // The "_v.apk" suffix gives <base>_2.1.0_v.apk for version 2.1.0, not the <base>_2.1.0.apk
        // that UpdateAppUtils looks for. A file fetched here is therefore not offered by
        // LocalInstallDialog later.
        apkLocalPath = PathConfig.getFilePath(activity, "wzzb") + "_" + versionName + "_v.apk";

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(this.apkDownloadUrl));
        //在通知栏中显示
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setTitle("多球直播更新");//设置通知栏标题
        request.setDescription("新版本下载中...");//设置通知栏描述
        request.setVisibleInDownloadsUi(false);//设置在下载界面不可见
        request.setDestinationUri(Uri.parse("file://" + apkLocalPath));//设置下载路径
        downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        downloadId = downloadManager.enqueue(request);//开启下载

        // The receiver is registered on the activity, so completion is still handled after the
        // dialog is dismissed.
        activity.registerReceiver(downloadManagerReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    //监听DownLoadManager的下载完成广播接收者
    private BroadcastReceiver downloadManagerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            DownloadManager.Query query = new DownloadManager.Query();
            // Completion broadcasts cover every download, so the query is limited to the id stored
            // by downloadApk.
            query.setFilterById(downloadId);

            if (downloadManager != null) {
                Cursor cursor = downloadManager.query(query);
                if (cursor.moveToFirst()) {
                    int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    // Only success and failure unregister the receiver; other statuses leave it
                    // waiting for a later broadcast.
                    switch (status) {
                        case DownloadManager.STATUS_SUCCESSFUL:
                            boolean result = ApkInstallUtils.installApk(activity, apkLocalPath);
                            // If the installer cannot start, the download URL is opened in a
                            // browser, but only when the URL is not empty.
                            if (!result && !TextUtils.isEmpty(apkDownloadUrl)) {
                                ApkInstallUtils.openUrlInBrowser(activity, apkDownloadUrl);
                            }
                            cursor.close();
                            activity.unregisterReceiver(downloadManagerReceiver);
                            break;
                        case DownloadManager.STATUS_FAILED:
                            ToastUtils.show(activity, "新版本下载更新出问题,请从官网重新下载");
                            if (!TextUtils.isEmpty(apkDownloadUrl)) {
                                ApkInstallUtils.openUrlInBrowser(activity, apkDownloadUrl);
                            }
                            cursor.close();
                            activity.unregisterReceiver(downloadManagerReceiver);
                            break;
                    }
                }
            }

        }
    };

}
