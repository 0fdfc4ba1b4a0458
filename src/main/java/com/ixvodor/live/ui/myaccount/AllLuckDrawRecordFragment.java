/*
 * Shows one month's lucky-draw records as a paged list that can be refreshed and extended.
 * onActivityCreated wires the month picker, the adapter and the refresh listener, sets the month
 * to the current one and loads page 1. Pull-to-refresh, a month choice and the error page's reload
 * all start again from page 1; load-more asks for the next page. Each request disposes the
 * previous OnSuccess and replaces it. The response either replaces or extends itemList, which the
 * adapter shares. onDestroyView disposes the last callback, clears the bound views and unregisters
 * from EventBus.
 */
package com.ixvodor.live.ui.myaccount;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.AllLuckDrawRecord;
import com.ixvodor.live.modle.LuckyLotteryRecord;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.MessageEvent;
import com.ixvodor.live.utils.MultipleStatusLayout;
import com.ixvodor.live.utils.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllLuckDrawRecordFragment extends Fragment {

    /**
     * These are package-private so the view injector can assign them. They are null after
     * onDestroyView.
     */
    RelativeLayout activity_rootview;
    LinearLayout timeLayout;
    TextView timeText;
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    MultipleStatusLayout state_layout;

    private View view;
    private Context mContext;

    private OnSuccess onSuccess;
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    private TimePickerView pvCustomTime;

    private AllLuckDrawRecordAdapter adapter;
    /**
     * The adapter holds this same list instance. It must be changed in place with clear and
     * addAll, followed by notifyDataSetChanged, and never reassigned.
     */
    private List<AllLuckDrawRecord> itemList = new ArrayList<>();
    /**
     * One-based page index. It is raised before a load-more request and lowered again if that
     * request fails.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    private int types;
    /**
     * The month filter sent to the server, in yyyy-MM form.
     */
    private String luckyDate;


    public AllLuckDrawRecordFragment() {
    }

    /**
     * Keeping types in the arguments bundle lets it come back when the system re-creates the
     * fragment.
     */
    public static AllLuckDrawRecordFragment newInstance(int types) {
        AllLuckDrawRecordFragment fragment = new AllLuckDrawRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("types", types);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_all_luck_draw_record, container, false);
        ButterKnife.inject(this, view);
        // The check is needed because EventBus throws when an already-registered subscriber
        // registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getActivity();
        if (getArguments() != null) {
            types = getArguments().getInt("types");
        }
        // The picker, the adapter and the refresh listener must exist before the first load below.
        // The response callback uses adapter and refreshLayout, and the click listeners use
        // pvCustomTime.
        initCustomTimePicker();
        initAdapter();
        initRefreshLayout();

        // The request key (yyyy-MM) and the visible label come from the current time in different
        // formats, so both name the same month.
        luckyDate = TimeUtil.timeStamp2Date(System.currentTimeMillis(), "yyyy-MM");
        timeText.setText(TimeUtil.timestampToStr(System.currentTimeMillis(), "yyyy年MM月"));

        state_layout.setReloadListener(() -> getLuckyLotteryRecord(true));

        timeLayout.setOnClickListener(view -> {
            pvCustomTime.show();
        });

        getLuckyLotteryRecord(true);
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getLuckyLotteryRecord(true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getLuckyLotteryRecord(false);
            }
        });
    }


    //时间选择器
    private void initCustomTimePicker() {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        // Calendar months start at 0, so month 1 here is the second month of the year.
        startDate.set(2015, 1, 1);
        // The end of the range is the current time, so future months cannot be picked.
        Calendar endDate = Calendar.getInstance();

        pvCustomTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The label and the request key are updated together from the chosen date, then
                // page 1 of that month is loaded again.
                String payTimeStr = new SimpleDateFormat("yyyy年MM月").format(date);
                timeText.setText(payTimeStr);

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
                luckyDate = sdf.format(date);
                getLuckyLotteryRecord(true);
            }
        }).setRangDate(startDate, endDate)
                .setDate(selectedDate)
                .setDecorView(activity_rootview)
                .setContentTextSize(20)
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0, 0, 0, 0 - 20, 0 - 40, 0 - 40)
                .isCenterLabel(false)
                .setDividerColor(Color.parseColor("#7B7B7B"))
                .build();
    }

    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new AllLuckDrawRecordAdapter(itemList);
        recyclerView.setAdapter(adapter);

        // sourceType is 3 for recordType 1 and 1 for any other type. FROM is 1 for a win and 0
        // otherwise. Any exception while building or starting the intent is printed and the click
        // is ignored.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            AllLuckDrawRecord item = itemList.get(position);
            try {
                Intent intent = new Intent(getActivity(), LuckDrawDetailsActivity.class);
                intent.putExtra("sourceType", item.getRecordType() == 1 ? 3 : 1);
                if (item.getLuckyResult() == 1) {
                    intent.putExtra("FROM", 1);
                } else {
                    intent.putExtra("FROM", 0);
                }
                intent.putExtra("ID", item.getLuckyId());
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Example: with pages 1 and 2 loaded, pageNo is 2. A load-more sets it to 3; if that fails,
     * onFault puts it back to 2, so the next load-more asks for page 3 again. A refresh always
     * resets it to 1.
     */
    private void getLuckyLotteryRecord(boolean refresh) {
        if (refresh) {
            pageNo = 1;
        } else {
            pageNo = pageNo + 1;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("luckyDate", luckyDate);
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);

        // Only the newest request's callback is kept. The previous one is disposed before it is
        // replaced.
        if (onSuccess != null) {
            onSuccess.dispose();
        }
        onSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                finishRefreshLayout();
                // The page state is set to NORMAL first, then changed to EMPTY or ERROR below when
                // needed.
                state_layout.changePageState(MultipleStatusLayout.PageState.NORMAL);
                NetJsonBean<LuckyLotteryRecord> baseBean = (NetJsonBean<LuckyLotteryRecord>) GsonTool.json2Bean(data, new TypeToken<NetJsonBean<LuckyLotteryRecord>>() {
                }.getType());
                if (baseBean.isSuccess() && !(baseBean.getData() == null)) {
                    // A hasNextMark of 0 marks the last page and closes load-more. Any other value
                    // opens load-more again after an earlier end-of-data.
                    if (baseBean.getData().getHasNextMark() == 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshLayout.setNoMoreData(false);
                    }

                    // A refresh replaces the rows, while load-more appends the new page after the
                    // existing ones.
                    if (refresh) {
                        itemList.clear();
                    }
                    itemList.addAll(baseBean.getData().getList());
                    adapter.notifyDataSetChanged();

                    // The empty page is shown only when the combined list has no rows. A load-more
                    // that returns nothing keeps the rows already shown.
                    if (itemList.size() <= 0) {
                        state_layout.setEmptyText("暂无数据").changePageState(MultipleStatusLayout.PageState.EMPTY);
                    }

                } else {
                    // Reached when the server reports failure or sends no data. The error page is
                    // shown along with the server's message.
                    state_layout.changePageState(MultipleStatusLayout.PageState.ERROR);
                    Toast.makeText(mContext, baseBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String errMsg) {
                // Only load-more had raised pageNo, so only that case is rolled back. A failed
                // refresh leaves pageNo at 1.
                if (!refresh) {
                    pageNo = pageNo - 1;
                }
                finishRefreshLayout();
                state_layout.changePageState(MultipleStatusLayout.PageState.ERROR);
                Toast.makeText(mContext, errMsg, Toast.LENGTH_SHORT).show();
            }
        });
        mAnchorImpl.getLuckyLotteryRecord(map, onSuccess);
    }

    /**
     * Ends both the refresh and the load-more animation, whichever was running. Nothing happens
     * when the bound view has already been reset to null.
     */
    private void finishRefreshLayout() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        event.getMsgId();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs in reverse of setup. The latest request callback is disposed, the bound views are
        // set to null, then the EventBus registration made in onCreateView is removed.
        if (onSuccess != null) {
            onSuccess.dispose();
        }
        ButterKnife.reset(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
