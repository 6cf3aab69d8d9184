/*
 * Holds a found person's phone, name, and identity document type and number, all as strings.
 */
package com.beltavan.hooray.bean.accountInfo;

/**
 * 搜索到的合租人
 */
public class Shareholder_bean {
    public String phone;

    public String name;
    public String idCardType;
    public String idCardNumber;

}
