/*
 * Public fields for one facility: id, int type, icon URL, name, int isHave.
 */
package com.beltavan.hooray.entity.accountInfo;

/**
 * 房间配套设施实体
 */

public class Facility_bean {
    public String id;
    public int type;
    public String iconUrl;
    public String name;
    public int isHave;
}
