/*
 * onCreate inflates the layout, injects the views, creates the more-menu and registers for
 * EventBus. It then reads the launch extras, binds ChatRoomService with those extras, installs a
 * fresh chat fragment and calls loadingData, which starts the stream and fires the per-room
 * requests. onNewIntent repeats the room-dependent steps for a new room inside the same activity.
 * anchorRoomInfo, loaded by getAnchoRoomInfo, is shared by the follow, shopping-cart and more-menu
 * actions, which must cope with it still being null. Live events arrive on the main thread through
 * onMessageEvent, and onDestroy releases the player, timer, managers, game, service binding and
 * EventBus registration.
 */
package com.ixvodor.live.ui.liveplayer;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.beltavo.voicebase.widget.scrollnotification.ScrollNotificationView;
import com.blankj.utilcode.util.SizeUtils;
import com.example.jasonutil.util.MySharedPreferences;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvodor.live.R;
import com.ixvodor.live.dialog.ChatRoomInputDialog;
import com.ixvodor.live.dialog.JoinFanGroupDialog;
import com.ixvodor.live.dialog.RoomGiftDialog;
import com.ixvodor.live.manager.LiveRoomManager;
import com.ixvodor.live.modle.GetRoomType;
import com.ixvodor.live.modle.GiftListBean;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.modle.response.AnchorRoom;
import com.ixvodor.live.modle.response.AnchorRoomInfo;
import com.ixvodor.live.modle.response.AttentionTotal;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.newtwork.ChatRoomImpl;
import com.ixvodor.live.ui.activity.MainActivity;
import com.ixvodor.live.ui.activity.SignInDetailsActivity;
import com.ixvodor.live.ui.chatroom.ChatRoomService;
import com.ixvodor.live.ui.chatroom.Gift;
import com.ixvodor.live.ui.chatroom.NoticeInfo;
import com.ixvodor.live.ui.livechatroom.ChatRoomFullScreenFragment;
import com.ixvodor.live.ui.liveplayer.choice.LiveDialog;
import com.ixvodor.live.ui.liveplayer.choice.LiveNoticePopup;
import com.ixvodor.live.ui.liveplayer.goods.GoodsListDialog;
import com.ixvodor.live.ui.liveplayer.goods.GoodsRushPurchaseView;
import com.ixvodor.live.ui.liveplayer.goods.HeatActivityDialog;
import com.ixvodor.live.ui.liveplayer.goods.LiveMenuPopupWindow;
import com.ixvodor.live.ui.liveplayer.redenvelope.AnchorEnvelopeInfo;
import com.ixvodor.live.ui.liveplayer.redenvelope.LiveRedScrollAdapter;
import com.ixvodor.live.ui.liveplayer.redenvelope.RedEnvelopManager;
import com.ixvodor.live.ui.liveplayer.redenvelope.RedEnvelopeBannerView;
import com.ixvodor.live.ui.liveplayer.redenvelope.RedEnvelopeBean;
import com.ixvodor.live.ui.liveplayer.redenvelope.RedEnvelopeOpenView;
import com.ixvodor.live.ui.liveplayer.view.LiveHintSendGiftView;
import com.ixvodor.live.ui.liveplayer.view.LiveToolView;
import com.ixvodor.live.ui.myaccount.ExchangeCenterActivity;
import com.ixvodor.live.ui.widget.ProfilePicturePendantView;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.IntentStart;
import com.ixvodor.live.utils.LiveChatHelper;
import com.ixvodor.live.utils.MessageEvent;
import com.ixvodor.live.utils.SignOutUtil;
import com.ixvodor.live.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.Map;

/**
 * 普通直播间：上方播放区域（QingLiuView）播放拉流地址，主播信息、聊天室、工具栏、
 * 红包、秒杀商品和底部功能按钮。liveInputType 为 "2" 的房间改去全屏直播间。
 * 聊天室同全屏直播间：进房时带着房间参数绑定 ChatRoomService，由它连上聊天室 socket，退出时解绑。
 * 进入方式见 IntentStart.jumpLiveRoom / jumpLivePlayer，参数 vtype、title、pull_url、roomid、coverUrl
 */
public class LivePlayerActivity extends AppCompatActivity {

    /**
     * The view fields have package access because ButterKnife.inject in onCreate assigns them
     * directly. They are unusable before that call.
     */
    ImageView liveBg;
    LinearLayout headInfoLayout;
    ProfilePicturePendantView anchorPhoto;
    TextView name;
    ViewFlipper fansVf;
    TextView followBtn;
    ImageView followImage;
    RelativeLayout rlGuard;
    TextView fanGroupBtn;
    RecyclerView guardRv;
    TextView heatText;
    ImageView closeBtn;
    LinearLayout firstDepositCountdownLayout;
    TextView firstDepositTitleText;
    TextView firstDepositTimeText;
    LiveToolView liveToolView;
    FrameLayout container;//聊天室
    TextView liveSign;
    QingLiuView qlView;//播放区域
    RelativeLayout rl_pay_room;
    TextView tv_pay_room_time;
    TextView tv_pay_room_content;
    Button btn_pay_room_confirm;
    Button btn_pay_room_cancel;
    FrameLayout webViewFl;
    ImageView wbBarkBtn;
    FrameLayout webViewContent;
    RedEnvelopeOpenView redEnvelopeOpenView;
    RedEnvelopeBannerView redEnvelopeBannerView;
    ScrollNotificationView liveRedScrollView;
    GoodsRushPurchaseView goodsRushPurchaseView;
    ImageView shoppingCartBtn;
    TextView chatTextBtn;
    ImageView chatEmojiBtn;
    LinearLayout liveFunctionBtnLayout;
    ImageView sendGiftBtn;
    ImageView liveVoiceRoom;
    ImageView liveMoreMenuBtn;
    TextView assistantBtn;
    TextView diamondExchangeBtn;
    TextView heatActivityBtn;
    LinearLayout userInfoLayout;
    LinearLayout ll_chat_room_tz;
    TextView tv_chat_room_tz;
    LiveHintSendGiftView alpHintSendView;

    private final AnchorImpl mAnchorImpl = new AnchorImpl();
    private final ChatRoomImpl mChatRoomImpl = new ChatRoomImpl();
    /**
     * Null until the first successful room-info response. The follow branch returns while it is
     * null, and the cart passes an empty anchor name.
     */
    private AnchorRoomInfo anchorRoomInfo;
    /**
     * Built right after injection because it needs the already-bound webViewContent.
     */
    private LiveMoreMenu moreMenu;
    /**
     * These defaults apply when the launch intent carries no extras at all.
     */
    private int vType = 1;
    private String title = "";
    private String pullUrl;
    private String roomId;
    private String coverUrl;
    /**
     * At most one pay-room countdown exists. cancelTimer runs before a new one is created and when
     * the activity is destroyed.
     */
    private CountDownTimer payRoomTimer;
    /**
     * Records whether bindService succeeded, so unbindService is called only for a live binding.
     */
    private boolean isBind = false;
    /**
     * The connection ignores the binder. The binding serves to start ChatRoomService with the room
     * extras and keep it bound while this room is open.
     */
    private final ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_player);
        // Injection must follow setContentView and come before any view field is touched,
        // including webViewContent on the next line.
        ButterKnife.inject(this);
        moreMenu = new LiveMoreMenu(this, webViewContent);
        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        getIntentData();
        // putExtras copies every extra of the launch intent, such as roomid and vtype, onto the
        // service intent.
        isBind = bindService(new Intent(this, ChatRoomService.class).putExtras(getIntent()), conn, BIND_AUTO_CREATE);
        // replace drops any previous chat fragment, so only one receiver for the room's messages
        // is attached.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, new ChatRoomFullScreenFragment(roomId, vType)).commit();
        LiveRedScrollAdapter redScrollAdapter = new LiveRedScrollAdapter();
        // A red-envelope notice from another room opens that room with vType 1.
        redScrollAdapter.setOnItemClick(item -> IntentStart.jumpLivePlayer(this, 1, item.getVideoTitle(), item.getPullUrl(), item.getRoomId()));
        liveRedScrollView.setAdapter(redScrollAdapter);
        RedEnvelopManager.getInstance().startCountDown();
        loadingData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent has to come first. Otherwise getIntentData and putExtras(getIntent()) would
        // still read the old room's extras.
        setIntent(intent);
        getIntentData();
        if (isBind) {
            // The old room's binding is released before the new one is made, so the service is
            // never bound twice by this activity.
            unbindService(conn);
        }
        isBind = bindService(new Intent(this, ChatRoomService.class).putExtras(getIntent()), conn, BIND_AUTO_CREATE);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, new ChatRoomFullScreenFragment(roomId, vType)).commit();
        loadingData();
    }

    private void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Only vtype and title have defaults. pull_url, roomid and coverUrl stay null when
            // absent, which loadingData checks.
            vType = bundle.getInt("vtype", 1);
            title = bundle.getString("title", "");
            pullUrl = bundle.getString("pull_url");
            roomId = bundle.getString("roomid");
            coverUrl = bundle.getString("coverUrl");
        }
    }

    /**
     * 有拉流地址先播，主播信息、付费房间、红包、秒杀商品和送礼提示按房间 id 拉取
     */
    private void loadingData() {
        // With a pull URL in the intent, playback starts at once. Without one it waits for the
        // address in the room-info response.
        if (!TextUtils.isEmpty(pullUrl)) {
            qlView.play(pullUrl, title, coverUrl);
        }
        // Without a room id, only playback can start. No room data, game or red envelopes are
        // loaded.
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        getAnchoRoomInfo();
        moreMenu.initAnswerGame(roomId);
        iniGetRoomType();
        getRedEnvelopeList();
        goodsRushPurchaseView.getScareBuyingBanner(roomId);
        alpHintSendView.loadData(roomId);
    }

    public String getRoomId() {
        return roomId;
    }

    /** 横屏弹幕弹窗里的聊天开关 */
    public void setShowChat(boolean showChat) {
        // GONE also frees the chat area's space in the layout, not just its pixels.
        container.setVisibility(showChat ? View.VISIBLE : View.GONE);
    }

    private void getAnchoRoomInfo() {
        mAnchorImpl.getAnchoRoomInfo(roomId, new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String response) {
                NetJsonBean<AnchorRoom> netJsonBean = GsonTool.json2Bean(response, new TypeToken<NetJsonBean<AnchorRoom>>() {
                }.getType());
                // An unsuccessful result shows the server message and keeps whatever anchor info
                // is already displayed.
                if (!netJsonBean.isSuccess()) {
                    Toast.makeText(LivePlayerActivity.this, netJsonBean.getMsg(), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (netJsonBean.getData() == null || netJsonBean.getData().getAnchorRoomInfo() == null) {
                    return;
                }
                anchorRoomInfo = netJsonBean.getData().getAnchorRoomInfo();
                // The info is stored in LiveRoomManager before event 138 is posted, so subscribers
                // that read the manager see the new values.
                LiveRoomManager.getInstance().setAnchorRoomInfo(anchorRoomInfo);
                EventBus.getDefault().post(new MessageEvent(138));
                // Rooms of input type "2" move to the other room screen before any UI here is
                // filled in, and this activity finishes.
                if (TextUtils.equals(anchorRoomInfo.getLiveInputType(), "2")) {
                    IntentStart.jumpLiveRoom(LivePlayerActivity.this, "2", vType, title, pullUrl, roomId, coverUrl);
                    finish();
                    return;
                }
                // 没带拉流地址进来时用房间信息里的地址
                if (TextUtils.isEmpty(pullUrl) && !TextUtils.isEmpty(anchorRoomInfo.getLiveSourcePullAddress())) {
                    pullUrl = anchorRoomInfo.getLiveSourcePullAddress();
                    qlView.play(pullUrl, title, anchorRoomInfo.getLiveCoverImgUrl());
                }
                // Heat is hidden when it is empty or exactly "0". The same rule is applied to
                // event 81 below.
                if (!TextUtils.isEmpty(anchorRoomInfo.getHeat()) && !TextUtils.equals(anchorRoomInfo.getHeat(), "0")) {
                    heatText.setText(anchorRoomInfo.getHeat());
                    heatText.setVisibility(View.VISIBLE);
                } else {
                    heatText.setVisibility(View.GONE);
                }
                // The cart button is shown only when the icon flag equals 1.
                shoppingCartBtn.setVisibility(anchorRoomInfo.getShoppingCartIcon() == 1 ? View.VISIBLE : View.GONE);
                liveToolView.setData(vType, roomId, anchorRoomInfo.getCircleId(), anchorRoomInfo.getDataId(),
                        anchorRoomInfo.getSportsType(), getSupportFragmentManager());
                updateAttentionUi();
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(LivePlayerActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }));
    }

    private void updateAttentionUi() {
        anchorPhoto.updateUI(anchorRoomInfo.getAvatar(), anchorRoomInfo.getPendantPic(), 0);
        name.setText(anchorRoomInfo.getAnchorUserName());
        // The flipper's first child must be a TextView. It shows "粉丝" followed by the total, for
        // example "粉丝1200".
        TextView fans = (TextView) fansVf.getChildAt(0);
        fans.setText("粉丝" + anchorRoomInfo.getAttentionTotal());
        // 0 未关注显示关注按钮，其他显示已关注
        if (anchorRoomInfo.getAttentionMark() == 0) {
            followBtn.setVisibility(View.VISIBLE);
            followImage.setVisibility(View.GONE);
        } else {
            followBtn.setVisibility(View.GONE);
            followImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 关注 / 取消关注，成功后才改本地状态，关注数用返回值
     */
    private void careAnchor() {
        Map<String, Object> map = new HashMap<>();
        map.put("roomId", roomId);
        // The requested state is the opposite of the current one: mark 0 sends 1 (follow), any
        // other mark sends 0 (unfollow).
        map.put("subscriptionMark", anchorRoomInfo.getAttentionMark() == 0 ? 1 : 0);
        mAnchorImpl.careAnchor(map, new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String response) {
                NetJsonBean<AttentionTotal> netJsonBean = GsonTool.json2Bean(response, new TypeToken<NetJsonBean<AttentionTotal>>() {
                }.getType());
                if (netJsonBean.isSuccess()) {
                    // The local mark flips only after the server confirms. The total comes from
                    // the response, not from adding or subtracting 1.
                    anchorRoomInfo.setAttentionMark(anchorRoomInfo.getAttentionMark() == 0 ? 1 : 0);
                    anchorRoomInfo.setAttentionTotal(netJsonBean.getData().getAttentionTotal());
                    updateAttentionUi();
                } else {
                    Toast.makeText(LivePlayerActivity.this, netJsonBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(LivePlayerActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /** 付费房间：status 1 要付费，10 秒内不付费退出；status 4 要登录 */
    private void iniGetRoomType() {
        Map<String, Object> map = new HashMap<>();
        map.put("roomId", roomId);
        mAnchorImpl.getRoomType(map, new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String response) {
                GetRoomType bean = new Gson().fromJson(response, GetRoomType.class);
                if (bean == null || bean.getData() == null) {
                    return;
                }
                // Status 1 shows the payment panel and starts a 10 s countdown that ticks once per
                // second. Any other status except 4 leaves the room open.
                if (1 == bean.getData().getStatus()) {
                    rl_pay_room.setVisibility(View.VISIBLE);
                    tv_pay_room_content.setText(Html.fromHtml("该房间为付费房间,是否支付<font color=\"#FF0000\">" + bean.getData().getCoin() + "</font>钻石?"));
                    cancelTimer();
                    payRoomTimer = new CountDownTimer(10000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // The +1 turns a tick at about 9998 ms left into "10", then 9, and so
                            // on down to 1, instead of starting at 9 and ending at 0.
                            tv_pay_room_time.setText("关闭房间 " + (millisUntilFinished / 1000 + 1));
                        }

                        @Override
                        public void onFinish() {
                            // If payment does not succeed within the 10 s, the room closes.
                            finish();
                        }
                    }.start();
                } else if (4 == bean.getData().getStatus()) {
                    // Status 4 closes the room and opens login, so the user has to enter again
                    // after signing in.
                    finish();
                    IntentStart.starLogin(LivePlayerActivity.this);
                }
            }

            @Override
            public void onFault(String errorMsg) {
            }
        }));
    }

    private void coinForUser() {
        Map<String, Object> map = new HashMap<>();
        map.put("roomId", roomId);
        mAnchorImpl.deductionCoinForUser(map, new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String response) {
                GetRoomType bean = new Gson().fromJson(response, GetRoomType.class);
                if (bean == null) {
                    return;
                }
                // Only code "success" stops the countdown and hides the panel. Any other reply
                // leaves the timer running, so the room still closes when it reaches zero.
                if ("success".equals(bean.getCode())) {
                    cancelTimer();
                    rl_pay_room.setVisibility(View.GONE);
                    ToastUtils.show(LivePlayerActivity.this, "付费成功！");
                } else if (!TextUtils.isEmpty(bean.getMsg())) {
                    ToastUtils.show(LivePlayerActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(LivePlayerActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }));
    }

    private void cancelTimer() {
        // Cancelling and nulling lets this be called repeatedly, as payment success, a new
        // status-1 response and onDestroy all do.
        if (payRoomTimer != null) {
            payRoomTimer.cancel();
            payRoomTimer = null;
        }
    }

    /** 进房时拉取可抢的红包，交给红包管理类倒计时 */
    private void getRedEnvelopeList() {
        mAnchorImpl.getRedEnvelopeList(roomId, new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String response) {
                NetJsonBean<RedEnvelopeBean> bean = GsonTool.json2Bean(response, new TypeToken<NetJsonBean<RedEnvelopeBean>>() {
                }.getType());
                // Only a successful response with data reaches RedEnvelopManager. Its countdown
                // was already started in onCreate.
                if (bean.isSuccess() && bean.getData() != null) {
                    RedEnvelopManager.getInstance().setRedEnvelopeBean(bean.getData());
                }
            }

            @Override
            public void onFault(String errorMsg) {
            }
        }));
    }

    /** 公告 */
    private void getRoomNoticeInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("roomId", roomId);
        // The notice type is always "0" here.
        map.put("noticeType", "0");
        mChatRoomImpl.getRoomNoticeInfo(map, new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String response) {
                NoticeInfo noticeInfo = new Gson().fromJson(response, NoticeInfo.class);
                if (noticeInfo != null && noticeInfo.getData() != null && noticeInfo.getData().getAnchorRoomPost() != null) {
                    // The popup is anchored below the notice row that was tapped.
                    new LiveNoticePopup(LivePlayerActivity.this, noticeInfo.getData().getAnchorRoomPost()).showAsDropDown(ll_chat_room_tz);
                } else {
                    Toast toast = Toast.makeText(LivePlayerActivity.this, "暂无公告！", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }

            @Override
            public void onFault(String errorMsg) {
            }
        }));
    }

    /**
     * Returns false after starting login, so each caller just returns.
     */
    private boolean checkLogin() {
        if (!SignOutUtil.getIsLogin()) {
            IntentStart.starLogin(this);
            return false;
        }
        return true;
    }

    /**
     * Handles every clickable view of this screen, told apart by id. Several ids share a branch,
     * such as the avatar and the info row.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.anchorPhoto:
            case R.id.userInfoLayout:
                IntentStart.toHomepage(this, roomId);
                break;
            case R.id.followBtn:
            case R.id.followImage:
                // A user whose id equals the room id is in their own room and cannot follow it.
                if (TextUtils.equals(SignOutUtil.getUserId(), roomId)) {
                    ToastUtils.show(this, "自己不能关注自己");
                    return;
                }
                if (anchorRoomInfo == null) {
                    return;
                }
                // When already following, the user is asked first. The positive button, labelled
                // 取消, does nothing; only the negative 确定 button unfollows.
                if (anchorRoomInfo.getAttentionMark() == 1) {
                    new AlertDialog.Builder(this)
                            .setMessage("您确定取消关注主播'" + anchorRoomInfo.getAnchorUserName() + "'吗？")
                            .setPositiveButton("取消", null)
                            .setNegativeButton("确定", (dialog, which) -> careAnchor())
                            .create().show();
                } else {
                    careAnchor();
                }
                break;
            case R.id.rlGuard://直播间排行榜
                LiveDialog.newInstance(2, roomId).show(getSupportFragmentManager(), "LiveDialog2");
                break;
            case R.id.fanGroupBtn://加入粉丝团，价格取自本地配置，读不到不弹
                if (!checkLogin()) {
                    return;
                }
                try {
                    JoinFanGroupDialog joinFanGroupDialog = new JoinFanGroupDialog(this, roomId);
                    // A missing or non-numeric stored price makes parseInt throw. The catch then
                    // skips showing the dialog.
                    joinFanGroupDialog.setJoinPrice(Integer.parseInt(MySharedPreferences.getInstance().getString("join_fans_diamonds")));
                    joinFanGroupDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.heatText://全网热度排行榜
                // The event is posted sticky so MainActivity, which is started next, still
                // receives it after it registers.
                EventBus.getDefault().postSticky(new MessageEvent.JumpAppPositionEvent("4-2-6"));
                startActivity(new Intent(this, MainActivity.class));
                break;
            case R.id.closeBtn:
                finish();
                break;
            case R.id.liveSign://签到
                IntentStart.starLogin(this, SignInDetailsActivity.class);
                break;
            // Tapping the countdown text exits just as the cancel button does.
            case R.id.tv_pay_room_time:
            case R.id.btn_pay_room_cancel:
                finish();
                break;
            case R.id.btn_pay_room_confirm:
                coinForUser();
                break;
            case R.id.wbBarkBtn:
                // All guess web views are removed before the container is hidden, so none keeps
                // running behind it.
                webViewContent.removeAllViews();
                webViewFl.setVisibility(View.GONE);
                break;
            case R.id.redEnvelopeOpenView:
                redEnvelopeBannerView.showView();
                break;
            case R.id.shoppingCartBtn:
                GoodsListDialog.newInstance(roomId, anchorRoomInfo == null ? "" : anchorRoomInfo.getAnchorUserName())
                        .show(getSupportFragmentManager(), "goodsListDialog");
                break;
            case R.id.heatActivityBtn:
                HeatActivityDialog.newInstance().show(getSupportFragmentManager(), "heatActivityDialog");
                break;
            case R.id.chatTextBtn:
            case R.id.chatEmojiBtn:
                if (!checkLogin()) {
                    return;
                }
                // Both callbacks are empty, so this screen does nothing when the input dialog
                // closes or sends.
                new ChatRoomInputDialog(this, roomId, 0, new ChatRoomInputDialog.SendMsgDialogCallBack() {
                    @Override
                    public void dialogClose() {
                    }

                    @Override
                    public void sendMsg(String msg) {
                    }
                }).show();
                break;
            case R.id.sendGiftBtn:
                if (!checkLogin()) {
                    return;
                }
                RoomGiftDialog.showDialog(getSupportFragmentManager(), roomId);
                break;
            case R.id.liveMoreMenuBtn:
                LiveMenuPopupWindow liveMenuPopupWindow = new LiveMenuPopupWindow(this, roomId);
                // A new popup is built on each tap. The ball is forwarded with whatever
                // anchorRoomInfo is loaded at that moment, possibly null.
                liveMenuPopupWindow.setLiveMenuPopupWindowListener(ball -> moreMenu.moreMenuBtnClick(ball, roomId, anchorRoomInfo));
                // The popup sits 10 dp from the right and 13 dp from the bottom of the window.
                liveMenuPopupWindow.showAtLocation(liveMoreMenuBtn, Gravity.RIGHT | Gravity.BOTTOM, SizeUtils.dp2px(10), SizeUtils.dp2px(13));
                break;
            case R.id.assistantBtn:
                LiveChatHelper.showChat(this);
                break;
            case R.id.diamondExchangeBtn:
                if (checkLogin()) {
                    startActivity(new Intent(this, ExchangeCenterActivity.class));
                }
                break;
            case R.id.ll_chat_room_tz:
                getRoomNoticeInfo();
                break;
            case R.id.firstDepositCountdownLayout:
                firstDepositCountdownLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 83 / 68(false) 停播；136 其他直播间的红包滚动提示；81 刷新热度；97 刷新主播信息；54 送礼提示条送出礼物
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        int msgId = event.getMsgId();
        // Event 83 always stops the stream. Event 68 stops it only when the status string is
        // exactly "false".
        if (msgId == 83 || (msgId == 68 && "false".equals(event.getRoomLiveStatus()))) {
            qlView.onStop();
            goodsRushPurchaseView.setLiveStatus(false);
            alpHintSendView.setIsLive(false);
        } else if (msgId == 136 && event.getObjectData() instanceof AnchorEnvelopeInfo) {
            liveRedScrollView.addNotification(event.getObjectData());
        } else if (msgId == 81) {
            String heat = event.getRoomHeat();
            if (!TextUtils.isEmpty(heat) && !TextUtils.equals(heat, "0")) {
                heatText.setText(heat);
                heatText.setVisibility(View.VISIBLE);
            } else {
                heatText.setVisibility(View.GONE);
            }
        } else if (msgId == 97) {
            getAnchoRoomInfo();
        } else if (msgId == 54 && event.getGift() instanceof Gift) {
            sendGift((Gift) event.getGift());
        }
    }

    /** 同礼物面板 RoomGiftDialog：按本房间发 Live.sendGift，成功后发 MSG_GIFT_SENT 由聊天室通知 */
    private void sendGift(Gift gift) {
        Map<String, Object> map = new HashMap<>();
        map.put("roomId", roomId);
        // The gift id and count are taken from the Gift the event carried.
        map.put("giftId", gift.getGiftID());
        map.put("giftCount", gift.getGiftTotal());
        mChatRoomImpl.sendGift(map, new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String response) {
                NetJsonBean bean = GsonTool.json2Bean(response, NetJsonBean.class);
                if (bean != null && bean.isSuccess()) {
                    GiftListBean giftBean = new GiftListBean();
                    // Integer.parseInt requires a numeric gift id.
                    giftBean.setGiftId(Integer.parseInt(gift.getGiftID()));
                    giftBean.setGiftName(gift.getGiftName());
                    giftBean.setGiftImgUrl(gift.getGiftImg());
                    // The count goes in as text and the room id in dataStr, so whoever handles
                    // MSG_GIFT_SENT knows which room and how many.
                    MessageEvent sent = new MessageEvent(RoomGiftDialog.MSG_GIFT_SENT, giftBean);
                    sent.setContent(String.valueOf(gift.getGiftTotal()));
                    sent.setDataStr(roomId);
                    EventBus.getDefault().post(sent);
                } else if (bean != null) {
                    ToastUtils.show(LivePlayerActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(LivePlayerActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback follows visibility: it resumes in onResume and stops in onStop, not onPause, so
        // it keeps going while the room is only partly covered.
        qlView.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        qlView.onStop();
    }

    @Override
    protected void onDestroy() {
        // The player is released before the timer, managers, game, service binding and EventBus
        // registration, and all of these happen before super.onDestroy.
        qlView.onDestroy();
        cancelTimer();
        RedEnvelopManager.getInstance().release();
        LiveRoomManager.getInstance().release();
        moreMenu.exitGame();
        // The flag is reset after unbinding so no second unbind can run.
        if (isBind) {
            unbindService(conn);
            isBind = false;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
