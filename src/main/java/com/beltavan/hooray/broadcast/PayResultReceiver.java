/*
 * Turns payment-result broadcasts into one of three outcomes for a listener supplied at
 * construction. onReceive checks the intent action. For the WeChat and Alipay result actions it
 * reads the integer extra payResultCode, maps it to CONFIG_ERROR, SUCCESS or USER_BREAK, and calls
 * the listener synchronously. Intents with any other action are only logged.
 */
package com.beltavan.hooray.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.beltavan.hooray.base_module.syc_logger.Logger;

public class PayResultReceiver extends BroadcastReceiver {

    public enum PayResultType{
        CONFIG_ERROR,
        SUCCESS,
        USER_BREAK
    }

    public interface OnPayResultListener{
        void onPayResultCode(PayResultType code);
    }

    private OnPayResultListener resultListener;

    public PayResultReceiver(OnPayResultListener resultListener) {
        this.resultListener = resultListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.log(Logger.Type.DEBUG,"onPayReceive ");
        if ("wxPayResult_broadcast".equals(intent.getAction())){
            // A missing extra reads as -3, which no case matches, so it reports USER_BREAK.
            int payResultCode = intent.getIntExtra("payResultCode",-3);
            switch (payResultCode){
                // Code -2 and every unlisted code both map to USER_BREAK; for example, 5 reports
                // USER_BREAK.
                case -2:
                    resultListener.onPayResultCode(PayResultReceiver.PayResultType.USER_BREAK);
                    break;
                case -1:
                    resultListener.onPayResultCode(PayResultReceiver.PayResultType.CONFIG_ERROR);
                    break;
                case 0:
                    resultListener.onPayResultCode(PayResultReceiver.PayResultType.SUCCESS);
                    break;
                default:
                    resultListener.onPayResultCode(PayResultReceiver.PayResultType.USER_BREAK);
                    break;
            }
        }else if ("aliPayResult_broadcast".equals(intent.getAction())){
            int payResultCode = intent.getIntExtra("payResultCode",-3);
            Logger.log(Logger.Type.DEBUG,"ali payResultCode= "+payResultCode);
            // This branch has no -2 case, but -2 still reaches the default and reports USER_BREAK.
            switch (payResultCode){
                case -1:
                    resultListener.onPayResultCode(PayResultReceiver.PayResultType.CONFIG_ERROR);
                    break;
                case 0:
                    resultListener.onPayResultCode(PayResultReceiver.PayResultType.SUCCESS);
                    break;
                default:
                    resultListener.onPayResultCode(PayResultReceiver.PayResultType.USER_BREAK);
                    break;
            }
        }
    }
}
