/*
 * Returns a newly constructed Android ResourcesLoader each time create is called.
 */
package app.resources;

import android.content.res.loader.ResourcesLoader;

public final class ResourcesLoaderFactory {
  public static ResourcesLoader create() {
    return new ResourcesLoader();
  }
}
