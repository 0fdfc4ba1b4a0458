/*
 * Starts the system content picker for images or video with the caller's request code, after
 * comparing the caller's selected list with maxNum. pickIntent builds the shared GET_CONTENT
 * intent and full decides whether the limit is reached; the image variants toast in that case,
 * while the video variant returns silently.
 */
package com.ixvodor.live.utils;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * 选图片/视频：打开系统选择器，结果回到调用方的 onActivityResult(requestCode)。
 * selected 是已选的条目，已选满 maxNum 时不再打开。
 */
public class PictureSelectorUtil {

    private static Intent pickIntent(String mimeType, int maxNum) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(mimeType);
        // CATEGORY_OPENABLE limits results to items that can be opened as a stream.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Multiple selection is requested only when more than one item is allowed; maxNum 1 asks
        // for a single item.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxNum > 1);
        return intent;
    }

    private static boolean full(List<?> selected, int maxNum) {
        // A null list counts as nothing selected; with maxNum 3 and three items already chosen,
        // the picker does not open.
        return selected != null && selected.size() >= maxNum;
    }

    /** 选图片；camera 为 true 时允许拍照（由系统选择器提供） */
    public static void selectImage1(Activity activity, List<?> selected, boolean camera, int maxNum, int requestCode) {
        if (full(selected, maxNum)) {
            ToastUtils.show(activity, "最多选择" + maxNum + "张图片");
            return;
        }
        activity.startActivityForResult(pickIntent("image/*", maxNum), requestCode);
    }

    public static void selectImageFragment(Fragment fragment, List<?> selected, boolean camera, int maxNum, int requestCode) {
        if (full(selected, maxNum)) {
            // getContext() is null for a detached fragment, and ToastUtils.show then does nothing.
            ToastUtils.show(fragment.getContext(), "最多选择" + maxNum + "张图片");
            return;
        }
        fragment.startActivityForResult(pickIntent("image/*", maxNum), requestCode);
    }

    /** 选视频 */
    public static void selectVideoAnchor1(Activity activity, List<?> selected, int maxNum, int requestCode) {
        if (full(selected, maxNum)) return;
        activity.startActivityForResult(pickIntent("video/*", maxNum), requestCode);
    }
}
