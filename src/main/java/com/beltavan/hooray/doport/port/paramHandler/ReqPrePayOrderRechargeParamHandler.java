/*
 * Public fields for a recharge prepay order, with deptId preset by the constructor.
 */
package com.beltavan.hooray.doport.port.paramHandler;

import org.json.JSONArray;

public class ReqPrePayOrderRechargeParamHandler {

    public String deptId; /*部门id*/
    public String payType;
    public JSONArray couponids;/*优惠卷*/
    /**
     * 房源id不能传
     */
    public String openID;
    public String totalFee;
    public String outTradeNo;
    public String houseID;
    public String ipv4;
    public String meterID;
    public String num;

    /**
     * The preset deptId is only a starting value; the field is public, so callers can overwrite it
     * before the object is used.
     */
    public ReqPrePayOrderRechargeParamHandler() {
        deptId = "DBB65BB67208DC4BDD5A341NAB2A1C748C8C";
    }
}
