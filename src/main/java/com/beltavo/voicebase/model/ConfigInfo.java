package com.beltavo.voicebase.model;

/**
 * 开关配置
 */
public class ConfigInfo {
}
