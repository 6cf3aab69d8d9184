/*
 * Singleton that answers whether the device has a connected active network. init must run once
 * with any Context before isNetworkAvalible, which otherwise meets a null context.
 */
package com.beltavan.hooray.base_module.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetTools {

    private static NetTools instance = new NetTools();
    private Context context;

    private NetTools() {
    }

    public static NetTools getInstance() {
        return instance;
    }

    public void init(Context context) {
        // Only the application context is kept, so no Activity is held.
        this.context = context.getApplicationContext();
    }

    /**
     * 当前是否有可用网络
     */
    public boolean isNetworkAvalible() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
