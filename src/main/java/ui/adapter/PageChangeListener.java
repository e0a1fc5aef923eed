package ui.adapter;

import java.util.List;

import ui.geometry.LayoutBounds;

/**
 * @description 视图动画附加接口
 */

public interface PageChangeListener {


    /**
     * 滚动状态改变时
     * @param state 画面滚动状态
     */
    void onPageScrollStateChanged(int state);

    /**
     * 画面滚动时
     * @param position 画面位置
     * @param positionOffset 画面偏移量
     * @param positionOffsetPixels 画面偏移量像素
     */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    /**
     * 新画面被选择的时候
     * @param position 选择画面的位置
     */
    void onPageSelected(int position);

    /**
     * 画面位置数据改变的时候
     * @param pageLayouts 画面当前的位置
     */
    void onPagesChanged(List<LayoutBounds> pageLayouts);
}
