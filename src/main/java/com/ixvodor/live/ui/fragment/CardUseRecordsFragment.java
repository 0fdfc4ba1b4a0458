/*
 * Lists the user's used card records (queryType 2) with pull-to-refresh and load-more. The
 * inherited init hook looks up the views, wires the adapter and listeners, then loads the first
 * page. Every load goes through getRecords, whose flag chooses between restarting at cursor 0 and
 * continuing from the last item's receiveId. markLast stops requests once a later page comes back
 * empty, and an EmptyAdapter wrapping usedAdapter is swapped in when nothing can be shown.
 */
package com.ixvodor.live.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sunsta.bear.faster.Convert;
import com.sunsta.bear.faster.LaLog;
import com.sunsta.bear.presenter.net.InternetException;
import com.sunsta.bear.view.AliFragment;
import com.ixvodor.live.R;
import com.ixvodor.live.base.MyApp;
import com.ixvodor.live.modle.ReplyCardCouponInfoDTOSMode;
import com.ixvodor.live.modle.ReplyCardInfoMode;
import com.ixvodor.live.modle.ReplycardCouponUserAddressInfoVOMode;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.activity.ObtainCardInfoActivity;
import com.ixvodor.live.ui.adapter.CardUsedAdapter;
import com.ixvodor.live.ui.myaccount.EmptyAdapter;
import com.ixvodor.live.ui.myaccount.bean.ExchangeInfoList;
import com.ixvodor.live.utils.IntentStart;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 卡片使用记录
 */
public class CardUseRecordsFragment extends AliFragment {
    private RecyclerView containerRcv;
    List<ExchangeInfoList.MyExchangeInfoList> itemList = new ArrayList<>();
    private SmartRefreshLayout refreshLayout;
    private CardUsedAdapter usedAdapter;
    private RelativeLayout activity_rootview;
    private TimePickerView pvCustomTime;
    private List<ReplyCardCouponInfoDTOSMode> mLuckyInfoList = new ArrayList<>();
    /**
     * Paging cursor, 0 for the first page, otherwise the last item's receiveId; the response
     * callback reads this field when the response arrives, not when the request was made.
     */
    private int queryId=0;//参数 （queryId）
    /**
     * Set when a non-first page comes back empty; load-more then only stops its spinner until a
     * refresh resets it.
     */
    private boolean markLast = false;
    /**
     * Latest address block from the server, forwarded to ObtainCardInfoActivity on a qualifying
     * tap.
     */
    private ReplycardCouponUserAddressInfoVOMode rbListAddress;

    @Override
    public void init() {
        // The views must be looked up before the first request, because its callbacks use the
        // refresh layout and the RecyclerView.
        iniView(view);
        getRecords(true);
    }


    private void iniView(View view) {
        containerRcv = (RecyclerView) view.findViewById(R.id.rcv_notify_friend_container);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.srl_refresh_layout);
        activity_rootview=(RelativeLayout)view.findViewById(R.id.activity_rootview) ;
        initRecyclerView();
    }

    private void initRecyclerView() {
        // The adapter shares mLuckyInfoList, so getRecords only mutates that list and then calls
        // notifyDataSetChanged.
        usedAdapter = new CardUsedAdapter(getActivity(), mLuckyInfoList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(MyApp.getInstance());
        containerRcv.setLayoutManager(layoutManager);
        containerRcv.setAdapter(usedAdapter);
        usedAdapter.setListClickListener(new CardUsedAdapter.ListClickListener() {
            @Override
            public void onListClick(int position, ReplyCardCouponInfoDTOSMode mode) {
                try {
                    String couponType = mode.getCouponType();
                    if(!TextUtils.isEmpty(couponType)){
                        // Only items with status 2 whose type contains "礼品" open the claim page,
                        // carrying the address and the item's receiveId as couponId. Every other
                        // tap does nothing, and any exception from the item is printed rather than
                        // thrown.
                        if(mode.getStatus() == 2){
                            if(couponType.contains("礼品")){
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("address", rbListAddress);
                                bundle.putInt("couponId",mode.getReceiveId());
                                IntentStart.star(mContext, ObtainCardInfoActivity.class, bundle);
                            }
                        }
                    }
                } catch (Exception e) {
                  e.printStackTrace();
                }
            }
        });

        //SmartRefreshLayout设置（下拉刷新，上拉加载）
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getRecords(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getRecords(false);
            }
        });
        // Pull-to-refresh maps to getRecords(true) and load-more to getRecords(false).
        refreshLayout.setEnableLoadMore(true);
    }

    /**时间滚轮布局**/
    private void initCustomTimePicker() {
        //时间选择器
        //年月日时分秒 的显示
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        // Calendar months start at 0, so month 1 here is February. The range runs from that date
        // to now, showing only the year and month columns.
        startDate.set(2015, 1, 1);
        Calendar endDate = Calendar.getInstance();
        pvCustomTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                SimpleDateFormat yMdF = new SimpleDateFormat("yyyy年MM月");
                Log.i("onTimeSelect", date + "----");
                String format = yMdF.format(date);
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM");
                // A chosen month reloads from the first page; the request getRecords builds
                // carries no date.
                getRecords(true);
            }
        })
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setDate(selectedDate)//注：如果不设置则默认为当前时间
                .setDecorView(activity_rootview)
                .setContentTextSize(20)
                .setType(new boolean[]{true, true, false, false, false, false})//分别对应年月日时分秒，默认全部显示
                .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0, 0, 0, -20, -40, -40)
                .isCenterLabel(false) //是否只显示中间选中项的label文字（包含有分割线，顶部底部）.默认true（居中显示）
                .setDividerColor(Color.parseColor("#7B7B7B")).build();
    }

    private void getRecords(boolean refresh) {
        // No request is made while the fragment has no activity.
        if(getActivity()==null){
            return;
        }
        // A refresh resets the end flag and the cursor, but the list is only cleared when the
        // first-page response arrives, so old rows stay until then.
        if (refresh) {
            markLast = false;
            queryId = 0;
            itemList.clear();
        } else {
            // After the last page, load-more makes no request and just stops the spinner.
            if (markLast) {
                refreshLayout.finishLoadMore();
                return;
            }
            // With five records loaded, lastPosition is 4 and that record's receiveId becomes the
            // cursor; an empty list leaves the cursor unchanged.
            if (mLuckyInfoList != null) {
                int lastPosition = mLuckyInfoList.size() - 1;
                if (lastPosition >= 0) {
                    queryId = mLuckyInfoList.get(lastPosition).getReceiveId();
                }
            }
        }
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("queryId", queryId);
        params.put("queryType", 2);
        Disposable disposable = AnchorImpl.api().getPackageList(params).compose(Convert.io_main())
                .subscribe(bean -> {
                    finishRefreshLayout();
                    ReplyCardInfoMode data = bean.getData();
                    if (data != null) {
                        if (queryId == 0) {
                            mLuckyInfoList.clear();
                        }
                        // A null or empty first page clears all items and swaps in EmptyAdapter
                        // wrapping usedAdapter; an empty later page marks the last page.
                        if(data.getCardCouponInfoDTOS()!=null&&data.getCardCouponInfoDTOS().size()>0){
                            mLuckyInfoList.addAll(data.getCardCouponInfoDTOS());
                        }else if (queryId != 0) {
                            markLast = true;
                        }else {
                            mLuckyInfoList.clear();
                            /***数据为空-提示布局***/
                            containerRcv.setAdapter(new EmptyAdapter(usedAdapter, mContext));
                        }
                        // The address is replaced on every non-null response, first page or not.
                        rbListAddress = data.getCardCouponUserAddressInfoVO();
                    } else {
                        /***数据为空-提示布局***/
                        if(mLuckyInfoList.size()==0){
                            containerRcv.setAdapter(new EmptyAdapter(usedAdapter, mContext));
                        }
                    }
                    // Redraws in every success case, including after the RecyclerView was switched
                    // to the EmptyAdapter.
                    usedAdapter.notifyDataSetChanged();
                }, new InternetException() {
                    @Override
                    public void onError(int status, String msg) {
                        LaLog.d("package数据获取失败-卡片历史记录");
                        // The empty view replaces the list only when nothing was loaded; the
                        // spinners stop in both cases.
                        if (mLuckyInfoList.size() <= 0) {
                            /***数据为空-提示布局***/
                            containerRcv.setAdapter(new EmptyAdapter(usedAdapter, mContext));
                            usedAdapter.notifyDataSetChanged();
                        }
                        finishRefreshLayout();
                    }
                });
        // The request is handed to the inherited addDispose instead of being kept in a field.
        addDispose(disposable);
    }

    private void finishRefreshLayout() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_use_record;
    }
}
