/*
 * Stand-in for AndroidX Media3 (androidx.media3; the registry here does not serve it). A plain
 * stand-in with no decoder behind it.
 */
package androidx.media3.common.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks Media3 API that may change (callers opt in with @OptIn). */
@Retention(RetentionPolicy.CLASS)
public @interface UnstableApi {
}
