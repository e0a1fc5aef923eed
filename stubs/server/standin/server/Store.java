package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The server's state: the data file's top-level object. Arrays are collections of records
 * (users, articles, books, chapters, comments, advertisements, notifications ...); objects are
 * settings (appConfig ...). Handlers read and add records; the server calls them one at a time.
 */
public class Store {

    private final JSONObject data;

    public Store(JSONObject data) {
        this.data = data;
    }

    public static Store load(InputStream in) throws IOException {
        String text = new String(StandInServer.readAll(in), StandardCharsets.UTF_8);
        return new Store(JSON.parseObject(text));
    }

    /** A collection, made empty on first use. */
    public JSONArray list(String name) {
        JSONArray list = data.getJSONArray(name);
        if (list == null) {
            list = new JSONArray();
            data.put(name, list);
        }
        return list;
    }

    /** A settings object, made empty on first use. */
    public JSONObject settings(String name) {
        JSONObject obj = data.getJSONObject(name);
        if (obj == null) {
            obj = new JSONObject(true);
            data.put(name, obj);
        }
        return obj;
    }

    public List<JSONObject> where(String name, String key, Object value) {
        List<JSONObject> out = new ArrayList<>();
        JSONArray list = list(name);
        for (int i = 0; i < list.size(); i++) {
            JSONObject record = list.getJSONObject(i);
            if (sameValue(record.get(key), value)) {
                out.add(record);
            }
        }
        return out;
    }

    public JSONObject first(String name, String key, Object value) {
        List<JSONObject> found = where(name, key, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Adds a record; when it has no value under idKey it gets the next free number. */
    public JSONObject insert(String name, String idKey, JSONObject record) {
        if (idKey != null && !record.containsKey(idKey)) {
            record.put(idKey, nextId(name, idKey));
        }
        list(name).add(record);
        return record;
    }

    public long nextId(String name, String idKey) {
        long max = 0;
        JSONArray list = list(name);
        for (int i = 0; i < list.size(); i++) {
            max = Math.max(max, list.getJSONObject(i).getLongValue(idKey));
        }
        return max + 1;
    }

    /** Numbers and their text compare equal, so "7" finds 7. */
    static boolean sameValue(Object a, Object b) {
        if (a == null || b == null) {
            return a == b;
        }
        return String.valueOf(a).equals(String.valueOf(b));
    }
}
