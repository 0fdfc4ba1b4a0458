/*
 * Displays a sign-in grid with a day counter and a summary line, in one of two modes chosen by the
 * type attribute. Type 2 shows reward tasks and links to SignInDetailsActivity; any other value
 * shows the user's sign-in record. Construction inflates the layout, sets the mode texts and the
 * adapter, then calls getSignDialog, whose response triggers initDate and may show a
 * SignInfoDialog. initDate loads either the task list or the record list, and the same reload runs
 * when an EventBus MessageEvent with id 150 arrives while the view is attached. The most recent
 * OnSuccess handler of each kind is disposed when the view detaches.
 */
package com.ixvodor.live.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.ixvodor.live.R;
import com.ixvodor.live.dialog.SignInfoDialog;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.modle.response.SignDialogInfo;
import com.ixvodor.live.modle.response.SignListBean;
import com.ixvodor.live.modle.response.SignRecordBean;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.activity.SignInDetailsActivity;
import com.ixvodor.live.utils.GlideUtil;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.MessageEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SignInListView extends LinearLayout {

    private TextView signInRecord,singInText,statistics;
    private ImageView signMore;
    /**
     * Network client shared by the three loading methods.
     */
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    private BaseQuickAdapter<SignRecordBean, BaseViewHolder> adapter;
    private RecyclerView recyclerView;
    /**
     * Replaced by each getSignList or getSignTaskList call, so only the most recent list request's
     * handler is disposed in onDetachedFromWindow.
     */
    private OnSuccess onSuccess;
    /**
     * Handler for the pop-up prompt request, kept in its own field so that detaching disposes it
     * as well.
     */
    private OnSuccess dialogOnSuccess;
    private Context mContext;
    /**
     * Display mode: 2 selects the task and reward variant. Without attributes it stays 0, and the
     * attribute default is 1; both give the record variant.
     */
    private int type;

    public SignInListView(Context context) {
        super(context);
        initView(context, null);
    }

    public SignInListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public SignInListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }


    /**
     * Registers with EventBus on attach and unregisters on detach. Network loading starts at
     * construction, not on attach.
     */
    private void initView(Context context, AttributeSet attrs){
        mContext = context;
        inflate(context, R.layout.view_sign_in_list,this);
        recyclerView = (RecyclerView) findViewById(R.id.signRecycler);
        signInRecord = (TextView) findViewById(R.id.signInRecord);
        singInText = (TextView) findViewById(R.id.singInText);
        statistics = (TextView) findViewById(R.id.statistics);
        signMore = (ImageView) findViewById(R.id.signMore);
        if(null != attrs){
            TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.SignInListView);
            type = array.getInt(0, 1);
            array.recycle();
        }
        // Mode texts are set before any data arrives; the counter starts at 0/0, and the record
        // summary has no amount until getSignList fills it in.
        if(type == 2){
            setTitle("签到奖励");
            statistics.setText("一个月挑战连续签到，赢取超大奖");
            signMore.setVisibility(VISIBLE);
        }else{
            setTitle("签到记录");
            statistics.setText(Html.fromHtml("本月共获得"));
            signMore.setVisibility(GONE);
        }
        singInText.setText(Html.fromHtml("已签<font color='#FF3434'>0/0</font>天"));
        // Both the counter and the arrow open the details screen, but only in mode 2; in record
        // mode these taps do nothing.
        singInText.setOnClickListener(v -> {
            if(type == 2){
                mContext.startActivity(new Intent(mContext, SignInDetailsActivity.class));
            }
        });
        signMore.setOnClickListener(view -> {
            if(type == 2){
                mContext.startActivity(new Intent(mContext, SignInDetailsActivity.class));
            }
        });
        initAdapter();
        // initDate is reached only through this request's callbacks or event 150, so the grid
        // stays empty until the prompt request returns.
        getSignDialog();
    }

    /**
     * Chooses the endpoint by mode; it runs on every prompt response, success or failure, and on
     * event 150.
     */
    public void initDate(){
        if(type == 2){
            getSignTaskList();
        }else{
            getSignList();
        }
    }

    private void initAdapter() {
        // Seven columns per row, so e.g. 30 records fill five rows: four full rows and one with 2
        // items.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 7));
        adapter = new BaseQuickAdapter<SignRecordBean, BaseViewHolder>(R.layout.item_sign_in_list) {
            @Override
            protected void convert(BaseViewHolder holder, SignRecordBean item) {
                ImageView signIcon = (ImageView) holder.getView(R.id.signIcon);
                GlideUtil.setImg(mContext, item.getAwardPictureUrl(), signIcon, R.mipmap.icon_avatar);
                int statusType = item.getSignStatus();
                ImageView signInCheck = (ImageView) holder.getView(R.id.signInCheck);
                TextView signDate = (TextView) holder.getView(R.id.signDate);
                // signStatus 0 shows the date in dark text, 1 shows the check mark and the signed
                // label, and any other value shows the date in grey without a check.
                if(statusType == 0){
                    signInCheck.setVisibility(View.GONE);
                    signDate.setTextColor(Color.parseColor("#3C3C3C"));
                    signDate.setText(item.getShowSignDate());
                }else if(statusType == 1){
                    signInCheck.setVisibility(View.VISIBLE);
                    signDate.setTextColor(Color.parseColor("#999999"));
                    signDate.setText("已签");
                }else {
                    signInCheck.setVisibility(View.GONE);
                    signDate.setTextColor(Color.parseColor("#999999"));
                    signDate.setText(item.getShowSignDate());
                }
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // In mode 2 the items ignore clicks; in record mode only items with status 2 open
                // a SignInfoDialog for that day.
                if(type == 2){
                    return;
                }
                SignRecordBean dataBean = (SignRecordBean) baseQuickAdapter.getItem(position);
                if(dataBean != null && dataBean.getSignStatus() == 2){
                    new SignInfoDialog(getContext(), dataBean).show();
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public void getSignList() {
        onSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(final String json) {
                // The TypeToken keeps the generic NetJsonBean<SignListBean> type so Gson can build
                // the nested data object.
                NetJsonBean<SignListBean> list = (NetJsonBean<SignListBean>) GsonTool.json2Bean(json, new TypeToken<NetJsonBean<SignListBean>>(){}.getType());
                // Requires both the success flag and non-null data; otherwise the server message
                // is passed to onFault.
                if (list.isSuccess() && list.getData() != null) {
                    SignListBean listBean = list.getData();
                    List<SignRecordBean> signRecord = listBean.getSignRecord();
                    // setNewData replaces the grid contents instead of appending to them.
                    adapter.setNewData(signRecord);
                    // The counter shows signed over signable days in red, e.g. 5 and 30 give 5/30.
                    singInText.setText(Html.fromHtml("已签<font color='#FF3434'>" + listBean.getSignedDays() + "/" + listBean.getCanSignDays()+"</font>天"));
                    // Only record mode fills the summary with the gained award; getSignTaskList
                    // leaves the mode 2 slogan in place.
                    statistics.setText(Html.fromHtml("本月共获得<font color='#FF3434'>"+listBean.getGainedAward() +"</font>"));
                } else {
                    onFault(list.getMsg());
                }
            }

            @Override
            public void onFault(String msg) {
                
            }
        });
        mAnchorImpl.getSignDetailList(onSuccess);
    }

    public void getSignTaskList() {
        onSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(final String json) {
                NetJsonBean<SignListBean> list = (NetJsonBean<SignListBean>) GsonTool.json2Bean(json, new TypeToken<NetJsonBean<SignListBean>>(){}.getType());
                if (list.isSuccess() && list.getData() != null) {
                    SignListBean listBean = list.getData();
                    List<SignRecordBean> signRecord = listBean.getSignRecord();
                    adapter.setNewData(signRecord);
                    singInText.setText(Html.fromHtml("已签<font color='#FF3434'>" + listBean.getSignedDays() + "/" + listBean.getCanSignDays()+"</font>天"));
                } else {
                    onFault(list.getMsg());
                }
            }

            @Override
            public void onFault(String msg) {

            }
        });
        mAnchorImpl.getSignTaskList(onSuccess);
    }

    public void getSignDialog() {
        dialogOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(final String json) {
                NetJsonBean<SignDialogInfo> list = (NetJsonBean<SignDialogInfo>) GsonTool.json2Bean(json, new TypeToken<NetJsonBean<SignDialogInfo>>(){}.getType());
                // The list loads only after this response, so the grid waits for the prompt
                // request.
                if (list.isSuccess() && list.getData() != null) {
                    initDate();
                    SignDialogInfo data = list.getData();
                    //0否 1是(是否签到按钮)
                    if(data.getIsSign() == 0){
                        new SignInfoDialog(getContext(), data).show();
                    }
                } else {
                    onFault(list.getMsg());
                }
            }

            @Override
            public void onFault(String msg) {
                // A failed prompt request still loads the list, so the grid does not depend on the
                // prompt succeeding.
                initDate();
            }
        });
        mAnchorImpl.get_pop_up_prompt(dialogOnSuccess);
    }

    /**
     * 设置标题
     */
    public void setTitle(String string) {
        signInRecord.setText(string);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The guard prevents a second registration when the view is attached again; the matching
        // unregister is in onDetachedFromWindow.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Each handler is null until its request has been started.
        if(null != onSuccess){
            onSuccess.dispose();
        }
        if(null != dialogOnSuccess){
            dialogOnSuccess.dispose();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so initDate and the later view updates run there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only message id 150 reloads the list; other ids are ignored.
        if (event.getMsgId() == 150) {
            initDate();
        }
    }
}
