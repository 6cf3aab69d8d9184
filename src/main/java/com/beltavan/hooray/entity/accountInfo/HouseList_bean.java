/*
 * Public fields for one house: id, name and picture URL.
 */
package com.beltavan.hooray.entity.accountInfo;

public class HouseList_bean {
    public String houseID;
    public String houseName;
    public String picUrl;
}
