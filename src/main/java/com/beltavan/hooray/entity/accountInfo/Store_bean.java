package com.beltavan.hooray.entity.accountInfo;

/**
 * minRent is a double while StoreForMap_bean keeps rent as a String.
 */
public class Store_bean {

    public String id;
    public int houseCount;//房源数
    public int roomTypeCount;//房间户型
    public double minRent;//最低租金

    public String itemName;//门店名称
    public String houseItemAddress;//户型描述
    /**
     * itemStatus uses A and B here, not the Y and N used by the other store beans.
     */
    public String itemStatus;//门店状态A：上架；B:下架

    public Pic_bean picObj;//户型图
}
