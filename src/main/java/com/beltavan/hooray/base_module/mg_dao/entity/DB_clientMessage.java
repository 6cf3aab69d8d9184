/*
 * Holds one client message as parsed from the server and moves it to and from the greenDAO
 * ClientMessage entity. copyTo fills an entity before it is stored, and copyFrom reads a stored
 * entity back. Both map the server id onto the entity's messageId column, and the entity's own row
 * id never passes through this class.
 */
package com.beltavan.hooray.base_module.mg_dao.entity;

import com.beltavan.hooray.baselib_greendao.entity.ClientMessage;

/**
 * 本地库：客户消息。字段名与服务器消息列表的json一致，可直接由gson解析
 */
public class DB_clientMessage extends DB_baseEntity<ClientMessage> {

    private String id;          //服务器消息id
    private String userPhone;
    private String type;
    private String title;
    private String content;
    private String ct;          //创建时间
    private String houseId;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCt() {
        return ct;
    }

    /**
     * 写入greenDAO实体；本地行id留空，由数据库分配
     */
    public void copyTo(ClientMessage message) {
        // The server id goes to messageId, the unique column, not to the row key.
        message.setMessageId(id);
        message.setUserPhone(userPhone);
        message.setType(type);
        message.setTitle(title);
        message.setContent(content);
        message.setCt(ct);
        message.setHouseId(houseId);
    }

    public void copyFrom(ClientMessage message) {
        id = message.getMessageId();
        userPhone = message.getUserPhone();
        type = message.getType();
        title = message.getTitle();
        content = message.getContent();
        ct = message.getCt();
        houseId = message.getHouseId();
    }
}
