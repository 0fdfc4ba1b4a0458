/*
 * Runs the full-screen voice room: the seat grid, the top bar, gift animations, a chat/details
 * pager, two scrolling notification strips, and entry points to the quiz, guess web view and
 * red-envelope rain. Intent extras set the room mode, id and options. After the activity-level
 * permission request succeeds, the room is joined, created or only redrawn. Later changes arrive
 * as integer-typed MessageEvents on the main thread and are dispatched in onEventMessage. Room
 * data, the mic list, the owner flag and the minimized-window flag live in the VoiceRoomManage
 * singleton, which every part reads. finish leaves the room only when the screen is not being
 * minimized, so a minimized room keeps its connection.
 */
package com.beltavo.voicesdk;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.beltavo.videosdk.fragment.VideoRoomDetailsFragment;
import com.beltavo.voicebase.base.BaseActivity;
import com.beltavo.voicebase.base.BaseDialogFragment;
import com.beltavo.voicebase.base.BaseFragment;
import com.beltavo.voicebase.callback.OnGuessCallback;
import com.beltavo.voicebase.callback.StatsAgentCallback;
import com.beltavo.voicebase.config.ImageLoadEngine;
import com.beltavo.voicebase.config.VoiceConfig;
import com.beltavo.voicebase.core.MessageProcessingCenter;
import com.beltavo.voicebase.core.RtcManager;
import com.beltavo.voicebase.core.RtmManager;
import com.beltavo.voicebase.core.SimpleRtcEventListener;
import com.beltavo.voicebase.dialog.DefHintDialog;
import com.beltavo.voicebase.event.MessageEvent;
import com.beltavo.voicebase.event.VoiceEventBus;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.manage.CallbackManager;
import com.beltavo.voicebase.manage.FamilyTaskManager;
import com.beltavo.voicebase.manage.GuessLkManager;
import com.beltavo.voicebase.manage.LoginManager;
import com.beltavo.voicebase.manage.RedEnvelopeRainManager;
import com.beltavo.voicebase.manage.UrlManager;
import com.beltavo.voicebase.manage.VoiceCountDownTaskManager;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.manage.WordsManager;
import com.beltavo.voicebase.model.AnimationResp;
import com.beltavo.voicebase.model.AnswerNotification;
import com.beltavo.voicebase.model.BlackUserContent;
import com.beltavo.voicebase.model.ChatMessage;
import com.beltavo.voicebase.model.FamilyMemberInfo;
import com.beltavo.voicebase.model.GuessInfoMessage;
import com.beltavo.voicebase.model.InviteUpSeatContent;
import com.beltavo.voicebase.model.JoinRoomEffects;
import com.beltavo.voicebase.model.OutUserContent;
import com.beltavo.voicebase.model.RoomBgContent;
import com.beltavo.voicebase.model.RoomExtra;
import com.beltavo.voicebase.model.RoomMemberInfo;
import com.beltavo.voicebase.model.RoomNameContent;
import com.beltavo.voicebase.model.SendGiftWarmInfo;
import com.beltavo.voicebase.model.TextMessage;
import com.beltavo.voicebase.model.TwistedEggMachine;
import com.beltavo.voicebase.model.VoiceRoomResp;
import com.beltavo.voicebase.model.WinningAnswers;
import com.beltavo.voicebase.model.message.RERBarrageContent;
import com.beltavo.voicebase.model.message.REROpenContent;
import com.beltavo.voicebase.model.message.RERWinContent;
import com.beltavo.voicebase.network.GsonAdapter;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;
import com.beltavo.voicebase.service.ForegroundService;
import com.beltavo.voicebase.utils.ActivityUtils;
import com.beltavo.voicebase.utils.BarUtils;
import com.beltavo.voicebase.utils.ClickUtil;
import com.beltavo.voicebase.utils.ListUtils;
import com.beltavo.voicebase.utils.LogUtils;
import com.beltavo.voicebase.utils.RxUtils;
import com.beltavo.voicebase.utils.SizeUtils;
import com.beltavo.voicebase.utils.ToastUtils;
import com.beltavo.voicebase.widget.HtmlWebView;
import com.beltavo.voicebase.widget.indicator.CustomMagicIndicator;
import com.beltavo.voicebase.widget.scrollnotification.ScrollNotificationView;
import com.beltavo.voicesdk.adapter.AnswerScrollAdapter;
import com.beltavo.voicesdk.anim.AnimMessage;
import com.beltavo.voicesdk.anim.GiftAnimationManager;
import com.beltavo.voicesdk.dialog.FollowTipsDialog;
import com.beltavo.voicesdk.dialog.GiftTipsDialog;
import com.beltavo.voicesdk.dialog.HeadClickDialog;
import com.beltavo.voicesdk.fragment.VoiceRoomChatFragment;
import com.beltavo.voicesdk.questions.QuestionVoteMainDialog;
import com.beltavo.voicesdk.redenveloprain.RedEnvelopeRainActivity;
import com.beltavo.voicesdk.view.SeatView;
import com.beltavo.voicesdk.view.TaskCountdownView;
import com.beltavo.voicesdk.view.TopView;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Views and flags are held in fields because the event handler, click listeners and network
 * callbacks reach them after initViews has bound them.
 */
public class VoiceRoomActivity extends BaseActivity {
    /**
     * Set to this in initViews and used for image loading, animations and room switching; it is
     * null before initViews runs.
     */
    private Context mContext;

    private TopView mTopView;
    private SeatView mSeatView;
    private LinearLayout mGiftContent;
    private ImageView mRoomBg;
    private FrameLayout webViewContent;
    /**
     * Read once when the activity is constructed; it can be null, so every load call below checks
     * it first.
     */
    private ImageLoadEngine imageLoadEngine = VoiceConfig.getInstance().getImageLoadEngine();
    /**
     * Read from the intent with a default of 0, so a missing extra falls through to the
     * initRoomUI-only branch of initRoom.
     */
    private int type;//房间类型 0-查看房间  1-创建房间  2-加入房间
    private String roomId;
    /**
     * Stays null unless the intent carries a RoomExtra; initRoom then joins with an empty password
     * and skipPwd false.
     */
    private RoomExtra roomExtra;
    /**
     * Kept so that an invite arriving while the previous invite dialog is still showing is dropped
     * rather than stacked.
     */
    private DefHintDialog hintDialog;
    private CustomMagicIndicator mTabLayout;
    private ViewPager mViewPager;

    private ImageView mAnswerIcon;
    private ScrollNotificationView mScrollNotificationView;
    private ScrollNotificationView mScrollNotificationViewOwner;
    private AnswerScrollAdapter mAnswerScrollAdapter;
    private AnswerScrollAdapter mAnswerScrollAdapterOwner;
    /**
     * Set by event 345: true when the notification's room id is "0". The answer icon click uses it
     * to choose answerType 1 over 0.
     */
    private boolean isSystemAnswer;

    private ImageView voiceRoomIndex;

    /**
     * Two countdown views, of which initRoomTask and event 372 make one visible and hide the
     * other.
     */
    private TaskCountdownView voiceTask, micTask;

    @Override
    protected void init() {
        super.init();
        // getIntExtra returns 0 when "type" is absent, which selects the view-only path.
        type = getIntent().getIntExtra("type", 0);
        roomId = getIntent().getStringExtra("roomId");
        // The cast runs only when the extra is present, so roomExtra keeps null otherwise.
        Serializable serializableExtra = getIntent().getSerializableExtra("roomExtra");
        if (serializableExtra != null) {
            roomExtra = (RoomExtra) serializableExtra;
        }
        // The stats callback is optional; when no host has registered one, page tracking is
        // skipped here and in finish.
        StatsAgentCallback statsAgentCallback = CallbackManager.getInstance().getStatsAgentCallback();
        if (statsAgentCallback != null) {
            statsAgentCallback.onPageStart(this.getClass().getSimpleName());
            statsAgentCallback.onEvent(this, "voice_room_chat");
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_voice_room_vs;
    }

    @Override
    protected void initViews(View rootView) {
        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The listener highlights a speaking seat. The update is posted with runOnUiThread because
        // it changes views, and this code does not fix the thread that calls
        // onAudioVolumeIndication.
        RtcManager.getInstance().setRtcEventListener(new SimpleRtcEventListener() {

            @Override
            public void onAudioVolumeIndication(final int uid, int volume) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (mSeatView != null) {
                                VoiceRoomResp info = VoiceRoomManage.getInstance().getRoomInfo();
                                // Volume callbacks can arrive before room info is loaded; they are
                                // ignored until it exists.
                                if (info == null) {
                                    return;
                                }
                                // The RTC uid is compared as text with the creator id, so a muted
                                // owner's seat is not lit even if audio volume is reported.
                                if (String.valueOf(uid).equals(info.getCreateUserId()) && VoiceRoomManage.getInstance().isHouseOwnerMute()) {
                                    return;
                                }
                                mSeatView.notifyItemChangedByUid(String.valueOf(uid), true);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });

        // Registration pairs with the unregister in finish; from here on onEventMessage receives
        // posts.
        VoiceEventBus.register(this);
        mContext = this;
        mTopView = findViewById(R.id.topView);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mTopView.getLayoutParams();
        // Pushes the top bar below the status bar: with a 72px status bar and a 3x density, 4dp is
        // 12px, so the margin becomes 84px.
        params.topMargin = BarUtils.getStatusBarHeight() + SizeUtils.dp2px(4);
        mTopView.setLayoutParams(params);
        mSeatView = findViewById(R.id.seatView);
        mGiftContent = findViewById(R.id.giftContent);
        mRoomBg = findViewById(R.id.voiceRoomImg);
        webViewContent = findViewById(R.id.webViewContent);
        mTabLayout = findViewById(R.id.tabLayout);
        mViewPager = findViewById(R.id.viewPager);
        mAnswerIcon = findViewById(R.id.answerIcon);
        mScrollNotificationView = findViewById(R.id.scrollNotificationView);
        mScrollNotificationViewOwner = findViewById(R.id.scrollNotificationViewOwner);
        voiceRoomIndex = findViewById(R.id.voiceRoomIndex);
        // Opens the quiz dialog in system mode (1) after a system quiz notification, otherwise in
        // room mode (0).
        mAnswerIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isSystemAnswer) {
                    showAnswerDialog(1);
                } else {
                    showAnswerDialog(0);
                }
            }
        });
        initAnswerNotification();

        voiceTask = findViewById(R.id.voiceTask);
        micTask = findViewById(R.id.micTask);

        initViewPager();
        // Starts the foreground service once the views are set up.
        ForegroundService.startService();

        if (roomExtra != null && roomExtra.isOpenAnswer()) {
            showAnswerDialog(0);
        }
    }

    /**
     * Builds two strips: the general one shows events from other rooms and lets the user jump
     * there; the owner one shows events for this room, winners, prizes and fan-club arrivals.
     */
    private void initAnswerNotification() {
        mAnswerScrollAdapter = new AnswerScrollAdapter();
        mScrollNotificationView.setAdapter(mAnswerScrollAdapter);
        mScrollNotificationView.setSpeed(6.5f);

        mAnswerScrollAdapter.setOnItemClick(item -> {
            int type = item.getType();
            String roomId = item.getRoomId();
            // Types 1 and 2 are room quiz notices. A different room triggers a switch unless the
            // user owns the current room; the same room just opens the dialog. Objects.equals
            // copes with a null id.
            if (type == 1 || type == 2) {//进入房间
                if (!Objects.equals(roomId, VoiceRoomManage.getInstance().getRoomId())) {
                    if (!VoiceRoomManage.getInstance().isHouseOwner()) {
                        RoomExtra extra = new RoomExtra();
                        extra.setOpenAnswer(true);
                        // roomId must be numeric text, since it is passed through Integer.parseInt
                        // before switchRoom.
                        VoiceRoomManage.getInstance().switchRoom(mContext, Integer.parseInt(roomId), null, extra);
                    }
                } else {
                    showAnswerDialog(0);
                }
            } else if (type == 3) {//红包雨
                if (!VoiceRoomManage.getInstance().isHouseOwner()) {
                    VoiceRoomManage.getInstance().switchRoom(mContext, Integer.parseInt(roomId), null, roomExtra);
                }
            }
        });

        mAnswerScrollAdapterOwner = new AnswerScrollAdapter();
        mScrollNotificationViewOwner.setAdapter(mAnswerScrollAdapterOwner);
        mScrollNotificationViewOwner.setSpeed(6.5f);

        // Types 1, 2 and 7 react to clicks. Winner notices from event 352 carry no room id, so the
        // null branch checks whether the logged-in user is among the winners and opens the reward
        // list if so.
        mAnswerScrollAdapterOwner.setOnItemClick(item -> {
            int type = item.getType();
            if (type == 1 || type == 2 || type == 7) {
                if (item.getRoomId() == null) {
                    List<WinningAnswers.UserInfo> usernameList = item.getUsernameList();
                    if (!ListUtils.isEmpty(usernameList)) {
                        for (int i = 0; i < usernameList.size(); i++) {
                            WinningAnswers.UserInfo info = usernameList.get(i);
                            // Winner ids are compared with the logged-in voice user's id, which
                            // must be non-null for equals to be called on it.
                            if (info.getId().equals(LoginManager.getInstance().getVoiceUserInfo().getId())) {
                                startActivity(new Intent(mContext, RewardListActivity.class));
                            }
                        }
                    }
                } else {
                    // Type 7 marks a system quiz (set in event 345 for room "0") and opens the
                    // dialog in mode 1; other types use mode 0.
                    if (type == 7) {
                        showAnswerDialog(1);
                    } else {
                        showAnswerDialog(0);
                    }
                }
            }
        });
    }

    /**
     * Public so other screens can push into the strip for other rooms.
     */
    public void addAnswer(AnswerNotification answerNotification) {
        mScrollNotificationView.addNotification(answerNotification);
    }

    /**
     * Public entry for the strip that shows this room's own events.
     */
    public void addOwnerAnswer(AnswerNotification answerNotification) {
        mScrollNotificationViewOwner.addNotification(answerNotification);
    }

    @Override
    protected void initData() {
        // Clears the minimized flag first, so a later finish really exits the room. Room setup
        // itself is deferred until the permission callback reports full consent.
        closeMinWindow();
        showPermissions();
        LoginManager.getInstance().updateUserInfo();
    }

    private void initRoom() {
        // Joining (type 2) passes the password and skip flag from roomExtra, loads the word list
        // and past messages for roomId, then posts event 368.
        if (type == 2) {
            boolean skipPwd = false;
            String pwd = "";
            if (roomExtra != null) {
                skipPwd = roomExtra.isSkipPwd();
                pwd = roomExtra.getPwd();
            }
            VoiceRoomManage.getInstance().joinRoom(roomId, pwd, skipPwd);
            WordsManager.getInstance().getWordList();
            MessageProcessingCenter.getInstance().loadHistoryMessage(roomId);
            VoiceEventBus.post(new MessageEvent(368));
        } else if (type == 1) {
            VoiceRoomManage.getInstance().initAgora();
            WordsManager.getInstance().getWordList();
        } else {
            // Type 0, or any other value, only draws the UI from the room info already cached in
            // VoiceRoomManage.
            initRoomUI();
        }
    }

    @Override
    protected void initListener() {
        // The gift animation manager is bound to this activity and draws into mGiftContent;
        // addGiftAnim depends on this setup.
        GiftAnimationManager.init(this);
        GiftAnimationManager.addGiftContainer(mGiftContent);

        // minimize sets the min-window flag before finish runs, so finish skips exitRoom and the
        // room stays joined while the list screen opens.
        voiceRoomIndex.setOnClickListener(v -> {//前往房间列表
            minimize();
            finish();
            startActivity(new Intent(VoiceRoomActivity.this, VoiceRoomListActivity.class));
        });
    }

    /**
     * Two fixed pages: chat at index 0 and details at index 1, which event 373 selects. The
     * fragment instances are built once and returned by position, and the count follows the two
     * titles.
     */
    private void initViewPager() {
        List<String> titles = Arrays.asList("聊天", "详情");
        List<BaseFragment> fragments = Arrays.asList(new VoiceRoomChatFragment(), new VideoRoomDetailsFragment());
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach the resumed
        // state.
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        });
        mTabLayout.initIndicator(titles, mViewPager);
    }

    /**
     * Asks for microphone and the storage group together. Room setup runs only when every
     * permission is granted; partial grant and denial both leave the room and close the screen.
     */
    public void showPermissions() {
        XXPermissions.with(this)
                .permission(Permission.RECORD_AUDIO)
                .permission(Permission.Group.STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // all is false when only some permissions were granted, which is treated
                        // the same as a denial.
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

    /**
     * Redraws the header and background from cached room info, then the seats. The header is
     * skipped when there is no info, but the seats still update from the mic list.
     */
    private void initRoomUI() {
        VoiceRoomResp entity = VoiceRoomManage.getInstance().getRoomInfo();
        if (entity != null) {
            mTopView.setRoomName(entity.getTitle());
            mTopView.setPersonCount(entity.getEnterNum());
            if (imageLoadEngine != null) {
                imageLoadEngine.load(mContext, entity.getBackGroundImgUrl(), mRoomBg, R.mipmap.voice_voice_bg_vs);
            }
        }
        updateSeatView();
        //检查刚进房间 检查有没有开启有奖问答投票
        checkAnswer(2);
        //检查有没有开启系统有奖问答
        checkAnswer(1);
        //切换任务倒计时显示
        initRoomTask();
        // The countdown display is chosen first from the current task states, then the voice task
        // is started.
        VoiceCountDownTaskManager.getInstance().startVoiceTask();
    }

    /**
     * Announces the joining user as a fan-club member only for role 2 with level above 1 (level 2
     * shows, level 1 does not). It posts event 376, which onEventMessage turns into a type 6
     * owner-strip notice.
     */
    private void showFamilyEffects() {
        VoiceRoomResp entity = VoiceRoomManage.getInstance().getRoomInfo();
        if (entity != null) {
            FamilyMemberInfo infoResp = entity.getMemberInfoResp();
            if (infoResp.getUserRole() == 2 && infoResp.getMemberLevel() > 1) {
                JoinRoomEffects content = new JoinRoomEffects();
                content.setAvatar(infoResp.getMemberAvatar());
                content.setMemberTitle(infoResp.getMemberTitle());
                content.setMemberLevel(String.valueOf(infoResp.getMemberLevel()));
                content.setUserName(infoResp.getMemberName());
                // The member's user id must be numeric text for parseInt.
                content.setUserId(Integer.parseInt(infoResp.getUserId()));
                VoiceEventBus.post(new MessageEvent(376, content));
            }
        }
    }

    /**
     * Replaces the seat data with the manager's current mic list and redraws every seat, unlike
     * the single-item refreshes used for volume and seat effects.
     */
    public void updateSeatView() {
        //更新麦位
        mSeatView.setData(VoiceRoomManage.getInstance().getMicList());
        mSeatView.notifyDataSetChanged();
    }

    /**
     * 退出房间
     */
    public void exitRoom() {
        // Passes this activity to the manager, which performs the actual leave.
        VoiceRoomManage.getInstance().exitVoiceRoom(this);
    }

    /**
     * 事件消息接收
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(MessageEvent messageEvent) {
        int eventType = messageEvent.getEventType();
        if (eventType == 258) { //关注房主
            new FollowTipsDialog().show(getSupportFragmentManager(), VoiceRoomActivity.class.getName());
        } else if (eventType == 259) { //发送礼物之后的提示
            VoiceRoomResp entity = VoiceRoomManage.getInstance().getRoomInfo();
            // The gift tip dialog is suppressed while the room is live.
            if (entity != null && entity.isLive()) { //直播中
                return;
            }
            SendGiftWarmInfo info = (SendGiftWarmInfo) messageEvent.getData();
            GiftTipsDialog.show(getSupportFragmentManager(), info);
        } else if (eventType == 260) { //更新人数
            // The payload must be a boxed Integer for this cast.
            mTopView.setPersonCount((int) messageEvent.getData());
        } else if (eventType == 263) { //更新麦位
            updateSeatView();
        } else if (eventType == 264) { //切换背景
            RoomBgContent content = (RoomBgContent) messageEvent.getData();
            if (imageLoadEngine != null) {
                imageLoadEngine.load(mContext, content.getBackGroundImgUrl(), mRoomBg, R.mipmap.voice_voice_bg_vs);
            }
        } else if (eventType == 282) { //退出房间
            finish();
        } else if (eventType == 18) { //退出房间
            finish();
        } else if (eventType == 298) { //被拉黑
            BlackUserContent content = GsonAdapter.getGson().fromJson(GsonAdapter.getGson().toJson(messageEvent.getData()), BlackUserContent.class);
            // Only the blacklisted user closes the screen; other members ignore the event.
            if (String.valueOf(content.getUserId()).equals(LoginManager.getInstance().getVoiceUserInfo().getId())) {
                ToastUtils.toastS("你已被管理员拉黑");
                finish();//关闭当前界面
            }
        } else if (eventType == 299) { //成为管理员，解除管理员
            BlackUserContent content = (BlackUserContent) messageEvent.getData();
            if (String.valueOf(content.getUserId()).equals(LoginManager.getInstance().getVoiceUserInfo().getId())) {
                // operateType 1 means the user was made an admin; any other value is reported as
                // removal.
                if (content.getOperateType() == 1L) {
                    ToastUtils.toastS("你已成为管理员");
                } else {
                    ToastUtils.toastS("你已被解除管理员");
                }
            }
        } else if (eventType == 300) { //房主邀请上麦
            InviteUpSeatContent inviteUpSeatContent = GsonAdapter.getGson().fromJson(GsonAdapter.getGson().toJson(messageEvent.getData()), InviteUpSeatContent.class);
            // An invite is ignored while an earlier invite dialog is still on screen.
            if (hintDialog != null && hintDialog.getDialog() != null && hintDialog.getDialog().isShowing()) {
                return;
            }
            DefHintDialog.DefHintBuilder builder = new DefHintDialog.DefHintBuilder();
            builder.content("房主想拉你上麦")
                    .leftButtonText("算了")
                    .rightButtonText("上麦");
            hintDialog = builder.onRightButtonClickListener(defHintDialog -> {
                String userId = LoginManager.getInstance().getVoiceUserInfo().getId();
                // micNum is 1-based and the command takes a 0-based index, so seat 3 is sent as 2.
                VoiceRoomManage.getInstance().sendCmd(3, inviteUpSeatContent.getMicNum() - 1, userId);
                return false;
            }).build();
            // The dialog is shown on the top activity's fragment manager so it appears over
            // whatever screen is in front. That activity must be a FragmentActivity for the cast.
            FragmentActivity topActivity = (FragmentActivity) ActivityUtils.getTopActivity();
            hintDialog.show(topActivity.getSupportFragmentManager(), "room_invite_up_seat");
        } else if (eventType == 301) { //更改房间名称
            RoomNameContent roomNameContent = (RoomNameContent) messageEvent.getData();
            mTopView.setRoomName(roomNameContent.getTitle());
        } else if (eventType == 302) { //房主踢人
            OutUserContent outUserContent = GsonAdapter.getGson().fromJson(GsonAdapter.getGson().toJson(messageEvent.getData()), OutUserContent.class);
            if (outUserContent.getUserId().equals(LoginManager.getInstance().getVoiceUserInfo().getId())) {
                ToastUtils.toastS("你已被房主踢出房间");
                finish();//关闭当前界面
            }
        } else if (eventType == 303) { //房主解散房间
            // Dissolving leaves the room explicitly before closing, because the owner is not
            // minimized.
            exitRoom();
            finish();//关闭当前界面
        } else if (eventType == 304) { //麦位动效表情
            AnimationResp animationResp = (AnimationResp) messageEvent.getData();
            // Stores the effect on the seat model and redraws only that seat; micNum 1 maps to
            // list index 0.
            VoiceRoomManage.getInstance().getMicList().get(animationResp.getMicNum() - 1).setSeatAnimationContent(animationResp);
            mSeatView.notifyItemChanged(animationResp.getMicNum() - 1);
        } else if (eventType == 305) { //关闭房间
            finish();
        } else if (eventType == 310) { //关闭房间 发起房间合并
            finish();
        } else if (eventType == 285) {  //切换房间 选择后更新房间基本信息
            // After a room switch, the UI, the family join effect and the family task list are
            // refreshed for the new room. The task list uses the member info's family id.
            initRoomUI();
            showFamilyEffects();
            VoiceRoomResp entity = VoiceRoomManage.getInstance().getRoomInfo();
            if (entity != null) {
                FamilyTaskManager.getInstance().getFamilyTaskList(entity.getMemberInfoResp().getFamilyId());
            }
        } else if (eventType == 286) { //聊天消息，刷新列表，显示礼物动画
            TextMessage content = (TextMessage) messageEvent.getData();
            // Message type 101 is a gift and also plays an animation; every chat message is added
            // to the list either way.
            if (content.getMessageType() == 101) {
                addGiftAnim(content);
            }
            VoiceRoomManage.getInstance().addChatMessage(content);
        } else if (eventType == 257) { //礼物动画
            String json = GsonAdapter.getGson().toJson(messageEvent.getData());
            TextMessage content = GsonAdapter.getGson().fromJson(json, TextMessage.class);
            addGiftAnim(content);
        } else if (eventType == 325) { //点击麦位者，查看信息
            RoomMemberInfo content = (RoomMemberInfo) messageEvent.getData();
            HeadClickDialog dialog = new HeadClickDialog(content.id);
            dialog.show(this, dialog.getClass().getName());
        } else if (eventType == 338) { //下拉菜单调用H5
            // The logged-in user's platform id is used as the room id for the guess page.
            openGuess(LoginManager.getInstance().getUserInfo().getPlatformUserId());
        } else if (eventType == 339) {  //接收H5数据
            GuessInfoMessage content = (GuessInfoMessage) messageEvent.getData();
            // close 1 releases the guess state and removes the web view; otherwise the page opens
            // for the sender's room id and its answer is stored.
            if (content.getClose() == 1) { //关闭 1  打开 0
                GuessLkManager.getInstance().release();
                webViewContent.removeAllViews();
            } else {
                openGuess(String.valueOf(content.getRoomid()));
                GuessLkManager.getInstance().setmAnswer(content.getAnswer());
            }
        } else if (eventType == 345) { //有奖问答投票通知
            AnswerNotification content = (AnswerNotification) messageEvent.getData();
            // Room id "0" marks a system quiz, also posted by checkAnswer(1). It goes to the owner
            // strip as type 7 and shows the icon. The id must be non-null for equals.
            if (content.getRoomId().equals("0")) { //系统问答
                content.setType(7);
                addOwnerAnswer(content);
                mAnswerIcon.setVisibility(View.VISIBLE);
                startShakeAnima();
                isSystemAnswer = true;
            } else {
                isSystemAnswer = false;
                // A vote in this room goes to the owner strip with the icon shown; a vote
                // elsewhere goes to the general strip so users can jump to it.
                if (content.getRoomId().equals(VoiceRoomManage.getInstance().getRoomId())) {
                    content.setAnswerContent("房主已开启有奖问答投票，快来参与吧");
                    addOwnerAnswer(content);
                    mAnswerIcon.setVisibility(View.VISIBLE);
                    startShakeAnima();
                } else {
                    content.setAnswerContent("的房间正在开启有奖投票，快来参与瓜分奖励吧");
                    addAnswer(content);
                }
            }
        } else if (eventType == 284) {
            finish();
        } else if (eventType == 352) { //有奖问答 房间内中奖人
            // The winner notice is type 1 with no room id, which makes the owner-strip click check
            // whether the current user won.
            WinningAnswers winningAnswers = (WinningAnswers) messageEvent.getData();
            List<WinningAnswers.UserInfo> usernameList = winningAnswers.getUsernameList();

            AnswerNotification answerNotification = new AnswerNotification();
            answerNotification.setRewardName(winningAnswers.getRewardName());
            answerNotification.setRewardNum(winningAnswers.getRewardNum());
            answerNotification.setUsernameList(usernameList);
            answerNotification.setType(1);
            addOwnerAnswer(answerNotification);
        } else if (eventType == 358) { //上麦 全局倒计
            VoiceCountDownTaskManager.getInstance().startMicTask();
        } else if (eventType == 359) { //用户参与红包雨
            // Stored as type 3 with the source room id so the general strip click can switch to
            // that room.
            RERBarrageContent rerBarrageContent = (RERBarrageContent) messageEvent.getData();
            AnswerNotification answerNotification = new AnswerNotification();
            answerNotification.setType(3);
            answerNotification.setRoomId(rerBarrageContent.getRoomId());
            answerNotification.setUserName(rerBarrageContent.getUserName());
            addAnswer(answerNotification);
        } else if (eventType == 361) { //红包开启通知
            REROpenContent contentBody = (REROpenContent) messageEvent.getData();
            // Guests never enter the rain. An owner enters only when the notice's fromType is 1;
            // other users always do.
            if (!LoginManager.getInstance().isGuest()) {//如果不是游客就可以参与红包雨
                if (VoiceRoomManage.getInstance().isHouseOwner() && contentBody.getFromType() != 1) {
                    return;
                }
                RedEnvelopeRainActivity.start(this, String.valueOf(contentBody.getId()));
            }
        } else if (eventType == 360) { //用户红包中奖
            RERWinContent content = (RERWinContent) messageEvent.getData();
            AnswerNotification answerNotification = new AnswerNotification();
            answerNotification.setType(4);
            answerNotification.setUserName(content.getUserName());
            answerNotification.setRerWinContent(content);
            addOwnerAnswer(answerNotification);
        } else if (eventType == 369) { //游客弹出登录
            // Only guests see the login prompt.
            if (LoginManager.getInstance().isGuest()) {
                showLoginDialog();
            }
        } else if (eventType == 370) { //扭蛋机中奖公告
            TwistedEggMachine twistedEggMachine = (TwistedEggMachine) messageEvent.getData();
            AnswerNotification answerNotification = new AnswerNotification();
            answerNotification.setType(5);
            answerNotification.setUserName(twistedEggMachine.getUsername());
            answerNotification.setTwistedEggMachine(twistedEggMachine);
            addOwnerAnswer(answerNotification);
        } else if (eventType == 376) { //当前房间粉丝团成员
            JoinRoomEffects content = (JoinRoomEffects) messageEvent.getData();
            AnswerNotification answerNotification = new AnswerNotification();
            answerNotification.setType(6);
            answerNotification.setUserName(content.getUserName());
            answerNotification.setJoinRoomEffects(content);
            addOwnerAnswer(answerNotification);
        }else if (eventType == 371) {//刷新房间任务
            initRoomTask();
        } else if (eventType == 372) {//刷新房间任务
            // 1 shows the mic task and 2 shows the voice task; any other value leaves both views
            // unchanged.
            int type = (int) messageEvent.getData();
            if (type == 1) {
                voiceTask.setVisibility(View.GONE);
                micTask.setVisibility(View.VISIBLE);
            } else if (type == 2) {
                voiceTask.setVisibility(View.VISIBLE);
                micTask.setVisibility(View.GONE);
            }
        }else if (eventType == 373) { //切换至详情
            mViewPager.setCurrentItem(1);
        }
    }

    /**
     * Acts only when both tasks are running, and shows the one with the smaller current time. With
     * voice at 120000 and mic at 90000, the mic task is shown; a tie shows the voice task. If
     * either task is stopped, visibility is not changed.
     */
    private void initRoomTask() {
        long voiceTaskTime = VoiceCountDownTaskManager.getInstance().getVoiceTask().getCurrentTime();
        long micTaskTime = VoiceCountDownTaskManager.getInstance().getMicTask().getCurrentTime();
        boolean voiceTaskTimeStatus = VoiceCountDownTaskManager.getInstance().getVoiceTask().isStartTask();
        boolean micTaskTimeStatus = VoiceCountDownTaskManager.getInstance().getMicTask().isStartTask();
        LogUtils.voice_e("====>> voiceTaskTime = " + voiceTaskTimeStatus + "  micTaskTime = " + micTaskTimeStatus);
        if (voiceTaskTimeStatus && micTaskTimeStatus) {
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

    /**
     * Prompts a guest to log in. The dialog closes itself when the red-envelope countdown
     * finishes.
     */
    private void showLoginDialog() {
        DefHintDialog dialog = new DefHintDialog.DefHintBuilder()
                .content("该房间正在进行盛大红包雨\n需登录后才能参与")
                .rightButtonText("立即登录")
                .onRightButtonClickListener(defHintDialog -> {
                    CallbackManager.getInstance().callLogin(this);
                    return false;
                })
                .build();
        dialog.show(getSupportFragmentManager(), "loginDialog");
        // Only onFinish matters; it dismisses the prompt once the countdown ends.
        RedEnvelopeRainManager.CountDownCallback callback = new RedEnvelopeRainManager.CountDownCallback() {
            @Override
            public void onStart(long duration) {

            }

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                dialog.dismiss();
            }
        };
        // The dismiss listener unregisters the countdown callback, so the manager stops holding it
        // whether the dialog closed by the countdown or by the user.
        dialog.setOnDismissListener(new BaseDialogFragment.DialogDismissListener() {
            @Override
            public void onDismiss(BaseDialogFragment dialogFragment) {
                RedEnvelopeRainManager.getInstance().removeCountDownCallback(callback);
            }
        });
        RedEnvelopeRainManager.getInstance().addCountDownCallback(callback);
    }

    /**
     * 打开问答
     */
    private void openGuess(String roomId) {
        HtmlWebView htmlWebView = new HtmlWebView(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        htmlWebView.loadUrl(UrlManager.getGuessUrl(LoginManager.getInstance().getUserInfo().getToken(), VoiceRoomManage.getInstance().isHouseOwner() ? 1 : 0, roomId));
        htmlWebView.setOnGuessCallback(new OnGuessCallback() {
            @Override
            public void onGuessAnswer(String answer) {
                LogUtils.e("=== answer" + answer);
                // Only the owner stores the chosen answer and broadcasts it with close 0 and
                // compere 1. The room id is the owner's platform id as a number.
                if (VoiceRoomManage.getInstance().isHouseOwner()) {
                    GuessLkManager.getInstance().setmAnswer(answer);
                    GuessInfoMessage guessInfoMessage = new GuessInfoMessage();
                    guessInfoMessage.setAnswer(answer);
                    guessInfoMessage.setClose(0);
                    guessInfoMessage.setCompere(1);
                    guessInfoMessage.setRoomid(Integer.parseInt(LoginManager.getInstance().getUserInfo().getPlatformUserId()));
                    sendGuessMessage(guessInfoMessage);
                }
            }

            @Override
            public void onCloseGuess() {
                // The owner also broadcasts the close. Every user releases the guess state and
                // clears the container.
                if (VoiceRoomManage.getInstance().isHouseOwner()) {
                    GuessInfoMessage guessInfoMessage = new GuessInfoMessage();
                    guessInfoMessage.setClose(1);
                    guessInfoMessage.setCompere(1);
                    guessInfoMessage.setRoomid(Integer.parseInt(LoginManager.getInstance().getUserInfo().getPlatformUserId()));
                    sendGuessMessage(guessInfoMessage);
                }
                GuessLkManager.getInstance().release();
                // View removal is posted so that it runs on the main thread whichever thread
                // invokes this callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webViewContent.removeAllViews();
                    }
                });
            }
        });
        webViewContent.addView(htmlWebView, params);
    }

    /**
     * Wraps the guess payload in a chat message of type 200 and sends it as JSON over RTM.
     */
    private void sendGuessMessage(GuessInfoMessage message) {
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.setMessageType(200);
        chatMessage.setContent(message);
        RtmManager.getInstance().sendMessage(GsonAdapter.getGson().toJson(chatMessage), null);
    }

    /**
     * Builds the animation from the sender's name and avatar and the gift count, name and icon.
     * The user info, gift model and gift item must all be present.
     */
    private void addGiftAnim(TextMessage textMessage) {
        AnimMessage animMessage = new AnimMessage(
                textMessage.getUserInfo().getUserName(),
                textMessage.getUserInfo().getAvatar(),
                textMessage.getGiftModel().getGiftNum(),
                textMessage.getGiftModel().getGiftItem().getGiftName(),
                textMessage.getGiftModel().getGiftItem().getGiftIcon());
        GiftAnimationManager.addAnimalMessage(animMessage);
    }

    @Override
    public void onBackPressed() {
        // The owner must confirm before leaving, and the confirm path exits the room. Others are
        // minimized and keep the room; super is not called in either case.
        if (VoiceRoomManage.getInstance().isHouseOwner()) {
            DefHintDialog.DefHintBuilder builder = new DefHintDialog.DefHintBuilder();
            builder.content("确定退出房间吗？")
                    .onRightButtonClickListener(defHintDialog -> {
                        exitRoom();
                        finish();//关闭当前界面
                        return false;
                    }).build().show(this.getSupportFragmentManager(), "room_invite_up_seat");
        } else {
            minimize();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback volume is reset to 100 each time the screen resumes.
        RtcManager.getInstance().setPlayVolume(100);
    }

    @Override
    public void finish() {
        super.finish();
        VoiceEventBus.unregister(this);
        RtcManager.getInstance().setRtcEventListener(null);
        if (VoiceRoomManage.getInstance().getRoomInfo() != null && !VoiceRoomManage.getInstance().isMinWindow()) {
            exitRoom();
        }
        if (CallbackManager.getInstance().getStatsAgentCallback() != null) {
            CallbackManager.getInstance().getStatsAgentCallback().onPageEnd(this.getClass().getSimpleName());
        }
    }

    /**
     * Asks the server whether a quiz of the given type is active for the current room. On true, it
     * shows and shakes the icon. For type 1 it also posts event 345 with room "0", which switches
     * the screen to system quiz mode. Errors are shown as a toast.
     */
    private void checkAnswer(int type) {
        HttpRequest.getApiImpl().checkAnswer(VoiceRoomManage.getInstance().getRoomId(), type)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<Boolean>() {
                    @Override
                    protected void onError(ApiHttpException ae) {
                        ToastUtils.toastS(ae.getMessage());
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            mAnswerIcon.setVisibility(View.VISIBLE);
                            startShakeAnima();
                            if (type == 1) {
                                AnswerNotification answerNotification = new AnswerNotification();
                                answerNotification.setRoomId("0");
                                VoiceEventBus.post(new MessageEvent(345, answerNotification));
                            }
                        }
                    }
                });
    }

    /**
     * Loads the shake animation from the base module's resources and plays it on the answer icon.
     */
    private void startShakeAnima() {
        Animation shake = AnimationUtils.loadAnimation(mContext, com.beltavo.voicebase.R.anim.shake_for_error_vs);
        mAnswerIcon.startAnimation(shake);
    }

    /**
     * The quiz dialog opens only when ClickUtil.hasExecute() returns true.
     */
    private void showAnswerDialog(int answerType) {
        if (ClickUtil.hasExecute()) {
            QuestionVoteMainDialog.show(getSupportFragmentManager(), answerType);
        }
    }


    /**
     * 关闭小窗口
     */
    private void closeMinWindow() {
        // Clears the flag before posting 283, so finish will again leave the room.
        VoiceRoomManage.getInstance().setMinWindow(false);
        VoiceEventBus.post(new MessageEvent(283));
    }

    /**
     * 开启小窗口
     */
    public void minimize() {
        // The flag must be set before 282 is posted, because the 282 branch calls finish, which
        // checks this flag to decide whether to leave the room.
        VoiceRoomManage.getInstance().setMinWindow(true);
        VoiceEventBus.post(new MessageEvent(282));
        // Replaces the closing animation with a zoom-out.
        overridePendingTransition(0, R.anim.anim_min_zoom_out_vs);
    }

}
