package ui.picker;

/**
 * @description Wheel adapter interface
 */
public interface WheelAdapter {
    /**
     * 获取item的数量
     *
     * @return the count of wheel items
     */
    int getItemsCount();

    /**
     * 获取item数值
     *
     * @param index 滚轮的下标
     * @return the wheel item text
     */
    String getItem(int index);

    /**
     * 获取最大长度
     *
     * @return 最大长度
     */
    int getMaxLength();
}
