/*
 * Values the host app supplies when starting the SDK, passed to Reporter.
 */
package app.sdk;

import java.util.List;
import java.util.Map;

public interface SdkParams {
    String getPlatform();
    String getOaid();
    String getBuildId();
    List<String> getUserIds();
    Map<String, Integer> getIntParams();
    Map<String, Object> getStaticParams();
    Map<String, Object> getExtraParams();
}
