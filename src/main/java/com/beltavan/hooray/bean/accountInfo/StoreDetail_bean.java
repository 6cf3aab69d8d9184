/*
 * Describes one store in full: area and city objects plus their ids, a float lng/lat location,
 * contact and description strings, and lists of room types, pictures and facilities. Room types
 * use the inner RoomList_ class. RoomList_ repeats RoomList_bean's price, area and shi/ting fields
 * and adds address, house item and pics fields. All nested classes are inner, so each instance
 * needs an enclosing instance.
 */
package com.beltavan.hooray.bean.accountInfo;

import java.util.List;

/**
 * 门店实体类
 */
public class StoreDetail_bean {

    public Area_ hiArea;
    public City_ hiCity;


    public class Area_ {
        public String id;
        public String name;
    }

    public class City_ {
        public String name;
        public String id;
        public String quan;
        public String jian;
        public String cityCode;
    }

    /**
     * Entry type of roomTypeArr. Its HuXing and ZhuangXiu are distinct classes from those in
     * RoomList_bean, so values cannot move between the two beans without field-by-field copying.
     */
    public class RoomList_ {
        public String houseItemAddress;
        public String roomTypeTntro;
        public String roomTypeName;
        public String huXingId;
        public HuXing huXing;
        public double mianji;
        public String pics;
        public ZhuangXiu zhuangXiu;
        public double minZujin;
        public String id;
        public String zhuangXiuId;
        public double maxMianji;
        public Pic_bean picObj;
        public int ting;
        public String gcid;
        public String houseItemId;
        public int shi;
        public double minMianji;
        public double rentPrice;

        public class HuXing {
            public String id;
            public String mark;
            public String type;
            public String value;
            public String key;
        }

        public class ZhuangXiu {
            public String id;
            public String mark;
            public String type;
            public String value;
            public String key;
        }
    }

    public String hiCityId;
    public String hiAreaId;
    public String id;
    /**
     * isDelete is an int, not a boolean, so callers test it against numeric values; it reads 0
     * when the field is absent.
     */
    public int isDelete;
    public String ct;
    public String departmentId;
    public String gcid;
    /**
     * Float coordinates keep about seven significant digits, which limits map placement precision.
     */
    public float lng;
    public float lat;
    public String hiItemName;
    public String mendianPhone;
    public List<RoomList_> roomTypeArr;
    public List<Pic_bean> picArr;
    public List<Facility_bean> sheshiArr;
    public String hiZhoubianDesc;
    public String hiItemDesc;
    public String hiDetailedAddress;

}
