/*
 * Stand-in for Meituan Robust (hot-fix; com.meituan.robust:robust; no Maven registry serves it).
 */
package com.meituan.robust;

/** Whether a patch ran instead of the method, and its result. */
public class PatchProxyResult {
    public boolean isSupported;
    public Object result;
}
