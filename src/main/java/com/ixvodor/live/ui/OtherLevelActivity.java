/*
 * Shows another user's level and title using only Intent extras, with no request. username, level
 * and leveltitle fill the text views, avatar is loaded as a circular network image, and levelurl
 * is loaded as the title image with a grey placeholder.
 */
package com.ixvodor.live.ui;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvodor.live.R;
import com.ixvodor.live.base.BaseActivity;
import com.ixvodor.live.utils.GlideUtil;

/**
 * 他人的等级与称号：username、avatar、level、levelurl、leveltitle、uid
 */
public class OtherLevelActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_other_level;
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.titleText)).setText("TA的称号");
        // Back only closes the screen, since nothing is loading.
        findViewById(R.id.backBtn).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.userName)).setText(intent.getStringExtra("username"));
        ((TextView) findViewById(R.id.levelText)).setText(intent.getStringExtra("level"));
        ((TextView) findViewById(R.id.titleNameText)).setText(intent.getStringExtra("leveltitle"));
        GlideUtil.showNetCircleImg(this, intent.getStringExtra("avatar"), (ImageView) findViewById(R.id.avatarImage));
        GlideUtil.setImg(this, intent.getStringExtra("levelurl"), (ImageView) findViewById(R.id.titleImage), R.mipmap.task_title_ask_grey);
    }
}
