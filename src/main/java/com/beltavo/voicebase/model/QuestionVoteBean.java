package com.beltavo.voicebase.model;

/**
 * 竞猜列表
 */
public class QuestionVoteBean {
}
