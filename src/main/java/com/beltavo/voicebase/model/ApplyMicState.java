package com.beltavo.voicebase.model;

/**
 * 麦位申请状态
 */
public class ApplyMicState {
}
