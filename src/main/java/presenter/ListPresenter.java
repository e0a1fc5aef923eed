package presenter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Makes the round placeholder drawables of the round image views, sized to the view's width:
 * grey by default, or in a given colour.
 */
public class ListPresenter {

    private static final int DEFAULT_COLOR = Color.parseColor("#FFEEEEEE");
    private static ListPresenter instance;

    public static synchronized ListPresenter getInstance() {
        if (instance == null) {
            instance = new ListPresenter();
        }
        return instance;
    }

    public Drawable createDrawable(int width) {
        return createShapeDrawable(width, DEFAULT_COLOR);
    }

    public Drawable createShapeDrawable(int width, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        drawable.setSize(width, width);
        return drawable;
    }
}
