/*
 * Starts app screens: plain Activity launches with optional extras, login-gated launches, H5
 * pages, live rooms, circle and post details, and server-driven jumps described by an
 * EventInfoBean. Most paths go through the private start(), which adds FLAG_ACTIVITY_NEW_TASK when
 * the Context is not an Activity. jumpEvent dispatches on the event type to the other helpers, to
 * MallUtils for the mall, or to a sticky EventBus event for positions it does not open itself.
 * Login state is read from SignOutUtil.
 */
package com.ixvodor.live.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixvodor.live.modle.EventInfoBean;
import com.ixvodor.live.ui.activity.CircleDetailActivity;
import com.ixvodor.live.ui.activity.HtmlActivity;
import com.ixvodor.live.ui.activity.login.LoginActivity;
import com.ixvodor.live.ui.circle.ImageDetailsActivity;
import com.ixvodor.live.ui.circle.PostDetailsActivity;
import com.ixvodor.live.ui.guessing.GuessingHallActivity;
import com.ixvodor.live.ui.liveplayer.CallCenterActivity;
import com.ixvodor.live.ui.liveplayer.FullScreenLiveActivity;
import com.ixvodor.live.ui.liveplayer.LivePlayerActivity;
import com.ixvodor.live.ui.pushorder.NewPushOrderDetailsActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 页面跳转
 */
public class IntentStart {

    public static final String LOGIN = LoginActivity.class.getName();

    /**
     * Starting an Activity from a non-Activity Context such as the Application without
     * FLAG_ACTIVITY_NEW_TASK throws AndroidRuntimeException, hence the flag.
     */
    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void star(Context context, Class<?> cls) {
        star(context, cls, null);
    }

    public static void star(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        // A null bundle adds no extras.
        if (bundle != null) intent.putExtras(bundle);
        start(context, intent);
    }

    /** 无转场动画 */
    public static void starNoAnimtor(Activity activity, Class<?> cls) {
        // overridePendingTransition must follow startActivity; 0, 0 turns off both the enter and
        // the exit animation.
        activity.startActivity(new Intent(activity, cls));
        activity.overridePendingTransition(0, 0);
    }

    /** 未登录时打开登录页并返回 true，已登录返回 false */
    public static boolean starLogin(Context context) {
        // When already logged in nothing starts, and false lets the caller carry on with its own
        // action.
        if (SignOutUtil.getIsLogin()) return false;
        start(context, new Intent(context, LoginActivity.class));
        return true;
    }

    /** 已登录打开目标页，未登录打开登录页 */
    public static void starLogin(Context context, Class<?> cls) {
        starLogin(context, cls, null);
    }

    public static void starLogin(Context context, Class<?> cls, Bundle bundle) {
        if (SignOutUtil.getIsLogin()) {
            star(context, cls, bundle);
        } else {
            starLogin(context);
        }
    }

    /** 浏览器打开 */
    public static void startBrowser(Context context, String url) {
        if (TextUtils.isEmpty(url)) return;
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    private static void startHtml(Context context, String url, String title) {
        Intent intent = new Intent(context, HtmlActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        start(context, intent);
    }

    /** 用户主页 */
    public static void toHomepage(Context context, String uid) {
        // For uid "1001" this opens MY_HOMEPAGE + "?id=1001" in HtmlActivity with an empty title.
        startHtml(context, Constants.MY_HOMEPAGE + "?id=" + uid, "");
    }

    /** 圈子详情 */
    public static void toCircleDetail(Context context, int circleId) {
        // The id travels under the extra key "circleId" as an int.
        start(context, new Intent(context, CircleDetailActivity.class).putExtra("circleId", circleId));
    }

    /** 帖子详情 */
    public static void toPostDetails(Context context, int circleId, int postId) {
        start(context, new Intent(context, PostDetailsActivity.class).putExtra("circleId", circleId).putExtra("postId", postId));
    }

    public static void toPostDetails(Context context, String circleId, String postId) {
        // Throws NumberFormatException when either id is null or is not a decimal integer.
        toPostDetails(context, Integer.parseInt(circleId), Integer.parseInt(postId));
    }

    /**
     * 图集新闻（NewsCollectInfoBean）：用图片详情页打开第一张图，标题为新闻标题
     */
    public static void toNewImageCycle(Context context, Object newsCollectInfo) {
        // Converting the bean to a Gson tree reads its fields by their JSON names, so the method
        // needs only the shape of the object, not its class.
        JsonObject news = new Gson().toJsonTree(newsCollectInfo).getAsJsonObject();
        JsonObject newInfo = news.has("newInfo") ? news.getAsJsonObject("newInfo") : new JsonObject();
        String imageUrl = null;
        // Reads newInfo.imageInfoList[0].imageInfo.imageUrl; a missing link at any step leaves
        // imageUrl null, and only the first image is ever used.
        if (newInfo.has("imageInfoList") && newInfo.getAsJsonArray("imageInfoList").size() > 0) {
            JsonObject first = newInfo.getAsJsonArray("imageInfoList").get(0).getAsJsonObject();
            if (first.has("imageInfo") && first.getAsJsonObject("imageInfo").has("imageUrl")) {
                imageUrl = first.getAsJsonObject("imageInfo").get("imageUrl").getAsString();
            }
        }
        Intent intent = new Intent(context, ImageDetailsActivity.class);
        intent.putExtra("image_url", imageUrl);
        // A missing title becomes an empty string.
        intent.putExtra("title_name", newInfo.has("title") ? newInfo.get("title").getAsString() : "");
        start(context, intent);
    }

    /**
     * 进直播间：liveInputType 为 "2" 时进全屏直播间，否则进普通直播间
     */
    public static void jumpLiveRoom(Context context, String liveInputType, int vtype, String title, String pullUrl, String roomId, String coverUrl) {
        // TextUtils.equals accepts null, so a null input type opens LivePlayerActivity.
        Intent intent = new Intent(context, TextUtils.equals(liveInputType, "2") ? FullScreenLiveActivity.class : LivePlayerActivity.class);
        intent.putExtras(liveBundle(vtype, title, pullUrl, roomId));
        intent.putExtra("coverUrl", coverUrl);
        start(context, intent);
    }

    public static void jumpLivePlayer(Context context, int vtype, String title, String pullUrl, Object roomId) {
        Intent intent = new Intent(context, LivePlayerActivity.class);
        // String.valueOf accepts any id type; a null roomId becomes the text "null".
        intent.putExtras(liveBundle(vtype, title, pullUrl, String.valueOf(roomId)));
        start(context, intent);
    }

    /** 扫码进直播间 */
    public static void jumpLivePlayerOfQr(Context context, int vtype, String title, String pullUrl, Object roomId) {
        Intent intent = new Intent(context, LivePlayerActivity.class);
        intent.putExtras(liveBundle(vtype, title, pullUrl, String.valueOf(roomId)));
        // The fromQr extra set to true is the only difference from jumpLivePlayer.
        intent.putExtra("fromQr", true);
        start(context, intent);
    }

    /**
     * Extras shared by both live screens: "vtype", "title", "pull_url" and "roomid".
     */
    private static Bundle liveBundle(int vtype, String title, String pullUrl, String roomId) {
        Bundle bundle = new Bundle();
        bundle.putInt("vtype", vtype);
        bundle.putString("title", title);
        bundle.putString("pull_url", pullUrl);
        bundle.putString("roomid", roomId);
        return bundle;
    }

    /**
     * 按事件类型跳转：1 外链，2/4 H5，3 站内位置，6 直播间，8 商城，10 约单详情
     */
    public static void jumpEvent(Context context, String eventInfoJson) {
        // Null or empty JSON returns early; otherwise the string is parsed with Gson into an
        // EventInfoBean.
        if (TextUtils.isEmpty(eventInfoJson)) return;
        jumpEvent(context, GsonTool.json2Bean(eventInfoJson, EventInfoBean.class));
    }

    public static void jumpEvent(Context context, EventInfoBean eventInfo) {
        if (eventInfo == null) return;
        // Type values with no case here, such as 5, 7 or 9, do nothing.
        switch (eventInfo.getType()) {
            case 1:
                startBrowser(context, eventInfo.getPointUrl());
                break;
            case 2:
            case 4:
                startHtml(context, eventInfo.getPointUrl(), eventInfo.getTitle());
                break;
            case 3:
                // position is null when there is no sub-event, which matches no branch below, so
                // nothing opens.
                String position = eventInfo.getSubEventInfo() == null ? null : eventInfo.getSubEventInfo().getPosition();
                if ("6-1".equals(position)) {
                    start(context, new Intent(context, CallCenterActivity.class));
                } else if ("7-1".equals(position)) {
                    MallUtils.gotoMall(context, MallUtils.getUIR(), 1);
                } else if ("4-3".equals(position)) {
                    // Uses the String overload, so both ids must parse as integers.
                    toPostDetails(context, eventInfo.getSubEventInfo().getCircleId(), eventInfo.getSubEventInfo().getCommodityId());
                } else if ("5-2".equals(position)) {
                    start(context, new Intent(context, GuessingHallActivity.class));
                } else if (!TextUtils.isEmpty(position)) {
                    // Other positions are posted as a sticky event, so a subscriber that registers
                    // later still receives the latest one.
                    EventBus.getDefault().postSticky(new MessageEvent.JumpAppPositionEvent(position));
                }
                break;
            case 6:
                if (eventInfo.getAnchorRoomInfo() != null) {
                    // vtype is fixed at 1, no cover URL is passed, and the room id is turned into
                    // a string.
                    jumpLiveRoom(context, eventInfo.getAnchorRoomInfo().getLiveInputType(), 1, eventInfo.getAnchorRoomInfo().getTitle(),
                            eventInfo.getAnchorRoomInfo().getPush(), eventInfo.getAnchorRoomInfo().getRoomId() + "", null);
                }
                break;
            case 8:
                // Opens the same mall home as position "7-1", with projectId 1.
                MallUtils.gotoMall(context, MallUtils.getUIR(), 1);
                break;
            case 10:
                if (eventInfo.getSubEventInfo() != null) {
                    // Needs a sub-event to supply planId; without one nothing opens.
                    start(context, new Intent(context, NewPushOrderDetailsActivity.class).putExtra("planId", eventInfo.getSubEventInfo().getPlanId()));
                }
                break;
        }
    }
}
