package com.beltavo.voicebase.model;

/**
 * 聊天屏蔽词
 */
public class Word {
}
