/*
 * Returns a zero-length Object array cast to T[], after calling Intrinsics.y.
 */
package wj;

import kotlin.jvm.internal.Intrinsics;

public final class a_2 {
    public static final <T> T[] a() {
        Intrinsics.y(0, "T?");
        return (T[]) new Object[0];
    }
}
