package com.beltavo.voicebase.model;

/**
 * 可邀请的通话好友列表
 */
public class CallFriendListResp {
}
