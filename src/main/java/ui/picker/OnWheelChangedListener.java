package ui.picker;

import com.pickerview.lib.WheelView;

/**
 * @description Wheel changed listener interface.
 */
public interface OnWheelChangedListener {
    /**
     * 滚轮改变回调函数
     *
     * @param wheel    已经改变的滚轮
     * @param oldValue 旧的value值
     * @param newValue 新的值
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
