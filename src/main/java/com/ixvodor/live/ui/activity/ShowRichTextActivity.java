/*
 * Shows the HTML from the rich_text extra as styled text, under the title taken from the title
 * extra.
 */
package com.ixvodor.live.ui.activity;

import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.ixvodor.live.R;
import com.ixvodor.live.base.BaseActivity;

/**
 * 显示富文本（"rich_text" 为 HTML），标题取 "title"
 */
public class ShowRichTextActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_rich_text;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // A null or empty extra gives an empty TextView instead of calling Html.fromHtml; the
        // two-argument fromHtml with FROM_HTML_MODE_COMPACT requires API level 24.
        String richText = getIntent().getStringExtra("rich_text");
        ((TextView) findViewById(R.id.richText)).setText(TextUtils.isEmpty(richText) ? "" : Html.fromHtml(richText, Html.FROM_HTML_MODE_COMPACT));
    }
}
