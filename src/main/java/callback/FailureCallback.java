package callback;

/**
 * Failure hook of the API callbacks: ResponseErrorHandler passes the answer's error code (or 0
 * when the answer is missing or carries no error) to onFailed.
 */
public interface FailureCallback {

    void onFailed(int code);
}
