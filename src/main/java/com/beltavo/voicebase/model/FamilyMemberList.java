/*
 * One page of family members; records stays null if the response had none.
 */
package com.beltavo.voicebase.model;

import java.util.List;

/**
 * 家族成员分页列表
 */
public class FamilyMemberList {
    private List<FamilyMemberInfo> records;

    public List<FamilyMemberInfo> getRecords() {
        return records;
    }
}
