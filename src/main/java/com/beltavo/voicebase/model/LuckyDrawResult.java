package com.beltavo.voicebase.model;

/**
 * 打开红包的结果
 */
public class LuckyDrawResult {
}
