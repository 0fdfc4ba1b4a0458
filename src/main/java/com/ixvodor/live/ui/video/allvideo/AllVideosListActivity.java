/*
 * Shows a collection's name in a header with a back button and hosts an AllVideoFragment for that
 * collection, both taken from the intent extras collectionName and CollectionId.
 */
package com.ixvodor.live.ui.video.allvideo;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvodor.live.R;

/**
 * 专辑主页：专辑名加该专辑的全部视频。extras: collectionName, CollectionId
 */
public class AllVideosListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_videos_list);
        ((TextView) findViewById(R.id.tv_collection_name)).setText(getIntent().getStringExtra("collectionName"));
        findViewById(R.id.iv_collection_back).setOnClickListener(v -> finish());
        // The fragment is added only on first creation, since after recreation the fragment
        // manager restores it; a missing CollectionId gives 0, which shows the all-videos
        // category.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_collection_videos, AllVideoFragment.newInstance(getIntent().getIntExtra("CollectionId", 0)))
                    .commit();
        }
    }
}
