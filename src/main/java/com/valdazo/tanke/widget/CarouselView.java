/*
 * A ViewPager that shows one image page per item and advances itself on a timer. setCarouselData
 * copies the items, installs a fresh adapter and restarts the timer. The timer is a self-reposting
 * runnable. It is cancelled on every restart and on detach, and it is only scheduled while the
 * view is attached, there is more than one item and the interval is positive. Each page loads its
 * picture with Glide and opens the item's URL through Navigator when tapped.
 */
package com.valdazo.tanke.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.valdazo.tanke.ui.mainchoice.CarouselBean;

import java.util.ArrayList;
import java.util.List;

import app.util.Navigator;

/**
 * Banner of pictures that turns to the next one every interval and round again; tapping a
 * picture opens its link.
 */
public class CarouselView extends ViewPager {

    private final List<CarouselBean> items = new ArrayList<>();
    private long interval;
    /**
     * Reposts itself after each step, so one post keeps the carousel turning until the list drops
     * to one item or fewer.
     */
    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            if (items.size() > 1) {
                // The modulo wraps the last page back to the first: with 3 items, page 2 goes to
                // page 0.
                setCurrentItem((getCurrentItem() + 1) % items.size(), true);
                postDelayed(this, interval);
            }
        }
    };

    public CarouselView(Context context) {
        this(context, null);
    }

    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the items, turning to the next every intervalMs milliseconds. */
    public void setCarouselData(List<CarouselBean> data, long intervalMs) {
        // Copies into the view's own list, so later changes to the caller's list do not reach the
        // adapter. A null list gives an empty carousel.
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        interval = intervalMs;
        // A new adapter makes the pager drop its old pages and rebuild from the new items.
        setAdapter(new CarouselAdapter());
        restart();
    }

    private void restart() {
        // Removing any pending step first keeps only one chain of steps running. Without it, each
        // call would add another chain and speed up the turning.
        removeCallbacks(advance);
        // When not yet attached, nothing is posted here; onAttachedToWindow calls restart again.
        if (interval > 0 && items.size() > 1 && isAttachedToWindow()) {
            postDelayed(advance, interval);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restart();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the chain so it does not run while the view is off the window.
        removeCallbacks(advance);
        super.onDetachedFromWindow();
    }

    private class CarouselAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            final CarouselBean bean = items.get(position);
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(container.getContext()).load(bean.getPic()).into(image);
            // getContext() here is the carousel's own context, because the adapter is an inner
            // class.
            image.setOnClickListener(v -> Navigator.openLink(getContext(), bean.getUrl()));
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
