/*
 * Shows the push-order publishing screen by placing SendProjectFragment in a container created in
 * code.
 */
package com.ixvodor.live.ui.live;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * 发布推单（方案）页：承载 SendProjectFragment。
 */
public class SendProjectActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // The fragment transaction attaches to the container by id, so the container needs a
        // generated one.
        container.setId(View.generateViewId());
        setContentView(container);
        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(container.getId(), new SendProjectFragment())
                    .commitNow();
        }
    }
}
