/*
 * Stand-in for the GroMore mediation SDK (com.bytedance.msdk, shipped inside the Pangle SDK; no
 * Maven registry serves it): the error of a failed load.
 */
package com.bytedance.msdk.api;

/** Why a load failed. */
public class AdLoadError {
    public final int code;
    public final String message;

    public AdLoadError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "AdLoadError{code=" + code + ", message='" + message + "'}";
    }
}
