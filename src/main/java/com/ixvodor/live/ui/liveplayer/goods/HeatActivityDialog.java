/*
 * Right-side panel dialog that lists the live room's hot activities. onCreateDialog builds a
 * borderless window 85% of the screen wide and full height, then initView wires up the list,
 * pull-to-refresh and item taps and loads the list. getLiveHotActivityList replaces the shared
 * itemList with each successful response and refreshes the adapter. A tap opens the chosen
 * activity's page in HtmlActivity and closes the dialog.
 */
package com.ixvodor.live.ui.liveplayer.goods;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.LiveHotActivityBean;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.activity.HtmlActivity;
import com.ixvodor.live.ui.liveplayer.goods.adapter.HeatActivityAdapter;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.IntentStart;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 直播间的热门活动列表弹窗
 */
public class HeatActivityDialog extends DialogFragment {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private HeatActivityAdapter adapter;

    private Dialog dialog;
    private View mPopView;

    private Context mContext;

    private AnchorImpl mAnchorImpl = new AnchorImpl();

    /**
     * Owned by this dialog and passed to the adapter by reference, so it is cleared and refilled
     * in place and never replaced.
     */
    private List<LiveHotActivityBean> itemList = new ArrayList<>();

    private OnSuccess onSuccess;

    /**
     * The arguments bundle is empty because the dialog takes no parameters.
     */
    public static HeatActivityDialog newInstance() {
        Bundle bundle = new Bundle();
        HeatActivityDialog fragment = new HeatActivityDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // mPopView must be inflated before initView runs, because initView finds all of its views
        // inside it.
        mPopView = getActivity().getLayoutInflater().inflate(R.layout.dialog_heat_activity, null);

        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);

        dialog.setContentView(mPopView);

        Window window = dialog.getWindow();
        hideSystemUI(window);
        window.setBackgroundDrawableResource(R.color.transparent);
        // Removing the decor padding and using a transparent background lets the content layout
        // fill the window edge to edge.
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        lp.gravity = Gravity.RIGHT;
        // Example: on a screen 1080 pixels wide the panel is 918 pixels wide, anchored to the
        // right edge and as tall as the window.
        lp.width = (int) (dm.widthPixels * 0.85);
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setWindowAnimations(R.style.RightEnterAnimation);
        window.setAttributes(lp);

        initView();

        return dialog;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any configuration change, such as a rotation, closes the dialog instead of laying it out
        // again.
        dismiss();
    }

    private void initView() {
        // initView runs from onCreateDialog, so the host activity is available here; mContext is
        // reused for the request and for starting the activity page.
        mContext = getActivity();

        refreshLayout = (SmartRefreshLayout) mPopView.findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) mPopView.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new HeatActivityAdapter(itemList);

        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter, view, position) -> {


            // position indexes itemList directly, which works because the adapter displays that
            // same list.
            LiveHotActivityBean item = itemList.get(position);

            Bundle bundle = new Bundle();
            bundle.putString("title", "活动详情");
            bundle.putString("url", item.getPointUrl());
            IntentStart.star(mContext, HtmlActivity.class, bundle);

            dismiss();
        });

        // Only pull-to-refresh is active and load-more is off, so the list is one page that is
        // reloaded in full.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getLiveHotActivityList();
            }
        });

        getLiveHotActivityList();
    }

    private void getLiveHotActivityList() {
        if (onSuccess != null) {
            onSuccess.dispose();
        }
        onSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                // The refresh indicator is stopped before parsing, so it also ends when the
                // response reports failure.
                finishRefreshLayout();
                NetJsonBean<List<LiveHotActivityBean>> netJsonBean = GsonTool.json2Bean(data, new TypeToken<NetJsonBean<List<LiveHotActivityBean>>>() {
                }.getType());
                // On failure or null data the list already shown stays as it is.
                if (netJsonBean.isSuccess() && netJsonBean.getData() != null) {
                    itemList.clear();
                    itemList.addAll(netJsonBean.getData());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFault(String error) {
                finishRefreshLayout();
            }
        });

        mAnchorImpl.getLiveHotActivityList(onSuccess);
    }

    /**
     * Stops both the refresh and load-more animations, and does nothing if refreshLayout has not
     * been set.
     */
    private void finishRefreshLayout(){
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * On KitKat (API 19) and later, adds the layout-stable, fullscreen, hide-navigation and
     * immersive-sticky flags to the existing flags; earlier versions keep the default system UI.
     */
    private void hideSystemUI(Window window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int uiOptions = window.getDecorView().getSystemUiVisibility();
            uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            window.getDecorView().setSystemUiVisibility(uiOptions);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (onSuccess != null) {
            onSuccess.dispose();
        }

    }
}
