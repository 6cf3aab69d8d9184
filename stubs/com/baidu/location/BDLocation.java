// Stand-in for the Baidu location SDK's BDLocation: a result with its type code and accuracy radius.
package com.baidu.location;

public class BDLocation {
    public static final int TypeNetWorkException = 1;
    public static final int TypeServerError = 2;

    private int locType;
    private float radius;

    public int getLocType() {
        return locType;
    }

    public float getRadius() {
        return radius;
    }
}
