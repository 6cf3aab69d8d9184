/*
 * Public-field record for one room type: prices and areas as doubles, counts as ints, a picture
 * list, layout and decoration entries, and lists of configuration and orientation entries as small
 * inner classes.
 */
package com.beltavan.hooray.entity.accountInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 整租房间价格及类型实体
 */

public class HouseDetail_bean {
    public String collectionId;
    public int collectionStatus;
    /**
     * Starts as an empty ArrayList, so it is non-null unless overwritten; roomTypePeizhi and
     * chaoxiang have no initializer and stay null until assigned.
     */
    public List<Pic_bean> pic = new ArrayList<>();
    public double rentPrice;
    public double minPrice;
    public String roomTypeIntro;
    public String itemId;
    public int kezuNum;
    public int ting;
    public HuXing huXing;
    public double maxMianji;
    public double minZujin;
    public double roomTypeArea;
    public String roomTypeName;
    public String itemPhone;
    public List<RoomTypePeizhi> roomTypePeizhi;
    public ZhuangXiu zhuangXiu;
    public double maxZujin;
    public int shi;
    public List<ChaoXiang> chaoxiang;
    public String itemName;
    public String itemStatus;

    /**
     * Non-static inner class, so creating one needs an enclosing HouseDetail_bean instance; HuXing
     * and ZhuangXiu carry the same five String fields.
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

    public class RoomTypePeizhi {
        public String peizhi;
    }

    public class ChaoXiang {
        public String chaoxiang;
    }
}
