/*
 * Ranking that reuses FamilyMemberInfo for each entry, in the order received.
 */
package com.beltavo.voicebase.model;

import java.util.List;

/**
 * 家族成员亲密度排行
 */
public class MemberIntimacyRank {
    private List<FamilyMemberInfo> rankList;

    public List<FamilyMemberInfo> getRankList() {
        return rankList;
    }
}
