/*
 * Holds a discount entry's id and activeName, with simultaneousUse kept as an int.
 */
package com.beltavan.hooray.bean.accountInfo;

/**
 * 优惠，折扣bean
 */
public class SignPreferential_bean {
    public String id;
    public String activeName;
    public int simultaneousUse;
}
