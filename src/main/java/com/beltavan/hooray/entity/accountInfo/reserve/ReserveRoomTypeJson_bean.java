/*
 * Public-field record of a room type shown in a viewing appointment. Its nested decoration and
 * layout entries share the same id, type, mark, value and key shape, and a nested item holds the
 * address, phone and coordinates.
 */
package com.beltavan.hooray.entity.accountInfo.reserve;

import com.beltavan.hooray.entity.accountInfo.Pic_bean;

/**
* (看房预约列表对应的户型信息的实体类)
*/

public class ReserveRoomTypeJson_bean {
    public String id;
    public String roomTypeName;
    public Pic_bean pic;
    public int shi;
    public int ting;
    public double rentPrice;
    public double roomTypeArea;
    /**
     * Declared boolean, so it holds only true or false, not text.
     */
    public boolean roomTypeIntro;
    public ZhuangXiu zhuangXiu;
    public double minZujin;
    public HuXing huXing;
    public double minPrice;
    public double minMianji;
    public double maxMianji;
    public ItemJson itemJson;

    public class ZhuangXiu {
        public String id;
        public String type;
        public String mark;
        public String value;
        public String key;
    }
    public class HuXing {
        public String id;
        public String type;
        public String mark;
        public String value;
        public String key;
    }
    public class ItemJson {
        public String id;
        public String mendianPhone;
        public String hiItemName;
        public String hiAreaId;
        public String depId;
        public String hiDetailedAddress;
        public String itemDesc;
        public String zhouBiandesc;
        /**
         * A float keeps about seven significant decimal digits, so a latitude like 31.2345678 is
         * held only to about five decimal places.
         */
        public float lat;
        public float lng;
    }
}
