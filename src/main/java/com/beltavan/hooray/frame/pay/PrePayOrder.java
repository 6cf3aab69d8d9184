package com.beltavan.hooray.frame.pay;

/**
 * 用于保存向服务器请求下单后得到的信息
 */
public class PrePayOrder {

}
