/*
 * Provides the RNImageView component to React Native: a ProgressShowImageView whose source prop
 * picks a loader by the shape of its uri. A JSON string holding a url is cropped and loaded by
 * Glide. An http address is loaded by Glide as a bitmap, with optional blur. Anything else is
 * tried as a drawable resource name, then as a GIF or a local file path. Fields belong to the
 * manager, not the view, so they hold values from whichever view was configured last. Failures
 * fall back to the file path returned by RNBridgeImageUtil.getLastDownLoadImageUrl.
 */
package com.talbezo.tanke.react.bridge;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.imageload.CornerRadii;
import app.imageload.RoundedCornerTransform;

import com.bumptech.glide.load.engine.GlideException;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.ImageAttach;
import com.valdazo.tanke.widget.ProgressShowImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.config4.ActivityStack;
import app.util.CommonUtils;
import app.util.FastBlur;
import app.util.ImageUrls;
import app.util.StringUtils;

import com.alibaba.fastjson.JSON;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.DataSource;

public class RNImageViewManager extends SimpleViewManager<ProgressShowImageView>
{

    /**
     * Source chosen by the last setSource call: the uri, or the placeholder name when the uri is
     * blank.
     */
    private String url;

    private int imageType;

    private String placeHolder;

    private boolean animated;

    private boolean needProgressAnim = false;

    /**
     * Most recently configured view; onGetProgress writes progress only to this one.
     */
    private ProgressShowImageView progressShowImageView;


    @Override

    public String getName() {

        return "RNImageView";

    }


    @Override
    public ProgressShowImageView createViewInstance(ThemedReactContext context) {

        // Resets the shared url each time a new view instance is created.
        url = "";

        return new ProgressShowImageView(context);

    }


    /**
     * Strips the query string, e.g. "a/b.png?w=10" gives "a/b.png". A url with no '?' is returned
     * unchanged, and null gives an empty string.
     */
    public String getUniqueKeyOnUrl(String image_url){

        if(image_url!=null){

            int index = image_url.indexOf("?");

            if(index>=0){

                return image_url.substring(0, index);

            }

            return image_url;

        }

        return "";

    }

    private void onGetProgress(float per) {

        // Stays null until setSource has run at least once.
        if (progressShowImageView != null) {

            progressShowImageView.setProgress(per);

        }

    }


    /**
     * Downloads imageUrl on a new background thread and shows it in imageView; a null view returns
     * at once without starting the thread.
     */
    public void setImageURL(final String imageUrl,final  ImageView imageView) {

        if (imageView == null) {

            return;

        }


        new Thread() {


            public void run() {


                final Bitmap bitmap;


                HttpURLConnection conn = null;

                try {

                    URL url = new URL(imageUrl);

                    conn = (HttpURLConnection) url
                            .openConnection();

                    conn.setRequestMethod("GET");

                    // 如果10秒访问不到则访问失败

                    conn.setConnectTimeout(10000);

                    // 如果访问成功

                    // 获得输入流，使用bitmapfactory的decodeStream方法将流转为bitmap

                    if (conn.getResponseCode() == 200) {

                        InputStream inputStream = conn.getInputStream();

                        bitmap = BitmapFactory.decodeStream(inputStream);

                        inputStream.close();


                        // Posted through the top activity because this code runs on the worker
                        // thread and the view must be changed on the UI thread.
                        ActivityStack.getTopActivity().runOnUiThread(new Runnable() {

                            @Override

                            public void run() {

                                imageView.setImageDrawable(new BitmapDrawable(bitmap));

                            }

                        });


                    } else {

                        // Any response other than 200 shows the image file from
                        // RNBridgeImageUtil.getLastDownLoadImageUrl instead.
                        bitmap = BitmapFactory.decodeFile(RNBridgeImageUtil.getLastDownLoadImageUrl());

                        ActivityStack.getTopActivity().runOnUiThread(new Runnable() {

                            @Override

                            public void run() {

                                imageView.setImageDrawable(new BitmapDrawable(bitmap));

                            }

                        });

                    }

                } catch (Exception e) {

                    // Any exception is printed and swallowed; the finally block still disconnects.
                    e.printStackTrace();

                } finally {

                    if (conn != null) {

                        conn.disconnect();

                    }

                }

            }

        }.start();


    }


    @ReactProp(name = "source")
    public void setSource(final ProgressShowImageView view, ReadableMap prop) {

        // All four corners start at zero pixels and are overridden below from the prop map.
        int leftTopRadius   = CommonUtils.dpToPx(0);
        int rightTopRadius  = CommonUtils.dpToPx(0);
        int leftBottomRadius = CommonUtils.dpToPx(0);
        int rightBottomRadius = CommonUtils.dpToPx(0);

        // A null map or a null view leaves the view untouched.
        if(prop == null || view == null){
            return;
        }

        try {
            // FIT_XY and progress type 0 are set for every source; resizeMode values other than
            // stretch keep this FIT_XY.
            view.setScaleType(ImageView.ScaleType.FIT_XY);

            view.setProgressImageViewType(0);

            String uri = "";

            // Recorded before any loading so that onGetProgress targets this view.
            progressShowImageView = view;

            if(prop.hasKey("uri")) {
                uri = prop.getString("uri");
            }

            if (prop.hasKey("animated")) {

                prop.getBoolean("animated");

            }

            imageType = CommonUtils.isGifUrl(uri);


            String image_place_holder = "";

            Drawable drawable = null;

            if(prop.hasKey("placeholder")){

                image_place_holder = prop.getString("placeholder");

                // The placeholder names a drawable resource in the app package. An unknown name
                // gives id 0 and leaves drawable null, so no placeholder is shown.
                int resId = CommonUtils.getResources().getIdentifier(image_place_holder, "drawable",TankeApplication.getInstance().getPackageName());

                if(resId!=0){

                    drawable = CommonUtils.getResources().getDrawable(resId);

                }

            }

            // progressImageView

            needProgressAnim = false;

            // The flag was reset just above, so a prop map without showProgress turns progress
            // drawing off instead of keeping the previous view's value.
            if (prop.hasKey("showProgress")) {

                needProgressAnim = prop.getBoolean("showProgress");

            }

            // A blur of 0 or less skips blurring after an http load.
            int blur = 0;

            if(prop.hasKey("blur")){

                blur = prop.getInt("blur");

            }


            // radius sets all four corners, then each per-corner key overrides its own corner. For
            // example, radius 8 with topLeftRadius 0 leaves the top-left corner square and the
            // other three at dpToPx(8).
            if(prop.hasKey("radius")){
                float minPx = prop.getInt("radius");
                leftTopRadius = rightTopRadius = leftBottomRadius = rightBottomRadius = CommonUtils.dpToPx(minPx);
            }

            if(prop.hasKey("topLeftRadius"))
                leftTopRadius = CommonUtils.dpToPx(prop.getInt("topLeftRadius"));
            if(prop.hasKey("topRightRadius"))
                rightTopRadius = CommonUtils.dpToPx(prop.getInt("topRightRadius"));
            if(prop.hasKey("bottomLeftRadius"))
                leftBottomRadius = CommonUtils.dpToPx(prop.getInt("bottomLeftRadius"));
            if(prop.hasKey("bottomRightRadius"))
                rightBottomRadius = CommonUtils.dpToPx(prop.getInt("bottomRightRadius"));

            // drawable and blur are assigned more than once, so the anonymous listener below can
            // only capture these effectively final copies.
            Drawable finalDrawable = drawable;

            int blur_raidus = blur;

            int topLeftRadius = leftTopRadius;
            int topRightRadius = rightTopRadius;
            int bottomLeftRadius = leftBottomRadius;
            int bottomRightRadius = rightBottomRadius;

            if(prop.hasKey("resizeMode")) {
                String resizeMode = prop.getString("resizeMode");
                if ("stretch".equals(resizeMode)) {
                    view.setScaleType(ImageView.ScaleType.FIT_XY);
                }
            }

            // Progress drawing is set before any load starts.
            view.setNeedDrawProgress(needProgressAnim);

            // The uri wins; with a blank uri the placeholder name becomes the source, and with
            // neither the method returns before any loader runs. For example, uri "" with
            // placeholder "bg" ends in the resource branch, because an empty uri neither starts
            // with '{' nor contains http.
            if(!StringUtils.isBlank(uri)){
                url = uri;
            }
            else if(StringUtils.isBlank(image_place_holder)){
                return;
            }
            else{
                url = image_place_holder;
            }
            // A JSON uri containing url describes a crop: ImageUrls.cropUrl applies the x, y, w
            // and h from ImageAttach before the image is loaded.
            if (uri.trim().startsWith("{") && uri.contains("url")) {
                ImageAttach imageAttach = new ImageAttach(JSON.parseObject(url));
                String croppedUrl = ImageUrls.cropUrl(imageAttach.getUrl(), imageAttach.getX(), imageAttach.getY(), imageAttach.getW(), imageAttach.getH());

                // Glide.with on the top activity ties the request to that activity's lifecycle.
                // With no placeholder name, both placeholder and error are null.
                com.bumptech.glide.Glide.with(ActivityStack.getTopActivity())
                        .load(croppedUrl)
                        .placeholder(StringUtils.isBlank(image_place_holder) ? null : drawable)
                        .error(StringUtils.isBlank(image_place_holder) ? null : drawable)
                        .transform(new RoundedCornerTransform(ActivityStack.getTopActivity(), new CornerRadii(leftTopRadius,
                                rightTopRadius, leftBottomRadius, rightBottomRadius)))
                        .into(view);
            } else if (uri.contains("http")) {
                // Loaded as a Bitmap so the listener receives a bitmap that FastBlur can process.
                com.bumptech.glide.Glide.with(ActivityStack.getTopActivity())
                        .asBitmap()
                        .load(uri)
                        .placeholder(StringUtils.isBlank(image_place_holder) ? null : finalDrawable)
                        .error(StringUtils.isBlank(image_place_holder) ? null : finalDrawable)
                        .transform(new RoundedCornerTransform(ActivityStack.getTopActivity(), new CornerRadii(topLeftRadius,
                                topRightRadius, bottomLeftRadius, bottomRightRadius)))
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @NonNull Target<Bitmap> target, boolean isFirstResource) {
                                // On failure the placeholder drawable, which may be null, is set
                                // directly.
                                view.setImageDrawable(finalDrawable);
                                // Returning false lets Glide continue its normal failure handling
                                // on the target.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(@NonNull Bitmap resource, @NonNull Object model, Target<Bitmap> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                                // The unblurred bitmap is shown at once; the blurred one replaces
                                // it when ready.
                                view.setImageBitmap(resource);

                                if(blur_raidus > 0) {

                                    // Blurring runs on its own thread, which keeps that work off
                                    // the callback thread.
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {

                                                final Bitmap temp = FastBlur.blur(resource, blur_raidus, true, true);

                                                // views may only be touched on the UI thread
                                                view.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        view.setImageBitmap(temp);
                                                    }
                                                });

                                            }
                                            catch (Exception ex) {
                                                ex.printStackTrace();
                                            } catch (OutOfMemoryError outOfMemoryError) {
                                                // OutOfMemoryError is an Error, not an Exception, so
                                                // it needs its own catch; in either case the
                                                // unblurred image stays.
                                                outOfMemoryError.printStackTrace();
                                            }
                                        }
                                    }).start();
                                }
                                // Returning false lets Glide also deliver the resource to the view
                                // target.
                                return false;
                            }
                        })
                        .into(view);
            }
            else{

                // An earlier web request for this view must not land over the new source.
                com.bumptech.glide.Glide.with(ActivityStack.getTopActivity()).clear(view);

                // Looks up url as a drawable name; 0 means there is no such resource.
                int id = TankeApplication.getInstance().getResources().getIdentifier(url, "drawable",
                        TankeApplication.getInstance().getPackageName());

                if(id==0){



                    // A uri containing .gif is handed to Glide, which loads the path and plays
                    // GIFs.
                    if(uri.contains(".gif")){
                        com.bumptech.glide.Glide.with(ActivityStack.getTopActivity())
                                .load(uri)
                                .placeholder(StringUtils.isBlank(image_place_holder) ? null : drawable)
                                .error(StringUtils.isBlank(image_place_holder) ? null : drawable)
                                .transform(new RoundedCornerTransform(ActivityStack.getTopActivity(), new CornerRadii(topLeftRadius,
                                        topRightRadius, bottomLeftRadius, bottomRightRadius)))
                                .into(view);
                    }else {


                        // Otherwise the uri is decoded as a local file path. decodeFile returns
                        // null when it cannot decode the file, and then the last downloaded image
                        // file is used instead.
                        final Bitmap bitmap = BitmapFactory.decodeFile(uri);

                        final Bitmap shownBitmap = bitmap == null
                                ? BitmapFactory.decodeFile(RNBridgeImageUtil.getLastDownLoadImageUrl()) : bitmap;


                        ActivityStack.getTopActivity().runOnUiThread(new Runnable() {

                            @Override

                            public void run() {

                                view.setImageDrawable(new BitmapDrawable(shownBitmap));

                            }

                        });


                    }
                }
                else {

                    // A named drawable resource is always stretched to fill the view.
                    view.setScaleType(ImageView.ScaleType.FIT_XY);

                    view.setImageResource(id);
                }

            }

        } catch (Exception e) {

            // Any exception while configuring falls back to decoding the last downloaded image
            // file; a failure there is only printed.
            e.printStackTrace();

            try {

                final Bitmap bitmap = BitmapFactory.decodeFile(RNBridgeImageUtil.getLastDownLoadImageUrl());
                ActivityStack.getTopActivity().runOnUiThread(new Runnable() {

                    @Override

                    public void run() {


                        view.setImageDrawable(new BitmapDrawable(bitmap));


                    }

                });

            } catch (Exception e1) {

                e1.printStackTrace();

            }

        }

    }

}
