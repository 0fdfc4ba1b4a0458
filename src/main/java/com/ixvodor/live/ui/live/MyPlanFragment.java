/*
 * Shows the signed-in anchor's past plans in a list controlled by three filter bars. Each filter
 * callback turns the selected tab into a request value, stores it in a field, and then reissues
 * the same list request. Because getAnchorPlanList reads all three fields each time, every request
 * carries the current combination of filters. The response refills mPlanList in place and
 * refreshes the adapter, and tapping a row opens the details screen for that plan.
 */
package com.ixvodor.live.ui.live;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.ixvodor.live.R;
import com.ixvodor.live.base.BaseFragment;
import com.ixvodor.live.base.BaseRcvAdapter;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.modle.response.AnchorPlanListResp;
import com.ixvodor.live.modle.response.Plan;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.adapter.MyLiveProjectHistoryGameAdapter;
import com.ixvodor.live.ui.pushorder.NewPushOrderDetailsActivity;
import com.ixvodor.live.ui.widget.PlanSelectTypeView;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.SignOutUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyPlanFragment extends BaseFragment {


    PlanSelectTypeView timeSelect;
    PlanSelectTypeView typeSelect;
    PlanSelectTypeView statusSelect;
    RecyclerView recycler;
    TextView tv_no_data;
    /**
     * Time filter, sent as the selected tab index; 0 leaves it out of the request.
     */
    private int timeType;
    /**
     * Play type sent to the server; 0 leaves it out. It is remapped from the tab index rather than
     * equal to it.
     */
    private int playType;
    /**
     * Result filter; null leaves it out of the request.
     */
    private String planStatus;
    private int pageNo = 1;                                                                         //页数
    private int pageCount;                                                                                    //总页数
    private MyLiveProjectHistoryGameAdapter mAdapter;
    /**
     * This is the same list instance given to the adapter and indexed by the row click handler. It
     * is changed in place with clear and addAll and never reassigned.
     */
    private List<Plan> mPlanList = new ArrayList<>();
    private AnchorPlanListResp mAnchorPlanListResp;
    private String mRoomId;
    private AnchorImpl mAnchorImpl = new AnchorImpl();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_plan;
    }

    @Override
    protected void initViews() {
        // The user id serves as the room id, and it must be set before the first request below
        // puts it into the map.
        mRoomId = SignOutUtil.getUserId();
        timeSelect.setView(new String[]{"全部", "今日", "本周", "本月"});
        typeSelect.setView(new String[]{"全部", "篮球", "足球", "电竞"});
        statusSelect.setView(new String[]{"全部", "红单", "黑单", "平局"});
        // The adapter must exist before the first request, since the success callback calls
        // notifyDataSetChanged on it.
        initRecyclerView();
        getAnchorPlanList();
        timeSelect.setCallBack(new PlanSelectTypeView.CallBack() {
            @Override
            public void onClickLister(int seletedPosition) {
                timeType = seletedPosition;
                getAnchorPlanList();
            }
        });
        typeSelect.setCallBack(new PlanSelectTypeView.CallBack() {
            @Override
            public void onClickLister(int seletedPosition) {
                // Tab order differs from the server codes. Position 1 sends 2 and position 2 sends
                // 1, while 0 and 3 map to themselves; any other position keeps the previous value.
                if (seletedPosition == 0) {
                    playType = 0;
                } else if (seletedPosition == 1) {
                    playType = 2;
                } else if (seletedPosition == 2) {
                    playType = 1;
                } else if (seletedPosition == 3) {
                    playType = 3;
                }

                getAnchorPlanList();
            }
        });
        statusSelect.setCallBack(new PlanSelectTypeView.CallBack() {
            @Override
            public void onClickLister(int seletedPosition) {
                // Position 0 clears the filter, and positions 1 to 3 pick win, lose and draw; for
                // example, tab 2 sends planStatus=lose.
                if (seletedPosition == 0) {
                    planStatus = null;
                } else if (seletedPosition == 1) {
                    planStatus = "win";
                } else if (seletedPosition == 2) {
                    planStatus = "lose";
                } else if (seletedPosition == 3) {
                    planStatus = "draw";
                }

                getAnchorPlanList();
            }
        });

    }

    private void initRecyclerView() {
        mAdapter = new MyLiveProjectHistoryGameAdapter(getContext(), mPlanList);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseRcvAdapter.OnItemClickListener() {
            @Override
            public void itemClick(int position) {
                // The adapter position indexes mPlanList, and the plan id is passed on as a
                // string.
                NewPushOrderDetailsActivity.start(getContext(), String.valueOf(mPlanList.get(position).getPlanId()));
            }

        });
    }

    //获取主播推单列表
    private void getAnchorPlanList() {
        // Paging values and fixed flags go into every request. The three filters are added only
        // when not at their default; for example, timeType 2, playType 0 and planStatus null send
        // only timeType of the three.
        Map<String, Object> map = new HashMap<>();
        map.put("roomId", mRoomId);
        map.put("pageNo", pageNo);
        map.put("pageSize", 50);
        map.put("historyMark", 1);
        if (timeType != 0) {
            map.put("timeType", timeType);
        }
        if (playType != 0) {
            map.put("playType", playType);
        }
        if (planStatus != null) {
            map.put("planStatus", planStatus);
        }
        map.put("searchDetail", false);
        mAnchorImpl.getAnchorPlanList(map, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {
                // Gson needs the TypeToken subclass to keep the full generic type
                // NetJsonBean<AnchorPlanListResp> at runtime, so that the data field is built as
                // AnchorPlanListResp.
                NetJsonBean<AnchorPlanListResp> bean = (NetJsonBean<AnchorPlanListResp>) GsonTool.json2Bean(json, new TypeToken<NetJsonBean<AnchorPlanListResp>>() {
                }.getType());
                if (bean.isSuccess()) {
                    mAnchorPlanListResp = bean.getData();
                    // pageCount is worked out from the total count the server reports.
                    pageCount = getPageCount(mAnchorPlanListResp.getCount());
                    List<Plan> planList = mAnchorPlanListResp.getPlanList();
                    // A null or empty page shows the no-data text and hides the list instead of
                    // adding rows.
                    if (planList != null && planList.size() != 0) {
                        tv_no_data.setVisibility(View.GONE);
                        recycler.setVisibility(View.VISIBLE);
                        // A page number of 1 or less starts a fresh list, dropping rows from
                        // earlier filter choices; higher pages append.
                        if (pageNo <= 1) {
                            mPlanList.clear();
                        }
                        mPlanList.addAll(mAnchorPlanListResp.getPlanList());
                    } else {
                        tv_no_data.setVisibility(View.VISIBLE);
                        recycler.setVisibility(View.GONE);
                    }

                    // Runs on both branches so the adapter redraws from the current contents of
                    // mPlanList.
                    mAdapter.notifyDataSetChanged();
                } else {
                    // A reply that parses but reports failure shows its message; onFault below
                    // shows the error text it is given.
                    Toast.makeText(getContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFault(String errMsg) {
                Toast.makeText(getContext(), errMsg, Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * 计算总页数（每页20条）
     */
    private int getPageCount(int cunt) {
        // Rounds up: integer division counts full pages of 20 and any remainder adds one. For
        // example, 45 gives 2 plus 1, so 3; 40 gives exactly 2, and 0 gives 0.
        int pageCount = cunt / 20;
        if (cunt % 20 != 0) {
            pageCount += 1;
        }
        return pageCount;
    }
}
