/*
 * Holds the values for resetting a door-lock password: user phone, lock ID, lock type, new
 * password and verification code. All fields are stored as given without checks.
 */
package com.beltavan.hooray.doport.port.paramHandler;

//修改门锁密码
public class ReqResetLockPasswdParamHandler {
    private String userPhone;
    private String lockId;
    /**
     * The int default 0 matches none of the codes 1 to 3, so setLockType must be called before
     * use.
     */
    private int lockType;  // 1 云柚 2 果加 3 丁瞳
    private String password;  // 新密码
    private String code;  // 验证码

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

    public int getLockType() {
        return lockType;
    }

    public void setLockType(int lockType) {
        this.lockType = lockType;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
