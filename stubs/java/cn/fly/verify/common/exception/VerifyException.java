/*
 * Stand-in for MobTech FlyVerify (one-tap carrier sign-in; served only from MobTech's own
 * repository): the error of a failed pre-verify or verify.
 */
package cn.fly.verify.common.exception;

/** A FlyVerify error with its code. */
public class VerifyException extends Exception {
    private final int code;

    public VerifyException(int code, String message) {
        super(message);
        this.code = code;
    }

    public VerifyException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
