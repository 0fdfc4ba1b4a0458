package com.beltavo.voicebase.model;

/**
 * 收货地址列表
 */
public class AddressListBean {
}
