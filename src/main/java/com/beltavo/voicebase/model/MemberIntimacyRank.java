package com.beltavo.voicebase.model;

/**
 * 家族成员亲密度排行
 */
public class MemberIntimacyRank {
}
