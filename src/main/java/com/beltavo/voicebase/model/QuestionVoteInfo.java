package com.beltavo.voicebase.model;

/**
 * 投注结果
 */
public class QuestionVoteInfo {
}
