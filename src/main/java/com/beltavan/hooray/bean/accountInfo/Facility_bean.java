package com.beltavan.hooray.bean.accountInfo;

public class Facility_bean {


    /**
     * name : 热水器
     * iconUrl : http://***
     * type : 1
     * id : 50CD74780200000102FE11D637BFFF62
     * isHave = 1有，0没有；默认都是没有的
     */

    public String name;
    public String iconUrl;
    public int type;
    public String id;
    /**
     * Per the note above, 1 means present and 0 absent; an int field starts at 0, which gives the
     * same default.
     */
    public int isHave;

}
