/*
 * Binds each AnchorEnvelopeInfo into a red envelope banner card, using the manager's shared
 * RedEnvelopeBean for the anchor's avatar, name and follow and fan flags. onBindView picks what
 * the card shows from the envelope's class, status and grab result plus those shared flags, and
 * wires click listeners that call the server through AnchorImpl. Each success handler changes
 * either the envelope item or the shared bean and then calls notifyItemChanged, so the next bind
 * redraws the card from the new values. The callback of the most recent grab request is kept so it
 * can be disposed when the adapter leaves its RecyclerView.
 */
package com.ixvodor.live.ui.liveplayer.redenvelope;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.beltavo.voicebase.utils.ClickUtil;
import com.google.gson.reflect.TypeToken;
import com.ixvodor.live.R;
import com.ixvodor.live.manager.LiveRoomManager;
import com.ixvodor.live.modle.JoinFansTeam;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.modle.response.AttentionTotal;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.utils.GlideUtil;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.IntentStart;
import com.ixvodor.live.utils.MessageEvent;
import com.ixvodor.live.utils.OrangeServiceLimitHelper;
import com.ixvodor.live.utils.ToastUtils;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class RedRedEnvelopeAdapter extends BannerAdapter<AnchorEnvelopeInfo, BaseViewHolder> {

    private Context mContext;
    /**
     * One AnchorImpl serves the grab, follow and join requests of this adapter.
     */
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    /**
     * Holds only the grab callback created last; follow and join callbacks are not stored here.
     */
    private OnSuccess onSuccess;

    public RedRedEnvelopeAdapter(Context context, List<AnchorEnvelopeInfo> datas) {
        super(datas);
        mContext = context;
    }

    @Override
    public BaseViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View v = BannerUtils.getView(parent, R.layout.item_redenvelope_banner);
        return new BaseViewHolder(v);
    }

    @Override
    public void onBindView(BaseViewHolder holder, AnchorEnvelopeInfo data, int position, int size) {
        // Read again on every bind, so flag changes made by the click handlers appear once the
        // item is rebound.
        RedEnvelopeBean redEnvelopeBean = RedEnvelopManager.getInstance().getRedEnvelopeBean();

        //主播头像
        ImageView ire_headIcon = (ImageView) holder.getView(R.id.ire_headIcon);
        GlideUtil.setCircleImg(mContext, redEnvelopeBean.getAvatar(), ire_headIcon);

        //主播昵称
        holder.setText(R.id.ire_userName, redEnvelopeBean.getUserName());

        //红包分类    红包类型
        int redClass = data.getRedClass();
        int redType = data.getRedType();
        int redStatus = data.getRedStatus();
        int robResult = data.getRobResult();

        //红包分类展示 订阅按钮 或 入团按钮
        TextView ire_joinOrAttention = (TextView) holder.getView(R.id.ire_joinOrAttention);
        TextView ire_joinOrAttentionBtn = (TextView) holder.getView(R.id.ire_joinOrAttentionBtn);
        FrameLayout ire_progress = (FrameLayout) holder.getView(R.id.ire_progress);
        ImageView ire_open = (ImageView) holder.getView(R.id.ire_open);
        GlideUtil.setCircleImg(mContext, R.mipmap.red_envelope_bg_open, ire_open);
        // Class 1 is gated by the isAttention flag; any other class is gated by isFans, with the
        // same layout of prompt, progress and open button.
        if (redClass == 1) {//订阅
            // Not yet following: show the follow prompt and hide both the progress frame and the
            // open button.
            if (redEnvelopeBean.getIsAttention() == 0) {
                ire_joinOrAttention.setText("+关注");
                ire_joinOrAttention.setTextColor(Color.parseColor("#fff2405c"));
                ire_joinOrAttention.setBackgroundResource(R.drawable.shape_join_fans_bg_12);
                ire_joinOrAttentionBtn.setText("关注主播抢红包");
                ire_joinOrAttentionBtn.setVisibility(View.VISIBLE);
                ire_progress.setVisibility(View.GONE);
                ire_open.setVisibility(View.GONE);
            } else {
                ire_joinOrAttention.setText("已关注");
                ire_joinOrAttention.setTextColor(Color.parseColor("#ffffff"));
                ire_joinOrAttention.setBackgroundResource(R.drawable.shape_join_fans_bg_red_12);
                ire_joinOrAttentionBtn.setVisibility(View.GONE);
                ire_progress.setVisibility(View.VISIBLE);
                // Status 2 swaps the progress frame for the open button; other statuses keep the
                // progress frame and hide the button.
                if (redStatus == 2) {
                    ire_open.setVisibility(View.VISIBLE);
                    ire_joinOrAttentionBtn.setVisibility(View.GONE);
                    ire_progress.setVisibility(View.GONE);
                } else {
                    ire_open.setVisibility(View.GONE);
                }
            }
        } else {//粉丝   红包redStatus==2
            // Not yet a fan: show the join prompt and hide progress and open button.
            if (redEnvelopeBean.getIsFans() == 0) {
                ire_joinOrAttention.setText("+粉丝团");
                ire_joinOrAttention.setTextColor(Color.parseColor("#fff2405c"));
                ire_joinOrAttention.setBackgroundResource(R.drawable.shape_join_fans_bg_12);
                ire_joinOrAttentionBtn.setText("加入主播粉丝团抢红包");
                ire_joinOrAttentionBtn.setVisibility(View.VISIBLE);
                ire_progress.setVisibility(View.GONE);
                ire_open.setVisibility(View.GONE);
            } else {
                ire_joinOrAttention.setText("已加入");
                ire_joinOrAttention.setTextColor(Color.parseColor("#ffffff"));
                ire_joinOrAttention.setBackgroundResource(R.drawable.shape_join_fans_bg_red_12);
                ire_joinOrAttentionBtn.setVisibility(View.GONE);
                ire_progress.setVisibility(View.VISIBLE);

                // Same status 2 swap as the follow branch.
                if (redStatus == 2) {
                    ire_open.setVisibility(View.VISIBLE);
                    ire_joinOrAttentionBtn.setVisibility(View.GONE);
                    ire_progress.setVisibility(View.GONE);
                } else {
                    ire_open.setVisibility(View.GONE);
                }
            }
        }

        //进度条  秒数
        int countDownProgress = data.getCountDownProgress();
        ProgressBar ire_Progress = (ProgressBar) holder.getView(R.id.ire_Progress);
        int countDown = data.getCountDown();
        // The bar's maximum is the countdown less 1000; with countDown 31000 the max is 30000 and
        // countDownProgress fills it.
        ire_Progress.setMax(countDown - 1000);
        ire_Progress.setProgress(countDownProgress);

        TextView ire_red_countdown_text = (TextView) holder.getView(R.id.ire_red_countdown_text);
        // Whole seconds remaining, truncated: countDown 31000 and progress 1000 give 30, drawn at
        // size 40; countDown 121000 and progress 1000 give 120, which is 60 or more, so a fixed
        // two-line text at size 14 is shown.
        int i = (countDown - countDownProgress) / 1000;
        if (i < 60) {
            ire_red_countdown_text.setText(String.valueOf(i));
            ire_red_countdown_text.setTextSize(40);
        } else {
            ire_red_countdown_text.setText("1分钟后\n开抢");
            ire_red_countdown_text.setTextSize(14);
        }

        TextView diamondNumber = (TextView) holder.getView(R.id.diamondNumber);
        // Only type 1 shows the total amount, prefixed with X; other types hide it.
        if (redType == 1) {
            diamondNumber.setVisibility(View.VISIBLE);
            holder.setText(R.id.diamondNumber, "X" + data.getTotalAmount());
        } else {
            diamondNumber.setVisibility(View.GONE);
        }


        //banner  开红包
        ConstraintLayout ire_bannerItemView = (ConstraintLayout) holder.getView(R.id.ire_bannerItemView);
        ConstraintLayout ire_openItemView = (ConstraintLayout) holder.getView(R.id.ire_openItemView);
        ImageView ire_openIcon = (ImageView) holder.getView(R.id.ire_openIcon);
        TextView ire_diamondInfo = (TextView) holder.getView(R.id.ire_diamondInfo);
        // robResult 0 keeps the banner card; 1 shows the won panel with robAmount; any other value
        // shows the failed panel. The grab handler sets 1 or 2.
        if (robResult == 0) {
            ire_openItemView.setVisibility(View.GONE);
            ire_bannerItemView.setVisibility(View.VISIBLE);
        } else {
            if (robResult == 1) {//抢到钻石红包
                ire_openItemView.setVisibility(View.VISIBLE);
                ire_bannerItemView.setVisibility(View.GONE);

                ire_openIcon.setImageResource(R.mipmap.red_envelope_bg_diamond);
                holder.setText(R.id.ire_title, "恭喜您，抢到了");
                holder.setText(R.id.ire_getDiamond, "钻石X" + data.getRobAmount());
                ire_diamondInfo.setText(data.getRobAmount() + "钻石已派发至账户，请核查");
                ire_diamondInfo.setVisibility(View.VISIBLE);
            } else {//红包已抢完
                ire_openItemView.setVisibility(View.VISIBLE);
                ire_bannerItemView.setVisibility(View.GONE);

                ire_openIcon.setImageResource(R.mipmap.red_envelope_bg_fail);
                holder.setText(R.id.ire_title, "很遗憾！");
                holder.setText(R.id.ire_getDiamond, "抱歉，手慢了，红包派完了");
                ire_diamondInfo.setVisibility(View.GONE);
            }
        }

        // Listeners are replaced on every bind and capture this bind's data, position and
        // redClass.
        ire_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click proceeds only when ClickUtil.hasExecute returns true.
                if (!ClickUtil.hasExecute()) {
                    return;
                }

                grab_live_exclusive_red_envelope(data.getSendRedEnvelopeId(), data, position);
            }
        });

        ire_joinOrAttentionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.hasExecute()) {
                    return;
                }
                // If IntentStart.starLogin returns true the click stops here and no request is
                // sent.
                if (IntentStart.starLogin(mContext)) {
                    return;
                }
                // The class captured at bind time decides between the follow request and the join
                // request.
                if (redClass == 1) {//订阅
                    careAnchor(position);
                } else {//粉丝
                    joinFansClub(position);
                }
            }
        });
    }

    /**
     * typeId receives the envelope's sendRedEnvelopeId; the new callback replaces the stored one,
     * so only the latest grab can be disposed later.
     */
    private void grab_live_exclusive_red_envelope(int typeId, AnchorEnvelopeInfo data, int poi) {
        onSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {
                NetJsonBean<GrabRedEnvelopeBean> bean = GsonTool.json2Bean(json, new TypeToken<NetJsonBean<GrabRedEnvelopeBean>>() {
                }.getType());
                // A zero diamond count marks the envelope as lost (2); otherwise it is won (1)
                // with the amount stored, so diamonds 50 gives robResult 1, robAmount 50, and the
                // rebind shows the won panel.
                if (bean.isSuccess() && bean.getData() != null) {
                    int diamonds = bean.getData().getDiamonds();//抢到的钻石数量
                    if (diamonds == 0) {
                        data.setRobResult(2);
                    } else {
                        data.setRobResult(1);
                        data.setRobAmount(diamonds);
                    }
                    notifyItemChanged(poi);
                } else {
                    // A failed response first goes to OrangeServiceLimitHelper.showIfLimited; when
                    // that returns true, the plain message toast is skipped.
                    if (OrangeServiceLimitHelper.showIfLimited(mContext, bean.getCode(), bean.getMsg())) {
                        return;
                    }
                    ToastUtils.show(mContext, bean.getMsg());
                }
            }

            @Override
            public void onFault(String err) {
                ToastUtils.show(mContext, err);
            }
        });
        // The request targets the current room from LiveRoomManager together with the envelope id.
        mAnchorImpl.grab_live_exclusive_red_envelope(LiveRoomManager.getInstance().getRoomId() ,typeId, onSuccess);
    }


    /**
     * 订阅
     */
    private void careAnchor(int poi) {
        // The follow request sends the room id with subscriptionMark 1.
        Map<String, Object> map = new HashMap<>();
        map.put("roomId", LiveRoomManager.getInstance().getRoomId());
        map.put("subscriptionMark", 1);
        mAnchorImpl.careAnchor(map, new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {
                NetJsonBean<AttentionTotal> bean = GsonTool.json2Bean(json, new TypeToken<NetJsonBean<AttentionTotal>>() {
                }.getType());
                // On success only the shared bean's isAttention changes; if the manager has no
                // bean, nothing is rebound.
                if (bean.isSuccess()) {
                    RedEnvelopeBean redEnvelopeBean = RedEnvelopManager.getInstance().getRedEnvelopeBean();
                    if (redEnvelopeBean != null) {
                        redEnvelopeBean.setIsAttention(1);
                        notifyItemChanged(poi);
                    }
                } else {
                    // Failures show the server message or the error text as a short toast.
                    Toast.makeText(mContext, bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String err) {
                Toast.makeText(mContext, err, Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * 加入粉丝团
     */
    private void joinFansClub(int poi) {
        // Sends the join request for the current room from LiveRoomManager.
        mAnchorImpl.joinFansTeam(LiveRoomManager.getInstance().getRoomId(), new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {
                NetJsonBean<JoinFansTeam> bean = GsonTool.json2Bean(json, new TypeToken<NetJsonBean<JoinFansTeam>>() {
                }.getType());
                if (bean.isSuccess()) {
                    // Message 139 is posted on every successful join, before the shared bean is
                    // checked, so subscribers get it even when no bean exists.
                    EventBus.getDefault().post(new MessageEvent(139));
                    RedEnvelopeBean redEnvelopeBean = RedEnvelopManager.getInstance().getRedEnvelopeBean();
                    if (redEnvelopeBean != null) {
                        // Joining sets both the fan and follow flags, so a later follow-class card
                        // also shows as followed.
                        redEnvelopeBean.setIsFans(1);
                        redEnvelopeBean.setIsAttention(1);
                        notifyItemChanged(poi);
                    }
                } else {
                    Toast.makeText(mContext, bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String err) {
                Toast.makeText(mContext, err, Toast.LENGTH_SHORT).show();
            }
        }));
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Only the stored grab callback is disposed; follow and join callbacks are not reachable
        // from here.
        if (onSuccess != null) {
            onSuccess.dispose();
        }
    }


}
