/*
 * ImageView set on an oval ShapeDrawable filled with the given colour and raised by a 4 dp
 * elevation. The constructor converts the 3.5 dp shadow radius to pixels, and setBackgroundColor
 * recolours the oval's paint instead of replacing the background. The inner ShadowOvalShape draws
 * a radial shadow ring around a smaller filled circle and rebuilds its gradient on each resize,
 * while the constructor sets a plain OvalShape.
 */
package app.shadow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.widget.ImageView;

import androidx.annotation.ColorInt;

@SuppressLint({"ViewConstructor", "AppCompatCustomView"})
public class ShadowImageView extends ImageView {

    public static final int SHADOW_COLOR_START = 0x1E000000;
    public static final int SHADOW_COLOR_END = 0x3D000000;
    public static final float SHADOW_DX = 0f;
    public static final float SHADOW_DY = 1.75f;
    public static final float SHADOW_RADIUS_DP = 3.5f;
    public static final int ELEVATION_DP = 4;

    public int shadowRadiusPx;

    public ShadowImageView(Context context, int color) {
        super(context);

        final float density = getResources().getDisplayMetrics().density;
        // The cast truncates: at density 2 this is 7 px, and at density 3 it is 10.5, giving 10.
        shadowRadiusPx = (int) (SHADOW_RADIUS_DP * density);

        ShapeDrawable shapeDrawable = new ShapeDrawable(new OvalShape());
        // Elevation takes pixels, so 4 dp becomes 8 px at density 2.
        setElevation(ELEVATION_DP * density);

        Paint paint = shapeDrawable.getPaint();
        paint.setColor(color);
        setBackground(shapeDrawable);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setBackgroundColor(@ColorInt int color) {
        // Any other background leaves this call with no effect, as the base method is not called.
        if (getBackground() instanceof ShapeDrawable) {
            final Paint paint = ((ShapeDrawable) getBackground()).getPaint();
            paint.setColor(color);
        }
    }

    public class ShadowOvalShape extends OvalShape {
        public RadialGradient gradient;
        public Paint shadowPaint = new Paint();

        public ShadowOvalShape(int shadowRadius) {
            // This writes the outer view's field, so the new radius applies to the whole view, not
            // only to this shape.
            ShadowImageView.this.shadowRadiusPx = shadowRadius;
            // The shape's rect is empty until onResize runs, so the first gradient is built with
            // width 0 and a radius equal to the shadow radius.
            int width = (int) rect().width();
            updateGradient(width);
        }

        public final void updateGradient(int width) {
            float mid = width / 2f;
            // The centre is width/2 on both axes, which assumes a square. The gradient fades from
            // SHADOW_COLOR_END to clear across the outer shadowRadiusPx, and that radius must be above 0.
            float radius = Math.max(mid, ShadowImageView.this.shadowRadiusPx);
            // For example, width 100 and shadow 7 give mid 50, radius 50 and start 0.86, so the
            // colour fades across the outer 14% of the radius. Width 10 gives radius 7 and start
            // 0.
            float start = (radius - ShadowImageView.this.shadowRadiusPx) / radius;
            gradient = new RadialGradient(mid, mid, radius, new int[]{SHADOW_COLOR_END, 0x0}, new float[]{start, 1f}, Shader.TileMode.CLAMP);
            shadowPaint.setShader(gradient);
        }


        @Override
        public void draw(Canvas canvas, Paint paint) {
            int viewWidth = ShadowImageView.this.getWidth();
            int viewHeight = ShadowImageView.this.getHeight();
            float cenX = viewWidth / 2f;
            float cenY = viewHeight / 2f;
            // Both circles use the view's width and height, not the shape bounds: the shadow fills
            // the full half-width circle, and the colour circle is inset by shadowRadiusPx.
            canvas.drawCircle(cenX, cenY, cenX, shadowPaint);
            canvas.drawCircle(cenX, cenY, cenX - shadowRadiusPx, paint);
        }

        @Override
        public void onResize(float width, float height) {
            super.onResize(width, height);
            // Rebuilding here keeps the gradient centre and radius in step with the new bounds.
            updateGradient((int) width);
        }
    }


}
