/*
 * Shows the signed-in user's level, title and experience progress. AnchorImpl.initUserData returns
 * a JSON string, which is parsed into NetJsonBean<MyPageData>. When the bean succeeds and carries
 * userInfo, the level, title name, experience text, progress bar and title image are filled. An
 * unsuccessful bean shows its msg as a toast. A success without user info leaves the screen as it
 * is.
 */
package com.ixvodor.live.ui.activity;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ixvodor.live.R;
import com.ixvodor.live.base.BaseActivity;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.modle.response.MyPageData;
import com.ixvodor.live.modle.response.UserInfoBean;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.utils.GlideUtil;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.ToastUtils;

/**
 * 我的等级与称号：等级、经验进度和称号
 */
public class MyLevelActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_level;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.titleText)).setText("我的称号");
        findViewById(R.id.backBtn).setOnClickListener(v -> finish());
        new AnchorImpl().initUserData(new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                // A TypeToken keeps the MyPageData type argument, so getData() returns MyPageData
                // rather than a generic map.
                NetJsonBean<MyPageData> bean = GsonTool.json2Bean(data, new TypeToken<NetJsonBean<MyPageData>>() {
                }.getType());
                if (bean.isSuccess() && bean.getData() != null && bean.getData().getUserInfo() != null) {
                    UserInfoBean user = bean.getData().getUserInfo();
                    ((TextView) findViewById(R.id.levelText)).setText(user.getLevel());
                    ((TextView) findViewById(R.id.titleNameText)).setText(user.getTitleName());
                    ProgressBar progressBar = findViewById(R.id.levelProgress);
                    // The bar covers only the current level. For example, with a level start of
                    // 1000, a next threshold of 1500 and a current value of 1200, max is 500 and
                    // progress is 200.
                    progressBar.setMax((int) (user.getNextExperience() - user.getCurrentLevelExperience()));
                    progressBar.setProgress((int) (user.getCurrentExperience() - user.getCurrentLevelExperience()));
                    ((TextView) findViewById(R.id.experienceText)).setText(user.getCurrentExperience() + " / " + user.getNextExperience());
                    GlideUtil.setImg(mContext, user.getTitleResourceUrl(), (ImageView) findViewById(R.id.titleImage), R.mipmap.task_title_ask_grey);
                } else if (!bean.isSuccess()) {
                    ToastUtils.show(mContext, bean.getMsg());
                }
            }

            @Override
            public void onFault(String errorInfo) {
                ToastUtils.show(mContext, errorInfo);
            }
        }));
    }
}
