/*
 * Gift fields carried by a chat-room gift message. The room service fills in the id, name, image
 * and total before passing the gift to the socket. The type and selection flag can be set here but
 * have no getters.
 */
package com.ixvodor.live.ui.chatroom;

public class Gift {
    private String type;
    private String giftName;
    private String giftPrice;
    private String giftID;
    private String giftImg;
    private boolean giftSelect;
    /**
     * Number of gifts sent at once, taken from the count given to the room service.
     */
    private int giftTotal;

    public void setType(String type) {
        this.type = type;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftPrice() {
        return giftPrice;
    }

    public void setGiftPrice(String giftPrice) {
        this.giftPrice = giftPrice;
    }

    public String getGiftID() {
        return giftID;
    }

    public void setGiftID(String giftID) {
        this.giftID = giftID;
    }

    public String getGiftImg() {
        return giftImg;
    }

    public void setGiftImg(String giftImg) {
        this.giftImg = giftImg;
    }

    public void setGiftSelect(boolean giftSelect) {
        this.giftSelect = giftSelect;
    }

    public int getGiftTotal() {
        return giftTotal;
    }

    public void setGiftTotal(int giftTotal) {
        this.giftTotal = giftTotal;
    }
}
