/*
 * Edit field whose cursor is always put back at the end of the text. Any selection that is not
 * collapsed at the end is replaced, so taps and range selections both end up there.
 */
package com.beltavo.voicebase.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 光标固定在文字末尾的输入框
 */
public class FixedCursorEditText extends AppCompatEditText {

    public FixedCursorEditText(Context context) {
        super(context);
    }

    public FixedCursorEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        int length = getText() == null ? 0 : getText().length();
        // E.g. text "abc" with a tap at index 1 calls setSelection(3); the callback that follows
        // has both ends at 3, so it does not loop.
        if (selStart != length || selEnd != length) {
            setSelection(length);
        }
    }
}
