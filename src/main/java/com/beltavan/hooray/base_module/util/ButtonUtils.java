/*
 * Drops taps that come closer than DIFF to the previous tap of any button.
 */
package com.beltavan.hooray.base_module.util;

/**
 * 防止按钮连续点击
 */
public class ButtonUtils {

    private static final long DIFF = 500;   //两次点击的最短间隔(毫秒)
    private static long lastClickTime = 0;

    /**
     * @return true 距上次点击不足 DIFF 毫秒，本次点击应忽略
     */
    public static synchronized boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        boolean fast = time - lastClickTime < DIFF;
        // Updated even when a tap is dropped: taps at t, t+400 and t+800 ms drop both later ones.
        lastClickTime = time;
        return fast;
    }
}
