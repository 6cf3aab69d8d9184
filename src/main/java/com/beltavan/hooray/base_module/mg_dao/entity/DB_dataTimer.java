/*
 * Carries the message update time and its row id between callers and the greenDAO DataTimer
 * entity.
 */
package com.beltavan.hooray.base_module.mg_dao.entity;

import com.beltavan.hooray.baselib_greendao.entity.DataTimer;

/**
 * 本地库：数据更新时间
 */
public class DB_dataTimer extends DB_baseEntity<DataTimer> {

    private long id;
    private String messageTime;     //消息的更新时间

    public void setId(long id) {
        this.id = id;
    }

    public String getMessageTime() {
        return messageTime;
    }

    public void setMessageTime(String messageTime) {
        this.messageTime = messageTime;
    }

    public void copyTo(DataTimer dataTimer) {
        // The row id is copied too, unlike DB_clientMessage, so setId picks which DataTimer row
        // the copy stands for.
        dataTimer.setId(id);
        dataTimer.setMessageTime(messageTime);
    }

    public void copyFrom(DataTimer dataTimer) {
        id = dataTimer.getId();
        messageTime = dataTimer.getMessageTime();
    }
}
