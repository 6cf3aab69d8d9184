/*
 * Lists eight data-pull kinds as a plain enum without fields or methods.
 */
package com.beltavan.hooray.constant;

public enum  SyncDataType {
    PULL_USER_INFO,
    PULL_CONTRACT_LIST,
    PULL_FIX_TYPE,
    PULL_CITY_LIST,
    PULL_STORE_LIST,
    PULL_AREA_LIST,
    PULL_HOME_RECOM,
    PULL_HOME_BANNER,
}
