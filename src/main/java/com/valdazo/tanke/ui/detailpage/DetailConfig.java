/*
 * Holds the article detail page's stored data and its text-size settings. Saving and loading go to
 * AccountManager: single records are stored under the "detail" tag, and lists are stored under the
 * caller's key. For text size, initLayoutMap builds a table of numbers keyed by cell type plus
 * size level 0 to 3. It also opens the preferences and reads the saved level. getLayoutId looks up
 * a number using the current level, and setFontSize writes a new level to the preferences and to
 * ThemeManager. Both methods call initLayoutMap first when the table is still null, because prefs
 * and fontSize are only set there.
 */
package com.valdazo.tanke.ui.detailpage;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.collection.ArrayMap;

import com.talbezo.tanke.app.TankeApplication;

import java.util.ArrayList;
import java.util.Map;

import app.database.migration.AccountManager;
import app.util.ThemeManager;

public class DetailConfig {

    public static final String PREFS_NAME = "detail_data";
    public SharedPreferences prefs;

    public void saveDetail(ArticleDetailData data, String contentUrl) {
        if (data != null) {
            // A timestamp of -1 means none was set, so the record gets the current time before it
            // is stored.
            if (data.cacheTimestamp == -1) {
                data.cacheTimestamp = System.currentTimeMillis();
            }
            AccountManager accountManager = AccountManager.getInstance();
            // Any stored record with the same articleId is removed first, so saving again replaces
            // the old record instead of adding a second one.
            accountManager.removeDetail(data.articleId);
            accountManager.saveDetail(data, "detail");
        }
    }

    public ArticleDetailData getDetail(int contentUrl) {
        try {
            AccountManager accountManager = AccountManager.getInstance();
            // The int argument is passed to AccountManager as the lookup key for a record stored
            // under the "detail" tag.
            return accountManager.loadDetail(contentUrl, "detail");
        } catch (OutOfMemoryError e) {
            // If loading runs out of memory, an empty record is returned, so callers always get an
            // object and never an exception.
            return new ArticleDetailData();
        }
    }

    public void saveDetailList(ArrayList<ArticleDetailData> dataList, String contentUrl) {
        // Null or empty lists are ignored, so nothing is written for them.
        if (dataList != null && dataList.size() > 0) {
            AccountManager accountManager = AccountManager.getInstance();
            accountManager.saveDetailList(dataList, contentUrl);
        }

    }

    /**
     * 设置正文多级数字
     */
    public void setFontSize(int fontSize) {
        // initLayoutMap must run first because it assigns prefs; without it, prefs.edit() would be
        // called on null. It also loads the stored level, which the next line then overwrites.
        if (layoutIds == null) {
            initLayoutMap();
        }

        this.fontSize = fontSize;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(FONT_SIZE_KEY, fontSize);
        // Commit the edits!
        editor.apply();

        // ThemeManager is updated together with the stored value, so other screens see the new
        // level without reading the preferences.
        ThemeManager.fontSizeIndex = fontSize;
    }

    public static final String FONT_SIZE_KEY = "User_Detail_FontSize";

    public int fontSize;

    public enum FontSize {
        Small(0),
        Medium(1),
        Big(2),
        Super(3);

        public int value;

        private FontSize(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static FontSize[] allSizes() {
            return new FontSize[]{
                    Small,
                    Medium,
                    Big,
                    Super
            };
        }

        /**
         * Any index outside 0 to 3 falls back to Medium; for example, fromIndex(7) returns Medium.
         * This matches the default level of 1 that initLayoutMap uses.
         */
        public static FontSize fromIndex(int idx) {
            switch (idx) {
                case 0:
                    return Small;
                case 1:
                    return Medium;
                case 2:
                    return Big;
                case 3:
                    return Super;
                default:
                    return Medium;
            }
        }
    }

    public enum DetailItemType {
        Title,              //标题
        Author,             //作者
        Desc,               //描述
        DescSpa,            //描述段间距
        Comment,            //评论区
        CommentSpa,         //评论区段间距
        Reply,              //评论区回复
        ReplySpa,           //评论区段间距
        More                //更多
        ;

        public static DetailItemType[] allItems() {
            return new DetailItemType[]{
                    Title,
                    Author,
                    Desc,
                    DescSpa,
                    Comment,
                    CommentSpa,
                    Reply,
                    ReplySpa,
                    More
            };
        }
    }

    public Map layoutIds;

    // 获取指定cell type在当前字体大小下对应的数值
    public int getLayoutId(DetailItemType itemType) {

        if (layoutIds == null) {
            initLayoutMap();
        }

        String key;
        // These prefixes must match cellTypeIds in initLayoutMap exactly, or the lookup key will
        // not exist.
        switch (itemType) {
            case Title:
                key = "title";
                break;
            case Author:
                key = "author";
                break;
            case Desc:
                key = "desc";
                break;
            case DescSpa:
                key = "";
                break;
            case Comment:
                key = "comment";
                break;
            case CommentSpa:
                key = "commentSpa";
                break;
            case Reply:
                key = "reply";
                break;
            case ReplySpa:
                key = "replySpa";
                break;
            case More:
                key = "more";
                break;
            default:
                key = "desc";
                break;
        }
        // The level is appended as a digit. For example, Title at level 2 gives the key "title2",
        // which maps to 23.
        key += String.valueOf(fontSize);
        // The cast unboxes the stored Integer. If fontSize is outside 0 to 3, there is no such
        // key, and the null result throws NullPointerException.
        return (int) layoutIds.get(key);
    }

    public final void initLayoutMap() {
        String[] cellTypeIds = new String[]{
                "title",
                "author",
                "desc",
                "",
                "comment",
                "commentSpa",
                "reply",
                "replySpa",
                "more"
        };
        // 每种cell type依次对应字体大小 0~3
        Integer[] layoutIdArray = new Integer[]{
                21, 22, 23, 24,         //标题
                13, 14, 15, 16,         //作者
                16, 18, 20, 28,         //描述
                9, 13, 15, 17,          //描述段间距
                15, 17, 19, 21,         //评论区
                5, 6, 4, 4,             //评论区段间距
                14, 16, 18, 20,         //评论区回复
                4, 5, 6, 7,             //评论区回复段间距
                12, 14, 15, 16          //更多
        };
        Map map = new ArrayMap();
        // Each of the 9 prefixes gets one entry per level at index i*4+j. For example, i=1
        // ("author") and j=3 give index 7, so "author3" maps to 16.
        for (int i = 0; i < 9; i++) {
            for (int j = 0; j < 4; j++) {
                String key = cellTypeIds[i] + String.valueOf(j);
                Integer value = layoutIdArray[i * 4 + j];
                map.put(key, value);
            }
        }

        prefs = TankeApplication.instance().getSharedPreferences(
                PREFS_NAME, Context.MODE_PRIVATE);

        // If no level has been saved yet, level 1 is used.
        fontSize = prefs.getInt(FONT_SIZE_KEY, 1); // 默认第二档

        ThemeManager.fontSizeIndex = fontSize;

        // The table is assigned last. Callers test layoutIds for null, so it only counts as
        // initialised after prefs and fontSize have been set.
        layoutIds = map;
    }
}
