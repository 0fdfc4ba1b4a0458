/*
 * Shows the followed events for one date and event type in a RecyclerView and lets each row either
 * open a stream or toggle a reservation. initArguments reads the values packed by newInstance,
 * initViews wires the list and the reload hook, and initViewsData fetches the events through
 * AnchorImpl.getFocusEvent and refills eventList in place. Tapping a row whose reserve mark is 2
 * walks its anchors to launch a stream. Any other mark sends a toggle request and flips the mark
 * locally on success. eventList is shared by the click handler, both network callbacks and the
 * adapter.
 */
package com.ixvodor.live.ui.event;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.ixvodor.live.R;
import com.ixvodor.live.base.BaseFragment;
import com.ixvodor.live.base.BaseRcvAdapter;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.modle.response.AnchorReserveList;
import com.ixvodor.live.modle.response.EventList;
import com.ixvodor.live.modle.response.FocusEventResp;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.adapter.FocusEventAdapter;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.IntentStart;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FocusEventListFragment extends BaseFragment implements BaseFragment.ReloadInterface {

    RecyclerView rv_event;

    private String mEventDate;
    private int mEventType;
    private boolean mIsFirstDay;

    private List<EventList> eventList = new ArrayList<>();
    private FocusEventAdapter mFocusEventAdapter;
    private AnchorImpl mAnchorImpl = new AnchorImpl();

    /**
     * Stores the three query values under the keys that initArguments reads back. isFirstDay is
     * later sent to the server as 1 or 0.
     */
    public static FocusEventListFragment newInstance(String eventDate, int eventType, boolean isFirstDay) {
        Bundle args = new Bundle();
        args.putString("eventDate", eventDate);
        args.putInt("eventType", eventType);
        args.putBoolean("isFirstDay", isFirstDay);
        FocusEventListFragment fragment = new FocusEventListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_focus_event_list;
    }

    @Override
    protected void initViews() {
        initRecyclerView();
        setReloadInterface(this);
    }

    @Override
    protected void initViewsData() {
        getEventData();
    }

    @Override
    protected void initArguments(Bundle bundle) {
        // With a null bundle the fields keep their defaults: a null date, type 0 and false.
        if (null != bundle) {
            mEventDate = bundle.getString("eventDate");
            mEventType = bundle.getInt("eventType");
            mIsFirstDay = bundle.getBoolean("isFirstDay");
        }
    }

    private void initRecyclerView() {
        // The adapter is constructed with this same eventList instance, which is why getEventData
        // clears and refills it instead of assigning a new list.
        mFocusEventAdapter = new FocusEventAdapter(getContext(), eventList);
        rv_event.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_event.setAdapter(mFocusEventAdapter);
        mFocusEventAdapter.setOnItemClickListener(new BaseRcvAdapter.OnItemClickListener() {
            @Override
            public void itemClick(int position) {
                // position is used directly as an index into eventList, so it is only correct
                // while eventList matches the rows on screen.
                EventList event = eventList.get(position);
                // Only mark 2 goes straight to watching. Every other mark goes to subscribeGame,
                // which flips it between 0 and 1.
                if (event.getEventInfo().getReserveMark() == 2) {//已预约  直接观看
                    List<AnchorReserveList> alreadyList = event.getAnchorReserveList();
                    watchGame(alreadyList);
                } else {
                    subscribeGame(position);
                }
            }
        });
    }

    /**
     * 已预约 观看比赛
     *
     * @param alreadyList
     */
    private void watchGame(List<AnchorReserveList> alreadyList) {
        // Walks the anchors in order and launches from the first one that has something playable,
        // then stops. For each anchor, a non-empty fictitious URL opens first as an ACTION_VIEW
        // intent; otherwise internetFlag 1 opens the web page path the same way; otherwise isLive
        // 1 opens the in-app live room. Anchors that meet none of these are skipped. If none
        // match, including when the list is empty, a toast says the anchor has not started
        // streaming.
        boolean isStartLive = false;
        for (AnchorReserveList anchor : alreadyList){
            if (!TextUtils.isEmpty(anchor.getFictitiousUrl())) {
                Intent intent = new Intent();
                intent.setData(Uri.parse(anchor.getFictitiousUrl()));
                intent.setAction(Intent.ACTION_VIEW);
                startActivity(intent);
                isStartLive = true;
                break;
            } else {
                if (anchor.getInternetFlag() == 1) {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(anchor.getWebPagePath()));
                    intent.setAction(Intent.ACTION_VIEW);
                    startActivity(intent);
                    isStartLive = true;
                    break;
                } else {
                    if (anchor.getIsLive() == 1) {
                        startAnchorRoom(anchor);
                        isStartLive = true;
                        break;
                    }
                }
            }
        }
        if (!isStartLive){
            Toast.makeText(getContext(), "主播暂未开播", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 开启直播间
     *
     * @param anchor
     */
    private void startAnchorRoom(AnchorReserveList anchor) {
        // Passes the anchor's input type, title, m3u8 pull address, uid converted to text and
        // avatar to IntentStart.jumpLiveRoom, with the literal 1 passed through as given.
        IntentStart.jumpLiveRoom(
                getContext(),
                anchor.getLiveInputType(),
                1,
                anchor.getTitle(),
                anchor.getPullm3u8(),
                String.valueOf(anchor.getUid()),
                anchor.getAvatar()
        );
    }

    /**
     * 预约赛事
     */
    private void subscribeGame(int position) {
        EventList event = eventList.get(position);
        Map<String, Object> map = new HashMap<>();
        // Requests the opposite state: mark 0 sends reserveStatus 1, and any other mark sends 0.
        map.put("reserveStatus", event.getEventInfo().getReserveMark() == 0 ? 1 : 0);
        map.put("eventId", event.getEventInfo().getEventId());
        mAnchorImpl.setFocusEvent(map, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String value) {
                NetJsonBean netJsonBean = GsonTool.json2Bean(value, NetJsonBean.class);
                if (netJsonBean.isSuccess()) {//预约赛事
                    // Applies the same toggle locally (0 becomes 1, anything else becomes 0) and
                    // redraws only that row, without reloading the list.
                    event.getEventInfo().setReserveMark(event.getEventInfo().getReserveMark() == 0 ? 1 : 0);
                    eventList.set(position, event);
                    mFocusEventAdapter.notifyItemChanged(position);
                } else {
                    // For the event_over_time_reserve code, the list is reloaded and playback is
                    // attempted from this event's existing anchor list. Any other failure shows
                    // the server's message.
                    if ("event_over_time_reserve".equals(netJsonBean.getCode())) {//更新视频源
                        initViewsData();
                        watchGame(event.getAnchorReserveList());
                    } else {
                        Toast.makeText(getContext(), netJsonBean.getMsg(), Toast.LENGTH_SHORT
                        ).show();
                    }
                }
            }

            @Override
            public void onFault(String msg) {
                // The same code can also arrive through onFault as the message string, so it is
                // handled the same way here.
                if ("event_over_time_reserve".equals(msg)) {//更新视频源
                    initViewsData();
                    watchGame(event.getAnchorReserveList());
                } else {
                    Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                }
            }
        }));
    }


    /**
     * 获取收藏的赛事
     */
    private void getEventData() {
        Map<String, Object> map = new HashMap<>();
        map.put("eventDate", mEventDate);
        map.put("eventType", mEventType);
        // The boolean is sent as an integer, 1 for true and 0 for false.
        map.put("isFirstDay", mIsFirstDay ? 1 : 0);
        mAnchorImpl.getFocusEvent(map, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onFault(String msg) {
                closeDialog();
                // A transport failure switches the page to its error state; tapping reload then
                // calls reloadClickListener, which fetches again.
                changePageState(PageState.ERROR);
            }

            @Override
            public void onSuccess(String value) {
                NetJsonBean<FocusEventResp> netJsonBean = GsonTool.json2Bean(value, new TypeToken<NetJsonBean<FocusEventResp>>() {
                }.getType());
                if (netJsonBean.isSuccess()) {
                    // The state is set to NORMAL first and replaced by EMPTY when data is null.
                    // Non-null data with an empty event list stays NORMAL and shows no rows.
                    changePageState(PageState.NORMAL);
                    if (null == netJsonBean.getData()) {
                        changePageState(PageState.EMPTY);
                        closeDialog();
                        return;
                    }
                    eventList.clear();
                    eventList.addAll(netJsonBean.getData().getEventList());
                    mFocusEventAdapter.notifyDataSetChanged();
                } else {
                    changePageState(PageState.ERROR);
                }
                // The loading dialog is closed on every path out of this callback, including the
                // early return above.
                closeDialog();
            }
        }));
    }

    @Override
    public void reloadClickListener() {
        // showDialog here is balanced by the closeDialog calls in every branch of getEventData's
        // callbacks.
        showDialog();
        initViewsData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers the case where the view is destroyed before initViews has created
        // the adapter.
        if (null != mFocusEventAdapter) {
            mFocusEventAdapter.unregisterEvent();
        }
    }
}
