package com.beltavo.voicebase.model;

/**
 * 家族成员分页列表
 */
public class FamilyMemberList {
}
