/*
 * Public fields for one room: ids and names, area and rent as doubles, Peizhi entries, fee entries
 * as raw Maps, and an int status.
 */
package com.beltavan.hooray.entity.accountInfo;

import java.util.List;
import java.util.Map;

public class Room_bean {
    public String templateId;
    public String kezuTime;
    public String fangNo;
    public String roomTypeName;
    public double mianJi;
    public String unit;
    public String houseItemName;
    public List<Peizhi> roomTypePeizhi;
    public String huXing;
    public List<Map> fee;
    public String chaoXiang;
    public double rent;
    public int houseStatus;

    public class Peizhi {
        public String peizhi;
    }
}
