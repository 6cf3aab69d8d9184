/*
 * Holds the three strings resultStatus, result and memo, copied from the map that the Alipay payV2
 * call returns. Any key that is absent stays null.
 */
package com.beltavan.hooray.frame.pay.ali;

import java.util.Map;

/**
 * 支付宝 payV2 返回结果（resultStatus 为 9000 代表支付成功）
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    @Override
    public String toString() {
        // Each value is wrapped in braces, so a null field prints as {null}.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
