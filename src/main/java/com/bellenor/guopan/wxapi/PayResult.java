/*
 * Wraps the map that Alipay's payV2 returns, copying its resultStatus, result and memo entries
 * into fields that have getters but no setters.
 */
package com.bellenor.guopan.wxapi;

import java.util.Map;

/**
 * The Alipay answer of PayTask.payV2; resultStatus "9000" means paid.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    /**
     * A null map leaves all three fields null, and a missing key leaves that one field null, so
     * getResultStatus can return null; comparing with "9000".equals(status) handles both.
     */
    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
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
}
