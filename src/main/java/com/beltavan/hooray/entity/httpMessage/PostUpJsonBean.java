/*
 * Request message made of a URL and a JSON body built field by field. Request classes create it
 * with the URL, call setGlobalParam, then call addMsg once per parameter. OkHttpManger reads
 * getUrl and getMsg to send it. The body is serialized again on every getMsg call, so later
 * additions appear in later reads.
 */
package com.beltavan.hooray.entity.httpMessage;

import android.text.TextUtils;

import com.beltavan.hooray.application.ClientApplication;
import com.beltavan.hooray.helper.LoginInformationHelper;
import com.beltavan.hooray.constant.HttpPortUpMessageType;
import com.google.gson.JsonArray;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传的请求消息: 请求地址 + json请求体
 */
public class PostUpJsonBean {
    private String url;
    /**
     * Starts as an empty object, so a bean with nothing added sends {}.
     */
    private JSONObject msg = new JSONObject();

    public PostUpJsonBean(String url) {
        this.url = url;
    }

    /**
     * 全局参数(登录信息): token 与 loginType(登录后 1, 没有登录 0)
     */
    public void setGlobalParam(boolean isGlobal) throws JSONException {
        // With false nothing is added and the body holds only what addMsg puts in.
        if (isGlobal) {
            // logged out, the app keeps the token as "undefined" (LoginInformationHelper): no token is sent
            String token = LoginInformationHelper.checkLoginToken() ? ClientApplication.token : "";
            msg.put(HttpPortUpMessageType.TOKEN.getParamName(), token);
            // loginType follows the token actually placed: a logged-in token such as "abc" gives
            // "1", while an empty or null token gives "0".
            msg.put(HttpPortUpMessageType.LOGIN_TYPE.getParamName(), TextUtils.isEmpty(token) ? "0" : "1");
        }
    }

    public void addMsg(HttpPortUpMessageType type, Object value) throws JSONException {
        // String arrays are copied element by element, so {"a","b"} is sent as ["a","b"] and not
        // as the array object's toString.
        if (value instanceof String[]) {
            JSONArray array = new JSONArray();
            for (String s : (String[]) value) {
                array.put(s);
            }
            value = array;
        } else if (value instanceof JsonArray) {
            // A Gson JsonArray is re-parsed from its JSON text into an org.json JSONArray, so it
            // is written as a nested array.
            value = new JSONArray(value.toString());
        }
        // Other values are put as they are. Adding the same type twice overwrites the earlier
        // value for that key.
        msg.put(type.getParamName(), value);
    }

    public String getUrl() {
        return url;
    }

    public String getMsg() {
        return msg.toString();
    }
}
