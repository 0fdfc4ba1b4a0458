package com.beltavo.voicebase.model;

/**
 * 麦位申请列表
 */
public class MicApplyList {
}
