/*
 * A string map pre-filled with one functionname entry for viewing all comments. The activity is
 * only kept in a field.
 */
package com.valdazo.tanke.ui.detailpage1;

import java.util.HashMap;

public class FunctionParamsTwo extends HashMap<String, String> {
    private final DetailActivity detailActivity;
    public FunctionParamsTwo(DetailActivity detailActivity) {
        this.detailActivity = detailActivity;
        put("functionname", "查看全部评论");
    }
}
