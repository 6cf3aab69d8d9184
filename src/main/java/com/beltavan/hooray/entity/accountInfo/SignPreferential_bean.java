package com.beltavan.hooray.entity.accountInfo;

/**
 * Public fields with no logic; simultaneousUse is an int code, not a boolean.
 */
public class SignPreferential_bean {

    public String id;//优惠券id
    public String activeName;//优惠券标题
    /**
     * Any value other than 1 or 2 falls outside the codes listed here.
     */
    public int simultaneousUse;//能否与其他优惠共同使用 1：不能 2：能
}
