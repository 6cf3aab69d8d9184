/*
 * Public-field record for one viewing appointment. It links a room type both by id and through its
 * nested room type record.
 */
package com.beltavan.hooray.entity.accountInfo.reserve;

/**
* (看房预约对应的列表的实体类)
*/
public class ReserveList_bean {
    public String id;
    public String name;
    public String phone;
    public int age;
    public String seeTime;
    public String houseType;
    public ReserveRoomTypeJson_bean roomTypeJson;
    public String roomTypeId;
    public String ct;
}
