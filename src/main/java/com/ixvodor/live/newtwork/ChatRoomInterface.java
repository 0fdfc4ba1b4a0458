/*
 * Declares the chat-room HTTP endpoints as a Retrofit service; each method maps to a relative path
 * and returns an Observable of the unparsed ResponseBody, which ChatRoomImpl obtains through
 * RetrofitHelper. GET methods put their arguments in the query string, while the POST methods are
 * form-encoded and send every map entry as a body field. Paths are interface constants because
 * annotation values must be compile-time constants.
 */
package com.ixvodor.live.newtwork;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ChatRoomInterface {
    String BASE = "index.php?g=front&m=show&a=setNodeInfo";
    String USER_LEVEL_INFO = "live/api/play/chat/get_user_progress_bar";
    String GET_ANCHOR_LIVE = "index.php?g=Wwapi&m=anchor&a=getAnchorLiveInfo";
    //获取主播直播间号
    @GET("index.php?g=Wwapi&m=anchor&a=getAnchorLiveInfo")
    Observable<ResponseBody> getAnchorLiveInfo(@Query("uid") String roomId);

    //上报房间在线用户ID
    @GET("index.php?g=front&m=show&a=setNodeInfo")
    Observable<ResponseBody> setNodeInfo(@Query("uid") String token, @Query("token") String uid, @Query("showid") String url, @Query("stream") String stream);

    String GET_GIFT_LIST = "live/api/play/chat/get_gift_list";
    /**
     * Retrofit builds the request only when the returned Observable is subscribed, and a null
     * roomId simply drops the roomId query parameter rather than failing.
     */
    @Headers({
        "BaseUrl:javaBase"
    })
    @GET(GET_GIFT_LIST)
    Observable<ResponseBody> getRoomGiftList(@Query("roomId") String roomId);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, discarding any path
     * segment of the base URL, unlike the relative paths elsewhere in this interface.
     */
    String GET_GIFT_LIST_1 = "/index.php?g=&m=Spend&a=guard_gift";
    @Headers({
        "BaseUrl:javaBase"
    })
    @GET("/index.php?g=&m=Spend&a=guard_gift")
    Observable<ResponseBody> getRoomGiftList1(@Query("roomId") String roomId);

    String SEND_GIFT = "live/api/play/gift";
    String SEND_GIFT_PHP = "api/public/?service=Live.sendGift";

    //赠送礼物
    @POST(SEND_GIFT_PHP)
    @FormUrlEncoded
    Observable<ResponseBody> sendGift(@FieldMap Map<String, Object> options);

    /**
     * For the form-encoded POSTs, Retrofit rejects a null map, key or value when it builds the
     * request, so callers must fill every entry.
     */
    String GET_CHAT_NOTICE_INFO = "live/api/play/chat/get_anchor_room_notice_info";

    //获取房间公告信息
    @POST(GET_CHAT_NOTICE_INFO)
    @Headers({
        "BaseUrl:javaBase"
    })
    @FormUrlEncoded
    Observable<ResponseBody> getRoomNoticeInfo(@FieldMap Map<String, Object> options);

    String GET_PLAY_URL_TICKET = "live/api/focus/event/get_play_url_ticket";
    //获取播放地址票据
    @POST(GET_PLAY_URL_TICKET)
    @Headers({
        "BaseUrl:javaBase"
    })
    @FormUrlEncoded
    Observable<ResponseBody> getPlayUrlTicket(@FieldMap Map<String, Object> options);

    String LUCKY_GRAB_RED_ENVELOPE = "live/api/play/lucky/grab_red_envelope";
    //获取抢红包动画信息
    @POST(LUCKY_GRAB_RED_ENVELOPE)
    @Headers({
        "BaseUrl:javaBase"
    })
    @FormUrlEncoded
    Observable<ResponseBody> grabRedEnveLope(@FieldMap Map<String, Object> options);

    String LUCKY_HONG_MONEY = "live/api/play/lucky/grab_arrow_red_envelope";
    @POST(LUCKY_HONG_MONEY)
    @Headers({
        "BaseUrl:javaBase"
    })
    @FormUrlEncoded
    Observable<ResponseBody> hongMoney(@FieldMap Map<String, Object> options);

    String GET_DIFT_LIST = "api/public/?service=Live.getGiftList";
    //api/public/?service=Live.getGiftList
    @GET(GET_DIFT_LIST)
    Observable<ResponseBody> getGiftList(@Query("uid") String token, @Query("anchor_id") String uid);

    //获取用户等级信息
    @GET(USER_LEVEL_INFO)
    Observable<ResponseBody> getUserLevelInfo();

    //获取礼物提醒列表
    String GIFT_REMIND_LIST = "api/public/?service=Live.giftRemindList";
    /**
     * pageSize is an int, so Retrofit sends its decimal text as the flag parameter; for example,
     * 20 becomes flag=20.
     */
    @GET(GIFT_REMIND_LIST)
    Observable<ResponseBody> getRemindGiftList(@Query("uid") String token, @Query("liveuid") String liveuid, @Query("flag") int pageSize);
}
