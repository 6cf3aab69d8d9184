/*
 * Caches the display's pixel size and density in static fields, which read 0 until init runs.
 */
package com.beltavan.hooray.base_module.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸，应用启动时初始化
 */
public class ScreenUtils {

    public static int screenWidth;      //像素
    public static int screenHeight;     //像素
    /**
     * Pixels per dp: at 3.0, 360 dp spans 1080 px.
     */
    public static float density;

    public static void init(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        density = dm.density;
    }
}
