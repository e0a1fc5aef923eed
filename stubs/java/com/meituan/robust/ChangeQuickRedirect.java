/*
 * Stand-in for Meituan Robust (hot-fix; com.meituan.robust:robust; no Maven registry serves it).
 * A patch installed on a class; none is installed here.
 */
package com.meituan.robust;

/** A class's patch. */
public interface ChangeQuickRedirect {
    boolean isSupport(String methodName, Object[] args);

    Object accessDispatch(String methodName, Object[] args);
}
