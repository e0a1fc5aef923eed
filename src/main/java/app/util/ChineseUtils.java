/*
 * Converts a string with the converter from ZHConverter.getInstance(0), and returns an empty
 * string when the input, the converter or its result is null.
 */
package app.util;

import com.spreada.utils.chinese.ZHConverter;

/**
 * 繁体字转换
 */
public class ChineseUtils {

    public static String toTraditional(String str) {
        if (str == null) {
            return "";
        }
        ZHConverter converter = ZHConverter.getInstance(0);
        String traditional = "";
        if (converter != null) {
            traditional = converter.convert(str);
        }
        if (traditional == null) {
            return "";
        }
        return traditional;
    }
}
