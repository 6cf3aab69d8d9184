/*
 * Pairs a room type ID with its name in public fields; both default to null.
 */
package com.beltavan.hooray.bean.accountInfo;

public class HouseListForSelect_bean {


    /**
     * roomTypeName : 1（联创·云端SOHO-2'102房）
     * roomTypeId : 51A3E300C7F000012F5959A81C64166A
     */


    public String roomTypeId;
    public String roomTypeName;
}
