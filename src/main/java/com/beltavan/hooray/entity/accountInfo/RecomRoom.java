/*
 * Holds one recommended room type: item name, room type id and name, a Pic_bean picture, and area
 * and lowest price, behind plain getters and setters that pass values through unchanged.
 */
package com.beltavan.hooray.entity.accountInfo;

public class RecomRoom {

    private String itemName;
    private String roomTypeId;
    /**
     * Nested Pic_bean object; null until set.
     */
    private Pic_bean roomTypePic;
    /**
     * Area and lowest price are Strings here, while RoomList_bean keeps areas and prices as
     * doubles, so callers parse before comparing.
     */
    private String roomTypeArea;
    private String roomTypeLowestprice;
    private String roomTypeName;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getRoomTypeId() {
        return roomTypeId;
    }

    public void setRoomTypeId(String roomTypeId) {
        this.roomTypeId = roomTypeId;
    }

    public Pic_bean getRoomTypePic() {
        return roomTypePic;
    }

    public void setRoomTypePic(Pic_bean roomTypePic) {
        this.roomTypePic = roomTypePic;
    }

    public String getRoomTypeArea() {
        return roomTypeArea;
    }

    public void setRoomTypeArea(String roomTypeArea) {
        this.roomTypeArea = roomTypeArea;
    }

    public String getRoomTypeLowestprice() {
        return roomTypeLowestprice;
    }

    public void setRoomTypeLowestprice(String roomTypeLowestprice) {
        this.roomTypeLowestprice = roomTypeLowestprice;
    }

    public String getRoomTypeName() {
        return roomTypeName;
    }

    public void setRoomTypeName(String roomTypeName) {
        this.roomTypeName = roomTypeName;
    }
}
