/*
 * After a configuration request succeeds, decides how to offer an app update and starts the
 * matching dialog or background download. checkUpdate reads the version name, APK URL, force flag
 * and dismissed version from shared preferences and compares them with the installed app. It then
 * either deletes a stale package, opens LocalInstallDialog for an APK already on disk, opens
 * UpdateDialog, or downloads quietly over Wi-Fi. Instances are built with from(activity) and can
 * be set up with isAbout and setUpdateAppListener before checkUpdate. isAbout marks a check
 * started by hand: it reports "latest" by toast, skips the quiet download and ignores the
 * no-more-reminders choice.
 */
package com.ixvodor.live.updateapp;

import android.Manifest;
import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.example.jasonutil.permission.AuthorizationCheck;
import com.example.jasonutil.permission.PermissionCallback;
import com.example.jasonutil.permission.Rigger;
import com.example.jasonutil.util.LogUtil;
import com.example.jasonutil.util.MySharedPreferences;
import com.example.jasonutil.util.UtilTool;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.ixvodor.live.newtwork.OnSuccess;
import com.ixvodor.live.presenter.PersenterPersonal;
import com.ixvodor.live.ui.activity.MainActivity;
import com.ixvodor.live.utils.PathConfig;
import com.ixvodor.live.utils.ToastUtils;

import java.io.File;
import java.util.HashMap;

/**
 * 更新APP版本
 */
public class UpdateAppUtils {

    private Activity activity;
    private UpdateAppListener mListener;

    /**
     * This flag is also passed to UpdateDialog, which then shows its close button instead of the
     * reminder options.
     */
    private boolean isAbout = false;

    private UpdateAppUtils(Activity activity) {
        this.activity = activity;
    }

    public static UpdateAppUtils from(Activity activity) {
        return new UpdateAppUtils(activity);
    }

    public UpdateAppUtils isAbout(boolean isAbout){
        this.isAbout = isAbout;
        return this;
    }

    /**
     * isShow is passed to getConfig unchanged. The update decision runs only in onSuccess, and a
     * failed request does nothing.
     */
    public void checkUpdate(boolean isShow) {
        PersenterPersonal.getInstance().getConfig(isShow, new OnSuccess(activity, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(Object response) {

                String version_name_remind = MySharedPreferences.getInstance().getString("remind_version_name");
                final String version_name = MySharedPreferences.getInstance().getString("version_name");
                String apk_forceUpdate = MySharedPreferences.getInstance().getString("apk_is_force_update");
                final String apk_url = MySharedPreferences.getInstance().getString("apk_url");
                // Any value other than "1", including an empty one, makes forceUpdate true.
                boolean forceUpdate = "1".equals(apk_forceUpdate) ? false : true;

                if (mListener != null) {
                    // The listener is told that a response arrived before any decision is made,
                    // whichever branch follows.
                    mListener.onResponse();
                }

                // DownloadDialog writes this same name, and downloadAPK produces it after
                // renaming. A file here therefore means a finished package for this version.
                String apkFileName = PathConfig.getFilePath(activity, "wzzb") + "_" + version_name + ".apk";
                final File apkFile = new File(apkFileName);

                // When there is no newer version, any leftover package for this version name is
                // deleted and MainActivity's follow-up check runs.
                if (!hasNewVersion(version_name, apk_url)) {
                    if(isAbout) ToastUtils.show(activity,"已是最新版本");
                    if (apkFile.exists()) {
                        LogUtil.log("apkDownload ----------  删除已安装的包");
                        apkFile.delete();
                    }

                    hongLuckInterNet(activity);
                    return;
                }

                // An existing package comes before the force flag and the network type: it is
                // offered for install with no download.
                if (apkFile.exists()) {
                    new LocalInstallDialog(activity, apkFileName, forceUpdate).show();
                    LogUtil.log("apkDownload ----------  安装包已存在，提醒免流量安装");
                    return;
                }

                if (forceUpdate) {
                    toUpdate();
                    return;
                }

                // On Wi-Fi, an automatic check downloads quietly to a .tmp file and shows no
                // dialog. The next check finds the renamed .apk and shows LocalInstallDialog.
                if (NetworkUtils.isWifiConnected() && !isAbout) {
                    LogUtil.log("apkDownload ----------  wifi下自动下载安装包");
                    downloadAPK(apk_url, PathConfig.getFilePath(activity, "wzzb") + "_" + version_name + ".tmp");
                } else {
                    // Otherwise the dialog appears, unless the user chose no more reminders for
                    // exactly this version name. UpdateDialog stores that choice as
                    // remind_version_name. A check started by hand shows the dialog in any case.
                    if (!TextUtils.equals(version_name_remind, version_name) || isAbout) {
                        toUpdate();
                    }
                }
            }

            @Override
            public void onFault(String errorMsg) {

            }
        }));
    }

    /**
     * A version code found in the URL takes priority over comparing names. Without one, any
     * difference from the installed version name counts as new: installed 2.1.0 against stored
     * 2.0.9 still returns true.
     */
    private boolean hasNewVersion(String version_name, String url) {
        if (TextUtils.isEmpty(version_name)) return false;
        int parseVersionCode = parseVersionCodeFromUrl(url);
        if (parseVersionCode > 0) {
            return parseVersionCode > AppUtils.getAppVersionCode();
        } else {
            return !(UtilTool.getVersionName(activity)).equals(version_name);
        }
    }

    /**
     * Reads the digits right after the first "-vc", so "app-vc57.apk" gives 57. No marker, no
     * digits ("app-vcx") or a number too large for int ("-vc99999999999") all give -1.
     */
    private int parseVersionCodeFromUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        String keyword = "-vc";
        int keyIndex = url.indexOf(keyword);
        if (keyIndex < 0) {
            return -1;
        }
        int start = keyIndex + keyword.length();
        int end = start;
        while (end < url.length() && Character.isDigit(url.charAt(end))) {
            end++;
        }
        if (end == start) {
            return -1;
        }
        try {
            return Integer.parseInt(url.substring(start, end));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * 不需要更新后，检测是否有红包雨
     *
     * @param activity
     */
    private void hongLuckInterNet(Activity activity) {
        // The activity must be a MainActivity, or this cast throws.
        MainActivity mainActivity = (MainActivity) activity;
        if (mainActivity != null) {
            mainActivity.luckGogooo();
        }
    }

    private void toUpdate() {
        new UpdateDialog(activity, isAbout).show();
    }

    private void downloadAPK(final String url, final String filePath) {
        // The download goes ahead only after storage permission is granted. On denial, a prompt is
        // shown and nothing is fetched.
        Rigger.on(activity).isShowDialog(true).permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE).start(new PermissionCallback() {
            @Override
            public void onGranted() {
                LogUtil.log("apkDownload ----------  安装包开始静默下载");
                FileDownloader.getImpl()
                        .create(url)
                        .setPath(filePath)
                        .setWifiRequired(true)
                        .setForceReDownload(true)
                        .setListener(new FileDownloadLargeFileListener() {

                            @Override
                            protected void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                            }

                            @Override
                            protected void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                            }

                            @Override
                            protected void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {

                            }

                            @Override
                            protected void completed(BaseDownloadTask task) {
                                // The finished .tmp file is renamed to .apk with the same base
                                // name, so ..._2.1.0.tmp becomes ..._2.1.0.apk. Because of this,
                                // checkUpdate never takes a partial download for a complete
                                // package.
                                File fileTmp = new File(filePath);
                                File fileApk = new File(fileTmp.getParent(), FileUtils.getFileNameNoExtension(filePath) + ".apk");
                                if (fileTmp.exists()) {
                                    fileTmp.renameTo(fileApk);
                                    LogUtil.log("apkDownload ----------  安装包静默下载完毕");
                                }
                            }

                            @Override
                            protected void error(BaseDownloadTask task, Throwable e) {
                                // Failures are only logged: the user sees nothing and nothing is
                                // retried here.
                                LogUtil.log("apkDownload ----------  安装包静默下载失败\n" + e.getMessage());
                            }

                            @Override
                            protected void warn(BaseDownloadTask task) {
                            }
                        }).start();
            }

            @Override
            public void onDenied(HashMap<String, Boolean> permissions) {
                AuthorizationCheck.authorizationPrompt(activity, AuthorizationCheck.WRITE_EXTERNAL_STORAGE, true, true);
            }
        });
    }

    public UpdateAppUtils setUpdateAppListener(UpdateAppListener mListener) {
        this.mListener = mListener;
        return this;
    }

    public interface UpdateAppListener {
        void onResponse();
    }
}
