/*
 * Response shape for submitting feedback: a status block plus the created id.
 */
package com.beltavan.hooray.entity.httpMessage.postDownJsonBean;

/**
 * 提交意见返回
 **/
public class Suggest_jsonBean {
    public Status_jsonBean status;
    public Result result;

    public class Result {
        public String id;
    }
}
