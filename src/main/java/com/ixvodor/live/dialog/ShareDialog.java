/*
 * A share sheet that builds one text item per share target and passes the tapped index to the
 * caller, with a goShare helper that performs the share. NAMES and PACKAGES share one index order,
 * so an index from onClickItem is the same index goShare expects. initData fills the row from
 * NAMES, filtered by list. goShare either copies the link or builds a plain-text send intent aimed
 * at an installed app or at the system chooser.
 */
package com.ixvodor.live.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvodor.live.R;
import com.ixvodor.live.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 底部分享面板。列出分享目标，点击后回调 ListOnClick，调用方再用 goShare 分享。
 * 微信、朋友圈、QQ 交给对应应用（未安装时交给系统分享面板），复制链接放入剪贴板，更多打开系统分享面板。
 */
public class ShareDialog extends Dialog {

    /**
     * Indices into NAMES and PACKAGES; entries 0 and 1 share one package, so goShare opens the
     * same app for both.
     */
    public static final int QQ = 2;
    public static final int COPY_LINK = 3;
    private static final String[] NAMES = {"微信", "朋友圈", "QQ", "复制链接", "更多"};
    private static final String[] PACKAGES = {"com.tencent.mm", "com.tencent.mm", "com.tencent.mobileqq", null, null};

    /**
     * Entries match a target either as the name string itself or as a HashMap holding that name
     * under "name"; other entries match nothing.
     */
    private final List list;
    private final boolean landscape;
    private ListOnClick listOnClick;

    /**
     * @param list      分享目标名称；为空时用默认的全部目标
     * @param landscape 横屏时面板靠右
     */
    public ShareDialog(Activity activity, List list, boolean landscape) {
        super(activity, R.style.MyDialog);
        this.list = list;
        this.landscape = landscape;
        setContentView(R.layout.dialog_share);
        findViewById(R.id.tv_share_cancel).setOnClickListener(v -> dismiss());
    }

    /** 填充分享目标 */
    @SuppressWarnings("unchecked")
    public ShareDialog initData() {
        LinearLayout container = findViewById(R.id.ll_share_targets);
        container.removeAllViews();
        for (int i = 0; i < NAMES.length; i++) {
            // Filtered targets keep their original index: a list holding only "QQ" yields one item
            // that still reports 2.
            if (list != null && !list.isEmpty() && !containsName(NAMES[i])) {
                continue;
            }
            // Copied into a final local for the lambda, since the loop variable i is not
            // effectively final.
            final int which = i;
            TextView item = new TextView(getContext());
            item.setId(R.id.tv_share_item);
            item.setText(NAMES[i]);
            item.setTag(i);
            item.setGravity(Gravity.CENTER);
            item.setPadding(0, 36, 0, 36);
            item.setTextColor(0xFF333333);
            // Dismisses before the callback, so the caller's share starts after the sheet has
            // closed.
            item.setOnClickListener(v -> {
                dismiss();
                if (listOnClick != null) {
                    listOnClick.onClickItem(which);
                }
            });
            // Zero width with weight 1 splits the row evenly among however many items were added.
            container.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        return this;
    }

    private boolean containsName(String name) {
        for (Object o : list) {
            if (name.equals(o)) {
                return true;
            }
            if (o instanceof HashMap && name.equals(((HashMap) o).get("name"))) {
                return true;
            }
        }
        return false;
    }

    /** 显示在屏幕底部 */
    public ShareDialog showAtLocation() {
        Window window = getWindow();
        if (window != null) {
            // In landscape the sheet sits at the bottom-end at content width; in portrait it spans
            // the full width at the bottom.
            window.setGravity(landscape ? Gravity.END | Gravity.BOTTOM : Gravity.BOTTOM);
            window.setLayout(landscape ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        show();
        return this;
    }

    public ShareDialog setListOnClick(ListOnClick listOnClick) {
        this.listOnClick = listOnClick;
        return this;
    }

    /**
     * 分享链接
     *
     * @param type 分享目标（NAMES 的下标，如 QQ、COPY_LINK）
     */
    public void goShare(Activity activity, String url, String title, String content, String imageUrl, int type) {
        // Copy needs no intent: only url goes to the clipboard, and the method returns.
        if (type == COPY_LINK) {
            ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setPrimaryClip(ClipData.newPlainText("share", url));
            ToastUtils.show(activity, "链接已复制");
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        // Example: title "A", empty content and url "u" give "A\nu"; a null url is left out.
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(title)) text.append(title).append('\n');
        if (!TextUtils.isEmpty(content)) text.append(content).append('\n');
        if (url != null) text.append(url);
        send.putExtra(Intent.EXTRA_TEXT, text.toString());
        // Out-of-range types, entries without a package, and packages that are not installed all
        // fall back to the chooser.
        String pkg = type >= 0 && type < PACKAGES.length ? PACKAGES[type] : null;
        if (pkg != null && isInstalled(activity, pkg)) {
            send.setPackage(pkg);
            activity.startActivity(send);
        } else {
            activity.startActivity(Intent.createChooser(send, "分享到"));
        }
    }

    /**
     * Asks PackageManager for the package info; NameNotFoundException means the package is not
     * installed.
     */
    private static boolean isInstalled(Context context, String pkg) {
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public interface ListOnClick {
        void onClickItem(int position);
    }
}
