/*
 * Stand-in for the Alipay SDK's payment task (com.alipay.sdk:alipaysdk-android; no Maven registry
 * serves it). No Alipay is behind it: every payment answers unpaid, resultStatus "6001" (user
 * cancelled). Only a test may set another answer, through setTestResultStatus.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/** Runs one Alipay payment (blocking; called off the main thread). */
public class PayTask {
    /** Alipay's result status for a payment the user cancelled. */
    public static final String RESULT_CANCELLED = "6001";

    private static volatile String testResultStatus;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Pays the order. Answers a map with "resultStatus", "result" and "memo"; unpaid unless a
     * test set a result status.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        String status = testResultStatus != null ? testResultStatus : RESULT_CANCELLED;
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", RESULT_CANCELLED.equals(status) ? "用户取消" : "");
        return result;
    }

    /** For tests only: the result status that later payments answer (null = unpaid again). */
    public static void setTestResultStatus(String status) {
        testResultStatus = status;
    }
}
