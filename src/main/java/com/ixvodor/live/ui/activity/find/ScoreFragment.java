/*
 * Shows soccer and basketball data as two web pages in a view pager, with two text buttons acting
 * as its tabs. onActivityCreated reads the arguments, builds the pager and registers with
 * EventBus. A button click and a swipe both end in changeTabUi, which restyles the buttons to
 * match the selected page. mContext must be set before initViewPager runs, because changeTabUi
 * reads colors through it.
 */
package com.ixvodor.live.ui.activity.find;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.ixvodor.live.R;
import com.ixvodor.live.constant.WZConstants;
import com.ixvodor.live.ui.fragment.HtmlFragmentNoLazy;
import com.ixvodor.live.utils.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScoreFragment extends Fragment {

    private View view;
    private Context mContext;
    private int types;

    TextView soccerBtn;
    TextView basketballBtn;
    ViewPager viewPager;

    public ScoreFragment() {
        // Required empty public constructor
    }

    public static ScoreFragment newInstance(int types) {
        ScoreFragment fragment = new ScoreFragment();
        Bundle args = new Bundle();
        args.putInt("types", types);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_score, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getActivity();
        if (getArguments() != null) {
            types = getArguments().getInt("types");
        }
        initViewPager();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void initViewPager() {
        // The array length sets both the page count and the offscreen limit, so adding a title
        // adds a page.
        String[] titles = new String[]{"足球", "篮球"};
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed, and the
        // other page stays started.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                HtmlFragmentNoLazy htmlFragmentNoLazy = new HtmlFragmentNoLazy();
                Bundle bundle = new Bundle();
                // Each page gets CIRCLE_DATA with a numeric suffix: position 0 gives suffix 1 and
                // position 1 gives suffix 2.
                bundle.putString("url", WZConstants.CIRCLE_DATA + (position + 1));
                bundle.putString("type", "数据");
                htmlFragmentNoLazy.setArguments(bundle);
                return htmlFragmentNoLazy;
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });

        // A limit equal to the page count keeps both pages attached, so switching tabs does not
        // rebuild either page.
        viewPager.setOffscreenPageLimit(titles.length);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                changeTabUi(position);
            }
        });
        // onPageSelected does not fire for the page shown first, so the styling for page 0 is
        // applied here.
        changeTabUi(0);
    }

    /**
     * 切换ViewPager的item 0 足球 1 篮球
     *
     * @param position 位置
     */
    public void setViewPagerItem(int position) {
        // viewPager is null before injection and after onDestroyView resets the fields, so a call
        // made at those times does nothing.
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        }
    }

    public void onViewClicked(View view) {
        // An id other than the two buttons falls through with no effect.
        switch (view.getId()) {
            case R.id.soccerBtn:
                setViewPagerItem(0);
                break;
            case R.id.basketballBtn:
                setViewPagerItem(1);
                break;
        }
    }

    private void changeTabUi(int position) {
        // Any position other than 0 styles basketball as the selected tab.
        if (position == 0) {
            soccerBtn.setBackgroundResource(R.drawable.drawable_shaper_bg_red_left);
            basketballBtn.setBackgroundResource(R.color.ColorTransparent);
            soccerBtn.setTextColor(mContext.getResources().getColor(R.color.ColorWhite));
            basketballBtn.setTextColor(mContext.getResources().getColor(R.color.circle_red));
        } else {
            soccerBtn.setBackgroundResource(R.color.ColorTransparent);
            basketballBtn.setBackgroundResource(R.drawable.drawable_shaper_bg_red_right);
            basketballBtn.setTextColor(mContext.getResources().getColor(R.color.ColorWhite));
            soccerBtn.setTextColor(mContext.getResources().getColor(R.color.circle_red));
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        messageEvent.getMsgId();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        ButterKnife.reset(this);
    }
}
