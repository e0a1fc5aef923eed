/*
 * Holds one timed entry with display data such as name, url, size and a list of tags, and orders
 * entries by their time field. Tags move between the list and JSON array text. parseTags appends
 * elements through getTags, which creates the list on first use. getTagsJson turns a non-empty
 * list back into JSON text.
 */
package app.model2;

import java.util.ArrayList;

import app.util.StringUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

/**
 * Implements the raw Comparable, so compareTo takes an Object and casts it. Comparing with
 * anything but a TimedItem throws ClassCastException.
 */
public class TimedItem implements Comparable {

    /**
     * @display ID
     */
    public int index;

    /**
     * @display 位置
     */
    public int position = -1;

    /**
     * @display 标题
     */
    public String name;

    /**
     * @display 优先级
     */
    public int priority;

    /**
     * @display 名次
     */
    public int rank;

    /**
     * @display 时间
     */
    public long time;

    /**
     * @display 描述
     */
    public String desc;

    /**
     * @display 资源路径
     */
    public String url;

    /**
     * @display 次数
     */
    public int count;

    /**
     * @display 是否启用
     */
    public boolean enabled;

    /**
     * @display 等级
     */
    public int level;

    /**
     * @display 类型
     */
    public int kind;

    /**
     * @display 持续时长
     */
    public long duration;

    /**
     * @display 宽度
     */
    public int width;

    /**
     * @display 高度
     */
    public int height;

    /**
     * @display 关联Tag
     */
    public ArrayList<String> tags;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setTags(ArrayList<String> tags) {
        this.tags = tags;
    }

    /**
     * Blank input is ignored. Each element is cast to String and appended to the existing list, so
     * calling twice with ["a"] leaves ["a","a"]. A parse failure or a non-String element throws
     * inside the try. The trace is printed, and tags added before the failure stay.
     */
    public void parseTags(String tags) {
        if (!StringUtils.isBlank(tags)) {
            try {
                JSONArray jsonArray = JSON.parseArray(tags);
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.size(); i++) {
                        String tag = (String) jsonArray.get(i);
                        getTags().add(tag);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getIndex() {
        return index;
    }

    public int getPosition() {
        return position;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public int compareTo(Object o) {
        // Compares the long times directly rather than subtracting, since a long difference cast
        // to int can overflow. A time of 5 against 9 gives -1, and equal times give 0.
        long otherTime = ((TimedItem) o).getTime();
        if (time < otherTime) {
            return -1;
        } else if (time > otherTime) {
            return 1;
        } else {
            return 0;
        }
    }

    public int getLevel() {
        return level;
    }

    public String getUrl() {
        return url;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Stores the new list in the field, so items added to the returned list persist.
     */
    public ArrayList<String> getTags() {
        if (tags == null) {
            tags = new ArrayList<>();
        }
        return tags;
    }

    /**
     * Returns "" rather than "[]" when the list is null or empty. It also returns "" if
     * serialization throws.
     */
    public String getTagsJson() {
        String result = "";
        if (tags != null && tags.size() > 0) {
            try {
                result = JSON.toJSONString(tags);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public int getCount() {
        return count;
    }

    public int getPriority() {
        return priority;
    }

    public int getRank() {
        return rank;
    }

    public int getWidth() {
        return width;
    }

    public long getTime() {
        return time;
    }

    public String getName() {
        return name;
    }

    public int getKind() {
        return kind;
    }

    public long getDuration() {
        return duration;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
