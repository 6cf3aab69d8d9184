/*
 * Describes one room's details. fee is a list of raw, untyped maps, and roomTypePeizhi is a list
 * of Peizhi wrappers that each hold one string. The remaining fields are string or double scalars.
 */
package com.beltavan.hooray.bean.accountInfo;

import java.util.List;
import java.util.Map;

/**
 * 房间信息
 */
public class Room_bean {
    public List<Map> fee;
    public List<Peizhi> roomTypePeizhi;
    public String unit;
    public String fangNo;
    public String huXing;
    public double mianJi;
    public String houseItemName;
    public double rent;
    public String chaoXiang;
    public String roomTypeName;
    public String templateId;

    /**
     * Inner class, so each Peizhi is tied to an enclosing Room_bean instance.
     */
    public class Peizhi {
        public String peizhi;
    }

}
