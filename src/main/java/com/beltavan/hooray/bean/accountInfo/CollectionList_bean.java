/*
 * Public-field data holder with no methods; roomTypePic and pic reuse Pic_bean, and unset fields
 * stay null or 0.
 */
package com.beltavan.hooray.bean.accountInfo;

public class CollectionList_bean {

    public String hiDetailedAddress;
    public String roomTypeId;
    public Pic_bean roomTypePic;
    public String roomTypeName;
    public Pic_bean pic;
    public int shi;
    public int ting;
    public String hiItemStatus;
    public String hiItemName;
}
