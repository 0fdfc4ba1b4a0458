/*
 * Hosts the screen for publishing a video post to a circle. The circle id, name and source are
 * read from the launching intent and handed to a PublishingVideoFragment placed in the container.
 * The close button finishes the activity, and the publish button calls the fragment's send_video.
 * Activity results go to the fragment before the base handling. A fragment already present in the
 * container is reused, so a second one is not added on top of it.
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

public class PublishingVideoActivity extends BaseActivity
{
    private ImageView iv_finish;
    private TextView tv_publishing;
    private PublishingVideoFragment mFragment;
    private int circleFrom = 0;
    private int circleId;
    private String circleName;


    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_publishing_video;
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
        // Missing extras leave circleId and circleFrom at 0 and circleName null, and these
        // defaults reach the fragment constructor.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null)
        {
            circleId = bundle.getInt("circle_id",0);
            circleName = bundle.getString("circle_name");
            circleFrom = bundle.getInt("circle_from",0);
        }
        iv_finish = findViewById(R.id.iv_finish);
        tv_publishing = findViewById(R.id.tv_publishing);

        // mFragment is taken from the restored fragment or assigned inside the add call so that the
        // click handler and onActivityResult can use it. The first constructor argument is always false here.
        mFragment = (PublishingVideoFragment) getSupportFragmentManager().findFragmentById(R.id.container_for_fragment);
        if (mFragment == null)
        {
            getSupportFragmentManager().beginTransaction().add(R.id.container_for_fragment,mFragment = new PublishingVideoFragment(false,circleId,circleName,circleFrom)).commit();
        }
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
                // Publishing is handed entirely to the fragment. Nothing happens if no fragment
                // reference was obtained.
                if (mFragment != null)
                {
                    Log.e("mFragment.sendcircle","mFragment.sendcircle");
                    mFragment.send_video();
                }
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with any request code go to the fragment first, then to the base activity.
        mFragment.onActivityResult(requestCode,resultCode,data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.e("onKeyDown","onKeyDown");
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Both branches end in the default key handling, so a back press is never consumed
            // here; mFragment only decides which tag is logged.
            if (mFragment == null)
            {
                Log.e("onKeyDown","KEYCODE_BACK");
                return super.onKeyDown(keyCode, event);
            } else {
                Log.e("onKeyDown","falseKEYCODE_BACK");
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
