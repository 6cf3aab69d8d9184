/*
 * Moves login data between ShareHelper storage and the static fields of ClientApplication, and
 * decides whether the user counts as logged in. Missing stored values are read as the marker
 * "undefined", which the phone and token checks reject. checkLogin first checks memory and reloads
 * from storage only when memory fails. When both fail it opens the login screen for a result.
 * setUserInformation writes the current user back and commits.
 */
package com.beltavan.hooray.helper;

import android.app.Activity;
import android.content.Intent;

import com.beltavan.hooray.application.ClientApplication;
import com.beltavan.hooray.base_module.util.CheckTools;
import com.beltavan.hooray.entity.accountInfo.UserInfo;
import com.beltavan.hooray.ui.activity.LogingActivity;
import com.beltavan.hooray.ui.listener.CheckLoginInfo;

/**
 * 记录登录信息的帮助类
 */

public class LoginInformationHelper {

    private final static String phoneNumber_sf = "phoneNumber";        //数据存放地点名称
    private final static String token_sf = "token";                   //TOKEN的存储名称
    /**
     * Default returned by query for keys never stored; phone number and token keep this text,
     * while profile fields holding it are left unset.
     */
    private final static String undefined = "undefined";              //非法值

    //没有绑定过的-静态数据
    private final static String email_sf = "email";           //邮箱
    private final static String headPicUrl_sf = "headPicUrl"; //头像
    private final static String sign_sf = "sign";             //签名
    private final static String weChatPic_sf = "weChatPic";   //微信二维码

    /**
     * 往内存中读取数据
     */
    public static void readLoginInformationToRAM() {
        //从硬盘里读取数据
        String _phoneNumber = (String) ShareHelper.getInstance().query(phoneNumber_sf, undefined);  //用户的手机号
        // Missing keys come back as "undefined", so before any login phoneNumber and token hold
        // that text rather than null.
        String _token = (String) ShareHelper.getInstance().query(token_sf, undefined);            //用户的token信息

        String email = (String) ShareHelper.getInstance().query(email_sf, undefined);           //邮箱
        String sign = (String) ShareHelper.getInstance().query(sign_sf, undefined);             //签名
        String headPicUrl = (String) ShareHelper.getInstance().query(headPicUrl_sf, undefined); //头像
        String picWeixin = (String) ShareHelper.getInstance().query(weChatPic_sf, undefined);   //微信二维码

        //赋值给静态数据
        ClientApplication.phoneNumber = _phoneNumber;
        ClientApplication.token = _token;

        // A new UserInfo replaces whatever was in memory and carries only these four fields.
        UserInfo userInfo = new UserInfo();

        if (!undefined.equals(sign)) userInfo.setSign(sign);
        if (!undefined.equals(email)) userInfo.setEmail(email);
        if (!undefined.equals(headPicUrl)) userInfo.setHeadPicUrl(headPicUrl);
        if (!undefined.equals(picWeixin)) userInfo.setPicWeixin(picWeixin);
        //赋值
        ClientApplication.userInfo = userInfo;
    }

    /**
     * 检查信息是否合法
     *
     * @return 是否登录
     */
    public static boolean checkLoginInformationIsLegal() {
        boolean flag = true;
        //内存里数据是否合法：如果内存里的数据是非法的，手机号或者token是非法的，查看本地硬盘里的数据是否合法
        if (!checkLoginInformation_RAM()) {//内存里的信息非法，那就读取硬盘里的信息
            // Reloading overwrites ClientApplication.userInfo even when only the token was bad.
            readLoginInformationToRAM();              //尝试刷新硬盘的状态
            flag = checkLoginInformation_RAM();       //检查硬盘里的数据是否合法
        }

        return flag;
    }


    /**
     * 检查用户登录的状态，合法时回调listener，否则重新登录
     */
    public static void checkLogin(Activity activity, int ActivityCode, CheckLoginInfo listener) {

        if (checkLoginInformationIsLegal()) {//账户信息合法
            if (listener != null) listener.isLegal();
        } else {//到硬盘里读取，依然非法

            // Launches the login screen with ActivityCode as the request code, so the result
            // arrives in the source activity's onActivityResult.
            reLogin(activity, ActivityCode);
        }
    }

    /**
     * 重新登录
     *
     * @param activity     源界面
     * @param ActivityCode 源界面请求码
     */
    public static void reLogin(Activity activity, int ActivityCode) {
        Intent intent = new Intent(activity, LogingActivity.class);
        activity.startActivityForResult(intent, ActivityCode);
    }


    /**
     * 检查内存里用户的登录信息是否合法
     *
     * @return true  合法
     * false 非法
     */
    private static boolean checkLoginInformation_RAM() {
        boolean _token = false;                                                              //TOKEN信息
        boolean _phoneNumber = checkLoginPhoneNumber(ClientApplication.phoneNumber); //手机号信息
        // The token is checked only when the phone number passed.
        if (_phoneNumber) {//手机号正常
            _token = checkLoginToken();                //token信息
        }
        return (_token && _phoneNumber);
    }

    /**
     * 检查用户的手机号
     *
     * @return 手机号是否合法
     * false 非法
     */
    private static boolean checkLoginPhoneNumber(String phoneNumber) {
        // Rejected when empty, not a mobile number, or equal to "undefined". Because the earlier
        // parts short-circuit, equals runs only once the value is known to be non-empty and a
        // mobile number.
        if ((!CheckTools.strIsEmpty(phoneNumber) && !CheckTools.isMobiPhoneNum(phoneNumber))
                || CheckTools.strIsEmpty(phoneNumber) || phoneNumber.equals(undefined)) {
            return false;
        }
        return true;
    }

    /**
     * 检查用户的token信息
     *
     * @return token是否合法
     * false 非法
     */
    public static boolean checkLoginToken() {
        // Same rule as the phone check but without the format test; equals runs only when
        // strIsEmpty was false.
        if (CheckTools.strIsEmpty(ClientApplication.token) || ClientApplication.token.equals(undefined)) {
            return false;
        }
        return true;
    }

    /**
     * 将用户的登录信息储存到本地硬盘中
     *
     * @param phoneNumber 手机号
     * @param token       token信息
     */
    public static void setLoginInformation(String phoneNumber, String token) {
        // Unlike setUserInformation, no commit is called after these saves.
        ShareHelper.getInstance().save(phoneNumber_sf, phoneNumber);
        ShareHelper.getInstance().save(token_sf, token);
    }

    /**
     * 将用户的登录信息储存到本地硬盘中
     */
    public static void setUserInformation() {
        // ClientApplication.userInfo must be set; the phone number comes from it, while the token
        // comes from ClientApplication.token.
        UserInfo userInfo = ClientApplication.userInfo;

        ShareHelper.getInstance().save(phoneNumber_sf, userInfo.getPhoneNumber());
        ShareHelper.getInstance().save(token_sf, ClientApplication.token);

        ShareHelper.getInstance().save(email_sf, userInfo.getEmail());            //邮箱
        ShareHelper.getInstance().save(headPicUrl_sf, userInfo.getHeadPicUrl());    //头像
        ShareHelper.getInstance().save(sign_sf, userInfo.getSign());              //签名
        ShareHelper.getInstance().save(weChatPic_sf, userInfo.getPicWeixin());    //微信二维码
        //提交
        ShareHelper.getInstance().commit();
    }
}
