/*
 * Plain pair holding a text value and an integer value.
 */
package com.beltavan.hooray.entity.sharing;

public class Tv_Iv_bean {

    public String tv_value;
    public int iv_value;
}
