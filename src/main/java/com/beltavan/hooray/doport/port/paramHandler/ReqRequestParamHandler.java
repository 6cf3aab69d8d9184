package com.beltavan.hooray.doport.port.paramHandler;

/*申请看房*/
public class ReqRequestParamHandler {
        /**
         * These are all public String fields in one declaration. The codes for roomTypeId and
         * seeTime are plain strings like "1", and age is a string too.
         */
        public  String houseID,/*房源Id*/
                 phone,/*手机号*/
                 name,/*姓名*/
                 loginPhone,/*用户登陆名（手机号*/
                 reMark,
                 roomTypeId,/* 1:长租 2：短租  3：整租  4：分租*/
                 seeTime,/* 1 凌晨 2 上午  3 下午  4 晚上*/
                 age;/*年龄*/
}
