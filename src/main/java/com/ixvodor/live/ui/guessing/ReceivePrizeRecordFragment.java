/*
 * Shows a paged, pull-to-refresh list of prize-receive records, filtered by a task type and a
 * month. Both filters are chosen from bottom pickers. Every trigger ends in
 * guessPrizeReceiveRecord: resume, pull, load-more, a picker choice, the error-page reload and
 * event 156. That method builds the query from the shared fields recordType, queryDate, pageNo and
 * pageSize and sends it through AnchorImpl. Its callback then fills itemList, which the adapter
 * shares, and sets the refresh footer and the status layout. Views are bound in onCreateView, set
 * up in onActivityCreated and unbound in onDestroyView, so the callbacks null-check views that may
 * already be reset.
 */
package com.ixvodor.live.ui.guessing;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.GuessPrizeReceiveRecord;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.guessing.adapter.ReceivePrizeRecordAdapter;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.MessageEvent;
import com.ixvodor.live.utils.MultipleStatusLayout;
import com.ixvodor.live.utils.SignOutUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReceivePrizeRecordFragment extends Fragment {

    private Context mContext;
    private AnchorImpl mAnchorImpl = new AnchorImpl();

    /**
     * Holds the callback of the latest request, so it can be disposed of before a new request and
     * in onDestroyView.
     */
    private OnSuccess onSuccess;
    private List<String> taskTypeList = new ArrayList<>();
    private List<GuessPrizeReceiveRecord.PrizeReceiveRecord> itemList = new ArrayList<>();
    private ReceivePrizeRecordAdapter adapter;
    private TimePickerView pvCustomTime;

    /**
     * 1 matches the first task-type option, because the picker stores its index plus one.
     */
    private int recordType = 1;
    /**
     * Month filter as "yyyy-MM"; first set to the current month in onActivityCreated, then by the
     * time picker.
     */
    private String queryDate;
    /**
     * 1-based page index; reset by refresh, advanced by load-more and stepped back when a
     * load-more fails.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    private int type;
    private View view;

    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.taskTypeLayout)
    LinearLayout taskTypeLayout;
    @InjectView(R.id.taskTypeText)
    TextView taskTypeText;
    @InjectView(R.id.timeLayout)
    LinearLayout timeLayout;
    @InjectView(R.id.timeText)
    TextView timeText;
    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;
    @InjectView(R.id.state_layout)
    MultipleStatusLayout state_layout;

    /**
     * The type is passed through arguments so it comes back when the fragment is rebuilt, and
     * onActivityCreated reads it.
     */
    public static ReceivePrizeRecordFragment newInstance(int type) {
        ReceivePrizeRecordFragment fragment = new ReceivePrizeRecordFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_receive_prize_record, container, false);
        ButterKnife.inject(this,view);

        // Guarded so a view recreated while still registered does not register twice;
        // onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        return view;
    }

    /**
     * Runs after onCreateView, so the bound views exist. mContext must be set first, because both
     * pickers and the adapter are built with it.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getActivity();
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
        initCustomTimePicker();
        initAdapter();
        initRefreshLayout();

        state_layout.setReloadListener(() -> guessPrizeReceiveRecord(true));
        // queryDate is set here, before the first request from onResume, so the first load filters
        // by the current month.
        queryDate = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM"));
        timeText.setText(TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy年MM月")));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 each time the fragment resumes, which drops any later pages already
        // loaded.
        guessPrizeReceiveRecord(true);
    }

    private void initRefreshLayout() {
        // Pull-to-refresh restarts at page 1; load-more asks for the next page and appends it.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                guessPrizeReceiveRecord(true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                guessPrizeReceiveRecord(false);
            }
        });
    }

    private void initAdapter() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        // The adapter gets the same itemList instance, so results are written into that list and
        // followed by notifyDataSetChanged.
        adapter = new ReceivePrizeRecordAdapter(itemList, mContext);
        recyclerView.setAdapter(adapter);

    }

    @OnClick({R.id.taskTypeLayout, R.id.timeLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both layouts are wired to this method by the injector, so it picks the action by
            // view id.
            case R.id.taskTypeLayout:
                showTaskTypePickerView();
                break;
            case R.id.timeLayout:
                pvCustomTime.show();
                break;
        }
    }

    private void showTaskTypePickerView() {
        // Cleared first so opening the picker again does not add the two labels a second time.
        taskTypeList.clear();
        taskTypeList.add("当局任务");
        taskTypeList.add("个人任务");
        OptionsPickerView pickerView = new OptionsPickerBuilder(mContext, (options1, options2, options3, v) -> {
            taskTypeText.setText(taskTypeList.get(options1));
            // Maps the picker index to the request value: index 0 gives recordType 1 and index 1
            // gives 2. The list then reloads from page 1.
            recordType = options1+1;
            guessPrizeReceiveRecord(true);
        })
                .setTitleText("")
                .setSubmitText("选择")
                .setCancelText("取消")
                .setTitleSize(14)
                .setSubCalSize(14)
                .setTitleColor(Color.parseColor("#383838"))
                .setSubmitColor(Color.parseColor("#FC4653"))
                .setCancelColor(Color.parseColor("#68696A"))
                .setTitleBgColor(Color.parseColor("#FFFFFF"))
                .setBgColor(Color.parseColor("#FFFFFF"))
                .setContentTextSize(18)//滚轮文字大小
                .setTextColorCenter(Color.parseColor("#262626"))//滚轮选中文字颜色
                .setLineSpacingMultiplier(1.8f)//行间距
                .setDividerColor(Color.parseColor("#F3F4F5"))
                .setSelectOptions(0)//默认选中项
                .build();
        pickerView.setPicker(taskTypeList);
        pickerView.show();
    }

    private void initCustomTimePicker() {
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // endDate serves as the earliest selectable month and selectedDate (now) as the latest, as
        // passed to setRangDate below.
        endDate.set(2019,0,1);
        Calendar selectedDate = Calendar.getInstance();
        pvCustomTime = new TimePickerBuilder(mContext, (date, v) -> {
            // The label uses the pattern with unit characters, while queryDate uses "yyyy-MM", the
            // same two formats set in onActivityCreated.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月");
            timeText.setText(simpleDateFormat.format(date));
            simpleDateFormat = new SimpleDateFormat("yyyy-MM");
            queryDate = simpleDateFormat.format(date);
            guessPrizeReceiveRecord(true);
        })
                .setRangDate(endDate,selectedDate)
                .setDate(startDate)
                .setContentTextSize(20)
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0, 0, 0, -20, -40, -40)
                .isCenterLabel(false)
                .setDividerColor(Color.parseColor("#EFEFEF"))
                .build();
    }

    /**
     * isRefresh true loads page 1 and replaces the list; false loads the next page and appends it.
     */
    private void guessPrizeReceiveRecord(boolean isRefresh) {
        // Returns before pageNo changes, so a skipped call leaves paging as it was.
        if (!SignOutUtil.getIsLogin()){//退出登录
            return;
        }

        // Example: with pageNo 3, load-more sends 4; if it then fails, the callbacks step it back
        // to 3.
        if (isRefresh)
            pageNo = 1;
        else
            pageNo++;

        Map<String, Object> map = new HashMap<>();
        map.put("recordType", recordType);
        map.put("queryDate", queryDate);
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);

        // Disposes of the previous request's callback before making a new one, so the field only
        // ever holds the newest handler.
        if (onSuccess != null)
            onSuccess.dispose();
        onSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {
                // Ends both the refresh and the load-more spinners, whichever one started this
                // request.
                finishRefreshLayout();
                if (state_layout != null)
                    state_layout.changePageState(MultipleStatusLayout.PageState.NORMAL);

                NetJsonBean<GuessPrizeReceiveRecord> netJsonBean = (NetJsonBean<GuessPrizeReceiveRecord>) GsonTool.json2Bean(json, new TypeToken<NetJsonBean<GuessPrizeReceiveRecord>>() {
                }.getType());
                if (netJsonBean.isSuccess()) {
                    // A hasNextMark of 0 marks the last page, so the footer stops offering
                    // load-more. Any other value re-enables it.
                    if (netJsonBean.getData().getHasNextMark()==0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }else {
                        refreshLayout.setNoMoreData(false);
                    }
                    // The list is cleared only once a refresh succeeds, so a failed refresh keeps
                    // the rows already shown.
                    if (isRefresh)
                        itemList.clear();
                    itemList.addAll(netJsonBean.getData().getList());
                    adapter.notifyDataSetChanged();

                    // The empty page shows only when the whole list is empty, not when a later
                    // page comes back empty.
                    if (itemList.size()<=0&&state_layout!=null)
                        state_layout.setEmptyText("暂无数据").changePageState(MultipleStatusLayout.PageState.EMPTY);
                } else {
                    // Undoes the increment from the failed load-more so the next try asks for the
                    // same page.
                    if (!isRefresh)
                        pageNo--;
                    if (state_layout!=null)
                        state_layout.changePageState(MultipleStatusLayout.PageState.ERROR);
                }
            }

            @Override
            public void onFault(String errorCode) {
                finishRefreshLayout();
                // Same rollback as a failed response: only load-more moved pageNo, because refresh
                // sets it to 1 anyway.
                if (!isRefresh)
                    pageNo--;
                if (state_layout!=null)
                    state_layout.changePageState(MultipleStatusLayout.PageState.ERROR);

                // The error code string is shown to the user as it is.
                Toast.makeText(mContext, errorCode, Toast.LENGTH_SHORT).show();
            }
        });
        mAnchorImpl.guessPrizeReceiveRecord(map, onSuccess);
    }

    private void finishRefreshLayout() {
        // Checks the view because a response can arrive after ButterKnife.reset has nulled
        // refreshLayout.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        switch (messageEvent.getMsgId()) {
            // Message id 156 reloads the list from page 1; every other id is ignored.
            case 156:
                guessPrizeReceiveRecord(true);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The callback is disposed of before the views are reset, then the EventBus subscription
        // is removed so no event reaches the unbound views.
        if (onSuccess != null)
            onSuccess.dispose();
        ButterKnife.reset(this);
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }
}
