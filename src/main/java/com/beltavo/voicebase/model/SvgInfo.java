package com.beltavo.voicebase.model;

/**
 * 礼物动效
 */
public class SvgInfo {
}
