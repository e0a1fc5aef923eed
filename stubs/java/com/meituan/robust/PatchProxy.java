/*
 * Stand-in for Meituan Robust (hot-fix; com.meituan.robust:robust; no Maven registry serves it).
 * It asks the class's patch (the changeQuickRedirect field) whether it replaces the method; with
 * no patch installed the original method runs.
 */
package com.meituan.robust;

/** Routes a method call to its patch when one is installed. */
public class PatchProxy {
    public static PatchProxyResult proxy(Object[] args, Object current, ChangeQuickRedirect redirect,
            boolean isStatic, int methodNumber, Class[] paramTypes, Class returnType) {
        PatchProxyResult result = new PatchProxyResult();
        if (redirect == null) {
            return result;
        }
        String methodName = (current == null ? "" : current.getClass().getName()) + ":" + methodNumber;
        if (redirect.isSupport(methodName, args)) {
            result.isSupported = true;
            result.result = redirect.accessDispatch(methodName, args);
        }
        return result;
    }
}
