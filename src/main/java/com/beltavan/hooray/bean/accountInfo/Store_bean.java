/*
 * Summarises a store for a listing: id, name, status, one cover Pic_bean, address, minRent as a
 * double, and integer house and room type counts.
 */
package com.beltavan.hooray.bean.accountInfo;

public class Store_bean {
    public String id;
    public String itemName;
    public String itemStatus;
    public Pic_bean picObj;
    public String houseItemAddress;
    public double minRent;
    public int houseCount;
    public int roomTypeCount;

}
