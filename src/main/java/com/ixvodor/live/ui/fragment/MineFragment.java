/*
 * Hosts KingCenterFragment, SendProjectFragment and PublishingCircleFragment as three pages of a
 * ViewPager, with a MagicIndicator tab strip bound to it. onCreateView only inflates;
 * onActivityCreated looks up the pager and indicator and then builds the pages, so the pager is
 * available only after that step. Fragments and titles are kept in two parallel lists whose order
 * sets the tab order.
 */
package com.ixvodor.live.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.example.jasonutil.util.UtilTool;
import com.ixvodor.live.R;
import com.ixvodor.live.ui.adapter.TitleFragmentPagerAdapter;
import com.ixvodor.live.ui.circle.center.KingCenterFragment;
import com.ixvodor.live.ui.circle.publish.PublishingCircleFragment;
import com.ixvodor.live.ui.live.SendProjectFragment;
import com.ixvodor.live.ui.liveplayer.NormalTabNavigatorAdapter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class MineFragment extends Fragment {
    ViewPager view_pager;
    MagicIndicator tabLayout;
    private View view;
    private Context mContext;
    private TitleFragmentPagerAdapter viewPagerAdapter;
    /**
     * Index i of fragments and of titles describes the same page, so both lists must change
     * together.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_mine, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        view_pager = (ViewPager) view.findViewById(R.id.view_pager);
        tabLayout = (MagicIndicator) view.findViewById(R.id.custom_tab);
        mContext = getActivity();
        initFragment();
    }

    private void initFragment() {
        // Clearing first keeps the lists at three entries if this runs again for a recreated view.
        fragments.clear();
        titles.clear();
        fragments.add(KingCenterFragment.newInstance());
        titles.add("我的主页");
        fragments.add(new SendProjectFragment());
        titles.add("发表推单");
        fragments.add(new PublishingCircleFragment(true, 0, null, 0));
        titles.add("发表圈子");
        // The child fragment manager makes the pages belong to this fragment; titles are passed as
        // an array copied from the list.
        viewPagerAdapter = new TitleFragmentPagerAdapter(getChildFragmentManager(), (ArrayList) fragments, titles.toArray(new String[titles.size()]));
        // The limit equals the page count, 3, so every page stays created while the user swipes
        // between tabs.
        view_pager.setOffscreenPageLimit(fragments.size());
        view_pager.setAdapter(viewPagerAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // The navigator shares the same title list and pager. Adjust mode spreads the tabs across
        // the width, and bind keeps tab selection and pager position in step.
        commonNavigator.setAdapter(new NormalTabNavigatorAdapter(titles, view_pager, 50));
        commonNavigator.setAdjustMode(true);
        tabLayout.setNavigator(commonNavigator);
        ViewPagerHelper.bind(tabLayout, view_pager);
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {
                // Closes the keyboard on every scroll-state change, so an open input on one page
                // does not keep it showing over the next.
                UtilTool.closeKeybord(MineFragment.this.getActivity());
            }
        });
    }

    /**
     * Returns to the first page; does nothing before onActivityCreated has found the pager.
     */
    public void setViewPagerItem() {
        if (view_pager != null) {
            view_pager.setCurrentItem(0);
        }
    }
}
