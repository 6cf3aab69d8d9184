/*
 * Holds one door lock record: a lock id, a charge level kept as text, a parent house id, an int
 * lock type and a full address, behind plain getters and setters.
 */
package com.beltavan.hooray.entity.accountInfo;

/**
 * 智能门锁信息
 */

public class DoorLock_bean {

    private String lockid;
    /**
     * Stored as a String, so callers must parse it before any numeric comparison.
     */
    private String electricQuantity;
    private String parenthousrid;
    /**
     * int, so it reads 0 until setLockType is called.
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
