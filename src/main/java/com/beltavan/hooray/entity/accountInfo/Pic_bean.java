/*
 * Image record: id, name, file type, and small, middle, big strings.
 */
package com.beltavan.hooray.entity.accountInfo;

public class Pic_bean {
    public String id;
    public String name;
    public String fileType;
    public String small;
    public String big;
    public String middle;
}
