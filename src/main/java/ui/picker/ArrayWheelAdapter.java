/*
 * Feeds a list of arbitrary objects to a wheel, showing each one through toString. maxLength is
 * only stored and returned as a width hint, and defaults to 4.
 */
package ui.picker;

import java.util.ArrayList;

/**
 * @description 列表适配器，装载模型
 * @param <T>  模型的参数
 */
public class ArrayWheelAdapter<T> implements WheelAdapter {

    public static final int DEFAULT_MAX_LENGTH = 4;

    /**
     * 模型正文信息
     */
    public ArrayList<T> items;

    /**
     * 最大长度
     */
    public int maxLength;

    /**
     * 构造器
     * @param items 模型对象
     */
    public ArrayWheelAdapter(ArrayList<T> items) {
        this(items, DEFAULT_MAX_LENGTH);
    }

    /**
     * 构造器
     * @param items 模型对象
     * @param maxLength 最大长度
     */
    public ArrayWheelAdapter(ArrayList<T> items, int maxLength) {
        // The list is kept by reference, so later changes to it show through this adapter.
        this.items = items;
        this.maxLength = maxLength;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public String getItem(int index) {
        // Out-of-range indices such as -1 or items.size() yield null instead of throwing.
        if (index >= 0 && index < items.size()) {
            return items.get(index).toString();
        }
        return null;
    }
    @Override
    public int getMaxLength() {
        return maxLength;
    }
}
