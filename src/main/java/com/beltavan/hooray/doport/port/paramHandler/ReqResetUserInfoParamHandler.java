/*
 * Holds the profile-edit values and checks them before sending. isValid tests the nickname, then
 * the email, shows a toast for the first problem and stops there. Phone, sign, head picture URL
 * and user ID are not checked.
 */
package com.beltavan.hooray.doport.port.paramHandler;

import android.content.Context;
import android.text.TextUtils;

import com.beltavan.hooray.base_module.util.CheckTools;
import com.beltavan.hooray.base_module.util.PromptTools;

//修改个人资料
public class ReqResetUserInfoParamHandler {
    private String userId;
    private String phone;
    private String email;
    private String sign;  // 签名
    private String headPicUrl;  // 头像地址
    private String userName;  // 昵称

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getHeadPicUrl() {
        return headPicUrl;
    }

    public void setHeadPicUrl(String headPicUrl) {
        this.headPicUrl = headPicUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * 昵称必填, 邮箱可空但须格式正确; 不合格时提示并返回 false
     */
    public boolean isValid(Context context) {
        // TextUtils.isEmpty treats null and "" alike, so an unset nickname fails. A nickname of
        // only spaces passes, because it is not empty.
        if (TextUtils.isEmpty(userName)) {
            PromptTools.showToast(context, "请输入昵称");
            return false;
        }
        // Email is optional: null or "" skip the format test. Any entered value goes to
        // CheckTools.isEmail, and a false result stops here with a toast.
        if (!TextUtils.isEmpty(email) && !CheckTools.isEmail(email)) {
            PromptTools.showToast(context, "请检查邮箱格式");
            return false;
        }
        // Reached only when the nickname is present and the email is either empty or accepted.
        return true;
    }
}
