/*
 * Offers to install an APK that is already on disk, so the update needs no new download. The
 * constructor takes the file path and a force flag. onCreate sizes the window, binds views and
 * fills in the version name and description from preferences. When the update is forced, onCreate
 * also hides the close button and blocks Back. Clicks arrive through onViewClicked: install calls
 * ApkInstallUtils and falls back to the stored download URL in a browser, and close only
 * dismisses.
 */
package com.ixvodor.live.updateapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.jasonutil.util.MySharedPreferences;
import com.ixvodor.live.R;

/**
 * 本地安装包提示更新的对话框
 */
public class LocalInstallDialog extends Dialog {
    TextView updatedVersion;
    TextView updatedContent;
    TextView btnUpdated;
    TextView btnClose;

    private String filePath;
    private Activity activity;
    /**
     * When true, Back cannot cancel the dialog and the close button is hidden, so install is the
     * only action left.
     */
    private boolean forceUpdate = false;//是否强制更新


    public LocalInstallDialog(Context context, String filePath) {
        // This constructor creates an optional update that the user can close.
        this(context,filePath,false);
    }

    public LocalInstallDialog(Context context,String filePath,boolean forceUpdate) {
        super(context, R.style.MyDialog);
        this.filePath = filePath;
        this.forceUpdate = forceUpdate;
        this.activity = (Activity) context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_local_install);
        setCanceledOnTouchOutside(false);
        setCancelable(!forceUpdate);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The width is 72% of the screen width, and the height wraps the content.
        attributes.width = (int) (dm.widthPixels * 0.72);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        ButterKnife.inject(this);

        //初始化数据
        String versionName = MySharedPreferences.getInstance().getString("version_name");
        String apkDes = MySharedPreferences.getInstance().getString("apk_des");
        // If a preference value is empty, the layout's own text stays in place.
        if (!TextUtils.isEmpty(versionName)) {
            updatedVersion.setText("发现新版本" + versionName);
        }

        if (!TextUtils.isEmpty(apkDes)) {
            updatedContent.setText(apkDes);
        }
        btnClose.setVisibility(forceUpdate?View.GONE:View.VISIBLE);

        //设置内容textView滚动后
        updatedContent.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_updated:
                boolean result = ApkInstallUtils.installApk(activity, filePath);
                // The dialog is dismissed whether or not installation starts.
                if (!result) {
                    String apkUrl = MySharedPreferences.getInstance().getString("apk_url");
                    ApkInstallUtils.openUrlInBrowser(activity, apkUrl);
                }
                dismiss();
                break;
            case R.id.btn_close:
                dismiss();
                break;
            default:
                break;
        }
    }
}
