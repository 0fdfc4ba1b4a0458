/*
 * Shows a hidden-by-default badge for the live room's pending red envelopes: the anchor's avatar,
 * the countdown of the first envelope and how many envelopes are queued. Setup registers a tick
 * callback on the RedEnvelopManager singleton, and each tick re-reads that manager's shared
 * RedEnvelopeBean through updateUi to refresh the badge or hide it. While attached to a window the
 * view is also registered on the default EventBus, so message 138 can reload the avatar after the
 * room info changes.
 */
package com.ixvodor.live.ui.liveplayer.redenvelope;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.beltavo.voicebase.utils.DateUtils;
import com.ixvodor.live.R;
import com.ixvodor.live.manager.LiveRoomManager;
import com.ixvodor.live.modle.response.AnchorRoomInfo;
import com.ixvodor.live.utils.ListUtil;
import com.ixvodor.live.utils.MessageEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RedEnvelopeOpenView extends LinearLayout {

    private Context mContext;
    private ImageView reo_redScrollImg;
    private ImageView reo_userIcon;
    private TextView reo_countdown, reo_count;


    public RedEnvelopeOpenView(Context context) {
        super(context);
        initView(context);
    }

    public RedEnvelopeOpenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RedEnvelopeOpenView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Shared by all three constructors so a view built from code or inflated from XML gets the
     * same children, images and tick callback.
     */
    private void initView(Context context) {
        mContext = context;
        View inflate = View.inflate(context, R.layout.view_red_envelope_open, this);
        reo_redScrollImg = inflate.findViewById(R.id.reo_redScrollImg);
        reo_userIcon = inflate.findViewById(R.id.reo_userIcon);
        reo_countdown = inflate.findViewById(R.id.reo_countdown);
        reo_count = inflate.findViewById(R.id.reo_count);
        Glide.with(mContext).load(R.mipmap.red_ispt).into(reo_redScrollImg);
        // The avatar is loaded only when room info already exists; otherwise the layout's own
        // image stays until message 138 arrives.
        AnchorRoomInfo anchorRoomInfo = LiveRoomManager.getInstance().getAnchorRoomInfo();
        if (anchorRoomInfo != null) {
            Glide.with(mContext).load(anchorRoomInfo.getAvatar()).placeholder(R.mipmap.icon_avatar).into(reo_userIcon);
        }

        // Starts hidden; only updateUi, on a tick with a non-empty envelope list, makes it
        // visible.
        setVisibility(GONE);
        // The callback runs updateUi, so the badge refreshes only as often as the manager ticks.
        RedEnvelopManager.getInstance().setCountDownCallback(new RedEnvelopManager.CountDownCallback() {
            @Override
            public void onTick() {
                updateUi();
            }
        });
    }

    private void updateUi() {
        RedEnvelopeBean redEnvelopeBean = RedEnvelopManager.getInstance().getRedEnvelopeBean();
        AnchorEnvelopeInfo anchorEnvelopeInfo;
        // When the manager has no bean, visibility and texts are left exactly as they were.
        if (redEnvelopeBean != null) {
            List<AnchorEnvelopeInfo> redEnvelopeList = redEnvelopeBean.getRedEnvelopeList();
            if (!ListUtil.isEmpty(redEnvelopeList)) {
                setVisibility(VISIBLE);
                // Only the first envelope in the list drives the countdown text.
                anchorEnvelopeInfo = redEnvelopeList.get(0);
                int countDown = anchorEnvelopeInfo.getCountDown();
                // Remaining time is the total countdown minus the elapsed progress; with countDown
                // 5000 and countDownProgress 4500, progress is 500, which is not above 1000, so
                // the fixed label replaces the timer.
                int progress = countDown - anchorEnvelopeInfo.getCountDownProgress();
                if (countDown > 0 && progress > 1000) {
                    reo_countdown.setText(DateUtils.formatSeconds(progress));
                } else {
                    reo_countdown.setText("抢红包");
                }
                // The count shows the list size, not the remaining time.
                reo_count.setText(String.valueOf(redEnvelopeList.size()));
            } else
                setVisibility(GONE);
        }
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering on detach pairs with the attach registration so a detached view no longer
        // receives events.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    /**
     * Runs on the main thread because it starts a Glide load into a child view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        switch (messageEvent.getMsgId()) {
            case 138:
                AnchorRoomInfo anchorRoomInfo = LiveRoomManager.getInstance().getAnchorRoomInfo();
                if (anchorRoomInfo != null)
                    Glide.with(mContext).load(anchorRoomInfo.getAvatar()).placeholder(R.mipmap.icon_avatar).into(reo_userIcon);
                break;
            default:
                break;
        }
    }
}
