/*
 * Exposes account, wallet, content and moderation requests as plain methods. Each one fetches a
 * MyAccountInfoInterface proxy from RetrofitHelper, calls one endpoint and gives the resulting
 * Observable to OnSuccess.sendHttp. Callers pass either a ready options map or individual values,
 * and both are forwarded straight through as arguments. Nothing is stored in the class, so calls
 * are independent and can come in any order. Only getFunBanner(OnSuccess) adds a value of its own
 * before delegating to its overload, and queryWithdrawList logs its map before sending.
 */
package com.ixvodor.live.newtwork;

import android.util.Log;

import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.modle.RetrofitHelper;

import java.util.Map;

import retrofit2.http.FieldMap;

public class MyAccountInfoImpl {
    /**
     * Fetched fresh for each request, so no proxy is cached in this class.
     */
    private MyAccountInfoInterface getMyAccountInfoInterface() {
        return RetrofitHelper.getInstance().getService(MyAccountInfoInterface.class);
    }

    //获取钻石账户兑换信息
    public void getDiamondCalcInfo(@FieldMap Map<String, Object> options, OnSuccess success) {
        // Like createWithdrawInfo, this passes true as a second sendHttp argument, while the
        // remaining methods use the one-argument form, so the two paths can behave differently
        // inside OnSuccess.
        success.sendHttp(getMyAccountInfoInterface().getDiamondCalcInfo(options), true);
    }

    //删除钻石兑换信息
    public void deleteDiamondConversionInfo(@FieldMap Map<String, Object> options, OnSuccess success) {
        success.sendHttp(getMyAccountInfoInterface().deleteDiamondConversionInfo(options));
    }

    //查询提现列表
    public void queryWithdrawList(@FieldMap Map<String, Object> options, OnSuccess success) {
        // options.toString() runs before the request is built, so a null map throws a
        // NullPointerException here instead of reaching Retrofit; the log line prints every key
        // and value under the tag queryWithdrawList.
        Log.i("queryWithdrawList",options.toString());
        success.sendHttp(getMyAccountInfoInterface().queryWithdrawList(options));
    }

    //查询收礼记录
    public void queryReceiveGiftsList(@FieldMap Map<String, Object> options, OnSuccess success) {
        success.sendHttp(getMyAccountInfoInterface().queryReceiveGiftsList(options));
    }

    //查询兑换列表
    public void queryExchangeList(@FieldMap Map<String, Object> options, OnSuccess success) {
        success.sendHttp(getMyAccountInfoInterface().queryExchangeList(options));
    }

    //查嗨钱列表
    public void querluckyInfoList(@FieldMap Map<String, Object> options, OnSuccess success) {
        success.sendHttp(getMyAccountInfoInterface().querluckyInfoList(options));
    }

    //获取兑换详情
    public void getExchangeInfoDetail(String trade_no, OnSuccess success) {
        success.sendHttp(getMyAccountInfoInterface().getExchangeInfoDetail(trade_no));
    }

    //获取提现详情
    public void getWithdrawInfoDetail(String trade_no, OnSuccess success) {
        success.sendHttp(getMyAccountInfoInterface().getWithdrawInfoDetail(trade_no));
    }

    //获取嗨钱详情
    public void getLuckyDetail(@FieldMap Map<String, Object> options,OnSuccess success) {
        success.sendHttp(getMyAccountInfoInterface().getLuckyDetail(options));
    }
    //创建钻石兑换单
    public void createExchangeDiamondInfo(@FieldMap Map<String, Object> options, OnSuccess success) {
        success.sendHttp(getMyAccountInfoInterface().createExchangeDiamondInfo(options));
    }

    //创建提现单
    public void createWithdrawInfo(@FieldMap Map<String, Object> options, OnSuccess success) {
        success.sendHttp(getMyAccountInfoInterface().createWithdrawInfo(options), true);
    }

    //查询收藏视频
    public void queryShortVideoByCollection(@FieldMap Map<String, Object> options,OnSuccess success) {
        success.sendHttp(getMyAccountInfoInterface().queryShortVideoByCollection(options));
    }

    //查询全部短视频
    public void queryAllVideoCollection(@FieldMap Map<String, Object> options,OnSuccess success) {
        success.sendHttp(getMyAccountInfoInterface().queryAllVideoCollection(options));
    }

    //短视频
    public void getFunBanner(OnSuccess success) {
        // Default entry point that delegates to the overload with the fixed service name APP-短视频,
        // so both overloads end in the same interface call.
        getFunBanner("APP-短视频", success);
    }

    //短视频
    public void getFunBanner(String service, OnSuccess success) {
        // Use this overload directly to request a service name other than the default one.
        success.sendHttp(getMyAccountInfoInterface().getFunBanner(service));
    }

    //短视频
    public void getFunAnchor(@FieldMap Map<String, Object> options, OnSuccess success) {
        success.sendHttp(getMyAccountInfoInterface().getFunAnchor(options));
    }

    //初始化银行卡信息接口
    public void InitBankNameInfo(OnSuccess success) {
        success.sendHttp(getMyAccountInfoInterface().InitBankNameInfo());
    }

    //提交申请
    public void CreateOperatePartnerInfo(@FieldMap Map<String, Object> options, OnSuccess success) {
        success.sendHttp(getMyAccountInfoInterface().CreateOperatePartnerInfo(options));
    }

    //获取礼物特效图片列表
    public void getGiftSpecialEfficiencyImageInfo(OnSuccess success) {
        success.sendHttp(getMyAccountInfoInterface().getGiftSpecialEfficiencyImageInfo());
    }

    //获取热门主播列表
    public void getHotAnchorListInfo(@FieldMap Map<String, Object> options, OnSuccess success) {
        success.sendHttp(getMyAccountInfoInterface().getHotAnchorListInfo(options));
    }

    //获取热门events
    public void getHotFocusEventList(OnSuccess success) {
        success.sendHttp(getMyAccountInfoInterface().getHotFocusEventList());
    }

    //获取最新主播
    public void getLiveAnchorListInfo(@FieldMap Map<String, Object> options, OnSuccess success) {
        success.sendHttp(getMyAccountInfoInterface().getLiveAnchorListInfo(options));
    }

    //获取横幅图片列表
    public void getBannreImageList(int type, OnSuccess success) {
        // type goes through unchanged, and this class applies no range check, so any value,
        // including zero or a negative number, reaches the interface.
        success.sendHttp(getMyAccountInfoInterface().getBannreImageList(type));
    }

    //发布圈子帖子
    public void sendCirclePost(@FieldMap Map<String, Object> options, OnSuccess success) {
        success.sendHttp(getMyAccountInfoInterface().sendCirclePost(options));
    }

    //屏蔽用户
    public void sendBlock(@FieldMap Map<String, Object> options, OnSuccess success) {
        success.sendHttp(getMyAccountInfoInterface().sendBlock(options));
    }

    //清除所有消息
    public void clearMsg(@FieldMap Map<String, Object> options, OnSuccess success) {
        success.sendHttp(getMyAccountInfoInterface().clearMsg(options));
    }

    //清除一条消息
    public void clearOneMsg(@FieldMap Map<String, Object> options, OnSuccess success) {
        success.sendHttp(getMyAccountInfoInterface().clearOneMsg(options));
    }

    //举报
    public void addIllegalUser(String userId, String token, String toUserId, String type,
                               String reason, String level, String state,
                               String roomId, String explain, OnSuccess success) {
        // All nine strings are forwarded positionally in declaration order, so this order must
        // match the interface signature exactly; swapping two adjacent Strings would still
        // compile.
        success.sendHttp(getMyAccountInfoInterface().addIllegalUser(userId, token, toUserId, type, reason, level, state, roomId, explain));
    }

    public void getThemeByFestival(OnSuccess success) {
        success.sendHttp(getMyAccountInfoInterface().getThemeByFestival());
    }

    public void getAmountNewInfo(@FieldMap Map<String, Object> options, OnSuccess success) {
        success.sendHttp(getMyAccountInfoInterface().getAmountNewInfo(options));
    }

    public void getGoldDiamondRecords(int type, int page, int page_size, OnSuccess success) {
        // page and page_size are forwarded without validation, so any bounds on them are enforced
        // only outside this class.
        success.sendHttp(getMyAccountInfoInterface().getGoldDiamondRecords(type, page, page_size));
    }

    public void getLabelList(OnSuccess success) {
        success.sendHttp(getMyAccountInfoInterface().getLabelList());
    }

    public void uploadVideo(@FieldMap Map<String, Object> options, OnSuccess success) {
        // The public name uploadVideo maps to the interface method upload, and the options map is
        // passed unchanged.
        success.sendHttp(getMyAccountInfoInterface().upload(options));
    }

    public void ownerCheck(OnSuccess success) {
        success.sendHttp(getMyAccountInfoInterface().ownerCheck());
    }

}
