/*
 * Public fields for one person: ID card number and type, name and phone.
 */
package com.beltavan.hooray.entity.accountInfo;

public class Shareholder_bean {
    public String idCardNumber;
    public String idCardType;
    public String name;
    public String phone;

}
