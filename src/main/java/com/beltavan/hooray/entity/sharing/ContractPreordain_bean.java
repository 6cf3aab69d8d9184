/*
 * Holds the house and contract data sent when reserving a room, and its constructor creates both
 * inner parts so callers can fill fields without null checks.
 */
package com.beltavan.hooray.entity.sharing;

import java.util.List;
import java.util.Map;

/**
 * 预定时传入的json字段
 **/
public class ContractPreordain_bean {
    /**
     * Both inner classes are non-static, so each HouseInfo and ContractInfo needs an enclosing
     * ContractPreordain_bean, which the constructor supplies.
     */
    public HouseInfo houseInfo;
    public ContractInfo contractInfo;

    public ContractPreordain_bean() {
        houseInfo = new HouseInfo();
        contractInfo = new ContractInfo();
    }

    public class HouseInfo {
        public String houseID;
        public String houseName;
        public String storeName;//店铺名称，多个店铺名称用逗号隔开
        public String roomNumber;
        public double monthMoney;
        /**
         * One raw map per fee item; this class fixes no key names.
         */
        public List<Map> fee;//费用 【电】【水】【热】
        public int status;//状态，0可预定，1已预定
        public String kezuTime;//可租时间 1-12
    }

    public class ContractInfo {
        public double dingjin;//钉金
        public String phone;
        public String name;
        public String ru_zhu_ri_qi;//入住日期
        public String qian_yue_ri_qi;//签约日期
        public String you_xiao_qi;//预定有效期
    }
}
