/*
 * Holds fixed identifier strings, one for each payment term: one, three, six or twelve months, or
 * full payment. The code here does not derive these values, so each string has to stay exactly as
 * written.
 */
package com.beltavan.hooray.ui.fragment.sharing.constant;

public class Marks {
    /**
     * 支付方式-1个月标识
     */
    public static final String PAY_TYPE_1_M="2a7e98be-b9fc-46f6-897d-59cbc106f635";
    /**
     * 支付方式-3个月标识
     */
    public static final String PAY_TYPE_3_M="294915cd-a781-487e-a8c1-82b2c92e8c11";
    /**
     * 支付方式-6个月标识
     */
    public static final String PAY_TYPE_6_M="74ad7cc3-6a20-4159-b190-53c2a7494004";
    /**
     * 支付方式-12个月标识
     */
    public static final String PAY_TYPE_12_M="ef3eae1e-bb16-4833-8ddf-ab66b144a3ef";
    /**
     * 支付方式-全款标识
     */
    public static final String PAY_TYPE_ALL_M="0825c315-1d19-4bdf-ab57-a5b2a4fd6194";
}
