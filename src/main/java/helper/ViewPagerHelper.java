package helper;

import androidx.viewpager.widget.ViewPager;

import com.valdazo.tanke.widget.magicindicator.MagicIndicator;

/**
 * Ties a tab indicator to the pages it names.
 */
public class ViewPagerHelper {

    /**
     * Every scroll, selection and scroll-state change of viewPager is passed on to the
     * indicator, so its tabs follow the pages.
     */
    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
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
}
