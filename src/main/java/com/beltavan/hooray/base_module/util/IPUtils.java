/*
 * Finds a device IP address as text. It prefers the Wi-Fi connection's address, otherwise takes
 * the first non-loopback, non-link-local address among the network interfaces, and returns null
 * when none is found.
 */
package com.beltavan.hooray.base_module.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * IP地址
 *
 */
public class IPUtils {
    /**
     * 获取IP地址
     */
    public static String getIpAddress(Context context) {
        String ipStr = null;
        // Wi-Fi is read when it is enabled and has an address; otherwise the interfaces are listed.
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // 判断wifi是否开启
        if (wifiManager.isWifiEnabled()) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            int ipAddress = wifiInfo.getIpAddress();
            // An address of 0 means Wi-Fi is on but holds no address, so the interface scan is
            // used instead.
            ipStr = ipAddress != 0 ? intToIp(ipAddress) : getIpAddress();
        } else {
            ipStr = getIpAddress();
        }
        return ipStr;
    }

    private static String intToIp(int i) {
        // The int holds the address in little-endian byte order, so 0x0100A8C0 becomes
        // 192.168.0.1.
        return (i & 0xFF) + "." +
                ((i >> 8) & 0xFF) + "." +
                ((i >> 16) & 0xFF) + "." +
                (i >> 24 & 0xFF);
    }

    private static String getIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface networkInterface = en.nextElement();
                for (Enumeration<InetAddress> ein = networkInterface
                        .getInetAddresses(); ein.hasMoreElements(); ) {
                    InetAddress inetAddress = ein.nextElement();
                    // The first match in enumeration order wins, and it may be an IPv6 address
                    // since neither loop filters by address family.
                    if (!inetAddress.isLoopbackAddress()
                            && !inetAddress.isLinkLocalAddress()) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return null;
    }
}
