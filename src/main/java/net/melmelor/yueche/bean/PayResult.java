/*
 * Wraps the Alipay SDK's result map in three read-only strings.
 */
package net.melmelor.yueche.bean;

import java.util.Map;

/**
 * 支付宝支付结果: the map PayTask.payV2 answers, read by its keys.
 */
public class PayResult {
    private String resultStatus;// "9000" 支付成功
    private String result;
    private String memo;

    /**
     * A key missing from the map leaves its field null; a null map throws NullPointerException.
     */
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
