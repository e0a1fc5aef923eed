/*
 * Returns a new HttpEngine builder for a context, leaving all configuration to callers.
 */
package app.http;

import android.content.Context;
import android.net.http.HttpEngine;

public final class HttpEngineFactory {

    public static HttpEngine.Builder newHttpEngineBuilder(Context context) {
        return new HttpEngine.Builder(context);
    }
}
