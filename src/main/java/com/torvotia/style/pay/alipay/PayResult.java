/*
 * Copies the three keys out of the raw result map once. Any key the map lacks leaves its field
 * null, and each getter returns the stored string unchanged.
 */
package com.torvotia.style.pay.alipay;

import java.util.Map;

/**
 * 支付宝 PayTask.payV2 的结果：resultStatus (9000 成功、8000 处理中、6001 取消…)、result、memo。
 */
public class PayResult {

    private final String resultStatus;
    private final String result;
    private final String memo;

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
}
