/*
 * Strips null entries from a fastjson array in place, and copies an integer list without any
 * element equal to a given value.
 */
package app.util;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSON;

public class ListUtils {
    
    public static JSONArray removeNullItems(JSONArray jsonArray) {
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.size(); i++) {
                Object jsonElement = jsonArray.get(i);
                if (jsonElement == null || jsonElement.toString().equals("null")) {
                    jsonArray.remove(i);
                    // Stepping back rechecks the element that shifted into slot i, so adjacent
                    // nulls are all removed.
                    i--;
                }
            }
        }
        return jsonArray;
    }

    public static List<Integer> withoutValue(List<Integer> list, int position) {
        List<Integer> result = new ArrayList<>();
        for (Integer i : list) {
            if (i != position) {
                result.add(i);
            }
        }
        return result;
    }
}
