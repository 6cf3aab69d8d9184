/*
 * Holds one room entry: ids, names, status, picture, and an Amount object in ov.
 */
package com.beltavan.hooray.entity.accountInfo.homeInfo;

public class Popuroom {

    public String popuPic;
    public String id;
    public String roomTypeId;
    public String roomTypeName;
    public Amount ov;
    public String item_id_;
    public String itemName;
    public String itemstatus;

    public class Amount {

        // 从ov中获取
        public double down;//租金
        public double total;//原价
        /**
         * count is an int and mianji a string, so comparing the two needs mianji parsed first.
         */
        public int count;//面积
        public String huxing;//户型
        public String mianji;//面积
        public String zhuangxiu;//装修
        public String guige;//规格
    }
}
