package app.bookmark;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import bookmark.OutlineItem;

/**
 * The bookmarks the server holds for one chapter of a book.
 */
public class ChapterBookmarks {

    public int chapterId;
    public String chapterName;
    public List<OutlineItem> bookmarks = new ArrayList<>();

    /**
     * Reads {"chapterId", "chapterName", "bookmarks": [{"id", "key", "excerpt", "createTime"}]}.
     * Each bookmark keeps its id as group id, the chapter as volume id, the page key as page
     * count and the excerpt as message.
     */
    public ChapterBookmarks(JSONObject json) {
        chapterId = json.getIntValue("chapterId");
        chapterName = json.getString("chapterName");
        JSONArray array = json.getJSONArray("bookmarks");
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                JSONObject mark = array.getJSONObject(i);
                if (mark == null) {
                    continue;
                }
                OutlineItem item = new OutlineItem();
                item.setGroupId(mark.getIntValue("id"));
                item.setVolumeId(chapterId);
                item.setPageCount(mark.getIntValue("key"));
                item.setMessage(mark.getString("excerpt"));
                item.setTime(mark.getLongValue("createTime"));
                item.setChapterName(chapterName);
                bookmarks.add(item);
            }
        }
    }

    public int getChapterId() {
        return chapterId;
    }

    public List<OutlineItem> getBookmarks() {
        return bookmarks;
    }
}
