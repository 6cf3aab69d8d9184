/*
 * Holds one item entry: ids, name, picture, and an Amount object in ov with numeric down, total
 * and count plus weizhi and itemstatus strings.
 */
package com.beltavan.hooray.entity.accountInfo.homeInfo;

public class Popuitem {

    public String id;
    public String itemId;
    public String itemName;
    public String popuPic;
    public Amount ov;

    public class Amount {

        // 从ov中获取
        public double down;
        public String weizhi;//地址;
        public double total;
        public int count;
        public String itemstatus;
    }
}
