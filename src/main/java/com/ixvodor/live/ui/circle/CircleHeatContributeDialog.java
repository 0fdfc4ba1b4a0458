/*
 * Shows a circle's contribution ranking as a paged list in a bottom dialog. onCreateDialog reads
 * circleId, builds a Dialog from the inflated layout, sizes it to the screen height minus a 16:9
 * strip and rounds its top corners, then initView wires close, reload, pull-to-refresh and
 * load-more and makes the first request. circleContributionRank sends circleId, page and pageSize
 * through AnchorImpl and, on success, replaces or extends itemList and updates the date, the
 * no-more-data state and the empty or error page. Tapping a row opens that user's homepage, and
 * onDestroy disposes the latest callback.
 */
package com.ixvodor.live.ui.circle;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Outline;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.CircleContributionRank;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.circle.adapter.CircleHeatContributeAdapter;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.IntentStart;
import com.ixvodor.live.utils.MultipleStatusLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 圈子页-圈子详情 贡献度
 */

public class CircleHeatContributeDialog extends DialogFragment {


    private AnchorImpl mAnchorImpl = new AnchorImpl();
    private OnSuccess onSuccess;
    private Context mContext;
    private Dialog dialog;
    private View view;
    private int circleId;

    /**
     * The same list object is given to the adapter and indexed by the row click handler; the
     * success handler changes it and then calls notifyDataSetChanged.
     */
    private List<CircleContributionRank.ContributionRankListBean> itemList = new ArrayList<>();
    private CircleHeatContributeAdapter adapter;
    /**
     * Last page loaded successfully; starts at 1 and only changes on a successful reply.
     */
    private int pageNo = 1;//默认第一页
    private int pageSize = 20;//默认每页20个

    private ImageView tv_close;
    private TextView dateText;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private MultipleStatusLayout multipleStatusLayout;


    public static CircleHeatContributeDialog newInstance(int circleId) {
        CircleHeatContributeDialog circleHeatDialog = new CircleHeatContributeDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("circleId", circleId);
        circleHeatDialog.setArguments(bundle);
        return circleHeatDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getArguments() != null) {
            circleId = getArguments().getInt("circleId");
        }
        // getActivity() is used directly, so this must run while the fragment is attached.
        view = getActivity().getLayoutInflater().inflate(R.layout.dialog_circle_heat_contribute, null);//加载布局
        dialog = new Dialog(getActivity());//初始化一个dialog
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉dialog的标题栏
        dialog.setCanceledOnTouchOutside(true);//设置点击dialog外部消失
        dialog.setContentView(view);//放置view
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);//dialog的背景色为透明
        window.getDecorView().setPadding(0, 0, 0, 0);//dialog距离最底部0
        WindowManager.LayoutParams lp = window.getAttributes();//设置window的属性

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        lp.gravity = Gravity.BOTTOM;   //设置对话框置底部显示
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;//dialog的宽
        // Example: widthPixels 1080 gives 1080*9/16 = 607.5, truncated to 607; with heightPixels
        // 2340 the dialog is 1733 px tall and fills the screen below a 16:9 area.
        int videoHeight = (int) ((dm.widthPixels * 9f) / 16f);
        lp.height = dm.heightPixels - videoHeight;

        // Outline clipping exists only from Lollipop on; older devices keep square corners.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setBannerRound(view, SizeUtils.dp2px(10));
        }
        window.setAttributes(lp);
        initView();
        return dialog;
    }

    private void initView() {
        this.mContext = getActivity();
        tv_close = view.findViewById(R.id.tv_close);
        dateText = view.findViewById(R.id.dateText);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        multipleStatusLayout = view.findViewById(R.id.multipleStatusLayout);

        tv_close.setOnClickListener((v) -> dismiss());
        // Reload from the error or empty page restarts at page 1.
        multipleStatusLayout.setReloadListener(() -> {
            circleContributionRank(true);
        });

        initAdapter();

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                circleContributionRank(true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                circleContributionRank(false);
            }
        });
        // 首次进入页面的网络请求
        circleContributionRank(true);
    }

    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new CircleHeatContributeAdapter(itemList);
        recyclerView.setAdapter(adapter);
        // The position indexes itemList directly; the uid is turned into a string by
        // concatenation.
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            CircleContributionRank.ContributionRankListBean rankListBean = itemList.get(position);
            IntentStart.toHomepage(mContext, rankListBean.getUid() + "");
        });

    }

    // refresh 是否为刷新，刷新时从第一页加载
    private void circleContributionRank(boolean refresh) {
        // A refresh requests page 1. Load more requests the next page, so page 1 becomes 2. pageNo
        // advances only after the request succeeds.
        int page = refresh ? 1 : pageNo + 1;
        // Server parameters: the circle, the computed page and a fixed page size of 20.
        Map<String, Object> map = new HashMap<>();
        map.put("circleId", circleId);
        map.put("pageNo", page);
        map.put("pageSize", pageSize);
        onSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {
                // The refresh and load-more indicators are stopped and the page is set back to
                // normal before the reply is checked, so the spinners end on every outcome.
                finishRefreshLayout();
                multipleStatusLayout.changePageState(MultipleStatusLayout.PageState.NORMAL);

                NetJsonBean<CircleContributionRank> netJsonBean = (NetJsonBean<CircleContributionRank>) GsonTool.json2Bean(json,
                        new TypeToken<NetJsonBean<CircleContributionRank>>() {
                        }.getType());
                // Unless the reply succeeds with a non-null data and list, the error page is shown
                // and pageNo is unchanged, so the next load more asks for the same page again.
                if (netJsonBean.isSuccess() && netJsonBean.getData() != null && netJsonBean.getData().getList() != null) {

                    dateText.setText(netJsonBean.getData().getTime());

                    // 0:无下一页
                    int hasNextMark = netJsonBean.getData().getHasNextMark();
                    // A mark of 0 shows the no-more-data footer. Any other value turns load more
                    // back on, which matters when a refresh follows a list that had already ended.
                    if (hasNextMark == 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshLayout.setNoMoreData(false);
                    }

                    // A refresh replaces the rows and load more appends them. Example: pageNo 1
                    // plus a load more of 20 rows gives 40 rows and pageNo 2; a later refresh
                    // brings back 20 rows and pageNo 1.
                    if (refresh) // 如果为刷新
                        itemList.clear();
                    itemList.addAll(netJsonBean.getData().getList());
                    pageNo = page;
                    adapter.notifyDataSetChanged();

                    // 显示空布局
                    if (itemList.size() <= 0) {
                        // Checked after merging, so an empty load-more page on a list that already
                        // has rows leaves the normal page showing.
                        multipleStatusLayout.setEmptyText("暂无数据").changePageState(MultipleStatusLayout.PageState.EMPTY);
                    }
                } else {
                    multipleStatusLayout.changePageState(MultipleStatusLayout.PageState.ERROR);
                }
            }

            @Override
            public void onFault(String errorMsg) {
                finishRefreshLayout();
                // On failure the list and pageNo are left as they were; only the error page and a
                // toast are shown.
                multipleStatusLayout.changePageState(MultipleStatusLayout.PageState.ERROR);
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
        mAnchorImpl.circle_contribution_rank(map, onSuccess);
    }

    /**
     * Null-checked because a reply can arrive after the view fields are gone.
     */
    private void finishRefreshLayout() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the latest request's callback is held, and that is the one disposed here.
        if (onSuccess != null) {
            onSuccess.dispose();
        }
    }

    /**
     * The outline is made radius pixels taller than the view, so the bottom rounded corners fall
     * outside it and only the top corners appear rounded. Example: at density 3, 10 dp is 30 px,
     * giving an outline from 0 to height+30.
     */
    public static void setBannerRound(View view, float radius){
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                int width = view.getWidth();
                int height = view.getHeight();
//                裁剪的时候height高度增加radius，可以把底部的圆角裁掉
                outline.setRoundRect(0, 0, width, (int) (height + radius), radius);
            }
        });
        // Without clipToOutline, the outline would only shape the shadow and would not clip the
        // content.
        view.setClipToOutline(true);
    }


}
