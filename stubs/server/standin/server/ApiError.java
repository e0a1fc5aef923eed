package standin.server;

/**
 * An error answer: {"success":false,"error":{"code":code,"msg":message}}, sent with HTTP 200
 * like the app's own errors (codes such as 5003 = login expired), or with httpStatus for a
 * request the server cannot take at all.
 */
public class ApiError extends Exception {

    /** The app's code for an expired or unknown login (RequestService.checkResponse). */
    public static final int LOGIN_EXPIRED = 5003;
    public static final int BAD_REQUEST = 400;

    final int code;
    final int httpStatus;

    public ApiError(int code, String msg) {
        this(code, msg, 200);
    }

    public ApiError(int code, String msg, int httpStatus) {
        super(msg);
        this.code = code;
        this.httpStatus = httpStatus;
    }
}
