/*
 * Text field whose setTextWatcher keeps exactly one tracked watcher by swapping it in place.
 */
package com.ixvodor.live.utils;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 列表里复用的输入框：setTextWatcher 只保留一个监听，换上新的会先去掉旧的，
 * 避免复用的条目带着别的条目的监听
 */
public class SimpEditText extends AppCompatEditText {

    private TextWatcher mTextWatcher;

    public SimpEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTextWatcher(TextWatcher watcher) {
        if (mTextWatcher != null) removeTextChangedListener(mTextWatcher);
        mTextWatcher = watcher;
        // Passing null detaches the old watcher and leaves none; listeners added directly through
        // addTextChangedListener are outside this bookkeeping and are not removed here.
        if (watcher != null) addTextChangedListener(watcher);
    }
}
