/*
 * Shows a horizontal strip of the user's teams and, for the selected team, a tabbed pager of
 * content pages fetched per team. On activity creation it sets up the strip adapter and requests
 * the team list. The reply fills itemList, may insert a setup entry at the front, and selects
 * position 0 through changeTeamData. Selecting a team with content requests its menu, whose
 * slash-separated category names become titles and drive both the pager adapter and the tab
 * indicator in initViewPager. Some EventBus messages reload the list, and onDestroyView disposes
 * pending callbacks, unregisters and clears the injected views.
 */
package com.ixvodor.live.ui.activity.find;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.ixvodor.live.R;
import com.ixvodor.live.constant.WZConstants;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.modle.TeamBean;
import com.ixvodor.live.modle.TeamMenuBean;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.activity.find.adapter.TeamListAdapter;
import com.ixvodor.live.ui.fragment.HtmlFragmentNoLazy;
import com.ixvodor.live.ui.home.HomeDataTabNavigatorAdapter;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.IntentStart;
import com.ixvodor.live.utils.MessageEvent;

import io.socket.global.Global;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeTeamFragment extends Fragment {
    /**
     * Assigned by the view injector in onCreateView and set back to null by ButterKnife.reset in
     * onDestroyView, so these views are only usable between those two calls.
     */
    RecyclerView teamRv;
    LinearLayout teamInfoLayout;
    MagicIndicator magicIndicator;
    ViewPager viewPager;
    LinearLayout setUpHomeTeamLayout;
    private View view;
    private int types;
    private Context mContext;
    private TeamListAdapter adapter;
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    /**
     * One list instance is shared by getTeamMenu, the pager adapter's getCount, getItem and
     * getPageTitle, and the tab navigator adapter. It is cleared and refilled in place rather than
     * replaced, so every holder sees the new tabs.
     */
    private List<String> titles = new ArrayList<>();
    /**
     * The same list object is handed to TeamListAdapter, so edits made here show up after
     * notifyDataSetChanged without giving the adapter a new list.
     */
    private List<TeamBean> itemList = new ArrayList<>();
    /**
     * Both callbacks are kept so a new request can dispose the previous one first, and
     * onDestroyView can dispose whichever is still held.
     */
    private OnSuccess homeTeamListOnSuccess;
    private OnSuccess teamMenuOnSuccess;

    /**
     * Stores the int under "types" in the arguments; onActivityCreated reads it back into the
     * types field.
     */
    public static HomeTeamFragment newInstance(int i) {
        HomeTeamFragment newFragment = new HomeTeamFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("types", i);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        view = inflater.inflate(R.layout.fragment_home_team, container, false);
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
        // EventBus throws when an object registers twice, so registration is guarded; the matching
        // unregister is in onDestroyView.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The adapter must exist before getHomeTeamList runs, because the reply path calls
        // changeTeamData, which notifies adapter.
        initAdapter();
        getHomeTeamList();
    }

    /**
     * 初始化adapter
     */
    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        teamRv.setLayoutManager(manager);
        adapter = new TeamListAdapter(itemList);
        teamRv.setAdapter(adapter);
        // Clears every selected flag first, so changeTeamData, which sets only the tapped item,
        // leaves a single selection.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            for (TeamBean bean : itemList) {
                bean.setSelected(false);
            }
            changeTeamData(position);
        });
    }

    /**
     * 获取首页我的队列表
     */
    private void getHomeTeamList() {
        // Disposes the earlier list callback before replacing it, so only the latest one is held
        // and can be disposed later.
        if (homeTeamListOnSuccess != null) {
            homeTeamListOnSuccess.dispose();
        }
        homeTeamListOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String str) {
                TypeToken types = new TypeToken<NetJsonBean<List<TeamBean>>>() {
                };
                // The anonymous TypeToken subclass keeps the generic type
                // NetJsonBean<List<TeamBean>>, which a plain class literal would lose during Gson
                // deserialisation.
                NetJsonBean response = (NetJsonBean) GsonTool.json2Bean(str, types.getType());
                // When the success flag is false or data is null, the current list and pages stay
                // as they were.
                if (response.isSuccess() && response.getData() != null) {
                    itemList.clear();
                    itemList.addAll((Collection<? extends TeamBean>) response.getData());
                    // 首项不是主队时插入“设置主队”入口
                    if (itemList.size() == 0 || itemList.get(0).getHostTeam() != 1) {
                        TeamBean bean = new TeamBean();
                        bean.setTeamLogo("SetHomeTeamLogo");
                        itemList.add(0, bean);
                    }
                    // Position 0 is selected after every reload, so an earlier selection is not
                    // restored.
                    changeTeamData(0);
                }
            }

            @Override
            public void onFault(String errMsg) {
                // The server's error text is shown as is, and itemList is left unchanged.
                Toast.makeText(mContext, errMsg, Toast.LENGTH_SHORT).show();
            }
        });
        mAnchorImpl.getHomeTeamList(homeTeamListOnSuccess);
    }

    /**
     * 切换展示内容
     */
    private void changeTeamData(int position) {
        // Guards against an empty list. Callers pass either 0 after a reload or a tapped adapter
        // position, both of which index into itemList.
        if (itemList.size() > 0) {
            // Only this item's flag is set; the click handler clears the others beforehand.
            itemList.get(position).setSelected(true);
            // Position 0 is the only slot that can hold the setup entry, so only there is the host
            // flag checked. Without the flag, the setup row shows and no menu is requested, and
            // any earlier pages stay in the hidden pager.
            if (position == 0) {
                if (itemList.get(position).getHostTeam() == 1) {
                    getTeamMenu(itemList.get(position).getLeagueTeamId());
                    teamInfoLayout.setVisibility(View.VISIBLE);
                    setUpHomeTeamLayout.setVisibility(View.GONE);
                } else {
                    teamInfoLayout.setVisibility(View.GONE);
                    setUpHomeTeamLayout.setVisibility(View.VISIBLE);
                }
            } else {
                // Other positions always request their menu. The pager itself is rebuilt later,
                // when the menu reply arrives.
                getTeamMenu(itemList.get(position).getLeagueTeamId());
                teamInfoLayout.setVisibility(View.VISIBLE);
                setUpHomeTeamLayout.setVisibility(View.GONE);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取首页队列(球队)详情菜单栏
     */
    private void getTeamMenu(int leagueTeamId) {
        // Disposes any earlier menu callback before replacing it, so only the latest team's
        // request is held for onDestroyView.
        if (teamMenuOnSuccess != null) {
            teamMenuOnSuccess.dispose();
        }
        teamMenuOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String str) {
                TypeToken types = new TypeToken<NetJsonBean<TeamMenuBean>>() {
                };
                NetJsonBean response = (NetJsonBean) GsonTool.json2Bean(str, types.getType());
                if (response.isSuccess() && response.getData() != null) {
                    // An empty or missing category name leaves titles and the pager untouched.
                    if (!TextUtils.isEmpty(((TeamMenuBean) response.getData()).getCatName())) {
                        String catName = ((TeamMenuBean) response.getData()).getCatName();
                        titles.clear();
                        // Each slash-separated name becomes one tab, in order. For example,
                        // "A/B/C" gives three titles and three pages, and a name with no slash
                        // gives one.
                        titles.addAll(Arrays.asList(catName.split("/")));
                        // teamId and sportType come from the menu reply, while leagueTeamId is the
                        // id the request was made with.
                        initViewPager(leagueTeamId, ((TeamMenuBean) response.getData()).getTeamId(), ((TeamMenuBean) response.getData()).getSportType());
                    }
                }
            }

            @Override
            public void onFault(String errMsg) {
                Toast.makeText(mContext, errMsg, Toast.LENGTH_SHORT).show();
            }
        });
        mAnchorImpl.getTeamMenu(leagueTeamId, teamMenuOnSuccess);
    }

    /**
     * 初始化viewPager
     */
    private void initViewPager(int leagueTeamId, int teamId, int sportType) {
        // A new adapter is set on every menu reply. Pages come from the child fragment manager, so
        // they are tied to this fragment, and BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only
        // the visible page.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Pages are chosen by exact title text. Two titles build native fragments from
                // leagueTeamId; the others build web pages with refresh disabled and a URL that
                // carries teamId.
                if (TextUtils.equals("动态", titles.get(position))) {
                    return HomeTeamDynamicsFragment.newInstance(leagueTeamId);
                } else if (TextUtils.equals("赛程", titles.get(position))) {
                    HtmlFragmentNoLazy menuFragment = new HtmlFragmentNoLazy();
                    Bundle menuBundle = new Bundle();
                    menuBundle.putBoolean("isDisableRefresh", true);
                    menuBundle.putString("type", "赛程");
                    // The base URL is encoded before parsing, teamId is appended as a query
                    // parameter, and the built string is decoded again. For example, teamId 42
                    // adds teamId=42.
                    Uri.Builder builder = Uri.parse(Global.encodeURIComponent(WZConstants.FOOTBALL_SCHEDULE)).buildUpon();
                    builder.appendQueryParameter("teamId", teamId + "");
                    menuBundle.putString("url", Global.decodeURIComponent(builder.toString()));
                    menuFragment.setArguments(menuBundle);
                    return menuFragment;
                } else if (TextUtils.equals("数据", titles.get(position))) {
                    HtmlFragmentNoLazy menuFragment = new HtmlFragmentNoLazy();
                    Bundle menuBundle = new Bundle();
                    menuBundle.putBoolean("isDisableRefresh", true);
                    menuBundle.putString("type", "数据");
                    // sportType 1 picks the football data page; any other value picks the
                    // basketball one.
                    Uri.Builder builder = Uri.parse(Global.encodeURIComponent(sportType == 1 ? WZConstants.FOOTBALL_DATA : WZConstants.BASKETBALL_DATA)).buildUpon();
                    builder.appendQueryParameter("teamId", teamId + "");
                    menuBundle.putString("url", Global.decodeURIComponent(builder.toString()));
                    menuFragment.setArguments(menuBundle);
                    return menuFragment;
                } else if (TextUtils.equals("球员", titles.get(position))) {
                    HtmlFragmentNoLazy menuFragment = new HtmlFragmentNoLazy();
                    Bundle menuBundle = new Bundle();
                    menuBundle.putBoolean("isDisableRefresh", true);
                    menuBundle.putString("type", "球员");
                    Uri.Builder builder = Uri.parse(Global.encodeURIComponent(WZConstants.FOOTBALL_PLAYER)).buildUpon();
                    builder.appendQueryParameter("teamId", teamId + "");
                    menuBundle.putString("url", Global.decodeURIComponent(builder.toString()));
                    menuFragment.setArguments(menuBundle);
                    return menuFragment;
                } else if (TextUtils.equals("比赛", titles.get(position))) {
                    HtmlFragmentNoLazy menuFragment = new HtmlFragmentNoLazy();
                    Bundle menuBundle = new Bundle();
                    menuBundle.putBoolean("isDisableRefresh", true);
                    menuBundle.putString("type", "比赛");
                    Uri.Builder builder = Uri.parse(Global.encodeURIComponent(WZConstants.BASKETBALL_GAME)).buildUpon();
                    builder.appendQueryParameter("teamId", teamId + "");
                    menuBundle.putString("url", Global.decodeURIComponent(builder.toString()));
                    menuFragment.setArguments(menuBundle);
                    return menuFragment;
                } else if (TextUtils.equals("最佳", titles.get(position))) {
                    HtmlFragmentNoLazy menuFragment = new HtmlFragmentNoLazy();
                    Bundle menuBundle = new Bundle();
                    menuBundle.putBoolean("isDisableRefresh", true);
                    menuBundle.putString("type", "最佳");
                    Uri.Builder builder = Uri.parse(Global.encodeURIComponent(WZConstants.BASKETBALL_OPTIMAL)).buildUpon();
                    builder.appendQueryParameter("teamId", teamId + "");
                    menuBundle.putString("url", Global.decodeURIComponent(builder.toString()));
                    menuFragment.setArguments(menuBundle);
                    return menuFragment;
                } else if (TextUtils.equals("推单", titles.get(position))) {
                    return HomeTeamPushOrderFragment.newInstance(leagueTeamId);
                } else {//"资料"
                    HtmlFragmentNoLazy menuFragment = new HtmlFragmentNoLazy();
                    Bundle menuBundle = new Bundle();
                    menuBundle.putBoolean("isDisableRefresh", true);
                    menuBundle.putString("type", "资料");
                    Uri.Builder builder = Uri.parse(Global.encodeURIComponent(WZConstants.HOME_TEAM_DATA)).buildUpon();
                    builder.appendQueryParameter("teamId", teamId + "");
                    builder.appendQueryParameter("type", sportType == 1 ? "football" : "basketball");
                    menuBundle.putString("url", Global.decodeURIComponent(builder.toString()));
                    menuFragment.setArguments(menuBundle);
                    return menuFragment;
                }
            }

            @Override
            public int getCount() {
                // Read live from titles, so the count follows the latest split menu.
                return titles.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // The tab navigator shares titles and viewPager with the pager adapter, so tab labels and
        // pages line up index for index.
        HomeDataTabNavigatorAdapter commonNavigatorAdapter = new HomeDataTabNavigatorAdapter(titles, viewPager);
        commonNavigator.setAdapter(commonNavigatorAdapter);
        commonNavigator.setSkimOver(true);
        commonNavigator.setAdjustMode(false);  //tab标题不自适应
        magicIndicator.setNavigator(commonNavigator);
        // Clearing listeners first stops each rebuild from stacking another indicator binding and
        // another video-release listener on the same pager.
        viewPager.clearOnPageChangeListeners();
        ViewPagerHelper.bind(magicIndicator, viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {//tab切换监听
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Releases all GSY video players whenever another tab is selected, so a video on
                // the previous page stops.
                GSYVideoManager.releaseAllVideos();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 外部调用切换tab
     */
    public void setViewPagerItem(int position) {
        // The null check covers calls made before injection or after ButterKnife.reset.
        if (viewPager != null)
            viewPager.setCurrentItem(position);
    }


    public void onViewClicked(View view) {
        // Only the setup row is wired to this handler by the view injector; it opens
        // TeamFollowActivity through IntentStart.starLogin.
        if (view.getId() == R.id.setUpHomeTeamLayout) {
            IntentStart.starLogin(mContext, TeamFollowActivity.class);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent msg) {
        // Runs on the main thread. Message ids 135, 6 and 7 reload the team list, and any other id
        // is ignored.
        switch (msg.getMsgId()) {
            case 135:
            case 6:
            case 7:
                getHomeTeamList();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending callbacks are disposed before ButterKnife.reset nulls the view fields that their
        // handlers touch through changeTeamData and initViewPager.
        if (homeTeamListOnSuccess != null)
            homeTeamListOnSuccess.dispose();
        if (teamMenuOnSuccess != null)
            teamMenuOnSuccess.dispose();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Runs after the unregister, so message events no longer reach getHomeTeamList once the
        // views are null.
        ButterKnife.reset(this);
    }
}
