package com.beltavo.voicebase.model;

/**
 * 麦位申请操作的结果
 */
public class ApplyMicCmdState {
}
