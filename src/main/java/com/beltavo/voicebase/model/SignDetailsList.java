package com.beltavo.voicebase.model;

/**
 * 签到记录
 */
public class SignDetailsList {
}
