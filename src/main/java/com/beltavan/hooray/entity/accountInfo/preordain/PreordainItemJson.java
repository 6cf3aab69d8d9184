/*
 * Store details for a reserved house: department ID, store name, full address and store phone. All
 * are read-only strings that are null when not filled.
 */
package com.beltavan.hooray.entity.accountInfo.preordain;

/**
 * (预定房屋所在的门店信息)
 */
public class PreordainItemJson {
    private String deptId;
    private String hiItemName;
    private String hiDetailedAddress;
    private String mendianPhone;

    public String getDeptId() {
        return deptId;
    }

    public String getHiItemName() {
        return hiItemName;
    }

    public String getHiDetailedAddress() {
        return hiDetailedAddress;
    }

    public String getMendianPhone() {
        return mendianPhone;
    }
}
