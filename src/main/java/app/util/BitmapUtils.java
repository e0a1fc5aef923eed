/*
 * Static helpers for preparing photos: a decode sample size from requested bounds, JPEG
 * compression that lowers quality until the data fits a byte limit, and EXIF-based rotation.
 * getExifRotation gives the angle that rotateBitmap applies, and compressToJpegStream consumes and
 * recycles the bitmap it is handed.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 图片操作工具类
 */
public class BitmapUtils {

    public static final int MAX_SIZE_BYTES = 80 * 1024;

    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;

        // Picks the smaller of the two rounded ratios, so the image shrinks only as far as its
        // less-reduced side allows. For example, 4000x3000 against 1000x1000 gives widthRatio 4
        // and heightRatio 3, so the result is 3. Images already within bounds keep 1.
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    /**
     * 压缩为JPEG，并回收原图
     *
     * @param bitmap 待压缩的图片对象
     * @return 压缩后的输出流，图片为空时返回 null
     */
    public static ByteArrayOutputStream compressToJpegStream(Bitmap bitmap, String filePath, boolean isCoverImage) {
        ByteArrayOutputStream baos = null;
        if (bitmap != null) {
            baos = new ByteArrayOutputStream();
            int quality = 100;
            // 调整图片质量，直到符合大小
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            // The qualities tried are 100, 100, 50, 25, 12, 6, 3 and 1. The loop stops once
            // quality reaches 0, so the returned stream can still exceed MAX_SIZE_BYTES.
            while (baos.toByteArray().length > MAX_SIZE_BYTES && quality > 0) {
                baos.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                quality /= 2;
            }
            // The bitmap is unusable after this call, so callers must not draw or reuse it.
            bitmap.recycle();
        }
        return baos;
    }

    public static int getExifRotation(String filePath) {
        int degree = 0;
        try {
            ExifInterface exif = new ExifInterface(filePath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            // Only the three pure rotations map to an angle. Flips, transposes, unknown values and
            // a failed read all give 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    public static Bitmap rotateBitmap(int degree, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // The filtered copy is returned. The source bitmap is not recycled here and stays the
        // caller's to release.
        Bitmap rotateBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return rotateBitmap;
    }
}
