/*
 * Holds a room ID and lease start and end strings for the discount query. Values are stored as
 * given, with no check on format or that begin precedes end.
 */
package com.beltavan.hooray.doport.port.paramHandler;

//签约可用的优惠活动
public class ReqPreferentialListParamHandler {
    private String houseID;  // 房间ID
    private String beginTime;  // 租期开始
    private String endTime;  // 租期结束

    public String getHouseID() {
        return houseID;
    }

    public void setHouseID(String houseID) {
        this.houseID = houseID;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
