/*
 * Holds one classification kind parsed from JSON, with its id, name, icon and list of TagModel
 * entries, and returns the simplified or traditional name according to the global
 * TankeApplication.isTraditionalLanguage flag.
 */
package app.search;

import com.talbezo.tanke.app.TankeApplication;

import java.util.ArrayList;
import java.util.List;

import app.util.ChineseUtils;
import app.util.StringUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * A classification kind with its tags. traditionalName is filled by setName while the
 * traditional-language flag is on, else by getName.
 */
public class KindModel {
    public int kindId;
    public String name;
    public String traditionalName;
    public String icon;
    public List<TagModel> tags;

    /**
     * Expects a non-null item; each absent key leaves its field at the default, 0 or null.
     * kindName goes through setName, so the flag's state during construction decides whether
     * traditionalName is filled now.
     */
    public KindModel(JSONObject item) {
        if (item.containsKey("kId")) {
            kindId = item.getIntValue("kId");
        }
        if (item.containsKey("kindName")) {
            setName(StringUtils.getStringOrEmpty(item, "kindName"));
        }
        if (item.containsKey("icon")) {
            icon = StringUtils.getStringOrEmpty(item, "icon");
        }
        if (item.containsKey("tags")) {
            JSONArray array = item.getJSONArray("tags");
            if (array != null) {
                parseTags(array);
            }
        }
    }

    public String getIcon() {
        return icon;
    }

    public int getKindId() {
        return kindId;
    }

    /**
     * Returns traditionalName under the global flag. If the name was set while the flag was off,
     * it is converted here.
     */
    public String getName() {
        if (TankeApplication.isTraditionalLanguage) {
            if (this.traditionalName == null && this.name != null) {
                this.traditionalName = ChineseUtils.toTraditional(this.name);
            }
            return this.traditionalName;
        } else {
            return this.name;
        }
    }

    /**
     * Returns the stored field without converting, unlike getName; with true it gives null until
     * setName has run with the flag on or getName has filled the cached value.
     */
    public String getNameForLanguage(boolean isTraditionalLanguage) {
        if (isTraditionalLanguage) {
            return this.traditionalName;
        } else {
            return this.name;
        }
    }

    /**
     * Creates and keeps an empty list when tags is null, so this never returns null.
     */
    public List<TagModel> getTags() {
        if (tags == null) {
            tags = new ArrayList<>();
        }
        return tags;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * Replaces any existing tag list. Each array entry must be a JSON object; absent keys leave
     * tagId 0 or tagName null, and setTagName fills the traditional name only while the flag is
     * on.
     */
    public final void parseTags(JSONArray array) {
        tags = new ArrayList<>();
        TagModel t;
        for (int i = 0; i < array.size(); i++) {
            t = new TagModel();
            JSONObject type = array.getJSONObject(i);
            if (type.containsKey("tagId")) {
                t.setTagId(type.getIntValue("tagId"));
            }
            if (type.containsKey("tagName")) {
                t.setTagName(StringUtils.getStringOrEmpty(type, "tagName"));
            }
            tags.add(t);
        }
    }

    public void setKindId(int kindId) {
        this.kindId = kindId;
    }

    public void setName(String name) {
        this.name = name;
        if (TankeApplication.isTraditionalLanguage) {
            this.traditionalName = ChineseUtils.toTraditional(name);
        }
    }

    /**
     * A null argument becomes an empty list; otherwise the given list itself is stored.
     */
    public void setTags(ArrayList<TagModel> tags) {
        if (tags != null) {
            this.tags = tags;
        } else {
            this.tags = new ArrayList<>();
        }
    }
}
