package com.beltavo.voicebase.model;

import java.util.List;

/**
 * 家族成员分页列表
 */
public class FamilyMemberList {
    private List<FamilyMemberInfo> records;
    private int total;

    public List<FamilyMemberInfo> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }
}
