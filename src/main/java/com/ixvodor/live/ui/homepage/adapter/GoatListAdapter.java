/*
 * Lists ranked users with rank-tinted rows, a level badge, points and a follow button. Tapping
 * follow on an unfollowed user sends a subscribe request through AnchorImpl. On success, the item
 * is marked as followed and only that row is redrawn; on failure, a toast shows the message.
 * Tapping the avatar opens the user's home page.
 */
package com.ixvodor.live.ui.homepage.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.modle.response.AttentionTotal;
import com.ixvodor.live.modle.response.DsInfoBean;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.widget.UserPhotoView;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.IntentStart;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoatListAdapter extends BaseQuickAdapter<DsInfoBean.ListBean, BaseViewHolder> {

    //用户相关
    private AnchorImpl mAnchorImpl = new AnchorImpl();

    public GoatListAdapter(List<DsInfoBean.ListBean> beans) {
        super(R.layout.item_goat_list, beans);
    }

    @Override
    protected void convert(BaseViewHolder holder, DsInfoBean.ListBean item) {
        // The first three adapter positions get their own backgrounds and every later row gets the
        // default one. Setting it on every bind stops recycled rows from keeping an earlier rank's
        // tint.
        if (holder.getAdapterPosition() == 0) {
            holder.getView(R.id.dshLL).setBackgroundResource(R.drawable.shape_king_ds_1);
        } else if (holder.getAdapterPosition() == 1) {
            holder.getView(R.id.dshLL).setBackgroundResource(R.drawable.shape_king_ds_2);
        } else if (holder.getAdapterPosition() == 2) {
            holder.getView(R.id.dshLL).setBackgroundResource(R.drawable.shape_king_ds_3);
        } else {
            holder.getView(R.id.dshLL).setBackgroundResource(R.drawable.shape_king_ds);
        }
        UserPhotoView mPhoto = holder.getView(R.id.avatar);
        mPhoto.setPhotoData(item.getAvatar(), 1);
        holder.setText(R.id.userName, item.getUserName());
        ImageView kingLevel = holder.getView(R.id.kingLevel);
        int level = item.getKingLevel();
        // Levels 1 to 3 map to badges. Any other level clears the image, so a recycled view does
        // not keep a previous row's badge.
        if (level == 1) {
            //青铜
            kingLevel.setImageResource(R.mipmap.qingtong);
        } else if (level == 2) {
            //白银
            kingLevel.setImageResource(R.mipmap.baiyin);
        } else if (level == 3) {
            //黄金
            kingLevel.setImageResource(R.mipmap.huangjin);
        } else {
            kingLevel.setImageDrawable(null);
        }
        holder.setText(R.id.points, String.format("积分%s", item.getKingPoints()));
        TextView attention = holder.getView(R.id.attention);
        // An attention value of 1 gets the followed style; every other value gets the follow
        // style.
        if (item.getAttention() == 1) {
            attention.setBackgroundResource(R.drawable.bg_attention_button);
            attention.setTextColor(Color.parseColor("#999999"));
            attention.setText("已关注");
        } else {
            attention.setBackgroundResource(R.drawable.bg_subscribe_item_button_1);
            attention.setTextColor(Color.parseColor("#FEFFFF"));
            attention.setText("关注");
        }
        attention.setOnClickListener(v -> {
            // Only state 2 sends the request, so a followed row ignores taps. The position is read
            // at click time rather than bind time.
            if (item.getAttention() == 2) {
                careAnchor(item, holder.getAdapterPosition());
            }
        });
        holder.getView(R.id.avatar).setOnClickListener(v -> {
            IntentStart.toHomepage(mContext, item.getUserId());
        });
    }


    //关注主播
    private void careAnchor(DsInfoBean.ListBean item, int position) {
        // The user id is sent as the room id, with subscription mark 1.
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", item.getUserId());
        params.put("subscriptionMark", 1);
        OnSuccess onSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String result) {
                NetJsonBean<AttentionTotal> bean = GsonTool.json2Bean(result, new TypeToken<NetJsonBean<AttentionTotal>>() {
                }.getType());
                if (bean.isSuccess()) {
                    // The model is updated before notifyItemChanged, so the rebind shows the
                    // followed style and later taps send nothing.
                    item.setAttention(1);
                    notifyItemChanged(position);
                } else {
                    Toast.makeText(mContext, bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
        mAnchorImpl.careAnchor(params, onSuccess);
    }

}
