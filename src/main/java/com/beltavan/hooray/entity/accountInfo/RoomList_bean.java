/*
 * Public-field record for one room type in a list: layout and decoration entries, rent, price,
 * area and rent bounds as doubles, int counts, a Pic_bean and a boolean roomTypeIntro.
 */
package com.beltavan.hooray.entity.accountInfo;

/**
 * 房间列表实体
 */

public class RoomList_bean {
    public HuXing huXing;
    public ZhuangXiu zhuangXiu;
    public double minZujin;
    public int shi;
    public double rentPrice;
    public double roomTypeArea;
    public String id;
    public double minPrice;
    public int ting;
    public String roomTypeName;
    public Pic_bean picObj;
    /**
     * A boolean here, while HouseDetail_bean holds roomTypeIntro as a String.
     */
    public boolean roomTypeIntro;
    public double maxMianji;
    public double minMianji;

    /**
     * Non-static inner classes, so instances need an enclosing RoomList_bean; HuXing and ZhuangXiu
     * share the same five String fields.
     */
    public class HuXing {
        public String id;
        public String key;
        public String mark;
        public String type;
        public String value;
    }

    public class ZhuangXiu {
        public String id;
        public String key;
        public String mark;
        public String type;
        public String value;
    }

    public class ItemJson {
        public String id;
        public String depId;
        public String hiDetailedAddress;
        public String zhouBiandesc;
        public String itemDesc;
        public String mendianPhone;
        public String hiAreaId;
        public String hiItemName;
        public float lat;
        public float lng;


    }
}
