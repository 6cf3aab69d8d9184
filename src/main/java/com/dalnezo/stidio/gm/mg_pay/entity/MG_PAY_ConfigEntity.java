/*
 * Holds display settings for a payment screen: an icon resource id and product name, filled by
 * MG_PAY_ConfigFile, plus a picture URL string that the loader leaves unset.
 */
package com.dalnezo.stidio.gm.mg_pay.entity;

public class MG_PAY_ConfigEntity {
    private int picID;
    private String productName;
    private String picURLd;

    public int getPicID() {
        return picID;
    }

    public void setPicID(int picID) {
        this.picID = picID;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getPicURLd() {
        return picURLd;
    }

    public void setPicURLd(String picURLd) {
        this.picURLd = picURLd;
    }
}
