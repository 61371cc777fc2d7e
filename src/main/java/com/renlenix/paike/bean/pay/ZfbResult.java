/*
 * Copies three entries of a raw result map into read-only string fields for checking and logging.
 */
package com.renlenix.paike.bean.pay;

import java.util.Map;

/**
 * 支付宝 payV2 返回的结果；resultStatus 为 9000 表示支付成功
 */
public class ZfbResult {
    private String resultStatus;
    private String result;
    private String memo;

    public ZfbResult(Map<String, String> rawResult) {
        // A missing key gives null; a null map throws NullPointerException.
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

    @Override
    public String toString() {
        // memo has no getter and appears only in this text.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
