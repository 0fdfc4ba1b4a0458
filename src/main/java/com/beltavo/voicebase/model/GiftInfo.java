/*
 * Gift entry from the server plus one client-side flag. select has a setter so the gift panel can
 * mark the current choice, while id, name, icon and price are read-only.
 */
package com.beltavo.voicebase.model;

/**
 * 礼物；select 为礼物面板中的选中状态
 */
public class GiftInfo {
    private int id;
    private String giftName;
    private String giftIcon;
    private int price;
    private boolean select;

    public int getId() {
        return id;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftIcon() {
        return giftIcon;
    }

    public int getPrice() {
        return price;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
