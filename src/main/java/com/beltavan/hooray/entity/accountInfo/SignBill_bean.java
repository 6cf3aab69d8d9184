package com.beltavan.hooray.entity.accountInfo;

/**
 * Every field is a String, including the amounts and dates, so callers must parse them before
 * doing arithmetic.
 */
public class SignBill_bean {

    public String bqMonthMoney;//月租
    public String bqCount;//数量（押金 12, 租金 8）
    public String originalAmount;//原价
    public String discountedPrice;//优惠价
    public String bqBeginDate;//bq服务开始日期
    public String bqEndDate;//bq服务结束日期
    public String bqBackPayDate;//bq退租日期
    /**
     * type and feiYongTypeId use different codes for the same fee: rent is 7 here but 8 as an id.
     */
    public String type;//费用类型 1：押金，2：宽带费，3：电视费，4：物业费，5：维修费，6：服务费，7：租金，8：措施费,
    public String feiYongTypeId;//费用类型Id 押金 12, 租金 8
    public String feiYongDesc;//费用说明
}
