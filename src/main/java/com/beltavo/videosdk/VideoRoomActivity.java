/*
 * Runs a video room screen that plays the room's video alongside a chat page and a details page,
 * and switches its layout between portrait and landscape. The intent extras are read in init, and
 * the audio and storage permissions are requested in initData. Only a full grant reaches initRoom,
 * which joins, opens or just draws the room depending on the launch type. After that, most changes
 * arrive as numbered MessageEvent codes on the main thread through onMessageEvent. These refresh
 * views, open dialogs, feed two scrolling notification strips or finish the screen. Room state is
 * shared through the VoiceRoomManage and VideoRoomManager singletons, and finish undoes the
 * registrations made during setup.
 */
package com.beltavo.videosdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.beltavo.videosdk.fragment.VideoChatFragment;
import com.beltavo.videosdk.fragment.VideoRoomDetailsFragment;
import com.beltavo.videosdk.view.VideoPlayerView;
import com.beltavo.videosdk.view.VideoSeatView;
import com.beltavo.videosdk.view.VideoTopView;
import com.beltavo.voicebase.base.BaseActivity;
import com.beltavo.voicebase.callback.StatsAgentCallback;
import com.beltavo.voicebase.config.ImageLoadEngine;
import com.beltavo.voicebase.config.VoiceConfig;
import com.beltavo.voicebase.core.MessageProcessingCenter;
import com.beltavo.voicebase.core.RtcManager;
import com.beltavo.voicebase.core.SimpleRtcEventListener;
import com.beltavo.voicebase.dialog.DefHintDialog;
import com.beltavo.voicebase.event.MessageEvent;
import com.beltavo.voicebase.event.VoiceEventBus;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.manage.CallbackManager;
import com.beltavo.voicebase.manage.FamilyTaskManager;
import com.beltavo.voicebase.manage.LoginManager;
import com.beltavo.voicebase.manage.VideoRoomManager;
import com.beltavo.voicebase.manage.VoiceCountDownTaskManager;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.manage.WordsManager;
import com.beltavo.voicebase.model.AnimationResp;
import com.beltavo.voicebase.model.AnswerNotification;
import com.beltavo.voicebase.model.BlackUserContent;
import com.beltavo.voicebase.model.FamilyMemberInfo;
import com.beltavo.voicebase.model.InviteUpSeatContent;
import com.beltavo.voicebase.model.JoinRoomEffects;
import com.beltavo.voicebase.model.MediaResourceInfo;
import com.beltavo.voicebase.model.MicListInfo;
import com.beltavo.voicebase.model.OutUserContent;
import com.beltavo.voicebase.model.RoomBgContent;
import com.beltavo.voicebase.model.RoomExtra;
import com.beltavo.voicebase.model.RoomMemberInfo;
import com.beltavo.voicebase.model.RoomNameContent;
import com.beltavo.voicebase.model.SendGiftWarmInfo;
import com.beltavo.voicebase.model.TwistedEggMachine;
import com.beltavo.voicebase.model.VoiceRoomRankInfo;
import com.beltavo.voicebase.model.VoiceRoomResp;
import com.beltavo.voicebase.model.WinningAnswers;
import com.beltavo.voicebase.model.message.RERBarrageContent;
import com.beltavo.voicebase.model.message.REROpenContent;
import com.beltavo.voicebase.model.message.RERWinContent;
import com.beltavo.voicebase.network.GsonAdapter;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;
import com.beltavo.voicebase.utils.ActivityUtils;
import com.beltavo.voicebase.utils.BarUtils;
import com.beltavo.voicebase.utils.ClickUtil;
import com.beltavo.voicebase.utils.ListUtils;
import com.beltavo.voicebase.utils.LogUtils;
import com.beltavo.voicebase.utils.RxUtils;
import com.beltavo.voicebase.utils.SizeUtils;
import com.beltavo.voicebase.utils.ToastUtils;
import com.beltavo.voicebase.widget.indicator.CustomMagicIndicator;
import com.beltavo.voicebase.widget.scrollnotification.ScrollNotificationView;
import com.beltavo.voicesdk.R;
import com.beltavo.voicesdk.RewardListActivity;
import com.beltavo.voicesdk.VoiceRoomActivity;
import com.beltavo.voicesdk.VoiceRoomListActivity;
import com.beltavo.voicesdk.adapter.AnswerScrollAdapter;
import com.beltavo.voicesdk.anim.GiftAnimationManager;
import com.beltavo.voicesdk.dialog.FollowTipsDialog;
import com.beltavo.voicesdk.dialog.GiftTipsDialog;
import com.beltavo.voicesdk.dialog.HeadClickDialog;
import com.beltavo.voicesdk.questions.QuestionVoteMainDialog;
import com.beltavo.voicesdk.redenveloprain.RedEnvelopeRainActivity;
import com.beltavo.voicesdk.view.BottomView;
import com.beltavo.voicesdk.view.RedEnvelopeCountDownView;
import com.beltavo.voicesdk.view.SvgPlayView;
import com.beltavo.voicesdk.view.TaskCountdownView;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Keeps every view found in initView as a field, so initView has to run before switchUi, room
 * setup or any bus event touches those fields.
 */
public class VideoRoomActivity extends BaseActivity implements View.OnClickListener {

    private VideoPlayerView videoPlayerView;
    private VideoTopView vvTopView;
    private CustomMagicIndicator tabLayout;
    private ViewPager viewPager;
    private ImageView voiceRoomImg;
    private ConstraintLayout vvChatContent;

    private VideoSeatView vvVideoSeatView;
    private BottomView vvBottomView;
    private LinearLayout mGiftContent;
    private SvgPlayView vvSvgPlayView;
    private RedEnvelopeCountDownView redEnvelopeCountDownView;
    private ImageView mAnswerIcon;
    private ImageView voiceRoomIndex;
    private ScrollNotificationView mScrollNotificationView;
    private ScrollNotificationView mScrollNotificationViewOwner;
    private AnswerScrollAdapter mAnswerScrollAdapter;
    private AnswerScrollAdapter mAnswerScrollAdapterOwner;
    /**
     * Set by event 345: true when the notification's room id is "0", false for any other room id.
     * The answer icon click uses it to choose question type 1 or 0.
     */
    private boolean isSystemAnswer;
    private Context mContext;
    /**
     * Overwritten in init from the "type" extra, which defaults to 0 there. In initRoom, 2 joins
     * the room by id, 1 opens the current video resource, and any other value, including a missing
     * extra, only draws the UI from room info already held.
     */
    private int type = 1;
    private String roomId;
    /**
     * Optional launch data. It supplies the join password and skip flag, and triggers the answer
     * dialog at startup when its open-answer flag is set. The type 3 notification click also
     * passes it on when switching rooms.
     */
    private RoomExtra roomExtra;
    /**
     * Kept so event 300 can see whether an invite dialog is already on screen and avoid stacking a
     * second one.
     */
    private DefHintDialog hintDialog;
    /**
     * Assigned only when the pager builds page 1, so it stays null until then; event 13 checks for
     * that.
     */
    private VideoRoomDetailsFragment videoRoomDetailsFragment;
    private ImageLoadEngine imageLoadEngine = VoiceConfig.getInstance().getImageLoadEngine();
    /**
     * Serves as both the tab labels and the page count. The pager's offscreen limit is set to its
     * length, so both pages are kept alive.
     */
    private String titles[] = new String[]{"聊天", "详情",};

    /**
     * Hidden in landscape together with the other overlays; its two countdown children are toggled
     * by events 371 and 372.
     */
    private FrameLayout taskFrame;
    private TaskCountdownView voiceTask;
    private TaskCountdownView micTask;

    /**
     * Its pending callbacks and messages are removed in finish.
     */
    private Handler handler = new Handler();

    @Override
    protected void init() {
        super.init();
        VoiceEventBus.register(this);
        // A missing "type" extra gives 0, which sends initRoom down the branch that only draws the
        // UI.
        type = getIntent().getIntExtra("type", 0);
        roomId = getIntent().getStringExtra("roomId");
        // The room extra is optional; without it, type 2 joins with an empty password and no skip.
        Serializable serializable = getIntent().getSerializableExtra("roomExtra");
        if (serializable != null) {
            roomExtra = (RoomExtra) serializable;
        }
        // The room type defaults to 1 and is stored in VideoRoomManager. initData reads it back to
        // pick the stats event name, and initRoom passes it to initBottomTools.
        int roomType = getIntent().getIntExtra("roomType", 1);
        VideoRoomManager.getInstance().setRoomType(roomType);

        // The stats callback may be absent. Page start here pairs with onPageEnd in finish, and
        // both use the same simple class name.
        StatsAgentCallback statsAgentCallback = CallbackManager.getInstance().getStatsAgentCallback();
        if (statsAgentCallback != null) {
            statsAgentCallback.onPageStart(getClass().getSimpleName());
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_video_room_vs;
    }

    @Override
    protected void initViews(View bindView) {
        mContext = this;
        // Volume reports are moved to the UI thread before any seat view is touched.
        RtcManager.getInstance().setRtcEventListener(new SimpleRtcEventListener() {
            @Override
            public void onAudioVolumeIndication(int uid, int volume) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (vvVideoSeatView != null) {
                                VoiceRoomResp roomInfo = VoiceRoomManage.getInstance().getRoomInfo();
                                // With no room info yet, there is nothing to compare the uid
                                // against, so the report is dropped.
                                if (roomInfo == null) {
                                    return;
                                }
                                // The numeric uid is compared as text, so uid 1024 matches a
                                // creator id of "1024". While the owner is muted, the owner's seat
                                // gets no speaking highlight.
                                if (String.valueOf(uid).equals(roomInfo.getCreateUserId()) &&
                                        VoiceRoomManage.getInstance().isHouseOwnerMute()) {
                                    return;
                                }
                                // The portrait seat list and the landscape seat list held by the
                                // player view are updated together, so the highlight survives an
                                // orientation change.
                                vvVideoSeatView.notifyItemChangedByUid(String.valueOf(uid), true);

                                VideoSeatView videoSeatViewLand = videoPlayerView.getVideoSeatViewLand();
                                if (videoSeatViewLand != null) {
                                    videoSeatViewLand.notifyItemChangedByUid(String.valueOf(uid), true);
                                }
                            }
                        } catch (Exception e) {
                            // Any failure while updating a seat is caught, so a single volume
                            // report cannot crash the screen.
                            e.printStackTrace();
                        }
                    }
                });
            }

        });

        initView();
    }

    @Override
    protected void initData() {
        // Clears the minimized flag and posts event 283 before anything else, so the screen starts
        // as a full room and not as a floating window.
        closeMinWindow();
        // Room setup continues only inside the permission callback, not here.
        showPermissions();
        LoginManager.getInstance().updateUserInfo();

        String statsEvent;
        // Room type 1 logs "voice_room_see"; every other room type logs "voice_room_hear".
        if (VideoRoomManager.getInstance().getRoomType() == 1) {
            statsEvent = "voice_room_see";
        } else {
            statsEvent = "voice_room_hear";
        }
        StatsAgentCallback statsAgentCallback = CallbackManager.getInstance().getStatsAgentCallback();
        if (statsAgentCallback != null) {
            statsAgentCallback.onEvent(this, statsEvent);
        }
    }

    @Override
    protected void initListener() {
        // Gift animations are bound to this activity and its gift container here and released
        // again in finish.
        GiftAnimationManager.init(this);
        GiftAnimationManager.addGiftContainer(mGiftContent);
        voiceRoomIndex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // minimize sets the minimized flag first, so the finish that follows skips
                // exitRoom and the room session stays alive while the list screen opens.
                minimize();
                finish();
                startActivity(new Intent(VideoRoomActivity.this, VoiceRoomListActivity.class));
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Volume is restored on every resume, for both the video manager and the RTC playback
        // level.
        VideoRoomManager.getInstance().setVolume(1);
        RtcManager.getInstance().setPlayVolume(100);
    }

    private void initRoom() {
        // Keeps the screen on for as long as the room window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (type == 2) {
            boolean skipPwd = false;
            String pwd = "";
            if (roomExtra != null) {
                skipPwd = roomExtra.isSkipPwd();
                pwd = roomExtra.getPwd();
            }
            // Type 2 joins by room id, then loads the word list and the chat history for that same
            // id.
            VoiceRoomManage.getInstance().joinRoom(roomId, pwd, skipPwd);
            WordsManager.getInstance().getWordList();
            //加载历史聊天消息
            MessageProcessingCenter.getInstance().loadHistoryMessage(roomId);
            // Event 368 is posted right after the history load is requested.
            VoiceEventBus.post(new MessageEvent(368));
        } else if (type == 1) {
            // Type 1 starts the RTC engine, then opens the resource currently held by
            // VideoRoomManager at that resource's own play time.
            VoiceRoomManage.getInstance().initAgora();
            MediaResourceInfo mediaResourceInfo = VideoRoomManager.getInstance().getCurrentResourceInfo();
            VideoRoomManager.getInstance().openVideo(mediaResourceInfo, mediaResourceInfo.getPlayTime(), null);
            WordsManager.getInstance().getWordList();
        } else {
            // For any other type, no join or open is done; the UI is built from the room info
            // already in VoiceRoomManage.
            initRoomUI();
        }

        // Runs after all three branches, so the bottom tools always match the stored room type.
        videoPlayerView.initBottomTools(VideoRoomManager.getInstance().getRoomType());
    }

    private void closeMinWindow() {
        VoiceRoomManage.getInstance().setMinWindow(false);
        VoiceEventBus.post(new MessageEvent(283));
    }

    /**
     * 设置屏幕的亮度
     *
     * @param brightness 范围为0~255
     */
    public void setWindowBrightness(int brightness) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // 设置当前window亮度的强度，范围为0~1.0
        lp.screenBrightness = brightness / (float) 255;
        window.setAttributes(lp);
    }

    public void showPermissions() {
        XXPermissions.with(this)
                .permission(Permission.RECORD_AUDIO)
                .permission(Permission.Group.STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // A partial grant reports all as false and is handled exactly like a
                        // denial: a toast, exitRoom and finish.
                        if (all) {
                            initRoom();
                        } else {
                            ToastUtils.toastS("权限申请失败");
                            exitRoom();
                            finish();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        ToastUtils.toastS("权限申请失败");
                        exitRoom();
                        finish();
                    }
                });
    }

    private void initRoomUI() {
        VoiceRoomResp voiceRoomResp = VoiceRoomManage.getInstance().getRoomInfo();
        // Without room info, the name, count and background are skipped, but seats, answer checks
        // and the voice task still run.
        if (voiceRoomResp != null) {
            vvTopView.setRoomName(voiceRoomResp.getTitle());
            videoPlayerView.setRoomName(voiceRoomResp.getTitle());
            videoPlayerView.setPersonCount(voiceRoomResp.getEnterNum());
            VoiceConfig.getInstance().getImageLoadEngine()
                    .load(this, voiceRoomResp.getBackGroundImgUrl(), voiceRoomImg, R.mipmap.voice_voice_bg_vs);
        }

        updateSeatView();
        showSeatView();
        // Checks record type 2 first, then type 1. Only a true result for type 1 also posts event
        // 345 for a system answer.
        checkAnswer(2);
        checkAnswer(1);

        // Starts the voice countdown task that events 371 and 372 later show or hide.
        VoiceCountDownTaskManager.getInstance().startVoiceTask();
    }

    /**
     * 显示家族入房动画效果
     */
    private void showFamilyEffects() {
        VoiceRoomResp voiceRoomResp = VoiceRoomManage.getInstance().getRoomInfo();
        if (voiceRoomResp != null) {
            FamilyMemberInfo memberInfoResp = voiceRoomResp.getMemberInfoResp();
            // Only role 2 members above level 1 get an entry effect. It is posted as event 376,
            // which onMessageEvent turns into a type 6 notification on the owner strip.
            if (memberInfoResp.getUserRole() == 2 && memberInfoResp.getMemberLevel() > 1) {
                JoinRoomEffects joinRoomEffects = new JoinRoomEffects();
                joinRoomEffects.setAvatar(memberInfoResp.getMemberAvatar());
                joinRoomEffects.setMemberTitle(memberInfoResp.getMemberTitle());
                joinRoomEffects.setMemberLevel(String.valueOf(memberInfoResp.getMemberLevel()));
                joinRoomEffects.setUserName(memberInfoResp.getMemberName());
                joinRoomEffects.setUserId(Integer.parseInt(memberInfoResp.getUserId()));
                VoiceEventBus.post(new MessageEvent(376, joinRoomEffects));
            }
        }
    }

    public void updateSeatView() {
        // Called from initRoomUI and event 263. The mute button is refreshed together with the
        // seats, so it follows the same mic list.
        vvVideoSeatView.setData(VoiceRoomManage.getInstance().getMicList());
        //刷新静音按钮
        vvBottomView.updateMuteBtn();
    }

    private void showSeatView() {
        // The seat view is hidden when the manager marks it closed or the screen is landscape.
        // Portrait switchUi and page 0 selection both go through here, so they respect that flag.
        if (VoiceRoomManage.getInstance().isCloseSeatView() || isLand()) {
            vvVideoSeatView.setVisibility(View.GONE);
        } else {
            vvVideoSeatView.setVisibility(View.VISIBLE);
        }
    }

    public void exitRoom() {
        VoiceRoomManage.getInstance().exitVoiceRoom(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    private void initView() {
        videoPlayerView = mRootView.findViewById(R.id.videoPlayerView);
        vvTopView = mRootView.findViewById(R.id.vv_topView);
        tabLayout = mRootView.findViewById(R.id.tabLayout);
        viewPager = mRootView.findViewById(R.id.viewPager);
        voiceRoomImg = mRootView.findViewById(R.id.voiceRoomImg);
        vvChatContent = mRootView.findViewById(R.id.vv_chatListContent);
        vvVideoSeatView = mRootView.findViewById(R.id.vv_videoSeatView);
        vvBottomView = mRootView.findViewById(R.id.vv_bottomView);
        mGiftContent = mRootView.findViewById(R.id.giftContent);
        vvSvgPlayView = mRootView.findViewById(R.id.vvSvgPlayView);
        redEnvelopeCountDownView = mRootView.findViewById(R.id.avr_re_count_down_view);
        mAnswerIcon = findViewById(R.id.answerIcon);
        voiceRoomIndex = findViewById(R.id.voiceRoomIndex);
        mScrollNotificationView = findViewById(R.id.scrollNotificationView);
        mScrollNotificationViewOwner = findViewById(R.id.scrollNotificationViewOwner);
        mAnswerIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSystemAnswer) {
                    showAnswerDialog(1);
                } else
                    //显示问答投票弹窗
                    showAnswerDialog(0);
            }
        });

        // Wires both notification strips before any event can add items to them.
        initAnswerNotification();
        voiceTask = findViewById(R.id.voiceTask);
        micTask = findViewById(R.id.micTask);
        taskFrame = findViewById(R.id.taskFrame);
        initViewPager();
        ConstraintLayout.LayoutParams
                topViewParam = (ConstraintLayout.LayoutParams) vvTopView.getLayoutParams();
        // Pushes the top view below the status bar, with a 5dp gap.
        topViewParam.topMargin = BarUtils.getStatusBarHeight() + SizeUtils.dp2px(5);
        vvTopView.setLayoutParams(topViewParam);
        // Must follow the lookups above, because switchUi touches taskFrame and the other
        // overlays.
        switchUi();
        // This flag is set by the public strip click when switching to another room's answer, so
        // arriving with it opens the answer dialog at once.
        if (roomExtra != null && roomExtra.isOpenAnswer()) {
            showAnswerDialog(0);
        }

    }

    private void initAnswerNotification() {
        mAnswerScrollAdapter = new AnswerScrollAdapter();
        mScrollNotificationView.setAdapter(mAnswerScrollAdapter);
        // The public strip carries answers and red-envelope activity from other rooms and scrolls
        // at speed 6.5.
        mScrollNotificationView.setSpeed(6.5f);
        mAnswerScrollAdapter.setOnItemClick(item -> {
            int type = item.getType();
            String roomId = item.getRoomId();
            // Answer items from this room open the dialog. Items from another room switch to that
            // room with the open-answer flag, but only for non-owners; an owner's click does
            // nothing.
            if (type == 1 || type == 2) {
                if (Objects.equals(roomId, VoiceRoomManage.getInstance()
                        .getRoomId())) {
                    //显示问答投票弹窗
                    showAnswerDialog(0);
                } else if (!VoiceRoomManage.getInstance().isHouseOwner()) {
                    //打开互动问答房
                    RoomExtra roomExtra = new RoomExtra();
                    roomExtra.setOpenAnswer(true);
                    VoiceRoomManage.getInstance().switchRoom(mContext, Integer.parseInt(roomId), null, roomExtra);
                }
            } else if (type == 3) {
                if (!VoiceRoomManage.getInstance().isHouseOwner()) {
                    VoiceRoomManage.getInstance().switchRoom(mContext, Integer.parseInt(roomId), null, roomExtra);
                }
            }
        });

        // The owner strip carries this room's answers, system answers, winners, red-envelope wins,
        // egg machine results and family entry effects.
        mAnswerScrollAdapterOwner = new AnswerScrollAdapter();
        mScrollNotificationViewOwner.setAdapter(mAnswerScrollAdapterOwner);
        mScrollNotificationViewOwner.setSpeed(6.5f);
        mAnswerScrollAdapterOwner.setOnItemClick(item -> {
            int type = item.getType();
            if (type == 1 || type == 2 || type == 7) {
                // Only winner items from event 352 have no room id. For these, the reward list
                // opens when the current user's id appears in the winner list.
                if (item.getRoomId() == null) {
                    List<WinningAnswers.UserInfo> usernameList = item.getUsernameList();
                    if (!ListUtils.isEmpty(usernameList)) {
                        for (WinningAnswers.UserInfo userInfo : usernameList) {
                            if (userInfo.getId().equals(LoginManager.getInstance().getVoiceUserInfo().getId())) {
                                startActivity(new Intent(mContext, RewardListActivity.class));
                            }
                        }
                    }
                } else {
                    // Type 7 is given to system answers in event 345 and opens question type 1;
                    // types 1 and 2 open question type 0.
                    if (type == 7) {
                        showAnswerDialog(1);
                    } else {
                        showAnswerDialog(0);
                    }
                }
            }
        });
    }

    public void addAnswer(AnswerNotification answerNotification) {
        mScrollNotificationView.addNotification(answerNotification);
    }

    public void addOwnerAnswer(AnswerNotification answerNotification) {
        mScrollNotificationViewOwner.addNotification(answerNotification);
    }

    @Override
    public void finish() {
        // Every exit path goes through here: the events, back handling and the index button.
        // Cleanup runs after the system finish.
        super.finish();
        VoiceEventBus.unregister(this);
        RtcManager.getInstance().setRtcEventListener(null);
        GiftAnimationManager.release();
        // The room is left only when room info exists and the screen is not minimized. Minimizing
        // sets the flag first, so the session survives the finish.
        if (VoiceRoomManage.getInstance().getRoomInfo() != null
                && !VoiceRoomManage.getInstance().isMinWindow()) {
            exitRoom();
        }
        handler.removeCallbacksAndMessages(null);

        StatsAgentCallback statsAgentCallback = CallbackManager.getInstance().getStatsAgentCallback();
        if (statsAgentCallback != null) {
            statsAgentCallback.onPageEnd(getClass().getSimpleName());
        }
    }

    @Override
    public void onBackPressed() {
        // Back does nothing while VideoRoomManager is locked. In landscape it only rotates to
        // portrait, and the system back handling is never invoked.
        if (!VideoRoomManager.getInstance().isLock()) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//设置为竖屏模式
            } else {
                if (VoiceRoomManage.getInstance().isHouseOwner()) {
                    // Owners must confirm before leaving. On confirm, the room is exited and then
                    // the screen finishes.
                    new DefHintDialog.DefHintBuilder().content("确定退出房间吗？").onRightButtonClickListener(dialog -> {
                        exitRoom();
                        finish();
                        return false;
                    }).build().show(getSupportFragmentManager(), "room_invite_up_seat");
                } else {
                    // Non-owners minimize instead of leaving. Event 282 is handled below by
                    // finish, and because the minimized flag is already set, exitRoom is skipped.
                    VoiceRoomManage.getInstance().setMinWindow(true);
                    VoiceEventBus.post(new MessageEvent(282));
                    overridePendingTransition(0, R.anim.anim_min_zoom_out_vs);
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The player view adjusts itself first, then this layout. Event 329 then broadcasts
        // whether the new orientation is landscape.
        videoPlayerView.switchUi();
        switchUi();
        VoiceEventBus.post(new MessageEvent(329, isLand()));
    }

    public void switchUi() {
        ConstraintLayout.LayoutParams
                videoPlayerParam = (ConstraintLayout.LayoutParams) videoPlayerView.getLayoutParams();
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // In portrait, height 0 with ratio "h,16:9" makes the height follow the width: a 1080
            // px width gives 1080 × 9 ÷ 16 ≈ 608 px.
            videoPlayerParam.dimensionRatio = "h,16:9";
            videoPlayerParam.height = 0;
            videoPlayerParam.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
            videoPlayerParam.topMargin = SizeUtils.dp2px(5);
            videoPlayerView.setLayoutParams(videoPlayerParam);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            vvBottomView.setVisibility(View.VISIBLE);
            // Goes through showSeatView rather than forcing the seats visible, so a closed seat
            // view stays hidden after rotating back.
            showSeatView();
            vvSvgPlayView.setVisibility(View.VISIBLE);
            redEnvelopeCountDownView.setVisibility(View.VISIBLE);
            taskFrame.setVisibility(View.VISIBLE);
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape, the player fills the window in fullscreen, and the bottom bar, seats,
            // SVG effects, red-envelope countdown and tasks are all hidden. Any other orientation
            // value leaves the layout unchanged.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            videoPlayerParam.height = ConstraintLayout.LayoutParams.MATCH_PARENT;
            videoPlayerParam.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
            videoPlayerParam.topMargin = 0;
            videoPlayerView.setLayoutParams(videoPlayerParam);
            vvBottomView.setVisibility(View.GONE);
            vvVideoSeatView.setVisibility(View.GONE);
            vvSvgPlayView.setVisibility(View.GONE);
            redEnvelopeCountDownView.setVisibility(View.GONE);
            taskFrame.setVisibility(View.GONE);
        }
    }

    private boolean isLand() {
        int orientation = getResources().getConfiguration().orientation;
        return orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    private void initViewPager() {
        // Position 0 builds the chat page. Any other position builds the details page and stores
        // it for event 13.
        FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return new VideoChatFragment();
                } else {
                    videoRoomDetailsFragment = new VideoRoomDetailsFragment();
                    return videoRoomDetailsFragment;
                }
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        };
        viewPager.setAdapter(pagerAdapter);
        // The limit equals the page count, so neither page is destroyed when the user swipes
        // between them.
        viewPager.setOffscreenPageLimit(titles.length);
        tabLayout.initIndicator(Arrays.asList(titles), viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

                // The chat page shows the seats, subject to showSeatView's checks, and the bottom
                // bar. The details page hides both.
                if (position == 0) {
                    showSeatView();
                    vvBottomView.setVisibility(View.VISIBLE);
                } else {
                    vvVideoSeatView.setVisibility(View.GONE);
                    vvBottomView.setVisibility(View.GONE);
                }
                super.onPageSelected(position);
            }
        });
    }

    public void changeViewPage(int index) {
        viewPager.setCurrentItem(index);
    }

    /**
     * Each case is keyed on an event code. Codes not listed, and 262, cause no change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        switch (messageEvent.getEventType()) {
            case 313:
                //切换到详情页
                changeViewPage(1);
                break;
            case 258:
                // The follow and gift tip dialogs appear only in portrait, so they never cover the
                // fullscreen landscape player.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    //关注成功显示关注提示
                    new FollowTipsDialog().show(getSupportFragmentManager(), VoiceRoomActivity.class.getName());
                }
                break;
            case 259:
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    //送出礼物弹窗
                    SendGiftWarmInfo sendGiftWarmInfo = (SendGiftWarmInfo) messageEvent.getData();
                    GiftTipsDialog.show(getSupportFragmentManager(), sendGiftWarmInfo);
                }
                break;
            case 260:
                //更新房间人数
                videoPlayerView.setPersonCount((Integer) messageEvent.getData());
                break;
            case 261:
                // The payload is written to JSON and read back as a typed list, so it need not
                // already hold VoiceRoomRankInfo objects. A null result leaves the ranking
                // unchanged.
                String json = GsonAdapter.getGson().toJson(messageEvent.getData());
                Type listType = new TypeToken<List<VoiceRoomRankInfo>>() {
                }.getType();
                List<VoiceRoomRankInfo> list = GsonAdapter.getGson().fromJson(json, listType);
                if (list != null) {
                    vvTopView.notifyDataSetChanged(list);
                }
                break;
            case 262:
                break;
            case 263:
                //更新座位状态
                updateSeatView();
                break;
            case 264:
                //更新背景图
                RoomBgContent roomBgContent = (RoomBgContent) messageEvent.getData();
                VoiceConfig.getInstance().getImageLoadEngine()
                        .load(mContext, roomBgContent.getBackGroundImgUrl(), voiceRoomImg, R.mipmap.voice_voice_bg_vs);
                break;
            // This is the event posted by minimize and by non-owner back. The minimized flag is
            // set before it, so finish keeps the room session.
            case 282:
                finish();
                break;
            case 18:
                finish();
                break;
            case 298:
                //拉黑用户
                BlackUserContent blackUserContent = GsonAdapter.getGson().fromJson(GsonAdapter.getGson().toJson(messageEvent.getData()), BlackUserContent.class);
                if (String.valueOf(blackUserContent.getUserId())
                        .equals(LoginManager.getInstance().getVoiceUserInfo().getId())) {
                    ToastUtils.toastS("你已被管理员拉黑");
                    finish();
                } else {
                    ToastUtils.toastS(blackUserContent.getUserName() + "已被管理员拉黑");
                }
                break;
            case 299:
                BlackUserContent setManage = (BlackUserContent) messageEvent.getData();
                if (String.valueOf(setManage.getUserId()).equals
                        (LoginManager.getInstance().getVoiceUserInfo().getId())) {
                    // Only the affected user gets a toast: operate type 1 means the user became a
                    // manager, and any other value means the role was removed.
                    if (setManage.getOperateType() == 1) {
                        ToastUtils.toastS("你已成为管理员");
                    } else {
                        ToastUtils.toastS("你已被解除管理员");
                    }
                }
                break;
            case 300:
                //房主邀请上麦
                InviteUpSeatContent inviteUpSeatContent = GsonAdapter.getGson().fromJson(GsonAdapter.getGson().toJson(messageEvent.getData()), InviteUpSeatContent.class);
                // If an earlier invite dialog is still showing, the whole handler returns and the
                // new invite is dropped.
                if (hintDialog != null) {
                    if (hintDialog.getDialog() != null) {
                        if (hintDialog.getDialog().isShowing()) {
                            return;
                        }
                    }
                }
                DefHintDialog.DefHintBuilder builder = new DefHintDialog.DefHintBuilder();
                builder.content("房主想拉你上麦");
                builder.leftButtonText("算了");
                builder.rightButtonText("上麦");

                hintDialog = builder.onRightButtonClickListener(new DefHintDialog.OnRightButtonClickListener() {
                    @Override
                    public boolean onRightButtonClick(DefHintDialog dialog) {
                        String id = LoginManager.getInstance().getVoiceUserInfo().getId();
                        // Seat numbers in the invite start at 1, while the command takes a 0-based
                        // index, so seat 3 is sent as 2.
                        VoiceRoomManage.getInstance().sendCmd(3, inviteUpSeatContent.getMicNum() - 1, id);
                        return false;
                    }
                }).build();
                // The dialog is shown on the topmost activity's fragment manager, so it appears
                // even when another screen covers this one.
                FragmentActivity topActivity = (FragmentActivity) ActivityUtils.getTopActivity();
                hintDialog.show(topActivity.getSupportFragmentManager(), "room_invite_up_seat");
                break;
            case 301:
                RoomNameContent roomNameContent = (RoomNameContent) messageEvent.getData();
                vvTopView.setRoomName(roomNameContent.getTitle());
                break;
            case 302:
                OutUserContent outUserContent = GsonAdapter.getGson()
                        .fromJson(GsonAdapter.getGson().toJson(messageEvent.getData()), OutUserContent.class);
                // Only a kick aimed at the current user toasts and finishes; kicks of other users
                // are ignored here.
                if (outUserContent.getUserId().equals(LoginManager.getInstance().getVoiceUserInfo().getId())) {
                    ToastUtils.toastS("你已被房主踢出房间");
                    finish();
                }
                break;
            case 303:
                //退出房间
                exitRoom();
                finish();
                break;
            case 304:
                //动画礼物
                AnimationResp animationResp = (AnimationResp) messageEvent.getData();
                ((MicListInfo.MicDataListBean) VoiceRoomManage.getInstance().getMicList().get(animationResp.getMicNum() - 1))
                        .setSeatAnimationContent(animationResp);
                vvVideoSeatView.notifyItemChanged(animationResp.getMicNum() - 1);
                break;
            case 285:
                // Runs once the room info is available: it builds the UI, shows the family entry
                // effect and loads the family task list for the member's family id.
                initRoomUI();
                showFamilyEffects();
                VoiceRoomResp roomInfo = VoiceRoomManage.getInstance().getRoomInfo();
                if (roomInfo != null) {
                    FamilyTaskManager.getInstance().getFamilyTaskList(roomInfo.getMemberInfoResp().getFamilyId());
                }
                break;
            case 305:
                finish();
                break;
            case 310:
                finish();
                break;
            case 325:
                RoomMemberInfo roomMemberInfo = (RoomMemberInfo) messageEvent.getData();
                HeadClickDialog headClickDialog = new HeadClickDialog(roomMemberInfo.id);
                headClickDialog.show(this, headClickDialog.getClass().getName());
                break;
            case 13:
                // The video is switched first, then the details page asks to add a video, if that
                // page has been built.
                videoPlayerView.switchVideo(true);
                if (videoRoomDetailsFragment != null) {
                    videoRoomDetailsFragment.showAddVideoDialog();
                }
                break;
            case 345:
                AnswerNotification answerNotification = (AnswerNotification) messageEvent.getData();
                // Room id "0" marks a system answer, as posted by checkAnswer for record type 1.
                // It goes to the owner strip as type 7 and sets isSystemAnswer.
                if (answerNotification.getRoomId().equals("0")) {
                    answerNotification.setType(7);
                    addOwnerAnswer(answerNotification);
                    mAnswerIcon.setVisibility(View.VISIBLE);
                    startShakeAnima();
                    isSystemAnswer = true;
                } else {
                    isSystemAnswer = false;
                    // An answer from this room goes to the owner strip and shows the answer icon.
                    // An answer from another room only goes to the public strip. Either way,
                    // isSystemAnswer is reset to false.
                    if (answerNotification.getRoomId().equals(VoiceRoomManage.getInstance().getRoomId())) {
                        answerNotification.setAnswerContent("房主已开启有奖问答投票，快来参与吧");
                        addOwnerAnswer(answerNotification);
                        mAnswerIcon.setVisibility(View.VISIBLE);
                        startShakeAnima();
                    } else {
                        answerNotification.setAnswerContent("的房间正在开启有奖投票，快来参与瓜分奖励吧");
                        addAnswer(answerNotification);
                    }
                }
                break;
            case 284:
                finish();
                break;
            case 352:
                WinningAnswers winningAnswers = (WinningAnswers) messageEvent.getData();
                List<WinningAnswers.UserInfo> usernameList = winningAnswers.getUsernameList();
                // Winner items get type 1 and no room id, which is how the owner strip click
                // recognises them and checks for the current user.
                AnswerNotification item = new AnswerNotification();
                item.setRewardName(winningAnswers.getRewardName());
                item.setRewardNum(winningAnswers.getRewardNum());
                item.setUsernameList(usernameList);
                item.setType(1);
                addOwnerAnswer(item);
                break;
            case 359:
                RERBarrageContent rerBarrageContent = (RERBarrageContent) messageEvent.getData();
                // Type 3 with the source room id, so a click on the public strip can switch to
                // that room.
                AnswerNotification answerJoin = new AnswerNotification();
                answerJoin.setType(3);
                answerJoin.setRoomId(rerBarrageContent.getRoomId());
                answerJoin.setUserName(rerBarrageContent.getUserName());
                addAnswer(answerJoin);
                break;
            case 361:
                REROpenContent rerOpenContent = (REROpenContent) messageEvent.getData();
                // Guests never enter the rain. Owners enter only when the source type is 1. In
                // landscape, the video is switched before the rain screen opens.
                if (!LoginManager.getInstance().isGuest()) {
                    if (VoiceRoomManage.getInstance().isHouseOwner()
                            && rerOpenContent.getFromType() != 1  ) {
                        return;
                    }
                    if (isLand()) {
                        videoPlayerView.switchVideo(true);
                    }
                    RedEnvelopeRainActivity.start(this, String.valueOf(rerOpenContent.getId()));
                }
                break;
            case 360:
                RERWinContent rerWinContent = (RERWinContent) messageEvent.getData();
                AnswerNotification answerWin = new AnswerNotification();
                // Red-envelope wins go to the owner strip as type 4 and carry the full win
                // content.
                answerWin.setType(4);
                answerWin.setUserName(rerWinContent.getUserName());
                answerWin.setRerWinContent(rerWinContent);
                addOwnerAnswer(answerWin);
                break;
            case 369:
                // Only guests are asked to log in; for logged-in users the event does nothing.
                if (LoginManager.getInstance().isGuest()) {
                    showLoginDialog();
                }
                break;
            case 358:
                VoiceCountDownTaskManager.getInstance().startMicTask();
                break;
            case 370:
                TwistedEggMachine twistedEggMachine = (TwistedEggMachine) messageEvent.getData();
                AnswerNotification twistedEggMachineTemp = new AnswerNotification();
                // Egg machine results go to the owner strip as type 5.
                twistedEggMachineTemp.setType(5);
                twistedEggMachineTemp.setUserName(twistedEggMachine.getUsername());
                twistedEggMachineTemp.setTwistedEggMachine(twistedEggMachine);
                addOwnerAnswer(twistedEggMachineTemp);
                break;
            case 376:
                JoinRoomEffects joinRoomEffects = (JoinRoomEffects) messageEvent.getData();
                AnswerNotification answerNotification1 = new AnswerNotification();
                // Family entry effects, including those posted by showFamilyEffects, go to the
                // owner strip as type 6.
                answerNotification1.setType(6);
                answerNotification1.setUserName(joinRoomEffects.getUserName());
                answerNotification1.setJoinRoomEffects(joinRoomEffects);
                addOwnerAnswer(answerNotification1);
                break;
            case 371:
                initRoomTask();
                break;
            case 372:
                // Task type 1 shows the mic task and type 2 shows the voice task; any other value
                // leaves both as they are.
                int currentTaskType = (Integer) messageEvent.getData();
                if (currentTaskType == 1) {
                    voiceTask.setVisibility(View.GONE);
                    micTask.setVisibility(View.VISIBLE);
                } else if (currentTaskType == 2) {
                    voiceTask.setVisibility(View.VISIBLE);
                    micTask.setVisibility(View.GONE);
                }
                break;
            case 373:
                viewPager.setCurrentItem(1);
                break;
        }
    }

    private void initRoomTask() {
        long voiceTaskTime = VoiceCountDownTaskManager.getInstance().getVoiceTask().getCurrentTime();
        long micTaskTime = VoiceCountDownTaskManager.getInstance().getMicTask().getCurrentTime();
        boolean voiceTaskTimeB = VoiceCountDownTaskManager.getInstance().getVoiceTask().isStartTask();
        boolean micTaskB = VoiceCountDownTaskManager.getInstance().getMicTask().isStartTask();
        LogUtils.voice_e("====>> voiceTaskTime = " + voiceTaskTimeB + "  micTaskTime = " + micTaskB);
        // Runs only when both tasks have started; otherwise their visibility is left unchanged.
        // The task with the smaller current time is shown: voice 300 and mic 120 shows the mic
        // task, and a tie shows the voice task.
        if (voiceTaskTimeB && micTaskB) {
            LogUtils.voice_e("====>> voiceTaskTime = " + voiceTaskTime + "  micTaskTime = " + micTaskTime);
            if (voiceTaskTime > micTaskTime) {
                voiceTask.setVisibility(View.GONE);
                micTask.setVisibility(View.VISIBLE);
            } else {
                voiceTask.setVisibility(View.VISIBLE);
                micTask.setVisibility(View.GONE);
            }
        }
    }

    private void showLoginDialog() {
        new DefHintDialog.DefHintBuilder().content("该房间正在进行盛大红包雨\n需登录后才能参与").rightButtonText("立即登录").onRightButtonClickListener(dialog -> {
            // Login is handed to the host app through the CallbackManager callback.
            CallbackManager.getInstance().callLogin(VideoRoomActivity.this);
            return false;
        }).build().show(getSupportFragmentManager(), "loginDialog");
    }

    private void checkAnswer(int recordType) {
        // Runs asynchronously through the Rx scheduler and result handlers; a failure only shows
        // the error message as a toast.
        HttpRequest.getApiImpl().checkAnswer(VoiceRoomManage.getInstance().getRoomId(), recordType)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<Boolean>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        ToastUtils.toastS(e.getMessage());
                    }

                    @Override
                    public void onNext(Boolean result) {
                        // A true result shows and shakes the answer icon. For record type 1 it
                        // also posts a system answer (room id "0") through event 345, reusing that
                        // handler's path.
                        if (result) {
                            mAnswerIcon.setVisibility(View.VISIBLE);
                            startShakeAnima();
                            if (recordType == 1) {
                                AnswerNotification answerNotification = new AnswerNotification();
                                answerNotification.setRoomId("0");
                                VoiceEventBus.post(new MessageEvent(345, answerNotification));
                            }
                        }
                    }
                });
    }

    private void startShakeAnima() {
        Animation loadAnimation =
                AnimationUtils.loadAnimation(mContext, com.beltavo.voicebase.R.anim.shake_for_error_vs);
        mAnswerIcon.startAnimation(loadAnimation);
    }

    /**
     * Callers pass 1 for system answers and 0 for this room's answers. The dialog opens only when
     * ClickUtil.hasExecute allows it.
     */
    private void showAnswerDialog(int questionType) {
        if (ClickUtil.hasExecute()) {
            QuestionVoteMainDialog.show(getSupportFragmentManager(), questionType);
        }
    }

    public void minimize() {
        // Sets the minimized flag before posting 282, so the finish triggered by that event skips
        // exitRoom. The zoom-out animation replaces the normal exit transition.
        VoiceRoomManage.getInstance().setMinWindow(true);
        VoiceEventBus.post(new MessageEvent(282));
        overridePendingTransition(0, R.anim.anim_min_zoom_out_vs);
    }
}
