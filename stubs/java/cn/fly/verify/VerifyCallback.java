/*
 * Stand-in for MobTech FlyVerify (not served): the answer of a one-tap verify.
 */
package cn.fly.verify;

import cn.fly.verify.common.exception.VerifyException;
import cn.fly.verify.datatype.VerifyResult;

/** Receives the outcome of FlyVerify.verify. */
public abstract class VerifyCallback {
    public abstract void onComplete(VerifyResult data);

    public abstract void onFailure(VerifyException e);

    /** The user picked another login method on the authorisation page. */
    public abstract void onOtherLogin();

    /** The user closed the authorisation page. */
    public abstract void onUserCanceled();
}
