/*
 * Shows a refreshable list of rule entries fetched from the network, with a status layout that
 * switches between normal, empty and error pages. init binds the list to itemList through
 * RuleClauseAdapter, then starts a load from three places: startup, pull-to-refresh and the status
 * layout's reload action. Each load goes through rule_clause, which disposes the earlier OnSuccess
 * callback before creating a new one and sending the request. The callback refills itemList in
 * place and notifies the adapter. onDestroy disposes the callback that is still held.
 */
package com.ixvodor.live.ui.moneychanger;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixvodor.live.R;
import com.ixvodor.live.base.BaseActivity;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.moneychanger.adapter.RuleClauseAdapter;
import com.ixvodor.live.ui.moneychanger.modle.TaskRuleBean;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.MultipleStatusLayout;

import java.util.ArrayList;
import java.util.List;

public class RuleClauseActivity extends BaseActivity {
    ImageView backBtn;
    TextView titleText;
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    MultipleStatusLayout state_layout;

    private Context mContext;
    private RuleClauseAdapter adapter;
    /**
     * This list is cleared and refilled in place and never reassigned, because the adapter was
     * constructed with this reference.
     */
    private List<TaskRuleBean.TaskRuleListBean> itemList = new ArrayList<>();
    private OnSuccess ruleClauseOnSuccess;
    private AnchorImpl mAnchorImpl = new AnchorImpl();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rule_clause;
    }

    @Override
    protected void init() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        // mContext must be set before initAdapter, which passes it to the LinearLayoutManager.
        mContext = this;
        titleText.setText("规则条款");
        initAdapter();
        state_layout.setReloadListener(() -> {
            rule_clause();
        });
        refreshLayout.setOnRefreshListener(refreshLayout -> rule_clause());
        rule_clause();
    }

    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new RuleClauseAdapter(itemList);
        recyclerView.setAdapter(adapter);
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.backBtn) {
            finish();
        }
    }

    private void rule_clause() {
        if (ruleClauseOnSuccess != null) {
            ruleClauseOnSuccess.dispose();
        }
        // The previous callback is disposed before the field is replaced, so at most one request
        // callback is held at a time and onDestroy only has to dispose this field.
        ruleClauseOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String result) {
                finishRefreshLayout();
                // NORMAL is set before parsing. The branches below override it with EMPTY when the
                // list arrives empty, or with ERROR when the response is unsuccessful or lacks
                // data or a list.
                state_layout.changePageState(MultipleStatusLayout.PageState.NORMAL);
                NetJsonBean<TaskRuleBean> taskRuleBeanNetJsonBean = (NetJsonBean<TaskRuleBean>) GsonTool.json2Bean(result, new TypeToken<NetJsonBean<TaskRuleBean>>() {
                }.getType());
                if (taskRuleBeanNetJsonBean.isSuccess() && taskRuleBeanNetJsonBean.getData() != null && taskRuleBeanNetJsonBean.getData().getList() != null) {
                    itemList.clear();
                    itemList.addAll(taskRuleBeanNetJsonBean.getData().getList());
                    adapter.notifyDataSetChanged();
                    //列表为空时
                    if (itemList.size() <= 0) {
                        state_layout.setEmptyText("暂无数据")
                                .changePageState(MultipleStatusLayout.PageState.EMPTY);
                    }
                } else {
                    state_layout.changePageState(MultipleStatusLayout.PageState.ERROR);
                }
            }

            @Override
            public void onFault(String result) {
                // On failure the refresh indicator is stopped, the error page is shown and the
                // failure text appears in a short toast.
                finishRefreshLayout();
                state_layout.changePageState(MultipleStatusLayout.PageState.ERROR);
                Toast.makeText(mContext, result, Toast.LENGTH_SHORT).show();
            }
        });
        mAnchorImpl.rule_clause(ruleClauseOnSuccess);
    }

    /**
     * refreshLayout is null if injection has not run or reset has cleared it, and the check avoids
     * calling finishRefresh on null.
     */
    private void finishRefreshLayout() {
        if (this.refreshLayout != null) {
            this.refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (ruleClauseOnSuccess != null) {
            ruleClauseOnSuccess.dispose();
        }
    }
}
