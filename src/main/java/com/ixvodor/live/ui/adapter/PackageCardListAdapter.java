/*
 * Fills card-bag coupon rows: a corner image and a prize image chosen by coupon type, an action
 * label, a date range, and three tap targets. The outside queryType decides the arrow's background
 * and whether the label comes from the coupon status or is a fixed claim label. Taps on the row
 * and on the arrow go to two optional listeners with the position and the coupon. A tap on the
 * usage-note text opens an HTML page for the coupon id.
 */
package com.ixvodor.live.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sunsta.bear.engine.GlideEngine;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.ReplyCardCouponInfoDTOSMode;
import com.ixvodor.live.ui.activity.HtmlActivity;
import com.ixvodor.live.utils.Constants;
import com.ixvodor.live.utils.GlideUtil;
import com.ixvodor.live.utils.IntentStart;

import java.util.List;

public class PackageCardListAdapter extends RecyclerView.Adapter<PackageCardListAdapter.ViewHolder> {
    private List<ReplyCardCouponInfoDTOSMode> listItems;
    /**
     * Read on every bind. A value of 3 gives the grey arrow, and a value of 1 puts the claim label
     * on every typed coupon. Any other value shows the label for the coupon's status. A change
     * shows only when rows are bound again.
     */
    private int queryType;

    public void setQueryType(int queryType) {
        this.queryType = queryType;
    }
    private Context mContext;

    public PackageCardListAdapter(Context context, List<ReplyCardCouponInfoDTOSMode> listItems) {
        mContext = context;
        this.listItems = listItems;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the item's layout attributes
        // resolve inside the RecyclerView and the RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_package_card_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ReplyCardCouponInfoDTOSMode couponInfoDTOSMode = listItems.get(position);
        // A null entry is skipped: the holder keeps whatever texts, images and listeners it had
        // before.
        if (couponInfoDTOSMode != null) {

            if(queryType==3){
                holder.ivRight.setBackgroundResource(R.mipmap.drawable_package_use_right_gray);
            }else{
                holder.ivRight.setBackgroundResource(R.mipmap.drawable_package_use_right);
            }
            String typeName = couponInfoDTOSMode.getCouponType();
            // The prize name, both images and the action label are set from the type only when
            // the coupon type is non-empty. Otherwise the texts are cleared and plain images load.
            if(!TextUtils.isEmpty(typeName)){
                holder.luckyDate.setText(couponInfoDTOSMode.getPrizeName());
                String prizePicUrl=couponInfoDTOSMode.getPrizePic();
                String typePicUrl=couponInfoDTOSMode.getTypePic();
                // The keywords are tested in the order written, so a type that contains more than
                // one keyword takes the first matching branch.
                if(typeName.contains("礼品")){

                    // Each typed branch passes its own local drawable for the corner image to
                    // GlideUtil.setImg.
                    GlideUtil.setImg(mContext,typePicUrl,holder.leftTop,R.mipmap.drwable_lefttop3);
                    // A known type with no prize URL gets a local drawable that matches the type.
                    // With a URL, the image is loaded by GlideEngine with bg_100.
                    if(TextUtils.isEmpty(prizePicUrl)){ //礼品 类型如果没有图片，用本地的
                        holder.prizeImgUrl.setImageResource(R.mipmap.drawable_money3);
                    }else{
                        GlideEngine.getInstance().loadImage(prizePicUrl,R.drawable.bg_100,holder.prizeImgUrl);
                    }
                }else if(typeName.contains("抽奖")){
                    GlideUtil.setImg(mContext,typePicUrl,holder.leftTop,R.mipmap.drwable_lefttop2);
                    if(TextUtils.isEmpty(prizePicUrl)){ //抽奖
                        holder.prizeImgUrl.setImageResource(R.mipmap.drawable_money2);
                    }else{
                        GlideEngine.getInstance().loadImage(prizePicUrl,R.drawable.bg_100,holder.prizeImgUrl);
                    }
                }else if(typeName.contains("红包")){
                    GlideUtil.setImg(mContext,typePicUrl,holder.leftTop,R.mipmap.drwable_lefttop1);
                    if(TextUtils.isEmpty(prizePicUrl)){ //红包
                        holder.prizeImgUrl.setImageResource(R.mipmap.drawable_money1);
                    }else{
                        GlideEngine.getInstance().loadImage(prizePicUrl,R.drawable.bg_100,holder.prizeImgUrl);
                    }
                }else{
                    // Any other non-empty type loads both URLs as given with bg_100, even when a
                    // URL is empty.
                    GlideEngine.getInstance().loadImage(prizePicUrl,R.drawable.bg_100,holder.prizeImgUrl);
                    GlideEngine.getInstance().loadImage(typePicUrl,R.drawable.bg_100,holder.leftTop);
                }
                // queryType 1 takes priority over status, so the status is not read at all in that
                // case.
                if(queryType==1){
                    holder.deliverStatus.setText("立即\n领取");
                } else{
                    // Status 0 means ready to use, 1 under review, 2 and 5 the same success label,
                    // 3 failed, 4 expired and 6 being issued. Any other value clears the label.
                    int status = couponInfoDTOSMode.getStatus();
                    if(status == 0){
                        holder.deliverStatus.setText("立即\n使用");
                    }else if(status == 1){
                        holder.deliverStatus.setText("审核中");
                    }else if(status == 2 || status==5){
                        holder.deliverStatus.setText("使用\n成功");
                    }else if(status == 3){
                        holder.deliverStatus.setText("使用\n失败");
                    }else if(status == 4){
                        holder.deliverStatus.setText("已过期");
                    } else if(status == 6){
                        holder.deliverStatus.setText("派发中");
                    } else{
                        holder.deliverStatus.setText("");
                    }
                }
            }else{
                // A coupon without a type clears both texts and loads both image URLs with bg_100.
                holder.luckyDate.setText("");
                holder.deliverStatus.setText("");
                GlideEngine.getInstance().loadImage(couponInfoDTOSMode.getPrizePic(),R.drawable.bg_100,holder.prizeImgUrl);
                GlideEngine.getInstance().loadImage(couponInfoDTOSMode.getTypePic(),R.drawable.bg_100,holder.leftTop);
            }
            holder.prizeName.setText(couponInfoDTOSMode.getActivityName());
            holder.prizeCount.setText(couponInfoDTOSMode.getDetails());

            // The range is shown only when both times are present. If either is missing, the text
            // is cleared.
            if(!TextUtils.isEmpty(couponInfoDTOSMode.getBeginTime())&&!TextUtils.isEmpty(couponInfoDTOSMode.getEndTime())){
                String beginDate=couponInfoDTOSMode.getBeginTime();
                String beginDay = beginDate;
                // Values of 11 or more characters are cut to their first 10, so a yyyy-MM-dd
                // HH:mm:ss value keeps yyyy-MM-dd. Shorter values are used whole.
                if(beginDate.length()>=11){
                    beginDay = beginDate.substring(0, 10);
                }
                String endDate=couponInfoDTOSMode.getEndTime();
                String endDay = endDate;
                if(endDate.length()>=11){
                    endDay = endDate.substring(0, 10);
                }
                holder.activityName.setText(beginDay+"至"+endDay);
            }else{
                holder.activityName.setText("");
            }

            // The row listener keeps the position and the coupon from this bind and does nothing
            // when no list listener is set.
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mListener!=null){
                        mListener.onListClick(position,couponInfoDTOSMode);
                    }
                }
            });


            holder.consumerDiamond.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("source_page", "使用说明");
                    bundle.putString("title", "使用说明");
                    bundle.putString("url",couponInfoDTOSMode.getDetailUrl());
                    // The page opened is the cardBagDetails H5 page under the configured base URL,
                    // with the coupon id as the query parameter.
                    bundle.putString("url", Constants.getBaseUrl() + "H5/topic/#/APP/cardBagDetails?id="+couponInfoDTOSMode.getCouponId());
                    IntentStart.star(mContext, HtmlActivity.class, bundle);
                }
            });
            holder.ivRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The arrow tap is ignored until setOnRightIvClick has given a callback.
                    if(rightIvClick!=null){
                        rightIvClick.onRightClick(position,couponInfoDTOSMode);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return listItems == null ? 0 : listItems.size();
    }

    private OnRightIvClick rightIvClick;
    public interface OnRightIvClick {
        void onRightClick(int position,ReplyCardCouponInfoDTOSMode luckyBagInfo);
    }

    public void setOnRightIvClick(OnRightIvClick rightIvClick){
        this.rightIvClick = rightIvClick;
    }

    private ListClickListener mListener;

    public void setListClickListener(ListClickListener listener){
        this.mListener = listener;
    }
    public interface ListClickListener {
        void onListClick(int position,ReplyCardCouponInfoDTOSMode luckyBagInfo);
    }

    /**
     * ButterKnife.inject fills these fields. They are not private because ButterKnife's generated
     * injector assigns them directly.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
         LinearLayout itemLayout;
         TextView activityName;
         TextView prizeName;
         TextView luckyDate;
         TextView deliverStatus;
         TextView luckyDetails;
         ImageView prizeImgUrl;
         TextView prizeCount;
         TextView consumerDiamond;
         ImageView leftTop;
         ImageView ivRight;
        public ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this,view);
        }
    }

}
