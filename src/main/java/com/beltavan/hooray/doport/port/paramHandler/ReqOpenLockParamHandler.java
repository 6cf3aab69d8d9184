/*
 * Holds the listing id, user phone, lock id and an int lock type for a remote door-open request,
 * with plain getters and setters.
 */
package com.beltavan.hooray.doport.port.paramHandler;

//远程开门
public class ReqOpenLockParamHandler {

    //房源id
    private String houseId;
    //手机号
    private String userPhone;
    //门锁id
    private String lockId;
    //开门类型（普通 好如 节点）
    private int lockType;

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getLockId() {
        return lockId;
    }

    public void setLockId(String lockId) {
        this.lockId = lockId;
    }

    /**
     * lockType is a primitive int, so an unset value reads 0 rather than null; no code here maps
     * the numbers to the listed kinds.
     */
    public int getLockType() {
        return lockType;
    }

    public void setLockType(int lockType) {
        this.lockType = lockType;
    }
}
