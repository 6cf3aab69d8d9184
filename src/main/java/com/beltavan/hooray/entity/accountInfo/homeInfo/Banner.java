/*
 * Holds one banner's id, description and picture path as public fields.
 */
package com.beltavan.hooray.entity.accountInfo.homeInfo;

public class Banner {

    public String id;
    public String name;//banner描述
    public String picUrl;//图片路径
}
