/*
 * Returns a placeholder drawable at once for an image URL and fills it in later. A background
 * AsyncTask fetches the bitmap through Glide. Then, on the main thread, it wraps the bitmap and
 * sizes it to the configured height while keeping the aspect ratio. Finally it hands the result to
 * the placeholder and invalidates the TextView. The TextView reaches the task through execute, and
 * size is read on both threads.
 */
package app.view2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.TextView;

import ui.richtext.UrlDrawable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;

public class DrawableLoader {

    public TextView textView;
    public Context context;
    public int size;


    public DrawableLoader(TextView textView, Context context, int size) {
        this.textView = textView;
        this.context = context;
        this.size = size;
    }

    public Drawable load(String source) {

        // The caller receives this object immediately; the task mutates it later, so its image
        // only appears once the task finishes.
        UrlDrawable urlDrawable = new UrlDrawable(context);

        new ImageLoadTask(context, source, urlDrawable).execute(textView);

        return urlDrawable;
    }


    public class ImageLoadTask extends AsyncTask<TextView, Void, Bitmap> {

        public TextView view;
        public Context context;
        public UrlDrawable drawable;
        public String url;

        public ImageLoadTask(Context context, String url, UrlDrawable drawable) {
            this.context = context;
            this.url = url;
            this.drawable = drawable;
        }

        @Override
        public Bitmap doInBackground(TextView... textViews) {

            this.view = textViews[0];
            Bitmap bitmap = null;

            try {

                // Blocks the worker thread on Glide's future. The request is for three times the
                // target size, center-cropped, and any exception yields a null bitmap.
                bitmap = (Bitmap) ((RequestBuilder) Glide.with(context)
                        .asBitmap()
                        .load(url)
                        .centerCrop()).submit(size * 3, size * 3).get();

            } catch (Exception e) {
                return null;
            }

            return bitmap;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {

            try {
                // Keeps the aspect ratio at a fixed height: a 300x150 bitmap with size 40 gives a
                // scale of 2.0 and bounds of 80x40. A null bitmap throws here, and the catch
                // leaves the placeholder unchanged.
                float scale_rate = bitmap.getWidth() *1.0f/ bitmap.getHeight() ;
                Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                drawable.setBounds(0, 0, (int) (size * scale_rate), size);
                // Bounds go on both the inner drawable and the returned placeholder, since the
                // TextView only holds the placeholder.
                this.drawable.setBounds(0, 0, (int) (size * scale_rate), size);
                this.drawable.drawable = drawable;
                this.drawable.invalidateSelf();
                view.invalidate();
            } catch (Exception e) {
            }
        }
    }
}
