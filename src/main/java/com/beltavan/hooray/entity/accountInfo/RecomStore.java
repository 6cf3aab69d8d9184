/*
 * A store from the home recommendations: ID, name and a Pic_bean picture. itemPic may be null, so
 * check it before reading the picture.
 */
package com.beltavan.hooray.entity.accountInfo;

/**
 * 首页推荐的门店
 */
public class RecomStore {
    private String itemId;
    private String itemName;
    private Pic_bean itemPic;

    public String getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public Pic_bean getItemPic() {
        return itemPic;
    }
}
