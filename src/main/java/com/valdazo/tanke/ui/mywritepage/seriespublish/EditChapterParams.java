/*
 * Event parameters map with one fixed FunctionName entry, used when logging the chapter-edit
 * event.
 */
package com.valdazo.tanke.ui.mywritepage.seriespublish;

import java.util.HashMap;

public class EditChapterParams extends HashMap<String, String> {

    public EditChapterParams() {
        put("FunctionName", "章节列表的修改按钮");
    }
}
