/*
 * Holds one store's details as public mutable fields with no logic, plus nested types for its room
 * types, district and city. The store reaches its room types through roomTypeArr, and each room
 * type carries its ZhuangXiu and HuXing records as nested objects next to their id strings.
 * Pictures and facilities reuse the sibling types Pic_bean and Facility_bean.
 */
package com.beltavan.hooray.entity.accountInfo;

import java.util.List;

public class StoreDetail_bean {

    public String hiItemName;//门店名称
    public String mendianPhone;//门店电话
    public String hiDetailedAddress;//详细地址
    /**
     * lng and lat are float, so coordinates keep only about seven significant digits.
     */
    public float lng;
    public float lat;
    public int kezuNum;//可租套数
    public String ct;
    public String id;
    public String hiAreaId;
    public String hiCityId;
    public String gcid;//公司id
    public String departmentId;//部门id
    public int isDelete;//是否删除
    public String itemStatus;//状态 Y 开  N关
    public String hiItemDesc;//城市的简称缩写 泉州（QuanZhou）固  quanzhou
    public String hiZhoubianDesc;//周边描述

    /**
     * These list and object fields stay null until assigned; nothing here defaults them to empty
     * lists.
     */
    public List<RoomList_> roomTypeArr;
    public List<Pic_bean> picArr;
    public List<Facility_bean> sheshiArr;
    public Area_ hiArea;
    public City_ hiCity;

    /**
     * RoomList_ and the other nested classes are non-static inner classes, so creating one in code
     * needs an enclosing instance, e.g. store.new RoomList_().
     */
    public class RoomList_ {
        public String id;
        public String gcid;//公司id
        public String houseItemId;
        public String roomTypeName;//房间名
        public String houseItemAddress;//房源地址
        public ZhuangXiu zhuangXiu;
        public HuXing huXing;
        /**
         * minZujin, minMianji and maxMianji give a range per room type while mianji and rentPrice
         * hold single values; all read 0.0 when never set.
         */
        public double minZujin;//最低租金
        public double minMianji;//最小面积
        public double maxMianji;//最大面积
        public double mianji;//用于推荐列表
        public String roomTypeTntro;//描述简介
        public int shi;//室
        public int ting;//厅
        public String pics;//户型图
        public Pic_bean picObj;//户型图
        public double rentPrice;//租金
        /**
         * zhuangXiuId and huXingId sit beside the zhuangXiu and huXing objects, and nothing here
         * keeps each id equal to its object's id.
         */
        public String zhuangXiuId;
        public String huXingId;

        public class ZhuangXiu {
            public String id;
            public String key;
            public String value;
            public String type;
            public String mark;

        }

        public class HuXing {
            public String id;
            public String key;
            public String value;
            public String type;
            public String mark;

        }
    }

    public class Area_ {
        public String id;
        public String name;
    }

    public class City_ {
        public String id;
        public String name;
        public String jian;//城市的简称缩写 泉州（QuanZhou）固  quanzhou
        public String quan;//城市的简称缩写 泉州（QuanZhou）固  quanzhou
        public String cityCode;
    }
}
