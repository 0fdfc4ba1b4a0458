package com.beltavo.voicebase.model;

/**
 * 中奖详情
 */
public class RewardDetailBean {
}
