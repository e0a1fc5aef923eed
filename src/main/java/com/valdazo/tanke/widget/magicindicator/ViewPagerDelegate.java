package com.valdazo.tanke.widget.magicindicator;

import androidx.viewpager.widget.ViewPager;

import ui.widget.indicator.IndicatorNavigatorAdapter;
import ui.widget.indicator.IndicatorPageListener;

/**
 * Binds a MagicIndicator to a ViewPager: the pager's scroll, selection and scroll-state changes
 * are passed on to the indicator's navigator. Set it with MagicIndicator.setDelegate.
 */
public class ViewPagerDelegate extends IndicatorNavigatorAdapter {
    public final ViewPager viewPager;
    /**
     * The indicator this pager already reports to, so a second bind adds no second listener.
     */
    public MagicIndicator boundIndicator;

    public ViewPagerDelegate(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    /**
     * Registers the pager listener once per indicator and keeps the given navigator.
     */
    @Override
    public IndicatorPageListener bindPageListener(final MagicIndicator magicIndicator, IndicatorPageListener originPageListener) {
        if (viewPager != null && magicIndicator != null && boundIndicator != magicIndicator) {
            boundIndicator = magicIndicator;
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    magicIndicator.dispatchPageScrolled(position, positionOffset, positionOffsetPixels);
                }

                @Override
                public void onPageSelected(int position) {
                    magicIndicator.dispatchPageSelected(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    magicIndicator.dispatchPageScrollStateChanged(state);
                }
            });
        }
        return originPageListener;
    }
}
