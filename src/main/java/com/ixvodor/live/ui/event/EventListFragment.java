/*
 * Lists events for one date and type, one page at a time. The user can reserve an upcoming event
 * or open a stream for one that has started. getEventData builds each request from the arguments
 * plus any league selection stored in EventManager, and its callback fills eventList, which
 * FocusEventAdapter displays. Pull-to-refresh, the reload button and EventBus ids 6, 7 and 119 all
 * restart from page 1, while load-more asks for the next page. Reserving toggles the reservation
 * on the server and, with calendar permission, adds or removes a system calendar reminder.
 */
package com.ixvodor.live.ui.event;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sunsta.bear.faster.EasyPermission;
import com.sunsta.bear.faster.LaLog;
import com.sunsta.bear.faster.NoticalenManger;
import com.sunsta.bear.faster.SPUtils;
import com.ixvodor.live.R;
import com.ixvodor.live.base.BaseFragment;
import com.ixvodor.live.base.BaseRcvAdapter;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.modle.response.AnchorReserveList;
import com.ixvodor.live.modle.response.EventList;
import com.ixvodor.live.modle.response.FocusEventResp;
import com.ixvodor.live.modle.response.ReserveEventInfo;
import com.ixvodor.live.modle.response.SelectEventResp;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.adapter.FocusEventAdapter;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.IntentStart;
import com.ixvodor.live.utils.MessageEvent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EventListFragment extends BaseFragment implements BaseFragment.ReloadInterface {

    RecyclerView rv_event;
    RefreshLayout refreshLayout;

    private static String CALENDER_EVENT_URL = "content://com.android.calendar/events";
    private String mEventDate;
    private int mEventType;

    private List<EventList> eventList = new ArrayList<>();
    private FocusEventAdapter mFocusEventAdapter;
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    /**
     * Callback of the latest list request. It is kept so it can be disposed when a new request
     * starts or the view is destroyed.
     */
    private OnSuccess onSuccess;

    private boolean mIsFirstDay;
    private int mFocusType = -3;
    private String leagueName = "";

    /**
     * Sent with every request. pageNo is the next page to fetch and starts at 1.
     */
    private int pageSize = 20;
    private int pageNo = 1;

    public static EventListFragment newInstance(String date, int type, boolean isFirstDay) {
        Bundle bundle = new Bundle();
        bundle.putString("eventDate", date);
        bundle.putInt("eventType", type);
        bundle.putBoolean("isFirstDay", isFirstDay);
        EventListFragment f = new EventListFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        if (bundle != null) {
            mEventDate = bundle.getString("eventDate");
            mEventType = bundle.getInt("eventType");
            mIsFirstDay = bundle.getBoolean("isFirstDay");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_event_list;
    }

    @Override
    protected void initViews() {
        // The check avoids a second registration if initViews runs again on the same instance;
        // onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initRecyclerView();
        initRefreshLayout();

        setReloadInterface(this);
    }

    @Override
    protected void initViewsData() {
        getEventData(true);
    }

    private void initRecyclerView() {
        mFocusEventAdapter = new FocusEventAdapter(getContext(), eventList);
        mFocusEventAdapter.isShowTag(true);
        rv_event.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_event.setAdapter(mFocusEventAdapter);

        mFocusEventAdapter.setOnItemClickListener(new BaseRcvAdapter.OnItemClickListener() {
            @Override
            public void itemClick(int position) {
                // The position indexes eventList, the same list the adapter displays.
                EventList info = eventList.get(position);
                //reserveMark 0 未订阅 1 已订阅 2 已经开始
                if (info.getEventInfo().getReserveMark() == 2) {
                    // Room type 1 joins a voice room by its numeric id, and an empty id or '0'
                    // means nobody is live. Any other room type tries the anchors' streams.
                    if (info.getEventInfo().getRoomType() == 1) {
                        String roomId = info.getEventInfo().getVoiceRoomId();
                        if (StringUtils.isEmpty(roomId) || roomId.equals("0")) {
                            Toast.makeText(getContext(), "主播暂未开播", Toast.LENGTH_SHORT).show();
                        } else {
                            VoiceRoomManage.getInstance().joinVoiceRoom(getContext(), Integer.parseInt(roomId), null);
                        }
                    } else {
                        watchGame(info.getAnchorReserveList());
                    }
                } else {
                    // Events with any other mark toggle their reservation instead.
                    subscribeGame(position);
                }
            }
        });
    }

    /**
     * Opens the first anchor that can be watched, testing each anchor in this order: a non-empty
     * fictitious URL, then internetFlag 1 with its web page path, then isLive 1 for the in-app
     * room. An anchor matching none of these is skipped. If no anchor matches, or the list is
     * empty, a toast says the anchor is not live.
     */
    private void watchGame(List<AnchorReserveList> reserveList) {
        boolean isHasAnchor = false;
        for (AnchorReserveList list : reserveList) {
            //直播间数据，跳转互联网
            String liveUrl = list.getFictitiousUrl();
            if (!TextUtils.isEmpty(liveUrl)) {
                isHasAnchor = true;
                Intent intent = new Intent();
                intent.setData(Uri.parse(liveUrl));
                intent.setAction(Intent.ACTION_VIEW);
                startActivity(intent);
                break;
            }
            // 直播间数据，跳转第三方互联网
            else if (list.getInternetFlag() == 1) {
                isHasAnchor = true;
                Intent intent = new Intent();
                intent.setData(Uri.parse(list.getWebPagePath()));
                intent.setAction(Intent.ACTION_VIEW);
                startActivity(intent);
                break;
            }
            //直播间数据，跳转直播间
            else if (list.getIsLive() == 1) {
                isHasAnchor = true;
                startAnchorRoom(list);
                break;
            }
        }
        if (!isHasAnchor) {
            Toast.makeText(getContext(), "主播暂未开播", Toast.LENGTH_SHORT).show();
        }
    }

    private void startAnchorRoom(AnchorReserveList data) {
        // Forwards the anchor's input type, title, m3u8 pull address, uid and avatar to the live
        // room screen.
        IntentStart.jumpLiveRoom(getContext(), data.getLiveInputType(), 1, data.getTitle(), data.getPullm3u8(), String.valueOf(data.getUid()), data.getAvatar());
    }

    private void subscribeGame(int position) {
        EventList info = eventList.get(position);
        Map<String, Object> params = new HashMap<>();
        // Sends the opposite of the current mark: 0 becomes 1 to reserve, and any other mark
        // becomes 0 to cancel.
        int state = info.getEventInfo().getReserveMark() == 0 ? 1 : 0;
        params.put("reserveStatus", state);
        params.put("eventId", info.getEventInfo().getEventId());

        NoticalenManger noticalenManger = new NoticalenManger(getContext());
        mAnchorImpl.setFocusEvent(params, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {
                NetJsonBean bean = GsonTool.json2Bean(json, NetJsonBean.class);
                if (bean.isSuccess()) {
                    // 操作成功，同步系统日历提醒
                    ReserveEventInfo eventInfo = info.getEventInfo();

                    // Without calendar permission the reminder is skipped, but the local mark is
                    // still flipped below.
                    if (!EasyPermission.hasPermissions(getActivity(), EasyPermission.GROUP_PERMISSONS_CALENDAR)) {
                        LaLog.e("hong---", "没有权限");
                    } else {
                        // The 'key_game' preference, true by default, can turn calendar syncing
                        // off.
                        boolean canShowDialog = SPUtils.getInstance().getBoolean("key_game", true);
                        if (canShowDialog) {
                            String title = eventInfo.getEventName() + eventInfo.getHomeTeam() + "VS" + eventInfo.getAwayTeam() + "即将开始直播";
                            long dataTime = eventInfo.getStartTime();
                            // The mark still holds the value from before the toggle, so 0 here
                            // means a reservation was just made. The mark is flipped only
                            // afterwards to keep this test correct.
                            if (eventInfo.getReserveMark() == 0) {
                                // 预约
                                long remindTime = System.currentTimeMillis();
                                // The reminder is placed 30 minutes before the start: 30 × 60 ×
                                // 1000 = 1,800,000 ms is subtracted from startTime. Deletion finds
                                // the reminder by the same title, so both branches must build the
                                // title identically.
                                noticalenManger.addCalendarEvent(title, "", (dataTime - (long) 30 * 60 * 1000), 0);
                            } else {
                                // 取消预约
                                noticalenManger.deleteCalendarEvent(title);
                            }
                        }
                    }
                    // Flips the local mark to match the server and redraws only that row.
                    info.getEventInfo().setReserveMark(info.getEventInfo().getReserveMark() == 0 ? 1 : 0);
                    eventList.set(position, info);
                    mFocusEventAdapter.notifyItemChanged(position);
                } else {
                    // 判断此时是否有主播在播
                    if ("event_over_time_reserve".equals(bean.getCode())) {
                        // The event can no longer be reserved, so the list is reloaded and
                        // watchGame is tried with the anchors already held for this row.
                        initViewsData();
                        watchGame(info.getAnchorReserveList());
                    } else {
                        Toast.makeText(getContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFault(String msg) {
                // The same code arriving as a fault message gets the same handling.
                if ("event_over_time_reserve".equals(msg)) {
                    initViewsData();
                    watchGame(info.getAnchorReserveList());
                } else {
                    Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                }
            }
        }));
    }

    /**
     * isRefreash true restarts at page 1 and replaces the list on success; false appends the next
     * page.
     */
    private void getEventData(boolean isRefreash) {
        // Disposing the previous callback first leaves only this request's callback in onSuccess.
        if (null != onSuccess) {
            onSuccess.dispose();
        }

        if (isRefreash) {
            pageNo = 1;
        }
        // Stored league selection for this type key, or null if EventManager has none.
        SelectEventResp eventType = EventManager.getInstance().getEventType(mEventType);
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(mEventDate)) {
            // Strips weekday names, '--' and line breaks from the tab text, then trims it. The
            // cleaned value is stored back into mEventDate, so later calls reuse it.
            mEventDate = mEventDate.replaceAll("星期一", "");
            mEventDate = mEventDate.replaceAll("星期二", "");
            mEventDate = mEventDate.replaceAll("星期三", "");
            mEventDate = mEventDate.replaceAll("星期四", "");
            mEventDate = mEventDate.replaceAll("星期五", "");
            mEventDate = mEventDate.replaceAll("星期六", "");
            mEventDate = mEventDate.replaceAll("星期日", "");
            mEventDate = mEventDate.replaceAll("--", "");
            mEventDate = mEventDate.replaceAll("\n", "");
            mEventDate = mEventDate.trim();
        }
        params.put("eventDate", mEventDate);
        // For type -2, the type comes from the stored selection when there is one; otherwise -2
        // itself is sent.
        if (mEventType == -2) {
            params.put("eventType", eventType != null ? eventType.getEventType() : mEventType);
        } else {
            params.put("eventType", mEventType);
        }
        params.put("isFirstDay", mIsFirstDay ? 1 : 0);
        // Without a stored selection the league name is sent empty.
        params.put("leagueName", eventType != null ? eventType.getLeagueName() : "");
        params.put("pageSize", pageSize);
        params.put("pageNo", pageNo);
        // focusType is sent only when a selection exists and its focusType is not -3. With no
        // selection the expression yields -3, so the key is left out.
        if ((eventType == null ? -3 : eventType.getFocusType()) != -3) {
            params.put("focusType", eventType.getFocusType());
        }

        onSuccess = new OnSuccess(this.getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {
                Type listType = new TypeToken<NetJsonBean<FocusEventResp>>() {
                }.getType();
                // Stops the refresh and load-more spinners before parsing, whatever the result.
                finishRefreshLayout();
                NetJsonBean<FocusEventResp> response = GsonTool.json2Bean(json, listType);
                if (response.isSuccess()) {
                    changePageState(PageState.NORMAL);
                    // A null body shows the empty state and returns without touching eventList or
                    // pageNo.
                    if (response.getData() == null) {
                        changePageState(PageState.EMPTY);
                        closeDialog();
                        return;
                    }
                    if (isRefreash) {
                        // The list is cleared only after a successful response, so old rows stay
                        // on screen if a refresh fails.
                        eventList.clear();
                    }
                    // hasNextMark 1 advances pageNo. After a first page with more data, pageNo is
                    // 2 and the next load-more asks for page 2; otherwise the layout is told no
                    // more data remain.
                    if (response.getData().getHasNextMark() == 1) {
                        pageNo++;
                        refreshLayout.finishLoadMore();
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    eventList.addAll(response.getData().getEventList());
                    mFocusEventAdapter.notifyDataSetChanged();
                } else {
                    changePageState(PageState.ERROR);
                }
                closeDialog();
            }

            @Override
            public void onFault(String errorMsg) {
                closeDialog();
                changePageState(PageState.ERROR);

            }
        });
        mAnchorImpl.getNewFocusEvent(params, onSuccess);
    }

    private void initRefreshLayout() {
        refreshLayout.setEnableNestedScroll(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull refresh reloads from page 1.
                initViewsData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getEventData(false);
            }
        });
    }

    private void finishRefreshLayout() {
        // The null check lets this run even when the layout field is unset.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void reloadClickListener() {
        // Shows the loading dialog, which the request callback closes.
        showDialog();
        initViewsData();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent eventBusEvent) {
        // Ids 6, 7 and 119 all reload from page 1. Any other id, including the 121 that
        // EventFragment posts on a page change, does nothing here.
        switch (eventBusEvent.getMsgId()) {
            case 6:
                initViewsData();
                break;
            case 7:
                initViewsData();
                break;
            case 119:
                initViewsData();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initViews, then disposes any pending list-request
        // callback and unregisters the adapter.
        EventBus.getDefault().unregister(this);
        if (null != onSuccess) {
            onSuccess.dispose();
        }
        if (mFocusEventAdapter != null) {
            mFocusEventAdapter.unregisterEvent();
        }
    }
}
