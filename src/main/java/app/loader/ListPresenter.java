package app.loader;

import android.view.View;

/**
 * What every image load names: the target view, the size, the url, and the placeholder and error
 * images. ImageOptions adds the decode options; an Engine reads them.
 */
public class ListPresenter {

    private View target;
    private int width;
    private int height;
    private String url;
    private int placeholder;
    private int errorResId;

    public View getTarget() {
        return target;
    }

    public void setTarget(View target) {
        this.target = target;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(int placeholder) {
        this.placeholder = placeholder;
    }

    public int getErrorResId() {
        return errorResId;
    }

    public void setErrorResId(int errorResId) {
        this.errorResId = errorResId;
    }
}
