/*
 * Callback contract through which an indicator follows its pager's attachment, selection and
 * scroll progress.
 */
package ui.widget.indicator;

public interface IndicatorPageListener {
    void onAttachIndicator();

    void onDetachIndicator();

    void onPageSelected(int lastIndex);

    void onPageScrollStateChanged(int state);

    void onPageScrolled(int positionOffsetPixels, float positionOffset, int lastIndex);

    void onPageReselected();
}
