/*
 * Holds one banner's id, name and picture URL as public strings.
 */
package com.beltavan.hooray.bean.accountInfo.homeInfo;

public class Banner {
    public String id;
    public String name;
    public String picUrl;
}
