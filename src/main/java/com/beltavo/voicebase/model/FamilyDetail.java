/*
 * Read-only family detail, exposed through getters only. The outer object holds the current user's
 * standing in the family: rank, role, the two prices and the user's own member record. The nested
 * FamilyInfoVoBean holds the family's own profile, head count and rank list.
 */
package com.beltavo.voicebase.model;

import java.util.List;

/**
 * 家族详情；userRole 为当前用户在家族中的角色
 */
public class FamilyDetail {
    private int memberRank;
    private int userRole;
    private int salePrice;
    /**
     * salePrice and facePrice are kept as separate ints, and nothing here relates one to the
     * other.
     */
    private int facePrice;
    /**
     * The user's own member record, which carries its own userRole next to the outer one.
     */
    private FamilyMemberInfo memberInfoVo;
    private FamilyInfoVoBean familyInfoVo;

    public int getMemberRank() {
        return memberRank;
    }

    public int getUserRole() {
        return userRole;
    }

    public int getSalePrice() {
        return salePrice;
    }

    public int getFacePrice() {
        return facePrice;
    }

    public FamilyMemberInfo getMemberInfoVo() {
        return memberInfoVo;
    }

    public FamilyInfoVoBean getFamilyInfoVo() {
        return familyInfoVo;
    }

    public static class FamilyInfoVoBean {
        private int familyId;
        private String familyName;
        private String familyTitle;
        private String homeownerAvatar;
        private int familyPeople;
        /**
         * Plain strings; no structure is imposed on the entries here.
         */
        private List<String> rankList;

        public int getFamilyId() {
            return familyId;
        }

        public String getFamilyName() {
            return familyName;
        }

        public String getFamilyTitle() {
            return familyTitle;
        }

        public String getHomeownerAvatar() {
            return homeownerAvatar;
        }

        public int getFamilyPeople() {
            return familyPeople;
        }

        public List<String> getRankList() {
            return rankList;
        }
    }
}
