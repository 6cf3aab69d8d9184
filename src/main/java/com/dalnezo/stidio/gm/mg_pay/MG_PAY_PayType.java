package com.dalnezo.stidio.gm.mg_pay;

/**
 * Declaration order matters if ordinals are stored or compared anywhere.
 */
public enum MG_PAY_PayType {
    BILL,  //账单
    EARNEST_MONEY, //预定
    WATER,  //水
    HOT_WATER,//热水
    ELECTRICITY//电
}
