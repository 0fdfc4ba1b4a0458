package com.beltavo.voicebase.model;

/**
 * 家族排行信息
 */
public class FamilyRankInfo {
}
