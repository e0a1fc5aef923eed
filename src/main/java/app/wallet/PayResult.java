/*
 * Wraps the map returned by a pay call. The constructor only stores the map, and the three getters
 * return null until parseResult has copied the matching keys out of it.
 */
package app.wallet;

import android.text.TextUtils;

import java.util.Map;

/**
 * What Alipay's PayTask.payV2 answers: the map holds "resultStatus" ("9000" is paid), "result"
 * and "memo"; parseResult reads them into the getters.
 */
public class PayResult {

    private final Map<String, String> rawResult;
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        this.rawResult = rawResult;
    }

    public void parseResult() {
        // A null map leaves all three fields null.
        if (rawResult == null) {
            return;
        }
        // Keys other than the three known ones are ignored. A key that is absent leaves its field
        // null, and TextUtils.equals also tolerates a null key.
        for (Map.Entry<String, String> entry : rawResult.entrySet()) {
            if (TextUtils.equals(entry.getKey(), "resultStatus")) {
                resultStatus = entry.getValue();
            } else if (TextUtils.equals(entry.getKey(), "result")) {
                result = entry.getValue();
            } else if (TextUtils.equals(entry.getKey(), "memo")) {
                memo = entry.getValue();
            }
        }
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
