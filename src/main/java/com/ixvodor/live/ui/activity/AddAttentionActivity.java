/*
 * Shows a paged list of users loaded through AnchorImpl, each row with a follow button that
 * toggles its state on the server. getDSUserList drives loading: the initial load, pull-to-refresh
 * and the status view's reload start again at page one and clear the list, while load-more asks
 * for the current page and appends it. The shared pageNumber only advances when the server reports
 * another page. careAnchor flips one item's attention value in place and redraws just that row.
 * The latest list callback is kept so onDestroy can dispose it.
 */
package com.ixvodor.live.ui.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltavo.voicebase.base.BaseActivity;
import com.beltavo.voicebase.utils.BarUtils;
import com.beltavo.voicebase.utils.ListUtils;
import com.beltavo.voicebase.widget.StatusViewLayout;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.modle.response.AttentionTotal;
import com.ixvodor.live.modle.response.DsInfoBean;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.pushorder.views.AuthorPushOrderRecordView;
import com.ixvodor.live.ui.widget.UserPhotoView;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.IntentStart;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddAttentionActivity extends BaseActivity {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private BaseQuickAdapter<DsInfoBean.ListBean, BaseViewHolder> adapter;
    private StatusViewLayout statusViewLayout;

    private AnchorImpl mAnchorImpl;

    /**
     * Next page to request, starting at 1. A first load resets it, and each response with more
     * data raises it, so after a first load that reports more pages, load-more asks for page 2.
     */
    private int pageNumber=1;
    private int pageSize=10;
    /**
     * Callback of the most recent list request, kept only so onDestroy can dispose it. Follow
     * requests in careAnchor build their own callbacks and are not stored here.
     */
    private OnSuccess onSuccess;

    /**
     * The network helper is created in the constructor so it already exists when initData sends
     * the first list request.
     */
    public AddAttentionActivity() {
        mAnchorImpl=new AnchorImpl();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_add_attention;
    }

    @Override
    protected void initViews(View rootView) {
        BarUtils.setStatusBarLightMode(this,true);
        refreshLayout=findViewById(R.id.refreshLayout);
        statusViewLayout=findViewById(R.id.statusViewLayout);
        recyclerView=findViewById(R.id.recyclerView);
        initRefreshLayout();
        initAdapter();
    }

    @Override
    protected void initData() {
        getDSUserList(true);
    }

    @Override
    protected void initListener() {

    }


    private void initRefreshLayout() {
        // Pull-to-refresh reloads from page one, while load-more requests the current pageNumber
        // and appends the result.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getDSUserList(true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getDSUserList(false);
            }
        });
        // The status view's reload action also restarts from page one.
        statusViewLayout.setOnReloadListener(new StatusViewLayout.OnReloadListener() {
            @Override
            public void onReLoad() {
                getDSUserList(true);
            }
        });
    }

    /**
     * Ends both the refresh and the load-more animations, since the callers do not track which
     * gesture started the request.
     */
    private void finishRefreshLayout() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }


    private void initAdapter() {
        adapter = new BaseQuickAdapter<DsInfoBean.ListBean, BaseViewHolder>(R.layout.item_add_attention) {

            @Override
            protected void convert(BaseViewHolder holder, DsInfoBean.ListBean bean) {
                UserPhotoView avatar=holder.getView(R.id.avatar);
                avatar.setPhotoData(bean.getAvatar(),1);
                holder.setText(R.id.username,bean.getUserName());
                holder.setText(R.id.planNumber,bean.getAttentionNum()+"关注  "+bean.getPlanNum()+"推单");
                TextView attention=holder.getView(R.id.attention);
                // An attention value of 1 gets the grey style, and any other value, including 2,
                // gets the other button style, which matches the two values careAnchor toggles
                // between.
                if(bean.getAttention()==1){
                    attention.setBackgroundResource(R.drawable.bg_attention_button);
                    attention.setTextColor(Color.parseColor("#999999"));
                    attention.setText("已关注");
                }else {
                    attention.setBackgroundResource(R.drawable.bg_subscribe_item_button_1);
                    attention.setTextColor(Color.parseColor("#FEFFFF"));
                    attention.setText("关注");
                }
                AuthorPushOrderRecordView authorPushOrderRecordView=holder.getView(R.id.recordView);
                List<DsInfoBean.WinLabelListBean> labelList= bean.getWinLabelList();
                // Only the first win label is shown. The record view's flag is passed true when
                // the list has entries and false when it is null or empty.
                if(labelList!=null && labelList.size()>0){
                    DsInfoBean.WinLabelListBean winLabelListBean=labelList.get(0);
                    authorPushOrderRecordView.updateUI(winLabelListBean.getLabelType(),winLabelListBean.getContent());
                    holder.setGone(R.id.recordView,true);
                }else {
                    holder.setGone(R.id.recordView,false);
                }
                ImageView kingType=holder.getView(R.id.kingType);
                // Only levels 1 to 3 set an image; other values clear the view.
                int kingLevel=bean.getKingLevel();
                if (kingLevel==1){
                    kingType.setImageResource(R.mipmap.qingtong);
                }else if(kingLevel==2){
                    kingType.setImageResource(R.mipmap.baiyin);
                }else if(kingLevel==3){
                    kingType.setImageResource(R.mipmap.huangjin);
                }else {
                    kingType.setImageDrawable(null);
                }
                // The row position is read when the button is clicked, not when the row is bound,
                // so careAnchor refreshes the row the item holds at that moment.
                attention.setOnClickListener(v -> careAnchor(holder.getAdapterPosition(),bean));
                avatar.setOnClickListener(v->IntentStart.toHomepage(AddAttentionActivity.this,String.valueOf(bean.getUserId())));
            }
        };
        recyclerView.setAdapter(adapter);
    }

    /**
     * 关注或取消关注
     *
     * @param position
     * @param item
     */
    private void careAnchor(int position,DsInfoBean.ListBean item) {
        // Sends the opposite of the item's current state and flips its attention value locally
        // only after a successful response. For example, an item with attention 2 is sent
        // subscriptionMark 1 and becomes 1 after success, while an item with attention 1 is sent 0
        // and becomes 2. An unsuccessful response or a failed call leaves the item unchanged and
        // shows the message in a toast.
        Map<String, Object> map = new HashMap<>();
        map.put("roomId",item.getUserId());
        map.put("subscriptionMark",item.getAttention()==2?1:0);
        mAnchorImpl.careAnchor(map, new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String result) {
                NetJsonBean<AttentionTotal> netJsonBean = GsonTool.json2Bean(result, new TypeToken<NetJsonBean<AttentionTotal>>() {
                }.getType());
                if(netJsonBean.isSuccess()){
                    item.setAttention(item.getAttention()==2?1:2);
                    // Redraws only this row, so convert rebuilds the button from the new attention
                    // value.
                    adapter.notifyItemChanged(position);
                }else {
                    Toast.makeText(AddAttentionActivity.this,netJsonBean.getMsg(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String msg) {
                Toast.makeText(AddAttentionActivity.this,msg,Toast.LENGTH_SHORT).show();
            }
        }));
    }




    private void getDSUserList(boolean isFirst) {
        showLoadingDialog();
        // Resetting the page, clearing the adapter's list and resetting the no-more flag let a
        // refresh after the last page load again from page one.
        if (isFirst) {
            pageNumber=1;
            refreshLayout.resetNoMoreData();
            adapter.getData().clear();
        }
        Map<String,Object> params=new HashMap<>();
        params.put("pageNo",pageNumber);
        params.put("pageSize",pageSize);
        params.put("type",2);
        onSuccess = new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String result) {
                NetJsonBean<DsInfoBean> netJsonBean = GsonTool.json2Bean(result,new TypeToken<NetJsonBean<DsInfoBean>>(){}.getType());
                // A failed flag or missing data is sent on to onFault, so both cases end on status
                // 3.
                if(netJsonBean.isSuccess() &&netJsonBean.getData()!=null){
                    DsInfoBean dsInfoBean=netJsonBean.getData();
                    List<DsInfoBean.ListBean> monitorLotteryHallList= dsInfoBean.getList();
                    finishRefreshLayout();
                    dismissLoadingDialog();
                    // Status 2 replaces status 1 when the returned list is empty and no items are shown.
                    statusViewLayout.showStatus(1);
                    // For example, a load-more that returns nothing while earlier rows are shown
                    // keeps status 1, and those rows stay visible.
                    if(ListUtils.isEmpty(monitorLotteryHallList) && (isFirst || adapter.getData().isEmpty())){
                        statusViewLayout.showStatus(2);
                    }
                    // A first load replaces the whole list, and later pages are appended after the
                    // existing rows.
                    if(isFirst){
                        adapter.setNewData(monitorLotteryHallList);
                    }else {
                        adapter.addData(monitorLotteryHallList);
                    }
                    // A hasNextMark of 1 moves to the next page. Any other value stops further
                    // load-more requests until the next first load resets the flag.
                    if(dsInfoBean.getHasNextMark()==1){
                        pageNumber++;
                    }else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }else {
                    onFault(netJsonBean.getMsg());
                }
            }

            @Override
            public void onFault(String msg) {
                // Hides the loader and both refresh animations before showing status 3, and leaves
                // any rows already in the adapter in place.
                dismissLoadingDialog();
                finishRefreshLayout();
                statusViewLayout.showStatus(3);
            }
        });
        mAnchorImpl.getDSUserList(params, onSuccess);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checked because no list request may have been started yet.
        if (onSuccess != null) {
            onSuccess.dispose();
        }
    }



}
