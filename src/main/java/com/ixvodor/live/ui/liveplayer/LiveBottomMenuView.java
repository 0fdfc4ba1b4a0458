/*
 * Shows a horizontal row of quick-entry icons for a live room, loaded on demand for an anchor by
 * getQuickEntryBallList. Entries with ball rule type 4 are left out of the row, but the listener
 * receives the full unfiltered list through onMenuList. Taps forward the tapped visible entry
 * through onItemClick. At most one request callback is kept: a new request disposes the previous
 * one, and detaching disposes the current one.
 */
package com.ixvodor.live.ui.liveplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.modle.response.QuickEntryBall;
import com.ixvodor.live.modle.response.QuickEntryBallList;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.utils.GlideUtil;
import com.ixvodor.live.utils.GsonTool;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered as a lifecycle observer, but every annotated lifecycle method has an empty body.
 */
public class LiveBottomMenuView extends RelativeLayout implements LifecycleObserver {
    private Context mContext;
    private LiveBottomMenuViewListener mListener;
    private AnchorImpl mAnchorImpl=new AnchorImpl();
    private OnSuccess quickEntryBallOnSuccess;
    private RecyclerView recyclerView;
    private BaseQuickAdapter adapter;
    /**
     * The adapter holds this same list instance, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    private List<QuickEntryBall> itemList=new ArrayList<>();

    public LiveBottomMenuView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public LiveBottomMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.view_live_bottom_menu, this);
        recyclerView = findViewById(R.id.recyclerView);
        initAdapter();
    }

    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new BaseQuickAdapter<QuickEntryBall, BaseViewHolder>(R.layout.item_live_bottom_menu, itemList) {

            @Override
            protected void convert(BaseViewHolder helper, QuickEntryBall data) {
                // Loads each entry's icon URL into the item image, passing the avatar icon as its
                // default image.
                GlideUtil.setImg(mContext,data.getBallImgUrl(),(ImageView)helper.getView(R.id.ballImgUrl),R.mipmap.icon_avatar);
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The position indexes the filtered itemList, so it matches the icon the user tapped;
            // taps are dropped while no listener is set.
            QuickEntryBall quickEntryBall = itemList.get(position);
            if (mListener!=null) {
                mListener.onItemClick(quickEntryBall);
            }
        });
    }

    /**
     * Disposing the previous callback first means only the latest anchor's response updates the
     * row.
     */
    public void getQuickEntryBallList(String anchorUserId) {
        if (quickEntryBallOnSuccess!=null) {
            quickEntryBallOnSuccess.dispose();
        }
        quickEntryBallOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String result) {
                NetJsonBean<QuickEntryBallList> resultBean =GsonTool.json2Bean(result, new TypeToken<NetJsonBean<QuickEntryBallList>>(){}.getType());
                // An unsuccessful response or missing list leaves the current icons unchanged, and
                // so does a fault.
                if (resultBean.isSuccess()&&resultBean.getData()!=null&&resultBean.getData().getQuickEntryBallList()!=null) {
                    itemList.clear();
                    List<QuickEntryBall> quickEntryBallList = resultBean.getData().getQuickEntryBallList();
                    for (int i = 0; i < quickEntryBallList.size(); i++) {
                        // E.g. entries with rule types [1, 4, 2] put the first and third into the
                        // row, while onMenuList still receives all three.
                        if (quickEntryBallList.get(i).getBallRuleType()!=4) {
                            itemList.add(quickEntryBallList.get(i));
                        }

                    }
                    if (mListener!=null) {
                        mListener.onMenuList(resultBean.getData().getQuickEntryBallList());
                    }
                    // Called after the list is rebuilt so the row redraws from the new contents.
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFault(String errorMessage) {

            }
        });
        mAnchorImpl.getQuickEntryBallList(anchorUserId,quickEntryBallOnSuccess);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (quickEntryBallOnSuccess!=null) {
            quickEntryBallOnSuccess.dispose();
        }
    }

    /**
     * May be set before or after a request; every use checks for null.
     */
    public void setLiveBottomMenuViewListener(LiveBottomMenuViewListener listener){
        this.mListener = listener;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {

    }

    /**
     * onItemClick receives a tapped visible entry; onMenuList receives the unfiltered list after
     * each successful load.
     */
    public interface LiveBottomMenuViewListener {
        void onItemClick(QuickEntryBall menu);
        void onMenuList(List<QuickEntryBall> menuList);
    }

}
