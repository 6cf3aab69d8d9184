/*
 * Groups the house and contract details of a pre-booking into two inner objects. Both are created
 * when the bean is built, so callers can fill houseInfo and contractInfo fields without a null
 * check on either holder.
 */
package com.beltavan.hooray.bean.sharing;

import java.util.List;
import java.util.Map;

public class ContractPreordain_bean {

    public HouseInfo houseInfo = new HouseInfo();
    public ContractInfo contractInfo = new ContractInfo();

    public class HouseInfo{
        public String  storeName;
        public String  roomNumber;
        public String  houseID;
        public String  houseName;
        public double monthMoney;
        public List<Map> fee;
    }

    public class ContractInfo{
        public String name;
        public String phone;
        public String qian_yue_ri_qi;
        public String ru_zhu_ri_qi;
        public String you_xiao_qi;
        public double dingjin;
    }
}
