/*
 * Declares Retrofit endpoints for ads, banners, live and hot anchor lists, chat moderation, circle
 * posts, diamond exchange and withdrawal, short-video collections and lucky-draw records. Each
 * method returns an Observable of the raw ResponseBody, so the caller parses the payload. Path
 * strings are kept as constants and reused in the annotations. POST methods send form-encoded
 * fields and GET methods send query parameters or nothing. Every method adds the same header,
 * BaseUrl with value javaBase.
 */
package com.ixvodor.live.newtwork;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit builds the implementation at runtime. The fields are implicitly public static final
 * compile-time constants, which is what lets them appear inside annotations.
 */
public interface MyAccountInfoInterface {
    String java_url = "";
    //主播的关注热门直播房间
    String get_fun_anchor = "index.php?g=Front&m=FunAnchor&a=get_ad";
    //    广告
    String get_fun_anchor_java = "live/api/homepage/advert/get_advert";
    //获取轮播图
    String get_fun_banner = "index.php?g=Front&m=FunAnchor&a=get_fun_banner";
    //屏蔽
    String send_block = "/index.php?g=api&m=User&a=ban";

    //设管
    String chatroom_add_illegal_user = "api/public/?service=Chatroom.addIllegalUser";
    //清除聊天记录
    String clear_msg = "/index.php?g=api&m=User&a=clearMsg";

    //清除单人聊天记录
    String clear_one_msg = "/index.php?g=api&m=User&a=clearOneMsg";
    //发布帖子
    String send_circle_post = "/live/api/homepage/circle/send_circle_post";
    //    查询钻石兑换金币记录列表
    String query_exchange_list = "/live/api/diamond/exchange/query_exchange_list";
    //    查询钻石兑换金币详情
    String get_exchange_info_detail = "/live/api/diamond/exchange/get_exchange_info_detail";
    //    创建货币兑换记录信息
    String create_exchange_diamond_info = "/live/api/diamond/exchange/create_exchange_diamond_info";
    //获取热门直播
    String GET_LIVE_ANCHOR_LIST_INFO = "live/api/homepage/live/get_live_anchor_list_info";
    //    获取热门主播
    String GET_HOT_ANCHOR_LIST_INFO = "live/api/homepage/live/get_hot_anchor_list_info";
//    获取热点事件
    String GET_HOT_FOCUS_EVENT_LIST = "live/api/homepage/live/get_hot_focus_event_list";
    //    获取轮播图列表
    String GET_BANNER_IMAGE_LIST = "live/api/homepage/news_pages/get_banner_image_list";
    //    实名认证
    String create_operate_partner_info = "/live/api/operate/partner/create_operate_partner_info";
    //    获取实名认证信息
    String init_bank_name_info = "/live/api/operate/partner/init_bank_name_info";
        //    为守护主播初始化数据
    String get_gift_special_efficiency_image_info = "/live/api/play/chat/get_gift_special_efficiency_image_info";

    //课程列表
    String query_short_video_by_collection = "/live/api/shortvideo/video/query_short_video_by_collection";
    //    根据年月日获取
    String query_lucky_info_list = "/live/api/turntable/query_lucky_info_by_date";
    //    获取详情列表
    String get_lucky_details = "/live/api/turntable/get_lucky_details";
    //    所有课程合集
    String query_all_video_collection = "/live/api/shortvideo/video/query_all_video_collections";
    //    根据年月获取钻石相关的信息
    String diamond_calc_info = "/live/api/diamond/conversion/get_diamond_calc_info";
    //    金币提现
    String create_withdraw_info = "/live/api/diamond/withdraw/create_withdraw_info";
    //    提现记录列表
    String query_withdraw_list = "/live/api/diamond/withdraw/query_withdraw_list";
    //    查询提现记录详情
    String get_withdraw_info_detail = "/live/api/diamond/withdraw/get_withdraw_info_detail";
    //    删除提现记录
    String delete_diamond_conversion_info = "/live/api/diamond/conversion/delete_diamond_conversion_info";
    //    获取回放类型的列表数据
    String get_amount_new_info = "live/api/recommended_pages/get_amount_new_info";
    //    获取课程标签
    String get_label_list = "/live/api/short_video/get_label_list";
    //    获取节日主题
    String get_theme_by_festival = "/live/api/home/theme/get_theme_by_festival";
    //    查询收到的礼物列表
    String query_receive_gifts_list = "/live/api/diamond/receiveGifts/query_receive_gifts_list";
    //    圈子发帖权限检查
    String owner_check = "/live/api/homepage/circle/owner_check";
    /**
     * This posts to the java advert path, not to the index.php constant get_fun_anchor. Each map
     * entry becomes one form field using its toString value. Retrofit rejects a null key or a null
     * value in the map with an IllegalArgumentException.
     */
    @FormUrlEncoded
    @POST(get_fun_anchor_java)
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getFunAnchor(@FieldMap Map<String, Object> body);

    /**
     * If text is null, Retrofit leaves the query parameter out entirely instead of sending an
     * empty value.
     */
    @GET(get_fun_banner)
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getFunBanner(@Query("text") String text);

    /**
     * A path with a leading slash resolves from the host root and drops any path the base URL has.
     * For example, a base ending in a/ plus /index.php gives the host followed by /index.php. A
     * path with no slash, such as get_fun_banner, gives host/a/index.php.
     */
    @FormUrlEncoded
    @POST(send_block)
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> sendBlock(@FieldMap Map<String, Object> map);

    //上传视频
    @FormUrlEncoded
    @POST("/live/api/short_video/upload")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> upload(@FieldMap Map<String, Object> map);

    /**
     * This is a GET, so all nine values travel URL-encoded in the query string in the declared
     * order. Any argument passed as null is omitted from the request.
     */
    @GET(chatroom_add_illegal_user)
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> addIllegalUser(@Query("valid_period") String valid_period,
                                            @Query("uid") String uid,
                                            @Query("roomid") String roomid,
                                            @Query("illegal_user") String illegal_user,
                                            @Query("punish_type") String punish_type,
                                            @Query("token") String token,
                                            @Query("remark") String remark,
                                            @Query("content") String content,
                                            @Query("illegal_uid") String illegal_uid);

    /**
     * Each entry in the map is sent as a form field in the request body.
     */
    @FormUrlEncoded
    @POST(clear_msg)
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> clearMsg(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST(clear_one_msg)
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> clearOneMsg(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST(send_circle_post)
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> sendCirclePost(@FieldMap Map<String, Object> map);

    /**
     * Paging and filter values come only from the caller's map; this method adds nothing of its
     * own.
     */
    @FormUrlEncoded
    @POST(query_exchange_list)
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> queryExchangeList(@FieldMap Map<String, Object> map);
    /**
     * The id is sent as the query parameter exchangeId. If it is null, the request carries no id.
     */
    @GET(get_exchange_info_detail)
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getExchangeInfoDetail(@Query("exchangeId") String mExchangeId);

    /**
     * A new exchange record is built only from the caller's map.
     */
    @FormUrlEncoded
    @POST(create_exchange_diamond_info)
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> createExchangeDiamondInfo(@FieldMap Map<String, Object> map);

    /**
     * This path has no leading slash, so it resolves against the base URL's own path.
     */
    @FormUrlEncoded
    @POST(GET_LIVE_ANCHOR_LIST_INFO)
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getLiveAnchorListInfo(@FieldMap Map<String, Object> mMap);
    @FormUrlEncoded
    @POST(GET_HOT_ANCHOR_LIST_INFO)
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getHotAnchorListInfo(@FieldMap Map<String, Object> mMap);
    /**
     * This takes no arguments, so the request carries only the path and the header.
     */
    @GET(GET_HOT_FOCUS_EVENT_LIST)
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getHotFocusEventList();
    @FormUrlEncoded
    @POST(create_operate_partner_info)
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> CreateOperatePartnerInfo(@FieldMap Map<String, Object> mMap);
    /**
     * This takes no arguments and returns whatever the server holds for the current session.
     */
    @GET(init_bank_name_info)
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> InitBankNameInfo();

//获取守护主播图片资源包
    @GET(get_gift_special_efficiency_image_info)
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getGiftSpecialEfficiencyImageInfo();
    /**
     * This path starts with a slash, so it resolves from the host root.
     */
    @FormUrlEncoded
    @POST(query_short_video_by_collection)
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> queryShortVideoByCollection(@FieldMap Map<String, Object> mMap);
    @FormUrlEncoded
    @POST(query_all_video_collection)
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> queryAllVideoCollection(@FieldMap Map<String, Object> mMap);
    /**
     * This posts to the query_lucky_info_by_date path. The map supplies all the form fields.
     */
    @FormUrlEncoded
    @POST(query_lucky_info_list)
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> querluckyInfoList(@FieldMap Map<String, Object> mMap);
    @FormUrlEncoded
    @POST(get_lucky_details)
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getLuckyDetail(@FieldMap Map<String, Object> mMap);
    @FormUrlEncoded
    @POST(diamond_calc_info)
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getDiamondCalcInfo(@FieldMap Map<String, Object> mMap);
    /**
     * Every withdrawal detail comes from the map. Nothing is validated here before sending.
     */
    @FormUrlEncoded
    @POST(create_withdraw_info)
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> createWithdrawInfo(@FieldMap Map<String, Object> mMap);
    @FormUrlEncoded
    @POST(query_withdraw_list)
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> queryWithdrawList(@FieldMap Map<String, Object> mMap);
    /**
     * The id is sent as the query parameter withdrawId. If it is null, the parameter is dropped.
     */
    @GET(get_withdraw_info_detail)
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getWithdrawInfoDetail(@Query("withdrawId") String withdrawId);
    @FormUrlEncoded
    @POST(delete_diamond_conversion_info)
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> deleteDiamondConversionInfo(@FieldMap Map<String, Object> mMap);
    /**
     * An int can never be null, so the parameter is always sent. For example, 2 becomes
     * wheelPlayType=2.
     */
    @GET(GET_BANNER_IMAGE_LIST)
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getBannreImageList(@Query("wheelPlayType")int wheelPlayType);
    @FormUrlEncoded
    @POST(get_amount_new_info)
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getAmountNewInfo(@FieldMap Map<String, Object> mMap);
    /**
     * This takes no arguments. The path starts with a slash, so it resolves from the host root.
     */
    @GET(get_label_list)
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getLabelList();
    @GET(get_theme_by_festival)
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getThemeByFestival();
    @FormUrlEncoded
    @POST(query_receive_gifts_list)
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> queryReceiveGiftsList(@FieldMap Map<String, Object> mMap);
    /**
     * The check depends only on the header and whatever else the client adds, since the method has
     * no parameters.
     */
    @GET(owner_check)
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> ownerCheck();
    /**
     * The path is written inline rather than as a constant. The three int fields are always
     * present in the body; for example, 1, 20 and 0 give pageNo=1&pageSize=20&dateType=0.
     */
    @FormUrlEncoded
    @POST("/live/api/guess/query_gold_diamond_records")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getGoldDiamondRecords(@Field("pageNo")int pageNo, @Field("pageSize")int pageSize, @Field("dateType")int dateType);
}
