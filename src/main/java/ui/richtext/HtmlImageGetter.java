package ui.richtext;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;

import app.util.CommonUtils;
import app.util.ImageUrls;

/**
 * Image getter for HTML shown in a text view: each &lt;img&gt; gets a {@link UrlDrawable}
 * placeholder at once, and the picture is loaded with Glide, scaled to the text width (or the
 * width limit) and drawn into the placeholder, after which the view redraws.
 * <p>
 * In mode 1 (the reader's no-picture saving mode) pictures are not loaded, except the one the
 * reader asked for (setLastLoadedUrl / setRequestUrl).
 */
public class HtmlImageGetter implements Html.ImageGetter {

    /** The saving mode in which pictures load only on request. */
    public static final int MODE_NO_PICTURES = 1;

    private final Context context;
    private final View host;
    private int mode;
    private boolean loadEnabled = true;
    private int textSizeLimit;
    private String requestUrl;
    private String lastLoadedUrl;
    private int loadingCount;
    private int loadedCount;
    private final ArrayList<String> loadedHashes = new ArrayList<>();
    private final List<SimpleTarget<Drawable>> pending = new ArrayList<>();

    public HtmlImageGetter(Context context, View host) {
        this.context = context;
        this.host = host;
    }

    @Override
    public Drawable getDrawable(String source) {
        UrlDrawable placeholder = new UrlDrawable(context);
        placeholder.setUrlString(source);
        placeholder.setBounds(0, 0, 0, 0);
        if (TextUtils.isEmpty(source) || !loadEnabled) {
            return placeholder;
        }
        final int width = targetWidth();
        final String url = ImageUrls.thumbnailWidthUrl(source, width);
        boolean asked = TextUtils.equals(url, lastLoadedUrl) || TextUtils.equals(source, lastLoadedUrl)
                || TextUtils.equals(source, requestUrl);
        if (mode == MODE_NO_PICTURES && !asked) {
            return placeholder;
        }
        load(placeholder, url, width);
        return placeholder;
    }

    private void load(final UrlDrawable placeholder, final String url, final int width) {
        loadingCount++;
        SimpleTarget<Drawable> target = new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                pending.remove(this);
                loadingCount = Math.max(0, loadingCount - 1);
                loadedCount++;
                String hash = CommonUtils.md5(url);
                if (!loadedHashes.contains(hash)) {
                    loadedHashes.add(hash);
                }
                int w = resource.getIntrinsicWidth();
                int h = resource.getIntrinsicHeight();
                if (w <= 0 || h <= 0) {
                    w = width;
                    h = width;
                }
                int shownWidth = Math.min(width, w * 2);
                int shownHeight = (int) (shownWidth * 1.0f * h / w);
                resource.setBounds(0, 0, shownWidth, shownHeight);
                placeholder.setBounds(0, 0, shownWidth, shownHeight);
                placeholder.drawable = resource;
                placeholder.invalidateSelf();
                if (host instanceof TextView) {
                    TextView textView = (TextView) host;
                    // Setting the text again makes the layout take the new image size.
                    textView.setText(textView.getText());
                }
                host.invalidate();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                pending.remove(this);
                loadingCount = Math.max(0, loadingCount - 1);
            }
        };
        pending.add(target);
        Glide.with(context).load(url).into(target);
    }

    private int targetWidth() {
        int width = host.getWidth() - host.getPaddingLeft() - host.getPaddingRight();
        if (width <= 0) {
            width = CommonUtils.getScreenWidth(context);
        }
        if (textSizeLimit > 0) {
            width = Math.min(width, textSizeLimit);
        }
        return width;
    }

    /** Stops the loads still running; their placeholders stay empty. */
    public void cancelAll() {
        for (SimpleTarget<Drawable> target : new ArrayList<>(pending)) {
            Glide.with(context).clear(target);
        }
        pending.clear();
        loadingCount = 0;
    }

    /** Stops the loads still running and forgets what was loaded. */
    public void releaseImages() {
        cancelAll();
        loadedCount = 0;
        loadedHashes.clear();
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLoadEnabled(boolean loadEnabled) {
        this.loadEnabled = loadEnabled;
    }

    public void setTextSizeLimit(int textSizeLimit) {
        this.textSizeLimit = textSizeLimit;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public void setLastLoadedUrl(String lastLoadedUrl) {
        this.lastLoadedUrl = lastLoadedUrl;
    }

    public int getLoadingCount() {
        return loadingCount;
    }

    public int getLoadedCount() {
        return loadedCount;
    }

    /** MD5 names of the pictures loaded so far. */
    public ArrayList<String> getLoadedHashes() {
        return loadedHashes;
    }
}
