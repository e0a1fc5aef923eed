/*
 * Stand-in for MobTech FlyVerify (not served): the tokens of a successful one-tap verify.
 */
package cn.fly.verify.datatype;

/** The tokens that the app server exchanges for the phone number. */
public class VerifyResult {
    private final String opToken;
    private final String token;
    private final String operator;

    public VerifyResult(String opToken, String token, String operator) {
        this.opToken = opToken;
        this.token = token;
        this.operator = operator;
    }

    public String getOpToken() {
        return opToken;
    }

    public String getToken() {
        return token;
    }

    public String getOperator() {
        return operator;
    }
}
