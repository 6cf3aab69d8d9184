/*
 * Holds a room type's detail in public fields: area, rent price, counts, ranges, a phone, and
 * nested layout, decoration, configuration and orientation entries. Pic starts as an empty
 * ArrayList, so it is non-null unless reassigned. The other lists and nested objects stay null
 * until assigned.
 */
package com.beltavan.hooray.bean.accountInfo;

import java.util.ArrayList;
import java.util.List;

public class HouseDetail_bean {


    /**
     * 户型信息
     */
    public HuXing huXing;
    /**
     * collectionStatus : 2
     * roomTypeArea : 25.0
     * rentPrice : 100.0
     * roomTypePeizhi : [{"peizhi":"1"},{"peizhi":"刷脸盆"},{"peizhi":"1"}]
     * shi : 1
     * roomTypeName : 2（联创·云端SOHO-2'102房）
     * pic : [{"id":"","fileType":"","name":"","small":"","middle":"","big":""},{"id":"","fileType":"","name":"","small":"","middle":"","big":""}]
     * zhuangXiu : {"id":"51","type":"zhuangxiu","mark":"其他备注","value":"56","key":"精装"}
     * collectionId : 50FA5B64A5D000010C65441DC1904CC1
     * ting : 1
     * chaoxiang : [{"chaoxiang":"东"},{"chaoxiang":"南"},{"chaoxiang":"西"},{"chaoxiang":"方位备注"}]
     */
    public int collectionStatus;
    /**
     * Area and price are doubles, such as 25.0 and 100.0 in the sample.
     */
    public double roomTypeArea;
    public double rentPrice;
    /**
     * Shi and ting are ints here, while the contract beans hold fields with the same names as
     * Strings.
     */
    public int shi;
    public String roomTypeName;
    /**
     * 装修信息
     */
    public ZhuangXiu zhuangXiu;
    public String collectionId;
    public int ting;

    public String itemPhone;
    /**
     * Range values as doubles; nothing here checks that a minimum stays below its maximum.
     */
    public double maxMianji;
    public double maxZujin;
    public double minPrice;
    public double minZujin;
    /**
     * peizhi : 1
     */

    public List<RoomTypePeizhi> roomTypePeizhi;
    /**
     * chaoxiang : 东
     */

    public List<ChaoXiang> chaoxiang;
    /**
     * id :
     * fileType :
     * name :
     * small :
     * middle :
     * big :
     */

    public List<Pic_bean> pic = new ArrayList<Pic_bean>();

    /**
     * 配置
     */
    public class RoomTypePeizhi {
        /**
         * RoomTypePeizhi, ChaoXiang, ZhuangXiu and HuXing are non-static inner classes, so
         * building one directly needs an enclosing HouseDetail_bean instance.
         */
        public String peizhi;
    }

    /**
     * 朝向
     */
    public class ChaoXiang {
        public String chaoxiang;
    }

    /**
     * 装潢信息
     */
    public class ZhuangXiu {
        /**
         * id : 51
         * type : zhuangxiu
         * mark : 其他备注
         * value : 56
         * key : 精装
         */
        public String id;
        public String type;
        public String mark;
        public String value;
        public String key;
    }
    /**
     * Has the same five String fields as ZhuangXiu but is a separate type.
     */
    public class HuXing {
        public String id;
        public String type;
        public String mark;
        public String value;
        public String key;
    }
}
