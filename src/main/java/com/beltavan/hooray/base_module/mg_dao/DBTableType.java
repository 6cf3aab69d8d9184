package com.beltavan.hooray.base_module.mg_dao;

/**
 * Only the constant names are given here, and nothing shown maps them to tables.
 */
public enum DBTableType {
    DATA_TIMER,//计时器
    USER_INFO,//用户
    CLIENT_MESSAGE,//消息
}
