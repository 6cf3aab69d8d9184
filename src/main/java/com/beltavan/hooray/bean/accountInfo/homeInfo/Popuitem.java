/*
 * Holds a promoted item with its ids, name and picture. Its inner Amount ov carries weizhi and
 * itemstatus as strings and down and total as doubles.
 */
package com.beltavan.hooray.bean.accountInfo.homeInfo;

public class Popuitem {
    public String id;
    public String itemName;
    public String itemId;
    public String popuPic;
    public Amount ov;

    public class Amount {
        public String weizhi;
        public double down;
        public double total;
        public String itemstatus;
    }

}
