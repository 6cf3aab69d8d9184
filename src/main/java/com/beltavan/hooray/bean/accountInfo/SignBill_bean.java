/*
 * Holds one bill line: a fee description, a fee type id and a type. The bq-prefixed fields hold
 * the discount period and amounts.
 */
package com.beltavan.hooray.bean.accountInfo;

/**
 * 账单
 */

public class SignBill_bean {
    public String feiYongDesc;
    public String feiYongTypeId;
    public String type;


/*---------------------------押一付一优惠折扣---------------------------*/

    /*{
    "bqMonthMoney": "租金198元",
            "bqCount": 7,
            "bqBeginDate": "07-20",
            "bqEndDate": "07-21",
            "bqBackPayDate": 9,
            "type": 2,
            "discountedPrice": 900
}*/


    public String bqMonthMoney;
    /**
     * These fields are strings even where the sample shows numbers (bqCount 7, discountedPrice
     * 900), so callers must parse them before any arithmetic.
     */
    public String bqCount;
    public String bqBeginDate;
    public String bqEndDate;
    public String bqBackPayDate;
    public String discountedPrice;

}
