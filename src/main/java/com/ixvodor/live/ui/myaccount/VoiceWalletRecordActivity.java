/*
 * Shows one month of wallet records as a paged, pull-to-refresh list: account detail when
 * operateType is 2, exchange records for any other value from the launching intent. init sets up
 * the list, the refresh layout and the month picker, sets the current month, then loads page one.
 * Every load, whether from pull-down, pull-up or a picked month, goes through voiceRoomCoinRecord,
 * which sends the month, type and page and merges the reply into itemList, the list the adapter
 * renders. pageNo only moves forward once a page has loaded successfully.
 */
package com.ixvodor.live.ui.myaccount;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltavo.voicebase.helper.ConfigHelper;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.ixvodor.live.R;
import com.ixvodor.live.base.BaseActivity;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.modle.VoiceRoomCoinRecord;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.MultipleStatusLayout;
import com.ixvodor.live.utils.StateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能描述: 账户明细或兑换记录
 */
public class VoiceWalletRecordActivity extends BaseActivity {
    /**
     * View fields are assigned by the view injector by id and stay null until it runs.
     */
    ImageView blackBtn;
    TextView titleText;
    TextView dateBtn;

    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;

    MultipleStatusLayout state_layout;

    /**
     * Built over itemList itself, so changing that list and calling notifyDataSetChanged refreshes
     * the rows.
     */
    private BaseQuickAdapter adapter;
    private Context mContext;
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    /**
     * Handler of the most recently started request; each load replaces it, and onDestroy disposes
     * it.
     */
    private OnSuccess onSuccess;
    private List<VoiceRoomCoinRecord.CoinRecordList> itemList = new ArrayList<>();
    /**
     * Last page that loaded successfully; a load-more asks for the page after it.
     */
    private int pageNo = 1;
    private int pageSize = 30;
    /**
     * Month sent as actionDate in yyyy-MM form.
     */
    private String currentQueryTime;
    private int operateType = 2;//为2时查询账户明细，否则查询兑换记录

    private TimePickerView pvCustomTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voice_wallet_record;
    }

    @Override
    protected void init() {
        // Needed before initAdapter and initCustomTimePicker, which pass mContext to the layout
        // manager and the picker builder.
        this.mContext = this;
        StateUtils.setLightStatusBar(this, true);
        StateUtils.setStatusBarColor(this, R.color.white);
        initAdapter();
        initRefreshLayout();
        initCustomTimePicker();
        // Query value and button label are two patterns of the same month, and the picker callback
        // updates both together.
        currentQueryTime = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM"));
        dateBtn.setText(TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy年MM月")));
        if (getIntent() != null) {
            // A missing extra keeps the default 2, the account detail mode.
            operateType = getIntent().getIntExtra("operateType", 2);
        }
        if (operateType == 2) {
            titleText.setText(String.format("%s明细", ConfigHelper.getPlatformInfo().getCurrency()));
        } else {
            titleText.setText("兑换记录");
        }
        // The first load counts as a refresh, so it asks for page 1 and starts from an empty list.
        voiceRoomCoinRecord(true);
    }

    private void initRefreshLayout() {
        // Pull-down reloads from page 1, and pull-up appends the next page.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                voiceRoomCoinRecord(true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                voiceRoomCoinRecord(false);
            }
        });
    }

    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new BaseQuickAdapter<VoiceRoomCoinRecord.CoinRecordList, BaseViewHolder>(R.layout.item_voice_wallet_record, itemList) {
            @Override
            protected void convert(BaseViewHolder helper, VoiceRoomCoinRecord.CoinRecordList item) {
                helper.setText(R.id.actionType, item.getActionType());
                helper.setText(R.id.createTime, item.getCreateTime());
                // In account detail mode the sign comes from the value itself: "50" shows as "+50"
                // plus the currency, "-50" shows unchanged, and "0" shows as "0" with its own
                // color.
                if (operateType == 2) {
                    if (Integer.parseInt(item.getChangeCount()) > 0) {
                        ((TextView) helper.getView(R.id.changeCount)).setTextColor(Color.parseColor("#F8545E"));
                        helper.setText(R.id.changeCount, String.format("+%s%s", item.getChangeCount(), ConfigHelper.getPlatformInfo().getCurrency()));
                    } else {
                        if (Integer.parseInt(item.getChangeCount()) == 0) {
                            ((TextView) helper.getView(R.id.changeCount)).setTextColor(Color.parseColor("#9A9A9A"));
                        } else {
                            ((TextView) helper.getView(R.id.changeCount)).setTextColor(Color.parseColor("#5FD820"));
                        }
                        helper.setText(R.id.changeCount, String.format("%s%s", item.getChangeCount(), ConfigHelper.getPlatformInfo().getCurrency()));
                    }
                    helper.setText(R.id.totalGold, String.format("账号余额：%s%s", item.getTotalGold(), ConfigHelper.getPlatformInfo().getCurrency()));
                } else {
                    // In exchange mode changeType supplies the sign: type 1 prefixes "+" and any
                    // other type "-", so count "30" with type 2 shows "-30".
                    if (item.getChangeType() == 1) {
                        ((TextView) helper.getView(R.id.changeCount)).setTextColor(Color.parseColor("#F8545E"));
                        helper.setText(R.id.changeCount, String.format("+%s红钻", item.getChangeCount()));
                    } else {
                        ((TextView) helper.getView(R.id.changeCount)).setTextColor(Color.parseColor("#5FD820"));
                        helper.setText(R.id.changeCount, String.format("-%s红钻", item.getChangeCount()));
                    }
                    helper.setText(R.id.totalGold, String.format("账号余额：%s红钻", item.getTotalGold()));
                }
            }
        };
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Click target shared by the back and date buttons, chosen by view id; any other id does
     * nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.blackBtn:
                finish();
                break;
            case R.id.dateBtn:
                // The picker is built in init, so it exists by the time a click arrives.
                pvCustomTime.show();
                break;
        }
    }

    private void voiceRoomCoinRecord(boolean isRefresh) {
        // Example: with pageNo at 3, a load-more asks for page 4 and a refresh asks for page 1.
        final int requestPage = isRefresh ? 1 : pageNo + 1;
        Map<String, Object> map = new HashMap<>();
        map.put("actionDate", currentQueryTime);
        map.put("operateType", operateType);
        map.put("pageNo", requestPage);
        map.put("pageSize", pageSize);
        // A new handler is built for each request; the callbacks read isRefresh and requestPage
        // from this call.
        onSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {
                // Stops both the refresh and the load-more indicators, whichever of them started
                // this load.
                finishRefreshLayout();
                if (state_layout != null) {
                    state_layout.changePageState(MultipleStatusLayout.PageState.NORMAL);
                }
                NetJsonBean<VoiceRoomCoinRecord> netJsonBean = GsonTool.json2Bean(json, new TypeToken<NetJsonBean<VoiceRoomCoinRecord>>() {
                }.getType());
                if (netJsonBean.isSuccess()) {
                    // Set only on success, so a failed load-more leaves pageNo unchanged and the
                    // next try asks for the same page again.
                    pageNo = requestPage;
                    // A hasNextMark of 0 ends paging; any other value turns load-more back on,
                    // which a refresh needs after an earlier end.
                    if (netJsonBean.getData().getHasNextMark() == 0) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.setNoMoreData(false);
                    }
                    // A refresh replaces the rows and a load-more appends to them.
                    if (isRefresh) {
                        itemList.clear();
                    }
                    itemList.addAll(netJsonBean.getData().getList());
                    adapter.notifyDataSetChanged();
                    // The empty state shows only when the whole list is empty, so an empty later
                    // page keeps the rows already shown.
                    if (itemList.size() <= 0) {
                        if (state_layout != null) {
                            state_layout.setEmptyText("暂无数据").changePageState(MultipleStatusLayout.PageState.EMPTY);
                        }
                    }
                }
            }

            @Override
            public void onFault(String errorMsg) {
                // On failure the error state and a toast are shown, and pageNo and the rows stay
                // as they were.
                finishRefreshLayout();
                if (state_layout != null) {
                    state_layout.changePageState(MultipleStatusLayout.PageState.ERROR);
                }
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
        mAnchorImpl.voiceRoomCoinRecord(map, onSuccess);
    }

    private void finishRefreshLayout() {
        // Guarded because the injector's reset sets mRefreshLayout to null.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
    }

    private void initCustomTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Months can be chosen from a fixed start up to now, and the picker opens on the current
        // month.
        startDate.set(2019, 0, 1);
        Calendar endDate = Calendar.getInstance();
        // Picking a month updates the label and the query month, then reloads from page 1.
        pvCustomTime = new TimePickerBuilder(mContext, (date, v) -> {
            SimpleDateFormat myFmt = new SimpleDateFormat("yyyy年MM月");
            dateBtn.setText(myFmt.format(date));
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM");
            this.currentQueryTime = dateFormat.format(date);
            this.voiceRoomCoinRecord(true);
        }).setRangDate(startDate, endDate)
                .setDate(selectedDate)
                .setContentTextSize(20)
                .setType(new boolean[]{true, true, false, false, false, false})//分别对应年月日时分秒
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0, 0, 0, -20, -40, -40)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(Color.parseColor("#EFEFEF"))
                .build();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.onSuccess != null) {
            // Releases the handler of the last request started, if any was started.
            this.onSuccess.dispose();
        }
    }
}
