/*
 * Hosts the screen for composing a circle post. It reads the target circle's id, name and source
 * from the launching intent and places a PublishingCircleFragment in the container. The publish
 * button, activity results and the back key are all passed on to that fragment. The instance added
 * in init is kept in mFragment, so the click handler and key handling act on it. When the activity
 * is destroyed it clears the plan and image lists held by the PlanImageManager singleton, so the
 * next publish screen starts without them.
 */
package com.ixvodor.live.ui.circle.publish;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.ixvodor.live.R;
import com.ixvodor.live.base.BaseActivity;
import com.ixvodor.live.manager.PlanImageManager;

/**
 * @ClassName: PublishingCircleActivity
 * Description: 发布圈子
 */
public class PublishingCircleActivity extends BaseActivity
{
    private ImageView iv_finish;
    private TextView tv_publishing;
    private PublishingCircleFragment mFragment;
    private int circleFrom = 0;
    private int circleId;
    private String circleName;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_publishing_circle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white)
                .statusBarDarkFont(true).init();
    }

    @Override
    protected void init()
    {
        // Without extras the fields keep their defaults: circleId and circleFrom stay 0 and
        // circleName stays null. Those values are passed to the fragment unchanged.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null)
        {
            circleId = bundle.getInt("circle_id",0);
            circleName = bundle.getString("circle_name");
            circleFrom = bundle.getInt("circle_from",0);
        }
        iv_finish = findViewById(R.id.iv_finish);
        tv_publishing = findViewById(R.id.tv_publishing);
        // The fragment is created and stored in mFragment in the same expression, and a fresh one
        // is added each time init runs. The first constructor argument is false on this screen.
        getSupportFragmentManager().beginTransaction().add(R.id.container_for_fragment,mFragment = new PublishingCircleFragment(false,circleId,circleName,circleFrom)).commit();
        iv_finish.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        tv_publishing.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (mFragment != null)
                {
                    Log.e("mFragment.sendcircle","mFragment.sendcircle");
                    mFragment.sendcircle();
                }
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result, whatever its request code, reaches the fragment before the base activity's
        // own handling.
        mFragment.onActivityResult(requestCode,resultCode,data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.e("onKeyDown","onKeyDown");
        if (keyCode == KeyEvent.KEYCODE_BACK) {
                // A visible emoticon grid is hidden and the key is consumed by returning true. The
                // first back press closes the grid, and only a later one reaches the default back
                // handling.
                if (mFragment != null &&mFragment.emoticonGv.getVisibility() != View.GONE)
                {
                    mFragment.goneEmoticon();
                    Log.e("onKeyDown","falseKEYCODE_BACK");
                    return true;
                }
                Log.e("onKeyDown","KEYCODE_BACK");
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        PlanImageManager.getInstance().clearPlan();
        PlanImageManager.getInstance().clearImages();
    }
}
