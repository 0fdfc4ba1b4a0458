package com.beltavo.voicebase.model;

/**
 * 背包道具
 */
public class PropInfo {
}
