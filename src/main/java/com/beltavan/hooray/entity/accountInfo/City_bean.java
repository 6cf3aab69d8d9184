/*
 * Read-only city with an ID and a name. lat and lng are typed boolean, read through isLat and
 * isLng, and default to false.
 */
package com.beltavan.hooray.entity.accountInfo;

/**
 * 城市
 */
public class City_bean {
    private String id;
    private String name;
    private boolean lat;
    private boolean lng;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isLat() {
        return lat;
    }

    public boolean isLng() {
        return lng;
    }
}
