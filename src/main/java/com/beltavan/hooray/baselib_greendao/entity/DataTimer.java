/*
 * Row holding the stored update time of messages, with a primitive long id that is 0, never null,
 * before being set.
 */
package com.beltavan.hooray.baselib_greendao.entity;

/**
 * 数据更新时间表（greenDAO 实体）
 */
public class DataTimer {

    private long id;
    private String messageTime;     //消息的更新时间

    public DataTimer(long id, String messageTime) {
        this.id = id;
        this.messageTime = messageTime;
    }

    public DataTimer() {
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getMessageTime() {
        return this.messageTime;
    }

    public void setMessageTime(String messageTime) {
        this.messageTime = messageTime;
    }
}
