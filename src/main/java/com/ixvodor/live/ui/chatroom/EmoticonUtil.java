/*
 * Maps bracketed text tags to local emoticon images. One fixed table serves the picker list, the
 * containment check and the span replacement. Replacement finds each bracketed run with a regex,
 * looks the tag up in the table, resolves the image by name among the mipmap resources, and covers
 * the tag text with an image span of a fixed dp size.
 */
package com.ixvodor.live.ui.chatroom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情：文字中的 "[微笑]" 等标签对应 mipmap 中的本地表情图片（Emoticon.id 为图片名）
 */
public class EmoticonUtil {

    /** {图片名, 标签} */
    private static final String[][] EMOTICONS = {
            {"emoticon_01", "[微笑]"}, {"emoticon_02", "[大笑]"}, {"emoticon_03", "[流泪]"},
            {"emoticon_04", "[发怒]"}, {"emoticon_05", "[点赞]"}, {"emoticon_06", "[鼓掌]"},
            {"emoticon_07", "[爱心]"}, {"emoticon_08", "[再见]"}};

    /**
     * Matches "[", then one or more characters that are not brackets, then "]". So "[]" never
     * matches, and in "[[a]" only "[a]" matches.
     */
    private static final Pattern EMO_PATTERN = Pattern.compile("\\[[^\\[\\]]+\\]");

    public static List<Emoticon> getEmoticonList() {
        // Builds a new list on each call, with entries in table order.
        List<Emoticon> list = new ArrayList<>();
        for (String[] e : EMOTICONS) {
            Emoticon emoticon = new Emoticon();
            emoticon.setId(e[0]);
            emoticon.setTag(e[1]);
            list.add(emoticon);
        }
        return list;
    }

    /** 是否含有已知的表情标签 */
    public static boolean isContainEmotion(String content) {
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        Matcher matcher = EMO_PATTERN.matcher(content);
        // Bracketed text that isn't in the table, such as "[abc]", is skipped and the search goes
        // on.
        while (matcher.find()) {
            if (idOfTag(matcher.group()) != null) {
                return true;
            }
        }
        return false;
    }

    /** 聊天室消息：表情标签换成 18dp 的图片 */
    public static SpannableString getEmoSpanStr(Context context, SpannableString spannableString) {
        return replaceEmoticons(context, spannableString, 18);
    }

    /** 评论：表情标签换成 20dp 的图片 */
    public static SpannableString getCommentEmoSpanStr(Context context, SpannableString spannableString) {
        return replaceEmoticons(context, spannableString, 20);
    }

    private static SpannableString replaceEmoticons(Context context, SpannableString spannableString, int sizeDp) {
        // Spans are set on the SpannableString that was passed in, and that same object is
        // returned.
        Matcher matcher = EMO_PATTERN.matcher(spannableString);
        while (matcher.find()) {
            String id = idOfTag(matcher.group());
            // Unknown tags, and names with no mipmap resource (getIdentifier returns 0), stay as
            // plain text.
            int resId = id == null ? 0 : context.getResources().getIdentifier(id, "mipmap", context.getPackageName());
            if (resId == 0) {
                continue;
            }
            Drawable drawable = ContextCompat.getDrawable(context, resId);
            if (drawable == null) {
                continue;
            }
            // The dp size becomes square pixel bounds. ALIGN_BOTTOM lines the image up with the
            // bottom of the text line.
            int size = SystemUtil.dp2px(context, sizeDp);
            drawable.setBounds(0, 0, size, size);
            spannableString.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), matcher.start(), matcher.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    private static String idOfTag(String tag) {
        // Exact match with a linear scan; returns null for a tag that isn't in the table.
        for (String[] e : EMOTICONS) {
            if (e[1].equals(tag)) {
                return e[0];
            }
        }
        return null;
    }
}
