/*
 * Abstract base for per-channel payment starters: PayEntity picks a subclass by pay type and calls
 * openPay with the matching pre-pay order.
 */
package com.beltavan.hooray.frame.pay.nuclear;

import android.app.Activity;

import com.beltavan.hooray.frame.pay.PrePayOrder;
import com.beltavan.hooray.frame.pay.constant.BusinessType;
import com.beltavan.hooray.ui.listener.MG_PayCallBackListener;

public abstract class PayFactory {

    public abstract void openPay(Activity activity, PrePayOrder prePayOrder, MG_PayCallBackListener aliPayResultListener
            , BusinessType businessType);
}
