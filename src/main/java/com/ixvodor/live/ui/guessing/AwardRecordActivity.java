/*
 * Shows a pull-to-refresh vertical list of award records for one quiz, chosen by the quizId and
 * templateTabId intent extras. init sets up the list and refresh layout, reads the extras, then
 * calls gainRecord. Pull-to-refresh and the status layout's reload action also call gainRecord.
 * Each response replaces the contents of itemList, which the adapter shares, and switches the
 * status layout to the normal, empty or error page. onDestroy disposes the callback of the most
 * recent request.
 */
package com.ixvodor.live.ui.guessing;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.ixvodor.live.R;
import com.ixvodor.live.base.BaseActivity;
import com.ixvodor.live.modle.AwardedRecord;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.guessing.adapter.AwardRecordAdapter;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.MultipleStatusLayout;
import com.ixvodor.live.utils.StateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AwardRecordActivity extends BaseActivity {

    private Context mContext;
    private int quizId;
    private int templateTabId;
    private OnSuccess onSuccess;
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    /**
     * The adapter gets this list by reference; gainRecord changes it in place and then notifies,
     * so it must not be reassigned.
     */
    private List<AwardedRecord> itemList = new ArrayList<>();
    private AwardRecordAdapter adapter;

    // Views are bound by AwardRecordActivity$$ViewInjector
    ImageView blackBtn;
    TextView titleText;
    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;
    MultipleStatusLayout state_layout;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_award_record;
    }

    @Override
    protected void init() {
        mContext = this;
        StateUtils.setLightStatusBar(this, true);
        StateUtils.setStatusBarColor(this, R.color.white);

        // The adapter and refresh listener are in place before the first request, so its callback
        // can fill the list and stop the refresh.
        initAdapter();
        initRefreshLayout();

        if (getIntent() != null) {
            // A missing extra defaults to 0, and that 0 is sent as-is in the request parameters.
            this.quizId = getIntent().getIntExtra("quizId", 0);
            this.templateTabId = getIntent().getIntExtra("templateTabId", 0);
        }
        state_layout.setReloadListener(() -> gainRecord());
        gainRecord();
    }

    private void initRefreshLayout() {
        // Only pull-to-refresh is enabled. gainRecord sends no page parameter and replaces the
        // whole list, so onLoadMore stays empty.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                gainRecord();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });
    }

    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        adapter = new AwardRecordAdapter(itemList, mContext);
        mRecyclerView.setAdapter(adapter);
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.blackBtn) {
            finish();
        }
    }

    private void gainRecord() {
        Map<String, Object> params = new HashMap<>();
        params.put("quizId", quizId);
        params.put("templateTabId", templateTabId);
        // Each call replaces onSuccess, so onDestroy disposes only the latest request's callback.
        onSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {
                finishRefreshLayout();
                // The page is set to normal before parsing, and the empty or error branch below
                // overrides it when needed. state_layout is null-checked in case the view field
                // has been cleared before the callback arrives.
                if (null != state_layout) state_layout.changePageState(MultipleStatusLayout.PageState.NORMAL);
                NetJsonBean<List<AwardedRecord>> netJsonBean = (NetJsonBean<List<AwardedRecord>>) GsonTool.json2Bean(json, new TypeToken<NetJsonBean<List<AwardedRecord>>>() {
                }.getType());
                if (netJsonBean.isSuccess()) {
                    // Clear then addAll swaps the contents without replacing the list the adapter
                    // holds. For example, a refresh that returns 3 records leaves exactly 3 rows
                    // and none from the previous load.
                    itemList.clear();
                    itemList.addAll(netJsonBean.getData());
                    adapter.notifyDataSetChanged();
                    // An empty result keeps the cleared list and shows the empty page with its
                    // text instead of a blank list.
                    if (itemList.size() <= 0) {
                        if (null != state_layout)
                            state_layout.setEmptyText("暂无数据").changePageState(MultipleStatusLayout.PageState.EMPTY);
                    }
                } else {
                    if (null != state_layout) state_layout.changePageState(MultipleStatusLayout.PageState.ERROR);
                }
            }

            @Override
            public void onFault(String errMsg) {
                finishRefreshLayout();
                if (null != state_layout) state_layout.changePageState(MultipleStatusLayout.PageState.ERROR);
                Toast.makeText(mContext, errMsg, Toast.LENGTH_SHORT).show();
            }
        });
        mAnchorImpl.gainRecord(params, onSuccess);
    }

    /**
     * Called on both success and failure, so the refresh indicator never keeps spinning after a
     * request ends.
     */
    private void finishRefreshLayout() {
        if (mRefreshLayout != null) mRefreshLayout.finishRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (onSuccess != null) onSuccess.dispose();
    }
}
