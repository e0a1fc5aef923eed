package ui.picker;

/**
 * @description Numeric Wheel adapter.
 */
public class NumericWheelAdapter implements WheelAdapter {

    /** The default min value */
    public static final int DEFAULT_START = 0;
    /** The default max value */
    public static final int DEFAULT_END = 9;

    //初始值
    public int minValue;

    //结束时的值
    public int maxValue;

    //格式化
    public String format;

    /**
     * 构造器
     */
    public NumericWheelAdapter() {
        this(DEFAULT_START, DEFAULT_END);
    }

    /**
     * 构造器
     * @param minValue minValue 初始值
     * @param maxValue maxValue 结束时的值
     */
    public NumericWheelAdapter(int minValue, int maxValue) {
        this(minValue, maxValue, null);
    }

    /**
     * 构造器
     *@param minValue 初始值
     * @param maxValue 结束时的值
     * @param format 格式化字符串，为null时直接输出数字
     */
    public NumericWheelAdapter(int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    @Override
    public int getItemsCount() {
        // Both ends count: 1..12 gives 12 items. If maxValue is below minValue the count is zero
        // or negative.
        return maxValue - minValue + 1;
    }

    @Override
    public String getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            int value = minValue + index;
            // With a format such as "%02d", value 5 is shown as "05".
            return format != null ? String.format(format, value) : Integer.toString(value);
        }
        return null;
    }

    @Override
    public int getMaxLength() {
        // Counts the digits of the larger magnitude plus one for a minus sign: -5..12 gives 2 + 1
        // = 3. The format string is not taken into account.
        int max = Math.max(Math.abs(maxValue), Math.abs(minValue));
        int maxLen = Integer.toString(max).length();
        if (minValue < 0) {
            maxLen++;
        }
        return maxLen;
    }
}
