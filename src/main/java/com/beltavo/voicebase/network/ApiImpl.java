/*
 * Wraps the backend's HTTP API for a voice-room app in typed RxJava Observables. It covers login,
 * room creation and updates, mic seats and commands, gifts and props, media playback queues,
 * votes, addresses, sign-ups, red envelopes, tasks, families and the shop. Most methods pack their
 * arguments into a RequestBody through BodyBuilder, or hand a Map straight to ApiService, and make
 * one ApiService call; the rest pass their arguments through, sometimes adding a fixed value. A
 * few read shared state from singletons: VoiceRoomManage supplies the current room, LoginManager
 * is checked before listing rooms, VoiceConfig gives the platform id and GuessLkManager gives the
 * guess-answer base URL. Callers that rely on VoiceRoomManage need a room joined first, because
 * sendCmd reads the room info without a null check.
 */
package com.beltavo.voicebase.network;

import com.beltavo.voicebase.config.VoiceConfig;
import com.beltavo.voicebase.manage.GuessLkManager;
import com.beltavo.voicebase.manage.LoginManager;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.model.AddOrDelResp;
import com.beltavo.voicebase.model.AddQuestionsReq;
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
import com.beltavo.voicebase.utils.StringUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * The class has no mutable state of its own. The two service proxies are built once, when an
 * instance is constructed, and every method returns a fresh Observable from one of them.
 */
public class ApiImpl {
    /**
     * Retrofit's create builds the ApiService implementation from the main Retrofit instance held
     * by HttpRequest's config. Every request method below goes through this proxy.
     */
    private final ApiService apiService = HttpRequest.getRetrofitConfig().getRetrofit().create(ApiService.class);
    /**
     * A second implementation of the same interface, built from the config's separate upload
     * Retrofit instance. Calls made through it use that instance's settings instead of the main
     * one's.
     */
    private final ApiService uploadApiService = HttpRequest.getRetrofitConfig().getUploadRetrofit().create(ApiService.class);

    /**
     * 用户登录
     *
     * @param map 请求参数
     * @return 用户信息
     */
    public Observable<NetResponse<VoiceUserInfo>> login(Map<String, Object> map) {
        // The caller's map becomes the whole body. This method adds no keys, so the caller must
        // supply every login field the server needs.
        return apiService.login(BodyBuilder.mapToRequestBody(map));
    }

    /**
     * 获取邀请过的用户
     *
     * @return 用户信息列表
     */
    public Observable<NetResponse<RoomCallResp>> getInviteList() {
        // Asks for page 1 with a page size of 999, so one call returns up to 999 invited users.
        // Any beyond that would sit on later pages, which this method never requests.
        RequestBody body = BodyBuilder.Builder()
                .put("pageSize", 999)
                .put("pageNum", 1).toBody();
        return apiService.getInviteList(body);
    }

    /**
     * 拒绝通话
     *
     * @param type   是否拒绝一次
     * @param roomId 房间id
     */
    public Observable<NetResponse> rejectCall(int type, String roomId) {
        return apiService.rejectCall(type, roomId);
    }

    /**
     * @param type                类型
     * @param title               标题
     * @param musicLibraryIds 预置到房间中的视频媒体资源id
     * @param password        密码
     * @param chatType        聊天室类型
     */
    public Observable<NetResponse<VoiceRoomResp>> createVoiceRoom(int type, String title, List<Long> musicLibraryIds, String password,
                                                                  int chatType) {
        // The body always starts with type, title and password. The two optional keys below are
        // added only when their condition holds.
        BodyBuilder bodyBuilder = BodyBuilder.Builder()
                .put("type", type)
                .put("title", title)
                .put("password", password);
        // A null list leaves the musicLibraryIds key out of the body entirely, rather than sending
        // an empty or null list.
        if (musicLibraryIds != null) {
            bodyBuilder.put("musicLibraryIds", musicLibraryIds);
        }
        // chatType is sent only for room type 2. For example, createVoiceRoom(2, t, ids, pw, 3)
        // sends chatType 3, while createVoiceRoom(1, t, ids, pw, 3) drops the 3 and sends no
        // chatType key.
        if (type == 2) {
            bodyBuilder.put("chatType", chatType);
        }
        RequestBody body = bodyBuilder.toBody();
        return apiService.createVoiceRoom(body);
    }

    /**
     * @param type                类型
     * @param title               标题
     * @param musicLibraryIds 预置到房间中的视频媒体资源id
     * @param password        密码
     */
    public Observable<NetResponse<VoiceRoomResp>> createVoiceRoom(int type, String title, List<Long> musicLibraryIds, String password) {
        // Delegates with chatType 1. That value reaches the server only when type is 2, so for
        // other types this call and the five-argument one build the same body.
        return createVoiceRoom(type, title, musicLibraryIds, password, 1);
    }

    /**
     * 加入语音房
     *
     * @param voiceRoomId 语音房Id
     * @param password    密码
     * @param cTime       语音房创建时间
     * @return 房间信息
     */
    public Observable<NetResponse<VoiceRoomResp>> joinVoiceRoom(String voiceRoomId, String password, int cTime) {
        return apiService.joinVoiceRoom(voiceRoomId, password, cTime);
    }

    /**
     * 房间指令消息
     *
     * @param cmdType 指令类型
     * @param micNum  麦位序号
     * @param userId  目标id
     * @return 是否成功发送
     */
    public Observable<NetResponse> sendCmd(int cmdType, int micNum, String userId) {
        // Needs a joined room: the room info from VoiceRoomManage is dereferenced right away for
        // its channel id, so a null room info throws here before any request is built.
        VoiceRoomResp roomInfo = VoiceRoomManage.getInstance().getRoomInfo();
        // The command is addressed by the room's channelId, not its room id. micNum and userId
        // name the seat and user the cmdType acts on.
        RequestBody body = BodyBuilder.Builder()
                .put("userId", userId)
                .put("cmdType", cmdType)
                .put("channelId", roomInfo.getChannelId())
                .put("micNum", micNum)
                .toBody();

        return apiService.sendCmd(body);
    }

    /**
     * @param pageSize 页面大小
     * @param pageNum  页码
     * @param type     房间类型
     * @return 语音房列表
     */
    public Observable<NetResponse<VoiceRoomListResp>> getVoiceRoomList(int pageSize, int pageNum, String type) {
        // If LoginManager has no user info yet, its login is started first. This method does not
        // check the result of that login before building and returning the room-list request.
        if (LoginManager.getInstance().getVoiceUserInfo() == null) {
            LoginManager.getInstance().login();
        }
        return apiService.getVoiceRoomList(BodyBuilder.Builder()
                .put("pageSize", pageSize)
                .put("pageNum", pageNum)
                .put("type", type)
                .toBody());
    }

    /**
     * @param pageSize 页面大小
     * @param pageNum  页码
     * @return 好友当前房间列表
     */
    public Observable<NetResponse<VoiceRoomListResp>> getFriendsVoiceRoomList(int pageSize, int pageNum) {
        // Lists rooms that friends are in, sending only paging keys; no room type or filter goes
        // with it.
        return apiService.getFriendsVoiceRoomList(BodyBuilder.Builder()
                .put("pageSize", pageSize)
                .put("pageNum", pageNum)
                .toBody());
    }

    /**
     * @param pageSize    页面大小
     * @param pageNum     页码
     * @param voiceRoomId 房间Id
     * @return 可邀请好友列表
     */
    public Observable<NetResponse<CallFriendListResp>> getCallFriendsList(int pageSize, int pageNum, String voiceRoomId) {
        // voiceRoomId is sent with the paging keys, so the friend list is built for one specific
        // room.
        return apiService.getCallFriendsList(BodyBuilder.Builder()
                .put("pageSize", pageSize)
                .put("pageNum", pageNum)
                .put("voiceRoomId", voiceRoomId)
                .toBody());
    }

    /**
     * @param cat      虚拟资源大分类
     * @param pageNum  页码
     * @param pageSize 页面大小
     * @param roomType 房间类型
     * @return 房间资源列表
     */
    public Observable<NetResponse<RoomResourceResp>> getRoomResourceList(int cat, int pageNum, int pageSize, int roomType) {
        // All four ints go into the body as given, with no default or sentinel handling; cat
        // selects the resource category and roomType the room type.
        return apiService.getRoomResourceList(BodyBuilder.Builder()
                .put("cat", cat)
                .put("pageNum", pageNum)
                .put("pageSize", pageSize)
                .put("roomType", roomType)
                .toBody());
    }

    /**
     * @param type 房间类型
     * @return 礼物列表
     */
    public Observable<NetResponse<GiftListResp>> getGiftList(int type) {
        return apiService.getGiftList(type);
    }

    /**
     * 礼物赠送
     *
     * @param giftId     礼物id
     * @param giftCount  礼物数量
     * @param toUid      目标uid
     * @param roomId     房间id
     * @param type       送礼对象
     * @return 是否赠送成功
     */
    public Observable<NetResponse<GiftListResp>> sendGift(int giftId, int giftCount, String toUid, String roomId, int type) {
        // Unlike most calls here, the gift request is a plain HashMap passed to ApiService instead
        // of a RequestBody. How it is encoded on the wire is therefore set by the ApiService
        // declaration, not by BodyBuilder.
        Map<String, Object> map = new HashMap<>();
        map.put("giftId", giftId);
        map.put("giftCount", giftCount);
        map.put("toUid", toUid);
        map.put("roomId", roomId);
        map.put("type", type);
        return apiService.sendGift(map);
    }

    /**
     * 更新房间信息
     *
     * @param password        密码
     */
    public Observable<NetResponse<VoiceRoomResp>> updateRoomInfo(String backGroundImgId, String content,
                                                                 String id, String title,
                                                                 int type, String password) {
        // Delegates with welcomeMsg null, so the full-field overload below still runs. Whether the
        // null is sent as a value or dropped is up to BodyBuilder.
        return updateRoomInfo(backGroundImgId, content, id, title, type, password, null);
    }

    /**
     * 更新房间信息
     *
     * @param password        密码
     * @param welcomeMsg      欢迎消息
     */
    public Observable<NetResponse<VoiceRoomResp>> updateRoomInfo(String backGroundImgId, String content,
                                                                 String id, String title,
                                                                 int type, String password, String welcomeMsg) {

        // Sends every editable room field at once, including password and welcomeMsg, so this
        // overload replaces the full set on each call.
        RequestBody body = BodyBuilder.Builder()
                .put("backGroundImgId", backGroundImgId)
                .put("content", content)
                .put("id", id)
                .put("title", title)
                .put("password", password)
                .put("welcomeMsg", welcomeMsg)
                .put("type", type).toBody();

        // All four updateRoomInfo overloads and updateRoomPlayModel post to the same
        // ApiService.updateRoomInfo call. They differ only in which keys the body holds.
        return apiService.updateRoomInfo(body);
    }

    /**
     * 更新房间信息
     *
     * @param id      房间Id
     * @param type    房间类型
     * @param title   房间标题
     * @param content 房间描述
     */
    public Observable<NetResponse<VoiceRoomResp>> updateRoomInfo(String id, int type, String title, String content) {

        // Only id, type, title and content go in this body. Password, background image and welcome
        // message are simply absent rather than sent empty.
        RequestBody body = BodyBuilder.Builder()
                .put("id", id)
                .put("type", type)
                .put("title", title)
                .put("content", content)
                .toBody();

        return apiService.updateRoomInfo(body);
    }

    /**
     * 更新房间背景音乐状态
     */
    public Observable<NetResponse<VoiceRoomResp>> updateRoomInfo(String backGroundMusicId, String id, boolean musicOn) {

        // The boolean is mapped to a status code: musicOn true sends backGroundMusicStatus 1, and
        // false sends 2, never 0. Only the music id and room id go with it.
        RequestBody body = BodyBuilder.Builder()
                .put("backGroundMusicId", backGroundMusicId)
                .put("id", id)
                .put("backGroundMusicStatus", musicOn ? 1 : 2)
                .toBody();
        return apiService.updateRoomInfo(body);
    }

    /**
     * 更新房间播放状态
     */
    public Observable<NetResponse<VoiceRoomResp>> updateRoomPlayModel(String id, int playModel) {

        // Uses the room update endpoint with just playModel and id, so changing the play mode
        // carries no other room fields in the body.
        RequestBody body = BodyBuilder.Builder()
                .put("playModel", playModel)
                .put("id", id)
                .toBody();
        return apiService.updateRoomInfo(body);
    }

    /**
     * 提交反馈
     */
    public Observable<NetResponse> postFeedback(String roomId, String question, String otherDesc) {
        // All three fields go in as given; question and otherDesc are separate keys, so the
        // free-text description is not merged into the question.
        RequestBody body = BodyBuilder.Builder()
                .put("roomId", roomId)
                .put("otherDesc", otherDesc)
                .put("question", question)
                .toBody();
        return apiService.postFeedback(body);
    }

    /**
     * 获取一个随机房间
     */
    public Observable<NetResponse<String>> randomRoom() {
        return apiService.randomRoom();
    }

    /**
     * 退出房间
     *
     * @param qId 房间Id
     */
    public Observable<NetResponse<ExitRoomResp>> exitRoom(String qId) {
        // Takes the room id as a plain argument. The current room held by VoiceRoomManage is not
        // consulted or cleared here.
        return apiService.exitRoom(qId);
    }

    /**
     * 获取房间信息
     *
     * @param qId 房间Id
     */
    public Observable<NetResponse<ExitRoomResp>> getRoomMsg(String qId) {
        // Returns the same ExitRoomResp type as exitRoom, so room details are read from that
        // shape, but through a separate ApiService call.
        return apiService.getRoomMsg(qId);
    }

    /**
     * 房间心跳
     *
     * @param qId 房间Id
     */
    public Observable<NetResponse> heartbeat(String qId) {
        // Makes a single request per call. This layer adds no timer or repeat, so any periodic
        // heartbeat must be driven by the caller.
        return apiService.heartbeat(qId);
    }

    /**
     * 关注用户
     *
     * @param followUid   被关注用户id
     * @param operateType 操作类型
     */
    public Observable<NetResponse<String>> attentionUser(String followUid, int operateType) {
        // operateType is passed as given, so whether the call follows or unfollows depends on the
        // value the caller chooses.
        RequestBody body = BodyBuilder.Builder()
                .put("followUid", followUid)
                .put("operateType", operateType)
                .toBody();
        return apiService.attentionUser(body);
    }

    /**
     * 设置/取消管理员
     *
     * @param operateType 操作类型
     */
    public Observable<NetResponse> setManager(String uid, int operateType) {
        // The room id comes from VoiceRoomManage's current room, not from a parameter, so the
        // change applies to whichever room is joined at call time. setBlackUser, by contrast,
        // takes its room id explicitly.
        RequestBody body = BodyBuilder.Builder()
                .put("uid", uid)
                .put("roomId", VoiceRoomManage.getInstance().getRoomId())
                .put("operateType", operateType)
                .toBody();
        return apiService.setManager(body);
    }

    /**
     * 加入/移出黑名单
     *
     * @param operateType 操作类型
     * @param uid         用户id
     */
    public Observable<NetResponse> setBlackUser(String roomId, int operateType, String uid) {
        RequestBody body = BodyBuilder.Builder()
                .put("roomId", roomId)
                .put("operateType", operateType)
                .put("uid", uid)
                .toBody();
        return apiService.setBlackUser(body);
    }

    /**
     * loads user info
     */
    public Observable<NetResponse<VoiceUserInfo>> getUserInfoByUid(String id, String roomId) {
        return apiService.getUserById(id, roomId);
    }

    /**
     * loads the info of user in the room
     * 查询用户在房间的信息：包含用户在房间的角色信息等
     */
    public Observable<NetResponse<VoiceUserInfo>> getRoomUserInfoByUid(String userId, String roomId) {
        return apiService.getRoomUserById(userId, roomId);
    }

    /**
     * load Mic List
     */
    public Observable<NetResponse<List<MicListInfo.MicDataListBean>>> getMicList(String roomId) {
        return apiService.getMicList(roomId);
    }

    /**
     * 邀请上麦
     *
     * @param roomId   房间Id
     * @param userName 要操作用户
     */
    public Observable<NetResponse> invite(String roomId, String userName) {
        return apiService.invite(roomId, userName);
    }

    /**
     * 查询房间成员
     *
     * @param roomId   房间Id
     * @param pageSize 页面大小
     * @param pageNum  页码
     */
    public Observable<NetResponse<RoomMemberResp>> getRoomMemberList(String roomId, int pageSize, int pageNum) {
        RequestBody body = BodyBuilder.Builder()
                .put("roomId", roomId)
                .put("pageSize", pageSize)
                .put("pageNum", pageNum)
                .toBody();
        return apiService.getRoomMemberList(body);
    }

    /**
     * 在线成员列表
     *
     * @param roomId   房间Id
     * @param pageSize 页面大小
     * @param pageNum  页码
     */
    public Observable<NetResponse<RoomMemberResp>> getOnlineUserList(String roomId, int pageSize, int pageNum) {
        // Builds exactly the same body as getRoomMemberList; the two differ only in which
        // ApiService call receives it.
        RequestBody body = BodyBuilder.Builder()
                .put("roomId", roomId)
                .put("pageSize", pageSize)
                .put("pageNum", pageNum)
                .toBody();
        return apiService.getOnlineUserList(body);
    }

    /**
     * 创建口令接口
     *
     * @param roomId 房间id
     */
    public Observable<NetResponse<String>> createPassphrase(String roomId) {
        return apiService.createPassphrase(roomId);
    }


    /**
     * 解析口令接口
     *
     * @param passphrase 解析口令
     */
    public Observable<NetResponse<Integer>> parsePassphrase(String passphrase) {
        // The caller supplies only the passphrase. The platform id is added from the VoiceConfig
        // singleton on every call.
        return apiService.parsePassphrase(passphrase, VoiceConfig.getInstance().getPlatformId());
    }

    /**
     * 动画资源列表查询接口
     *
     * @return 动画资源列表
     */
    public Observable<NetResponse<List<AnimationResp>>> getAnimationList() {
        return apiService.getAnimationList();
    }

    /**
     * 房间类型列表
     */
    public Observable<NetResponse<List<RoomTypeInfo>>> getRoomTypeList() {
        return apiService.getRoomTypeList();
    }


    /**
     * 获取首页的房间排行榜
     */
    public Observable<NetResponse<List<HomeRankInfo>>> getHomeRank() {
        return apiService.getHomeRank();
    }


    /**
     * 媒体曲库列表
     */
    public Observable<NetResponse<VideoListResp>> getMusicLibrary(int pageNum, int pageSize,
                                                                  long seriesId, String voiceRoomId, int type) {
        // Page number and size are always sent. seriesId and voiceRoomId are optional filters
        // added below only when they carry a value.
        BodyBuilder bodyBuilder = BodyBuilder.Builder()
                .put("pageNum", pageNum)
                .put("pageSize", pageSize);
        // -1 means no series. For example, seriesId -1 omits the key, while seriesId 12 sends
        // seriesId 12.
        if (seriesId != -1) {
            bodyBuilder.put("seriesId", seriesId);
        }
        // When StringUtils.isEmpty reports the room id as empty, voiceRoomId is left out, so the
        // listing is not tied to any room.
        if (!StringUtils.isEmpty(voiceRoomId)) {
            bodyBuilder.put("voiceRoomId", voiceRoomId);
        }
        // type is always sent, whatever the optional keys above did.
        bodyBuilder.put("type", type);
        RequestBody body = bodyBuilder.toBody();

        return apiService.getMusicLibrary(body);
    }

    /**
     * 媒体曲库列表
     */
    public Observable<NetResponse<VideoListResp>> getAddMusicLibrary(int pageNum, int pageSize, String voiceRoomId) {

        // Unlike getMusicLibrary, voiceRoomId is always sent here with no emptiness check, and
        // there are no series or type keys.
        RequestBody body = BodyBuilder.Builder()
                .put("pageNum", pageNum)
                .put("pageSize", pageSize)
                .put("voiceRoomId", voiceRoomId)
                .toBody();

        return apiService.getAddMusicLibrary(body);
    }

    /**
     * 媒体资源播放时长上报
     *
     * @param playTime 播放到的时间点
     */
    public Observable<NetResponse> updatePlayTime(long id, long playTime, String voiceRoomId, int operationType) {
        // The single id is wrapped in a one-element long array because musicLibraryIds carries a
        // list of ids, as in addToVoiceRoom and delMediaResource. For example, id 42 is sent as
        // musicLibraryIds [42], with playTime as the position reached.
        RequestBody body = BodyBuilder.Builder()
                .put("musicLibraryIds", new long[]{id})
                .put("playTime", playTime)
                .put("operationType", operationType)
                .put("voiceRoomId", voiceRoomId)
                .toBody();
        return apiService.updatePlayTime(body);
    }

    /**
     * 房间类型配置
     */
    public Observable<NetResponse<List<RoomTypeConfig>>> getRoomTypeConfig() {
        return apiService.getRoomTypeConfig();
    }

    /**
     * 视频会员分类信息列表
     *
     * @param classifyType 分类类型
     */
    public Observable<NetResponse<List<VideoSetTypeInfo>>> getVideoClassify(int classifyType) {
        return apiService.getVideoClassify(classifyType);
    }

    /**
     * 视频会员视频列表信息分页获取
     *
     * @param musicClassifyId 媒体分类
     * @param listType        列表类型
     * @param pageNum         页码
     * @param pageSize        页面大小
     */
    public Observable<NetResponse<VideoSetResp>> getVideoSetList(long musicClassifyId, int listType, int pageNum, int pageSize) {
        // The listType argument is sent under the key type, next to the classify id and paging
        // keys.
        RequestBody body = BodyBuilder.Builder()
                .put("musicClassifyId", musicClassifyId)
                .put("type", listType)
                .put("pageNum", pageNum)
                .put("pageSize", pageSize)
                .toBody();
        return apiService.getVideoSetList(body);
    }

    /**
     * 增加播放房间
     *
     * @param ids         添加到房间播放队列
     * @param voiceRoomId 房间Id
     */
    public Observable<NetResponse> addToVoiceRoom(List<Long> ids, String voiceRoomId) {
        RequestBody body = BodyBuilder.Builder()
                .put("musicLibraryIds", ids)
                .put("voiceRoomId", voiceRoomId)
                .toBody();
        return apiService.addToVoiceRoom(body);
    }

    /**
     * 编辑队列
     *
     * @param voiceRoomId 房间Id
     * @param ids         删除ids
     */
    public Observable<NetResponse> delMediaResource(String voiceRoomId, List<Long> ids) {
        // Removing entries sends the same two keys as addToVoiceRoom; only the ApiService call
        // differs.
        RequestBody body = BodyBuilder.Builder()
                .put("musicLibraryIds", ids)
                .put("voiceRoomId", voiceRoomId)
                .toBody();
        return apiService.delMediaResource(body);
    }

    /**
     * Svg动画资源列表
     *
     * @return 动画资源列表
     */
    public Observable<NetResponse<List<SvgInfo>>> getSvgList() {
        return apiService.getSvgList();
    }

    /**
     * icon信息
     */
    public Observable<NetResponse<List<IconInfo>>> getIconList() {
        return apiService.getIconList();
    }

    /**
     * 获取最近播放
     */
    public Observable<NetResponse<MediaResourceInfo>> getLastPlay(int count) {
        return apiService.getLastPlay(count);
    }

    /**
     * 房间媒体资源id列表
     *
     * @param voiceRoomId 房间Id
     */
    public Observable<NetResponse<List<Long>>> getMusicLibraryIds(String voiceRoomId) {
        return apiService.getMusicLibraryIds(voiceRoomId);
    }

    /**
     * 管理员列表
     *
     * @param roomId 房间ID
     */
    public Observable<NetResponse<RoomMemberResp>> getUserManageList(String roomId) {
        RequestBody body = BodyBuilder.Builder()
                .put("roomId", roomId)
                .toBody();
        return apiService.getUserManageList(body);
    }

    /**
     * 黑名单列表
     *
     * @param voiceRoomId 房间Id
     * @param pageNum     页码
     * @param pageSize    页面大小
     */
    public Observable<NetResponse<RoomMemberResp>> getBlacklist(String voiceRoomId, int pageNum, int pageSize) {
        // The room is keyed as voiceRoomId here, whereas getUserManageList sends the same kind of
        // id under roomId.
        RequestBody body = BodyBuilder.Builder()
                .put("voiceRoomId", voiceRoomId)
                .put("pageNum", pageNum)
                .put("pageSize", pageSize)
                .toBody();
        return apiService.getBlacklist(body);
    }

    /**
     * 取消黑名单
     *
     * @param uid 用户Uid
     */
    public Observable<NetResponse> cancelBlacklist(String uid) {
        // Only the user id is sent, and no room id goes with it from this method.
        return apiService.cancelBlacklist(uid);
    }

    /**
     * 获取房间信息
     *
     * @param roomId 房间Id
     */
    public Observable<NetResponse<VoiceRoomResp>> getRoomInfo(String roomId) {
        return apiService.getRoomInfo(roomId);
    }

    /**
     * 同步播放进度
     */
    public Observable<NetResponse<MediaResourceInfo>> syncPlayTime(String voiceRoomId) {
        return apiService.syncPlayTime(voiceRoomId);
    }

    public Observable<NetResponse<RankingListInfo>> getRankingList(int pageNum, int pageSize) {
        // Paging values go as separate arguments to ApiService, not in a JSON body.
        return apiService.getRankingList(pageNum, pageSize);
    }

    /**
     * 弹幕敏感词
     */
    public Observable<NetResponse<String>> sensitive(String msg) {
        // The second argument is fixed at 0. Callers cannot pick another value through this
        // method, only supply the message text.
        return apiService.sensitive(msg, 0);
    }

    /**
     * 是否有权限
     */
    public Observable<NetResponse<Boolean>> hasPermission(int type) {
        return apiService.hasPermission(type);
    }

    /**
     * 获取互动词汇
     */
    public Observable<NetResponse<List<Word>>> getWords() {
        // Always asks for words with the fixed argument 0; there is no overload that passes a
        // different one.
        return apiService.getWords(0);
    }

    /**
     * 发送快捷消息
     *
     * @param msg         消息内容
     * @param voiceRoomId 房间Id
     */
    public Observable<NetResponse> sendMessage(String msg, String voiceRoomId) {
        RequestBody body = BodyBuilder.Builder()
                .put("msg", msg)
                .put("voiceRoomId", voiceRoomId)
                .toBody();
        return apiService.sendMessage(body);
    }

    /**
     * @return 配置信息
     */
    public Observable<NetResponse<List<ConfigInfo>>> getConfigInfo() {
        return apiService.getConfigInfo();
    }


    /**
     * 视频会员 视频 添加/删除
     */
    public Observable<NetResponse<AddOrDelResp>> addOrDel(Long id, Long seriesId, Integer type, Integer operatorType) {
        // Arrays.asList wraps the single id in a one-element list, so id 7 is sent as
        // musicLibraryIds [7]. The boxed parameters let a caller pass null for any of them.
        RequestBody body = BodyBuilder.Builder()
                .put("musicLibraryIds", Arrays.asList(id))
                .put("seriesId", seriesId)
                .put("type", type)
                .put("operatorType", operatorType)
                .toBody();
        return apiService.addOrDel(body);
    }

    /**
     * 获取申请上麦状态
     */
    public Observable<NetResponse<ApplyMicState>> getApplyMicState(String roomId) {
        return apiService.getApplyMicState(roomId);
    }

    /**
     * 上麦申请
     */
    public Observable<NetResponse<ApplyMicCmdState>> applyMicCmd(int cmdType, String micNum, String userId) {
        // micNum is a String here, unlike the int seat number in sendCmd. All three values go to
        // ApiService as separate arguments rather than a body.
        return apiService.applyMicCmd(cmdType, micNum, userId);
    }

    /**
     * 是否已经全部添加
     */
    public Observable<NetResponse<AddOrDelResp>> isAllAdd(long id) {
        // Takes a primitive long id and forwards it unchanged; the answer comes back in the same
        // AddOrDelResp type as addOrDel.
        return apiService.isAllAdd(id);
    }

    /**
     * mic申请列表
     */
    public Observable<NetResponse<MicApplyList>> getMicApplyList(String roomId, int pageNum, int pageSize) {

        // roomId and paging go in one body, so the applications listed are those for that room
        // only.
        RequestBody body = BodyBuilder.Builder()
                .put("roomId", roomId)
                .put("pageNum", pageNum)
                .put("pageSize", pageSize)
                .toBody();
        return apiService.getMicApplyList(body);
    }

    /**
     * 查询是否有上麦申请权限
     */
    public Observable<NetResponse<Boolean>> getApplyMicAccess(String roomId) {
        return apiService.getApplyMicAccess(roomId);
    }

    /**
     * 检测房间是否还存在
     */
    public Observable<NetResponse<Integer>> checkRoomHasExist() {
        return apiService.checkRoomHasExist();
    }


    /**
     * 上传猜词答案的接口
     */
    public Observable<GuessResult> sendGuessResult(String email, String answer) {
        // The full URL is GuessLkManager's answer base URL followed by /user/guessKeyWord, so the
        // target changes with whatever base that manager holds. The result is a bare GuessResult,
        // not wrapped in NetResponse like every other call here.
        return apiService.sendGuessResult(GuessLkManager.getInstance().getAnswerUrl() + "/user/guessKeyWord", email, answer);
    }

    /**
     * 赠送礼物及皮肤
     *
     * @param type   类型
     * @param id     礼物/皮肤Id
     * @param userId 用户Id
     * @param roomId 房间Id
     */
    public Observable<NetResponse> giveBg(int type, String id, String userId, String roomId) {

        // The id is a String and type tells the server whether it names a gift or a skin. The
        // target user and room go in the same body.
        RequestBody body = BodyBuilder.Builder()
                .put("type", type)
                .put("id", id)
                .put("userId", userId)
                .put("roomId", roomId)
                .toBody();
        return apiService.giveBg(body);
    }

    /**
     * 使用道具
     *
     * @param type 道具类型
     * @return 是否使用成功
     */
    public Observable<NetResponse> useProp(String type) {
        // Uses the current room id from VoiceRoomManage. The two-argument overload below lets the
        // caller name the room instead.
        return apiService.useProp(type, VoiceRoomManage.getInstance().getRoomId());
    }

    /**
     * 使用道具
     *
     * @param type 道具类型
     * @return 是否使用成功
     */
    public Observable<NetResponse> useProp(String type, String roomId) {
        return apiService.useProp(type, roomId);
    }

    /**
     * 获取道具列表
     */
    public Observable<NetResponse<ListResponse<PropInfo>>> getPropInfoList(int pageSize, int pageNum, int type, int roomType, int queryType) {
        // A type of 0 is sent as an empty string instead of 0, so type 0 gives "" and type 3 gives
        // 3. Because the ternary mixes a String and an int, its value is an Object.
        RequestBody body = BodyBuilder.Builder()
                .put("pageSize", pageSize)
                .put("pageNum", pageNum)
                .put("type", type == 0 ? "" : type)
                .put("roomType", roomType)
                .put("queryType", queryType)
                .toBody();
        return apiService.getPropInfoList(body);
    }

    /**
     * 获取背景列表
     */
    public Observable<NetResponse<RoomResourceResp>> getMyBgList(int pageSize, int pageNum, int cat) {
        // With no joined room, roomInfo is null and roomType becomes null instead of throwing, so
        // unlike sendCmd this works outside a room.
        VoiceRoomResp roomInfo = VoiceRoomManage.getInstance().getRoomInfo();
        Integer type = roomInfo != null ? roomInfo.getType() : null;
        // The cat argument is sent under the key type, and the current room's own type goes under
        // roomType.
        RequestBody body = BodyBuilder.Builder()
                .put("pageSize", pageSize)
                .put("pageNum", pageNum)
                .put("type", cat)
                .put("roomType", type)
                .toBody();
        return apiService.getMyBgList(body);
    }

    /**
     * 道具赠送
     *
     * @param type   道具类型
     * @param userId 用户Id
     * @param roomId 房间Id
     */
    public Observable<NetResponse> giveProp(String type, String userId, String roomId) {
        // Passes the three values straight to ApiService as separate arguments; no body is built
        // and no room is taken from VoiceRoomManage.
        return apiService.giveProp(type, userId, roomId);
    }

    /**
     * 创建/修改投票
     */
    public Observable<NetResponse<Boolean>> addQuestions(AddQuestionsReq addQuestionsReq) {
        // The whole request object is turned into a body by BodyBuilder.objToRequestBody, instead
        // of being put in key by key.
        return apiService.addQuestions(BodyBuilder.objToRequestBody(addQuestionsReq));
    }

    /**
     * 投票列表查询
     */
    public Observable<NetResponse<QuestionVoteBean>> getQuestionVoteList(Map<String, Object> map) {
        // As with the other map-taking methods here, this layer adds no keys; the body comes from
        // the caller's map alone.
        return apiService.getQuestionVoteList(BodyBuilder.mapToRequestBody(map));
    }

    /**
     * 获取赏金详细内容
     */
    public Observable<NetResponse<RewardDetailBean>> rewardDetail(int id) {
        return apiService.rewardDetail(id);
    }

    /**
     * 投票下注
     */
    public Observable<NetResponse<QuestionVoteInfo>> voteBet(Map<String, Object> map) {
        return apiService.voteBet(BodyBuilder.mapToRequestBody(map));
    }

    /**
     * app获取地址列表
     */
    public Observable<NetResponse<AddressListBean>> getAddressList(Map<String, Object> map) {
        return apiService.getAddressList(BodyBuilder.mapToRequestBody(map));
    }


    /**
     * app添加地址
     */
    public Observable<NetResponse> addAddress(Map<String, Object> map) {
        return apiService.addAddress(BodyBuilder.mapToRequestBody(map));
    }

    /**
     * 地址删除接口
     */
    public Observable<NetResponse> delAddress(String id) {
        // Only the address id is sent, as the single key id.
        RequestBody body = BodyBuilder.Builder()
                .put("id", id).toBody();
        return apiService.delAddress(body);
    }

    /**
     * 房间是否要输入密码
     */
    public Observable<NetResponse<Boolean>> isPrivateRoom(String type) {
        // Takes the room type as a String, while isTypePrivate below takes it as an int; each goes
        // to its own ApiService call.
        return apiService.isPrivateRoom(type);
    }

    /**
     * 校验密码
     */
    public Observable<NetResponse<Boolean>> checkPassword(String id, String password) {
        return apiService.checkPassword(id, password);
    }

    /**
     * 下注人列表
     */
    public Observable<NetResponse<ListResponse<VoteDetails>>> getVoteDetailsList(int pageSize, int pageNum, String voteId) {
        // voteId selects whose bettors are listed; the page number and size go in the same body.
        RequestBody map = BodyBuilder.Builder()
                .put("pageSize", pageSize)
                .put("pageNum", pageNum)
                .put("voteId", voteId).toBody();
        return apiService.getVoteDetailsList(map);
    }

    /**
     * 签约列表
     */
    public Observable<NetResponse<ListResponse<SignDetailsList>>> getSignList(int pageNum, int pageSize, String qId) {
        // Page number, page size and qId go as separate arguments, not in a body.
        return apiService.getSignList(pageNum, pageSize, qId);
    }

    /**
     * 签约详情接口
     */
    public Observable<NetResponse<SignDetails>> getSignDetail(String id) {
        return apiService.getSignDetail(id);
    }

    /**
     * 参与签约接口
     */
    public Observable<NetResponse<SignCompleteInfo>> sign(String id,String rId) {
        return apiService.sign(id,rId);
    }

    /**
     * 是否是私密房间
     */
    public Observable<NetResponse<Boolean>> isTypePrivate(int type) {
        return apiService.isTypePrivate(type);
    }

    /**
     * 赏金列表查询
     */
    public Observable<NetResponse<RewardListBean>> getRewardList(int pageSize, int pageNum) {
        RequestBody map = BodyBuilder.Builder()
                .put("pageSize", pageSize)
                .put("pageNum", pageNum)
                .toBody();
        return apiService.getRewardList(map);
    }


    /**
     * 用户填充地址接口
     */
    public Observable<NetResponse<Boolean>> fillAddress(Map<String, Object> map) {
        // Sends the caller's map as the body without adding or checking any address fields.
        return apiService.fillAddress(BodyBuilder.mapToRequestBody(map));
    }

    /**
     * 单题校验用户答题
     */
    public Observable<NetResponse<Boolean>> checkAnswer(String questionId, int answer) {
        // The question id and chosen answer go as separate arguments; each call checks one
        // question.
        return apiService.checkAnswer(questionId, answer);
    }

    /**
     * 获取平台信息配置
     */
    public Observable<NetResponse<PlatformConfigInfo>> getPlatformConfigInfo() {
        return apiService.getPlatformConfigInfo();
    }

    /**
     * 获取历史消息
     */
    public Observable<NetResponse<ListResponse<HistoryMessageInfo>>> getHistoryMessageList(int pageNum, int pageSize, String voiceRoomId, int msgStatus) {
        // msgStatus is sent with the paging keys and room id, so the history list is filtered by
        // that status.
        RequestBody body = BodyBuilder.Builder()
                .put("pageNum", pageNum)
                .put("pageSize", pageSize)
                .put("voiceRoomId", voiceRoomId)
                .put("msgStatus", msgStatus)
                .toBody();
        return apiService.getHistoryMessageList(body);
    }

    /**
     * 增加红包雨
     */
    public Observable<NetResponse<Boolean>> addRedEnvelopeRain(String roomId, int redPacketType, int redPacketMoney, int redPacketNum) {
        // Amount and count are sent as given. This layer does not check them against each other,
        // or for zero or negative values.
        RequestBody body = BodyBuilder.Builder()
                .put("roomId", roomId)
                .put("redPacketType", redPacketType)
                .put("redPacketMoney", redPacketMoney)
                .put("redPacketNum", redPacketNum)
                .toBody();
        return apiService.addRedEnvelopeRain(body);
    }

    /**
     * 红包领取记录
     */
    public Observable<NetResponse<ListResponse<RedEnvelopeRecordInfo>>> getRedEnvelopeRainRecord(int pageNum, int pageSize) {
        RequestBody body = BodyBuilder.Builder()
                .put("pageNum", pageNum)
                .put("pageSize", pageSize)
                .toBody();
        return apiService.getRedEnvelopeRainRecord(body);
    }

    /**
     * 房间抽奖领取记录
     */
    public Observable<NetResponse<ListResponse<RedEnvelopeRecordInfo>>> getLuckyDrawRecord(int pageNum, int pageSize, String id) {
        // The same record type as getRedEnvelopeRainRecord, but the body adds an id, so the
        // records belong to one specific draw.
        RequestBody body = BodyBuilder.Builder()
                .put("pageNum", pageNum)
                .put("pageSize", pageSize)
                .put("id", id)
                .toBody();
        return apiService.getLuckyDrawRecord(body);
    }

    /**
     * 获取任务列表
     */
    public Observable<NetResponse<List<TaskInfo>>> getTaskList(int cat) {
        return apiService.getTaskList(cat);
    }


    /**
     * 完成任务
     */
    public Observable<NetResponse<Boolean>> finishTask(int id) {
        // Takes only the task id; the task category used by getTaskList is not sent.
        return apiService.finishTask(id);
    }

    /**
     * 打开红包
     */
    public Observable<NetResponse<LuckyDrawResult>> openRedEnvelope(String id, String roomId) {
        // Needs both the envelope id and the room id, and returns the drawn result as
        // LuckyDrawResult.
        return apiService.openRedEnvelope(id, roomId);
    }

    /**
     * 使用扭蛋券
     */
    public Observable<NetResponse<Boolean>> useTwistCoupon(String id) {
        return apiService.useTwistCoupon(id);
    }

    /**
     * 修改家族名称
     */
    public Observable<NetResponse<Boolean>> modifyFamilyName(int familyId, String familyTitle, String roomId) {
        // The family id, new title and room id go together in one body.
        RequestBody body = BodyBuilder.Builder()
                .put("familyId", familyId)
                .put("familyTitle", familyTitle)
                .put("roomId", roomId)
                .toBody();
        return apiService.modifyFamilyName(body);
    }

    /**
     * 加入家族
     */
    public Observable<NetResponse<Boolean>> joinFamily(String id) {
        // Takes the family id as a String, while most other family calls here take it as an int.
        return apiService.joinFamily(id);
    }

    /**
     * 家族详情
     */
    public Observable<NetResponse<FamilyDetail>> getFamilyDetail(String familyName) {
        // Looks the family up by its name, not by an id.
        return apiService.getFamilyDetail(familyName);
    }

    /**
     * 获取称号组列表
     */
    public Observable<NetResponse<List<TitleGroup>>> getTitleGroup(int type) {
        return apiService.getTitleGroup(type);
    }

    /**
     * 购买商品
     */
    public Observable<NetResponse<Boolean>> buyGoods(int goodsId, int payMode) {
        // goodsId and payMode go as separate arguments; no body is built.
        return apiService.buyGoods(goodsId, payMode);
    }

    /**
     * 获取加入家族价格
     */
    public Observable<NetResponse<JoinFamilyPrice>> getJoinFamilyPrice() {
        return apiService.getJoinFamilyPrice();
    }

    /**
     * 家族成员列表
     */
    public Observable<NetResponse<FamilyMemberList>> getFamilyMemberList(int pageNum, int pageSize, int familyId) {
        RequestBody body = BodyBuilder.Builder()
                .put("pageNum", pageNum)
                .put("pageSize", pageSize)
                .put("familyId", familyId)
                .toBody();
        return apiService.getFamilyMemberList(body);
    }

    /**
     * 家族任务列表
     */
    public Observable<NetResponse<List<FamilyActivity>>> getFamilyActivityList(int familyId) {
        return apiService.getFamilyActivityList(familyId);
    }

    /**
     * 完成家族任务
     */
    public Observable<NetResponse<Boolean>> finishFamilyTask(int familyId, int activityId) {
        // Both ids go in one body, so the server gets the family and the activity in one request.
        RequestBody body = BodyBuilder.Builder()
                .put("familyId", familyId)
                .put("activityId", activityId)
                .toBody();
        return apiService.finishFamilyTask(body);
    }

    /**
     * 家族成员亲密度排行榜
     */
    public Observable<NetResponse<MemberIntimacyRank>> getMemberIntimacyRank(int familyId) {
        return apiService.getMemberIntimacyRank(familyId);
    }

    /**
     * 家族排行榜
     */
    public Observable<NetResponse<FamilyRankInfo>> getFamilyRank(String endTime) {
        // endTime is passed through as a String without any parsing or checks here.
        return apiService.getFamilyRank(endTime);
    }

    /**
     * app获取商城列表
     *
     * @param pageNum 分页页数
     * @param pageSize 每页条数
     * @param type 商品类型
     */
    public Observable<NetResponse<ShopListInfo>> getShopList(int pageNum, int pageSize, int type) {
        // Page number, size and goods type all go in one body, each as given.
        RequestBody body = BodyBuilder.Builder()
                .put("pageNum", pageNum)
                .put("pageSize", pageSize)
                .put("type", type)
                .toBody();
        return apiService.getShopList(body);
    }
    /**
     * 查询 LiveHouse 房间列表
     */
    public Observable<NetResponse<VoiceRoomListResp>> getRoomListForLiveHouse() {
        // Takes no paging or filter arguments and returns the same VoiceRoomListResp as
        // getVoiceRoomList, but without that method's login check beforehand.
        return apiService.getRoomListForLiveHouse();
    }
}
