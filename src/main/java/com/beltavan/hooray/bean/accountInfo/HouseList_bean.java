package com.beltavan.hooray.bean.accountInfo;

public class HouseList_bean {


    /**
     * picUrl : http://***
     * houseName : 海成时代广场*栋*楼*房
     * houseID : 50DC93F43760000113E8CB5255190024
     */

    public String picUrl;
    /**
     * Public fields; picUrl may be null when no picture is sent.
     */
    public String houseName;
    public String houseID;
}
