/*
 * Converts between comma-separated strings and string lists.
 */
package app.util;

import java.util.ArrayList;
import java.util.List;

public class StringListUtils {

	public static boolean isNotEmpty(List list) {
		return list != null && list.size() > 0;
	}

	/**
	 * String.split drops trailing empty pieces but keeps inner ones: "a,,b," gives [a, "", b].
	 * Input that CommonUtils.isEmpty rejects gives an empty list.
	 */
	public static ArrayList<String> splitToList(String split) {
		ArrayList<String> resultList = new ArrayList<>();
		if (!CommonUtils.isEmpty(split)) {
			String[] parents = split.split(",");

			for (int i = 0; i < parents.length; i++) {
				resultList.add(parents[i]);
			}
		}

		return resultList;
	}

	/**
	 * Each element gets a trailing comma, so [a, b] gives "a,b,", which splitToList reads back as
	 * [a, b]. A null list gives an empty string.
	 */
	public static String joinWithComma(ArrayList<String> list) {
		String result = "";

		if (list != null) {
			for (String s : list) {
				result += s + ",";
			}
		}

		return result;
	}

}
