/*
 * Eagerly created singleton wrapping LocalBroadcastManager for payment results. init binds it to a
 * context and builds a filter on the fixed action, after which receivers can be registered and
 * notified. Every broadcast from sendReceiver carries that same action, so each receiver
 * registered here gets every one and tells results apart by the extra key.
 */
package com.beltavan.hooray.frame.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

/**
 * 广播单例封装
 */
public class PayLocalBroadcast {

    private LocalBroadcastManager localBroadcastManager;

    private IntentFilter filter;

    private String action = "com.beltavan.hooray.frame.pay";

    private static PayLocalBroadcast instance = new PayLocalBroadcast();


    public static PayLocalBroadcast getInstance() {
        return instance;
    }

    /**
     * 初始化本地广播
     *
     * @param mContext
     */
    public void init(Context mContext) {
        // Must run before registerReceiver, sendReceiver or unRegisterReceiver, which use the
        // manager and filter set here.
        localBroadcastManager = LocalBroadcastManager.getInstance(mContext);

        filter = new IntentFilter(action);
    }

    /**
     * 注册广播
     *
     * @param payBroadcastReceiver
     */

    public void registerReceiver(BroadcastReceiver payBroadcastReceiver) {
        localBroadcastManager.registerReceiver(payBroadcastReceiver, filter);
    }

    /**
     * 发送广播
     *
     * @param key
     * @param code
     */
    public void sendReceiver(String key, int code) {
        Intent localIntent = new Intent(action);
        // The code travels as an int extra under the caller's key, so receivers read it back as an
        // int under that same key.
        localIntent.putExtra(key, code);
        localBroadcastManager.sendBroadcast(localIntent);
    }

    /**
     * 注销广播
     *
     * @param payBroadcastReceiver
     */
    public void unRegisterReceiver(BroadcastReceiver payBroadcastReceiver) {
        localBroadcastManager.unregisterReceiver(payBroadcastReceiver);
    }

    /**
     * 判断是否是支付广播的action
     *
     * @param receiver
     * @return
     */
    public boolean isPayBroadcastReceiver(String receiver) {
        return receiver.equals(action);
    }


}
