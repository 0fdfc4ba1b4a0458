/*
 * Strips emoji-like characters from text being typed or pasted, and shows a short toast whenever
 * it strips any.
 */
package com.ixvodor.live.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

/**
 * 输入过滤：不允许输入表情符号
 */
public class EmojiFilter implements InputFilter {

    private final Context context;

    public EmojiFilter(Context context) {
        this.context = context;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder sb = new StringBuilder();
        boolean removed = false;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            int type = Character.getType(c);
            // SURROGATE matches each half of a pair encoding a character outside the Basic
            // Multilingual Plane, so non-emoji supplementary characters are dropped too;
            // OTHER_SYMBOL matches BMP symbols such as ☺.
            if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                removed = true;
            } else {
                sb.append(c);
            }
        }
        // Returning null tells the framework to keep the source as typed; the String returned
        // below carries no spans.
        if (!removed) return null;
        // With a null context the characters are still removed, only the toast is skipped.
        if (context != null) Toast.makeText(context, "不支持输入表情", Toast.LENGTH_SHORT).show();
        return sb.toString();
    }
}
