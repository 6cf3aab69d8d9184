/*
 * Public-field record of one collected entry: item name, status, address, two Pic_bean images,
 * room type data and int counts.
 */
package com.beltavan.hooray.entity.accountInfo;

/**
 * 收藏室实体
 */

public class CollectionList_bean {
    public String hiItemName;
    public String roomTypeId;
    public Pic_bean pic;
    public String hiItemStatus;
    public String hiDetailedAddress;
    public Pic_bean roomTypePic;
    public int shi;
    public String roomTypeName;
    public int ting;
}
