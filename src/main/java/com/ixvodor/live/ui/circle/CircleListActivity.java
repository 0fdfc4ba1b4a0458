/*
 * Hosts a PickFragment in a FrameLayout built in code, so the picker reuses CircleListFragment but
 * a click returns the choice instead of opening the circle. The chosen circle goes back to the
 * caller as a CircleInfoListBean in the result intent, and the activity closes.
 */
package com.ixvodor.live.ui.circle;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ixvodor.live.R;
import com.ixvodor.live.modle.CircleInfo;
import com.ixvodor.live.modle.CircleInfoListBean;

/**
 * 选择圈子：列出 circleType 对应的圈子，点中一个以结果码 10 带 "circle"（CircleInfoListBean）返回。
 */
public class CircleListActivity extends AppCompatActivity {

    public static final int RESULT_CIRCLE = 10;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择圈子");
        FrameLayout content = new FrameLayout(this);
        // The container needs an id so the fragment transaction can target it.
        content.setId(R.id.circleListContent);
        setContentView(content);
        // Runs only on first creation. After recreation the fragment manager restores the existing
        // fragment, and adding one again would stack a second list.
        if (savedInstanceState == null) {
            // Without the extra, the list is queried with type 3.
            int circleType = getIntent().getIntExtra("circleType", 3);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.circleListContent, PickFragment.newInstance(circleType))
                    .commit();
        }
    }

    public static class PickFragment extends CircleListFragment {

        public static PickFragment newInstance(int queryType) {
            return withType(new PickFragment(), queryType);
        }

        @Override
        protected void onCircleClick(CircleInfo circle) {
            CircleInfoListBean bean = new CircleInfoListBean();
            // The numeric id is converted to a String for the bean.
            bean.setCircleId(String.valueOf(circle.getCircleID()));
            bean.setCircleName(circle.getCircleName());
            getActivity().setResult(RESULT_CIRCLE, new Intent().putExtra("circle", bean));
            getActivity().finish();
        }
    }
}
