/*
 * Declares callbacks for a ratio change, a failure with its ratio and message, and completion.
 */
package app.util;

public interface AdCallback {
    void onRatioChanged(float ratio);
    void onFailed(float ratio, String errorMsg);
    void onFinished();
}
