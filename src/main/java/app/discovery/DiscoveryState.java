/*
 * Holds the discovery screen's data: a loaded flag, has flags for each kind of content, and lists
 * of hot keys, users, tags, articles, series and subjects, all null until assigned. The tab fields
 * number the tabs from 0 for all up to 7.
 */
package app.discovery;

import com.talbezo.tanke.bean.DiscoveryArticle;
import com.talbezo.tanke.bean.HotKeyBean;
import com.talbezo.tanke.bean.HotSeries;
import com.talbezo.tanke.bean.HotTag;
import com.talbezo.tanke.bean.UserInfoDataModel;
import com.valdazo.tanke.ui.attention.subject.SubjectModel;

import java.util.List;

public class DiscoveryState {
    public boolean loaded;
    public boolean hasArticles;
    public boolean hasTags;
    public boolean hasUsers;
    public boolean hasSeries;
    public boolean hasHotKeys;

    /**
     * Tab numbers are ordinary instance fields, so each DiscoveryState carries its own copy and
     * any of them can be changed.
     */
    public int tabAll = 0;
    public int tabArticle = 1;
    public int tabSeries = 2;
    public int tabUser = 3;
    public int tabTag = 4;
    public int tabSubject = 5;
    public int tabHotKey = 6;
    public int tabExtra = 7;

    public List<HotKeyBean> hotKeys = null;
    public List<HotKeyBean> searchHotKeys = null;

    public List<UserInfoDataModel> recommendedUsers = null;

    public List<HotTag> hotTags = null;

    public List<UserInfoDataModel> activeUsers = null;

    public List<DiscoveryArticle> articles = null;

    public List<HotSeries> hotSeries = null;

    public List<SubjectModel> subjects = null;

}
