package com.beltavo.voicebase.model;

/**
 * 中奖记录列表
 */
public class RewardListBean {
}
