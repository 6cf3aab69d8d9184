/*
 * Row of the CLIENT_MESSAGE table: a nullable local key plus the server message id and its text
 * fields, all as strings. The full constructor takes fields in table column order, which is how
 * ClientMessageDao builds one from a cursor. The empty constructor lets fields be set one by one.
 */
package com.beltavan.hooray.baselib_greendao.entity;

/**
 * 客户消息表（greenDAO 实体），messageId 为服务器消息id，唯一
 */
public class ClientMessage {

    /**
     * Local row key; null until inserted, when the DAO writes the database-assigned id back
     * through setId.
     */
    private Long id;
    /**
     * Server message id, held in a UNIQUE column, so two rows never share one non-null value.
     */
    private String messageId;
    private String userPhone;
    private String type;
    private String title;
    private String content;
    private String ct;              //创建时间
    private String houseId;

    public ClientMessage(Long id, String messageId, String userPhone, String type, String title,
                         String content, String ct, String houseId) {
        this.id = id;
        this.messageId = messageId;
        this.userPhone = userPhone;
        this.type = type;
        this.title = title;
        this.content = content;
        this.ct = ct;
        this.houseId = houseId;
    }

    public ClientMessage() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMessageId() {
        return this.messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getUserPhone() {
        return this.userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCt() {
        return this.ct;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public String getHouseId() {
        return this.houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }
}
