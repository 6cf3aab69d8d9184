package com.beltavan.hooray.base_module.mg_dao.entity;

/**
 * 本地库实体基类
 */
public class DB_baseEntity<K> {
}
