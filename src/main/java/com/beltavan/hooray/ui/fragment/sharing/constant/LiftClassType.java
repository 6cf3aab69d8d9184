/*
 * Holds two integer codes that classify an elevator as signed or reserved.
 */
package com.beltavan.hooray.ui.fragment.sharing.constant;

public class LiftClassType {
    /**
     * 签约电梯
     */
    public static final int Signed = 10001;
    /**
     * 预定电梯
     */
    public static final int PREORDAIN = 10002;
}
