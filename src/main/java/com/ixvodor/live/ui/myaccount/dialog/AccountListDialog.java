/*
 * Shows a bottom sheet, 70% of the screen tall, listing the user's partner accounts with
 * pull-to-refresh. A row tap hands that account to the registered listener and closes the sheet;
 * edit opens AddAccountDialog prefilled, add opens it empty, and delete asks for confirmation
 * first. The list reloads on pull, after a successful delete, and when a MessageEvent with id 153
 * arrives, which AddAccountDialog posts after saving. itemList is the single backing list shared
 * by the adapter and the click handlers; each request callback is disposed before it is replaced
 * and on dismiss, when the EventBus registration is also dropped.
 */
package com.ixvodor.live.ui.myaccount.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.ixvodor.live.R;
import com.ixvodor.live.dialog.ConfirmDialog;
import com.ixvodor.live.dialog.LoadingProgressDialog;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.modle.PartnerAccountList;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.MessageEvent;
import com.ixvodor.live.utils.MultipleStatusLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Setup runs in a fixed order: onCreateView sizes the window and inflates the layout, then
 * onViewCreated finds the views, builds the adapter, starts the first load and registers for
 * events.
 */
public class AccountListDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Root of the inflated layout; initView looks up every child view through it, so onCreateView
     * must have set it first.
     */
    private View view;
    /**
     * The host activity, taken in initView; request callbacks, toasts and the layout manager use
     * it.
     */
    private Context mContext;
    private ImageView closeBtn;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TextView addAccountBtn;

    /**
     * Only the most recent loading dialog is kept, so dismissLoadingDialog closes the one opened
     * last.
     */
    private LoadingProgressDialog dialog;
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    private OnSuccess onSuccess;
    private AccountListAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled in place and
     * never reassigned; click handlers read it by adapter position.
     */
    private List<PartnerAccountList> itemList = new ArrayList<>();
    private OnSuccess delAccountOnSuccess;
    private MultipleStatusLayout statusLayout;

    public static AccountListDialog newInstance() {
        return new AccountListDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window features must be requested before the content view is added, which is why this
        // comes first.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);

        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        //获得手机的屏幕的尺寸
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        //设置显示在屏幕的底部
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置你想要显示的高度
        params.height = (int) (dm.heightPixels * 0.7);
        window.setAttributes(params);

        view = inflater.inflate(R.layout.dialog_account_list, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initAdapter();
        getPartnerAccountList();
        // EventBus throws when a subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void initView() {
        mContext = getActivity();
        closeBtn = view.findViewById(R.id.closeBtn);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        statusLayout = view.findViewById(R.id.statusLayout);
        addAccountBtn = view.findViewById(R.id.addAccountBtn);

        closeBtn.setOnClickListener(this);
        addAccountBtn.setOnClickListener(this);

        // Only pull-to-refresh reloads; loading more is switched off, so onLoadMore is left empty.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getPartnerAccountList();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }
        });
    }

    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new AccountListAdapter(itemList);
        recyclerView.setAdapter(adapter);

        // Delete passes the account id to the confirmation dialog; edit opens AddAccountDialog as
        // a child fragment with this account.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            PartnerAccountList accountList = itemList.get(position);
            if (view.getId() == R.id.deleteBtn) {
                showConfirmDialog(accountList.getId());
            } else if (view.getId() == R.id.editBtn) {
                AddAccountDialog addAccountDialog = AddAccountDialog.newInstance(accountList);
                addAccountDialog.show(getChildFragmentManager(), "addAccountDialog");
            }

        });

        // The sheet closes on a row tap whether or not a listener is set.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            PartnerAccountList accountList = itemList.get(position);
            if (mListener != null) {
                mListener.onListClick(accountList);
            }
            dismiss();
        });
    }

    /**
     * Only the confirm button starts the delete; cancel does nothing and leaves the list
     * unchanged.
     */
    private void showConfirmDialog(int id) {
        ConfirmDialog dialog = new ConfirmDialog(mContext, "提示", "确定删除该账号吗？");
        dialog.setOnClickListener(new ConfirmDialog.OnClickListener() {
            @Override
            public void onConfirm() {
                delPartnerAccount(id);
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.showDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.closeBtn:
                dismiss();
                break;
            case R.id.addAccountBtn:
                // A null account puts AddAccountDialog into add mode.
                AddAccountDialog addAccountDialog = AddAccountDialog.newInstance(null);
                addAccountDialog.show(getChildFragmentManager(), "addAccountDialog");
                break;
        }
    }

    /**
     * Any earlier list request's callback is disposed first, so only the newest one is tracked;
     * the response then decides among the normal, empty and error page states.
     */
    private void getPartnerAccountList() {
        if (onSuccess != null) {
            onSuccess.dispose();
        }
        onSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {
                finishRefreshLayout();
                // The page is set to normal before parsing, so the branches below can still switch
                // it to empty or error.
                statusLayout.changePageState(MultipleStatusLayout.PageState.NORMAL);
                NetJsonBean<List<PartnerAccountList>> netJsonBean = GsonTool.json2Bean(json, new TypeToken<NetJsonBean<List<PartnerAccountList>>>() {
                }.getType());
                // A failed flag or null data shows the error page and leaves the previous rows in
                // the list.
                if (netJsonBean.isSuccess() && netJsonBean.getData() != null) {
                    itemList.clear();
                    itemList.addAll(netJsonBean.getData());
                    adapter.notifyDataSetChanged();
                    // For example, a successful response with an empty array clears the rows and
                    // shows the empty-state text.
                    if (itemList.size() <= 0) {
                        statusLayout.setEmptyText("您还没添加账号,暂无可管理的账号～")
                                .changePageState(MultipleStatusLayout.PageState.EMPTY);
                    }
                } else {
                    statusLayout.changePageState(MultipleStatusLayout.PageState.ERROR);
                }
            }

            @Override
            public void onFault(String message) {
                finishRefreshLayout();
                statusLayout.changePageState(MultipleStatusLayout.PageState.ERROR);
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
        });
        mAnchorImpl.getPartnerAccountList(onSuccess);
    }

    /**
     * Finishing both the refresh and the load-more animation covers whichever one is running; the
     * null check guards against a callback arriving before initView found the view.
     */
    private void finishRefreshLayout() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Shows the loading dialog, then on a successful delete reloads the whole list rather than
     * removing the row locally; a server refusal shows its message and the list stays as it was.
     */
    private void delPartnerAccount(int id) {
        if (delAccountOnSuccess != null) {
            delAccountOnSuccess.dispose();
        }
        showLoadingDialog();
        delAccountOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {
                dismissLoadingDialog();
                NetJsonBean<Object> netJsonBean = GsonTool.json2Bean(json, new TypeToken<NetJsonBean<Object>>() {
                }.getType());
                if (netJsonBean.isSuccess()) {
                    getPartnerAccountList();
                } else {
                    Toast.makeText(mContext, netJsonBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String message) {
                dismissLoadingDialog();
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
        });
        mAnchorImpl.delPartnerAccount(id, delAccountOnSuccess);
    }

    /**
     * Delivered on the main thread so the list can be updated directly; other message ids are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // 153: an account was added or edited
        if (event.getMsgId() == 153) {
            getPartnerAccountList();
        }
    }

    /**
     * Disposes both request callbacks and unregisters from EventBus, so later 153 events no longer
     * reload this closed sheet.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onSuccess != null) {
            onSuccess.dispose();
        }
        if (delAccountOnSuccess != null) {
            delAccountOnSuccess.dispose();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void showLoadingDialog() {
        dialog = new LoadingProgressDialog(getContext(), R.style.LoadingProgressDialog2);
        dialog.createDialog();
        dialog.showDialog();
    }

    /**
     * Does nothing when no loading dialog was ever created.
     */
    public void dismissLoadingDialog() {
        if (dialog != null)
            dialog.dismiss();
    }

    /**
     * Optional; when it is null a row tap only closes the sheet.
     */
    private AccountListDialogListener mListener;

    public void setAccountListDialogListener(AccountListDialogListener listener) {
        mListener = listener;
    }

    /**
     * Receives the account the user picked from the list.
     */
    public interface AccountListDialogListener {
        void onListClick(PartnerAccountList partnerAccountList);
    }
}
