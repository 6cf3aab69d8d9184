package com.beltavan.hooray.doport.port.paramHandler;

/*收藏此房源*/
public class ReqCollectionParamHandler {

    /**
     * This holds plain public fields with no accessors and no encoding, so each value is sent
     * exactly as the caller set it.
     */
    public  String phone;
    public  String houseUserName; /*用户登录名房源主键ID（房东手机号）*/
    public  String  roomTypeId;  /* 1:长租 2：短租  3：整租  4：分租*/
}
