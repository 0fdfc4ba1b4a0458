package com.beltavo.voicebase.model;

/**
 * 称号组
 */
public class TitleGroup {
}
