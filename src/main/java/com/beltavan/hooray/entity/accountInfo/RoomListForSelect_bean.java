/*
 * Public fields for one selectable room: number, house id and int status.
 */
package com.beltavan.hooray.entity.accountInfo;

public class RoomListForSelect_bean {
    public String fangNo;
    public String houseId;
    public int status;
}
