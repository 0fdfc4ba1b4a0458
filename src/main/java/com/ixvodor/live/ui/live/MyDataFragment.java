/*
 * Shows plan statistics filtered by a time range and a play type. Two selector views offer the
 * choices; picking one maps the index to a request code, stores it in timeType or playType and
 * refetches. A successful response sets the date text and replaces the adapter's rows; a failure
 * shows a toast and keeps the current rows. initViews must run after the view fields are bound,
 * because it configures them directly.
 */
package com.ixvodor.live.ui.live;

import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.ixvodor.live.R;
import com.ixvodor.live.base.BaseFragment;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.modle.PlanDataInfoList;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.widget.PlanSelectTypeView;
import com.ixvodor.live.utils.GsonTool;

import java.util.HashMap;
import java.util.Map;

public class MyDataFragment extends BaseFragment {
    PlanSelectTypeView timeSelect;
    PlanSelectTypeView typeSelect;
    RecyclerView recycler;
    TextView showData;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_data;
    }

    /**
     * Both defaults of 2 equal the codes the selectors assign to their first entries, so the first
     * fetch matches index 0 of each.
     */
    private int playType = 2;
    private int timeType = 2;
    private BaseQuickAdapter<PlanDataInfoList.PlanDataInfo, BaseViewHolder> adapter;

    @Override
    protected void initViews() {
        // Labels are in index order; the callbacks below map each index to a request code.
        timeSelect.setView(new String[]{"本周", "本月"});
        typeSelect.setView(new String[]{"篮球", "足球", "电竞"});

        // The adapter has to exist before getPlanDataList runs, because its success callback calls
        // setNewData.
        initRecyclerView();
        getPlanDataList();
        timeSelect.setCallBack(new PlanSelectTypeView.CallBack() {
            @Override
            public void onClickLister(int index) {
                // Index 0 sends timeType 2 and index 1 sends 3; any other index keeps the previous
                // value but still refetches.
                if (index == 0) {
                    timeType = 2;
                } else if (index == 1) {
                    timeType = 3;
                }
                getPlanDataList();
            }
        });

        typeSelect.setCallBack(new PlanSelectTypeView.CallBack() {
            @Override
            public void onClickLister(int index) {
                // Indexes 0, 1 and 2 send playType 2, 1 and 3 respectively.
                if (index == 0) {
                    playType = 2;
                } else if (index == 1) {
                    playType = 1;
                } else if (index == 2) {
                    playType = 3;
                }
                getPlanDataList();
            }
        });
    }

    private void initRecyclerView() {
        // Created without data; rows arrive only through setNewData.
        adapter = new BaseQuickAdapter<PlanDataInfoList.PlanDataInfo, BaseViewHolder>(R.layout.item_my_data) {
            @Override
            protected void convert(BaseViewHolder holder, PlanDataInfoList.PlanDataInfo item) {
                holder.setText(R.id.name, item.getPlayTypeContent());
                holder.setText(R.id.red, item.getWinNum());
                holder.setText(R.id.black, item.getLoseNum());
                holder.setText(R.id.hitRate, item.getWinRate());
            }
        };
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(adapter);
    }

    private AnchorImpl mAnchorImpl = new AnchorImpl();

    private void getPlanDataList() {
        Map map = new HashMap();
        map.put("playType", playType);
        map.put("timeType", timeType);

        mAnchorImpl.query_plan_analysis(map, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {
                NetJsonBean<PlanDataInfoList> bean = (NetJsonBean<PlanDataInfoList>) GsonTool.json2Bean(json, new TypeToken<NetJsonBean<PlanDataInfoList>>() {
                }.getType());
                if (bean.isSuccess()) {
                    PlanDataInfoList list = bean.getData();
                    showData.setText(list.getDate());
                    // Replaces all rows with the list for the current filters.
                    adapter.setNewData(list.getList());
                } else {
                    // Shows the server's message; the rows from the last successful fetch stay.
                    Toast.makeText(getContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String err) {
                Toast.makeText(getContext(), err, Toast.LENGTH_SHORT).show();
            }
        }));
    }

}
