/*
 * Singleton holder of the injected Engine; load forwards the context and request object straight
 * to it, and setLoader swaps the engine for every later call.
 */
package app.imageload;

import android.content.Context;

import app.loader.Engine;
import app.loader.ListPresenter;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ImageLoaderProvider {
    public Engine loader;

    @Inject
    public ImageLoaderProvider(Engine provider) {
        this.loader = provider;
    }

    public <comments extends ListPresenter> void load(Context app, comments comments) {
        loader.load(app, comments);
    }

    public void setLoader(Engine loader) {
        this.loader = loader;
    }

}
