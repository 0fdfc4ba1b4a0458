/*
 * Bottom dialog that shows the live-room tool panels as tabbed pages. onCreateView reads vType,
 * roomId, circleId and position from the arguments. It builds one LiveRoomPanelPwaFragment per
 * panel key, with three anchor panels first when vType is 1, and opens on position. onStart pins
 * the window to the bottom at 60% of the screen height.
 */
package com.ixvodor.live.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixvodor.live.R;
import com.ixvodor.live.ui.adapter.TitleFragmentPagerAdapter;
import com.ixvodor.live.ui.liveplayer.LiveRoomPanelPwaFragment;

import java.util.ArrayList;

/**
 * 直播间工具栏的底部面板：每个工具一页（网页面板），打开时停在点击的工具上。
 * 页面顺序与 LiveToolView.setData 一致：vType 为 1 时前面多主播、推单、排行三页。
 */
public class LivePlayerBottomDialog extends DialogFragment {

    /**
     * Title and panel-key arrays are parallel: index i of one matches index i of the other, so the
     * two must change together.
     */
    private static final String[] ANCHOR_TITLES = {"主播", "推单", "排行"};
    private static final String[] ANCHOR_PANELS = {"anchor", "plan", "rank"};
    private static final String[] TITLES = {"圈子", "竞猜", "赛况", "数据", "推荐"};
    private static final String[] PANELS = {"circle", "prediction", "match", "data", "recommend"};

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.MyDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_live_player_bottom, container, false);
        // Missing arguments fall back to an empty Bundle, so vType, circleId and position are 0
        // and roomId is empty.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        int vType = args.getInt("vType");
        String roomId = args.getString("roomId", "");
        int circleId = args.getInt("circleId");
        int position = args.getInt("position");

        ArrayList<Fragment> fragments = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        // vType 1 gives eight pages and any other value gives five. For example, position 3 opens
        // the circle panel when vType is 1, but the data panel otherwise.
        if (vType == 1) {
            for (int i = 0; i < ANCHOR_TITLES.length; i++) {
                titles.add(ANCHOR_TITLES[i]);
                fragments.add(LiveRoomPanelPwaFragment.newInstance(ANCHOR_PANELS[i], roomId, circleId));
            }
        }
        for (int i = 0; i < TITLES.length; i++) {
            titles.add(TITLES[i]);
            fragments.add(LiveRoomPanelPwaFragment.newInstance(PANELS[i], roomId, circleId));
        }
        ViewPager viewPager = view.findViewById(R.id.vp_live_bottom);
        TabLayout tabLayout = view.findViewById(R.id.tab_live_bottom);
        // The child fragment manager ties the pages to this dialog's lifecycle.
        viewPager.setAdapter(new TitleFragmentPagerAdapter(getChildFragmentManager(), fragments, titles.toArray(new String[0])));
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setupWithViewPager(viewPager);
        // Positions out of range, such as 6 with five pages, are ignored and the first page stays
        // selected.
        if (position >= 0 && position < fragments.size()) {
            // false skips the scroll animation when the dialog opens.
            viewPager.setCurrentItem(position, false);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setGravity(Gravity.BOTTOM);
            // Sized in onStart, once the dialog window exists. For example, a screen 2000 pixels
            // high gives a height of 1200.
            int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.6f);
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
    }
}
