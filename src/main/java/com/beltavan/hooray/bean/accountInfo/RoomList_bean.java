/*
 * Carries one room type entry as plain public fields. Price and area figures are doubles, shi and
 * ting are int counts, picObj is a single Pic_bean, and huXing and zhuangXiu point to nested
 * holders. HuXing and ZhuangXiu each carry the same five strings: id, mark, type, value and key.
 * Every nested class is an inner (non-static) class, so an instance can only be created against an
 * enclosing RoomList_bean.
 */
package com.beltavan.hooray.bean.accountInfo;

public class RoomList_bean {
    public String id;
    //    "id":"DC618D903B92F907E63F3F6B2CB87454","picObj":[{"url":"storage/photo/1/7/17051818455936849675.jpg","id":"17050Q0E2D09CE91820B8E7FE2D09C62"}],"rentPrice":100.0000,"roomTypeArea":30.00,"shi":1,"ting":0,"roomTypeName":"工一栋单间","huXing":{"mark":"3","type":"HUXING","value":"一居","id":"21562","key":"2"},"roomTypeIntro":false,"zhuangXiu":{"mark":"3","type":"ZHUANGXIU","value":"精装","id":"21547","key":"1"},"minMianji":10,"minZujin":1800,"maxMianji":50,"minPrice":100
    public Pic_bean picObj;
    public double rentPrice;
    public double roomTypeArea;
    public int shi;
    public int ting;
    public String roomTypeName;
    public HuXing huXing;
    public boolean roomTypeIntro;
    public ZhuangXiu zhuangXiu;
    /**
     * minMianji, minZujin, maxMianji and minPrice are doubles, so a whole number from the sample
     * such as 1800 reads back as 1800.0 when turned into text.
     */
    public double minMianji;
    public double minZujin;
    public double maxMianji;
    public double minPrice;


    /**
     * Groups store-level details: name, area and department ids, address, phone, descriptions and
     * float coordinates.
     */
    public class ItemJson {
        public String id;
        public String hiItemName;
        public String hiAreaId;
        public String depId;
        public String hiDetailedAddress;
        /**
         * A float keeps about seven significant digits, so a longitude with three integer digits
         * keeps only about four decimal places.
         */
        public float lng;
        public float lat;
        public String mendianPhone;
        public String zhouBiandesc;
        public String itemDesc;

    }

    /**
     * key and value are both strings, so a numeric-looking key such as "2" must be parsed before
     * any arithmetic or numeric comparison.
     */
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
