/*
 * Stand-in for MobTech FlyVerify (not served): the answer of a pre-verify (number pre-fetch).
 */
package cn.fly.verify;

import cn.fly.verify.common.exception.VerifyException;

/** Receives the outcome of FlyVerify.preVerify. */
public abstract class PreVerifyCallback {
    public abstract void onComplete(Void data);

    public abstract void onFailure(VerifyException e);
}
