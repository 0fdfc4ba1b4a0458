package com.beltavo.voicebase.model;

/**
 * 红包雨发放/领取记录
 */
public class RedEnvelopeRecordInfo {
}
