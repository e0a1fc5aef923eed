/*
 * Holds the discovery screen's state, which is filled from server JSON by separate parse methods
 * for the home sections, the lists, the floors and the rankings. Each list section is replaced by
 * a fresh list only when its key is present with a non-empty array, so missing or empty sections
 * keep what an earlier parse stored. Ranking lists and their loaded flags live in two maps keyed
 * by rankKey(), which is built from the current rankType and rankScope. Those two fields must
 * therefore be set before parseRanks, getRankList, isRankLoaded or markRankLoaded are called.
 * reset clears the flags and the three status booleans but keeps every parsed list.
 */
package app.model;

import com.talbezo.tanke.bean.ImageAttach;
import com.talbezo.tanke.bean.HotSeries;
import com.talbezo.tanke.bean.HotTag;
import com.talbezo.tanke.bean.RecommendArticle;
import com.valdazo.tanke.ui.attention.subject.SubjectModel;

import app.article.ArticleSummary;
import app.book2.BookItem;
import app.floor.Floor;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import app.model2.ActivityCard;
import app.model2.HotAuthor;
import app.model2.ItemCache;
import app.util.AppLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发现
 */

public class DiscoveryData {
    public JSONArray getCarousels() {
        return carousels;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public List<RecommendArticle> getDailyArticles() {
        return dailyArticles;
    }

    public List<ArticleSummary> getDialogs() {
        return dialogs;
    }

    public List<HotSeries> getFinishedBooks() {
        return finishedBooks;
    }

    public List<SubjectModel> getFinishedSubjects() {
        return finishedSubjects;
    }

    /**
     * Positions at or past the end of floors give null rather than an exception. floors stays null
     * until parseFloors has seen a non-empty discoveryFloors array, so that must run first.
     */
    public Floor getFloor(int position) {
        if (position < floors.size()) {
            return floors.get(position);
        } else {
            return null;
        }
    }

    public List<Floor> getFloors() {
        return floors;
    }

    public List<ActivityCard> getActivities() {
        return hotActivities;
    }

    public List<HotAuthor> getHotActors() {
        return hotActors;
    }

    public List<HotAuthor> getHotAuthors() {
        return hotAuthors;
    }

    /**
     * Looks up the list stored under the key for the current rankType and rankScope. It returns
     * null when parseRanks has not yet run for that pair; for example, after rankScope changes
     * from 0 to 1, the key becomes discoveryRanks_3_1 and has no entry yet.
     */
    public List<BookItem> getRankList() {
        List<BookItem> result = null;
        String key = rankKey();
        if (rankLists != null && rankLists.containsKey(key)) {
            result = rankLists.get(key);
        }
        return result;
    }

    public List<HotTag> getHotTags() {
        return hotTags;
    }

    /**
     * Reports the flag set by markRankLoaded for the current key. An absent or null entry counts
     * as false, and the null check keeps a null Boolean from being unboxed.
     */
    public boolean isRankLoaded() {
        boolean result = false;
        String key = rankKey();
        if (rankFlags != null && rankFlags.containsKey(key) && rankFlags.get(key) != null) {
            result = rankFlags.get(key);
        }
        return result;
    }

    public List<HotSeries> getNewBooks() {
        return newBooks;
    }

    public List<HotSeries> getNewManualBooks() {
        return newManualBooks;
    }

    public List<HotSeries> getRecommendBooks() {
        return recommendBooks;
    }

    public List<SubjectModel> getRecommendSubjects() {
        return recommendSubjects;
    }

    public List<HotSeries> getUpdateBooks() {
        return updateBooks;
    }

    public List<SubjectModel> getUpdateSubjects() {
        return updateSubjects;
    }

    /**
     * Builds the map key shared by rankLists and rankFlags; with the defaults rankType 3 and
     * rankScope 0 it gives discoveryRanks_3_0. Changing either field moves every rank lookup to
     * another entry.
     */
    public String rankKey() {
        return "discoveryRanks_" + rankType + "_" + rankScope;
    }

    /**
     * Replaces floors with one Floor per element only when discoveryFloors holds a non-empty
     * array. When the key is missing or the array is empty, the earlier floors list stays.
     */
    public void parseFloors(JSONObject json) {
        JSONArray array;
        if (json.containsKey("discoveryFloors")) {
            array = json.getJSONArray("discoveryFloors");
            if (array != null && array.size() > 0) {
                floors = new ArrayList<Floor>();
                for (int i = 0; i < array.size(); i++) {
                    Floor floor = new Floor(array.getJSONObject(i));
                    floors.add(floor);
                }
            }
        }
    }

    /**
     * Each section below follows the same rule: a present, non-empty array yields a brand-new list
     * that replaces the field, while a missing key or an empty array leaves the previous list in
     * place. The sections are independent, so one response can refresh some lists and keep others.
     */
    public void parseLists(JSONObject json) {
        JSONArray array;
        JSONObject item;
        if (json.containsKey("fineFinishedSubjects")) {
            array = json.getJSONArray("fineFinishedSubjects");
            if (array != null && array.size() > 0) {
                finishedSubjects = new ArrayList<SubjectModel>();
                for (int i = 0; i < array.size(); i++) {
                    SubjectModel subject = new SubjectModel(array.getJSONObject(i));
                    finishedSubjects.add(subject);
                }
            }
        }

        if (json.containsKey("fineFinishedBooks")) {
            array = json.getJSONArray("fineFinishedBooks");
            if (array != null && array.size() > 0) {
                finishedBooks = new ArrayList<HotSeries>();
                for (int i = 0; i < array.size(); i++) {
                    HotSeries book = new HotSeries(array.getJSONObject(i));
                    finishedBooks.add(book);
                }
            }
        }

        if (json.containsKey("newManualBooks")) {
            array = json.getJSONArray("newManualBooks");
            if (array != null && array.size() > 0) {
                newManualBooks = new ArrayList<HotSeries>();
                for (int i = 0; i < array.size(); i++) {
                    HotSeries book = new HotSeries(array.getJSONObject(i));
                    newManualBooks.add(book);
                }
            }
        }

        if (json.containsKey("newBooks")) {
            array = json.getJSONArray("newBooks");
            if (array != null && array.size() > 0) {
                newBooks = new ArrayList<HotSeries>();
                for (int i = 0; i < array.size(); i++) {
                    HotSeries book = new HotSeries(array.getJSONObject(i));
                    newBooks.add(book);
                }
            }
        }

        if (json.containsKey("fineDialogs")) {
            array = json.getJSONArray("fineDialogs");
            if (array != null && array.size() > 0) {
                dialogs = new ArrayList<ArticleSummary>();
                for (int i = 0; i < array.size(); i++) {
                    ArticleSummary dialog = new ArticleSummary(array.getJSONObject(i), true);
                    dialogs.add(dialog);
                }
            }
        }

        // Authors are built field by field rather than through a JSON constructor, and null
        // elements are skipped.
        if (json.containsKey("hotAuthors")) {
            array = json.getJSONArray("hotAuthors");
            if (array != null && array.size() > 0) {
                hotAuthors = new ArrayList<HotAuthor>();
                for (int i = 0; i < array.size(); i++) {
                    item = array.getJSONObject(i);
                    if (item != null) {
                        HotAuthor author = new HotAuthor();
                        author.setAuthorType(item.getIntValue("authorType"));
                        author.setFansCount(item.getIntValue("fansCount"));
                        author.setHead(item.getString("head"));
                        author.setLikeCount(item.getIntValue("likeCount"));
                        author.setMemo(item.getString("memo"));
                        author.setNickName(item.getString("nickName"));
                        author.setUserId(item.getIntValue("userId"));
                        // The JSON field aid is stored as the rank, and followStatus is stored as
                        // the tier.
                        author.setRank(item.getIntValue("aid"));
                        author.setTier(item.getIntValue("followStatus"));
                        // Records each author's tier in the ItemCache singleton keyed by user id,
                        // so parsing this list also updates that shared cache besides filling
                        // hotAuthors.
                        ItemCache.getInstance().putItem(author.getUserId(), author.getTier());
                        hotAuthors.add(author);
                    }
                }
            }
        }

        // Parsed the same way as hotAuthors, including one ItemCache entry per actor, but into its
        // own list.
        if (json.containsKey("hotActors")) {
            array = json.getJSONArray("hotActors");
            if (array != null && array.size() > 0) {
                hotActors = new ArrayList<HotAuthor>();
                for (int i = 0; i < array.size(); i++) {
                    item = array.getJSONObject(i);
                    if (item != null) {
                        HotAuthor author = new HotAuthor();
                        author.setAuthorType(item.getIntValue("authorType"));
                        author.setFansCount(item.getIntValue("fansCount"));
                        author.setHead(item.getString("head"));
                        author.setLikeCount(item.getIntValue("likeCount"));
                        author.setMemo(item.getString("memo"));
                        author.setNickName(item.getString("nickName"));
                        author.setUserId(item.getIntValue("userId"));
                        author.setRank(item.getIntValue("aid"));
                        author.setTier(item.getIntValue("followStatus"));
                        ItemCache.getInstance().putItem(author.getUserId(), author.getTier());
                        hotActors.add(author);
                    }
                }
            }
        }

        if (json.containsKey("hotActivities")) {
            array = json.getJSONArray("hotActivities");
            if (array != null && array.size() > 0) {
                hotActivities = new ArrayList<ActivityCard>();
                for (int i = 0; i < array.size(); i++) {
                    ActivityCard card = new ActivityCard(array.getJSONObject(i));
                    hotActivities.add(card);
                }
            }
        }
        // Tags also skip null elements, and aid is copied into each tag unchanged.
        if (json.containsKey("hotTags")) {
            array = json.getJSONArray("hotTags");
            if (array != null && array.size() > 0) {
                hotTags = new ArrayList<HotTag>();
                for (int i = 0; i < array.size(); i++) {
                    item = array.getJSONObject(i);
                    if (item != null) {
                        HotTag tag = new HotTag();
                        tag.setTagId(item.getIntValue("tagId"));
                        tag.setTagName(item.getString("tagName"));
                        tag.setType(item.getIntValue("type"));
                        tag.setAid(item.getIntValue("aid"));
                        hotTags.add(tag);
                    }
                }
            }
        }
    }

    /**
     * Fills the list for the current rankKey() in place. A non-empty existing list is cleared and
     * refilled, so a caller already holding it from getRankList sees the new rows. A missing or
     * empty entry is replaced by a new list put into the map. If ranksDetail is present but empty,
     * the list ends up empty. Nothing happens when the key is absent, and setting the loaded flag
     * is left to markRankLoaded.
     */
    public void parseRanks(JSONObject json) {
        if (json.containsKey("ranksDetail")) {
            String key = rankKey();
            List<BookItem> rankList;
            if (rankLists.get(key) != null && rankLists.get(key).size() > 0) {
                rankList = rankLists.get(key);
                rankList.clear();
            } else {
                rankList = new ArrayList<BookItem>();
                rankLists.put(key, rankList);
            }
            final JSONArray array = json.getJSONArray("ranksDetail");
            if (array != null && array.size() > 0) {
                for (int i = 0; i < array.size(); i++) {
                    final JSONObject item = array.getJSONObject(i);
                    final BookItem book = new BookItem(item);
                    rankList.add(book);
                }
            }
        }
    }

    /**
     * Updates the home sections with the same present-and-non-empty rule as parseLists, except for
     * carousels.
     */
    public void parseHome(JSONObject json) {
        AppLog.error("devuser", "----------解析发布数据-----------");
        if (json.containsKey("carousels")) {
            // Kept as the JSONArray itself rather than converted into objects; a key mapped to
            // null sets carousels to null.
            carousels = json.getJSONArray("carousels");
        }
        if (json.containsKey("rcmdSubjects")) {
            final JSONArray array = json.getJSONArray("rcmdSubjects");
            if (array != null && array.size() > 0) {
                recommendSubjects = new ArrayList<SubjectModel>();
                for (int i = 0; i < array.size(); i++) {
                    final JSONObject item = array.getJSONObject(i);
                    final SubjectModel recommendSubject = new SubjectModel(item);
                    recommendSubjects.add(recommendSubject);
                }
            }
        }
        if (json.containsKey("updateSubjects")) {
            final JSONArray array = json.getJSONArray("updateSubjects");
            if (array != null && array.size() > 0) {
                updateSubjects = new ArrayList<SubjectModel>();
                for (int i = 0; i < array.size(); i++) {
                    final JSONObject item = array.getJSONObject(i);
                    final SubjectModel updateSubject = new SubjectModel(item);
                    updateSubjects.add(updateSubject);
                }
            }
        }
        if (json.containsKey("rcmdBooks")) {
            final JSONArray array = json.getJSONArray("rcmdBooks");
            if (array != null && array.size() > 0) {
                recommendBooks = new ArrayList<HotSeries>();
                for (int i = 0; i < array.size(); i++) {
                    final JSONObject item = array.getJSONObject(i);
                    final HotSeries book = new HotSeries(item);
                    recommendBooks.add(book);
                }
            }
        }
        if (json.containsKey("updateBooks")) {
            final JSONArray array = json.getJSONArray("updateBooks");
            if (array != null && array.size() > 0) {
                updateBooks = new ArrayList<HotSeries>();
                for (int i = 0; i < array.size(); i++) {
                    final JSONObject item = array.getJSONObject(i);
                    final HotSeries book = new HotSeries(item);
                    updateBooks.add(book);
                }
            }
        }
        if (json.containsKey("everydayCover")) {
            final JSONArray array = json.getJSONArray("everydayCover");
            if (array != null && array.size() > 0) {
                // Only the first element is used, and it is read as a JSON string and parsed into
                // a ImageAttach. If parsing yields null, the previous coverUrl stays.
                final String s = array.getString(0);
                final ImageAttach bean = JSON.parseObject(s, ImageAttach.class);
                if (bean != null)
                    coverUrl = bean.getUrl();
            }
        }
        if (json.containsKey("everydayList")) {
            final JSONArray array = json.getJSONArray("everydayList");
            if (array != null && array.size() > 0) {
                dailyArticles = new ArrayList<RecommendArticle>();
                for (int i = 0; i < array.size(); i++) {
                    final JSONObject item = array.getJSONObject(i);
                    final RecommendArticle article = new RecommendArticle(item);
                    dailyArticles.add(article);
                }
            }
        }
    }

    /**
     * Sets the flag under the current key, so rankType and rankScope must still hold the values
     * used for parseRanks, or a different pair gets marked.
     */
    public void markRankLoaded() {
        final String key = rankKey();
        rankFlags.put(key, true); // 标记加载完成
    }

    /**
     * Leaves rankLists, the parsed sections, rankType and rankScope as they are. After reset,
     * isRankLoaded returns false even though getRankList may still return cached rows.
     */
    public void reset() {
        loading = false;
        empty = false;
        hasMore = false;
        rankFlags.clear();
    }

    public static final int VIEW_TYPE_HEADER = 0;
    public static final int VIEW_TYPE_ITEM = 1;

    public JSONArray carousels; // 轮播图

    public List<SubjectModel> recommendSubjects; // 讨论题-推荐
    public List<SubjectModel> updateSubjects; // 讨论题-最近更新
    public List<HotSeries> recommendBooks; // 整本书-推荐
    public List<HotSeries> updateBooks; // 整本书-最近更新
    public String coverUrl;
    public List<RecommendArticle> dailyArticles;

    public List<Floor> floors;

    public List<SubjectModel> finishedSubjects; // 完结讨论话题
    public List<HotSeries> finishedBooks; // 完结整本书
    public List<HotSeries> newManualBooks;
    public List<ArticleSummary> dialogs;
    public List<HotAuthor> hotAuthors; // 大作家
    public List<HotAuthor> hotActors;
    public List<ActivityCard> hotActivities; // 精彩活动
    public List<HotTag> hotTags; // 热门标签
    public List<HotSeries> newBooks;

    /**
     * Keyed by rankKey(); an entry with rows is cleared and reused by later parseRanks calls for
     * the same key instead of being replaced.
     */
    public Map<String, List<BookItem>> rankLists = new HashMap<String, List<BookItem>>();// 榜单
    /**
     * Together with rankScope, selects the active ranking entry; see rankKey for the default key
     * these values produce.
     */
    public int rankType = 3;
    public int rankScope = 0;
    /**
     * Values are only ever set to true here. A key reads as not loaded until markRankLoaded, and
     * again after reset.
     */
    public Map<String, Boolean> rankFlags = new HashMap<String, Boolean>();// 该榜单情况下是否加载完成

    /**
     * Nothing in this class sets these three flags except reset, which sets them back to false.
     */
    public boolean loading;
    public boolean empty;
    public boolean hasMore;
}
