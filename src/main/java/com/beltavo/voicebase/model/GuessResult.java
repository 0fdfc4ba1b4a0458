package com.beltavo.voicebase.model;

/**
 * 猜词结果
 */
public class GuessResult {
}
