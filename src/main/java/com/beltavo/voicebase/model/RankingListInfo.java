package com.beltavo.voicebase.model;

/**
 * 排行列表
 */
public class RankingListInfo {
}
