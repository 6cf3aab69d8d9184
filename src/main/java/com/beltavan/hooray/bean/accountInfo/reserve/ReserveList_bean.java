/*
 * Public-field record for one viewing reservation, holding contact details, an int age, times as
 * strings, a picture and the nested room type object.
 */
package com.beltavan.hooray.bean.accountInfo.reserve;

import com.beltavan.hooray.bean.accountInfo.Pic_bean;

public class ReserveList_bean {
    public String roomTypeId; // 房型
    public Pic_bean pic;
    public int age;
    public String name;
    public String houseType;
    public String phone;
    public String id;
    public ReserveRoomTypeJson_bean roomTypeJson;
    public String ct;
    public String seeTime;
}
