/*
 * A single callback that reports a payment outcome as an integer code.
 */
package com.dalnezo.stidio.gm.mg_pay.exInterface;

public interface MG_PAY_PayResultCallBack {
    void callBack(int code);
}
