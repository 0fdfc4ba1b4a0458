/*
 * Popup for choosing how many gifts to send, built in code: a column of preset counts, a numeric
 * field for a custom count and a confirm row. Both paths go through select, which reports the
 * count and whether it was custom to the listener, then closes the popup. showTop measures the
 * content so the popup sits directly above its anchor.
 */
package com.beltavo.voicesdk.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.beltavo.voicebase.utils.SizeUtils;
import com.beltavo.voicesdk.R;

/**
 * 礼物数量选择：常用数量或自定义数量，显示在锚点上方
 */
public class SelectGiftCountPopWindow extends PopupWindow {
    private static final int[] COUNTS = {1, 10, 66, 99, 188, 520, 1314};
    private OnSelectCountListener onSelectCountListener;

    public SelectGiftCountPopWindow(Context context, int currentCount, boolean isCustom) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(context.getResources().getColor(R.color.voice_sdk_panel));
        for (int count : COUNTS) {
            // A preset is highlighted only when the current count came from a preset and equals
            // it. With current 99 and isCustom false, the 99 row is highlighted; a custom 99
            // highlights no row and refills the field instead.
            TextView item = createItem(context, String.valueOf(count), !isCustom && count == currentCount);
            item.setOnClickListener(v -> select(count, false));
            layout.addView(item);
        }
        EditText etCustom = new EditText(context);
        etCustom.setInputType(InputType.TYPE_CLASS_NUMBER);
        etCustom.setHint("自定义");
        etCustom.setTextColor(Color.WHITE);
        etCustom.setHintTextColor(Color.GRAY);
        if (isCustom) {
            etCustom.setText(String.valueOf(currentCount));
        }
        layout.addView(etCustom);
        TextView btOk = createItem(context, "确定", false);
        btOk.setOnClickListener(v -> {
            int count;
            try {
                // Empty text, or a number too large for an int such as 9999999999, throws and
                // falls back to 0. Zero is ignored, so the popup stays open until a positive count
                // is entered.
                count = Integer.parseInt(etCustom.getText().toString().trim());
            } catch (NumberFormatException e) {
                count = 0;
            }
            if (count > 0) {
                select(count, true);
            }
        });
        layout.addView(btOk);
        setContentView(layout);
        setWidth(SizeUtils.dp2px(100));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the custom field can take keyboard input.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private TextView createItem(Context context, String text, boolean selected) {
        TextView item = new TextView(context);
        item.setText(text);
        item.setGravity(Gravity.CENTER);
        item.setTextColor(selected ? context.getResources().getColor(R.color.voice_sdk_main) : Color.WHITE);
        item.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(36)));
        return item;
    }

    private void select(int count, boolean isCustom) {
        if (onSelectCountListener != null) {
            onSelectCountListener.onSelectCount(count, isCustom);
        }
        dismiss();
    }

    public void setOnSelectCountListener(OnSelectCountListener onSelectCountListener) {
        this.onSelectCountListener = onSelectCountListener;
    }

    /**
     * 显示在锚点正上方
     */
    public void showTop(View anchor) {
        View content = getContentView();
        // The popup has not been laid out yet, so its content is measured first to learn its
        // height.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // Placed so its bottom edge meets the anchor's top: an anchor at y 1500 with content 400
        // px tall puts the popup at y 1100.
        showAtLocation(anchor, Gravity.NO_GRAVITY, location[0], location[1] - content.getMeasuredHeight());
    }

    public interface OnSelectCountListener {
        void onSelectCount(int count, boolean isCustom);
    }
}
