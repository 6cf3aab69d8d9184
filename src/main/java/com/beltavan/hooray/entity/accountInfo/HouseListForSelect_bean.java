/*
 * Public-field pair of a room type id and name.
 */
package com.beltavan.hooray.entity.accountInfo;

public class HouseListForSelect_bean {
    public String roomTypeId;
    public String roomTypeName;

}
