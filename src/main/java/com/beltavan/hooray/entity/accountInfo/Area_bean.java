/*
 * A district under a city, exposed read-only as an ID and a town name.
 */
package com.beltavan.hooray.entity.accountInfo;

/**
 * 行政区域(城市下的区/镇)
 */
public class Area_bean {
    private String id;
    private String townName;

    public String getId() {
        return id;
    }

    public String getTownName() {
        return townName;
    }
}
