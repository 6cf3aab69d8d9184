/*
 * Holds one lock's record: an ID, a parent house reference, a charge value, an integer lock type
 * and a full address. Each has a getter and setter that only assign or return it.
 */
package com.beltavan.hooray.bean.accountInfo;

public class DoorLock_bean {

    /**
     * lockid : 504A713E450000013C677933AB900062
     * electricQuantity : 0
     * parenthousrid : 5022621AEFF000010E7333AFAE942158
     * lockType : 3
     */

    private String lockid;
    /**
     * Kept as a String though the sample value is numeric, so callers must parse it before any
     * arithmetic.
     */
    private String electricQuantity;
    private String parenthousrid;
    /**
     * A plain int with no range check; the sample shows 3.
     */
    private int lockType;
    private String fullAdress;

    public String getLockid() {
        return lockid;
    }

    public void setLockid(String lockid) {
        this.lockid = lockid;
    }

    public String getElectricQuantity() {
        return electricQuantity;
    }

    public void setElectricQuantity(String electricQuantity) {
        this.electricQuantity = electricQuantity;
    }

    public String getParenthousrid() {
        return parenthousrid;
    }

    public void setParenthousrid(String parenthousrid) {
        this.parenthousrid = parenthousrid;
    }

    public int getLockType() {
        return lockType;
    }

    public void setLockType(int lockType) {
        this.lockType = lockType;
    }

    public String getFullAdress() {
        return fullAdress;
    }

    public void setFullAdress(String fullAdress) {
        this.fullAdress = fullAdress;
    }
}
