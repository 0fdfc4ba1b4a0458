/*
 * Colors every case-insensitive occurrence of a keyword in a text and returns the result as a
 * SpannableString; null text becomes an empty string, and an empty keyword leaves the text
 * uncolored.
 */
package com.ixvodor.live.ui.activity.search;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.util.Locale;

/**
 * 搜索结果中把关键字标成指定颜色
 */
public class KeywordColorUtil {

    public static SpannableString findSearch(int color, String text, String keyword) {
        SpannableString s = new SpannableString(text == null ? "" : text);
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword)) return s;
        String lower = text.toLowerCase(Locale.ROOT);
        String key = keyword.toLowerCase(Locale.ROOT);
        int from = lower.indexOf(key);
        while (from >= 0) {
            s.setSpan(new ForegroundColorSpan(color), from, from + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The search resumes after the end of each match, so matches never overlap: "aaa" with
            // "aa" colors only the first two characters.
            from = lower.indexOf(key, from + key.length());
        }
        return s;
    }
}
