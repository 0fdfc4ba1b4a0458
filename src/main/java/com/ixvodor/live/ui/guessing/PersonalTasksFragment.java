/*
 * Shows the logged-in user's personal tasks in a refreshable list, with monthly quota and count
 * totals, and lets each task be acted on from its status button. Views are bound in onCreateView,
 * and the list and pull-to-refresh are wired in onActivityCreated. onResume, pull-to-refresh and
 * the state layout's reload button all call guessMyTask, which replaces the shared itemList with
 * the server reply. Tapping a task switches the host activity's pager, opens a prize order screen,
 * or claims through receiveDiamond, whose success refetches the list. onDestroyView cancels both
 * pending requests and unbinds the views.
 */
package com.ixvodor.live.ui.guessing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.ixvodor.live.R;
import com.ixvodor.live.dialog.LoadingProgressDialog;
import com.ixvodor.live.modle.GuessTask;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.activity.luckdraw.PrizeOrderActivity;
import com.ixvodor.live.ui.guessing.adapter.PersonalTasksAdapter;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.MessageEvent;
import com.ixvodor.live.utils.MultipleStatusLayout;
import com.ixvodor.live.utils.SignOutUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：竟猜大厅个人任务
 */

public class PersonalTasksFragment extends Fragment {
    // Injected by PersonalTasksFragment$$ViewInjector
    SmartRefreshLayout refreshLayout;
    TextView monthlyAmountText;
    TextView monthlyCountText;
    RecyclerView recyclerView;
    MultipleStatusLayout state_layout;

    private Context mContext;
    private View view;
    /**
     * Read from the "type" argument set by newInstance; it stays 0 when no arguments are present.
     */
    private int type;

    private AnchorImpl mAnchorImpl = new AnchorImpl();

    /**
     * Handle to the in-flight list request, kept so that a new fetch or onDestroyView can dispose
     * of it.
     */
    private OnSuccess onSuccess;
    /**
     * Handle to the pending claim request started by receiveDiamond, kept for the same reason.
     */
    private OnSuccess receiveOnSuccess;
    private LoadingProgressDialog dialog;
    private PersonalTasksAdapter adapter;
    /**
     * Backing list shared with the adapter. It is cleared and refilled in place, so the adapter
     * keeps the same reference and only needs notifyDataSetChanged.
     */
    private List<GuessTask.TasksList> itemList = new ArrayList<>();

    /**
     * Passes type through the arguments Bundle, which the framework restores when it recreates the
     * fragment, unlike a constructor parameter.
     */
    public static PersonalTasksFragment newInstance(int type) {
        PersonalTasksFragment fragment = new PersonalTasksFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_personal_tasks, container, false);
        ButterKnife.inject(this, view);
        // Guards against registering twice when the view is recreated while this instance is still
        // registered, since EventBus rejects a duplicate registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getActivity();
        if (getArguments() != null)
            type = getArguments().getInt("type");

        // Both setup calls use the fields bound in onCreateView, which runs earlier. mContext must
        // be set first because the layout manager is built from it.
        initAdapter();
        initRefreshLayout();

        state_layout.setReloadListener(() -> guessMyTask());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, so the list reflects changes made on screens opened from it,
        // such as the prize order page.
        guessMyTask();
    }

    private void initRefreshLayout() {
        // Paging is switched off, so a pull only refreshes by fetching the whole list again.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                guessMyTask();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }
        });
    }

    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new PersonalTasksAdapter(itemList);
        recyclerView.setAdapter(adapter);

        // The lambda's adapter and view parameters shadow the fields. position indexes itemList
        // directly, which lines up because the adapter was built on that same list.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            GuessTask.TasksList item = itemList.get(position);
            if (view.getId() == R.id.receiveStatus) {
                exchangeItemClick(item);
            }
        });
    }

    private void exchangeItemClick(GuessTask.TasksList item) {
        // A task with status 2 switches the host activity's pager to its first page. Otherwise,
        // type 5 opens PrizeOrderActivity with the task's details and source type 12, and any
        // other type claims the reward directly.
        if (item.getTaskStatus() == 2) {
            ((GuessingHallActivity) getActivity()).setVpItem(0);
        } else {
            if (item.getType() == 5) {
                Intent lucky_intent = new Intent();
                lucky_intent.putExtra("luckyId", item.getTaskId());
                lucky_intent.putExtra("lucky_source_type", 12);
                lucky_intent.putExtra("image", item.getImage());
                lucky_intent.putExtra("taskName", item.getTaskName());
                lucky_intent.putExtra("rewardName", item.getRewardName());
                lucky_intent.setClass(mContext, PrizeOrderActivity.class);
                mContext.startActivity(lucky_intent);
            } else {
                receiveDiamond(item.getTaskId());
            }
        }
    }

    private void guessMyTask() {
        // Logged-out users get no request, but the refresh indicator is still finished so that a
        // pull does not keep spinning.
        if (!SignOutUtil.getIsLogin()) {
            finishRefreshLayout();
            return;
        }

        // Disposing of the previous callback means only the latest request updates the screen; for
        // example, a pull during the resume fetch drops the first reply.
        if (onSuccess != null) onSuccess.dispose();
        onSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String jsonString) {
                finishRefreshLayout();
                // These views are null-checked because ButterKnife.reset clears them in
                // onDestroyView.
                if (null != state_layout) state_layout.changePageState(MultipleStatusLayout.PageState.NORMAL);
                NetJsonBean<GuessTask> data = (NetJsonBean<GuessTask>) GsonTool.json2Bean(jsonString, new TypeToken<NetJsonBean<GuessTask>>() {
                }.getType());
                if (data.isSuccess()) {
                    monthlyAmountText.setText(data.getData().getMonthQuota());
                    monthlyCountText.setText(data.getData().getMonthCount());
                    itemList.clear();
                    itemList.addAll(data.getData().getList());
                    adapter.notifyDataSetChanged();
                    // An empty successful reply shows the empty state instead of a blank list,
                    // while the totals above are still updated.
                    if (itemList.size() <= 0 && null != state_layout) state_layout.setEmptyText("暂无数据").changePageState(MultipleStatusLayout.PageState.EMPTY);
                } else {
                    // A reply that parses but reports failure shows the error page, whose reload
                    // button retries through guessMyTask.
                    if (null != state_layout) state_layout.changePageState(MultipleStatusLayout.PageState.ERROR);
                }
            }

            @Override
            public void onFault(String errorMsg) {
                finishRefreshLayout();
                if (null != state_layout) state_layout.changePageState(MultipleStatusLayout.PageState.ERROR);
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
        mAnchorImpl.guessMyTask(onSuccess);
    }

    private void finishRefreshLayout() {
        if (null != refreshLayout) refreshLayout.finishRefresh();
    }

    /**
     * 领取竟猜币
     * @param id 任务 id
     */
    private void receiveDiamond(int id) {
        if (receiveOnSuccess != null) receiveOnSuccess.dispose();
        // Only the previous claim is cancelled; the dialog stays up until this request succeeds or
        // fails.
        showLoadingDialog();

        receiveOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String jsonString) {
                dismissLoadingDialog();
                NetJsonBean<Object> data = (NetJsonBean<Object>) GsonTool.json2Bean(jsonString, new TypeToken<NetJsonBean<Object>>() {
                }.getType());
                if (data.isSuccess()) {
                    // A successful claim refetches the list so the task's new status and the
                    // monthly totals appear.
                    guessMyTask();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                dismissLoadingDialog();
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
        mAnchorImpl.receiveDiamond(id, receiveOnSuccess);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        event.getMsgId();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both requests are cancelled before reset so their callbacks do not run against views
        // that are about to be cleared.
        if (null != onSuccess) onSuccess.dispose();
        if (null != receiveOnSuccess) receiveOnSuccess.dispose();
        ButterKnife.reset(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void showLoadingDialog() {
        dialog = new LoadingProgressDialog(getContext(), R.style.LoadingProgressDialog2);
        dialog.createDialog();
        dialog.showDialog();
    }

    public void dismissLoadingDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
