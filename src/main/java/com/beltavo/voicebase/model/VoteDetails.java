package com.beltavo.voicebase.model;

/**
 * 投注记录
 */
public class VoteDetails {
}
