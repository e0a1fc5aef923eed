package callback;

/**
 * Callback with three results of one type, e.g. WeChatApi.requestWechatScan's status, whether a
 * gift was given and the reward number.
 */
public interface TripleCallback {

    <T> void onResult(T first, T second, T third);
}
