/*
 * Turns a tapped more-menu ball into an action according to its rule type. Most types open a
 * dialog or another screen; three are handled here: opening the chat app by package, stacking a
 * guess web view inside webViewContent, and starting the answer game. The game handler is shared
 * state and has an order: initAnswerGame builds it per room, startAnswerGame uses it, and exitGame
 * tears it down and clears it. Guess answers and closes from the room's anchor are sent as JSON on
 * EventBus rather than directly.
 */
package com.ixvodor.live.ui.liveplayer;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.beltavo.voicebase.callback.OnGuessCallback;
import com.beltavo.voicebase.manage.GuessLkManager;
import com.beltavo.voicebase.manage.UrlManager;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.model.GuessInfoMessage;
import com.beltavo.voicebase.network.GsonAdapter;
import com.beltavo.voicebase.utils.LogUtils;
import com.ixvodor.live.dialog.ConfirmDialog;
import com.ixvodor.live.dialog.ProjectDialog;
import com.ixvodor.live.dialog.RealTimeScoreBottomDialog;
import com.ixvodor.live.dialog.TopicListDialog;
import com.ixvodor.live.modle.response.AnchorRoomInfo;
import com.ixvodor.live.modle.response.QuickEntryBall;
import com.ixvodor.live.ui.activity.login.LoginActivity;
import com.ixvodor.live.ui.liveplayer.choice.BigLuckDialog;
import com.ixvodor.live.ui.liveplayer.choice.LiveRoomGuessPwaDialog;
import com.ixvodor.live.ui.liveplayer.choice.ShoppingDialog;
import com.ixvodor.live.utils.CommonUtils;
import com.ixvodor.live.utils.Constants;
import com.ixvodor.live.utils.IntentStart;
import com.ixvodor.live.utils.MessageEvent;
import com.ixvodor.live.utils.SignOutUtil;
import com.ixvodor.live.utils.VipUrlStatus;
import com.lk.games.sdk.help.GamesBuilder;
import com.lk.games.sdk.interfaces.IGamesEventCallBackHandler;
import com.lk.games.sdk.interfaces.IGamesEventListener;

import org.greenrobot.eventbus.EventBus;

import java.util.Collections;
import java.util.List;

/**
 * The balls of a live room's more-menu (LiveMenuPopupWindow), the same in the full-screen and the
 * normal room, with the answer game and the guess web views that they open in webViewContent.
 */
class LiveMoreMenu {
    /**
     * openApp matches this as a substring of installed package names, and only this value enables
     * the browser fallback.
     */
    private static final String MOBILE_BROWSER_APP = "com.ixvodor.hichat88";

    private final FragmentActivity mContext;
    private final FrameLayout webViewContent;
    /**
     * Set by initAnswerGame and cleared by exitGame, so startAnswerGame works only between the
     * two.
     */
    private IGamesEventCallBackHandler iGamesEventCallBackHandler;

    /**
     * The activity is used both as the context and as the source of the support FragmentManager
     * that every dialog here is shown in.
     */
    LiveMoreMenu(FragmentActivity activity, FrameLayout webViewContent) {
        this.mContext = activity;
        this.webViewContent = webViewContent;
    }

    /**
     * Types not listed are ignored. Type 3 needs anchorRoomInfo to be loaded.
     */
    void moreMenuBtnClick(QuickEntryBall item, String roomId, AnchorRoomInfo anchorRoomInfo){
        // Each case is independent and ends in break. The login check in case 5 returns early
        // instead, so no game starts for a logged-out user.
        switch (item.getBallRuleType()) {
            case 1://多肉竞猜
                FragmentManager duoRoumanager = mContext.getSupportFragmentManager();
                LiveRoomGuessPwaDialog liveRoomGuessPwaDialog = LiveRoomGuessPwaDialog.newInstance(1, roomId);
                liveRoomGuessPwaDialog.show(duoRoumanager, liveRoomGuessPwaDialog.getClass().getName());
                break;
            case 6://vip卡
                VipUrlStatus vipUrlStatus = new VipUrlStatus();
                vipUrlStatus.getVipUrlStatus(mContext, true);
                break;
            case 12://打开聊天App
                openApp(MOBILE_BROWSER_APP);
                break;
            case 8://实时比分
                RealTimeScoreBottomDialog dialog = RealTimeScoreBottomDialog.newInstance(0);
                dialog.show(mContext.getSupportFragmentManager(), dialog.getClass().getName());
                break;
            case 5://答题游戏
                if(!SignOutUtil.getIsLogin()){
                    IntentStart.star(mContext, LoginActivity.class);
                    return;
                }
                startAnswerGame();
                break;
            case 2://话题榜
                TopicListDialog topicDialog= new TopicListDialog();
                topicDialog.show(mContext.getSupportFragmentManager(), "topicListDialog");
                break;
            case 3://项目导购
                ProjectDialog projectDialog = new ProjectDialog(mContext, anchorRoomInfo.getRoomId(), anchorRoomInfo.getTitle());
                projectDialog.showDialog();
                break;
            case 9://多人语音
                VoiceRoomManage.getInstance().LaunchVoiceRoomList(mContext);
                break;
            case 10://金币抽奖
                ShoppingDialog shoppingDialog = ShoppingDialog.newInstance(1);
                shoppingDialog.show(mContext.getSupportFragmentManager(), "shoppingDialog1");
                break;
            case 11://红点抽奖
                ShoppingDialog shoppingDialog2 = ShoppingDialog.newInstance(7);
                shoppingDialog2.show(mContext.getSupportFragmentManager(), "shoppingDialog2");
                break;
            case 7://双人/多人竞猜
                // Guess type is fixed at 1, and the room id is passed as the anchor id that
                // decides who counts as the host.
                openGuess(1,roomId);
                break;
            case 13://大乐透
                BigLuckDialog bigDialog = BigLuckDialog.newInstance(1, Constants.LUCK_DRAW_URL);
                bigDialog.show(mContext.getSupportFragmentManager(), bigDialog.getClass().getName());
                break;
        }
    }
    /**
     * Every launcher activity whose package name contains appName is started, in display-name
     * order. Only when none matches and appName is the chat app does it open the download page in
     * a browser.
     */
    private void openApp(String appName) {
        // The query returns every activity that can appear in the launcher, across all installed
        // packages.
        Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
        resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        PackageManager pm = mContext.getApplicationContext().getPackageManager();
        List<ResolveInfo> apps = pm.queryIntentActivities(resolveIntent, 0);
        // Sorting by display label fixes the order in which several matching apps would be
        // launched.
        Collections.sort(apps, new ResolveInfo.DisplayNameComparator(pm));
        boolean mark = false;
        for (ResolveInfo ri : apps) {
            String packageName = ri.activityInfo.packageName;
            String activityName = ri.activityInfo.name;
            // A package matches if its name contains appName anywhere, so each matching launcher
            // activity is started, not just the first.
            if (packageName.contains(appName)) {
                mark = true;
                ComponentName cn=new ComponentName(packageName,activityName);
                Intent intent =new Intent();
                intent.setComponent(cn);
                // FLAG_ACTIVITY_NEW_TASK starts the other app in its own task instead of on top of
                // the live room's task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        }
        if (!mark && MOBILE_BROWSER_APP.equals(appName)) {
            //浏览器跳转
            try {
                Uri uri = Uri.parse("https://download.app.example/");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                mContext.startActivity(intent);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Each call adds another full-size web view to webViewContent. Only when the current user is
     * anchorId are answers and closes broadcast, with the room id parsed from the user id.
     */
    private void openGuess(int type,String anchorId) {
        com.beltavo.voicebase.widget.HtmlWebView htmlWebView = new com.beltavo.voicebase.widget.HtmlWebView(mContext);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
        // The page URL is built from the login token, the guess type and the anchor id.
        htmlWebView.loadUrl(UrlManager.getGuessUrl(SignOutUtil.getToken(),type,anchorId));
        htmlWebView.setOnGuessCallback(new OnGuessCallback() {
            @Override
            public void onGuessAnswer(String answer) {
                LogUtils.e("=== answer"+answer);
                // Only the anchor's own client, whose user id equals anchorId, records and
                // broadcasts an answer. Other viewers' answers stay in the page.
                if (SignOutUtil.getUserId().equals(anchorId)) {
                    GuessLkManager.getInstance().setmAnswer(answer);
                    GuessInfoMessage msgModel = new GuessInfoMessage();
                    msgModel.setAnswer(answer);
                    // close 0 with compere 1 marks an answer message. The close path sends close 1
                    // with no answer. Integer.parseInt requires the user id to be numeric.
                    msgModel.setClose(0);
                    msgModel.setCompere(1);
                    msgModel.setRoomid(Integer.parseInt(SignOutUtil.getUserId()));
                    sendGuessMessage(msgModel);
                }
            }

            @Override
            public void onCloseGuess() {
                ConfirmDialog confirmDialog = new ConfirmDialog(mContext,"提示","你确定关闭你画我猜游戏？").setBtnConfirm("确定");
                confirmDialog.setOnClickListener(new ConfirmDialog.OnClickListener() {
                    @Override
                    public void onConfirm() {
                        if (SignOutUtil.getUserId().equals(anchorId)) {
                            GuessInfoMessage msgModel = new GuessInfoMessage();
                            msgModel.setClose(1);
                            msgModel.setCompere(1);
                            msgModel.setRoomid(Integer.parseInt(SignOutUtil.getUserId()));
                            sendGuessMessage(msgModel);
                        }
                        // Every user releases the guess manager on confirm, but only the anchor
                        // tells the room the game closed.
                        GuessLkManager.getInstance().release();
                        // Removal is posted to the UI thread and clears every child of
                        // webViewContent, not just this web view.
                        mContext.runOnUiThread(() -> webViewContent.removeAllViews());
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                confirmDialog.showDialog();
            }
        });
        // The web view is added only after its callbacks are set. Each call stacks another
        // full-size view, and the matching close clears them all.
        webViewContent.addView(htmlWebView,layoutParams);
    }
    /**
     * The message is serialized with GsonAdapter's Gson and posted on EventBus for another
     * subscriber to send.
     */
    private void sendGuessMessage(GuessInfoMessage msgModel) {
        // Other code picks up MessageEvent 128 and sends the JSON string stored in it.
        MessageEvent mea = new MessageEvent(128);
        mea.setYDIGsendMsg(GsonAdapter.getGson().toJson(msgModel));
        EventBus.getDefault().post(mea);
    }

    /**
     * 答题游戏
     */
    private void startAnswerGame() {
        // onGetUrl reports a status, a URL and a third value. The handling is posted to the UI
        // thread because it opens windows or screens.
        iGamesEventCallBackHandler.onGetUrl((i, s, i1) -> {
            mContext.runOnUiThread(() -> {
                Log.e("game onGetUrl", "i>" + i + "  s:" + s + "   i1>" + i1);
                // Status 4 shows the game window with the URL. Any other status hands the URL to
                // onJumpSettingAct.
                if (i != 4) {
                    iGamesEventCallBackHandler.onJumpSettingAct(s);
                } else {
                    iGamesEventCallBackHandler.onShowGamesWind(s);
                }
            });
        });
    }

    /**
     * 初始化游戏
     */
    void initAnswerGame(String roomId) {
        // The role is 0 when the current user's id equals the room id and 1 otherwise. Platform id
        // "2" and the build environment are fixed for every room.
        iGamesEventCallBackHandler = new GamesBuilder()
                .setRole(SignOutUtil.getUserId().equals(roomId) ? 0 : 1)
                .setAnchorid(roomId)
                .setPlatformid("2")
                .setBuildEnvironmental(CommonUtils.getBuildEnvironmental())
                .setToken(SignOutUtil.getToken())
                .setGamesEventListener(new IGamesEventListener() {
                    @Override
                    public void onSuccess(int i, String s) {
                        Log.e("game", "i>" + i + "  s:" + s);
                    }

                    @Override
                    public void onError(int i, String s) {
                        Log.e("game error", "i>" + i + "  s:" + s);
                    }
                })
                .create(mContext);
        // initGames runs before the result listener is attached, so that listener covers only
        // results reported after this point.
        iGamesEventCallBackHandler.initGames();
        // Unlike startAnswerGame, this callback shows the window without posting to the UI thread.
        iGamesEventCallBackHandler.onResultListener((i, s, i1) -> {
            Log.e("game onResultListener", "status>" + i + "  url:" + s);
            // A result with status 4 opens the game window; every other status is only logged.
            if (i == 4) {
                iGamesEventCallBackHandler.onShowGamesWind(s);
            }
        });
    }

    void exitGame() {
        // The null check and the reset make exitGame a no-op when called again or before
        // initAnswerGame.
        if (iGamesEventCallBackHandler != null) {
            iGamesEventCallBackHandler.exitGame();
            iGamesEventCallBackHandler = null;
        }
    }
}
