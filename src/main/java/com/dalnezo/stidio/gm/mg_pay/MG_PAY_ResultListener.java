/*
 * Reports success, or failure with a message, for each payment channel.
 */
package com.dalnezo.stidio.gm.mg_pay;

public interface MG_PAY_ResultListener {
    void onAliPayFail(String msg);
    void onAliPaySuccess();
    void onWeChatPayFail(String msg);
    void onWeChatPaySuccess();
}
