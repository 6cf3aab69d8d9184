/*
 * Public-field holder for a preordain request result. HouseItem is an inner, non-static class, so
 * creating one needs an enclosing PreordainReq_bean instance.
 */
package com.beltavan.hooray.bean.accountInfo.preordain;

public class PreordainReq_bean {
    public String zukeName; // 租客名称
    public String zukePhone; // 租客手机号码
    public String id;    // 预定id
    public String ct;    // 预定时间
    public HouseItem houseItem;     // 预定房屋
    public String indentType; // 预定类型
    public String signTime ;  // 签约时间

    public class HouseItem{
       public String deptId;

    }
}
