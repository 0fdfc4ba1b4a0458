/*
 * Plays a live room full screen, either in a native stream player or, when the pull URL is an
 * iframe or HTML page, in a web view, alongside a chat fragment, an anchor header, gift, share,
 * notice and menu controls and a paid-room gate. onCreate reads the intent extras, binds
 * ChatRoomService with them and calls loadingData, which fetches the anchor info, starts the
 * answer game and sets the play source; onResume refetches the anchor info and resumes the native
 * player. Server replies arrive through OnSuccess callbacks that fill anchorRoomInfo and the
 * header views, and EventBus messages handled on the main thread stop the stream, refresh heat or
 * anchor info, or hand the room to another screen. Back and close open the float-window dialog
 * instead of finishing directly. onDestroy cancels the paid-room countdown and the event
 * subscription, and finish releases the service binding.
 */
package com.ixvodor.live.ui.liveplayer;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.blankj.utilcode.util.SizeUtils;
import com.example.jasonutil.util.MySharedPreferences;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.ixvodor.live.R;
import com.ixvodor.live.base.MyApp;
import com.ixvodor.live.dialog.ChatRoomGiftInputDialog;
import com.ixvodor.live.dialog.ChatRoomInputDialog;
import com.ixvodor.live.dialog.DiamondShortageDialogUtil;
import com.ixvodor.live.dialog.JoinFanGroupDialog;
import com.ixvodor.live.dialog.OrangeServiceDialogUtil;
import com.ixvodor.live.dialog.RoomGiftDialog;
import com.ixvodor.live.dialog.ShareDialog;
import com.ixvodor.live.modle.GetRoomType;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.modle.response.AnchorRoom;
import com.ixvodor.live.modle.response.AnchorRoomInfo;
import com.ixvodor.live.modle.response.AttentionTotal;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.newtwork.ChatRoomImpl;
import com.ixvodor.live.ui.activity.MainActivity;
import com.ixvodor.live.ui.activity.login.LoginActivity;
import com.ixvodor.live.ui.chatroom.ChatRoomService;
import com.ixvodor.live.ui.chatroom.NoticeInfo;
import com.ixvodor.live.ui.livechatroom.ChatRoomFullScreenFragment;
import com.ixvodor.live.ui.liveplayer.choice.LiveDialog;
import com.ixvodor.live.ui.liveplayer.choice.LiveNoticePopup;
import com.ixvodor.live.ui.liveplayer.goods.LiveMenuPopupWindow;
import com.ixvodor.live.ui.liveplayer.view.LivePlayerView;
import com.ixvodor.live.ui.liveplayer.view.PlayParameter;
import com.ixvodor.live.ui.myaccount.ExchangeCenterActivity;
import com.ixvodor.live.ui.widget.web.HtmlWebView;
import com.ixvodor.live.utils.GlideUtil;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.IntentStart;
import com.ixvodor.live.utils.MessageEvent;
import com.ixvodor.live.utils.SignOutUtil;
import com.ixvodor.live.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FullScreenLiveActivity extends AppCompatActivity {

    LivePlayerView livePlayerView;
    ImageView closeImage;
    ImageView anchorPhoto;//用户头像
    TextView name;//用户姓名
    TextView fansCount;//用户关注数
    TextView followBtn;//关注按钮
    ImageView followImage;//已关注状态图片
    LinearLayout anchorLayout;
    TextView heatText;
    LinearLayout heatLayout;
    ImageView noticeBtn;
    ImageView shareBtn;
    TextView recommendBtn;
    TextView rankingBtn;
    FrameLayout container;//聊天室
    TextView barragelayout;//输入框
    FrameLayout webViewContent;//竞猜
    FrameLayout iframePlayerFl;//iframe 播放器容器
    RelativeLayout sendGiftBtn;//发送礼物按钮
    ImageView liveMoreMenuBtn;//更多菜单按钮
    EndLiveView endLiveView;//直播结束提示布局
    RelativeLayout rl_pay_room;//付费房间布局
    TextView tv_pay_room_time;//付费房间时间
    TextView tv_pay_room_content;//付费房间内容
    Button btn_pay_room_confirm;//付费房间确定
    Button btn_pay_room_cancel;//付费房间取消
    /**
     * One request helper serves the anchor info, follow toggle, room-type check and paid-room
     * deduction calls.
     */
    private AnchorImpl mAnchorImpl = new AnchorImpl();//接口获取
    /**
     * Public so other code can read or set it; onResume resets it to false together with the
     * app-wide gift and mic flags.
     */
    public boolean isLmMark = false;//标记是不是在抢麦状态
    /**
     * Latest anchor info from getAnchoRoomInfo; it stays null until the first successful reply,
     * which is why share, follow and the header update check for it or depend on it.
     */
    private AnchorRoomInfo anchorRoomInfo;
    /**
     * Room type from the "vtype" extra, default 1; it is passed to the chat fragment, the float
     * player and the relaunch, and a value of 4 keeps the gift button hidden.
     */
    private int vType = 1;
    private String title = "";
    private String roomId;//房间id
    private String coverUrl;//封面
    private ChatRoomImpl mChatRoomImpl = new ChatRoomImpl();
    /**
     * Holds the result of bindService, so finish unbinds only when a bind succeeded and at most
     * once.
     */
    private boolean isBind = false;
    public int getvType() {
        return vType;
    }
    public void setvType(int vType) {
        this.vType = vType;
    }
    private ChatRoomService myservice = null;
    /**
     * The service reference is only stored and logged here; onServiceDisconnected clears it when
     * the connection to the service is lost.
     */
    public ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.e("myservice", "onServiceDisconnected>>>>>>>>");
            myservice = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            Log.e("myservice", "onServiceConnected>>>>>>>>");
            myservice = ((ChatRoomService.MyBinder) binder).getService();
            Log.e("myservice", myservice + ">>>>>>>>");
        }
    };
    public String getRoomId() {
        return roomId;
    }
    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
    //协玩
    private LiveMoreMenu moreMenu;
    /**
     * Same object as this, kept as a Context for the network callbacks, toasts and dialogs, and
     * cast back to AppCompatActivity for the diamond dialog.
     */
    private Context mContext;

    private ChatRoomInputDialog mChatRoomInputDialog; // 聊天输入框
    private ChatRoomGiftInputDialog mChatRoomGiftInputDialog; // 聊天输入框  礼物
    /**
     * Shared instance fetched again in onResume and on back; it closes any floating window on
     * return and offers one when the user leaves.
     */
    private FloatPlayerManager floatPlayerManager;
    /**
     * Stream address from the "pull_url" extra; a null or empty value skips setPlaySource.
     */
    private String pullUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_live);
        ButterKnife.inject(this);
        // The status bar is black with light icons and the layout fits system windows, so the
        // header sits below the bar.
        ImmersionBar.with(this).fitsSystemWindows(true)
                .statusBarColor(R.color.black)
                .statusBarDarkFont(false).init();
        // The guard keeps the subscriber from being registered twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Asks other apps' music to pause before the stream starts.
        pauseMusic();
        mContext = this;
        // moreMenu has to exist before getIntentData, because getIntentData calls loadingData,
        // which calls moreMenu.initAnswerGame.
        moreMenu = new LiveMoreMenu(this, webViewContent);
        getIntentData();
        if (!TextUtils.isEmpty(coverUrl)) {
            livePlayerView.setCoverUri(coverUrl);
        }
        // Runs after getIntentData so the fragment is built with the room id and vType from the
        // extras; with no extras it gets a null room id and vType 1.
        addCharRoom();
        // The paid-room check needs a room id; without one the gate is never shown.
        if(!TextUtils.isEmpty(roomId)){
            iniGetRoomType(roomId);
        }

    }
    /**
     * 添加聊天室Fragment
     */
    private void addCharRoom() {
        // replace swaps out any fragment already in the container, so a repeated call does not
        // stack chat fragments.
        ChatRoomFullScreenFragment chatRoomFullScreenFragment = new ChatRoomFullScreenFragment(roomId,vType);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, chatRoomFullScreenFragment)
                .commit();
    }
    protected void getIntentData() {
        // Without extras nothing is loaded and the service is not bound, so the defaults stay in
        // place.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            vType = bundle.getInt("vtype", 1);
            title = bundle.getString("title", "");
            pullUrl = bundle.getString("pull_url");
            roomId = bundle.getString("roomid");
            coverUrl = bundle.getString("coverUrl");
            loadingData();

            // The service receives the same extras as this activity, so it works with the same
            // room id and type.
            Intent intent = new Intent(this, ChatRoomService.class);
            intent.putExtras(bundle);
            // BIND_AUTO_CREATE creates the service if it is not running; onNewIntent runs this
            // again with the new extras.
            isBind = this.bindService(intent, conn, Context.BIND_AUTO_CREATE);
        }
    }
    //切换直播间
    public void switchLiveRoom(int vType, String title, String pullUrl, String roomId){
        // Updates the four values loadingData reads and hides any end-of-live view before
        // reloading; coverUrl, the chat fragment and the paid-room state are left as they were.
        this.vType = vType;
        this.title = title;
        this.pullUrl = pullUrl;
        this.roomId = roomId;
        if(endLiveView != null){
            endLiveView.setVisibility(View.GONE);
        }
        loadingData();
    }
    /**
     * Fetches anchor info and restarts the answer game for the current room, then sets the stream
     * only when a pull URL exists, so a room without one keeps whatever source was already set.
     */
    protected void loadingData() {
        getAnchoRoomInfo();
        moreMenu.initAnswerGame(roomId);
        if (!TextUtils.isEmpty(pullUrl)) {
            setPlaySource();
        }
    }

    private void setPlaySource() {
        // The play type and URL are kept in static fields of PlayParameter, shared with any other
        // reader of them; a null pullUrl becomes "".
        PlayParameter.PLAY_PARAM_TYPE = "localSource";
        PlayParameter.PLAY_PARAM_URL = pullUrl == null ? "" : pullUrl;

        String playUrl = PlayParameter.PLAY_PARAM_URL;
        if (isIframeUrl(playUrl)) {
            showIframePlayer(playUrl.replaceFirst("(?i)^iframe:", ""));
            return;
        }
        // A native source first tears down any web player left from an earlier iframe source and
        // makes the native view visible again.
        hideIframePlayer();

        if ("localSource".equals(PlayParameter.PLAY_PARAM_TYPE)) {
            UrlSource urlSource = new UrlSource();
            urlSource.setUri(playUrl);
            urlSource.setTitle(title == null ? "" : title);
            boolean isArtpStream = playUrl.startsWith("artp");
            int maxDelayTime = isArtpStream ? 100 : 1500;
            if (livePlayerView != null) {
                PlayerConfig config = livePlayerView.getPlayerConfig();
                config.mMaxDelayTime = maxDelayTime;
                // SEI parsing is switched on, and the frame is cleared on stop so a stopped or
                // switched stream does not leave its last picture on screen.
                config.mEnableSEI = true;
                config.mClearFrameWhenStop = true;
                String referer = extractRefererParam(playUrl);
                config.mReferrer = referer == null ? "" : referer;
                livePlayerView.setPlayerConfig(config);
                // Circle play is enabled and the source is set last, after the config it should
                // use has been applied.
                livePlayerView.setCirclePlay(true);
                livePlayerView.setLocalSource(urlSource);
            }
        }
    }

    private boolean isIframeUrl(String url) {
        // Null or empty input is never treated as a web source.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (url.toLowerCase().startsWith("iframe:")) {
            return true;
        }
        String pathPart = url.split("\\?")[0];
        return pathPart.matches("(?i).*\\.html?$");
    }

    private void showIframePlayer(String url) {
        // The native player is paused and stopped before it is hidden; INVISIBLE keeps its layout
        // space so the surrounding views do not move.
        if (livePlayerView != null) {
            livePlayerView.pause();
            livePlayerView.onStop();
            livePlayerView.setVisibility(View.INVISIBLE);
        }
        // Clearing first keeps at most one web view in the container, which hideIframePlayer and
        // onDestroy rely on when they read child 0.
        iframePlayerFl.removeAllViews();
        iframePlayerFl.setVisibility(View.VISIBLE);
        HtmlWebView htmlWebView = new HtmlWebView(this);
        iframePlayerFl.addView(htmlWebView);
        // The input-resize workaround stays off for this view, and media may start without a user
        // tap so the page's stream can play on its own.
        htmlWebView.isAndroidBug5497Workaround(false);
        if (htmlWebView.mWebView != null) {
            htmlWebView.mWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        htmlWebView.setHtml5Url(url);
    }

    private void hideIframePlayer() {
        // Only a visible container with children is cleared, but the container is set GONE and the
        // native view shown again in every case.
        if (iframePlayerFl.getVisibility() == View.VISIBLE && iframePlayerFl.getChildCount() > 0) {
            View child = iframePlayerFl.getChildAt(0);
            if (child instanceof HtmlWebView) {
                ((HtmlWebView) child).destroyDrawingCache();
            }
            iframePlayerFl.removeAllViews();
        }
        iframePlayerFl.setVisibility(View.GONE);
        if (livePlayerView != null) {
            livePlayerView.setVisibility(View.VISIBLE);
        }
    }

    private String extractRefererParam(String url) {
        // A parse failure or a missing or empty parameter yields null, which the caller turns into
        // "".
        try {
            Uri uri = Uri.parse(url);
            String referer = uri.getQueryParameter("_referer");
            if (!TextUtils.isEmpty(referer)) {
                return referer;
            }
        } catch (Exception ex) {
        }
        return null;
    }

    /**
     * 直播间下线广播处理
     */
    private void downLive() {
        // Shows the end-of-live view with recommendations for the room and the cover as its
        // background; the callers stop the player before this.
        if (endLiveView != null) {
            endLiveView.setVisibility(View.VISIBLE);
            endLiveView.getRecommendVideoList(roomId);
            endLiveView.setEndLiveBg(coverUrl);
        }
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntentData read the new extras instead of the original launch intent;
        // work done only in onCreate, such as adding the chat fragment and the room-type check, is
        // not repeated.
        setIntent(intent);
        getIntentData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        floatPlayerManager = FloatPlayerManager.getIntance();
        // Returning here closes any floating player window opened when the user left.
        floatPlayerManager.closeFloatView();
        // Refetched on every resume so the follow state and heat stay current after other screens
        // change them.
        getAnchoRoomInfo();//每次进入都拉取主播相关信息
        isLmMark = false;
        MyApp.getInstance().isRoomGift = false;
        MyApp.getInstance().isRoomLm = false;
        // The native player resumes only when no web player is showing, so a web source keeps the
        // native player stopped.
        if (livePlayerView != null && (iframePlayerFl == null || iframePlayerFl.getVisibility() != View.VISIBLE)) {
            livePlayerView.setAutoPlay(true);
            livePlayerView.onResume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (livePlayerView != null) {
            // Autoplay is turned off before stopping so the player does not restart while the
            // activity is hidden; onResume turns it back on.
            livePlayerView.setAutoPlay(false);
            livePlayerView.onStop();
        }

    }

    @Override
    protected void onDestroy() {
        // The web player and the native player are released before super.onDestroy, and
        // livePlayerView is nulled so the null checks in later callbacks skip it.
        if (iframePlayerFl != null && iframePlayerFl.getChildCount() > 0) {
            View child = iframePlayerFl.getChildAt(0);
            if (child instanceof HtmlWebView) {
                ((HtmlWebView) child).destroyDrawingCache();
            }
            iframePlayerFl.removeAllViews();
        }
        if (livePlayerView != null) {
            livePlayerView.pause();
            livePlayerView.onDestroy();
            livePlayerView = null;
        }
        super.onDestroy();
        // Unregistering stops further events from reaching a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // Cancels the paid-room countdown so its onFinish cannot call finish after destruction.
        cancelTimer();

        // Ends the answer game that loadingData started through moreMenu.
        moreMenu.exitGame();

    }

    @Override
    public void finish() {
        super.finish();
        // Unbinding happens here rather than in onDestroy, and isBind is cleared so that the
        // timer, the buttons or a hand-off calling finish again do not unbind twice, which would
        // throw.
        if (conn != null) {
            if (isBind) {
                this.unbindService(conn);
                isBind = false;
            }
        }
    }
    /**
     * 切换直播间类型
     *
     * @param inputType
     */
    private void changeLiveInputType(String inputType) {
        // A null, empty or "2" input keeps this screen; any other value relaunches the same room
        // through IntentStart.jumpLivePlayer and closes this one.
        if (!TextUtils.isEmpty(inputType)&&!TextUtils.equals(inputType,"2")) {
            IntentStart.jumpLivePlayer(mContext, vType, title, pullUrl, roomId);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the screen directly; it goes through the same
        // float-window path as the close button.
        floatPlayerView();
    }

    private void floatPlayerView(){
        floatPlayerManager = FloatPlayerManager.getIntance();
        // The manager gets "2" with vType, URL, room id, title, anchor info and cover so it can
        // restore this room later; anchorRoomInfo may still be null here.
        floatPlayerManager.FloatPlayerManagerData(this, "2", vType, pullUrl, roomId, title,anchorRoomInfo,coverUrl);
        floatPlayerManager.showFloatWindowDialog();
    }

    /**
     * 获取主播详情
     */
    private void getAnchoRoomInfo() {
        // No request is made without a room id.
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        mAnchorImpl.getAnchoRoomInfo(roomId, new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String response) {
                NetJsonBean netJsonBean = (NetJsonBean) GsonTool.json2Bean(response, new TypeToken<NetJsonBean<AnchorRoom>>() {
                }.getType());
                // A failed result shows the server message; a success with no data or no room info
                // leaves the header unchanged.
                if (netJsonBean.isSuccess()) {
                    if (netJsonBean.getData() != null) {
                        anchorRoomInfo = ((AnchorRoom) netJsonBean.getData()).getAnchorRoomInfo();
                        if (anchorRoomInfo != null) {
                            String liveInputType = anchorRoomInfo.getLiveInputType();
                            // The input-type check runs first; if it relaunches and finishes, the
                            // header below is still updated on this closing instance.
                            changeLiveInputType(liveInputType);
                            heatLayout.setVisibility(View.VISIBLE);
                            // Heat text is shown only when it is present and not "0"; "0" or empty
                            // hides the text while heatLayout itself stays visible.
                            if (!TextUtils.isEmpty(anchorRoomInfo.getHeat()) && !TextUtils.equals(anchorRoomInfo.getHeat(), "0")) {
                                heatText.setText(anchorRoomInfo.getHeat());
                                heatText.setVisibility(View.VISIBLE);
                            } else {
                                heatText.setVisibility(View.GONE);
                            }
                            updateAttentionUi();
                        }
                    }
                } else {
                    Toast.makeText(mContext, netJsonBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * Requires anchorRoomInfo to be non-null; an attention mark of 0 shows the follow button and
     * any other value shows the followed image.
     */
    private void updateAttentionUi() {
        GlideUtil.showNetCircleImg(mContext, anchorRoomInfo.getAvatar(), anchorPhoto);
        name.setText(anchorRoomInfo.getAnchorUserName());
        fansCount.setText("粉丝" + anchorRoomInfo.getAttentionTotal());
        if (anchorRoomInfo.getAttentionMark() == 0) {
            followBtn.setVisibility(View.VISIBLE);
            followImage.setVisibility(View.GONE);
        } else {
            followBtn.setVisibility(View.GONE);
            followImage.setVisibility(View.VISIBLE);
        }
    }

    private void careAnchor() {
        Map<String, Object> map = new HashMap<>();
        map.put("roomId", roomId);
        // The request sends the opposite of the current mark: 0 sends 1 and 1 sends 0.
        // anchorRoomInfo must be non-null, and the only caller checks that.
        map.put("subscriptionMark", anchorRoomInfo.getAttentionMark() == 0 ? 1 : 0);
        mAnchorImpl.careAnchor(map, new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String response) {
                NetJsonBean netJsonBean = (NetJsonBean) GsonTool.json2Bean(response, new TypeToken<NetJsonBean<AttentionTotal
                        >>() {
                }.getType());
                if (netJsonBean.isSuccess()) {
                    // The mark is flipped locally only after success, and the total is taken from
                    // the reply, so a failure leaves the header as it was.
                    anchorRoomInfo.setAttentionMark(anchorRoomInfo.getAttentionMark() == 0 ? 1 : 0);
                    anchorRoomInfo.setAttentionTotal(((AttentionTotal) netJsonBean.getData()).getAttentionTotal());
                    updateAttentionUi();
                } else {
                    Toast.makeText(mContext, netJsonBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * Entry point for every debounced click wired by the injector; ids without a case do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.anchorPhoto:
                IntentStart.toHomepage(mContext, roomId);
                break;
            case R.id.followBtn:
                // When the signed-in user id equals roomId, the follow is refused before any
                // request is made.
                if (TextUtils.equals(SignOutUtil.getUserId(), roomId)) {
                    ToastUtils.show(mContext, "自己不能关注自己");
                    return;
                }
                if (anchorRoomInfo != null) {
                    if (anchorRoomInfo.getAttentionMark() == 1) {
                        // Unfollowing needs confirmation, following does not; in this dialog the
                        // positive button only dismisses, while the negative button runs
                        // careAnchor.
                        new AlertDialog.Builder(FullScreenLiveActivity.this)
                                .setMessage("您确定取消关注主播'" + anchorRoomInfo.getAnchorUserName() + "'吗？")
                                .setPositiveButton("取消", null)
                                .setNegativeButton("确定", (dialog, which) -> {
                                    careAnchor();
                                    dialog.dismiss();
                                })
                                .create().show();
                    } else {
                        careAnchor();
                    }
                }
                break;
            case R.id.closeImage:
                floatPlayerView();
                break;
            case R.id.barragelayout:
                // Chat input and gifts send a signed-out user to login instead.
                if(!SignOutUtil.getIsLogin()){
                    IntentStart.star(FullScreenLiveActivity.this, LoginActivity.class);
                    return;
                }
                // The dialog callbacks are empty, so the activity takes no action when the dialog
                // closes or sends.
                mChatRoomInputDialog = new ChatRoomInputDialog(FullScreenLiveActivity.this, roomId,0, new ChatRoomInputDialog.SendMsgDialogCallBack() {
                    @Override
                    public void dialogClose() {
                    }

                    @Override
                    public void sendMsg(String msg) {

                    }
                });
                mChatRoomInputDialog.show();
                break;
            case R.id.recommendBtn://推荐
                LiveDialog liveDialog1 = LiveDialog.newInstance(1, roomId);
                liveDialog1.show(getSupportFragmentManager(), "LiveDialog1");
                break;
            case R.id.rankingBtn://直播间排行榜
                LiveDialog liveDialog2 = LiveDialog.newInstance(2, roomId);
                liveDialog2.show(getSupportFragmentManager(), "LiveDialog2");
                break;
            case R.id.sendGiftBtn://礼物
                if(!SignOutUtil.getIsLogin()){
                    IntentStart.star(mContext, LoginActivity.class);
                    return;
                }
                new RoomGiftDialog(roomId);
                // The static showDialog call is what displays the gift dialog for the room.
                RoomGiftDialog.showDialog(getSupportFragmentManager(),roomId);
                break;
            case R.id.shareBtn://分享
                share();
                break;
            case R.id.heatLayout://全网热度排行榜
                // The sticky event is kept by EventBus until a subscriber registers, so
                // MainActivity receives the jump target even though it starts after the post.
                EventBus.getDefault().postSticky(new MessageEvent.JumpAppPositionEvent("4-2-6"));
                Intent mi = new Intent(mContext, MainActivity.class);
                startActivity(mi);
                break;
            case R.id.noticeBtn://直播间公告
                getRoomNoticeInfo(roomId,"0");
                break;
            case R.id.liveMoreMenuBtn:
                LiveMenuPopupWindow liveMenuPopupWindow = new LiveMenuPopupWindow(mContext, roomId);
                // The chosen item is forwarded to moreMenu with the current anchor info, which may
                // be null before the first reply.
                liveMenuPopupWindow.setLiveMenuPopupWindowListener(ball -> moreMenu.moreMenuBtnClick(ball, roomId, anchorRoomInfo));
                // Anchored at the bottom-right of the window, with offsets of 10 dp and 13 dp
                // converted to pixels.
                liveMenuPopupWindow.showAtLocation(liveMoreMenuBtn, Gravity.RIGHT | Gravity.BOTTOM, SizeUtils.dp2px(10), SizeUtils.dp2px(13));
                break;
            case R.id.tv_pay_room_time:
                // Tapping the countdown, like the cancel button, leaves the paid room.
                finish();
                break;
            case R.id.btn_pay_room_confirm:
                coinForUser(roomId);
                break;
            case R.id.btn_pay_room_cancel:
                finish();
                break;
        }
    }

    /**
     * 分享
     */
    private void share() {
        // Nothing is shared until anchor info has loaded; the chosen channel index i is passed to
        // goShare with the room's page URL, title, text and cover.
        if(anchorRoomInfo==null){
            return;
        }
        ShareDialog shareDialog = new ShareDialog(FullScreenLiveActivity.this, new ArrayList<>(),false);
        shareDialog.initData().showAtLocation().setListOnClick(new ShareDialog.ListOnClick() {
            @Override
            public void onClickItem(int i) {
                shareDialog.goShare(FullScreenLiveActivity.this, anchorRoomInfo.getLiveH5PageUrl(), anchorRoomInfo.getTitle(), anchorRoomInfo.getShareContent(), anchorRoomInfo.getLiveCoverImgUrl(), i);
            }
        });
    }
    public void setSendGiftBtn(boolean send) {
        // INVISIBLE rather than GONE keeps the button's space, and with vType 4 the button stays
        // hidden even when send is true.
        if (send) {
            if(vType==4){
                sendGiftBtn.setVisibility(View.INVISIBLE);
                return;
            }
            sendGiftBtn.setVisibility(View.VISIBLE);
        } else {
            sendGiftBtn.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 判断房间类型
     * @param roomId
     */
    private void iniGetRoomType(String roomId){
        Map<String, Object> map = new HashMap<>();
        map.put("roomId", roomId);
        mAnchorImpl.getRoomType(map, new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String response) {
                GetRoomType netJsonBean = new Gson().fromJson(response,GetRoomType.class);
                // A null reply or null data leaves the room open.
                if(netJsonBean==null||netJsonBean.getData()==null){return;}
                // Status 1 shows the payment panel, status 4 finishes and opens login, and other
                // statuses change nothing.
                if(1==netJsonBean.getData().getStatus()){
                    rl_pay_room.setVisibility(View.VISIBLE);
                    // A clickable panel consumes touches, so the views beneath it cannot be used
                    // while it is shown.
                    rl_pay_room.setClickable(true);
                    // The coin amount is set in red through HTML, so a cost of 50 appears as a red
                    // 50 inside the prompt.
                    Spanned html = Html.fromHtml("该房间为付费房间,是否支付<font color=\"#FF0000\">"+netJsonBean.getData().getCoin()+"</font>钻石?");
                    tv_pay_room_content.setText(html);
                    // The countdown starts only while the timer still exists; once cancelTimer has
                    // nulled it, the panel shows without a countdown.
                    if (payRoomtimer != null) {
                        payRoomtimer.start();
                    }
                }else if(4==netJsonBean.getData().getStatus()){
                    finish();
                    IntentStart.starLogin(mContext);
                }
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }));


    }

    /**
     * 付费房间支付
     * @param roomId
     */
    private void coinForUser(String roomId){

        Map<String, Object> map = new HashMap<>();
        map.put("roomId", roomId);
        mAnchorImpl.deductionCoinForUser(map, new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String response) {
                GetRoomType netJsonBean = new Gson().fromJson(response,GetRoomType.class);
                // A null reply or an empty code is ignored without any message, leaving the panel
                // and the countdown running.
                if(netJsonBean==null){return;}
                if (TextUtils.isEmpty(netJsonBean.getCode())) {
                    return;
                }
                // Only the code "success" unlocks the room, by stopping the countdown and hiding
                // the panel; the fixed success toast appears only when the server sent some
                // message, and any other code shows the server's message instead.
                if("success".equals(netJsonBean.getCode())){
                    cancelTimer();
                    rl_pay_room.setVisibility(View.GONE);
                    if(!TextUtils.isEmpty(netJsonBean.getMsg())) {
                        ToastUtils.show(mContext, "付费成功！");
                    }
                }else{
                    if(!TextUtils.isEmpty(netJsonBean.getMsg())) {
                        ToastUtils.show(mContext, netJsonBean.getMsg());
                    }
                }
            }
            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * 关闭界面倒计时方法
     */
    private CountDownTimer payRoomtimer = new CountDownTimer(10000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Ten seconds in one-second ticks; the text adds 1 to the whole seconds left, so about
            // 9,998 ms shows 10 and about 998 ms shows 1.
            tv_pay_room_time.setText("关闭房间 " + (millisUntilFinished/1000+1));
        }

        @Override
        public void onFinish() {
            // Closes the activity when the user has neither paid nor left before the countdown
            // ends.
            finish();
        }
    };

    /**
     * 销毁
     */
    private void cancelTimer() {
        // Nulling the field after cancel lets callers test for it, and it means the countdown
        // cannot be started again for this activity.
        if (payRoomtimer != null) {
            payRoomtimer.cancel();
            payRoomtimer = null;
        }
    }

    /**
     * 获取公告
     *
     * @param roomId 直播间ID
     */
    private void getRoomNoticeInfo(String roomId, String noticeType) {

        // The notice button passes noticeType "0".
        Map<String, Object> map = new HashMap<>();
        map.put("roomId", roomId);
        map.put("noticeType", noticeType);
        // The helper is created here if the field is null.
        if (mChatRoomImpl == null) {
            mChatRoomImpl = new ChatRoomImpl();
        }
        mChatRoomImpl.getRoomNoticeInfo(map, new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    Log.e("getRoomNoticeInfo", "--onSuccess--" + response);
                    NoticeInfo noticesInfo = new Gson().fromJson(response, NoticeInfo.class);
                    // A popup under the notice button appears only when the reply holds a room
                    // post; otherwise a centred toast reports no notice, and a parse failure shows
                    // the error toast.
                    if(noticesInfo != null && noticesInfo.getData() != null && noticesInfo.getData().getAnchorRoomPost() != null){
                        LiveNoticePopup liveNoticePopup = new LiveNoticePopup(mContext, noticesInfo.getData().getAnchorRoomPost());
                        liveNoticePopup.showAsDropDown(noticeBtn);
                    }else{
                        Toast mToast = Toast.makeText(mContext, "暂无公告！", Toast.LENGTH_SHORT);
                        mToast.setGravity(Gravity.CENTER, 0, 0);
                        mToast.show();
                    }
                }catch (Exception e){
                    Toast mToast = Toast.makeText(mContext, "公告获取错误！", Toast.LENGTH_SHORT);
                    mToast.setGravity(Gravity.CENTER, 0, 0);
                    mToast.show();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                Toast mToast = Toast.makeText(mContext, "公告获取错误！", Toast.LENGTH_SHORT);
                mToast.setGravity(Gravity.CENTER, 0, 0);
                mToast.show();
                Log.e("getAnchorLiveInfo", "--onSuccess--" + errorMsg);
            }
        }));
    }

    /**
     * Handled on the main thread, so every branch can update views directly; each branch matches
     * one message id, and unknown ids are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        int msgId = event.getMsgId();
      // This branch and the 68 branch with status "false" both stop the native player and then
      // show the end-of-live view.
      if (msgId == 83) {//直播间停播
            if (livePlayerView != null) {
                livePlayerView.pause();
                livePlayerView.onStop();
            }
            downLive();
        }else if(msgId == 95){//加入粉丝团通知
          try {
              JoinFanGroupDialog dialog = new JoinFanGroupDialog(this,roomId);
              // The price is parsed from a stored preference; a missing or non-numeric value
              // throws, is caught and no dialog is shown.
              dialog.setJoinPrice(Integer.parseInt(MySharedPreferences.getInstance().getString("join_fans_diamonds")));
              dialog.show();
          }catch (Exception e){
              e.printStackTrace();
          }
      }else if(msgId == 99) {//钻石不足
            try {
                // mContext is this activity, so the cast holds; the dialog's action opens the
                // exchange center.
                DiamondShortageDialogUtil.normalDialog((AppCompatActivity) mContext, () -> {
                    goExchangeCenter();
                });
            }catch (Exception e){
                e.printStackTrace();
            }
        }else if(msgId == 164) {//弹出橙子专属号弹框
          OrangeServiceDialogUtil.show(mContext,event.getContent());
      }else if (msgId == 68) {
            String liveStatus = event.getRoomLiveStatus();
            if(liveStatus != null && "false".equals(liveStatus)){//直播间下线
                if (livePlayerView != null) {
                    livePlayerView.pause();
                    livePlayerView.onStop();
                }
                downLive();
            }
        }else if(msgId == 85){//直播间切换
            String inputTypeApp = event.getInputTypeApp();
            // The hand-off rule of changeLiveInputType applies here, with any exception caught.
            try{changeLiveInputType(inputTypeApp);} catch (Exception e){e.printStackTrace();}
        }else if(msgId == 81){//刷新热度
            String styleHeat = event.getRoomHeat();
            // Same heat rule as in the anchor info reply: empty or "0" hides the text.
            if (!TextUtils.isEmpty(styleHeat) && !TextUtils.equals(styleHeat, "0")) {
                heatText.setText(styleHeat);
                heatText.setVisibility(View.VISIBLE);
            } else {
                heatText.setVisibility(View.GONE);
            }
        }else if(msgId == 6){//重新初始化游戏
            // Restarts the answer game for the current room, the same call loadingData makes.
            moreMenu.initAnswerGame(roomId);
        }else if(msgId == 97){//刷新主播信息
            getAnchoRoomInfo();
        }
    }
    //暂停音乐
    private void pauseMusic(){
        // Transient focus with a null listener makes other players pause, and this activity gets
        // no callback when focus changes; a missing audio service or any other failure is caught.
        try {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            //判断当前是否有音乐在播放
            if (audioManager.isMusicActive()) {
                //请求临时音频焦点，让正在播放音乐的应用暂停
                audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    private void goExchangeCenter(){
        IntentStart.star(this,ExchangeCenterActivity.class);
    }
}
