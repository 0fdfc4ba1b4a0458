/*
 * Read-only wrapper whose only content is a list of VoiceRoomRankInfo entries.
 */
package com.beltavo.voicebase.model;

import java.util.List;

/**
 * 排行列表
 */
public class RankingListInfo {
    private List<VoiceRoomRankInfo> rankList;

    public List<VoiceRoomRankInfo> getRankList() {
        return rankList;
    }
}
