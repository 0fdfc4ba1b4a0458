package com.beltavo.voicebase.model;

/**
 * 添加/删除用户音乐库的结果
 */
public class AddOrDelResp {
}
