/*
 * Wraps the app's remote endpoints with one instance method each. Every method gets a
 * Retrofit-generated AnchorInterface proxy, calls the matching interface method with the caller's
 * arguments, and hands the resulting call object to a callback that runs the request. Most methods
 * get the proxy from getAnchorInterface, which asks RetrofitHelper for the service, and pass the
 * call to OnSuccess.sendHttp. commitPackageInfo and the api and service factories build proxies
 * from InternetClient's Retrofit instead, and four address and package methods hand the call to an
 * InternetObserver's request method. A few methods shape the payload themselves: they serialize a
 * map to a JSON body, build a map from scalar arguments, build multipart parts, or add fixed
 * values such as a platform string, the current time or a token.
 */
package com.ixvodor.live.newtwork;

import com.google.gson.Gson;
import com.sunsta.bear.presenter.net.InternetClient;
import com.sunsta.bear.presenter.net.InternetObserver;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.modle.RetrofitHelper;
import com.ixvodor.live.utils.Constants;
import com.ixvodor.live.utils.SignOutUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.QueryMap;

/**
 * Holds no fields, so one instance can serve any number of requests and calls may come in any
 * order. The Retrofit annotations FieldMap, Field and QueryMap on these wrapper parameters are
 * read by Retrofit only on the proxied interface, so the AnchorInterface method each argument is
 * forwarded to decides whether a map goes out as form fields, query parameters or something else.
 */
public class AnchorImpl {

    /**
     * Builds an AnchorInterface proxy from the Retrofit instance held by the InternetClient
     * singleton, for callers that want the raw service rather than a wrapper method. Unlike
     * getAnchorInterface, it does not go through RetrofitHelper, so the two can be backed by
     * differently configured clients.
     */
    public static AnchorInterface api() {
        return InternetClient.getInstance().getRetrofit().create(AnchorInterface.class);
    }

    /**
     * Same construction as api but for the MyService interface, again from InternetClient's
     * Retrofit rather than RetrofitHelper.
     */
    public static MyService service() {
        return InternetClient.getInstance().getRetrofit().create(MyService.class);
    }

    /**
     * Source of the proxy for nearly every wrapper below. It is asked for on every request rather
     * than stored in a field, so each call uses whatever service RetrofitHelper returns at that
     * moment.
     */
    private static AnchorInterface getAnchorInterface() {
        return RetrofitHelper.getInstance().getService(AnchorInterface.class);
    }


    /**
     * 获取主播信息
     *
     * @param anchorId  主播ID
     * @param onSuccess onSuccess
     */
    public void getAnchorInfo(String anchorId, OnSuccess onSuccess) {
        // The pattern most wrappers follow: build the call from the interface method of the same
        // name and pass it to sendHttp with no extra arguments, which leaves running the request
        // and delivering the result to OnSuccess.
        onSuccess.sendHttp(getAnchorInterface().getAnchorInfo(anchorId));
    }

    /**
     * 首页主播视频列表
     *
     * @param params    参数
     * @param onSuccess onSuccess
     */
    public void getAnchorVideoList(@FieldMap Map<String, Object> params, OnSuccess onSuccess) {
        // The map goes to the interface unchanged. Nothing here checks which keys it holds, so an
        // empty or null map reaches the interface as given.
        onSuccess.sendHttp(getAnchorInterface().getAnchorVideoList(params));
    }

    /**
     * 首页主播推荐列表
     *
     * @param params    参数
     * @param onSuccess onSuccess
     */
    public void getAnchorRecommendList(@FieldMap Map<String, Object> params, OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().getAnchorRecommendList(params));
    }

    /**
     * 主播订阅取消订阅赛事
     *
     * @param params    参数
     * @param onSuccess onSuccess
     */
    public void setAnchorEvent(@FieldMap Map<String, Object> params, OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().setAnchorEvent(params));
    }

    /**
     * 预约赛事
     *
     * @param params    参数
     * @param onSuccess onSuccess
     */
    public void getReserveEventList(@FieldMap Map<String, Object> params, OnSuccess onSuccess) {
        // Despite the get prefix, this wrapper takes a parameter map and forwards it like the
        // write operations around it. The interface method decides whether it is sent as a query
        // or a form.
        onSuccess.sendHttp(getAnchorInterface().getReserveEventList(params));
    }

    /**
     * 直播（分配信息）
     *
     * @param observer  订阅者
     * @param planInfo  参数
     */
    public void commitPackageInfo(InternetObserver observer, @FieldMap Map<String, Object> planInfo) {
        // Unlike the OnSuccess wrappers, this one creates the proxy directly from InternetClient's
        // Retrofit, the same path api uses. It hands the call to the observer's request method,
        // and it takes the observer first and the map second.
        observer.request(InternetClient.getInstance().getRetrofit().create(AnchorInterface.class).commitPackageInfo(planInfo));
    }


    /**
     * 获取主播计划预告、历史数据
     *
     * @param anchorId  主播ID
     * @param onSuccess onSuccess
     */
    public void getAnchorPlanCountInfo(String anchorId, OnSuccess onSuccess) {
        // anchorId is a String and is forwarded as the interface method's only argument.
        onSuccess.sendHttp(getAnchorInterface().getAnchorPlanCountInfo(anchorId));
    }

    /**
     * 主播方案录单
     *
     * @param params    参数
     * @param onSuccess onSuccess
     */
    public void sendAnchorEventPlan(@FieldMap Map<String, Object> params, OnSuccess onSuccess) {
        // Passes true as a second sendHttp argument, which selects the two-argument overload. The
        // other wrappers that do the same include userReleaseComments, startVoiceRoom,
        // getGameSdkInfo, getVoiceRoomPurse and the two live score odds calls.
        onSuccess.sendHttp(getAnchorInterface().sendAnchorEventPlan(params), true);
    }


    /**
     * 根据主播获取方案列表
     *
     * @param params    参数
     * @param onSuccess onSuccess
     */
    public void getAnchorPlanList(@FieldMap Map<String, Object> params, OnSuccess onSuccess) {
        // The map is forwarded untouched. Paging values or filters must already be in it when the
        // caller builds it.
        onSuccess.sendHttp(getAnchorInterface().getAnchorPlanList(params));
    }

    /**
     * 主播房间直播信息
     *
     * @param anchorId  主播ID
     * @param onSuccess onSuccess
     */
    public void getAnchoRoomInfo(String anchorId, OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().getAnchoRoomInfo(anchorId));
    }

    /**
     * sportId arrives as a String and is passed unchanged to the interface method of the same
     * name.
     */
    public void getQuickEntryBallList(String sportId, OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().getQuickEntryBallList(sportId));
    }

    /**
     * 关注主播
     *
     * @param params    参数
     * @param onSuccess onSuccess
     */
    public void careAnchor(@FieldMap Map<String, Object> params, OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().careAnchor(params));
    }

    /**
     * 获取直播间相同直播信息
     *
     * @param userId userId
     * @param onSuccess onSuccess
     */
    public void getSameRoomInfoList(String userId, int currentUserId, OnSuccess onSuccess) {
        // userId is a String and currentUserId an int. Both reach the interface in the order they
        // arrive here.
        onSuccess.sendHttp(getAnchorInterface().getSameRoomInfoList(userId, currentUserId));
    }

    /**
     * 上传设备记录
     *
     * @param params    参数
     * @param onSuccess onSuccess
     */
    public void uploadDeviceInfo(@FieldMap Map<String, Object> params, OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().uploadDeviceInfo(params));
    }

    /**
     * 是否关注主播
     *
     * @param userId    主播ID
     * @param onSuccess onSuccess
     */
    public void getUserAttention(String userId, OnSuccess onSuccess) {
        // Overloaded by argument type. This String form forwards a single id, and the Map form
        // below sends a parameter map to a different interface overload, so the static type of the
        // first argument alone picks the endpoint.
        onSuccess.sendHttp(getAnchorInterface().getUserAttention(userId));
    }

    /**
     * 我的关注主播列表
     *
     * @param params    参数
     * @param onSuccess onSuccess
     */
    public void getUserAttention(Map<String, Object> params, OnSuccess onSuccess) {
        // Map overload of getUserAttention. A caller holding the map as Object would not compile
        // against either overload without a cast.
        onSuccess.sendHttp(getAnchorInterface().getUserAttention(params));
    }

    /**
     * 查询用户查询用户的关注数、粉丝数和点赞数
     *
     * @param onSuccess onSuccess
     */
    public void initUserData(OnSuccess onSuccess) {
        // Takes nothing but the callback, so the interface call carries no arguments from this
        // class.
        onSuccess.sendHttp(getAnchorInterface().initUserData());
    }

    /**
     * 获取关注赛事列表
     *
     * @param params    参数
     * @param onSuccess onSuccess
     */
    public void getFocusEvent(@FieldMap Map<String, Object> params, OnSuccess onSuccess) {
        // Old and new variants of the focus event list call separate interface methods. Switching
        // a screen from one to the other changes the endpoint as well as any map keys it expects.
        onSuccess.sendHttp(getAnchorInterface().getFocusEvent(params));
    }

    /**
     * 获取关注赛事列表(新版)
     *
     * @param params    参数
     * @param onSuccess onSuccess
     */
    public void getNewFocusEvent(@FieldMap Map<String, Object> params, OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().getNewFocusEvent(params));
    }

    /**
     * 获取球种(关注赛事赛程)
     */
    public void getFocusEventTimes(OnSuccess onSuccess) {
        // Takes only the callback. getCalendarEventTimes below has the same shape but calls a
        // different interface method.
        onSuccess.sendHttp(getAnchorInterface().getFocusEventTimes());
    }

    /**
     * 关注/取消关注赛事
     */
    public void setFocusEvent(@FieldMap Map<String, Object> params, OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().setFocusEvent(params));
    }

    /**
     * 获取球种(赛程中心赛事日历)
     */
    public void getCalendarEventTimes(OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().getCalendarEventTimes());
    }

    /**
     * 获取赛程列表
     */
    public void getEventData(OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().getEventData());
    }


    /**
     * 首页直播之赛事投稿接口
     */
    public void sendEventProject(@FieldMap Map<String, Object> params, OnSuccess onSuccess) {
        // The only wrapper here that passes two extra arguments to sendHttp, true then false. That
        // makes it the single three-argument use of sendHttp in this class.
        onSuccess.sendHttp(getAnchorInterface().sendEventProject(params), true, false);
    }


    /**
     * 获取本周赛事
     */
    public void getAdvisory(OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().getAdvisory());
    }

    /**
     * 喜欢(取消喜欢)视频
     */
    public void videoLove(@FieldMap Map<String, Object> params, OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().videoLove(params));
    }

    /**
     * 短视频列表
     *
     * @param params
     * @param onSuccess
     */
    public void getVideoList(@FieldMap Map<String, Object> params, OnSuccess onSuccess) {
        // Short video list parameters, including any paging values, are built by the caller and
        // forwarded as one map.
        onSuccess.sendHttp(getAnchorInterface().getVideoList(params));
    }


    /**
     * 查询视频详情
     *
     * @param params
     * @param onSuccess
     */
    public void find_video_detail(@FieldMap Map<String, Object> params, OnSuccess onSuccess) {
        // The snake case name matches the interface method it calls. Renaming one side without the
        // other breaks the lookup.
        onSuccess.sendHttp(getAnchorInterface().find_video_detail(params));
    }


    /**
     * 查询视频收藏的数量和收藏状态
     *
     * @param params
     * @param onSuccess
     */
    public void collect_video_detail(@FieldMap Map<String, Object> params, OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().collect_video_detail(params));
    }

    /**
     * 短视频 用户发布评论
     *
     * @param params
     * @param onSuccess
     */
    public void userReleaseComments(@FieldMap Map<String, Object> params, OnSuccess onSuccess) {
        // Posting a comment uses the two-argument sendHttp overload with true, like
        // sendAnchorEventPlan, while the comment queries below use the plain form.
        onSuccess.sendHttp(getAnchorInterface().userReleaseComments(params), true);
    }

    /**
     * 查询短视频评论列表
     *
     * @param params
     * @param onSuccess
     */
    public void queryCommentsInfo(@FieldMap Map<String, Object> params, OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().queryCommentsInfo(params));
    }

    /**
     * 查询短视频二级评论(回复)列表
     *
     * @param params
     * @param onSuccess
     */
    public void queryTwoLevelCommentInfo(@FieldMap Map<String, Object> params, OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().queryTwoLevelCommentInfo(params));
    }

    /**
     * 短视频 视频分享接口
     *
     * @param onSuccess
     */
    public void getVideoShareInfo(String videoId, OnSuccess onSuccess) {
        // videoId is a String passed as the single interface argument.
        onSuccess.sendHttp(getAnchorInterface().getVideoShareInfo(videoId));
    }

    /**
     * 玩法内容接口
     *
     * @param onSuccess
     */
    public void getPlanPlayTypeData(OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().getPlanPlayTypeData());
    }

    /**
     * 球类内容接口
     *
     * @param onSuccess
     */
    public void getPlanSportTypeData(OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().getPlanSportTypeData());
    }

    /**
     * 根据球种id 查询所有赛事
     *
     * @param onSuccess
     */
    public void getPlanLeagueMatchData(String id, OnSuccess onSuccess) {
        // The sport id is a String here, while several later wrappers take sport ids as int, so
        // callers must match the type each one declares.
        onSuccess.sendHttp(getAnchorInterface().getPlanLeagueMatchData(id));
    }

    /**
     * 根据key，模糊搜索赛事
     *
     * @param onSuccess
     */
    public void getSearchLeagueMatch(Map<String, Object> params, OnSuccess onSuccess) {
        // This map carries no FieldMap annotation, unlike its neighbours. That changes nothing
        // here, because the interface method still sets the encoding.
        onSuccess.sendHttp(getAnchorInterface().getSearchLeagueMatch(params));
    }


    /**
     * 获取基本地址信息 省市县
     *
     * @param onSuccess
     */
    public void getBaseAddresss(OnSuccess onSuccess) {
        // The interface method name is kept with its triple s exactly as written. A call with a
        // different spelling would not compile.
        onSuccess.sendHttp(getAnchorInterface().getBaseAddresss());
    }


    /**
     * 新增地址
     *
     * @param params
     * @param onSuccess
     */
    public void addAddress(@FieldMap Map<String, Object> params, InternetObserver onSuccess) {
        // The address wrappers take an InternetObserver even though the parameter is named
        // onSuccess, so the call goes through request instead of sendHttp. modifyAddress and
        // queryConsigneeList follow the same path.
        onSuccess.request(getAnchorInterface().addAddress(params));
    }


    /**
     * 完善地址
     *
     * @param params
     * @param onSuccess
     */
    public void modifyAddress(@FieldMap Map<String, Object> params, InternetObserver onSuccess) {
        onSuccess.request(getAnchorInterface().modifyAddress(params));
    }


    /**
     * 收货地址
     *
     * @param onSuccess
     */
    public void queryConsigneeList(InternetObserver onSuccess) {
        // Needs no input besides the observer, which receives the call through request as in the
        // other address wrappers.
        onSuccess.request(getAnchorInterface().queryConsigneeList());
    }

    /**
     * 获取奖品列表
     *
     * @param params
     * @param onSuccess
     */
    public void getPrizeList(@FieldMap Map<String, Object> params, OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().getPrizeList(params));
    }

    /**
     * 兑换秒杀商品
     *
     * @param params
     * @param onSuccess
     */
    public void postPrizeOrderInfo(@FieldMap Map<String, Object> params, OnSuccess onSuccess) {
        // Forwards to post_prize_order_info, whose snake case name differs from this wrapper's, so
        // searching the interface for postPrizeOrderInfo finds nothing.
        onSuccess.sendHttp(getAnchorInterface().post_prize_order_info(params));
    }


    /**
     * 获取奖品详情
     *
     * @param prizeId
     * @param onSuccess
     */
    public void getPrizeDetails(String prizeId, String type, OnSuccess onSuccess) {
        // prizeId and type are both Strings and are passed in that order. Swapping them compiles
        // without error, so argument order matters.
        onSuccess.sendHttp(getAnchorInterface().getPrizeDetails(prizeId, type));
    }

    /**
     * 个人中心,在线客服
     *
     * @param onSuccess
     */
    public void getCallCenterURL(String userId, OnSuccess onSuccess) {
        // The user id is a String and the interface call gets it unchanged.
        onSuccess.sendHttp(getAnchorInterface().getCallCenterURL(userId));
    }

    /**
     * 我的-金王精英页面
     *
     * @param onSuccess
     */
    public void getKingInfo(OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().getKingInfo());
    }

    /**
     * 申请成为金王精英
     *
     * @param onSuccess
     */
    public void applyKing(OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().applyKing());
    }

    /**
     * 金王精英身份验证状态
     *
     * @param onSuccess
     */
    public void getKingStatus(OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().getKingStatus());
    }


    /**
     * 获取身份验证信息
     *
     * @param onSuccess
     */
    public void getIdentityInfo(OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().getIdentityInfo());
    }

    /**
     * 金王精英的身份验证信息
     *
     * @param params
     * @param onSuccess
     */
    public void getKingIdentityMsgCode(Map<String, Object> params, OnSuccess onSuccess) {
        // The verification code request and the identity check below both take plain Maps, which
        // the caller fills with the fields each step needs.
        onSuccess.sendHttp(getAnchorInterface().getKingIdentityMsgCode(params));
    }

    /**
     * 金王精英身份验证
     *
     * @param params
     * @param onSuccess
     */
    public void kingIdentityAuth(Map<String, Object> params, OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().kingIdentityAuth(params));
    }


    /**
     * 官方轮播图
     *
     * @param onSuccess
     */
    public void getHomeData(OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().getHomeData());
    }


    /**
     * 首页轮播图-直播弹幕
     *
     * @param onSuccess
     */
    public void getBannerImage(OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().getBannerImage());
    }

    /**
     * 查询主播方案中的赛事
     *
     * @param anchorId  主播ID
     * @param onSuccess onSuccess
     */
    public void queryAnchorMatchList(String anchorId, OnSuccess onSuccess) {
        // anchorId is forwarded as a String, the same type getAnchorInfo takes.
        onSuccess.sendHttp(getAnchorInterface().queryAnchorMatchList(anchorId));
    }

    /**
     * 根据球种/方案主推热点
     *
     * @param onSuccess onSuccess
     */
    public void getHotPointInfo(OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().getHotPointInfo());
    }

    /**
     * 方案主推热点内容
     *
     * @param onSuccess onSuccess
     */
    public void getBestPlanInfo(OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().getBestPlanInfo());
    }


    /**
     * 热点列表
     *
     * @param params
     * @param onSuccess onSuccess
     */
    public void queryHotInfoList(@FieldMap Map<String, Object> params, OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().queryHotInfoList(params));
    }

    /**
     * 读取足球/蓝球主播信息
     *
     * @param params
     * @param onSuccess onSuccess
     */
    public void getKingInfoList(@FieldMap Map<String, Object> params, OnSuccess onSuccess) {
        // One map serves both sport kinds. The caller puts the sport choice into params rather
        // than calling a separate wrapper.
        onSuccess.sendHttp(getAnchorInterface().getKingInfoList(params));
    }


    /**
     * 资讯轮播图
     *
     * @param onSuccess
     */
    public void getNewsBannerImage(OnSuccess onSuccess, int sportType) {
        // Takes the callback first and the sport type second, the reverse of most wrappers.
        // sportType is the int forwarded to the interface.
        onSuccess.sendHttp(getAnchorInterface().getNewsBannerImage(sportType));
    }

    /**
     * 赛事直播广告入口配置开关
     *
     * @param onSuccess
     */
    public void getSportsEventAdSwitch(OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().getSportsEventAdSwitch());
    }


    /**
     * 获取首充返利活动倒计时
     *
     * @param onSuccess
     */
    public void getFirstDepositCountdown(OnSuccess onSuccess) {
        // Adds two values the caller does not supply: the fixed platform string android and
        // System.currentTimeMillis(), in milliseconds since the epoch. The timestamp is fixed when
        // this method runs, not when the request goes out.
        onSuccess.sendHttp(getAnchorInterface().getFirstDepositCountdown("android",System.currentTimeMillis()));
    }

    /**
     * 查询资讯列表
     *
     * @param params
     * @param onSuccess
     */
    public void queryNewsHotInfoList(@FieldMap Map<String, Object> params, OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().queryNewsHotInfoList(params));
    }

    /**
     * 查询资讯详情
     *
     * @param params
     * @param onSuccess
     */
    public void queryMienInfoList(@FieldMap Map<String, Object> params, OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().queryMienInfoList(params));
    }


    /**
     * 查询宫格菜单
     *
     * @param onSuccess onSuccess
     */
    public void getMasterMenuList(OnSuccess onSuccess) {
        // The wrapper named getMasterMenuList forwards to the interface method getMasterMenu. The
        // two names differ.
        onSuccess.sendHttp(getAnchorInterface().getMasterMenu());
    }

    /**
     * 查询大神视频
     *
     * @param params
     * @param onSuccess
     */
    public void getMasterVideoList(@FieldMap Map<String, Object> params, OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().getMasterVideoList(params));
    }


    /**
     * 根据球种获取赛事
     *
     * @param params
     * @param onSuccess
     */
    public void queryBallAllInfo(@FieldMap Map<String, Object> params, OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().queryBallAllInfo(params));
    }

    /**
     * 初始化排行数据
     *
     * @param params
     * @param onSuccess
     */
    public void initRankAllInfo(@FieldMap Map<String, Object> params, OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().initRankAllInfo(params));
    }


    /**
     * 实力推荐
     *
     * @param params
     * @param onSuccess
     */
    public void getStrengthExpertInfo(@FieldMap Map<String, Object> params, OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().getStrengthExpertInfo(params));
    }


    /**
     * 论单王比赛
     *
     * @param params
     * @param onSuccess
     */
    public void getPlanInfo(@FieldMap Map<String, Object> params, OnSuccess onSuccess) {
        // getPlanInfo and getPlanListInfo below each take a map but call separate interface
        // methods.
        onSuccess.sendHttp(getAnchorInterface().getPlanInfo(params));
    }

    /**
     * 论单王比赛排行_新
     *
     * @param params
     * @param onSuccess
     */
    public void getPlanListInfo(@FieldMap Map<String, Object> params, OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().getPlanListInfo(params));
    }

    /**
     * 论单王排行列表
     *
     * @param onSuccess
     */
    public void getPlanList(int expertRecommendId, OnSuccess onSuccess) {
        // This int overload calls get_plan_list, while the no-argument getPlanList near the end
        // calls the interface's getPlanList. The two overloads reach different endpoints despite
        // sharing a name.
        onSuccess.sendHttp(getAnchorInterface().get_plan_list(expertRecommendId));
    }

    /**
     * 查询活动
     *
     * @param params
     * @param onSuccess
     */
    public void queryActivityInfoList(@FieldMap Map<String, Object> params, OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().queryActivityInfoList(params));
    }

    /**
     * 查询相关新闻(推荐新闻)
     *
     * @param params
     * @param onSuccess
     */
    public void getNewUserOperateRelateInfo(@FieldMap Map<String, Object> params, OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().getNewUserOperateRelateInfo(params));
    }

    /**
     * 点赞/取消点赞文章
     *
     * @param params
     * @param onSuccess
     */
    public void user_news_like_operate(@FieldMap Map<String, Object> params, OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().user_news_like_operate(params));
    }

    /**
     * 用户发布一级评论/回复
     *
     * @param params
     * @param onSuccess
     */
    public void publish_post_comment(@FieldMap Map<String, Object> params, OnSuccess onSuccess) {
        // Publishing a post comment uses the plain sendHttp form, unlike userReleaseComments,
        // which passes true.
        onSuccess.sendHttp(getAnchorInterface().publish_post_comment(params));
    }

    /**
     * 查询一级评论
     *
     * @param params
     * @param onSuccess
     */
    public void get_news_one_comments(@FieldMap Map<String, Object> params, OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().get_news_one_comments(params));
    }

    /**
     * 获取二级评论
     *
     * @param params
     * @param onSuccess
     */
    public void get_new_two_comment_info(@FieldMap Map<String, Object> params, OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().get_new_two_comment_info(params));
    }

    /**
     * 初始化资料库数据
     *
     * @param params
     * @param onSuccess
     */
    public void query_all_data(@FieldMap Map<String, Object> params, OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().query_all_data(params));
    }

    /**
     * 查询热搜关键字
     *
     * @param onSuccess
     */
    public void get_hot_keywords(OnSuccess onSuccess) {
        // Takes only the callback. The keyword list comes back through OnSuccess with no input
        // from this class.
        onSuccess.sendHttp(getAnchorInterface().get_hot_keywords());
    }

    /**
     * 根据规则获取主播方案信息(修改版)
     *
     * @param params
     * @param onSuccess
     */
    public void getAnchorPlanListNew(@FieldMap Map<String, Object> params, OnSuccess onSuccess) {
        // Forwards to getAnchorPlanListNew, which is separate from getAnchorPlanList above. Both
        // take a map, and the keys each needs come from its own endpoint.
        onSuccess.sendHttp(getAnchorInterface().getAnchorPlanListNew(params));
    }

    /**
     * 获取用户拉流地址
     *
     * @param onSuccess
     */
    public void getUserPullStreamUrl(OnSuccess onSuccess) {
        // Takes only the callback, and getVipUrlStatus below has the same shape.
        onSuccess.sendHttp(getAnchorInterface().getUserPullStreamUrl());
    }

    /**
     * 兑换vip专属拉分地址
     *
     * @param onSuccess
     */
    public void getVipUrlStatus(OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().getVipUrlStatus());
    }

    /**
     * 直播帮助 数据
     *
     * @param onSuccess
     */
    public void getLiveHelperUrl(OnSuccess onSuccess) {
        // Supplies the fixed platform string android itself, so callers pass only the callback.
        onSuccess.sendHttp(getAnchorInterface().getLiveHelperUrl("android"));
    }

    /**
     * 圈子列表查询
     *
     * @param onSuccess
     */
    public void getCircleList(OnSuccess onSuccess,int orderBy) {
        // orderBy is an int forwarded unchanged. The callback comes first in the parameter list.
        onSuccess.sendHttp(getAnchorInterface().getCircleList(orderBy));
    }
    /**
     * 热榜列表查询
     *
     * @param onSuccess
     */
    public void getCircleListHotRanking(OnSuccess onSuccess,int pageStart,int pageSize) {
        // pageStart and pageSize are passed in the order declared. Neither is checked here, so a
        // zero or negative size reaches the interface as given.
        onSuccess.sendHttp(getAnchorInterface().getCircleListHotRanking(pageStart,pageSize));
    }

    /**
     * 加入圈子
     *
     * @param params
     * @param onSuccess
     */
    public void joinCircle(@FieldMap Map<String, Object> params, OnSuccess onSuccess) {
        // joinCircle takes its circle selection in the map rather than as a separate argument.
        onSuccess.sendHttp(getAnchorInterface().joinCircle(params));
    }

    /**
     * 圈子头部
     * @param onSuccess
     */
    public  void getCircleHeadInfo(@Field("circleId") int circleId, OnSuccess onSuccess){
        // The no-argument getCircleHeadInfo overload called here returns the same RetrofitHelper
        // service that getAnchorInterface does, so this wrapper behaves like the others. circleId
        // is an int.
        onSuccess.sendHttp(getCircleHeadInfo().getCircleHeadInfo(circleId));
    }

    /**
     * A private overload that shares the public wrapper's name but takes no arguments. Within this
     * class only the wrapper above calls it.
     */
    private AnchorInterface getCircleHeadInfo(){
        return RetrofitHelper.getInstance().getService(AnchorInterface.class);
    }

    /**
     * 你可能喜欢
     *
     * @param onSuccess
     */
    public void getCenterVideoList(@FieldMap Map<String, Object> params, OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().getCenterVideoList(params));
    }

    /**
     * 查询圈子帖子列表查询
     *
     * @param onSuccess
     */
    public void get_circle_post_list(@FieldMap Map<String, Object> param, OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().get_circle_post_list(param));
    }

    /**
     * 查询用户加入圈子列表查询
     *
     * @param onSuccess
     */
    public void get_user_join_circle_list(OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().get_user_join_circle_list());
    }

    /**
     * 对圈子进行赞/取消赞
     *
     * @param onSuccess
     */
    public void base_like_operate(@FieldMap Map<String, Object> param, OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().base_like_operate(param));
    }

    /**
     * 整个项目通用的点赞接口
     *
     * @param onSuccess
     */
    public void like_operate(Map<String, Object> param, OnSuccess onSuccess) {
        // A new Gson instance serializes the map into a JSON request body with a UTF-8 content
        // type, instead of passing the map to the interface. For example, a map holding userId 5
        // and type 1 is sent as {"userId":5,"type":1}. Gson leaves out entries with null values by
        // default, and a null map becomes the literal null.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), new Gson().toJson(param));
        onSuccess.sendHttp(getAnchorInterface().like_operate(requestBody));
    }
    /**
     * 整个项目通用的评论点赞接口
     *
     * @param onSuccess
     */
    public  void comment_like(@FieldMap  Map<String,Object> params,OnSuccess onSuccess){
        // Comment likes pass the map directly, unlike like_operate above, which serializes its map
        // to JSON first. The two generic like calls therefore send differently shaped payloads.
        onSuccess.sendHttp(getAnchorInterface().comment_like(params));
    }

    /**
     * 轻量级评论基础第一次查询一级评论的接口
     *
     * @param onSuccess
     */
    public void base_query_comments_info(@FieldMap Map<String, Object> param, OnSuccess onSuccess) {
        // base_query_comments_info and query_short_comments_info below are separate endpoints for
        // first-level comments, each fed its own caller map.
        onSuccess.sendHttp(getAnchorInterface().base_query_comments_info(param));
    }

    /**
     * 轻量级评论无限滚动第一次查询一级评论的接口
     *
     * @param onSuccess
     */
    public void query_short_comments_info(@FieldMap Map<String, Object> param, OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().query_short_comments_info(param));
    }

    /**
     * 用户方案折叠评论
     *
     * @param onSuccess
     */
    public void get_plan_one_level_comments(@FieldMap Map<String, Object> param, OnSuccess onSuccess) {
        // First-level comments on plans use their own endpoint, distinct from the base and short
        // comment queries above.
        onSuccess.sendHttp(getAnchorInterface().get_plan_one_level_comments(param));
    }

    /**
     * 轻量级第一次查询二级评论的接口
     *
     * @param onSuccess
     */
    public void base_query_two_level_comment_info(@FieldMap Map<String, Object> param, OnSuccess onSuccess) {
        // The second-level comment variants mirror the first-level ones: a base form, a short
        // infinite scroll form and a plan form, each with its own interface method.
        onSuccess.sendHttp(getAnchorInterface().base_query_two_level_comment_info(param));
    }

    /**
     * 轻量级无限滚动第一次查询二级评论的接口
     *
     * @param onSuccess
     */
    public void query_two_level_short_comment_info(@FieldMap Map<String, Object> param, OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().query_two_level_short_comment_info(param));
    }

    /**
     * 用户方案评论回复-二级
     *
     * @param onSuccess
     */
    public void get_plan_two_level_comment(@FieldMap Map<String, Object> param, OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().get_plan_two_level_comment(param));
    }

    /**
     * 轻量级新接口用户评论
     *
     * @param onSuccess
     */
    public void base_user_release_comments(@FieldMap Map<String, Object> param, OnSuccess onSuccess) {
        // The base comment release uses the plain sendHttp form, not the true flag that
        // userReleaseComments passes.
        onSuccess.sendHttp(getAnchorInterface().base_user_release_comments(param));
    }

    /**
     * 发布短视频接口
     *
     * @param onSuccess
     */
    public void short_video_release(@FieldMap Map<String, Object> param, OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().short_video_release(param));
    }

    /**
     * 用户方案评论回复-一级
     *
     * @param onSuccess
     */
    public void user_plan_release_comment(@FieldMap Map<String, Object> param, OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().user_plan_release_comment(param));
    }

    /**
     * 获取圈子帖子信息
     *
     * @param param
     * @param onSuccess
     */
    public void get_circle_post_info(String param, OnSuccess onSuccess) {
        // The parameter is a single String, unlike most neighbours that take maps, and is
        // forwarded as is.
        onSuccess.sendHttp(getAnchorInterface().get_circle_post_info(param));
    }


    /**
     * 获取用户数据接口
     *
     * @param param
     * @param onSuccess
     */
    public void getUserCenterInfo(@FieldMap Map<String, Object> param, OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().getUserCenterInfo(param));
    }

    /**
     * 获取用户所有方案
     *
     * @param param
     * @param onSuccess
     */
    public void getUserCenterPlanList(@FieldMap Map<String, Object> param, OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().getUserCenterPlanList(param));
    }

    /**
     * 删除圈子帖子
     *
     * @param param
     * @param onSuccess
     */
    public void delUserCircle(@FieldMap Map<String, Object> param, OnSuccess onSuccess) {
        // Deleting a post takes a map, so the post id travels inside params, not as a separate
        // argument.
        onSuccess.sendHttp(getAnchorInterface().delUserCircle(param));
    }

    /**
     * 主播主页打赏排行榜
     *
     * @param param
     * @param onSuccess
     */
    public void getAnchorGifTopList(@FieldMap Map<String, Object> param, OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().getAnchorGifTopList(param));
    }

    /**
     * 首页开屏广告
     *
     * @param onSuccess
     */
    public void get_app_start_banner_image(String param, OnSuccess onSuccess) {
        // Takes a String and forwards it as the only argument of get_app_start_banner_image.
        onSuccess.sendHttp(getAnchorInterface().get_app_start_banner_image(param));
    }

    /**
     * 获取用户权限
     *
     * @param param
     * @param onSuccess
     */
    public void getRoomType(@FieldMap Map<String, Object> param, OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().getRoomType(param));
    }

    /**
     * 用户发起扣金币
     *
     * @param param
     * @param onSuccess
     */
    public void deductionCoinForUser(@FieldMap Map<String, Object> param, OnSuccess onSuccess) {
        // The deduction request is forwarded as a map with no checks here. Amount and user come
        // only from what the caller puts in params.
        onSuccess.sendHttp(getAnchorInterface().deductionCoinForUser(param));
    }
    /**
     * 获取个人中心用户通知信息
     *
     * @param onSuccess
     */
    public  void getUserNoticeInfo(OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().getUserNoticeInfo());
    }



    /**
     * 修改用户通知信息
     *
     * @param onSuccess
     */
    public void saveUserNoticeInfo(@FieldMap Map<String, Object> param,OnSuccess onSuccess){
        // Reading and saving notice settings are two calls: getUserNoticeInfo takes no input, and
        // this one sends the caller's map.
        onSuccess.sendHttp(getAnchorInterface().saveUserNoticeInfo(param));
    }

    /**
     * 查询话题列表
     *
     * @param onSuccess
     */
    public void getNewsTopicInfoList(@FieldMap Map<String, Object> param,OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().getNewsTopicInfoList(param));
    }



    /**
     * 用户通知接口获取通知条数
     *
     * @param onSuccess
     */
    public void getNoticeCount( OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().getNoticeCount());
    }

    /**
     * 用户弹窗消息通知
     *
     * @param onSuccess
     */
    public void getPopupMessageNoticeInfo(String params,OnSuccess onSuccess){
        // The single String argument is passed through unchanged.
        onSuccess.sendHttp(getAnchorInterface().getPopupMessageNoticeInfo(params));
    }

    /**
     * 弹窗消息通知用户确认接口
     *
     * @param onSuccess
     */
    public void ackPopupMessageNotice(
            int params,String params2,OnSuccess onSuccess){
        // Passes false as the extra sendHttp argument, the opposite of the true used in the other
        // two-argument calls. The int and the String are forwarded in the order received.
        onSuccess.sendHttp(getAnchorInterface().ackPopupMessageNotice(params,params2),false);
    }
    /**
     * 获取用户大师消息
     *
     * @param onSuccess
     */
    public void getKingMessage(@FieldMap Map<String, Object> params,OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().getKingMessage(params));
    }
    /**
     * 查询互动通知列表
     *
     * @param onSuccess
     */
    public void queryInteractionNotice(@FieldMap Map<String, Object> params,OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().queryInteractionNotice(params));
    }
    /**
     * 查询系统消息通知列表
     *
     * @param onSuccess
     */
    public void getSystemMessageNotice(@FieldMap Map<String, Object> param,OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().getSystemMessageNotice(param));
    }

    /**
     * 获取话题列表信息
     * @param onSuccess
     * @param params
     */
    public void query_topic_list_info(OnSuccess onSuccess,int params){
        // The callback comes first, then an int forwarded as the interface's only argument.
        onSuccess.sendHttp(getAnchorInterface().query_topic_list_info(params));
    }

    /**
     * 查询专题信息
     * @param onSuccess
     * @param param
     */
    public  void query_event_info_detail(@FieldMap Map<String, Object> param,OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().query_event_info_detail(param));
    }



    /**
     * 单子详情
     * @param onSuccess
     * @param planId
     */
    public void get_plan_details_info(String planId, OnSuccess onSuccess) {
        // This single-argument overload always calls the interface without a user. The overload
        // below chooses between the two interface forms.
        onSuccess.sendHttp(getAnchorInterface().get_plan_details_info(planId));
    }


    /**
     * 查询单子详情，userId 为 0 时不带用户
     *
     * @param onSuccess
     * @param planId
     */
    public void get_plan_details_info(String planId, int userId, OnSuccess onSuccess) {
        // A userId of 0 selects the one-argument interface overload, so the request carries no
        // user. Any other value, negatives included, is sent alongside the plan id through the
        // two-argument overload.
        if (userId == 0) {
            onSuccess.sendHttp(getAnchorInterface().get_plan_details_info(planId));
        }else {
            onSuccess.sendHttp(getAnchorInterface().get_plan_details_info(planId,userId));
        }
    }

    /**
     * 查询用户排行榜列表
     * @param onSuccess
     * @param params
     */
    public void get_user_reward_ranking_list_info(Map params, OnSuccess onSuccess){
        // Takes a raw Map, so the compiler enforces no key or value types. A map with non-String
        // keys still compiles.
        onSuccess.sendHttp(getAnchorInterface().get_user_reward_ranking_list_info(params));
    }
    /**
     * 查询单子打赏人数
     * @param onSuccess
     * @param planId
     */
    public  void get_plan_pay_user_info_list(String planId,OnSuccess onSuccess){
        // The plan id is a String forwarded alone.
        onSuccess.sendHttp(getAnchorInterface().get_plan_pay_user_info_list(planId));
    }

    /**
     * 打赏
     * @param onSuccess
     * @param params
     */
    public  void  save_user_reward(Map params, OnSuccess onSuccess){
        // Also a raw Map, like the ranking and reward info wrappers around it.
        onSuccess.sendHttp(getAnchorInterface().save_user_reward(params));
    }

    /**
     * 获取热点赛事id信息
     * @param onSuccess
     */
    public void get_hot_point_id( OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().get_hot_point_id());
    }


    /**
     * 点击打赏按钮 获取指定方案的标或者不标和主播愿意支付金额
     * @param onSuccess
     * @param params
     */
    public  void get_user_reward_info(Map params,OnSuccess onSuccess){
        // A raw Map forwarded unchanged to get_user_reward_info.
        onSuccess.sendHttp(getAnchorInterface().get_user_reward_info(params));
    }

    public  void my_medal_list(OnSuccess onSuccess){
        // Takes only the callback. The medal detail wrapper below adds a String id.
        onSuccess.sendHttp(getAnchorInterface().my_medal_list());
    }

    public  void get_medal_details(String id,OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().get_medal_details(id));
    }

    /**
     * 方案列表新接口
     */
    public  void init_plan_list_menu(OnSuccess onSuccess,int type,int sportId){
        // The callback comes first, then type and sportId as ints, passed to the interface in that
        // order.
        onSuccess.sendHttp(getAnchorInterface().init_plan_list_menu(type,sportId));
    }

    /**
     * 查询前五名达人
     * @param params
     * @param onSuccess
     */
    public  void get_top_talent_list(Map<String,Object> params,OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().get_top_talent_list(params));
    }

    /**
     * 循环查询赔率数据
     * @param params
     * @param onSuccess
     */
    public  void query_market_odds(Map<String,Object> params,OnSuccess onSuccess){
        // Each call sends one request. Any polling must be driven by the caller invoking this
        // repeatedly.
        onSuccess.sendHttp(getAnchorInterface().query_market_odds(params));
    }



 /**
     * 扫码进入房间
     * @param onSuccess
     */
    public void scanIntoLiveRoom(String targetUid, OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().scanIntoLiveRoom(targetUid));
    }


    /**
     * 开放直播间（专属直播）
     *
     */
    public void startVoiceRoom(Map<String,Object> param, OnSuccess onSuccess){
        // Opening the room uses the two-argument sendHttp overload with true, while closeVoiceRoom
        // below uses the plain form.
        onSuccess.sendHttp(getAnchorInterface().startVoiceRoom(param),true);
    }

    /**
     * 设置直播间黑名单
     *
     */
    public void roomBlackName(Map<String, Object> param, OnSuccess onSuccess){
        // Setting and reading the blacklist are separate endpoints. Both take a caller map.
        onSuccess.sendHttp(getAnchorInterface().roomBlackName(param));
    }
    /**
     * 获取黑名单列表
     * @param param
     * @param onSuccess
     */
    public void getRoomBlackName(Map<String, Object> param, OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().getRoomBlackName(param));
    }

    /**
     * 关闭直播（专属直播）
     *
     */
    public void closeVoiceRoom(Map<String,Object> param, OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().closeVoiceRoom(param));
    }

    /**
     * 游戏sdk中直播间关闭获取
     * @param userId
     * @param onSuccess
     */
    public void getGameSdkInfo(String userId,OnSuccess onSuccess){
        // The user id is a String and the call goes through the two-argument sendHttp overload
        // with true.
        onSuccess.sendHttp(getAnchorInterface().getGameSdkInfo(userId),true);
    }

    /**
     * 更新直播间信息
     * @param param
     * @param onSuccess
     */
    public void updateVoiceRoomAttr(Map<String,Object> param, OnSuccess onSuccess){
        // Map overload. The RequestBody overload below lets the caller supply an already encoded
        // body, and Java picks between the two by the static type of param.
        onSuccess.sendHttp(getAnchorInterface().updateVoiceRoomAttr(param));
    }

    /**
     * 更新直播间信息
     * @param param
     * @param onSuccess
     */
    public void updateVoiceRoomAttr(RequestBody param, OnSuccess onSuccess){
        // The RequestBody is forwarded as built by the caller, so its media type and encoding are
        // the caller's choice.
        onSuccess.sendHttp(getAnchorInterface().updateVoiceRoomAttr(param));
    }

    /**
     * 声网接口
     * @param param
     * @param onSuccess
     */
    public void shengwangApi(RequestBody param, OnSuccess onSuccess){
        // Forwards a caller-built RequestBody unchanged, like the RequestBody overload of
        // updateVoiceRoomAttr.
        onSuccess.sendHttp(getAnchorInterface().shengwangApi(param));
    }


    /**
     * 更新直播间访问数
     * @param param
     * @param onSuccess
     */
    public void updateVoiceRoomCount(Map<String,Object> param, OnSuccess onSuccess){
        // Room visit counts are sent with the caller's map. Nothing is counted or accumulated in
        // this class.
        onSuccess.sendHttp(getAnchorInterface().updateVoiceRoomCount(param));
    }

    /**
     * 扫码登录接口
     * @param params
     * @param onSuccess
     */
    public  void qrcodeLogin(Map<String,Object> params,OnSuccess onSuccess){
        // Forwards to the interface method qecodeLogin, whose spelling differs from this wrapper's
        // name.
        onSuccess.sendHttp(getAnchorInterface().qecodeLogin(params));
    }

    public  void  getPlanListByEventId(Map<String,Object> params,OnSuccess onSuccess){
        // The map goes unchanged to get_plan_list_by_event_id.
        onSuccess.sendHttp(getAnchorInterface().get_plan_list_by_event_id(params));
    }


    /**
     * 查询分级精选返回的工具栏按钮
     *
     */
    public void queryUserSubscription(OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().queryUserSubscription());
    }

    /**
     * 查询分级精选匹配赛事工具栏
     * @param onSuccess
     */
    public void querySysSubscription(OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().querySysSubscription());
    }

    /**
     * 保存用户感兴趣的分级精选类型
     *
     * @param onSuccess
     */
    public void watchSaveUserTypes(String params,OnSuccess onSuccess){
        // A single String is forwarded. Any encoding of several types into that string is done by
        // the caller.
        onSuccess.sendHttp(getAnchorInterface().watchSaveUserTypes(params));
    }


    /**
     * 查询智能推荐列表
     * @param onSuccess
     */
    public void queryWatchRecommendPage(OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().queryWatchRecommendPage());
    }

    /**
     * 请求点击分级精选推荐条(新增)
     * @param onSuccess
     */
    public void queryWatchVideoByCollection(String params, int curPage, int pageSize, OnSuccess onSuccess){
        // The String comes first, then the current page and page size, in the order this method
        // declares them.
        onSuccess.sendHttp(getAnchorInterface().queryWatchVideoByCollection(params,curPage,pageSize));
    }
    /**
     * 请求点击分级精选推荐条(修改)
     * @param onSuccess
     */
    public void queryWatchVideoByCollectionNew(String params, int curPage, int pageSize, OnSuccess onSuccess){
        // Inserts a fixed 10 between the String and the paging values, so the interface receives
        // four arguments while callers pass three. Changing that constant changes every request
        // made through this wrapper.
        onSuccess.sendHttp(getAnchorInterface().queryWatchVideoByCollectionNew(params,10,curPage,pageSize));
    }
    /**
     * 获取直播视频推荐集合
     * @param onSuccess
     */
    public void getLiveRecommendShortVideo(@FieldMap Map<String,Object> params, OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().getLiveRecommendShortVideo(params));
    }

    /**
     * 获取视频直播基础信息
     * @param onSuccess
     */
    public void getWatchVideoPlayInfo(@FieldMap Map<String,Object> params, OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().getWatchVideoPlayInfo(params));
    }

    /**
     * 精彩片段 视频直播基础信息
     * @param onSuccess
     */
    public void get_clip_video_play_info(Map<String,Object> params, OnSuccess onSuccess){
        // Serializes the map to a JSON body with a new Gson instance, the same way like_operate
        // does, rather than passing the map through.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), new Gson().toJson(params));
        onSuccess.sendHttp(getAnchorInterface().get_clip_video_play_info(body));
    }

    /**
     * 修改竞猜小组名字
     * @param onSuccess
     */
    public void modifyFansTeamName(String params, OnSuccess onSuccess){
        // The new name arrives as one String and is forwarded alone.
        onSuccess.sendHttp(getAnchorInterface().modifyFansTeamName(params));
    }


    /**
     * 小组竞猜排行榜
     * @param onSuccess
     */
    public void fansRankList(Map<String,Object> params,OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().fansRankList(params));
    }

    /**
     * 小组成员列表
     * @param onSuccess
     */
    public void queryFansList(Map<String,Object> params,OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().queryFansList(params));
    }

    /**
     * 小组榜单查询任务列表
     * @param onSuccess
     */
    public void queryFansTaskList(String groupId,OnSuccess onSuccess){
        // groupId is a String. fansTeamHeadInfo below takes a String named growId.
        onSuccess.sendHttp(getAnchorInterface().queryFansTaskList(groupId));
    }


    /**
     * 竞猜小组信息
     * @param onSuccess
     */
    public void fansTeamHeadInfo(String growId,OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().fansTeamHeadInfo(growId));
    }

    /**
     * 查询我的小组
     * @param onSuccess
     */
    public void queryMyFansGroup(OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().queryMyFansGroup());
    }

    /**
     * 加入粉丝小组
     * @param onSuccess
     */
    public void joinFansTeam(String params,OnSuccess onSuccess){
        // Joining takes a String, not a map, and passes it as the only argument.
        onSuccess.sendHttp(getAnchorInterface().joinFansTeam(params));
    }

    /**
     * 获取流量提醒
     * @param onSuccess
     */
    public  void  getFlowReminder(OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().getFlowReminder());
    }
    /**
     * 查询普通方案详情头部
     * @param onSuccess
     */
    public  void  getUserPlanDetailHead(OnSuccess onSuccess,String planId){
        // The callback comes first and the plan id second.
        onSuccess.sendHttp(getAnchorInterface().getUserPlanDetailHead(planId));
    }

    /**
     * 普通方案详情
     * @param onSuccess
     */
    public  void  getUserPlanDetailVisualData(OnSuccess onSuccess,String planId,int type){
        // planId and type go to the interface in that order. getUserPlanOverview below takes the
        // same pair in the same order.
        onSuccess.sendHttp(getAnchorInterface().getUserPlanDetailVisualData(planId,type));
    }


    /**
     * 查询方案详情总览
     * @param onSuccess
     */
    public void getUserPlanOverview(OnSuccess onSuccess,String planId,int type){
        onSuccess.sendHttp(getAnchorInterface().getUserPlanOverview(planId,type));
    }

    /**
     * 查询用户个人中心列表list
     * @param onSuccess
     */
    public void get_user_personal_plan_list(OnSuccess onSuccess, Map<String,Object> param){
        // The callback comes first, then the map, the reverse of most map-taking wrappers.
        onSuccess.sendHttp(getAnchorInterface().get_user_personal_plan_list(param));
    }


    /**
     * 获取竞猜大厅列表
     * @param params
     * @param onSuccess
     */
    public void getGuessList(@FieldMap Map<String, Object> params, OnSuccess onSuccess) {
        // The wrapper name is camel case but it forwards to get_guess_list. getGuessRankList and
        // getPersonalHeadGuessInfo follow the same renaming.
        onSuccess.sendHttp(getAnchorInterface().get_guess_list(params));
    }

    /**
     * 获取竞猜中心和任务首页数据
     *
     * @param onSuccess
     */
    public void getPersonalHeadGuessInfo(OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().get_personal_head_guess_info());
    }


    /**
     * 竞猜大厅下注
     *
     * @param params
     */
    public void guessWager(@FieldMap Map<String, Object> params, OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().guessWager(params));
    }

    /**
     * 竞猜大厅竞猜中心
     * @param params
     * @param onSuccess
     */
    public void getGuessRankList(@FieldMap Map<String, Object> params, OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().get_guess_rank_list(params));
    }

    /**
     * 获取竞猜中心和任务首页数据
     * @param onSuccess
     */
    public void get_guess_hall_head_info(OnSuccess onSuccess){
        // Takes only the callback, like getPersonalHeadGuessInfo, but calls a separate interface
        // method.
        onSuccess.sendHttp(getAnchorInterface().get_guess_hall_head_info());
    }



    /**
     * 获取直播间用户等级
     * @param onSuccess
     */
    public void getVoiceUserLevel(OnSuccess onSuccess,int room){
        // The callback comes first, then the room as an int.
        onSuccess.sendHttp(getAnchorInterface().getVoiceUserLevel(room));
    }

    /**
     * 创建验证码
     * @param onSuccess
     */
    public void createVerify(OnSuccess onSuccess,int timestamps){
        // timestamps is an int, limited to 2147483647, so a caller holding a long clock value must
        // bring it into that range before calling.
        onSuccess.sendHttp(getAnchorInterface().createVerify(timestamps));
    }

    /**
     * 房间文字
     * @param onSuccess
     */
     public  void getRoomText(OnSuccess onSuccess){
         onSuccess.sendHttp(getAnchorInterface().getRoomText());
     }

    /**
     * 获取商城数据
     * @param onSuccess
     */
     public  void  getShopMall(OnSuccess onSuccess){
         onSuccess.sendHttp(getAnchorInterface().getShopMall());
     }

    /**
     * 完成粉丝任务
     * @param onSuccess
     */
     public   void finishFansTask(String growId,String taskId,int userId,OnSuccess onSuccess){
         // growId and taskId are Strings and userId an int, forwarded in that order.
         onSuccess.sendHttp(getAnchorInterface().finishFansTask(growId,taskId,userId));
     }

     public  void getUserRewardRank(@FieldMap Map<String,Object> params,OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().getUserRewardRank(params));
     }

    /**
     * 用户话题列表
     * @param onSuccess
     */
     public void getTalkTopicList(OnSuccess onSuccess,int pageSize,int page){
         // The parameters arrive as pageSize then page but go to getTalkTopicList as page then
         // pageSize. Callers must order them by this method's signature, not the interface's.
         onSuccess.sendHttp(getAnchorInterface().getTalkTopicList(page,pageSize));
     }

    /**
     * 获取关注用户列表
     * @param onSuccess
     */
    public void queryFollowUserList( int type,int userId,int pageSize, OnSuccess onSuccess){
        // type, userId and pageSize are ints passed in that order. No page number is taken here.
        onSuccess.sendHttp(getAnchorInterface().queryFollowUserList(type,userId,pageSize));
    }

    /**
     * 查询账户数据
     * @param onSuccess
     */
    public void  queryFollowInfo(@FieldMap Map<String,Object> params,OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().queryFollowInfo(params));
    }

    public  void  plan_detail_analysis_pay(Map params,OnSuccess onSuccess){
        // A raw Map, forwarded unchanged.
        onSuccess.sendHttp(getAnchorInterface().plan_detail_analysis_pay(params));
    }

    /**
     * 获取礼物列表
     * @param onSuccess
     */
    public  void getGiftListInfo(OnSuccess onSuccess,int type){
        // The callback comes first, then the int type passed to get_gift_list_info.
        onSuccess.sendHttp(getAnchorInterface().get_gift_list_info(type));
    }

    /**
     * 记录
     * @param onSuccess
     *
     */
    public void giftRecord(@FieldMap Map<String,Object> params,OnSuccess onSuccess){
        // Forwards to get_detail_or_comment_give_gift_record. The wrapper name is shorter than the
        // interface method.
        onSuccess.sendHttp(getAnchorInterface().get_detail_or_comment_give_gift_record(params));
    }

    /**
     * 赠送礼物
     * @param onSuccess
     */
    public void sendCommentGift(@FieldMap Map<String,Object> params,OnSuccess onSuccess){
        // Forwards to user_detail_or_comment_give_gift with the caller's map.
        onSuccess.sendHttp(getAnchorInterface().user_detail_or_comment_give_gift(params));
    }

    /**
     * 获取房间钱包
     * @param onSuccess
     */
    public void getVoiceRoomPurse(OnSuccess onSuccess){
        // Takes no input but still passes true to sendHttp, selecting the two-argument overload.
        onSuccess.sendHttp(getAnchorInterface().getVoiceRoomPurse(),true);
    }

    /**
     * 交易
     * @param onSuccess
     * @param params
     */
    public void exchangeVoiceRoomCoin(@FieldMap Map<String,Object> params,OnSuccess onSuccess){
        // The exchange and its record query below both take caller maps and use the plain sendHttp
        // form.
        onSuccess.sendHttp(getAnchorInterface().exchangeVoiceRoomCoin(params));
    }

    /**
     * 交易记录
     * @param onSuccess
     * @param params
     */
    public void voiceRoomCoinRecord(@FieldMap Map<String,Object> params,OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().voiceRoomCoinRecord(params));
    }

    /**
     * 配置
     * @param onSuccess
     */
    public void voiceConfig(OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().voiceConfig());
    }



    /**
     * 蓝球足球赛事获取
     *
     * @param params 参数
     * @param onSuccess onSuccess
     */
    public void get_leagues_by_type(@QueryMap Map<String,Object> params, OnSuccess onSuccess){
        // Annotated with QueryMap where its neighbours use FieldMap. As with the others, the
        // interface method decides how the map is sent.
        onSuccess.sendHttp(getAnchorInterface().get_leagues_by_type(params));
    }

    /**
     * 篮球实时赔率接口
     *
     * @param matchId 比赛id
     * @param onSuccess onSuccess
     */
    public void get_basketball_match_live_score_odd_data_app(String matchId, OnSuccess onSuccess){
        // Passes true to sendHttp, like the football variant below. matchId is a String here,
        // while get_match_live_score_data takes an int.
        onSuccess.sendHttp(getAnchorInterface().get_basketball_match_live_score_odd_data_app(matchId),true);
    }

    /**
     * 足球实时赔率比分接口
     *
     * @param matchId 比赛id
     * @param onSuccess onSuccess
     */
    public void get_football_match_live_score_odd_data_app(String matchId, OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().get_football_match_live_score_odd_data_app(matchId),true);
    }


    /**
     * 查询我的收藏信息
     * @param onSuccess
     * @param params
     */
    public void getMyselfCollections(Map<String,Object> params,OnSuccess onSuccess){
        // The map is forwarded unchanged.
        onSuccess.sendHttp(getAnchorInterface().getMyselfCollections(params));
    }

    /**
     * 用户收藏视频或帖子
     * @param onSuccess
     * @param videoId
     */
    public  void userCollectionVideo(String videoId,int userId,OnSuccess onSuccess){
        // The video id as a String and the user id as an int go to user_collection_video in that
        // order.
        onSuccess.sendHttp(getAnchorInterface().user_collection_video(videoId,userId));
    }

    /**
     * 收藏、点赞功能
     * @param onSuccess
     * @param videoId
     */
    public void collcetAndIncr(String videoId,int userType,int consumerAction,OnSuccess onSuccess){
        // Adds the current token from SignOutUtil.getToken(), read when this method runs, as a
        // fourth argument after the video id, user type and action. Callers supply only those
        // three.
        onSuccess.sendHttp(getAnchorInterface().collcetAndIncr(videoId,userType,consumerAction, SignOutUtil.getToken()));
    }

    /**
     * 分享功能
     * @param onSuccess
     * @param venueId
     */
    public void shareIncr(String venueId,int userType,OnSuccess onSuccess){
        // venueId is a String here, while getVideoDetails and videoFiltering below take it as an
        // int.
        onSuccess.sendHttp(getAnchorInterface().shareIncr(venueId,userType));
    }

    /**
     * 查询关注视频列表
     * @param onSuccess
     * @param params
     */
    public  void queryFollowFindVideo(Map<String,Object> params,OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().queryFollowFindVideo(params));
    }


    /**
     * 查询视频播放接口
     * @param onSuccess
     */
    public void getVideoDetails(int venueId,OnSuccess onSuccess){
        // Forwards to video_details with the int venueId.
        onSuccess.sendHttp(getAnchorInterface().video_details(venueId));
    }


    /**
     * 接口 获取是否需要刷线过的记录
     *
     * @param onSuccess
     */
    public void videoFiltering(int venueId,OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().videoFiltering(venueId));
    }

    /**
     * 获取直播间ID
     *
     * @param onSuccess
     */
    public void get_voice_room_id(int userId,OnSuccess onSuccess) {
        // userId is an int and is the interface call's only argument.
        onSuccess.sendHttp(getAnchorInterface().get_voice_room_id(userId));
    }

    /**
     * 获取热力图配置信息
     *
     * @param onSuccess
     */
    public void getHotConfig(OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().getHotConfig());
    }

    /**
     * 查询热力榜单列表
     * @param onSuccess
     * @param params
     *
     */
    public void query_hot_info(@FieldMap Map<String,Object> params,OnSuccess onSuccess){
        // The map is forwarded to query_hot_info. hot_list below takes a single int type instead.
        onSuccess.sendHttp(getAnchorInterface().query_hot_info(params));
    }


    /**
     * 获取兑换主页的信息
     *
     * @param userId
     * @param onSuccess
     */
    public void get_exchange_main(int userId,OnSuccess onSuccess) {
        // userId is an int passed to get_exchange_main.
        onSuccess.sendHttp(getAnchorInterface().get_exchange_main(userId));
    }

    /**
     * 兑换排行榜列表
     *
     * @param onSuccess
     */
    public void exchange_ranking_list(@FieldMap Map<String,Object> params,OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().exchange_ranking_list(params));
    }

    /**
     * 获取 兑换记录
     *
     * @param onSuccess
     */
    public void get_records(@FieldMap Map<String,Object> params,OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().get_records(params));
    }

    /**
     * 获取 规则条款
     *
     * @param onSuccess
     */
    public void rule_clause(OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().rule_clause());
    }

    /**
     * 接口 兑换(领取 或者在线充值)
     *
     * @param onSuccess
     */
    public void exchange_receive(int userId, int recordId,OnSuccess onSuccess) {
        // userId then recordId, both ints, in that order.
        onSuccess.sendHttp(getAnchorInterface().exchange_receive(userId, recordId));
    }

    /**
     * 接口 查询热力榜（ 视频    赛事
     *
     * @param onSuccess
     */
    public void hot_list(int hotType,OnSuccess onSuccess) {
        // hotType is an int forwarded alone.
        onSuccess.sendHttp(getAnchorInterface().hot_list(hotType));
    }


    /**
     * 接口 圈主操作
     * @param onSuccess
     * @param params
     */
    public  void circle_owner_operate(@FieldMap Map<String,Object> params,OnSuccess onSuccess){
        // Owner operations and contribution ranks each take a caller map.
        onSuccess.sendHttp(getAnchorInterface().circle_owner_operate(params));
    }

    /**
     * 查询圈圈贡献值排行榜
     * @param onSuccess
     * @param params
     */
    public  void circle_contribution_rank(@FieldMap Map<String,Object> params,OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().circle_contribution_rank(params));
    }

    /**
     * 首页获取推荐队伍列表
     *
     * @param onSuccess
     */
    public void getHomeTeamList( OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().getHomeTeamList());
    }

    /**
     * 获取球队菜单列表
     *
     * @param onSuccess
     */
    public void getTeamMenu(int sportId, OnSuccess onSuccess) {
        // sportId is an int here, while getQuickEntryBallList takes its sport id as a String.
        onSuccess.sendHttp(getAnchorInterface().getTeamMenu(sportId));
    }

    /**
     * 获取我关注的球队列表
     *
     * @param onSuccess
     */
    public void getFollowTeamList(OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().getFollowTeamList());
    }

    /**
     * 查询球队列表
     *
     * @param onSuccess
     */
    public void getTeamList(int modelId, OnSuccess onSuccess) {
        // modelId is an int forwarded alone.
        onSuccess.sendHttp(getAnchorInterface().getTeamList(modelId));
    }

    /**
     * 添加主队
     *
     * @param onSuccess
     */
    public void setHomeTeam(Map<String,Object> params, OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().setHomeTeam(params));
    }

    /**
     * 关注队伍
     *
     * @param params
     * @param onSuccess
     */
    public void attentionTeam(Map<String, Object> params, OnSuccess onSuccess) {
        // Serializes the map to a JSON body with Gson, the same way like_operate and
        // get_clip_video_play_info do. setHomeTeam above passes its map directly.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), new Gson().toJson(params));
        onSuccess.sendHttp(getAnchorInterface().attentionTeam(body));
    }

    /**
     * 获取互动活动数据
     * @param onSuccess
     */
    public void getReciprocalActivityInfo(OnSuccess onSuccess){
       onSuccess.sendHttp(getAnchorInterface().getReciprocalActivityInfo());
    }

   /**
     * 获取球队动态信息
     *
     * @param onSuccess
     */
    public void getHomeTeamDynamic(Map<String,Object> params,OnSuccess onSuccess){
        // The map goes unchanged to getHomeTeamDynamic.
        onSuccess.sendHttp(getAnchorInterface().getHomeTeamDynamic(params));
    }

    /**
     * 专属房间发红包
     *
     * @param onSuccess
     */
    public void send_live_exclusive_red_envelope(String roomId, int redClass, int redType, int totalAmount, int totalNumber, String anchorId,OnSuccess onSuccess){
        // Builds a new HashMap from the six scalar arguments under fixed key names, so callers
        // never assemble the map themselves. For example, roomId r1, redClass 1, redType 2,
        // totalAmount 100, totalNumber 5 and anchorId a1 give a map with exactly those six pairs.
        // Amounts are ints, so values above 2147483647 cannot be expressed.
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("redClass", redClass);
        params.put("redType", redType);
        params.put("totalAmount", totalAmount);
        params.put("totalNumber", totalNumber);
        params.put("anchorId", anchorId);
        onSuccess.sendHttp(getAnchorInterface().send_live_exclusive_red_envelope(params));
    }

     /**
     * 查询房间红包列表
     *
     * @param onSuccess
     */
    public void getRedEnvelopeList(String roomId, OnSuccess onSuccess){
        // roomId is a String forwarded alone.
        onSuccess.sendHttp(getAnchorInterface().getRedEnvelopeList(roomId));
    }

    /**
     *抢专属房间红包
     *
     * @param onSuccess
     */
    public void grab_live_exclusive_red_envelope(String uid, int sendLiveRedEnvelopeId,OnSuccess onSuccess){
        // Packs the arguments into a new HashMap under fixed key names before forwarding it, so
        // the keys used here must match what the endpoint reads.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("roomId", uid);
        params.put("sendLiveRedEnvelopeId", sendLiveRedEnvelopeId);
        onSuccess.sendHttp(getAnchorInterface().grab_live_exclusive_red_envelope(params));
    }

    /**
     * 获取直播热门活动列表
     *
     * @param onSuccess
     */
    public void getLiveHotActivityList(OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().getLiveHotActivityList());
    }


    /**
     * 查询我的积分
     */
    public void getIntegralList(@FieldMap Map<String,Object> params,OnSuccess onSuccess){
        // The map is forwarded unchanged.
        onSuccess.sendHttp(getAnchorInterface().getIntegralList(params));
    }
    /**
     * 我的黄车列表
     */
    public void getYellowCarList(String uid,OnSuccess onSuccess){
        // uid is a String and is the only argument.
        onSuccess.sendHttp(getAnchorInterface().getYellowCarList(uid));
    }

    /**
     * 黄车商品详情
     */
    public void getGoodDetail( Map<String,Object> params,OnSuccess onSuccess){
        // Detail, binding and appointment requests each take a caller map with no checks here.
        onSuccess.sendHttp(getAnchorInterface().getGoodDetail(params));
    }

    /**
     * 黄车商品绑定账号
     *
     */

    public void goodBindAccount(Map<String,Object> params,OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().goodBindAccount(params));
    }

    /**
     * 获取黄车订单列表
     *
     */
    public void getScareBuyingOrderList(OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().getScareBuyingOrderList());
    }

    /**
     * 获取黄车订单详情
     */
    public void getScareBuyingOrderDetail(String orderId,OnSuccess onSuccess){
        // orderId is a String passed alone.
        onSuccess.sendHttp(getAnchorInterface().getScareBuyingOrderDetail(orderId));
    }

    /**
     * 获取黄车轮播图
     *
     */
    public void getScareBuyingBanner(String type,OnSuccess onSuccess){
        // type is a String passed alone.
        onSuccess.sendHttp(getAnchorInterface().getScareBuyingBanner(type));
    }

    /**
     * 用户预约商品
     * @param params
     * @param onSuccess
     */
    public void appointGoods(Map<String,Object> params,OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().appointGoods(params));
    }


    /**
     *使用优惠券的类型列表
     *
     */
    public void getCooperativeList(OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().getCooperativeList());
    }

    /**
     * 黄车账号唯一标识码图片上传
     */
    public void uploadAccountImage(String type, File file, OnSuccess onSuccess){
        RequestBody requestBodyType = RequestBody.create(MediaType.parse("multipart/form-data"), type);
        MultipartBody.Part requestBodyFile = MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        // Builds the full upload address by appending a fixed path to Constants.getBaseUploadUrl()
        // and passes it as the first argument. The path has no leading slash, so the base value
        // must end with one for the join to form a valid URL.
        onSuccess.sendHttp(getAnchorInterface().uploadAccountImage(Constants.getBaseUploadUrl()+"vip-api/roomGoodsRecord/upload",requestBodyType,requestBodyFile));
    }

    /**
     * 获取我的关注主播列表
     */
    public  void  getMyAttentionList(OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().getMyAttentionList());
    }

    /**
     * 陪聊主页分成主播列表
     */
    public void getDSUserList(Map<String,Object> params,OnSuccess onSuccess){
        // The map is forwarded unchanged to getDSUserList.
        onSuccess.sendHttp(getAnchorInterface().getDSUserList(params));
    }


    /**
     * 赛事方案列表
     */
    public void getEventPlanList(Map<String,Object> params,OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().getEventPlanList(params));
    }

    /**
     * 擂台赛
     */
    public void kingRankList(Map<String,Object> params,OnSuccess onSuccess){
        // The map goes unchanged to kingRankList.
        onSuccess.sendHttp(getAnchorInterface().kingRankList(params));
    }


    /**
     * 获取轮播推荐列表
     *
     * @param onSuccess
     */
    public void getRecommendList(OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().getRecommendList());
    }

    /**
     * 首页特色专栏接口
     *
     * @param onSuccess
     */
    public void getPlanList(OnSuccess onSuccess){
        // The no-argument overload reaches the interface's getPlanList, unlike the int overload
        // that calls get_plan_list.
        onSuccess.sendHttp(getAnchorInterface().getPlanList());
    }

    /**
     * 方案排行列表
     *
     * @param params
     * @param onSuccess
     */
    public void getPlanListRank(Map<String, Object> params, OnSuccess onSuccess) {
        // The map is forwarded to getPlanListRank.
        onSuccess.sendHttp(getAnchorInterface().getPlanListRank(params));
    }

    /**
     * 用户签到详情
     *
     * @param onSuccess
     */
    public void getSignDetailList(OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().getSignDetailList());
    }

    /**
     * 任务列表接口
     *
     * @param onSuccess
     */
    public void getSignTaskList(OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().getSignTaskList());
    }


    /**
     * 签到规则
     *
     * @param onSuccess
     */
    public void get_sign_rule(OnSuccess onSuccess){
        // Takes only the callback, like the sign detail and task list wrappers above.
        onSuccess.sendHttp(getAnchorInterface().get_sign_rule());
    }

    /**
     * 通知
     *
     * @param onSuccess
     */
    public void get_pop_up_prompt(OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().get_pop_up_prompt());
    }

    /**
     * 修复漏单记录
     *
     * @param onSuccess
     */
    public  void user_diamond_countersign(String userId, OnSuccess onSuccess){
        // The user id is a String passed alone.
        onSuccess.sendHttp(getAnchorInterface().user_diamond_countersign(userId));
    }

    /**
     * 备用域名
     *
     * @param onSuccess
     */
    public  void get_spare_domain( OnSuccess onSuccess){
        // Takes only the callback.
        onSuccess.sendHttp(getAnchorInterface().get_spare_domain());
    }

    /**
     * 搭伙接口
     *
     * @param onSuccess
     */
    public  void getPartnerList(OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().getPartnerList());
    }
    /**
     * 查询用户账号列表
     *
     * @param onSuccess
     */
    public void getPartnerAccountList(OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().getPartnerAccountList());
    }
    /**
     *删除账号接口
     *
     * @param onSuccess
     */
    public  void delPartnerAccount(int id ,OnSuccess onSuccess){
        // id is an int forwarded as the only argument, while editPartnerAccount below takes a map.
        onSuccess.sendHttp(getAnchorInterface().delPartnerAccount(id));
    }
    /**
     *修改账号接口
     *
     * @param onSuccess
     */
    public  void editPartnerAccount(Map<String,Object> params,OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().editPartnerAccount(params));
    }

    /**
     * 获取账号所属接口
     *
     * @param onSuccess
     */
    public  void getAccountPartnerName(String params,OnSuccess onSuccess){
        // A single String is forwarded unchanged.
        onSuccess.sendHttp(getAnchorInterface().getAccountPartnerName(params));
    }

    /**
     * 获取幸运抽奖记录列表接口(含分页)
     *
     * @param onSuccess
     */
    public  void  getLuckyLotteryRecord(Map<String,Object> params,OnSuccess onSuccess){
        // Paging values for the lottery record travel inside the map.
        onSuccess.sendHttp(getAnchorInterface().getLuckyLotteryRecord(params));
    }

    /**
     * 查询优惠券列表
     *
     * @param onSuccess
     */
    public  void  getCouponList(Map<String,Object> params,OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().getCouponList(params));
    }

    /**
     * 用户领取优惠券
     *
     * @param onSuccess
     */
    public  void  receiveCoupon(Map<String,Object> params,OnSuccess onSuccess){
        // Listing and receiving coupons each take a caller map.
        onSuccess.sendHttp(getAnchorInterface().receiveCoupon(params));
    }

    /**
     * 方案赛事分析
     *
     * @param onSuccess
     */
    public  void query_plan_analysis(Map<String,Object> params,OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().query_plan_analysis(params));
    }

    /**
     * 获取比赛实时比分数据
     *
     * @param onSuccess
     */
    public  void get_match_live_score_data(int matchId,OnSuccess onSuccess){
        // matchId is an int here, unlike the live score odds wrappers, which take it as a String.
        onSuccess.sendHttp(getAnchorInterface().get_match_live_score_data(matchId));
    }

    /**
     * 分包领取奖励明细
     *
     * @param onSuccess
     */
    public  void guessPrizeReceiveRecord(Map<String,Object> params,OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().guessPrizeReceiveRecord(params));
    }

    /**
     * 用户红包奖励提成任务
     *
     * @param onSuccess
     */
    public  void guessMyTask(OnSuccess onSuccess){
        // Takes only the callback.
        onSuccess.sendHttp(getAnchorInterface().guessMyTask());
    }

    /**
     * 奖励变更记录
     *
     * @param onSuccess
     */
    public  void gainRecord(Map<String,Object> params,OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().gainRecord(params));
    }

    /**
     * 领取
     *
     * @param onSuccess
     */
    public  void ReceiveGuessPrize(Map<String,Object> params,OnSuccess onSuccess){
        // The wrapper name starts with a capital letter, matching the interface method it calls.
        onSuccess.sendHttp(getAnchorInterface().ReceiveGuessPrize(params));
    }

    /**
     * 领取竞猜金币
     *
     * @param onSuccess
     */
    public  void receiveDiamond(int params,OnSuccess onSuccess){
        // params is an int despite its name and is forwarded as the only argument.
        onSuccess.sendHttp(getAnchorInterface().receiveDiamond(params));
    }
}
