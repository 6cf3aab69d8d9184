/*
 * Public-field record for starting a booking. The department id sits in a nested HouseItem, which
 * is a non-static inner class and so needs an outer instance to create.
 */
package com.beltavan.hooray.entity.accountInfo.preordain;

/**
* (预订日历-开始预订功能时 对应的实体类)
*/
public class PreordainReq_bean {
    public String indentType;
    public String id;
    public String ct;
    public String signTime;
    public String zukeName;
    public String zukePhone;
    public HouseItem houseItem;
    public class HouseItem{
        public String deptId;
    }
}
