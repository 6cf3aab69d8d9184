/*
 * Row of the USER_INFO table: a phone number plus a nullable local key that UserInfoDao fills from
 * the database after insert.
 */
package com.beltavan.hooray.baselib_greendao.entity;

/**
 * 用户表（greenDAO 实体）
 */
public class UserInfo {

    private Long id;
    private String phoneNumber;

    public UserInfo(Long id, String phoneNumber) {
        this.id = id;
        this.phoneNumber = phoneNumber;
    }

    public UserInfo() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPhoneNumber() {
        return this.phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
