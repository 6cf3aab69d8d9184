/*
 * Response shape for the feedback-history list: a status block plus a result wrapping the history
 * entries.
 */
package com.beltavan.hooray.entity.httpMessage.postDownJsonBean;

import com.beltavan.hooray.entity.accountInfo.SuggestHistory_bean;

import java.util.List;

/**
 * 意见反馈列表
 **/
public class SuggestList_jsonBean {

    public Status_jsonBean status;
    public Result result;

    public class Result {
        public List<SuggestHistory_bean> list;
    }
}
