/*
 * Stand-in for shizhefei ViewPagerIndicator (com.shizhefei:ViewPagerIndicator; no Maven registry
 * serves it). A small working replacement: tabs from the adapter, pages as fragments, kept in
 * step.
 */
package com.shizhefei.view.indicator;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

/** Keeps a FixedIndicatorView and a ViewPager in step. */
public class IndicatorViewPager {
    /** Told when the page changes. */
    public interface OnIndicatorPageChangeListener {
        void onIndicatorPageChange(int preItem, int currentItem);
    }

    /** Gives a tab view and a fragment for each page. */
    public abstract static class IndicatorFragmentPagerAdapter {
        private final FragmentPagerAdapter pagerAdapter;

        public IndicatorFragmentPagerAdapter(FragmentManager fragmentManager) {
            pagerAdapter = new FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                @Override
                public Fragment getItem(int position) {
                    return getFragmentForPage(position);
                }

                @Override
                public int getCount() {
                    return IndicatorFragmentPagerAdapter.this.getCount();
                }
            };
        }

        public abstract int getCount();

        public abstract View getViewForTab(int position, View convertView, ViewGroup container);

        public abstract Fragment getFragmentForPage(int position);

        FragmentPagerAdapter getPagerAdapter() {
            return pagerAdapter;
        }
    }

    private final FixedIndicatorView indicatorView;
    private final ViewPager viewPager;
    private OnIndicatorPageChangeListener listener;
    private int current;

    public IndicatorViewPager(FixedIndicatorView indicatorView, ViewPager viewPager) {
        this.indicatorView = indicatorView;
        this.viewPager = viewPager;
        indicatorView.setOnItemSelectListener(new FixedIndicatorView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View selectItemView, int select, int preSelect) {
                IndicatorViewPager.this.viewPager.setCurrentItem(select, false);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                int pre = current;
                current = position;
                IndicatorViewPager.this.indicatorView.setCurrentItem(position);
                if (listener != null) {
                    listener.onIndicatorPageChange(pre, position);
                }
            }
        });
    }

    public void setAdapter(IndicatorFragmentPagerAdapter adapter) {
        View[] tabs = new View[adapter.getCount()];
        for (int i = 0; i < tabs.length; i++) {
            tabs[i] = adapter.getViewForTab(i, null, indicatorView);
        }
        indicatorView.setTabs(tabs);
        viewPager.setAdapter(adapter.getPagerAdapter());
        current = viewPager.getCurrentItem();
        indicatorView.setCurrentItem(current);
    }

    public void setOnIndicatorPageChangeListener(OnIndicatorPageChangeListener listener) {
        this.listener = listener;
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public void setCurrentItem(int item, boolean anim) {
        viewPager.setCurrentItem(item, anim);
    }
}
