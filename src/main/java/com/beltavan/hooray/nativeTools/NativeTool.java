/*
 * Loads HYBaseLib when the class is first initialized and declares six static native methods with
 * the same names as those in HyBaseLibTools.
 */
package com.beltavan.hooray.nativeTools;

public class NativeTool {

    static {
        System.loadLibrary("HYBaseLib");
    }

    public static native String Base64ToStr(String str);

    public static native String getAPPDownloadUrl();

    public static native String getFileMD5(String str);

    public static native String LongTo64(long number);

    public static native String StrToBase64(String str, int number);

    public static native boolean youhuiquanIsAllowPayCallBack(double a, double b);

}
