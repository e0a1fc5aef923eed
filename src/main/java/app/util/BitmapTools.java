/*
 * Static bitmap helpers that resize, recolor, tile, frame, capture a View (whole or a
 * sub-rectangle), load a file with its EXIF rotation applied, and save a JPEG with optional
 * media-library registration. The methods are independent, except that captureViewPart passes its
 * result through addBorder when a border is requested. Several methods report failure by returning
 * null or the unchanged input instead of throwing.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapTools {

    public static final String TAG = "BitmapTools";

    /**
     * 缩放一张图片
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        if (bitmap == null) {
            return null;
        }
        Bitmap newbmp;
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Each axis gets its own factor, so the aspect ratio is not kept: scaling 200x100 to
            // 100x100 gives scaleWidth 0.5 and scaleHeight 1.0.
            float scaleWidth = ((float) newWidth) / width;
            float scaleHeight = ((float) newHeight) / height;
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);
            newbmp = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        } catch (Exception e) {
            e.printStackTrace();
            // On any exception the caller gets the original bitmap back.
            newbmp = bitmap;
        }
        return newbmp;
    }

    /**
     * 对图片进行着色
     */
    public static final Bitmap tintBitmap(final Bitmap bitmap, final int color) {
        if (bitmap == null) return null;
        // A color of 0 is treated as no tint and yields null rather than the original bitmap.
        if (color == 0) return null;
        int w = bitmap.getWidth(), h = bitmap.getHeight(), i = 0, j;
        // k ints at 4 bytes each, so a 100x100 bitmap needs a 40,000-byte array on top of the
        // output bitmap.
        int k = w * h;
        int[] pixs = new int[k];
        int index = 0;
        int tmp;
        AppLog.info(TAG, "memoryLen:" + k + " color:" + color);
        for (j = 0; j < h; j++) {
            for (i = 0; i < w; i++) {
                // Only a pixel value of exactly 0 (fully transparent black) is kept. Every other
                // pixel, including partly transparent ones, is replaced by color as given, alpha
                // included. Pixels are stored row-major to match createBitmap.
                tmp = bitmap.getPixel(i, j);
                pixs[index++] = tmp == 0 ? tmp : color;
            }
        }
        return Bitmap.createBitmap(pixs, w, h, Bitmap.Config.ARGB_8888);
    }

    /**
     * 将图片生成可循环使用的Drawable
     */
    public static BitmapDrawable toRepeatDrawable(Bitmap pic) {
        BitmapDrawable shadowPic = new BitmapDrawable(CommonUtils.getResources(), pic);
        // REPEAT on both axes tiles the bitmap whenever the drawable's bounds are larger than the
        // bitmap.
        shadowPic.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        shadowPic.setDither(true);
        return shadowPic;
    }

    /**
     * 给图片加描边
     *
     * @param outlineColor 描边颜色
     * @param border       描边宽度
     */
    public static Bitmap addBorder(Bitmap in, int outlineColor, int border) {
        // The output grows by border on each side, so 100x50 with border 4 becomes 108x58. RGB_565
        // has no alpha channel.
        Bitmap out = Bitmap.createBitmap(in.getWidth() + border * 2, in.getHeight() + border * 2, Bitmap.Config.RGB_565);

        // 画矩形边框
        Canvas canvas = new Canvas(out);
        final Rect rect = canvas.getClipBounds();
        final Paint rectPaint = new Paint();
        rectPaint.setColor(outlineColor);
        rectPaint.setStyle(Paint.Style.STROKE);
        // The stroke is centered on the clip rectangle's edge, so a width of 2*border leaves
        // exactly border pixels inside the canvas. Those pixels cover only the margin around the
        // bitmap drawn at (border, border).
        rectPaint.setStrokeWidth(2 * border);
        canvas.drawBitmap(in, border, border, rectPaint);
        canvas.drawRect(rect, rectPaint);

        return out;
    }

    /**
     * 获得View的截图
     *
     * @param v 要截取的目标view
     * @return 目标View的截图 Bitmap
     */
    public static Bitmap captureView(View v) {
        int w = v.getWidth();
        int h = v.getHeight();
        // radio maps the view width to the screen width. A 540px-wide view on a 1080px screen
        // gives 2.0 and doubles both sides. A zero-width view keeps 1.
        float radio = 1;
        if (w > 0) {
            radio = CommonUtils.getScreenWidth(v.getContext()) / (float) w;
        }

        // The compound assignment truncates the scaled float back to int.
        w *= radio;
        h *= radio;

        Bitmap bmp = null;
        try {
            // If creation throws, a toast is shown and null is returned.
            bmp = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        } catch (Exception e) {
            CommonUtils.showShortToast("运行内存不足，无法生成图片");
        }
        if (bmp != null) {
            Matrix m = new Matrix();
            m.postScale(radio, radio);
            Canvas c = new Canvas(bmp);
            c.concat(m);
            v.draw(c);
        }
        return bmp;
    }

    /**
     * 获得View的截图
     *
     * @param v 要截取的目标view
     * @return 目标View的截图 Bitmap
     */
    public static Bitmap captureViewPart(View v, int x, int y, int w, int h, int border, int borderColor, int tw) {

        int nw = tw;
        // The target width tw fixes the scale and the height follows it. A 200x100 region with tw
        // 400 gives radio 2 and a 400x200 bitmap.
        float radio = nw / (float) w;
        int nh = (int) (h * radio);
        Bitmap bmp = null;
        try {
            bmp = Bitmap.createBitmap(nw, nh, Bitmap.Config.RGB_565);
        } catch (Exception e) {

            CommonUtils.showShortToast("运行内存不足，无法生成图片");
        }
        if (bmp != null) {
            Matrix m = new Matrix();
            // Translating before scaling moves the region's corner (x, y) to the origin and then
            // enlarges. The reverse order would shift by the unscaled x and y after scaling.
            m.postTranslate(-x, -y);
            m.postScale(radio, radio);
            Canvas c = new Canvas(bmp);
            c.concat(m);
            v.draw(c);
            // With a border, the returned bitmap is 2*border wider and taller than tw by nh.
            if (border > 0)
                bmp = addBorder(bmp, borderColor, border);
        }
        return bmp;
    }

    /**
     * Decodes the file at full size, closes the stream, then rotates by the EXIF orientation read
     * from the same path. Returns null if decoding fails, including on OutOfMemoryError.
     */
    public static Bitmap loadBitmapFromPath(String photoPath) {
        Bitmap bitmap = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(photoPath);
            bitmap = BitmapFactory.decodeStream(fis);
        } catch (Exception | OutOfMemoryError e) {

            e.printStackTrace();
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Bitmap newBitMap = null;
        int degree = BitmapUtils.getExifRotation(photoPath);
        if (bitmap != null) {
            AppLog.info("myWrite", "getBitMapFormPath bitmap:" + bitmap.toString());
            newBitMap = BitmapUtils.rotateBitmap(degree, bitmap);
        }
        AppLog.info("myWrite", "getBitMapFormPath newBitMap:" + newBitMap);
        return newBitMap;
    }

    /**
     * Writes bm as a quality-90 JPEG named fileName plus ".jpg" under Path. When back is false, it
     * also inserts the bitmap into MediaStore and broadcasts a scan of the written file. Returns
     * false only for a null bitmap.
     */
    public static boolean saveBitmapToGallery(Context context, Bitmap bm, String Path, String fileName, boolean back) {
        if (bm == null) {
            AppLog.error("Screen", "bitmap is null");
            return false;
        }
        FileOutputStream stream = null;
        File file = null;
        try {
            file = new File(Path, fileName + ".jpg");
            // From here on, fileName holds the full path, which later becomes the title passed to
            // insertImage.
            fileName = file.toString();//图片路径
            stream = new FileOutputStream(fileName);
            bm.compress(Bitmap.CompressFormat.JPEG, 90, stream); //这里全都设置参数jpeg
        } catch (Exception e) {
            e.getStackTrace();
        } finally {
            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (!back) {
            // insertImage stores its own copy through the content resolver. The scan broadcast
            // then indexes the file written above.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), bm, fileName, null);
            //最后通知图库更新
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            context.sendBroadcast(intent);
        }
        return true;
    }

}
