package com.beltavo.voicebase.model;

/**
 * 商城道具列表
 */
public class ShopListInfo {
}
