/*
 * Shows a voice-room entrance in the live player: either a panel for the room of the anchor being
 * watched, or a ViewFlipper carousel announcing other anchors' rooms. The view registers on the
 * default EventBus when built and unregisters on detach. Message 133 sets the current room, and
 * message 134 either updates that panel or is queued for the carousel. startVF drains the queue
 * into flipper pages, and stopFlipping, fired from the out-animation, ends a run and calls startVF
 * again, so rooms queued during a run are shown next.
 */
package com.ixvodor.live.ui.liveplayer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.utils.ClickUtil;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.AnchorVoiceRoomInfo;
import com.ixvodor.live.ui.liveplayer.LivePlayerActivity;
import com.ixvodor.live.utils.MessageEvent;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VoiceRoomEntranceView extends FrameLayout {

    private Context context;
    private ViewFlipper mVvreVf;
    private TableLayout mVvreLayoutCurrentRoom;
    private TextView mVvreTvName;
    private ImageView mVvreIvRoomType;
    private TextView mVvreTvRoomName;
    /**
     * Rooms waiting for the carousel; only message 134 fills it, and startVF empties it all at
     * once.
     */
    private LinkedList<AnchorVoiceRoomInfo> queue = new LinkedList<>();
    /**
     * True while the flipper is cycling; startVF returns without draining the queue while it is
     * set.
     */
    private boolean isRunning;
    /**
     * Room of the anchor of this live room, as last delivered by an event; while null, the panel
     * stays hidden and a tap on it does nothing.
     */
    private AnchorVoiceRoomInfo currentAnchorVoiceRoomInfo;

    public VoiceRoomEntranceView(Context context) {
        super(context);
        init(context, null);
    }

    public VoiceRoomEntranceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public VoiceRoomEntranceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        inflate(context, R.layout.view_voice_room_entrance, this);

        mVvreVf = findViewById(R.id.vvre_vf);
        mVvreLayoutCurrentRoom = findViewById(R.id.vvre_layout_current_room);
        mVvreTvName = findViewById(R.id.vvre_tv_name);
        mVvreIvRoomType = findViewById(R.id.vvre_iv_room_type);
        mVvreTvRoomName = findViewById(R.id.vvre_tv_room_name);

        // The join uses the room type and id held in currentAnchorVoiceRoomInfo at tap time, not
        // at setup time.
        mVvreLayoutCurrentRoom.setOnClickListener(v -> {
            if (!ClickUtil.hasExecute()) return;

            if (currentAnchorVoiceRoomInfo == null) return;

            VoiceRoomManage.getInstance().joinVoiceRoom(getContext(), currentAnchorVoiceRoomInfo.getRoomType(), currentAnchorVoiceRoomInfo.getRoomId());

        });

        // Registered here and released in onDetachedFromWindow, so events arrive from construction
        // until detach.
        EventBus.getDefault().register(this);
    }

    /**
     * Delivered on the main thread, which the view updates below require.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.getMsgId() == 133) {
            //初始化ui
            this.currentAnchorVoiceRoomInfo = event.getAnchorVoiceRoomInfo();
            updateCurrentAnchorVoiceRoomUI();
        } else if (event.getMsgId() == 134) {
            //主播主动退出房间或者关闭房间
            AnchorVoiceRoomInfo anchorVoiceRoomInfo = event.getAnchorVoiceRoomInfo();
            if (anchorVoiceRoomInfo == null) return;
            if (context instanceof LivePlayerActivity) {
                //如果是当前房间,更新当前房间所在主播的语音房间ui
                if (String.valueOf(((LivePlayerActivity) context).getRoomId()).equals(anchorVoiceRoomInfo.getUserId())) {
                    currentAnchorVoiceRoomInfo = event.getAnchorVoiceRoomInfo();
                    updateCurrentAnchorVoiceRoomUI();
                    return;
                }
            }

            // Status 1 events for other anchors are dropped; any other status hides the current
            // panel and queues the room, and startVF shows it now or after the running cycle ends.
            if (anchorVoiceRoomInfo.getStatus() == 1) {
                //关闭房间不处理
                return;
            }
            mVvreLayoutCurrentRoom.setVisibility(GONE);
            queue.offer(anchorVoiceRoomInfo);
            startVF();
        }
    }

    private void updateCurrentAnchorVoiceRoomUI() {
        // Only status 0 counts as open. An open current room takes priority: it hides and stops
        // the carousel and clears isRunning, leaving queued entries for the next startVF.
        boolean isCurrentRoomOpen = currentAnchorVoiceRoomInfo != null && currentAnchorVoiceRoomInfo.getStatus() == 0;
        if (isCurrentRoomOpen) {
            mVvreVf.setVisibility(View.GONE);
            mVvreVf.stopFlipping();
            isRunning = false;
            mVvreLayoutCurrentRoom.setVisibility(VISIBLE);
            mVvreTvName.setText(currentAnchorVoiceRoomInfo.getUserName());
        } else {
            mVvreLayoutCurrentRoom.setVisibility(View.GONE);
        }

        // The type icon and label are set even when the panel is hidden; a room type outside 1 to
        // 3 leaves the previous icon and text in place.
        if (currentAnchorVoiceRoomInfo == null) return;
        int roomType = currentAnchorVoiceRoomInfo.getRoomType();
        if (roomType == 1) {
            mVvreIvRoomType.setImageResource(R.mipmap.public_kan_normal);
            mVvreTvRoomName.setText("一起看");
        } else if (roomType == 2) {
            mVvreIvRoomType.setImageResource(R.mipmap.public_liao_normal);
            mVvreTvRoomName.setText("一起聊");
        } else if (roomType == 3) {
            mVvreIvRoomType.setImageResource(R.mipmap.public_ting_normal);
            mVvreTvRoomName.setText("一起听");
        }
    }

    private void startVF() {
        if (isRunning) {
            return;
        }

        List<AnchorVoiceRoomInfo> list = new ArrayList<>();
        AnchorVoiceRoomInfo poll;
        // Drains everything queued so far into one batch; rooms offered later wait for the next
        // call.
        while ((poll = queue.poll()) != null) {
            list.add(poll);
        }

        // a single entry is doubled so the flipper still has two views to animate between
        if (list.size() == 1) {
            list.add(list.get(0));
        }

        // With nothing queued the carousel is hidden and the current-room panel is re-evaluated,
        // which is how a finished run hands the area back.
        if (list.size() == 0) {
            mVvreVf.setVisibility(View.GONE);
            updateCurrentAnchorVoiceRoomUI();
            return;
        }

        mVvreVf.setVisibility(View.VISIBLE);
        mVvreLayoutCurrentRoom.setVisibility(GONE);

        mVvreVf.setInAnimation(getContext(), R.anim.notice_in);
        mVvreVf.setOutAnimation(getContext(), R.anim.notice_out);
        // Each page stays 5000 ms before the next flip, and old pages are removed so only this
        // batch is shown.
        mVvreVf.setFlipInterval(5000);
        mVvreVf.removeAllViews();
        mVvreVf.stopFlipping();

        for (AnchorVoiceRoomInfo item : list) {
            View view = View.inflate(getContext(), R.layout.item_voice_room_entrance, null);
            // These locals shadow the fields of the same name and point at the inflated page's own
            // views, not at the current-room panel.
            TextView mVvreTvName = view.findViewById(R.id.vvre_tv_name);
            ImageView mVvreIvRoomType = view.findViewById(R.id.vvre_iv_room_type);
            TextView mVvreTvRoomName = view.findViewById(R.id.vvre_tv_room_name);

            mVvreTvName.setText(item.getUserName());
            if (item.getRoomType() == 1) {
                mVvreIvRoomType.setImageResource(R.mipmap.public_kan_normal);
                mVvreTvRoomName.setText("一起看");
            } else if (item.getRoomType() == 2) {
                mVvreIvRoomType.setImageResource(R.mipmap.public_liao_normal);
                mVvreTvRoomName.setText("一起聊");
            } else if (item.getRoomType() == 3) {
                mVvreIvRoomType.setImageResource(R.mipmap.public_ting_normal);
                mVvreTvRoomName.setText("一起听");
            }

            // item is captured per page, so each page joins its own room.
            view.setOnClickListener(v -> {
                if (!ClickUtil.hasExecute()) return;

                VoiceRoomManage.getInstance().joinVoiceRoom(getContext(), item.getRoomType(), item.getRoomId());

            });

            mVvreVf.addView(view);
        }

        mVvreVf.startFlipping();
        isRunning = true;

        // The run ends when a flip starts. A doubled single entry (the same object twice) stops at
        // the first flip; otherwise the run stops when the flipper comes back to child 0. Example:
        // with three rooms, pages 0, 1 and 2 are shown and the run ends as page 0 returns.
        mVvreVf.getOutAnimation().setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                View currentView = mVvreVf.getCurrentView();
                if (list.size() == 2) {
                    if (list.get(0) == list.get(1)) {
                        stopFlipping();
                        return;
                    }
                }

                if (mVvreVf.getChildAt(0) == currentView) {
                    stopFlipping();
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * isRunning is cleared before startVF is called; otherwise startVF would return at once and
     * queued rooms would never be drained.
     */
    private void stopFlipping() {
        mVvreVf.stopFlipping();
        isRunning = false;
        updateCurrentAnchorVoiceRoomUI();
        startVF();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with the register call in init, so the bus stops delivering events to this view
        // once it leaves the window.
        EventBus.getDefault().unregister(this);
    }
}
