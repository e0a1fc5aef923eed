package ui.picker;

import com.pickerview.lib.WheelView;

/**
 * @description Wheel scrolled listener interface.
 */
public interface OnWheelScrollListener {
    /**
     * 滚动将会被改变时回调
     *
     * @param wheel the wheel view
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * 滚动停止改变时回调
     *
     * @param wheel wheel 该滑轮
     */
    void onScrollingFinished(WheelView wheel);
}
