/*
 * Clears the signed-in state on logout: the in-memory user, phone number and token, the cached
 * contract list, and every ShareHelper entry, followed by a commit.
 */
package com.beltavan.hooray.helper;

import com.beltavan.hooray.application.ClientApplication;

/**
 * 退出账户之后要执行的代码
 */

public class ExitLoginHelper {
    /**
     * @return true 正常退出
     */
    public static boolean exitLogin() {

        //TODO:强制退出登录状态
        //一般需要清除一下数据
        //1.清除存储在内存里的用户信息
        ClientApplication.userInfo = null;

        //2.清除单例的合同信息
        ContractHelper.getInstance().cleanData();

        ClientApplication.phoneNumber = null;
        ClientApplication.token       = null;

        //3.清除用户存储在本地硬盘的用户信息
        ShareHelper.getInstance().removeAll();

        //4.提交
        ShareHelper.getInstance().commit();

        // Every path returns true.
        return true;
    }
}
