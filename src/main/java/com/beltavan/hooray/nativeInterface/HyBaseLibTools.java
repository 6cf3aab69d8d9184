/*
 * Static entry points implemented in the native library HYBaseLib, which the class initializer
 * loads once before any of these methods can run.
 */
package com.beltavan.hooray.nativeInterface;

public class HyBaseLibTools {

    static {
        System.loadLibrary("HYBaseLib");
    }


    public static native String StrToBase64(String str, int key);

    public static native String Base64ToStr(String str);

    public static native String getAPPDownloadUrl();

    public static native String LongTo64(long number);

    public static native boolean youhuiquanIsAllowPayCallBack(double pamarmOne, double paramTwo);

    public static native String getFileMD5(String path);


}
