/*
 * Shows a horizontal row of page-indicator dots for a ViewPager, one ImageView per page. The dot
 * for the selected page uses the dark drawable and the rest use the light one, with the night
 * variants chosen from the ThemeManager flag each time a dot is redrawn. initPoints builds the
 * dots and installs a page listener. On each selection that listener lightens the dot at
 * selectedIndex, darkens the dot at the new position, then records that position.
 */
package com.valdazo.tanke.ui.detailpage.sendgifts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.ixberel.ixberel.R;

import java.util.ArrayList;
import java.util.List;

import app.util.ThemeManager;

public class ViewPagerPointView extends LinearLayout {
    /**
     * Dots in page order; index i belongs to page i.
     */
    private List<ImageView> imageViews;
    private Context context;
    /**
     * Page whose dot is currently dark. It is kept even when it exceeds the dot count.
     */
    private int selectedIndex;
    private int pointCount;
    private ViewPager viewPager;

    /**
     * Inflation constructor: it leaves viewPager null and pointCount 0 and builds no dots.
     * initPoints needs a non-null viewPager, which only the other constructor supplies.
     */
    public ViewPagerPointView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ViewPagerPointView(Context context, ViewPager viewPager, int pointCount) {
        super(context);
        this.context = context;
        this.viewPager = viewPager;
        this.pointCount = pointCount;

        // With a null pager the view stays empty.
        if (viewPager != null) {
            initPoints();
        }
    }

    public void initPoints() {

        // Starts at page 0 to match the first dot being drawn dark below.
        selectedIndex = 0;
        imageViews = new ArrayList<ImageView>();

        LayoutParams linearParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Replaces any layout params the parent assigned with wrap-content ones.
        setLayoutParams(linearParams);
        setOrientation(LinearLayout.HORIZONTAL);

        for (int i = 0; i < pointCount; i++) {
            ImageView iv = new ImageView(context);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // The sizes and the 21 right margin are raw pixels, not dp. The margin follows every
            // dot, the last one included.
            params.height = 15;
            params.width = 15;
            params.setMargins(0, 0, 21, 0);
            iv.setLayoutParams(params);

            imageViews.add(iv);

            if (i == 0) {
                if (ThemeManager.isNightTheme) {
                    iv.setImageResource(R.drawable.icon_popup_dark_night);
                } else {
                    iv.setImageResource(R.drawable.icon_popup_dark);
                }
                addView(iv);
            } else {
                if (ThemeManager.isNightTheme) {
                    iv.setImageResource(R.drawable.icon_popup_light_night);
                } else {
                    iv.setImageResource(R.drawable.icon_popup_light);
                }
                addView(iv);
            }
        }

        // setOnPageChangeListener keeps a single listener, replacing one set earlier through the
        // same method.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The bounds checks let pages beyond pointCount pass without a dot. For example,
                // with 3 dots, selecting page 3 darkens nothing, yet selectedIndex becomes 3.
                // Moving back to page 1 then skips the lightening step, since dot 2 was already
                // lightened on the way out.
                if (selectedIndex < imageViews.size()) {
                    ImageView imageView = imageViews.get(selectedIndex);
                    if (imageView != null) {

                        if (ThemeManager.isNightTheme) {
                            imageView.setImageResource(R.drawable.icon_popup_light_night);
                        } else {
                            imageView.setImageResource(R.drawable.icon_popup_light);
                        }
                    }

                }

                if (position < imageViews.size()) {
                    ImageView imageView = imageViews.get(position);
                    if (imageView != null) {

                        if (ThemeManager.isNightTheme) {
                            imageView.setImageResource(R.drawable.icon_popup_dark_night);
                        } else {
                            imageView.setImageResource(R.drawable.icon_popup_dark);
                        }
                    }
                }
                selectedIndex = position;
            }
        });
    }
}
