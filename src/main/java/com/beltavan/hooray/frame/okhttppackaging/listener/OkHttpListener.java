package com.beltavan.hooray.frame.okhttppackaging.listener;

import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.Status_jsonBean;

/**
 * 网络请求监听
 */
public interface OkHttpListener {

    /**
     * 正常的Post响应的接口
     *
     * @param msg 后台返回的请求体String字符
     */
    void onSuccess(String msg);

    /**
     * 错误返回的接口
     *
     * @param errorCode 请求失败的错误信息
     */
    void onError(int errorCode);

    /**
     * Receives a parsed status bean, separate from onSuccess and onError.
     */
    void onNoticeMsg(Status_jsonBean jsonBean);

    /**
     * Called after success or error so callers can release state in one place.
     */
    void onFinally();
}
