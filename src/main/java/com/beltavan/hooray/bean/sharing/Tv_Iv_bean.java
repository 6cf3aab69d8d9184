/*
 * Pairs a string tv_value with an int iv_value; both start as null and 0.
 */
package com.beltavan.hooray.bean.sharing;

public class Tv_Iv_bean {
    public String tv_value;
    public int iv_value;
}
