/*
 * Hands a phone number or a URL to the system through an implicit Intent.
 */
package com.beltavan.hooray.base_module.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 调用系统动作：拨号、浏览器
 */
public class ActionTools {

    /**
     * 打开拨号界面，号码已填好，由用户确认拨出
     */
    public static void callPhone(Context context, String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        // NEW_TASK lets a non-Activity Context start it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 用外部浏览器打开链接
     */
    public static void openBrowserWithURL(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // If no app can handle the URL, startActivity throws ActivityNotFoundException, which is
        // not caught here.
        context.startActivity(intent);
    }
}
