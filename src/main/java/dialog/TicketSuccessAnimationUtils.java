/*
 * Renders single frames of a ticket-into-circle animation into one reusable bitmap and puts it on
 * an ImageView. drawAnimationFrame takes a frame index t: the ticket slides diagonally up-right
 * until phaseOneEnd, eases back until phaseTwoEnd, then holds while three white rays grow around a
 * point near it. applyScale recomputes all geometry from the base fields and has to run before the
 * first frame, because bitmaps are created lazily once and then reused.
 */
package dialog;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.ixberel.ixberel.R;

public class TicketSuccessAnimationUtils {
    public int ticketStartX = -171;
    public int ticketStartY = 181;
    public int newTicketX;
    public int newTicketY;

    public int lineCenterX;
    public int lineCenterY;

    public int circleWidth = 230;
    public int ticketWidth = 217;

    /**
     * Frame counts: phase one spans t 0 to 27 and phase two the next 46 frames, so phaseTwoEnd is
     * 73.
     */
    public float phaseOneEnd = 27;
    public float progressRange = 46;

    public float distance1 = 124;
    public float distance2 = 24;
    /**
     * Phase one moves 148/27 ≈ 5.48 px per frame on each axis, overshooting distance1 by
     * distance2; phase two pulls back 24/46 ≈ 0.52 px per frame, for a net travel of distance1.
     */
    public float firstDistanceP = (distance1 + distance2) / phaseOneEnd;
    public float secondDistanceP = distance2 / progressRange;

    public int topToLeftDistance = 137;

    public int lineLength = 12;
    public int lineWidth = 3;


    public float lineLenthBase = phaseOneEnd;
    public float lineLenthP = lineLength / phaseOneEnd;

    /**
     * Total phase-one travel that phase two starts from; it stays 0 until applyScale sets it.
     */
    public int firstDistancePTotal = 0;

    public float phaseTwoEnd = phaseOneEnd + progressRange;

    public Paint bitmapPaint;
    public Paint linePaint;
    public Paint ticketPaint;

    public Bitmap resultBitmap;
    public Bitmap circleCoverBitmap;
    public Bitmap ticketBitmap;

    public Context context;

    public TicketSuccessAnimationUtils(Context context) {
        this.context = context;
    }

    public void drawAnimationFrame(ImageView centerView, int t) {
        Log.i("centerView", "t:"+t+toString());
        centerView.setVisibility(View.VISIBLE);
        if (bitmapPaint == null) {
            bitmapPaint = new Paint();
        }

        if (ticketPaint == null) {
            ticketPaint = new Paint();
            // SRC_ATOP draws the ticket only where the circle cover already has pixels, clipping
            // it to the cover's shape.
            ticketPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        }

        if (circleCoverBitmap == null) {
            circleCoverBitmap = decodeScaledBitmap(context.getResources(), R.drawable.png_circle_cover, circleWidth, circleWidth);
        }

        if (ticketBitmap == null) {
            ticketBitmap = decodeScaledBitmap(context.getResources(), R.drawable.png_ticket, ticketWidth, ticketWidth);
        }

        // Bitmaps are built once with the sizes current at the first frame; later applyScale calls
        // don't resize them.
        if (resultBitmap == null) {
            resultBitmap = Bitmap.createBitmap(circleWidth, circleWidth, Bitmap.Config.ARGB_8888);
        }

        Canvas resultCanvas = new Canvas(resultBitmap);

        // The shared result bitmap is cleared every frame so earlier ticket positions and rays
        // don't linger.
        resultCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        resultCanvas.drawBitmap(circleCoverBitmap, 0, 0, bitmapPaint);

        // At scale 1 with ticketStartX -170, t=10 gives x = -170 + (int) 54.8 = -116 and y = 181 -
        // 54 = 127.
        if (t <= phaseOneEnd) {
            newTicketX = ticketStartX + (int) (firstDistanceP * t);
            newTicketY = ticketStartY - (int) (firstDistanceP * t);

        } else if (t < phaseTwoEnd) {
            // Phase two subtracts a growing inset from the full phase-one travel, moving the
            // ticket back toward its start by up to distance2.
            int secondInsetP = (int) (secondDistanceP * (t - phaseOneEnd));
            newTicketX = ticketStartX + (firstDistancePTotal - secondInsetP);
            newTicketY = ticketStartY - (firstDistancePTotal - secondInsetP);
        } else {
            // From phaseTwoEnd on, the ticket holds its final spot and the ray center is fixed
            // relative to it.
            int secondInsetP = (int) (secondDistanceP * progressRange);
            newTicketX = ticketStartX + (firstDistancePTotal - secondInsetP);
            newTicketY = ticketStartY - (firstDistancePTotal - secondInsetP);
            lineCenterX = newTicketX + topToLeftDistance;
            lineCenterY = newTicketY + 2 * lineLength;

        }
        resultCanvas.drawBitmap(ticketBitmap, newTicketX, newTicketY, ticketPaint);

        if (t > phaseTwoEnd) {
            if (linePaint == null){
                linePaint = new Paint();
                linePaint.setColor(Color.WHITE);
                linePaint.setStrokeWidth(lineWidth);
                linePaint.setStrokeCap(Paint.Cap.ROUND);
                linePaint.setAntiAlias(true);
            }

            // Rays grow with no upper bound as t rises; at scale 1, t=82 gives (int)(9 × 12/27) =
            // 4 px.
            int tempLen = (int) ((t-phaseTwoEnd) * lineLenthP);
            int firstLineLength = tempLen>=0?tempLen:0;

            // the angle argument is in radians
            int cosLineLen = (int) (Math.sin(Math.toRadians(60.0)) * firstLineLength);
            // sin 60° ≈ 0.866 gives each slanted ray's horizontal component and cos 60° = 0.5 its
            // vertical one.
            int sinLineLen = (int) (Math.cos(Math.toRadians(60.0)) * firstLineLength);

            // Rays start 2.5 line lengths from the center, 30 px at scale 1, leaving a gap around
            // it.
            int secondLineLength = (int) (2.5*lineLength);

            int cosSecondLineLen = (int) (Math.sin(Math.toRadians(60.0)) * secondLineLength);
            int sinSecondLineLen = (int) (Math.cos(Math.toRadians(60.0)) * secondLineLength);



            // The three rays point up, down-left and down-right, 120° apart; nothing is drawn
            // while the length is still 0.
            if (firstLineLength > 0){
                resultCanvas.drawLine(lineCenterX, lineCenterY - secondLineLength, lineCenterX, lineCenterY - secondLineLength - firstLineLength, linePaint);
                resultCanvas.drawLine(lineCenterX - cosSecondLineLen, lineCenterY + sinSecondLineLen, lineCenterX - cosSecondLineLen - cosLineLen, lineCenterY + sinSecondLineLen + sinLineLen, linePaint);
                resultCanvas.drawLine(lineCenterX + cosSecondLineLen, lineCenterY + sinSecondLineLen, lineCenterX + cosSecondLineLen + cosLineLen, lineCenterY + sinSecondLineLen + sinLineLen, linePaint);
            }
        }

        centerView.setImageBitmap(resultBitmap);
    }

    /**
     * 把原图转换成目标大小
     */
    public Bitmap decodeScaledBitmap(Resources res, int resId, int width, int height) {
        // When decoding fails, the null is returned as is and no scaling is attempted.
        Bitmap checkBitmap = BitmapFactory.decodeResource(res, resId);
        if (checkBitmap == null) {
            return checkBitmap;
        }
        // 图片原始的宽度和高度
        int realWidth = checkBitmap.getWidth();
        int realHeight = checkBitmap.getHeight();
        // 缩放图片的宽度和高度
        float scaleWidth = (float) width / realWidth;
        float scaleHeight = (float) height / realHeight;
        Matrix matrix = new Matrix();
        // Separate x and y factors stretch the image to exactly width × height, ignoring its
        // aspect ratio; the true flag turns on filtering.
        matrix.postScale(scaleWidth, scaleHeight);
        // 创建缩放后的图片
        return Bitmap.createBitmap(checkBitmap, 0, 0, realWidth, realHeight,
                matrix, true);
    }

    public void applyScale(int scaleNum) {

        // scaleNum is shifted down by one and clamped to 1..3, so 0, 1 and 2 all give scale 1 and
        // 5 gives 3; applyScale(3) doubles circleWidth to 460.
        int scale = scaleNum - 1;

        if (scale < 1) {
            scale = 1;
        } else if (scale > 3) {
            scale = 3;
        }

        ticketStartX = baseTicketStartX * scale;
        ticketStartY = baseTicketStartY * scale;

        circleWidth = baseCircleWidth * scale;

        ticketWidth = baseTicketWidth * scale;

        distance1 = baseDistance1 * scale;
        distance2 = baseDistance2 * scale;
        firstDistanceP = (distance1 + distance2) / phaseOneEnd;
        secondDistanceP = (distance2) / progressRange;

        topToLeftDistance = baseTopToLeftDistance * scale;
        lineLength = baseLineLength * scale;
        lineWidth = baseLineWidth * scale;
        // Rays keep growing by lineLength every phaseOneEnd frames, 24/27 ≈ 0.89 px per frame at
        // scale 2.
        lineLenthP = lineLength / lineLenthBase;
        // Truncated to int; at scale 1 this is about 148, the full phase-one travel.
        firstDistancePTotal = (int) (firstDistanceP * phaseOneEnd);
    }

    public int baseTicketStartX = -170;
    public int baseTicketStartY = 181;

    public int baseCircleWidth = 230;

    public int baseTicketWidth = 217;

    public float baseDistance1 = 124;
    public float baseDistance2 = 24;

    public int baseTopToLeftDistance = 137;

    public int baseLineLength = 12;
    public int baseLineWidth = 3;

    @Override
    public String toString() {
        return "TicketSuccessAnimationUtils{" +
                ", ticketStartX=" + ticketStartX +
                ", ticketStartY=" + ticketStartY +
                ", newTicketX=" + newTicketX +
                ", newTicketY=" + newTicketY +
                ", lineCenterX=" + lineCenterX +
                ", lineCenterY=" + lineCenterY +
                ", circlWidth=" + circleWidth +
                ", ticketWidth=" + ticketWidth +
                ", distance1=" + distance1 +
                ", distance2=" + distance2 +
                ", firstDistanceP=" + firstDistanceP +
                ", secondDistanceP=" + secondDistanceP +
                ", topToLeftDistance=" + topToLeftDistance +
                ", lineLength=" + lineLength +
                ", lineWidth=" + lineWidth +
                ", lineLenthP=" + lineLenthP +
                ", firstDistancePTotal=" + firstDistancePTotal +
                '}';
    }
}
