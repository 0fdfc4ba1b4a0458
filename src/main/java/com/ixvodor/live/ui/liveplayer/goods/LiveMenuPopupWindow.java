/*
 * Popup menu of live-room quick entries. The constructor sets up a focusable popup that closes on
 * outside touch, builds a three-column grid and immediately requests the room's entry list. Each
 * response is filtered through shouldShowEntry into the shared itemList, which the adapter draws
 * as an icon with an optional count badge. A tap passes the entry to the listener and closes the
 * popup.
 */
package com.ixvodor.live.ui.liveplayer.goods;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.modle.response.QuickEntryBall;
import com.ixvodor.live.modle.response.QuickEntryBallList;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.mall.GridSpacingItemDecoration;
import com.ixvodor.live.utils.GlideUtil;
import com.ixvodor.live.utils.GsonTool;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 直播间菜单弹窗
 */
public class LiveMenuPopupWindow extends PopupWindow {

    /**
     * These two rule types are filtered out only when hideDiscountEntry is true.
     */
    private static final int BALL_RULE_TYPE_DIAMOND_DISCOUNT = 10;
    private static final int BALL_RULE_TYPE_GOLD_DIAMOND_DISCOUNT = 11;

    private Context mContext;

    private View mPopView;
    private RecyclerView recyclerView;

    private BaseQuickAdapter adapter;

    private List<QuickEntryBall> itemList = new ArrayList<>();

    private AnchorImpl mAnchorImpl = new AnchorImpl();

    private OnSuccess onSuccess;

    private String roomId;

    /**
     * Set once at construction; when true, entries of the two rule types above are left out of the
     * list.
     */
    private boolean hideDiscountEntry;

    private LiveMenuPopupWindowListener mListener;

    /**
     * With this two-argument form, every non-null entry is kept except rule type 4.
     */
    public LiveMenuPopupWindow(Context context, String roomId) {
        this(context, roomId, false);
    }

    public LiveMenuPopupWindow(Context context, String roomId, boolean hideDiscountEntry) {
        super(context);
        mContext = context;
        this.roomId = roomId;
        this.hideDiscountEntry = hideDiscountEntry;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        mPopView = inflater.inflate(R.layout.popup_window_live_menu, null);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setContentView(mPopView);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        // A transparent background drawable lets outside touches close the popup while nothing is
        // drawn behind the content.
        setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        initView();

        // The request starts inside the constructor, so it is already running before the caller
        // can set a listener; the grid fills in whenever the response arrives.
        getQuickEntryBallList(roomId);
    }

    private void initView() {
        recyclerView = (RecyclerView) mPopView.findViewById(R.id.recyclerView);

        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        recyclerView.setLayoutManager(layoutManager);
        // Three columns, matching the span count of the grid layout manager above.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, SizeUtils.dp2px(8), SizeUtils.dp2px(5), true));
        adapter = new BaseQuickAdapter<QuickEntryBall, BaseViewHolder>(R.layout.item_live_menu_list, itemList) {
            @Override
            protected void convert(BaseViewHolder helper, QuickEntryBall item) {
                GlideUtil.setImg(mContext, item.getBallImgUrl(), helper.getView(R.id.ballImgUrl), R.mipmap.icon_avatar);

                // The badge shows only for rule type 1 with a non-null positive count. For
                // example, type 1 with count 3 shows "3", while type 1 with count 0 or null, and
                // every other type, hide it; setGone with true makes the view visible and false
                // removes it.
                if (item.getBallRuleType() == 1 && item.getShowCount() != null && item.getShowCount() > 0) {
                    helper.setText(R.id.contentCount, "" + item.getShowCount());
                    helper.setGone(R.id.contentCount, true);
                } else {
                    helper.setGone(R.id.contentCount, false);

                }
            }
        };
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            QuickEntryBall bean = itemList.get(position);
            // Without a listener, or for a null entry, a tap neither reports the entry nor closes
            // the popup.
            if (mListener != null && bean != null) {
                mListener.onItemClick(bean);
                dismiss();
            }


        });

    }

    /**
     * 获取直播间球球列表
     */
    public void getQuickEntryBallList(String roomId) {
        // Disposing the earlier handler keeps only the latest request's callback when the list is
        // fetched again.
        if (onSuccess != null) {
            onSuccess.dispose();
        }
        onSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                NetJsonBean<QuickEntryBallList> netJsonBean = GsonTool.json2Bean(data, new TypeToken<NetJsonBean<QuickEntryBallList>>() {
                }.getType());
                if (netJsonBean.isSuccess() && netJsonBean.getData() != null && netJsonBean.getData().getQuickEntryBallList() != null) {
                    // The list is rebuilt only when the response succeeds with a non-null entry
                    // list; otherwise, and in onFault, the previous items stay.
                    itemList.clear();
                    List<QuickEntryBall> list = netJsonBean.getData().getQuickEntryBallList();
                    for (int i = 0; i < list.size(); i++) {
                        QuickEntryBall ball = list.get(i);
                        if (shouldShowEntry(ball)) {
                            itemList.add(ball);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFault(String error) {
            }
        });

        mAnchorImpl.getQuickEntryBallList(roomId, onSuccess);
    }

    /**
     * Example: type 4 returns false; type 10 returns true normally and false when
     * hideDiscountEntry is set; type 1 returns true either way.
     */
    private boolean shouldShowEntry(QuickEntryBall ball) {
        if (ball == null || ball.getBallRuleType() == 4) {
            return false;
        }
        if (!hideDiscountEntry) {
            return true;
        }
        int ruleType = ball.getBallRuleType();
        return ruleType != BALL_RULE_TYPE_DIAMOND_DISCOUNT && ruleType != BALL_RULE_TYPE_GOLD_DIAMOND_DISCOUNT;
    }

    /**
     * The listener is read when an item is tapped, so it can be set at any time after
     * construction.
     */
    public void setLiveMenuPopupWindowListener(LiveMenuPopupWindowListener listener) {
        this.mListener = listener;
    }

    public interface LiveMenuPopupWindowListener {
        void onItemClick(QuickEntryBall ball);
    }

}
