/*
 * Read-only bill record with id, start time and amount, plus nested objects. The nested objects
 * describe the room (building and room number), the store (name and department ID) and the fee
 * type (mark and key). Only getters exist, and the nested objects may be null. A chain like
 * getHouse().getLouNo() therefore needs a null check at each level.
 */
package com.beltavan.hooray.entity.accountInfo;

/**
 * 账单
 */
public class Bill_bean {
    /**
     * A long, unlike the string IDs in the other beans.
     */
    private long id;
    private String beginTime;
    /**
     * Kept as text, so sums or comparisons need the caller to parse it.
     */
    private String money;
    private House house;
    private HouseItem houseItem;
    private Type type;

    public long getId() {
        return id;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getMoney() {
        return money;
    }

    public House getHouse() {
        return house;
    }

    public HouseItem getHouseItem() {
        return houseItem;
    }

    public Type getType() {
        return type;
    }

    /** 房间: 楼号 房号 */
    public static class House {
        private String louNo;
        private String fangNo;

        public String getLouNo() {
            return louNo;
        }

        public String getFangNo() {
            return fangNo;
        }
    }

    /** 门店 */
    public static class HouseItem {
        private String hiItemName;
        private String departId;

        public String getHiItemName() {
            return hiItemName;
        }

        public String getDepartId() {
            return departId;
        }
    }

    /** 费用类型 */
    public static class Type {
        private String mark;
        private String key;

        public String getMark() {
            return mark;
        }

        public String getKey() {
            return key;
        }
    }
}
