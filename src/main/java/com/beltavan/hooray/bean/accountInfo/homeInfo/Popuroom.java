/*
 * Holds a promoted room type with its ids, names, picture and status. Its inner Amount ov keeps
 * down and total as doubles, while mianji, guige, zhuangxiu and huxing stay strings.
 */
package com.beltavan.hooray.bean.accountInfo.homeInfo;

public class Popuroom {
    public String id;
    public String popuPic;
    public String roomTypeId;
    public String roomTypeName;
    public String item_id_;
    public Amount ov;
    public String itemstatus;
    public String itemName;

    /**
     * A separate type from Popuitem.Amount despite the shared name, so the two cannot be assigned
     * to each other.
     */
    public class Amount {
        public String mianji;
        public String guige;
        public String zhuangxiu;
        public double down;
        public String huxing;
        public double total;
    }

}
