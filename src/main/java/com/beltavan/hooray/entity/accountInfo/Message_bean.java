/*
 * Public-field record of one message with user phone, ids, title, type, content and status fields,
 * all Strings.
 */
package com.beltavan.hooray.entity.accountInfo;

public class Message_bean {
    public String userPhone;
    public String id;
    public String title;
    public String type;
    public String content;
    public String ct;
    public String ctId;
    public String et;
    public String etId;
    public String isDelete;
    public String houseId;
}
