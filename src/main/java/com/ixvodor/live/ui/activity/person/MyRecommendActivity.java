/*
 * Hosts RecommendCodeFragment on its own. init sets the title and back button, creates the
 * fragment, marks it visible and places it into fragmentContainer.
 */
package com.ixvodor.live.ui.activity.person;

import android.widget.TextView;

import com.ixvodor.live.R;
import com.ixvodor.live.base.BaseActivity;
import com.ixvodor.live.ui.fragment.RecommendCodeFragment;

/**
 * 我的推荐：推荐码页面
 */
public class MyRecommendActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_recommend;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.titleText)).setText("我的推荐");
        findViewById(R.id.backBtn).setOnClickListener(v -> finish());
        RecommendCodeFragment fragment = RecommendCodeFragment.newInstance();
        // 单独显示时没有 ViewPager 给可见提示，AbstractLazyFragment 要有它才加载
        fragment.setUserVisibleHint(true);
        // replace drops whatever fragment already sits in fragmentContainer before adding this
        // one.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragmentContainer, fragment).commit();
    }
}
