/*
 * Declares, as a Retrofit interface, the HTTP calls a voice-room client makes: rooms, members, mic
 * slots, gifts, props, red envelopes, votes, sign-in, family, tasks, music and addresses.
 * Retrofit.create builds the implementation, and each method returns an rx.Observable, so the
 * Retrofit instance needs an RxJava 1 call adapter, and a request runs only once subscribed.
 * Results arrive wrapped in NetResponse, typed by its parameter, except in sendGuessResult. That
 * method takes a full URL per call through @Url, sends the token and a fixed BaseUrl header, and
 * returns GuessResult directly.
 */
package com.beltavo.voicebase.network;

import com.beltavo.voicebase.model.AddOrDelResp;
import com.beltavo.voicebase.model.AddressListBean;
import com.beltavo.voicebase.model.AnimationResp;
import com.beltavo.voicebase.model.ApplyMicCmdState;
import com.beltavo.voicebase.model.ApplyMicState;
import com.beltavo.voicebase.model.CallFriendListResp;
import com.beltavo.voicebase.model.ConfigInfo;
import com.beltavo.voicebase.model.ExitRoomResp;
import com.beltavo.voicebase.model.FamilyActivity;
import com.beltavo.voicebase.model.FamilyDetail;
import com.beltavo.voicebase.model.FamilyMemberList;
import com.beltavo.voicebase.model.FamilyRankInfo;
import com.beltavo.voicebase.model.GiftListResp;
import com.beltavo.voicebase.model.GuessResult;
import com.beltavo.voicebase.model.HistoryMessageInfo;
import com.beltavo.voicebase.model.HomeRankInfo;
import com.beltavo.voicebase.model.IconInfo;
import com.beltavo.voicebase.model.JoinFamilyPrice;
import com.beltavo.voicebase.model.ListResponse;
import com.beltavo.voicebase.model.LuckyDrawResult;
import com.beltavo.voicebase.model.MediaResourceInfo;
import com.beltavo.voicebase.model.MemberIntimacyRank;
import com.beltavo.voicebase.model.MicApplyList;
import com.beltavo.voicebase.model.MicListInfo;
import com.beltavo.voicebase.model.NetResponse;
import com.beltavo.voicebase.model.PlatformConfigInfo;
import com.beltavo.voicebase.model.PropInfo;
import com.beltavo.voicebase.model.QuestionVoteBean;
import com.beltavo.voicebase.model.QuestionVoteInfo;
import com.beltavo.voicebase.model.RankingListInfo;
import com.beltavo.voicebase.model.RedEnvelopeRecordInfo;
import com.beltavo.voicebase.model.RewardDetailBean;
import com.beltavo.voicebase.model.RewardListBean;
import com.beltavo.voicebase.model.RoomCallResp;
import com.beltavo.voicebase.model.RoomMemberResp;
import com.beltavo.voicebase.model.RoomResourceResp;
import com.beltavo.voicebase.model.RoomTypeConfig;
import com.beltavo.voicebase.model.RoomTypeInfo;
import com.beltavo.voicebase.model.ShopListInfo;
import com.beltavo.voicebase.model.SignCompleteInfo;
import com.beltavo.voicebase.model.SignDetails;
import com.beltavo.voicebase.model.SignDetailsList;
import com.beltavo.voicebase.model.SvgInfo;
import com.beltavo.voicebase.model.TaskInfo;
import com.beltavo.voicebase.model.TitleGroup;
import com.beltavo.voicebase.model.VideoListResp;
import com.beltavo.voicebase.model.VideoSetResp;
import com.beltavo.voicebase.model.VideoSetTypeInfo;
import com.beltavo.voicebase.model.VoiceRoomListResp;
import com.beltavo.voicebase.model.VoiceRoomResp;
import com.beltavo.voicebase.model.VoiceUserInfo;
import com.beltavo.voicebase.model.VoteDetails;
import com.beltavo.voicebase.model.Word;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

public interface ApiService {

    String LOGIN_REGISTER = "voiceRoom/login/login";//登录注册

    //登录注册
    @POST(LOGIN_REGISTER)
    Observable<NetResponse<VoiceUserInfo>> login(@Body RequestBody body);

    //首页房间列表
    @POST("voiceRoom/voice-room/home/list")
    Observable<NetResponse<VoiceRoomListResp>> getVoiceRoomList(@Body RequestBody body);

    //创建房间
    @POST("/voiceRoom/voice-room/create")
    Observable<NetResponse<VoiceRoomResp>> createVoiceRoom(@Body RequestBody body);

    //随机进入
    @GET("voiceRoom/voice-room/random")
    Observable<NetResponse<String>> randomRoom();

    //动画列表
    @GET("/voiceRoom/voice-room/get_animation_list")
    Observable<NetResponse<List<AnimationResp>>> getAnimationList();

    //房间列表
    @GET("voiceRoom/voice-room/roomListForLiveHouse")
    Observable<NetResponse<VoiceRoomListResp>> getRoomListForLiveHouse();

    //房间类型列表(带icon)
    @GET("voiceRoom/icon-set/getLobbyIcon")
    Observable<NetResponse<List<RoomTypeInfo>>> getRoomTypeList();

    //房间类型配置
    @GET("/voiceRoom/function-config/list")
    Observable<NetResponse<List<RoomTypeConfig>>> getRoomTypeConfig();

    //关注的房间列表
    @POST("voiceRoom/voice-room/follow/list")
    Observable<NetResponse<VoiceRoomListResp>> getFriendsVoiceRoomList(@Body RequestBody body);

    //发射口令
    @GET("voiceRoom/oralCommand/gen")
    Observable<NetResponse<String>> createPassphrase(@Query("voiceRoomId") String voiceRoomId);

    //解析口令
    @GET("voiceRoom/oralCommand/getVoiceRoomId")
    Observable<NetResponse<Integer>> parsePassphrase(@Query("code") String code, @Query("platformId") String platformId);

    //进入房间
    @GET("/voiceRoom/voice-room/join")
    Observable<NetResponse<VoiceRoomResp>> joinVoiceRoom(@Query("voiceRoomId") String voiceRoomId,
                                                         @Query("password") String password,
                                                         @Query("type") int type);
    //查询房间信息
    @GET("voiceRoom/voice-room/detail")
    Observable<NetResponse<VoiceRoomResp>> getRoomInfo(@Query("voiceRoomId") String voiceRoomId);

    //修改房间信息
    @POST("voiceRoom/voice-room/update")
    Observable<NetResponse<VoiceRoomResp>> updateRoomInfo(@Body RequestBody body);

    //获取房间成员列表
    @POST("voiceRoom/user/get_online_user_list")
    Observable<NetResponse<RoomMemberResp>> getRoomMemberList(@Body RequestBody body);

    //获取在线用户列表(监控)
    @POST("voiceRoom/user/monitor/get_online_user_list")
    Observable<NetResponse<RoomMemberResp>> getOnlineUserList(@Body RequestBody body);

    //获取房间黑名单列表
    @POST("voiceRoom/black/list")
    Observable<NetResponse<RoomMemberResp>> getBlacklist(@Body RequestBody body);

    //获取管理员名单
    @POST("voiceRoom/manager/list")
    Observable<NetResponse<RoomMemberResp>> getUserManageList(@Body RequestBody body);

    //获取邀请房间者名单
    @POST("voiceRoom/voice-room-invite/list")
    Observable<NetResponse<RoomCallResp>> getInviteList(@Body RequestBody body);

    //心跳
    @GET("voiceRoom/voice-room-user/heartbeat")
    Observable<NetResponse> heartbeat(@Query("roomId") String roomId);

    //获取通话好友列表
    @POST("voiceRoom/voice-room-invite/users")
    Observable<NetResponse<CallFriendListResp>> getCallFriendsList(@Body RequestBody body);

    //邀请好友进入房间
    @GET("voiceRoom/voice-room-invite/invite")
    Observable<NetResponse> invite(@Query("voiceRoomId")String voiceRoomId,
                                   @Query("userId")String userId);

    //拒绝或同意邀请
    @GET("voiceRoom/voice-room-invite/refuseOrAgree")
    Observable<NetResponse> rejectCall(@Query("type") int type,
                                       @Query("id") String id);

    //退出房间
    @GET("/voiceRoom/voice-room/exit")
    Observable<NetResponse<ExitRoomResp>> exitRoom(@Query("voiceRoomId") String voiceRoomId);

    //获取退出房间信息
    @GET("/voiceRoom/voice-room/exit/getMsg")
    Observable<NetResponse<ExitRoomResp>> getRoomMsg(@Query("voiceRoomId") String voiceRoomId);

    //查询房间内用户信息
    @GET("/voiceRoom/user/get_room_user_info")
    Observable<NetResponse<VoiceUserInfo>> getRoomUserById(@Query("uid") String uid,
                                                           @Query("roomId") String roomId);

    //查询消息记录(房间消息)
    @POST("voiceRoom/voice-room-msg/list")
    Observable<NetResponse<ListResponse<HistoryMessageInfo>>> getHistoryMessageList(@Body RequestBody body);

    //获取礼物列表
    @GET("voiceRoom/voice-room/gifts_list")
    Observable<NetResponse<GiftListResp>> getGiftList(@Query("type")int type);

    //赠送礼物
    @FormUrlEncoded
    @POST("voiceRoom/voice-room/send_gift")
    Observable<NetResponse<GiftListResp>> sendGift(@FieldMap Map<String,Object> map);

    //麦位申请操作
    @GET("/voiceRoom/mic-apply/cmd")
    Observable<NetResponse<ApplyMicCmdState>> applyMicCmd(@Query("type") int type,
                                                          @Query("roomId") String roomId,
                                                          @Query("uid") String uid);

    //设置黑名单
    @POST("/voiceRoom/user/set_black_user")
    Observable<NetResponse> setBlackUser(@Body RequestBody body);
    //设置管理员
    @POST("/voiceRoom/user/set_house_owner_manager")
    Observable<NetResponse> setManager(@Body RequestBody body);

    //发送房间消息
    @POST("/voiceRoom/voice-room-msg/send")
    Observable<NetResponse> sendMessage(@Body RequestBody body);

    //查询用户详细信息
    @GET("/voiceRoom/user/get_user_info")
    Observable<NetResponse<VoiceUserInfo>> getUserById(@Query("uid") String uid,
                                                       @Query("roomId") String roomId);

    //获取排行列表
    @GET("/voiceRoom/rank/rank")
    Observable<NetResponse<RankingListInfo>> getRankingList(@Query("rankType") int rankType,
                                                            @Query("dateType") int dateType);

    //用户顶部排行
    @GET("voiceRoom/rank/home/rank")
    Observable<NetResponse<List<HomeRankInfo>>> getHomeRank();

    //使用道具
    @GET("voiceRoom/user-backpack/use")
    Observable<NetResponse> useProp(@Query("id") String id,
                                    @Query("roomId") String roomId);

    //发送房间指令
    @POST("/voiceRoom/voice-room-user/cmd")
    Observable<NetResponse> sendCmd(@Body RequestBody body);

    //获取上麦列表
    @GET("/voiceRoom/user/get_mic_user_list")
    Observable<NetResponse<List<MicListInfo.MicDataListBean>>> getMicList(@Query("roomId") String roomId);

    //获取背包背景列表
    @POST("voiceRoom/user-backpack/list")
    Observable<NetResponse<RoomResourceResp>> getMyBgList(@Body RequestBody body);

    //获取背包道具列表
    @POST("voiceRoom/user-backpack/list")
    Observable<NetResponse<ListResponse<PropInfo>>> getPropInfoList(@Body RequestBody body);

    //获取商城道具列表
    @POST("voiceRoom/user-backpack/virtualPropsList")
    Observable<NetResponse<ShopListInfo>> getShopList(@Body RequestBody body);

    //背包赠送道具
    @GET("voiceRoom/user-backpack/present")
    Observable<NetResponse> giveProp(@Query("id") String id,
                                     @Query("userId") String userId,
                                     @Query("roomId") String roomId);

    //猜词
    @GET
    @Headers({"BaseUrl:LkBase"})
    Observable<GuessResult> sendGuessResult(@Url String url,
                                            @Header("token") String token,
                                            @Query("keyWord") String keyWord);

    //检查房间密码
    @GET("voiceRoom/voice-room/checkPassword")
    Observable<NetResponse<Boolean>> checkPassword(@Query("voiceRoomId") String voiceRoomId,
                                                   @Query("password") String password);

    //礼物动效
    @GET("voiceRoom/gift/list_svga")
    Observable<NetResponse<List<SvgInfo>>> getSvgList();

    //获取聊天屏蔽词
    @GET("/voiceRoom/sensitive/list")
    Observable<NetResponse<List<Word>>> getWords(@Query("type") int type);

    //敏感词检测
    @GET("/voiceRoom/sensitive/adjust")
    Observable<NetResponse<String>> sensitive(@Query("content") String content,
                                              @Query("type") int type);

    //查询加入家族价格
    @GET("voiceRoom/family-info/getJoinFamilyPrice")
    Observable<NetResponse<JoinFamilyPrice>> getJoinFamilyPrice();

    //更名
    @POST("voiceRoom/family-info/updateFamilyTitle")
    Observable<NetResponse<Boolean>> modifyFamilyName(@Body RequestBody body);

    //房间背景
    @POST("voiceRoom/room-background/list")
    Observable<NetResponse<RoomResourceResp>> getRoomResourceList(@Body RequestBody body);

    //检查房间是否存在
    @GET("voiceRoom/user/getMySelfVoiceRoomId")
    Observable<NetResponse<Integer>> checkRoomHasExist();

    //检查房间是否上锁
    @GET("voiceRoom/voice-room/isPrivateRoom")
    Observable<NetResponse<Boolean>> isPrivateRoom(@Query("voiceRoomId")String voiceRoomId);

    //检查类型是否有权限访问
    @GET("voiceRoom/function-config/isPrivate")
    Observable<NetResponse<Boolean>> isTypePrivate(@Query("type")int type);

    //检查是否有权限
    @GET("voiceRoom/voice-room/hasPermission")
    Observable<NetResponse<Boolean>> hasPermission(@Query("type") int type);

    //某个类型的图片组
    @GET("voiceRoom/icon-set/getIconSetByType")
    Observable<NetResponse<List<IconInfo>>> getIconList();

    //购买道具
    @GET("voiceRoom/user-backpack/buy")
    Observable<NetResponse<Boolean>> buyGoods(@Query("type") int type,
                                           @Query("id") int id);//装饰品id

    //获取中奖记录
    @POST("voiceRoom/vote-reward-log/list")
    Observable<NetResponse<RewardListBean>> getRewardList(@Body RequestBody body);

    //获取中奖详情
    @GET("voiceRoom/vote-reward-log/reward_detail")
    Observable<NetResponse<RewardDetailBean>> rewardDetail(@Query("voteId")int voteId);

    //红包雨发放记录
    @POST("voiceRoom/red-packetrain-rain/list")
    Observable<NetResponse<ListResponse<RedEnvelopeRecordInfo>>> getRedEnvelopeRainRecord(@Body RequestBody body);

    //发红包雨
    @POST("voiceRoom/red-packetrain-rain/add")
    Observable<NetResponse<Boolean>> addRedEnvelopeRain(@Body RequestBody requestBody);

    //点击红包
    @GET("voiceRoom/red-packetrain-rain/grab")
    Observable<NetResponse<LuckyDrawResult>> openRedEnvelope(@Query("id") String id,
                                                             @Query("roomId") String roomId);

    //红包雨抢红包记录
    @POST("voiceRoom/red-packetrain-rain-grab-log/list")
    Observable<NetResponse<ListResponse<RedEnvelopeRecordInfo>>> getLuckyDrawRecord(@Body RequestBody body);

    //检查竞猜
    @GET("voiceRoom/vote/check")
    Observable<NetResponse<Boolean>> checkAnswer(@Query("roomId")String roomId,
                                                 @Query("type")int type);

    //添加竞猜
    @POST("voiceRoom/vote/add")
    Observable<NetResponse<Boolean>> addQuestions(@Body RequestBody body);

    //填写中奖地址
    @POST("voiceRoom/vote-reward-log/fill_address")
    Observable<NetResponse<Boolean>> fillAddress(@Body RequestBody body);

    //使用中奖券
    @GET("voiceRoom/vote-reward-log/useTwistCoupon")
    Observable<NetResponse<Boolean>> useTwistCoupon(@Query("rewardId") String rewardId);

    //获取竞猜列表
    @POST("voiceRoom/vote/list")
    Observable<NetResponse<QuestionVoteBean>> getQuestionVoteList(@Body RequestBody body);

    //投注
    @POST("voiceRoom/vote-log/add")
    Observable<NetResponse<QuestionVoteInfo>> voteBet(@Body RequestBody body);

    //获取投注记录
    @POST("voiceRoom/vote-log/list")
    Observable<NetResponse<ListResponse<VoteDetails>>> getVoteDetailsList(@Body RequestBody body);

    //获取麦位申请状态
    @GET("/voiceRoom/mic-apply/get_status")
    Observable<NetResponse<ApplyMicState>> getApplyMicState(@Query("roomId") String roomId);

    //检查是否可申请上麦
    @GET("/voiceRoom/mic-apply/valid")
    Observable<NetResponse<Boolean>> getApplyMicAccess(@Query("roomId") String roomId);

    //获取麦位申请列表
    @POST("/voiceRoom/mic-apply/list")
    Observable<NetResponse<MicApplyList>> getMicApplyList(@Body RequestBody body);

    //发送FeedBack
    @POST("voiceRoom/feedback/post_feedback")
    Observable<NetResponse> postFeedback(@Body RequestBody body);

    //获取签到详细列表
    @GET("voiceRoom/user-sign/list")
    Observable<NetResponse<ListResponse<SignDetailsList>>> getSignList(@Query("pageSize") int pageSize,
                                                                       @Query("pageNum") int pageNum,
                                                                       @Query("userId") String userId);

    //获取签到概览
    @GET("voiceRoom/user-sign/detail")
    Observable<NetResponse<SignDetails>> getSignDetail(@Query("userId") String userId);

    //签到
    @GET("voiceRoom/user-sign/sign")
    Observable<NetResponse<SignCompleteInfo>> sign(@Query("userId") String userId,
                                                   @Query("roomId") String roomId);


    //关注用户
    @POST("voiceRoom/user/attention_user")
    Observable<NetResponse<String>> attentionUser(@Body RequestBody body);

    //标签列表(当前标签/所有标签)
    @GET("voiceRoom/user-backpack/virtualPropsTitle")
    Observable<NetResponse<List<TitleGroup>>> getTitleGroup(@Query("type") int type);


    //解除黑名单
    @GET("voiceRoom/black/cancel")
    Observable<NetResponse> cancelBlacklist(@Query("id") String id);

    //获取家族成员亲密度排行
    @GET("voiceRoom/family-info/getMemberIntimacyRank")
    Observable<NetResponse<MemberIntimacyRank>> getMemberIntimacyRank(@Query("familyId") int familyId);

    //获取家族活动列表
    @GET("voiceRoom/family-activity/getActivityOptionList")
    Observable<NetResponse<List<FamilyActivity>>> getFamilyActivityList(@Query("familyId") int familyId);

    //完成家族活动
    @POST("voiceRoom/family-activity/dealFamilyActivity")
    Observable<NetResponse<Boolean>> finishFamilyTask(@Body RequestBody requestBody);

    //获取家族详情
    @GET("voiceRoom/family-info/getFamilyDetail")
    Observable<NetResponse<FamilyDetail>> getFamilyDetail(@Query("roomId") String roomId);

    //获取家族成员
    @POST("voiceRoom/family-info/getFamilyMemberListByPage")
    Observable<NetResponse<FamilyMemberList>> getFamilyMemberList(@Body RequestBody body);

    //获取家族排行信息
    @GET("voiceRoom/family-info/getFamilyRank")
    Observable<NetResponse<FamilyRankInfo>> getFamilyRank(@Query("roomId") String roomId);

    //加入家族
    @GET("voiceRoom/family-info/join")
    Observable<NetResponse<Boolean>> joinFamily(@Query("roomId") String roomId);

    //获取任务列表
    @GET("voiceRoom/task/list")
    Observable<NetResponse<List<TaskInfo>>> getTaskList(@Query("type") int type);

    //完成任务
    @GET("/voiceRoom/task-log/add")
    Observable<NetResponse<Boolean>> finishTask(@Query("taskId") int taskId);

    //更新播放时间
    @POST("voiceRoom/voice-room-music-library/updatePlayTime")
    Observable<NetResponse> updatePlayTime(@Body RequestBody body);

    //删除音乐库资源
    @POST("voiceRoom/voice-room-music-library/delMusicLibrary")
    Observable<NetResponse> delMediaResource(@Body RequestBody body);

    //获取上次播放
    @GET("voiceRoom/voice-room-music-library/getLastPlay")
    Observable<NetResponse<MediaResourceInfo>> getLastPlay(@Query("type") int type);

    //同步播放时间
    @GET("/voiceRoom/voice-room-music-library/syncPlayTime")
    Observable<NetResponse<MediaResourceInfo>> syncPlayTime(@Query("voiceRoomId") String voiceRoomId);

    //获取房间音乐类别
    @GET("voiceRoom/voice-room-music-library/getMusicClassify")
    Observable<NetResponse<List<VideoSetTypeInfo>>> getVideoClassify(@Query("type") int type);

    //获取房间音乐系列
    @POST("voiceRoom/voice-room-music-library/getSeries")
    Observable<NetResponse<VideoSetResp>> getVideoSetList(@Body RequestBody requestBody);

    //获取已添加的音乐
    @POST("voiceRoom/voice-room-music-library/getAddMusicLibrary")
    Observable<NetResponse<VideoListResp>> getAddMusicLibrary(@Body RequestBody requestBody);

    //获取音乐库
    @POST("voiceRoom/voice-room-music-library/getMusicLibrary")
    Observable<NetResponse<VideoListResp>> getMusicLibrary(@Body RequestBody requestBody);

    //获取系列下的音乐id
    @GET("voiceRoom/voice-room-music-library/getMusicLibraryIds")
    Observable<NetResponse<List<Long>>> getMusicLibraryIds(@Query("seriesId") String seriesId);

    //增加到房间
    @POST("voiceRoom/voice-room-music-library/addToVoiceRoom")
    Observable<NetResponse> addToVoiceRoom( @Body RequestBody requestBody);

    //获取平台配置
    @GET("voiceRoom/platform/info")
    Observable<NetResponse<PlatformConfigInfo>> getPlatformConfigInfo();

    //添加或删除用户音乐库
    @POST("/voiceRoom/user-music-library/addOrDel")
    Observable<NetResponse<AddOrDelResp>> addOrDel(@Body RequestBody requestBody);

    //获取开关配置
    @GET("/voiceRoom/app-switch/list")
    Observable<NetResponse<List<ConfigInfo>>> getConfigInfo();


    //增加地址
    @POST("voiceRoom/address/add")
    Observable<NetResponse> addAddress(@Body RequestBody body);
    //删除地址
    @POST("voiceRoom/address/remove")
    Observable<NetResponse> delAddress(@Body RequestBody body);
    //获取地址列表
    @POST("voiceRoom/address/list")
    Observable<NetResponse<AddressListBean>> getAddressList(@Body RequestBody body);

    //赠送或购买背景
    @POST("voiceRoom/room-background/presentOrBuyBackground")
    Observable<NetResponse> giveBg(@Body RequestBody body);

    //查询系列是否已全部添加
    @GET("/voiceRoom/user-music-library/isAllAdd")
    Observable<NetResponse<AddOrDelResp>> isAllAdd(@Query("seriesId")long id);

}
