/*
 * Watches a set of text views and enables one target view only while every watched field has
 * non-blank text and the first field reaches a minimum length. Each text change re-runs the whole
 * check over all fields, and adding views runs it once straight away.
 */
package com.ixvodor.live.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 输入监听：所有加入的输入框都有内容、且第一个输入框不少于 number 个字时，按钮才可点
 */
public class TextInputHelper implements TextWatcher {

    private final View mMainView;
    private final List<TextView> mViewSet = new ArrayList<>();
    /**
     * Defaults to 0, which makes the first field's length check always pass.
     */
    private int number;

    public TextInputHelper(View view) {
        this.mMainView = view;
    }

    /** 第一个输入框的最少字数 */
    public void setNumber(int number) {
        this.number = number;
    }

    public void addViews(TextView... views) {
        Collections.addAll(mViewSet, views);
        for (TextView v : views) v.addTextChangedListener(this);
        // Runs the check at once so the target's state matches the fields before any typing; the
        // Editable argument is never read, so null is fine.
        afterTextChanged(null);
    }

    public void removeViews() {
        for (TextView v : mViewSet) v.removeTextChangedListener(this);
        mViewSet.clear();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean enabled = true;
        for (int i = 0; i < mViewSet.size(); i++) {
            String text = mViewSet.get(i).getText().toString();
            // Blankness is tested on trimmed text but the length on raw text, so with number 6 the
            // input of two spaces followed by abcd counts as six characters.
            if (TextUtils.isEmpty(text.trim()) || (i == 0 && text.length() < number)) {
                enabled = false;
                break;
            }
        }
        // With no views added the loop does nothing and the target is enabled.
        mMainView.setEnabled(enabled);
    }
}
