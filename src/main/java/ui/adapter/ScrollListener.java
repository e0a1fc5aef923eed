package ui.adapter;

/**
 * @description 视图滚动接口函数
 */
public interface ScrollListener {


    /**
     * 当item视图大小改变时
     * @param newWidth 新宽度
     * @param newHeight 新高度
     */
    void onItemSizeChanged(int newWidth, int newHeight);


    /**
     * 当item视图滚动时
     * @param scrollOffset 滚动偏移
     * @param scrollLimit 滚动限制
     * @param scrollFactor 滚动因子
     * @param dragging 拖动标志
     */
    void onItemScrolled(int scrollOffset, int scrollLimit,
                        float scrollFactor, boolean dragging);

    /**
     * 当item被选择时
     * @param selectedPosition 被选择的位置
     * @param oldSelectedPosition 上一次选择的位置
     */
    void onItemSelected(int selectedPosition, int oldSelectedPosition);

    /**
     * 当item绘制时
     * @param frameNumber 帧序号
     * @param maximumFrames 最大帧数
     * @param density 密度
     * @param selected 是否已被选择
     */
    void onItemDrawn(int frameNumber, int maximumFrames,
                     float density, boolean selected);

}
