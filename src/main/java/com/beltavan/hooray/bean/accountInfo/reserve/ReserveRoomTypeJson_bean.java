/*
 * Public-field description of a room type as attached to a reservation. It carries area and price
 * bounds, room and hall counts, a picture, and three inner classes for layout, decoration and the
 * store item.
 */
package com.beltavan.hooray.bean.accountInfo.reserve;

import com.beltavan.hooray.bean.accountInfo.Pic_bean;

public class ReserveRoomTypeJson_bean {
    public Pic_bean pic;    // 房型图片
    public String roomTypeName;//房型名
    public double roomTypeArea;//房型面积
    public double maxMianji;//最大面积
    /**
     * This is a boolean flag, not text, so it reads false when unset.
     */
    public boolean roomTypeIntro;



    public double minPrice;
    public int shi;
    public double minZujin;
    public ItemJson itemJson;


    public double rentPrice;
    public double minMianji;
    public String id;

    public int ting;

    public HuXing huXing; //房型户型
    public ZhuangXiu zhuangXiu; //房型装修

    /**
     * HuXing and ZhuangXiu share the same five string fields. Both are inner non-static classes,
     * so each instance needs an enclosing room type object.
     */
    public class HuXing {
        public String type;
        public String key;
        public String mark;
        public String value;
        public String id;

    }

    public class ZhuangXiu {
        public String type;
        public String key;
        public String mark;
        public String value;
        public String id;

    }
    public class ItemJson {

        public String mendianPhone;    // 门店电话
        public String hiDetailedAddress; //门店详细地址
        public float  lat; //门店纬度
        public float  lng; //门店经度
        public String depId; // 部门id
        public String hiAreaId;
        public String id; // id
        public String hiItemName;  //门店名称
        public String zhouBiandesc; //门店周边
        public String itemDesc; // 门店描述
    }
}
