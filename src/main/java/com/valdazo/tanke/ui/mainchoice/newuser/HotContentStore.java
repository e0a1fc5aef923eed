/*
 * Keeps one JSON array per kind in a private SharedPreferences file, under the key "kind" plus the
 * number. save turns a model into JSON with fastjson, drops older entries with the same id,
 * appends it, trims the oldest and writes the array back with apply. Each getter reads the array
 * and parses every entry into its model class, returning a new list that is empty when nothing was
 * saved.
 */
package com.valdazo.tanke.ui.mainchoice.newuser;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talbezo.tanke.app.TankeApplication;
import com.valdazo.tanke.ui.mainchoice.newuser.bean.HotArticleModel;
import com.valdazo.tanke.ui.mainchoice.newuser.bean.HotBookModel;
import com.valdazo.tanke.ui.mainchoice.newuser.bean.HotDialogModel;
import com.valdazo.tanke.ui.mainchoice.newuser.bean.HotSubjectModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The last hot content the new-user page loaded, kept in the app's preferences so that the page
 * can show it when a later load fails (NewUserFgm.loadCachedData). Kinds: 0 dialogs, 1 subjects,
 * 2 books, 4 articles. A model saved again (same id) replaces its older copy; each kind keeps the
 * MAX_ITEMS latest.
 */
public class HotContentStore {

    private static final String PREFS = "hotContentStore";
    private static final int MAX_ITEMS = 20;
    /**
     * Created lazily on the first getInstance call; the synchronized getter ensures only one
     * instance exists.
     */
    private static HotContentStore instance;

    public static synchronized HotContentStore getInstance() {
        if (instance == null) {
            instance = new HotContentStore();
        }
        return instance;
    }

    public static HotContentStore instance() {
        return getInstance();
    }

    /**
     * Synchronized with load, so one save's read, change and write is not interleaved with another
     * save or a load on this instance.
     */
    public synchronized void save(Object model, int kind) {
        JSONObject json = (JSONObject) JSON.toJSON(model);
        String idKey = idKey(kind);
        JSONArray saved = read(kind);
        // The loop walks backwards so that removals do not shift entries not yet checked. An entry
        // without the id never matches, and neither does a model without one.
        for (int i = saved.size() - 1; i >= 0; i--) {
            Object id = saved.getJSONObject(i).get(idKey);
            if (id != null && id.equals(json.get(idKey))) {
                saved.remove(i);
            }
        }
        saved.add(json);
        // Appended entries are the newest and index 0 the oldest: with 20 saved and a new id the
        // array reaches 21, and the first entry is dropped.
        while (saved.size() > MAX_ITEMS) {
            saved.remove(0);
        }
        prefs().edit().putString("kind" + kind, saved.toJSONString()).apply();
    }

    public List<HotDialogModel> getDialogs() {
        return load(0, HotDialogModel.class);
    }

    public List<HotSubjectModel> getSubjects() {
        return load(1, HotSubjectModel.class);
    }

    public List<HotBookModel> getBooks() {
        return load(2, HotBookModel.class);
    }

    public List<HotArticleModel> getArticles() {
        return load(4, HotArticleModel.class);
    }

    private synchronized <T> List<T> load(int kind, Class<T> type) {
        List<T> out = new ArrayList<>();
        JSONArray saved = read(kind);
        for (int i = 0; i < saved.size(); i++) {
            // parsed from its text: toJavaObject cannot fill the models' List<ImageAttach> covers
            out.add(JSON.parseObject(saved.getString(i), type));
        }
        return out;
    }

    private JSONArray read(int kind) {
        // A missing key, or text that parses to null, gives an empty array rather than null.
        String text = prefs().getString("kind" + kind, null);
        JSONArray saved = text != null ? JSON.parseArray(text) : null;
        return saved != null ? saved : new JSONArray();
    }

    private static String idKey(int kind) {
        switch (kind) {
            case 1:
                return "sId";
            case 2:
                return "bookId";
            // Kinds 0 and 4, and any other number, use articleId.
            default:
                return "articleId";
        }
    }

    private SharedPreferences prefs() {
        return TankeApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
