package com.beltavan.hooray.bean.accountInfo;

public class Message_bean {

    /**
     * id : 铺
     * type : Z
     * houseId : 5025218B9FC000015C4D520D21697017
     * content : 拒绝了您的入住申请。
     * isDelete : 0
     * title : 入住失败，来看看是什么原因吧
     * etId : 50B34AFFE4C00001705F70E413933351
     * et : etxt
     * ctId : 老板
     * ct : c
     */


    public String id;
    public String type;
    public String houseId;
    public String content;
    public String isDelete;
    public String title;
    public String etId;
    /**
     * userPhone is not in the sample, and every field, isDelete included, is text, so "0" has to
     * be compared as a String.
     */
    public String userPhone;
    public String et;
    public String ctId;
    public String ct;
}
