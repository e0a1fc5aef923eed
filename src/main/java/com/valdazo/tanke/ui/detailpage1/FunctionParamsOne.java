/*
 * A string map pre-filled with one functionname entry that names the end-of-article input box. The
 * activity is only kept in a field.
 */
package com.valdazo.tanke.ui.detailpage1;

import java.util.HashMap;

public class FunctionParamsOne extends HashMap<String, String> {
    private final DetailActivity detailActivity;

    public FunctionParamsOne(DetailActivity detailActivity) {
        this.detailActivity = detailActivity;
        put("functionname", "文末输入框");
    }
}
