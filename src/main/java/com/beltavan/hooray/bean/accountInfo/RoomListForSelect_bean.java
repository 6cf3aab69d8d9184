/*
 * Holds one selectable room as two public strings: the house id and its fangNo label.
 */
package com.beltavan.hooray.bean.accountInfo;

/**
 * 可选房间
 * <p>
 * //"houseId":"1517","fangNo":"703#708"
 */

public class RoomListForSelect_bean {
    public String houseId;
    public String fangNo;
}
