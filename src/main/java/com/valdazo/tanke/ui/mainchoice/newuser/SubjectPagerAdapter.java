/*
 * Serves prebuilt SubjectItemView instances to a ViewPager, one per position, using each view
 * itself as the page key. The views live in the caller's list and are reused, never recreated
 * here.
 */
package com.valdazo.tanke.ui.mainchoice.newuser;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/** The subject cards of the new-user page's cover-flow pager, one page each. */
public class SubjectPagerAdapter extends PagerAdapter {

    private final List<SubjectItemView> views;

    public SubjectPagerAdapter(Context context, List<SubjectItemView> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = views.get(position);
        // The view may still sit in a container from an earlier instantiate; Android throws when a
        // view that has a parent is added again, so it is detached first.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // This only takes the view out of the pager; it stays in the list for the next
        // instantiateItem.
        container.removeView((View) object);
    }
}
