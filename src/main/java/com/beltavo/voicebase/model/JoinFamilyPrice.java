/*
 * Read-only wrapper around a single int price for joining a family.
 */
package com.beltavo.voicebase.model;

/**
 * 加入家族的价格（红钻）
 */
public class JoinFamilyPrice {
    private int salePrice;

    public int getSalePrice() {
        return salePrice;
    }
}
