/*
 * Read-only room details returned as one object, nesting the home owner as a VoiceUserInfo and a
 * FamilyMemberInfo alongside the plain room fields.
 */
package com.beltavo.voicebase.model;

/**
 * 房间信息；micAccess 为上麦权限：1 自由上麦，2 申请上麦，3 连线上麦
 */
public class VoiceRoomResp {
    private String id;
    private String title;
    private int type;
    /**
     * Distinct from id; the room's own id and its channel id are separate strings.
     */
    private String channelId;
    private String createUserId;
    /**
     * Plain int count with no bound check.
     */
    private int enterNum;
    private String backGroundImgUrl;
    private boolean live;
    /**
     * Raw int with no validation; values outside the three listed modes pass through unchanged.
     */
    private int micAccess;
    private VoiceUserInfo homeOwner;
    /**
     * Null unless the response carries it; there is no default instance.
     */
    private FamilyMemberInfo memberInfoResp;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public int getEnterNum() {
        return enterNum;
    }

    public String getBackGroundImgUrl() {
        return backGroundImgUrl;
    }

    public boolean isLive() {
        return live;
    }

    public int getMicAccess() {
        return micAccess;
    }

    public VoiceUserInfo getHomeOwner() {
        return homeOwner;
    }

    public FamilyMemberInfo getMemberInfoResp() {
        return memberInfoResp;
    }
}
