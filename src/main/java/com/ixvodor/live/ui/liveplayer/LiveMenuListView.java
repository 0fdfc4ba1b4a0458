/*
 * Shows a horizontal strip of quick-entry icons in a live room and dispatches taps on them.
 * getQuickEntryBallList fetches entries through AnchorImpl, drops those of rule type 4 and
 * refreshes the adapter, while setQuickEntryBallNewsData replaces the entries without filtering. A
 * tap is handled according to the entry's rule type: types 1 and 3 need room info from
 * setAnchorRoomInfo, and type 5 needs a LiveMenuListener. Detaching from the window drops the room
 * info and disposes the latest request callback.
 */
package com.ixvodor.live.ui.liveplayer;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.ixvodor.live.R;
import com.ixvodor.live.dialog.ProjectDialog;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.modle.response.AnchorRoomInfo;
import com.ixvodor.live.modle.response.QuickEntryBall;
import com.ixvodor.live.modle.response.QuickEntryBallList;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.activity.HtmlActivity;
import com.ixvodor.live.ui.liveplayer.choice.LiveRoomGuessPwaDialog;
import com.ixvodor.live.utils.GlideUtil;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.IntentStart;
import com.ixvodor.live.utils.VipUrlStatus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class LiveMenuListView extends RelativeLayout {

    private Context mContext;
    private RecyclerView recyclerView;
    private BaseQuickAdapter adapter;
    /**
     * The one list the adapter reads from; both loading paths change it in place and then notify
     * the adapter.
     */
    private List<QuickEntryBall> itemList = new ArrayList<>();
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    private LiveMenuListener mListener;
    private AnchorRoomInfo anchorRoomInfo;
    /**
     * Kept so that onDetachedFromWindow can dispose the request made most recently.
     */
    private OnSuccess quickEntryBallOnSuccess;

    public LiveMenuListView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }
    public LiveMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    private void initView() {
        // The layout is inflated with this view as its parent, so findViewById can then locate the
        // RecyclerView among its children.
        LayoutInflater.from(mContext).inflate(R.layout.layout_live_menu_list, this);
        recyclerView = findViewById(R.id.recyclerView);
        initAdapter();
    }

    private void initAdapter() {
        //初始化列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new BaseQuickAdapter<QuickEntryBall,BaseViewHolder>(R.layout.item_live_menu,itemList) {
            @Override
            protected void convert(BaseViewHolder helper, QuickEntryBall item) {
                /**快捷入口头像 start*/
                GlideUtil.showNetCircleImg(mContext,
                        item.getBallImgUrl(),
                        helper.getView(R.id.ballImgUrl));
                /**快捷入口头像 end*/
            }


        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // position indexes itemList directly, because the adapter displays this same list.
            QuickEntryBall quickEntryBall = itemList.get(position);
            // Type 1 opens the guess dialog for the room, 2 opens the entry's link in HtmlActivity
            // under the key "url", 3 shows ProjectDialog, 5 calls the listener and 6 checks VIP
            // status; every other value does nothing.
            switch (quickEntryBall.getBallRuleType()){
                case 1:
                    // Until setAnchorRoomInfo supplies room info, taps on type 1 and type 3
                    // entries are ignored.
                    if(anchorRoomInfo != null){
                        // This requires the view's context to be a FullScreenLiveActivity, or the
                        // cast throws.
                        FragmentManager fragmentManager = ((FullScreenLiveActivity)mContext).getSupportFragmentManager();
                        LiveRoomGuessPwaDialog liveRoomGuessDialog = LiveRoomGuessPwaDialog.newInstance(1, anchorRoomInfo.getRoomId());
                        liveRoomGuessDialog.show(fragmentManager,liveRoomGuessDialog.getClass().getName());
                    }
                    return;
                case 2:
                    Bundle bundle = new Bundle();
                    bundle.putString("url", quickEntryBall.getBallLinkAddress());
                    IntentStart.star(mContext, HtmlActivity.class,bundle);
                    return;
                case 3:
                    if(anchorRoomInfo != null){
                        new ProjectDialog(mContext,anchorRoomInfo.getRoomId(),anchorRoomInfo.getTitle()).showDialog();
                    }
                    return;
                case 5:
                    if(mListener != null){
                        mListener.startAnswerGame();
                    }
                    return;
                case 6:
                    VipUrlStatus vipUrlStatus = new VipUrlStatus();
                    vipUrlStatus.getVipUrlStatus(mContext, true);
                    return;
            }
        });
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public BaseQuickAdapter getAdapter() {
        return adapter;
    }

    public void setAnchorRoomInfo(AnchorRoomInfo anchorRoomInfo){
        this.anchorRoomInfo = anchorRoomInfo;
    }

    /**
     * Unlike the fetched list, entries set here are not filtered, so type 4 entries stay in the
     * list, and on tap they do nothing.
     */
    public void setQuickEntryBallNewsData(List<QuickEntryBall> quickEntryBallList){
        itemList.clear();
        itemList.addAll(quickEntryBallList);
        adapter.notifyDataSetChanged();
    }
    public void getQuickEntryBallList(String roomId){
        // Each call replaces the stored callback, so only the newest request is disposed on
        // detach.
        quickEntryBallOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {
                Type t = new TypeToken<NetJsonBean<QuickEntryBallList>>() {
                }.getType();
                NetJsonBean<QuickEntryBallList> netJsonBean = (NetJsonBean<QuickEntryBallList>) GsonTool.json2Bean(json, t);
                // The list is cleared only for a successful response that carries a non-null list;
                // otherwise the old entries remain. Example: fetched types 1, 4, 2, 4, 6 leave
                // three entries, namely 1, 2 and 6.
                if (netJsonBean.isSuccess()) {
                    if (netJsonBean.getData() != null) {
                        if(netJsonBean.getData().getQuickEntryBallList() != null){
                            itemList.clear();
                            List<QuickEntryBall> quickEntryBallList = netJsonBean.getData().getQuickEntryBallList();

                            for (int i = 0; i < quickEntryBallList.size(); i++) {
                                if(quickEntryBallList.get(i).getBallRuleType() != 4){
                                    itemList.add(quickEntryBallList.get(i));
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onFault(String json) {

            }
        });
        mAnchorImpl.getQuickEntryBallList(roomId, quickEntryBallOnSuccess);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After reattaching, type 1 and type 3 taps stay inactive until room info is set again.
        anchorRoomInfo = null;
        if(quickEntryBallOnSuccess!=null) quickEntryBallOnSuccess.dispose();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On every event this asks the parent not to intercept, so a parent that scrolls cannot
        // take over the strip's horizontal scrolling.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(event);
    }
    public void setLiveMenuListener(LiveMenuListener mListener) {
        this.mListener = mListener;
    }
    /**
     * Implemented by the host to start the answer game when a type 5 entry is tapped.
     */
    public interface LiveMenuListener{
        void startAnswerGame();
    }
}
