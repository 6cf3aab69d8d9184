/*
 * Parses the map returned by the Alipay authorization call. resultStatus is copied as it is, and
 * result_code is pulled out of the &-separated result string.
 */
package com.beltavan.hooray.frame.pay.ali;

import java.util.Map;

/**
 * 支付宝授权返回结果，result 形如 success="true"&result_code="200"&auth_code="..."
 */
public class AuthResult {
    private String resultStatus;
    private String resultCode;

    /**
     * @param removeBrackets 是否去掉值两端的引号
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (result == null) {
            return;
        }
        // Every &-separated item is checked, so a result_code that appears twice keeps the last
        // value. A missing result leaves resultCode null.
        for (String item : result.split("&")) {
            if (item.startsWith("result_code=")) {
                resultCode = item.substring("result_code=".length());
                if (removeBrackets) {
                    // For example, result_code="200" first becomes "200" with its quotes, and then
                    // 200 once they are stripped.
                    resultCode = resultCode.replace("\"", "");
                }
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }
}
