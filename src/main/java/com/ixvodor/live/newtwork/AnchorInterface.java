/*
 * Declares the Retrofit service contract for the app's HTTP endpoints, judged by its paths: live
 * rooms and anchors, prediction plans, circles, comments, tasks and sign-in, guessing, coupons,
 * mall orders and voice rooms. Retrofit generates the implementation, so each abstract method here
 * becomes exactly one HTTP request built from its annotations and arguments. Every method returns
 * an RxJava 2 Observable, which is cold: nothing is sent until someone subscribes, and each new
 * subscription sends the request again. Most methods hand back a raw ResponseBody that the caller
 * must parse and close, while the rest return NetJsonBean wrappers filled in by the configured
 * converter. Most requests carry a static BaseUrl header, javaBase on most methods; Retrofit
 * itself only sends it as a request header. The interface holds no state and needs no call order,
 * but several endpoints are declared more than once with different signatures or return types.
 */
package com.ixvodor.live.newtwork;

import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.ReplyCardInfoMode;
import com.ixvodor.live.modle.ReplyCardVolumeReceiveDetail;
import com.ixvodor.live.modle.ReplyCardVolumeReceiveTipInfoMode;
import com.ixvodor.live.modle.ReplyCardWindowMode;
import com.ixvodor.live.modle.ReplyLevelMode;
import com.ixvodor.live.modle.ReplyLvelPopMode;
import com.ixvodor.live.modle.ReplyPushPdfMode;
import com.ixvodor.live.modle.ReplyRefreshPdfMode;
import com.ixvodor.live.modle.ReplyRtcBoxInfoMode;
import com.ixvodor.live.modle.ReplyTaskHeadMode;
import com.ixvodor.live.modle.ReplyTaskMode;
import com.ixvodor.live.modle.ReplyTaskRemindMode;
import com.ixvodor.live.modle.ReplyTaskResultData;
import com.ixvodor.live.modle.ReplyTaskSignInMode;
import com.ixvodor.live.modle.response.AttentionBean;
import com.ixvodor.live.modle.response.ReplyCalendars;
import com.ixvodor.live.modle.response.ReplyCircleDaka;
import com.ixvodor.live.modle.response.ReplyCircleHeaderInfo;
import com.ixvodor.live.modle.response.ReplyKingAttentionMode;
import com.ixvodor.live.modle.response.ReplyPushAttentionMode;
import com.ixvodor.live.modle.response.ResponsePartnerList;
import com.ixvodor.live.modle.response.ResponseRedMode;
import com.ixvodor.live.modle.response.ResponseRedOk;
import com.ixvodor.live.modle.response.ResponseReddMode;
import com.ixvodor.live.ui.mall.mode.ReplyMallOderMode;
import com.ixvodor.live.ui.mall.mode.RepyMallOderDetailInfoMode;
import com.ixvodor.live.ui.mall.mode.RepyMallOderDetailMode;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface AnchorInterface {

    /**
     * 获取热搜词
     *
     * @return
     */
    @GET("live/api/search/get_hot_keywords")
    Observable<NetJsonBean<List<String>>> getRxSimpleObservableMode();


    /**
     * 推荐指定内容的视频,热点和赛事
     *
     * @return
     */
    @Headers("BaseUrl:javaBase")
    @POST("live/api/watch/query_recommend_page")
    Observable<ResponseBody> queryWatchRecommendPage();

    /**
     * Posts three form fields, with ints sent as decimal text, so pageSize 20 and queryId 3 become
     * pageSize=20&queryId=3 in the body. This variant sends queryId where the one below sends
     * pageNo and queryType, and its path is relative while that one starts with a slash.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/watch/query_watch_video_by_collection")
    Observable<ResponseBody> queryWatchVideoByCollection(@Field("collectionId") String collectionId,
                                                         @Field("pageSize") int pageSize,
                                                         @Field("queryId") int queryId);

    /**
     * @param collectionId 赛事or热度
     * @param pageSize     分页大小
     * @param pageNo       分页数量
     * @param queryType    查询类型：0:默认查询指定球赛视频列表，1:指定用户赛事视频主播分页列表，2:指定视频赛事列表
     * @return
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("/live/api/watch/query_watch_video_by_collection_new")
    Observable<ResponseBody> queryWatchVideoByCollectionNew(@Field("collectionId") String collectionId,
                                                            @Field("pageSize") int pageSize,
                                                            @Field("pageNo") int pageNo,
                                                            @Field("queryType") int queryType);


    /**
     * 获取所有订阅
     *
     * @return
     */
    @Headers("BaseUrl:javaBase")
    @GET("live/api/watch/query_user_subscription")
    Observable<ResponseBody> queryUserSubscription();

    /**
     * Sent as PUT with a form-encoded body built from the map: each entry becomes key=value using
     * the value's toString, and a null key or null value makes Retrofit throw before anything goes
     * out.
     */
    @Headers("BaseUrl:javaBase")
    @FormUrlEncoded
    @PUT("live/api/recommended_pages/query_hot_info_list")
    Observable<ResponseBody> queryHotInfoList(
            @FieldMap Map<String, Object> map);


    /**
     * 获取系统推荐的订阅
     *
     * @return
     */
    @Headers("BaseUrl:javaBase")
    @GET("live/api/watch/query_sys_subscription")
    Observable<ResponseBody> querySysSubscription();

    /**
     * 添加订阅
     *
     * @return
     */
    @Headers("BaseUrl:javaBase")
    @FormUrlEncoded
    @POST("live/api/watch/save_user_types")
    Observable<ResponseBody> watchSaveUserTypes(@Field("subscriptionList") String subscriptionList);

    /**
     * 查询代理商
     *
     * @return
     */
    @Headers("BaseUrl:javaBase")
    @GET("live/api/diamond/exchange/get_partner_list")
    Observable<ResponseBody> getPartnerList();

    /**
     * 赛事赛程指数分析
     *
     * @param map
     * @return planId   计划Id
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/homepage/plan/query_plan_analysis")
    Observable<ResponseBody> query_plan_analysis(
            @FieldMap Map<String, Object> map);

    /**
     * Same PUT form shape as queryHotInfoList, but the leading slash makes Retrofit resolve the
     * path from the host root, dropping any path segment the base URL carries; relative paths
     * elsewhere in this interface are appended to that segment instead.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @PUT("/live/api/recommended_pages/query_hot_info")
    Observable<ResponseBody> query_hot_info(
            @FieldMap Map<String, Object> map);

    /**
     * 赛事类型水位
     *
     * @param map
     * @return planId   计划Id
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("/live/api/play/data/query_market_odds")
    Observable<ResponseBody> query_market_odds(
            @FieldMap Map<String, Object> map);


    /**
     * The only method here tagged with the shengwang header value. The project segment, the peer
     * id and the wait_for_ack=true query are all literals in the path, so only the body varies;
     * the RequestBody is sent as given, with whatever content type it was built with.
     */
    @Headers("BaseUrl:shengwang")
    @POST("dev/v2/project/AGORA_APP_ID/rtm/users/657006730/peer_messages?wait_for_ack=true")
    Observable<ResponseBody> shengwangApi(@Body RequestBody id);

    /**
     * 最近联赛比赛
     *
     * @param idBody
     * @return
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/recommended_pages/query_anchor_match_list")
    Observable<ResponseBody> queryAnchorMatchList(@Field("page") String idBody);


    /**
     * 今日焦点
     *
     * @return
     */
    @Headers("BaseUrl:javaBase")
    @GET("live/api/recommended_pages/get_hot_point_id")
    Observable<ResponseBody> get_hot_point_id();

    /**
     * 计划详情
     * 1,2,3提供的推荐预测计划列表，分别是推荐的预测计划，全部的预测计划，可以购买的预测计划
     */
    @Headers("BaseUrl:javaBase")
    @GET("live/api/news/plan/get_plan_details_info")
    Observable<ResponseBody> get_plan_details_info(
            @Query("planId") String planId);

    /**
     * 计划详情
     * 1,2,3提供的推荐预测计划列表，分别是推荐的预测计划，全部的预测计划，可以购买的预测计划
     */
    @Headers("BaseUrl:javaBase")
    @GET("live/api/news/plan/get_plan_details_info")
    Observable<ResponseBody> get_plan_details_info(
            @Query("planId") String planId, @Query("queryType") int queryType);

    /**
     * 热点赛事赛程列表
     *
     * @param map
     * @return eventTabType :3   3热点赛事 2当前赛事
     */
    @Headers("BaseUrl:javaBase")
    @GET("/live/api/focus/event/get_leagues_by_type")
    Observable<ResponseBody> get_leagues_by_type(
            @QueryMap Map<String, Object> map);

    /**
     * 快讯轮播商，点击进入话题
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/homepage/news_pages/get_news_topic_info_list")
    Observable<ResponseBody> getNewsTopicInfoList(
            @FieldMap Map<String, Object> map);

    /**
     * 首页点击Event进入Plan页
     *
     * @return
     */
    @Headers("BaseUrl:javaBase")
    @GET("live/api/schedule/plan/get_plan_list_by_event_id")
    Observable<ResponseBody> get_plan_list_by_event_id(
            @QueryMap Map<String, Object> map);

    /**
     * 首页点击Event进入Plan页
     *
     * @return
     */
    @Headers("BaseUrl:javaBase")
    @GET("live/api/schedule/plan/get_plan_list")
    Observable<ResponseBody> get_plan_list(
            @Query("eventId") int eventId);

    /**
     * Looks up pay-user info for one plan through a single query value; a null planId would make
     * Retrofit leave the parameter out of the URL entirely rather than send an empty one.
     */
    @Headers("BaseUrl:javaBase")
    @GET("live/api/appreciate/get_plan_pay_user_info_list")
    Observable<ResponseBody> get_plan_pay_user_info_list(@Query("planId") String planId);

    /**
     * wheelPlayType is a primitive int, so it is always present on the URL, e.g. 2 gives
     * ?wheelPlayType=2; there is no way to call this without choosing a value.
     */
    @Headers("BaseUrl:javaBase")
    @GET("live/api/homepage/news_pages/get_banner_image_list")
    Observable<ResponseBody> getNewsBannerImage(@Query("wheelPlayType") int wheelPlayType);

    /**
     * 星闻今日焦点轮播图
     *
     * @return
     */
    @Headers("BaseUrl:javaBase")
    @GET("live/api/recommended_pages/get_banner_image_list")
    Observable<ResponseBody> getBannerImage();

    /**
     * 星闻预测信息
     *
     * @return
     */
    @Headers("BaseUrl:javaBase")
    @GET("live/api/recommended_pages/get_best_plan_info")
    Observable<ResponseBody> getBestPlanInfo();

    /**
     * 星闻今日焦点优选接口
     *
     * @return
     */
    @Headers("BaseUrl:javaBase")
    @GET("/live/api/recommended_pages/get_hot_config")
    Observable<ResponseBody> getHotConfig();

    /**
     * 我的消息提示
     *
     * @return
     */
    @Headers("BaseUrl:javaBase")
    @GET("live/api/notice/get_notice_count")
    Observable<ResponseBody> getNoticeCount();


    /**
     * 查询所有官方互动通知
     * 1.查询系统通知
     * 2.查询战绩通知
     * 3.查询审核通知
     * 4.查询互动通知
     * 5.查询关注和粉丝
     *
     * @return
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/notice/query_interaction_notice_revision")
    Observable<ResponseBody> queryInteractionNotice(@FieldMap Map<String, Object> map);

    /**
     * 查看所有系统消息
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/notice/get_system_message_notice_info")
    Observable<ResponseBody> getSystemMessageNotice(@FieldMap Map<String, Object> map);

    /**
     * 查看所有的王者讨论消息
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/notice/get_king_announcement_message_notice_info_revision")
    Observable<ResponseBody> getKingMessage(@FieldMap Map<String, Object> map);

    /**
     * Form POST of the caller's map; every filter and paging key for the rank list lives in that
     * map, so this signature enforces none of them and a null value throws before sending.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/fans/fans_team_rank_list")
    Observable<ResponseBody> fansRankList(
            @FieldMap Map<String, Object> map);

    /**
     * Fans-team header info for one anchor, keyed only by the anchorId query value.
     */
    @Headers("BaseUrl:javaBase")
    @GET("live/api/fans/fans_team_head_info")
    Observable<ResponseBody> fansTeamHeadInfo(
            @Query("anchorId") String anchorId);

    /**
     * 获取用户和主播的信息
     *
     * @return
     */
    @Headers("BaseUrl:javaBase")
    @GET("live/api/user/init_user_data")
    Observable<ResponseBody> initUserData();

    @Headers("BaseUrl:javaBase")
    @POST("/live/api/data/match/get_football_match_live_score_odd_data_app")
    @FormUrlEncoded
    Observable<ResponseBody> get_football_match_live_score_odd_data_app(@Field("matchIds") String matchIds);

    /**
     * Basketball counterpart of the football call above: same form shape and the same
     * single-string matchIds rule, only the path differs.
     */
    @Headers("BaseUrl:javaBase")
    @POST("/live/api/data/match/get_basketball_match_live_score_odd_data_app")
    @FormUrlEncoded
    Observable<ResponseBody> get_basketball_match_live_score_odd_data_app(@Field("matchIds") String matchIds);

    /**
     * appType is a String form field; a null value is simply left out of the encoded body.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/homepage/advert/get_app_start_banner_image")
    Observable<ResponseBody> get_app_start_banner_image(@Field("appType") String appType);

    /**
     * 创建房间
     *
     * @return
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/play/box/option_box")
    Observable<ResponseBody> startVoiceRoom(@FieldMap Map<String, Object> map);

    /**
     * 修改开播信息
     *
     * @return
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("/live/api/play/box/batch_update_box_info")
    Observable<ResponseBody> updateVoiceRoomAttr(@FieldMap Map<String, Object> map);

    /**
     * 修改开播信息
     *
     * @return
     */
    @Headers("BaseUrl:javaBase")
    @POST("/live/api/play/box/batch_update_box_info")
    Observable<ResponseBody> updateVoiceRoomAttr(@Body RequestBody map);

    /**
     * 更新在线人数
     *
     * @return
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("/live/api/play/box/update_room_box_person_count")
    Observable<ResponseBody> updateVoiceRoomCount(@FieldMap Map<String, Object> map);

    /**
     * 扫码登录授权
     *
     * @return
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("index.php?g=&m=ScanLogin&a=authorization")
    Observable<ResponseBody> qecodeLogin(
            @FieldMap Map<String, Object> map);

    /**
     * 关注列表
     *
     * @return
     */
    @Headers("BaseUrl:javaBase")
    @GET("live/api/user/query_user_attention")
    Observable<NetJsonBean<AttentionBean>> uAttention(@QueryMap Map<String, Object> map);

    /**
     * The map is sent as form fields, each value converted with toString, so a nested object or
     * list would arrive as its toString text rather than as structured data.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/play/anchor/query_reserve_event_list")
    Observable<ResponseBody> getReserveEventList(@FieldMap Map<String, Object> requestBody);

    /**
     * 发送赛程
     *
     * @param requestBody
     * @return
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/personal_center/plan/release_event_plan")
    Observable<ResponseBody> sendEventProject(@FieldMap Map<String, Object> requestBody);


    /**
     * 发送赛程
     *
     * @param requestBody
     * @return
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/play/plan/release_event_plan")
    Observable<ResponseBody> sendAnchorEventPlan(@FieldMap Map<String, Object> requestBody);


    /**
     * 主播查询赛事
     *
     * @param requestBody
     * @return
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/play/plan/query_anchor_plan_list")
    Observable<ResponseBody> getAnchorPlanList(@FieldMap Map<String, Object> requestBody);

    /**
     * 预约赛事
     *
     * @param requestBody
     * @return
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/play/anchor/reserve_anchor_event")
    Observable<ResponseBody> setAnchorEvent(@FieldMap Map<String, Object> requestBody);

    /**
     * Despite its name, the requestBody argument is sent as the roomId query value; this GET has
     * no body.
     */
    @Headers("BaseUrl:javaBase")
    @GET("live/api/play/anchor/get_anchor_info")
    Observable<ResponseBody> getAnchorInfo(@Query("roomId") String requestBody);

    /**
     * Same roomId query shape as getAnchorInfo, aimed at the chat room-info path instead of the
     * anchor path.
     */
    @Headers("BaseUrl:javaBase")
    @GET("live/api/play/chat/get_anchor_room_info")
    Observable<ResponseBody> getAnchoRoomInfo(@Query("roomId") String requestBody);

    /**
     * 获取主播计划数量信息
     *
     * @param requestBody
     * @return
     */
    @Headers("BaseUrl:javaBase")
    @GET("live/api/play/plan/get_anchor_plan_count_info")
    Observable<ResponseBody> getAnchorPlanCountInfo(@Query("roomId") String requestBody);

    /**
     * Form POST listing an anchor's videos; any paging keys must be put into the map by the
     * caller.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/play/anchor/query_anchor_video_list")
    Observable<ResponseBody> getAnchorVideoList(@FieldMap Map<String, Object> requestBody);

    /**
     * 获取主播礼物到这里 1代表周，0代表月
     *
     * @param requestBody
     * @return
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/play/chat/get_anchor_fans_gift_list")
    Observable<ResponseBody> getAnchorGifTopList(@FieldMap Map<String, Object> requestBody);

    /**
     * 获取主播计划列表
     * @param requestBody
     * @return
     * @Param finishState  Integer  0进行 1已结束 2未来 / 当天
     * current  Integer  当前页数
     * orderByType String      * 排序方式 : ID 创建时间  CREATE_TIME 发布时间
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/play/plan/query_anchor_plan_list_by_event")
    Observable<ResponseBody> getAnchorPlanListNew(@FieldMap Map<String, Object> requestBody);

    /**
     * 我的关注中，所有关注列表
     */
    @GET("live/api/king/index/attention_list")
    @Headers("BaseUrl:javaBase")
    Observable<ResponseBody> getMyAttentionList();

    /**
     * 我的关注中，推荐关注列表
     */
    @GET("live/api/king/index/plan/recommend_list")
    @Headers("BaseUrl:javaBase")
    Observable<ResponseBody> getRecommendList();

    /**
     * No arguments: a plain GET whose request differs from call to call only in what is added
     * outside this signature, such as headers.
     */
    @GET("live/api/homepage/team/attention/list")
    @Headers("BaseUrl:javaBase")
    Observable<ResponseBody> getHomeTeamList();

    /**
     * sportType is a primitive int, so a value is always sent; callers cannot omit the filter
     * through this signature.
     */
    @GET("live/api/homepage/team/team_list")
    @Headers("BaseUrl:javaBase")
    Observable<ResponseBody> getTeamList(@Query("sportType") int sportType);

    /**
     * 关注战队
     */
    @POST("live/api/homepage/team/attention")
    @Headers("BaseUrl:javaBase")
    Observable<ResponseBody> attentionTeam(@Body RequestBody requestBody);


    /**
     * 首页赛事战队
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/homepage/team/host_team")
    Observable<ResponseBody> setHomeTeam(@FieldMap Map<String, Object> map);

    /**
     * Parameterless GET on the attention info path, a sibling of the attention list path used by
     * getHomeTeamList.
     */
    @GET("live/api/homepage/team/attention/info")
    @Headers("BaseUrl:javaBase")
    Observable<ResponseBody> getFollowTeamList();

    /**
     * Query-map GET: each map entry is appended as a URL-encoded pair in the map's iteration
     * order, and a null value makes Retrofit throw.
     */
    @GET("live/api/homepage/team/hot_info")
    @Headers("BaseUrl:javaBase")
    Observable<ResponseBody> getHomeTeamDynamic(@QueryMap Map<String, Object> map);


    /**
     * 所有战队
     */
    @GET("live/api/homepage/team/catNameList")
    @Headers("BaseUrl:javaBase")
    Observable<ResponseBody> getTeamMenu(@Query("leagueTeamId") int leagueTeamId);

    /**
     * Absolute path from the host root, so a base URL that carries its own path prefix is bypassed
     * for this call.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("/live/api/shortvideo/video/query_follow_find_video")
    Observable<ResponseBody> queryFollowFindVideo(@FieldMap Map<String, Object> map);

    /**
     * Query-map GET; with a LinkedHashMap the URL pairs follow insertion order, with a HashMap
     * their order is unspecified.
     */
    @GET("live/api/king/index/game_list")
    @Headers("BaseUrl:javaBase")
    Observable<ResponseBody> getEventPlanList(@QueryMap Map<String, Object> map);

    /**
     * 主播自己房间展示推荐主播列表
     *
     * @return
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/play/recommend/query_recommend_list")
    Observable<ResponseBody> getAnchorRecommendList(@FieldMap Map<String, Object> map);

    /**
     * 查询短视频评论详情列表
     * @param map
     *    id  String  视频ID
     *     goodType  Integer  推荐类型：1:热点，2:赛事，3:用户
     *       type  Integer  0,1 发布
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/shortvideo/comment/query_short_comments_info")
    Observable<ResponseBody> query_short_comments_info(@FieldMap Map<String, Object> map);

    /**
     * 查询短视频二级评论列表
     * @param map
     * @return
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/shortvideo/comment/query_two_level_short_comment_info")
    Observable<ResponseBody> query_two_level_short_comment_info(@FieldMap Map<String, Object> map);


    /**
     * @param map
     *   curr=1 当前页数
     *   contentId 计划ID
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/plan/get_plan_one_level_comments")
    Observable<ResponseBody> get_plan_one_level_comments(@FieldMap Map<String, Object> map);

    /**
     * @param map
     *   curr=1 当前页数
     *   commentId 计划ID
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/plan/get_plan_two_level_comment")
    Observable<ResponseBody> get_plan_two_level_comment(@FieldMap Map<String, Object> map);

    /**
     * Typed response: the converter builds NetJsonBean<ResponseReddMode> directly, so subscribers
     * get parsed objects and no raw body to close.
     */
    @GET("live/api/user/query_red_diamond_exchange_log")
    @Headers("BaseUrl:javaBase")
    Observable<NetJsonBean<ResponseReddMode>> rdHisotry(@QueryMap Map<String, Object> map);

    /**
     * Same get_plan_list_info endpoint as getPlanListInfo further down; this form returns the
     * parsed ReplyPushAttentionMode wrapper while that one returns the raw body.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/homepage/plan/get_plan_list_info")
    Observable<NetJsonBean<ReplyPushAttentionMode>> push(@FieldMap Map<String, Object> map);

    /**
     * Companion to rdHisotry with the same query-map shape; only the record path and the payload
     * type ResponseRedMode differ.
     */
    @GET("live/api/user/query_red_diamond_record")
    @Headers("BaseUrl:javaBase")
    Observable<NetJsonBean<ResponseRedMode>> rxHisotry(@QueryMap Map<String, Object> map);


    /**
     * Form POST whose reply is parsed into NetJsonBean<ResponseRedOk>; all exchange parameters
     * come from the map, and because the Observable is cold a second subscription would post the
     * exchange again.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/user/exchange_gold")
    Observable<NetJsonBean<ResponseRedOk>> eGold(@FieldMap Map<String, Object> map);


    /**
     * 进圈
     * @param map
     *  base_circle ID
     *
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/homepage/circle/creat_user_join_circle_info")
    Observable<NetJsonBean<String>> joinCircleDetail(@FieldMap Map<String, Object> map);

    /**
     * 圈子签到
     * @param map
     *    signTime CurrentDate
     *
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/homepage/circle/get_sign_in_circle")
    Observable<NetJsonBean<String>> colock(@FieldMap Map<String, Object> map);

    /**
     * Form POST carrying whatever certification fields the caller puts in the map.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/king/king_identify_certification")
    Observable<ResponseBody> kingIdentityAuth(@FieldMap Map<String, Object> map);

    /*获取王者汇msgCode*/
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/king/send_king_identify_verify_code")
    Observable<ResponseBody> getKingIdentityMsgCode(@FieldMap Map<String, Object> map);

    /**
     * POST with no parameters at all; since POST requires a body, Retrofit sends an empty one.
     */
    @Headers("BaseUrl:javaBase")
    @POST("live/api/king/init_king_status_info")
    Observable<ResponseBody> getKingStatus();

    /**
     * Another parameterless POST, so the same empty-body rule applies.
     */
    @Headers("BaseUrl:javaBase")
    @POST("live/api/king/init_king_certification_info")
    Observable<ResponseBody> getIdentityInfo();

    /**
     * The argument named idBody is sent as the videoId form field.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/short/vedio/get_video_share_info")
    Observable<ResponseBody> getVideoShareInfo(@Field("videoId") String idBody);


    /**
     * Parameterless GET for the circles the current request's user has joined, with no paging
     * arguments.
     */
    @GET("live/api/homepage/circle/get_user_join_circle_list")
    @Headers("BaseUrl:javaBase")
    Observable<ResponseBody> get_user_join_circle_list();

    @Headers("BaseUrl:javaBase")
    @POST("live/api/clipVideo/like_operate")
    Observable<ResponseBody> like_operate(@Body RequestBody requestBody);


    /**
     * Same raw-body POST shape as like_operate: the caller builds the full payload, and this
     * interface adds nothing to it.
     */
    @Headers("BaseUrl:javaBase")
    @POST("live/api/hotList/get_clip_video_play_info")
    Observable<ResponseBody> get_clip_video_play_info(@Body RequestBody requestBody);

    /**
     * Parameterless POST with an empty body, its reply parsed into NetJsonBean<ReplyLevelMode>.
     */
    @Headers("BaseUrl:javaBase")
    @POST("live/api/task_center/get_my_title_head_info")
    Observable<NetJsonBean<ReplyLevelMode>> lvel();

    /**
     * queryType is a String form field sent as given; a null drops it from the body rather than
     * sending an empty value.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/task_center/query_task_list")
    Observable<NetJsonBean<ReplyTaskMode>> task(@Field("queryType") String queryType);

    /**
     * GET counterpart of task, parsed into the same ReplyTaskMode but selected by a terminal query
     * value instead of a form field.
     */
    @GET("live/api/task_center/get_daily_task_list")
    @Headers("BaseUrl:javaBase")
    Observable<NetJsonBean<ReplyTaskMode>> taskDaily(@Query("terminal") String terminal);

    /**
     * taskId is a primitive int form field, so it is always present in the body, e.g. taskId=7.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/task_center/receive_task_reward")
    Observable<NetJsonBean<ReplyTaskResultData>> doTask(@Field("taskId") int taskId);


    /**
     * Parameterless POST whose reply is parsed as ReplyTaskSignInMode.
     */
    @Headers("BaseUrl:javaBase")
    @POST("live/api/task_center/get_sign_in_popup")
    Observable<NetJsonBean<ReplyTaskSignInMode>> signIn();

    /**
     * Unlike its neighbours this returns the raw body, so the caller parses the confirmation
     * result itself and must close the body.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/task_center/confirm_sign_in")
    Observable<ResponseBody> taleConfirm(@Field("confirmType") String confirmType);


    /**
     * Parameterless GET parsed into NetJsonBean<ReplyCalendars>.
     */
    @GET("live/api/task_center/get_sign_in_clock")
    @Headers("BaseUrl:javaBase")
    Observable<NetJsonBean<ReplyCalendars>> signRemind();

    /**
     * Parameterless POST parsed into NetJsonBean<ReplyLvelPopMode>.
     */
    @Headers("BaseUrl:javaBase")
    @POST("live/api/task_center/get_upgrade_popup")
    Observable<NetJsonBean<ReplyLvelPopMode>> lvelPop();


    /**
     * A GET taking one int resourceId, always sent; its reply is parsed into ReplyRefreshPdfMode.
     */
    @GET("live/api/homepage/plan/update_competition_lottery_downloads")
    @Headers("BaseUrl:javaBase")
    Observable<NetJsonBean<ReplyRefreshPdfMode>> updatePdfDownload(@Query("resourceId") int resourceId);


    /**
     * Parameterless POST, empty body, reply parsed as ReplyTaskRemindMode.
     */
    @Headers("BaseUrl:javaBase")
    @POST("live/api/task_center/get_finish_task_remind")
    Observable<NetJsonBean<ReplyTaskRemindMode>> taskRemind();

    /**
     * Parameterless POST, empty body, reply parsed as ReplyTaskHeadMode.
     */
    @Headers("BaseUrl:javaBase")
    @POST("live/api/task_center/get_task_head_info")
    Observable<NetJsonBean<ReplyTaskHeadMode>> taskHead();

    /**
     * Same option_box endpoint as startVoiceRoom; this declaration returns the parsed
     * ReplyRtcBoxInfoMode instead of the raw body, so pick the one matching how the caller reads
     * the reply.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/play/box/option_box")
    Observable<NetJsonBean<ReplyRtcBoxInfoMode>> rtcBoxInfo(@FieldMap Map<String, Object> map);

    /**
     * Shares close_box_room with closeVoiceRoom; only the return type differs, parsed here and raw
     * there.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/play/box/close_box_room")
    Observable<NetJsonBean<ReplyRtcBoxInfoMode>> rtcBoxClose(@FieldMap Map<String, Object> map);


    /**
     * circlePostId is the only form field; annotation order does not affect how Retrofit builds
     * the request.
     */
    @POST("live/api/homepage/circle/get_circle_post_info")
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    Observable<ResponseBody> get_circle_post_info(@Field("circlePostId") String circlePostId);

    /**
     * Parameterless GET returning the raw menu payload.
     */
    @Headers("BaseUrl:javaBase")
    @GET("live/api/homepage/master/init_master_submenu")
    Observable<ResponseBody> getMasterMenu();

    /**
     * Leading slash, so the path is resolved from the host root rather than appended to the base
     * URL's path.
     */
    @Headers("BaseUrl:javaBase")
    @GET("/live/api/signOptimize/get_task_sign_detail")
    Observable<ResponseBody> getSignTaskList();

    /**
     * 获取大师短视频列表
     *
     * @param map
     * @return
     */
    @Headers("BaseUrl:javaBase")
    @FormUrlEncoded
    @POST("live/api/homepage/master/get_master_short_video_info")
    Observable<ResponseBody> getMasterVideoList(@FieldMap Map<String, Object> map);


    /**
     * 点赞接口
     *
     * @param map
     * @return
     */
    @Headers("BaseUrl:javaBase")
    @FormUrlEncoded
    @POST("live/api/comment/base_like_operate")
    Observable<ResponseBody> base_like_operate(@FieldMap Map<String, Object> map);

    /**
     * 赛事评论
     *
     * @param map planId  uid content
     * @return
     */
    @Headers("BaseUrl:javaBase")
    @FormUrlEncoded
    @POST("live/api/comment/base_user_release_comments")
    Observable<ResponseBody> base_user_release_comments(@FieldMap Map<String, Object> map);


    /**
     * 二级评论
     *
     * @param map
     * @return
     */
    @Headers("BaseUrl:javaBase")
    @FormUrlEncoded
    @POST("live/api/comment/base_query_two_level_comment_info")
    Observable<ResponseBody> base_query_two_level_comment_info(@FieldMap Map<String, Object> map);

    /**
     * 赛事评论
     *
     * @param map planId  uid content
     * @return
     */
    @Headers("BaseUrl:javaBase")
    @FormUrlEncoded
    @POST("live/api/comment/base_query_comments_info")
    Observable<ResponseBody> base_query_comments_info(@FieldMap Map<String, Object> map);

    /**
     * 赛事相关信息
     *
     * @param map 参数设置筛选赛事类型进行请求，0:今日列表，1:赛事信息，2:近期赛事列表
     * @return
     */
    @Headers("BaseUrl:javaBase")
    @FormUrlEncoded
    @POST("live/api/homepage/sports/query_ball_all_info")
    Observable<ResponseBody> queryBallAllInfo(@FieldMap Map<String, Object> map);


    /**
     * Form POST searching league matches; search terms and filters come wholly from the map.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/personal_center/plan/search_league_match")
    Observable<ResponseBody> getSearchLeagueMatch(@FieldMap Map<String, Object> map);


    /**
     * Form POST for exchange logs; paging and filters come from the map.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/diamond/exchange/exchange_receive_log")
    Observable<ResponseBody> get_records(@FieldMap Map<String, Object> map);


    /**
     * Both ids are primitive ints sent as query values, so they are never omitted; because the
     * Observable is cold, subscribing twice sends this receive request twice.
     */
    @GET("live/api/diamond/exchange/exchange_receive")
    @Headers("BaseUrl:javaBase")
    Observable<ResponseBody> exchange_receive(@Query("taskId") int taskId, @Query("addressId") int addressId);


    /**
     * Form POST for the exchange ranking, with its selection keys in the map.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/diamond/exchange/exchange_rank")
    Observable<ResponseBody> exchange_ranking_list(@FieldMap Map<String, Object> map);

    /**
     * id is a String query value, omitted if null, while videoType is an int and always sent.
     */
    @GET("live/api/hotList/shareIncr")
    @Headers("BaseUrl:javaBase")
    Observable<ResponseBody> shareIncr(@Query("id") String id, @Query("videoType") int videoType);


    /**
     * Four query values in declaration order: id, type, videoType, token; either String may be
     * null, in which case that pair is left out of the URL.
     */
    @GET("live/api/hotList/collcetAndIncr")
    @Headers("BaseUrl:javaBase")
    Observable<ResponseBody> collcetAndIncr(@Query("id") String id, @Query("type") int type, @Query("videoType") int videoType, @Query("token") String token);


    /**
     * Form POST listing a user's short videos; user and paging keys come from the map.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/shortvideo/video/get_user_short_video")
    Observable<ResponseBody> getCenterVideoList(@FieldMap Map<String, Object> map);

    /**
     * Absolute path; id is a primitive int form field and therefore always sent.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("/live/api/shortvideo/video/video_filtering")
    Observable<ResponseBody> videoFiltering(@Field("id") int id);

    /**
     * Form POST releasing a comment with the fields given in the map.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/shortvideo/comment/user_release_comments")
    Observable<ResponseBody> userReleaseComments(@FieldMap Map<String, Object> map);

    /**
     * Form POST for video play info, every parameter supplied by the map.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/shortvideo/video/get_video_play_info")
    Observable<ResponseBody> getVideoList(@FieldMap Map<String, Object> map);

    /**
     * Form POST to short_video_release with fields from the map; each subscription posts it again.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/shortvideo/comment/short_video_release")
    Observable<ResponseBody> short_video_release(@FieldMap Map<String, Object> map);

    /**
     * The single form field is the int id, e.g. id=42.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/shortvideo/video/get_video_detail")
    Observable<ResponseBody> video_details(@Field("id") int id);

    /**
     * Form POST for video detail where, unlike video_details above, all keys come from a map.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/shortvideo/video/find_video_detail")
    Observable<ResponseBody> find_video_detail(@FieldMap Map<String, Object> map);

    /**
     * Form POST for a user's collected-video detail, keys from the map.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/shortvideo/video/user_collect_video_detail")
    Observable<ResponseBody> collect_video_detail(@FieldMap Map<String, Object> map);

    /**
     * videoId and type are separate form fields; type is an int and so always present, while a
     * null videoId is dropped.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/shortvideo/video/user_collection_video")
    Observable<ResponseBody> user_collection_video(@Field("videoId") String videoId, @Field("type") int type);


    /**
     * 赛程刷新
     *
     * @param requestBody
     * @return
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/homepage/plan/get_plan_info")
    Observable<ResponseBody> getPlanInfo(@FieldMap Map<String, Object> requestBody);


    /**
     * Form POST for the reward rank, with keys from the map.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/appreciate/getUserRewardRank")
    Observable<ResponseBody> getUserRewardRank(@FieldMap Map<String, Object> requestBody);


    /**
     * Parameterless GET for the initial competition list.
     */
    @GET("live/api/data/data_module/get_init_competition_list")
    @Headers("BaseUrl:javaBase")
    Observable<ResponseBody> getHomeData();

    /**
     * Form POST for circle posts; paging and circle keys come from the map.
     */
    @Headers("BaseUrl:javaBase")
    @FormUrlEncoded
    @POST("live/api/homepage/circle/get_circle_post_list")
    Observable<ResponseBody> get_circle_post_list(@FieldMap Map<String, Object> map);

    /**
     * pageNo and pageSize are int queries sent in declaration order, so 1 and 20 give
     * ?pageNo=1&pageSize=20.
     */
    @GET("live/api/homepage/talk/get_talk_topic_list")
    @Headers("BaseUrl:javaBase")
    Observable<ResponseBody> getTalkTopicList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * Parameterless GET for the guess hall header.
     */
    @Headers("BaseUrl:javaBase")
    @GET("live/api/guess/get_guess_hall_head_info")
    Observable<ResponseBody> get_guess_hall_head_info();

    /**
     * Parameterless GET for the personal guess header.
     */
    @Headers("BaseUrl:javaBase")
    @GET("live/api/guess/get_personal_head_guess_info")
    Observable<ResponseBody> get_personal_head_guess_info();

    /**
     * Form POST listing guess data, with filters from the map.
     */
    @Headers("BaseUrl:javaBase")
    @FormUrlEncoded
    @POST("live/api/guess/get_guess_data_info_list")
    Observable<ResponseBody> get_guess_list(@FieldMap Map<String, Object> map);

    /**
     * Form POST placing a wager from the map's fields; as the Observable is cold, each
     * subscription places it again, so subscribe once per bet.
     */
    @Headers("BaseUrl:javaBase")
    @FormUrlEncoded
    @POST("live/api/guess/guess_bet")
    Observable<ResponseBody> guessWager(@FieldMap Map<String, Object> map);


    /**
     * Parameterless POST, so Retrofit sends an empty body.
     */
    @Headers("BaseUrl:javaBase")
    @POST("live/api/task_center/my_medal_list")
    Observable<ResponseBody> my_medal_list();

    /**
     * The argument named idBody is sent as the medalId form field.
     */
    @Headers("BaseUrl:javaBase")
    @FormUrlEncoded
    @POST("live/api/task_center/get_medal_details")
    Observable<ResponseBody> get_medal_details(@Field("medalId") String idBody);

    /**
     * The map parameter is named type but supplies every form field of the request.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/guess/get_guess_rank_list")
    Observable<ResponseBody> get_guess_rank_list(@FieldMap Map<String, Object> type);

    /**
     * The int parameter named id is sent under the query key type.
     */
    @GET("live/api/hotList/getList")
    @Headers("BaseUrl:javaBase")
    Observable<ResponseBody> hot_list(@Query("type") int id);

    @GET
    @Headers("BaseUrl:javaBase")
    Observable<ResponseBody> getGameSdkInfo(@Url String map);

    /**
     * Absolute path; the int parameter named type is sent as the uid query value.
     */
    @Headers("BaseUrl:javaBase")
    @GET("/live/api/voice-room/get_voice_room_id")
    Observable<ResponseBody> get_voice_room_id(@Query("uid") int type);

    /**
     * 表单上传
     *
     * @param path
     * @param id
     * @param file
     * @return
     */
    @Multipart
    @POST
    Observable<ResponseBody> uploadAccountImage(@Url String path,@Part("id") RequestBody id, @Part MultipartBody.Part file);

    /**
     * Parameterless GET for the focus-event date range.
     */
    @GET("live/api/focus/event/init_date")
    @Headers("BaseUrl:javaBase")
    Observable<ResponseBody> getFocusEventTimes();


    /**
     * Parameterless GET for the schedule-event date range, a sibling of the focus path above.
     */
    @GET("live/api/schedule/event/init_date")
    @Headers("BaseUrl:javaBase")
    Observable<ResponseBody> getCalendarEventTimes();

    /**
     * content is the only form field; a null value leaves the body empty of it.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/fans/modify_fans_team_name")
    Observable<ResponseBody> modifyFansTeamName(@Field("content") String content);

    /**
     * The parameters named id and type are sent as the luckyId and sourceType form fields.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/turntable/get_prize_details_by_id")
    Observable<ResponseBody> getPrizeDetails(@Field("luckyId") String id, @Field("sourceType") String type);

    /**
     * Form POST for the king info list, keys from the map.
     */
    @Headers("BaseUrl:javaBase")
    @FormUrlEncoded
    @POST("live/api/homepage/king/get_king_info_list")
    Observable<ResponseBody> getKingInfoList(@FieldMap Map<String, Object> map);

    /**
     * Form POST for activity info, keys from the map.
     */
    @Headers("BaseUrl:javaBase")
    @FormUrlEncoded
    @POST("live/api/homepage/news_pages/get_news_actives_info")
    Observable<ResponseBody> queryActivityInfoList(@FieldMap Map<String, Object> map);

    /**
     * Parameterless GET whose raw body carries the VIP redirect status.
     */
    @GET("live/api/user/redirect_vip")
    @Headers("BaseUrl:javaBase")
    Observable<ResponseBody> getVipUrlStatus();


    /**
     * 典型内容接口
     *
     * @return planId 计划id ；  userId 用户id
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/homepage/plan/get_strength_expert_info")
    Observable<ResponseBody> getStrengthExpertInfo(@FieldMap Map<String, Object> map);

    /**
     * 典型内容接口
     *
     * @return planId 计划id ； plaType 计划底部分类类型 ** ；  userId 用户id
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/personal_center/plan/plan_detail_analysis_pay")
    Observable<ResponseBody> plan_detail_analysis_pay(@FieldMap Map<String, Object> map);


    /**
     * 查看活动推荐活动
     *
     * @return
     */
    @Headers("BaseUrl:javaBase")
    @GET("live/api/homepage/news_pages/get_reciprocal_activity_info")
    Observable<ResponseBody> getReciprocalActivityInfo();

    /**
     * Relative path to get_top_talent_list; the get_top_talent_list method further down uses the
     * same path with a leading slash, so the two reach the same URL only when the base URL has no
     * path prefix.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/homepage/plan/get_top_talent_list")
    Observable<ResponseBody> getPlanListRank(@FieldMap Map<String, Object> map);

    /**
     * Form POST claiming a guess prize; a second subscription sends the claim again.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/guessOptimize/click_receive_guess_prize")
    Observable<ResponseBody> ReceiveGuessPrize(@FieldMap Map<String, Object> map);

    /**
     * Query-map GET for gain records; null map values throw.
     */
    @Headers("BaseUrl:javaBase")
    @GET("live/api/guessOptimize/query_gain_record")
    Observable<ResponseBody> gainRecord(@QueryMap Map<String, Object> map);

    /**
     * Query-map GET for prize receive records.
     */
    @Headers("BaseUrl:javaBase")
    @GET("live/api/guessOptimize/query_guess_prize_receive_record")
    Observable<ResponseBody> guessPrizeReceiveRecord(@QueryMap Map<String, Object> map);

    /**
     * Parameterless GET for the guess task list.
     */
    @Headers("BaseUrl:javaBase")
    @GET("live/api/guessOptimize/my_task")
    Observable<ResponseBody> guessMyTask();

    /**
     * taskId is a primitive int form field and is always sent.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/guessOptimize/receive_task_guess")
    Observable<ResponseBody> receiveDiamond(@Field("taskId") int taskId);

    /**
     * Form POST submitting prize order info from the map.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/turntable/post_prize_order_info")
    Observable<ResponseBody> post_prize_order_info(@FieldMap Map<String, Object> map);

    /**
     * Parameterless GET for the hot activity list.
     */
    @GET("live/api/liveUpdVersion/get_live_hot_activity_list")
    @Headers("BaseUrl:javaBase")
    Observable<ResponseBody> getLiveHotActivityList();


    /**
     * Parameterless GET for the cooperative list.
     */
    @GET("live/api/liveUpdVersion/get_cooperative_list")
    @Headers("BaseUrl:javaBase")
    Observable<ResponseBody> getCooperativeList();


    /**
     * 查询房间上下麦黑名单
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("/live/api/play/box/get_user_down_wheat_record")
    Observable<ResponseBody> getRoomBlackName(@FieldMap Map<String, Object> map);

    /**
     * 上下麦加入取消黑名单
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("/live/api/play/box/user_down_wheat_record")
    Observable<ResponseBody> roomBlackName(@FieldMap Map<String, Object> map);


    /**
     * 送礼物和打赏
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("/live/api/gift/user_detail_or_comment_give_gift")
    Observable<ResponseBody> user_detail_or_comment_give_gift(@FieldMap Map<String, Object> map);


    /**
     * 获取房间说明
     */
    @GET("live/api/play/anchor/get_room_text")
    @Headers("BaseUrl:javaBase")
    Observable<ResponseBody> getRoomText();


    /**
     * @Param sportsType   1:篮球，2:足球
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/personal_center/plan/get_league_match")
    Observable<ResponseBody> getPlanLeagueMatchData(@Field("sportsType") String sportsType);

    /**
     * Parameterless GET for the play types used when building a plan.
     */
    @GET("live/api/personal_center/plan/init_play_type")
    @Headers("BaseUrl:javaBase")
    Observable<ResponseBody> getPlanPlayTypeData();

    /**
     * Parameterless GET for the sport types used when building a plan.
     */
    @GET("live/api/personal_center/plan/get_sports_type")
    @Headers("BaseUrl:javaBase")
    Observable<ResponseBody> getPlanSportTypeData();

    /**
     * Parameterless GET for the plan init data on the personal-center path.
     */
    @GET("live/api/personal_center/plan/init_data")
    @Headers("BaseUrl:javaBase")
    Observable<ResponseBody> getEventData();

    /**
     * 获取礼物列表
     */
    @GET("/live/api/gift/get_gift_list_info")
    @Headers("BaseUrl:javaBase")
    Observable<ResponseBody> get_gift_list_info(@Query("giftType") int giftType);

    /**
     * queryType is an int query, always sent, selecting the exchange center page content.
     */
    @GET("live/api/diamond/exchange/exchange_center_page")
    @Headers("BaseUrl:javaBase")
    Observable<ResponseBody> get_exchange_main(@Query("queryType") int queryType);


    /*变现*/
    @GET("live/api/diamond/exchange/get_task_rule")
    @Headers("BaseUrl:javaBase")
    Observable<ResponseBody> rule_clause();


    /***
     *签到详情
     */
    @Headers("BaseUrl:javaBase")
    @GET("/live/api/signOptimize/get_sign_detail")
    Observable<ResponseBody> getSignDetailList();

    /***
     * 足球和篮球全量赛程数据
     */
    @Headers("BaseUrl:javaBase")
    @GET("live/api/januaryOptimize/get_match_live_score_data")
    Observable<ResponseBody> get_match_live_score_data(@Query("type") int type);

    /**
     * 电商，获取商品详情
     *
     * @param map
     * @return
     */
    @GET("live/api/liveUpdVersion/get_good_detail")
    @Headers("BaseUrl:javaBase")
    Observable<ResponseBody> getGoodDetail(@QueryMap Map<String, Object> map);

    /**
     * Typed query-map GET: the reply is parsed into ReplyMallOderMode, and the map supplies paging
     * and filters.
     */
    @GET("live/api/mall/my_order")
    @Headers("BaseUrl:javaBase")
    Observable<NetJsonBean<ReplyMallOderMode>> getMallOrderList(@QueryMap Map<String, Object> map);

    /**
     * 电商，获取商订单详情
     *
     * @return
     * @Param orderId 主订单id
     */
    @GET("live/api/mall/get_user_order_details")
    @Headers("BaseUrl:javaBase")
    Observable<NetJsonBean<RepyMallOderDetailMode>> getMallOrderDetail(@Query("orderId") String orderId);

    /**
     * The parameter named uid is sent as the commodityId query value.
     */
    @GET("live/api/mall/get_goods_put_on_shelf_info")
    @Headers("BaseUrl:javaBase")
    Observable<NetJsonBean<RepyMallOderDetailInfoMode>> getMallOrderDetailInfo(@Query("commodityId") String uid);

    /*
     * 添加地址
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/mall/create_consignee_address")
    Observable<ResponseBody> addAddress(@FieldMap Map<String, Object> map);

    /**
     * 修改地址信息
     *
     * @param datefrom
     * @return
     * @Param id int        地址ID
     * userName user string  收货人
     * contact string      电话
     * consignee string    收货地址
     * postalCode int      邮政编码
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/mall/update_consignee_address")
    Observable<ResponseBody> modifyAddress(@FieldMap Map<String, Object> datefrom);

    /*
     * 获取收货地址
     */
    @GET("live/api/mall/get_user_address_list")
    @Headers("BaseUrl:javaBase")
    Observable<ResponseBody> queryConsigneeList();

    /**
     * 弹窗接口
     */
    @GET("live/api/notice/get_popup_message_notice_info")
    @Headers("BaseUrl:javaBase")
    Observable<ResponseBody> getPopupMessageNoticeInfo(@Query("platform") String platform);

    /**
     * 确认已读
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/notice/ack_popup_message_notice")
    Observable<ResponseBody> ackPopupMessageNotice(@Field("mailId") int mailId, @Field("platform") String platform);

    /**
     * Carries no BaseUrl header, unlike most methods here. isApp is sent as the platform value and
     * the long time as t, e.g. 1700 gives &t=1700, so every distinct time value yields a distinct
     * URL.
     */
    @GET("live/api/activity/get_first_deposit_countdown")
    Observable<ResponseBody> getFirstDepositCountdown(@Query("platform") String isApp, @Query("t") long time);

    /**
     * 查询王者专家
     */
    @GET("live/api/king/index/user_list")
    @Headers("BaseUrl:javaBase")
    Observable<ResponseBody> getDSUserList(@QueryMap Map<String, Object> params);

    /**
     * 查询计划
     * @return
     */
    @GET("/live/api/king/index/plan_list")
    @Headers("BaseUrl:javaBase")
    Observable<ResponseBody> getPlanList();

    /**
     * 查询积分明细
     * @param params
     * @return
     */
    @GET("live/api/king/index/points_detail")
    @Headers("BaseUrl:javaBase")
    Observable<ResponseBody> getIntegralList(@QueryMap Map<String, Object> params);

    /**
     * Parameterless POST with an empty body; the apply action depends only on what accompanies the
     * request.
     */
    @Headers("BaseUrl:javaBase")
    @POST("live/api/king/apply_king")
    Observable<ResponseBody> applyKing();

    /**
     * Parameterless POST fetching the king apply conditions.
     */
    @Headers("BaseUrl:javaBase")
    @POST("live/api/king/query_king_apply_conditions")
    Observable<ResponseBody> getKingInfo();

    /**
     * 获取直播查询
     *
     * @return
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/search/query_all_data")
    Observable<ResponseBody> query_all_data(@FieldMap Map<String, Object> map);

    /**
     * Query-map GET on the appoint_goods path; re-subscribing repeats the request.
     */
    @GET("live/api/liveUpdVersion/appoint_goods")
    @Headers("BaseUrl:javaBase")
    Observable<ResponseBody> appointGoods(@QueryMap Map<String, Object> map);

    /**
     * Form POST to care_anchor with its fields from the map.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/play/chat/care_anchor")
    Observable<ResponseBody> careAnchor(@FieldMap Map<String, Object> map);

    /**
     * Typed form POST parsed into ReplyCircleDaka.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/homepage/circle/get_circle_sign_info")
    Observable<NetJsonBean<ReplyCircleDaka>> circleDakaInfo(@FieldMap Map<String, Object> map);

    /**
     * Query-map GET for a circle's contribution rank.
     */
    @GET("live/api/homepage/circle/circle_contribution_rank")
    @Headers("BaseUrl:javaBase")
    Observable<ResponseBody> circle_contribution_rank(@QueryMap Map<String, Object> map);

    /**
     * Form POST carrying the circle owner's operation in the map.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/homepage/circle/circle_owner_operate")
    Observable<ResponseBody> circle_owner_operate(@FieldMap Map<String, Object> map);

    /**
     * Raw-body twin of rtcBoxClose on the same close_box_room path.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/play/box/close_box_room")
    Observable<ResponseBody> closeVoiceRoom(@FieldMap Map<String, Object> map);

    /**
     * Form POST to plan_comment_like, fields from the map.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/plan/plan_comment_like")
    Observable<ResponseBody> comment_like(@FieldMap Map<String, Object> map);

    /**
     * Form POST using a coupon, fields from the map; each subscription sends it again.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/cardpackage/use_coupon")
    Observable<ResponseBody> commitPackageInfo(@FieldMap Map<String, Object> map);

    /**
     * verifyType is an int query, always sent.
     */
    @GET("live/api/play/box/create_verify")
    @Headers("BaseUrl:javaBase")
    Observable<ResponseBody> createVerify(@Query("verifyType") int verifyType);

    /**
     * Form POST to deduction_coin_for_user; as with any cold Observable, a second subscription
     * repeats the deduction request.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/user/deduction_coin_for_user")
    Observable<ResponseBody> deductionCoinForUser(@FieldMap Map<String, Object> map);

    /**
     * id is a primitive int form field, always sent.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/januaryOptimize/del_partner_account")
    Observable<ResponseBody> delPartnerAccount(@Field("id") int id);

    /**
     * Form POST deleting a circle post identified by the map's fields.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/homepage/circle/delete_circle_post")
    Observable<ResponseBody> delUserCircle(@FieldMap Map<String, Object> map);

    /**
     * Form POST editing a partner account with fields from the map.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/januaryOptimize/edit_partner_account")
    Observable<ResponseBody> editPartnerAccount(@FieldMap Map<String, Object> map);

    /**
     * Form POST exchanging voice room coin, fields from the map.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/user/exchange_voice_room_coin")
    Observable<ResponseBody> exchangeVoiceRoomCoin(@FieldMap Map<String, Object> map);

    /**
     * Three form fields; taskType is an int and always sent, while a null anchorId or uid is
     * dropped from the body.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/fans/finish_fans_task")
    Observable<ResponseBody> finishFansTask(@Field("anchorId") String anchorId, @Field("uid") String uid,
                                            @Field("taskType") int taskType);

    /**
     * partnerName is a String query value, omitted when null.
     */
    @GET("live/api/januaryOptimize/get_account_by_partner_name")
    @Headers("BaseUrl:javaBase")
    Observable<ResponseBody> getAccountPartnerName(@Query("partnerName") String partnerName);

    /**
     * Parameterless GET on the get_h5_url path.
     */
    @GET("live/api/news/plan/get_h5_url")
    @Headers("BaseUrl:javaBase")
    Observable<ResponseBody> getAdvisory();

    /**
     * Parameterless GET on the get_base_addresss path, spelled as the server expects it.
     */
    @GET("live/api/mall/get_base_addresss")
    @Headers("BaseUrl:javaBase")
    Observable<ResponseBody> getBaseAddresss();

    /**
     * Same query_focus_event_list endpoint and shape as getFocusEvent; the two are interchangeable
     * at the HTTP level.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/focus/event/query_focus_event_list")
    Observable<ResponseBody> getCalendarEvent(@FieldMap Map<String, Object> map);

    /**
     * serviceType is a String query value selecting the customer info returned.
     */
    @GET("live/api/play/chat/get_room_customer_info")
    @Headers("BaseUrl:javaBase")
    Observable<ResponseBody> getCallCenterURL(@Query("serviceType") String serviceType);

    /**
     * Typed form POST; circleId is an int and always sent, and the reply is parsed into
     * ReplyCircleHeaderInfo.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/homepage/circle/get_circle_detail_header_info")
    Observable<NetJsonBean<ReplyCircleHeaderInfo>> getCircleHeadInfo(@Field("circleId") int circleId);

    /**
     * Same path as getCircleListHotRanking below, minus the pageNo query.
     */
    @GET("live/api/homepage/circle/get_circle_list_by_type_group")
    @Headers("BaseUrl:javaBase")
    Observable<ResponseBody> getCircleList(@Query("queryType") int queryType);

    /**
     * Adds pageNo to the getCircleList request; both ints are always sent.
     */
    @GET("live/api/homepage/circle/get_circle_list_by_type_group")
    @Headers("BaseUrl:javaBase")
    Observable<ResponseBody> getCircleListHotRanking(@Query("queryType") int queryType, @Query("pageNo") int pageNo);

    /**
     * Same query_coupon_list endpoint as getPackageList, which returns parsed ReplyCardInfoMode
     * instead of this raw body.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/cardpackage/query_coupon_list")
    Observable<ResponseBody> getCouponList(@FieldMap Map<String, Object> map);

    /**
     * Parameterless GET for the chat flow reminder.
     */
    @GET("live/api/play/chat/get_flow_reminder")
    @Headers("BaseUrl:javaBase")
    Observable<ResponseBody> getFlowReminder();

    /**
     * Twin of getCalendarEvent on the same path with the same form-map shape.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/focus/event/query_focus_event_list")
    Observable<ResponseBody> getFocusEvent(@FieldMap Map<String, Object> map);

    /**
     * Parameterless GET for hot point info.
     */
    @GET("live/api/recommended_pages/get_hot_point_info")
    @Headers("BaseUrl:javaBase")
    Observable<ResponseBody> getHotPointInfo();

    /**
     * Absolute path; terminal is a String query, dropped when null.
     */
    @GET("/live/api/obs/user/get_assistant_download_address")
    @Headers("BaseUrl:javaBase")
    Observable<ResponseBody> getLiveHelperUrl(@Query("terminal") String terminal);

    /**
     * Form POST for live-recommended short videos.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/homepage/live/get_live_recommend_short_video")
    Observable<ResponseBody> getLiveRecommendShortVideo(@FieldMap Map<String, Object> map);

    /**
     * Query-map GET for lucky lottery records.
     */
    @GET("live/api/januaryOptimize/query_lucky_lottery_record")
    @Headers("BaseUrl:javaBase")
    Observable<ResponseBody> getLuckyLotteryRecord(@QueryMap Map<String, Object> map);

    /**
     * Absolute path from the host root; fields from the map.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("/live/api/short_video/get_myself_collections")
    Observable<ResponseBody> getMyselfCollections(@FieldMap Map<String, Object> map);

    /**
     * Form POST to new_query_focus_event_list, a separate path from query_focus_event_list used
     * above.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/focus/event/new_query_focus_event_list")
    Observable<ResponseBody> getNewFocusEvent(@FieldMap Map<String, Object> map);

    /**
     * Form POST with the new-user operation keys in the map.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/homepage/news_pages/get_new_user_operate_relate_info")
    Observable<ResponseBody> getNewUserOperateRelateInfo(@FieldMap Map<String, Object> map);

    /**
     * Typed form POST parsed into ReplyCardVolumeReceiveDetail.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/cardpackage/get_card_volume_receive_info")
    Observable<NetJsonBean<ReplyCardVolumeReceiveDetail>> getPackageDetail(@FieldMap Map<String, Object> map);

    /**
     * Typed twin of getCouponList on the same query_coupon_list path.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/cardpackage/query_coupon_list")
    Observable<NetJsonBean<ReplyCardInfoMode>> getPackageList(@FieldMap Map<String, Object> map);

    /**
     * Parameterless GET parsed into ReplyCardWindowMode.
     */
    @GET("live/api/cardpackage/init_lottery_card_volume_info")
    @Headers("BaseUrl:javaBase")
    Observable<NetJsonBean<ReplyCardWindowMode>> getPackageWindow();

    /**
     * Parameterless GET listing partner accounts, which delPartnerAccount and editPartnerAccount
     * act on through sibling paths.
     */
    @GET("live/api/januaryOptimize/query_partner_account_list")
    @Headers("BaseUrl:javaBase")
    Observable<ResponseBody> getPartnerAccountList();

    /**
     * Raw-body twin of push on the same get_plan_list_info path.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/homepage/plan/get_plan_list_info")
    Observable<ResponseBody> getPlanListInfo(@FieldMap Map<String, Object> map);

    /**
     * Form POST listing prizes, with keys from the map.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/turntable/get_prize_list_by_uid")
    Observable<ResponseBody> getPrizeList(@FieldMap Map<String, Object> map);

    /**
     * Typed query-map GET parsed into ReplyPushPdfMode.
     */
    @GET("live/api/homepage/plan/get_competition_lottery_list")
    @Headers("BaseUrl:javaBase")
    Observable<NetJsonBean<ReplyPushPdfMode>> getPushPDF(@QueryMap Map<String, Object> map);

    /**
     * roomId is a String query, omitted when null.
     */
    @GET("live/api/play/chat/get_quick_entry_ball_list")
    @Headers("BaseUrl:javaBase")
    Observable<ResponseBody> getQuickEntryBallList(@Query("roomId") String roomId);

    /**
     * Same roomId query shape, on the red envelope list path.
     */
    @GET("live/api/play/lucky/get_can_grab_red_envelope_list")
    @Headers("BaseUrl:javaBase")
    Observable<ResponseBody> getRedEnvelopeList(@Query("roomId") String roomId);

    /**
     * Form POST to get_room_type, keys from the map.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/user/get_room_type")
    Observable<ResponseBody> getRoomType(@FieldMap Map<String, Object> map);

    /**
     * roomId and the int allRoomFlag are both query values; the flag is always sent.
     */
    @GET("live/api/play/chat/get_same_room_info_list")
    @Headers("BaseUrl:javaBase")
    Observable<ResponseBody> getSameRoomInfoList(@Query("roomId") String roomId, @Query("allRoomFlag") int allRoomFlag);

    /**
     * roomId query on the scare-buying banner path.
     */
    @GET("live/api/liveUpdVersion/get_scare_buying_banner")
    @Headers("BaseUrl:javaBase")
    Observable<ResponseBody> getScareBuyingBanner(@Query("roomId") String roomId);

    /**
     * orderNo is a String query identifying one order.
     */
    @GET("live/api/liveUpdVersion/get_scare_buying_order_detail")
    @Headers("BaseUrl:javaBase")
    Observable<ResponseBody> getScareBuyingOrderDetail(@Query("orderNo") String orderNo);

    /**
     * Parameterless GET listing scare-buying orders.
     */
    @GET("live/api/liveUpdVersion/get_scare_buying_order_list")
    @Headers("BaseUrl:javaBase")
    Observable<ResponseBody> getScareBuyingOrderList();

    /**
     * The path starts with a slash and holds its own query string; Retrofit keeps that literal
     * query and would join any further query values after it with an ampersand.
     */
    @GET("/index.php?g=Api&m=Config&a=shopHost")
    @Headers("BaseUrl:javaBase")
    Observable<ResponseBody> getShopMall();

    /**
     * No leading slash and no BaseUrl header, unlike shopHost above, which has both.
     */
    @GET("index.php?g=Front&m=Show&a=getSportsEventAdSwitch")
    Observable<ResponseBody> getSportsEventAdSwitch();

    /**
     * Overload of getUserAttention sending only queryType; uAttention and the map overload below
     * use the same path.
     */
    @GET("live/api/user/query_user_attention")
    @Headers("BaseUrl:javaBase")
    Observable<ResponseBody> getUserAttention(@Query("queryType") String queryType);

    /**
     * Map overload of the same path; the typed uAttention above also hits it but returns parsed
     * AttentionBean.
     */
    @GET("live/api/user/query_user_attention")
    @Headers("BaseUrl:javaBase")
    Observable<ResponseBody> getUserAttention(@QueryMap Map<String, Object> map);

    /**
     * Form POST for circle user info, keys from the map.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/homepage/circle/get_circle_user_info")
    Observable<ResponseBody> getUserCenterInfo(@FieldMap Map<String, Object> map);

    /**
     * Form POST listing a user's circle plans.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/homepage/circle/query_user_circle_plan")
    Observable<ResponseBody> getUserCenterPlanList(@FieldMap Map<String, Object> map);

    /**
     * Parameterless GET whose raw body holds the user notice settings that saveUserNoticeInfo
     * posts back.
     */
    @GET("live/api/user/get_user_notice_info")
    @Headers("BaseUrl:javaBase")
    Observable<ResponseBody> getUserNoticeInfo();

    /**
     * Absolute path; uid is a String query, dropped when null.
     */
    @GET("/live/api/homepage/plan/get_user_plan_detail_head")
    @Headers("BaseUrl:javaBase")
    Observable<ResponseBody> getUserPlanDetailHead(@Query("uid") String uid);

    /**
     * Absolute path; uid and the int queryType are form fields, the int always sent.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("/live/api/homepage/plan/get_user_plan_detail_visual_data")
    Observable<ResponseBody> getUserPlanDetailVisualData(@Field("uid") String uid, @Field("queryType") int queryType);

    /**
     * Same two-field form shape as the visual-data call above, on the overview path.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("/live/api/homepage/plan/get_user_plan_overview")
    Observable<ResponseBody> getUserPlanOverview(@Field("uid") String uid, @Field("queryType") int queryType);

    /**
     * Parameterless GET for the user's pull stream URL.
     */
    @GET("live/api/user/get_user_pull_stream_url")
    @Headers("BaseUrl:javaBase")
    Observable<ResponseBody> getUserPullStreamUrl();

    /**
     * Parameterless GET for the voice room purse.
     */
    @GET("live/api/user/get_voice_room_purse")
    @Headers("BaseUrl:javaBase")
    Observable<ResponseBody> getVoiceRoomPurse();

    /**
     * type is an int query, always sent.
     */
    @GET("live/api/play/box/get_user_level_info")
    @Headers("BaseUrl:javaBase")
    Observable<ResponseBody> getVoiceUserLevel(@Query("type") int type);

    /**
     * Form POST for watch video play info.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/watch/get_watch_video_play_info")
    Observable<ResponseBody> getWatchVideoPlayInfo(@FieldMap Map<String, Object> map);

    /**
     * roomId query on the yellow car list path.
     */
    @GET("live/api/liveUpdVersion/get_yellow_car_list")
    @Headers("BaseUrl:javaBase")
    Observable<ResponseBody> getYellowCarList(@Query("roomId") String roomId);

    /**
     * Absolute path; form fields from the map.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("/live/api/gift/get_detail_or_comment_give_gift_record")
    Observable<ResponseBody> get_detail_or_comment_give_gift_record(@FieldMap Map<String, Object> map);

    /**
     * Same path as getRxSimpleObservableMode at the top, but this one carries the BaseUrl header
     * and returns the raw body instead of a parsed list of strings.
     */
    @GET("live/api/search/get_hot_keywords")
    @Headers("BaseUrl:javaBase")
    Observable<ResponseBody> get_hot_keywords();

    /**
     * Form POST for second-level news comments.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/homepage/news_pages/get_new_two_comment_info")
    Observable<ResponseBody> get_new_two_comment_info(@FieldMap Map<String, Object> map);

    /**
     * Form POST for first-level news comments.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/homepage/news_pages/get_news_one_comments")
    Observable<ResponseBody> get_news_one_comments(@FieldMap Map<String, Object> map);

    /**
     * Absolute, parameterless GET.
     */
    @GET("/live/api/signOptimize/get_pop_up_prompt")
    @Headers("BaseUrl:javaBase")
    Observable<ResponseBody> get_pop_up_prompt();

    /**
     * Absolute, parameterless GET.
     */
    @GET("/live/api/signOptimize/get_sign_rule")
    @Headers("BaseUrl:javaBase")
    Observable<ResponseBody> get_sign_rule();

    /**
     * Absolute, parameterless GET for the spare domain payload.
     */
    @GET("/live/api/init/get_spare_domain")
    @Headers("BaseUrl:javaBase")
    Observable<ResponseBody> get_spare_domain();

    /**
     * Absolute-path twin of getPlanListRank; see the note there on how the two resolve.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("/live/api/homepage/plan/get_top_talent_list")
    Observable<ResponseBody> get_top_talent_list(@FieldMap Map<String, Object> map);

    /**
     * Absolute path; form fields from the map.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("/live/api/homepage/plan/get_user_personal_plan_list")
    Observable<ResponseBody> get_user_personal_plan_list(@FieldMap Map<String, Object> map);

    /**
     * Retrofit does not alter the path, so the capital R in get_user_Reward_info is sent as
     * written.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/appreciate/get_user_Reward_info")
    Observable<ResponseBody> get_user_reward_info(@FieldMap Map<String, Object> map);

    /**
     * Form POST for the reward ranking list, path case kept as written.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/appreciate/get_user_Reward_ranking_list_info")
    Observable<ResponseBody> get_user_reward_ranking_list_info(@FieldMap Map<String, Object> map);

    /**
     * Form POST binding an account with fields from the map.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/liveUpdVersion/bind_account")
    Observable<ResponseBody> goodBindAccount(@FieldMap Map<String, Object> map);

    /**
     * Form POST grabbing an exclusive red envelope; each subscription sends the grab again.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/play/lucky/grab_live_exclusive_red_envelope")
    Observable<ResponseBody> grab_live_exclusive_red_envelope(@FieldMap Map<String, Object> map);

    /**
     * Form POST for the full rank info.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/homepage/plan/init_rank_all_info")
    Observable<ResponseBody> initRankAllInfo(@FieldMap Map<String, Object> map);

    /**
     * Two int queries, always sent in declaration order, e.g. 1 and 0 give
     * ?queryType=1&subQueryType=0.
     */
    @GET("live/api/homepage/plan/init_plan_list_menu")
    @Headers("BaseUrl:javaBase")
    Observable<ResponseBody> init_plan_list_menu(@Query("queryType") int queryType, @Query("subQueryType") int subQueryType);

    /**
     * Raw-body variant of the join call; joinCircleDetail and joinCircleObservable post to the
     * same path.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/homepage/circle/creat_user_join_circle_info")
    Observable<ResponseBody> joinCircle(@FieldMap Map<String, Object> map);

    /**
     * Uses the raw NetJsonBean type, so the payload is left untyped and the caller must cast what
     * it reads.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/homepage/circle/creat_user_join_circle_info")
    Observable<NetJsonBean> joinCircleObservable(@FieldMap Map<String, Object> map);

    /**
     * anchorId is the only form field.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/fans/join_fans_team")
    Observable<ResponseBody> joinFansTeam(@Field("anchorId") String anchorId);

    /**
     * Typed form POST parsed into ReplyKingAttentionMode.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/homepage/king/get_king_info_list_revision")
    Observable<NetJsonBean<ReplyKingAttentionMode>> kAttention(@FieldMap Map<String, Object> map);

    /**
     * Query-map GET for the king rank list.
     */
    @GET("live/api/king/index/rank_list")
    @Headers("BaseUrl:javaBase")
    Observable<ResponseBody> kingRankList(@QueryMap Map<String, Object> map);

    /**
     * addressId is a String form field; the reply is parsed as NetJsonBean<String>.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/mall/del_address")
    Observable<NetJsonBean<String>> mallDelAddress(@Field("addressId") String addressId);

    /**
     * Typed twin of receiveCoupon on the same get_card_volume path.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/cardpackage/get_card_volume")
    Observable<NetJsonBean<ReplyCardVolumeReceiveTipInfoMode>> obtainPackageCard(@FieldMap Map<String, Object> map);

    /**
     * Typed twin of getPartnerList, parsed into ResponsePartnerList.
     */
    @GET("live/api/diamond/exchange/get_partner_list")
    @Headers("BaseUrl:javaBase")
    Observable<NetJsonBean<ResponsePartnerList>> partners();

    /**
     * Form POST publishing a post comment; a second subscription posts it again.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/homepage/news_pages/publish_post_comment")
    Observable<ResponseBody> publish_post_comment(@FieldMap Map<String, Object> map);

    /**
     * Form POST for comment info, keys from the map.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/shortvideo/comment/query_comments_info")
    Observable<ResponseBody> queryCommentsInfo(@FieldMap Map<String, Object> map);

    /**
     * Form POST for the fans list.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/fans/query_fans_list")
    Observable<ResponseBody> queryFansList(@FieldMap Map<String, Object> map);

    /**
     * anchorId is the only form field.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/fans/query_fans_task_list")
    Observable<ResponseBody> queryFansTaskList(@Field("anchorId") String anchorId);

    /**
     * Form POST for follow info.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/recommended_pages/query_follow_info")
    Observable<ResponseBody> queryFollowInfo(@FieldMap Map<String, Object> map);

    /**
     * Three int queries, always sent in the order queryType, pageNo, pageSize.
     */
    @GET("live/api/recommended_pages/query_follow_user_list")
    @Headers("BaseUrl:javaBase")
    Observable<ResponseBody> queryFollowUserList(@Query("queryType") int queryType, @Query("pageNo") int pageNo,
                                                 @Query("pageSize") int pageSize);

    /**
     * Form POST for style info, keys from the map.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/homepage/style/get_style_info")
    Observable<ResponseBody> queryMienInfoList(@FieldMap Map<String, Object> map);

    /**
     * Parameterless POST, so an empty body is sent.
     */
    @Headers("BaseUrl:javaBase")
    @POST("live/api/fans/query_my_fans_group")
    Observable<ResponseBody> queryMyFansGroup();

    /**
     * Form POST for the news page hot info.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/homepage/news_pages/get_news_page_hot_info")
    Observable<ResponseBody> queryNewsHotInfoList(@FieldMap Map<String, Object> map);

    /**
     * Form POST for second-level short-video comments.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/shortvideo/comment/query_two_level_comment_info")
    Observable<ResponseBody> queryTwoLevelCommentInfo(@FieldMap Map<String, Object> map);

    /**
     * Absolute path; form fields from the map.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("/live/api/focus/event/query_event_info_by_python")
    Observable<ResponseBody> query_event_info_detail(@FieldMap Map<String, Object> map);

    /**
     * Absolute path; pageNo is an int query, always sent.
     */
    @GET("/live/api/homepage/topic/query_topic_list_info")
    @Headers("BaseUrl:javaBase")
    Observable<ResponseBody> query_topic_list_info(@Query("pageNo") int pageNo);

    /**
     * Raw-body twin of obtainPackageCard on the same get_card_volume path.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/cardpackage/get_card_volume")
    Observable<ResponseBody> receiveCoupon(@FieldMap Map<String, Object> map);

    /**
     * Form POST saving the notice settings read by getUserNoticeInfo.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/user/save_user_notice_info")
    Observable<ResponseBody> saveUserNoticeInfo(@FieldMap Map<String, Object> map);

    /**
     * Form POST saving a reward; each subscription sends it again.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/appreciate/save_user_Reward")
    Observable<ResponseBody> save_user_reward(@FieldMap Map<String, Object> map);

    /**
     * The path holds a literal query string, so Retrofit joins the roomId argument onto it with an
     * ampersand rather than a question mark.
     */
    @GET("index.php?g=Wwapi&m=Scan&a=getScanInfo&roomId=")
    @Headers("BaseUrl:javaBase")
    Observable<ResponseBody> scanIntoLiveRoom(@Query("roomId") String roomId);

    /**
     * Form POST sending an exclusive red envelope, fields from the map.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/play/lucky/send_live_exclusive_red_envelope")
    Observable<ResponseBody> send_live_exclusive_red_envelope(@FieldMap Map<String, Object> map);

    /**
     * Same reserve endpoint and shape as setFocusEvent below.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/focus/event/reserve")
    Observable<ResponseBody> setCalendarEvent(@FieldMap Map<String, Object> map);

    /**
     * Twin of setCalendarEvent above, on the same reserve path.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/focus/event/reserve")
    Observable<ResponseBody> setFocusEvent(@FieldMap Map<String, Object> map);

    /**
     * Form POST uploading device info from the map.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/init/upload_device_info")
    Observable<ResponseBody> uploadDeviceInfo(@FieldMap Map<String, Object> map);

    /**
     * signDate is the only form field, sent as the caller formats it.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/signOptimize/user_diamond_countersign")
    Observable<ResponseBody> user_diamond_countersign(@Field("signDate") String signDate);

    /**
     * Form POST for a news like operation.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/homepage/news_pages/user_news_like_operate")
    Observable<ResponseBody> user_news_like_operate(@FieldMap Map<String, Object> map);

    /**
     * Form POST releasing a plan comment.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/plan/user_plan_release_comment")
    Observable<ResponseBody> user_plan_release_comment(@FieldMap Map<String, Object> map);

    /**
     * Form POST for a short-video like operation.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/shortvideo/video/user_short_video_like_operate")
    Observable<ResponseBody> videoLove(@FieldMap Map<String, Object> map);

    /**
     * Parameterless GET for voice config.
     */
    @GET("live/api/homepage/menu/voice_config")
    @Headers("BaseUrl:javaBase")
    Observable<ResponseBody> voiceConfig();

    /**
     * Form POST for voice room coin records, keys from the map.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/user/voice_room_coin_record")
    Observable<ResponseBody> voiceRoomCoinRecord(@FieldMap Map<String, Object> map);
}
