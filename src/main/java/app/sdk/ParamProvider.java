/*
 * Supplies extra string parameters for one HTTP engine module, or null.
 */
package app.sdk;

import androidx.annotation.Nullable;

import java.util.Map;

public interface ParamProvider {
    @Nullable
    Map<? extends String, ? extends String> provideParams(HttpEngineModule module);
}
