/*
 * Downloads the articles of chosen categories so they can be read offline. onStartCommand receives
 * a map from category ids to names, keeps a copy, removes the first id its key iterator yields and
 * passes it to loadArticles. loadArticles checks the local store under the category's recommend
 * tag and either goes straight to reportStats or asks RecommendApi for more, with callback objects
 * that reach back through the static ...For methods. parseArticles turns a JSON reply into
 * ArticleBeans, warms the image cache for their pictures and saves them with ids numbered from a
 * per-category counter in the "offline" preferences. It then calls reportStats, which loads the
 * first article's detail while online and otherwise records progress counters in statsMap. The
 * per-run counters and lists are shared fields, so loadArticles resets them at the start of each
 * category.
 */
package com.valdazo.tanke.ui.mypage;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.ArticleBean;
import com.talbezo.tanke.bean.AttachBean;
import com.talbezo.tanke.bean.CommentBean;
import com.talbezo.tanke.bean.LikeUserBean;
import com.talbezo.tanke.bean.UserSession;
import app.database.migration.AccountManager;
import app.api.RecommendApi;
import app.util.StringUtils;
import app.util.CommonUtils;
import app.util.ImageUrls;
import app.util.AppLog;
import ui.richtext.HtmlImageGetter;
import app.reader.DetailLoader;
import com.valdazo.tanke.ui.detailpage.DetailConfig;
import com.valdazo.tanke.ui.mainpage.ChannelItem;
import app.channel.ChannelManager;
import com.ixberel.ixberel.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class DoloadService extends Service {
    protected AccountManager articleStore;
    /**
     * Result of the last local store query for the current category, holding at most the 30 rows
     * that loadArticles asks for.
     */
    private ArrayList<ArticleBean> currentArticles;
    private SharedPreferences offlinePrefs;
    private SharedPreferences.Editor prefsEditor;
    int lastIndex;
    /**
     * How many of the locally queried articles isArticleSaved already reports as saved.
     */
    private int existingCount;
    /**
     * Articles that parseArticles has saved in the current run. The count is stored in the
     * preferences under the category id followed by "count".
     */
    private int savedCount;
    /**
     * Broadcast to the offline screen. showNotification sends it with an "isPaused" extra before
     * each notification.
     */
    private Intent offlineIntent;
    DetailConfig detailPageHelper;
    HtmlImageGetter extensionHelper;
    DetailLoader detailPageLoader;
    Intent updateIntent;
    Intent fragmentIntent;

    int downloadOffset;
    /**
     * Chooses the reportStats branch and gives showNotification its "isPaused" value. It starts as
     * true and is not changed in this class.
     */
    boolean isOnline;
    /**
     * Size of the category map when it arrived, taken before the first id is removed. reportStats
     * reports it as "mMapSize".
     */
    int mapSize;
    private static final String updateAction = "ACTION_UPDATE";

    /**
     * Every category entry received by onStartCommand. Entries are added here but never removed,
     * unlike pendingCategories.
     */
    Map<Integer, String> downloadedCategories;
    /**
     * Next local id for a saved article. loadArticles reloads it per category from the
     * preferences, parseArticles raises it by one per saved article, and the preferences get it
     * back afterwards.
     */
    private int maxId;
    /**
     * Articles still needing work in the current run: first the local ones not yet saved, then
     * each article that parseArticles saves. reportStats is always given the articleId of its
     * first element.
     */
    ArrayList<ArticleBean> pendingArticles;
    /**
     * Categories still waiting to be loaded, in the map object taken from the start intent. It
     * shrinks as ids are removed, and reportStats reports "1" for "mMapAllDown" once it is empty.
     */
    Map<Integer, String> pendingCategories;
    /**
     * Reset to 0 for each category and reported as "mAleadyDownCount" when offline.
     */
    int downloadedCount;
    ArrayList<ChannelItem> channels;
    /**
     * Articles the current run has to handle. loadArticles sets it to the local articles not yet
     * saved, and parseArticles adds the length of each reply's item array.
     */
    int totalItems;
    /**
     * Progress snapshot that reportStats fills when the service is not online. Its keys keep the
     * spellings the reading side uses.
     */
    Map<String, String> statsMap;
    /**
     * Category id of the current run as text. loadArticles parses it as an integer for the
     * RecommendApi requests.
     */
    String categoryId;

    /**
     * The receivers are created here, before onCreate runs, so the null checks in onDestroy pass
     * for both, and onCreate can register them.
     */
    public DoloadService() {
        this.downloadedCategories = new HashMap();
        this.maxId = 10000;
        this.channels = new ArrayList();
        this.isOnline = true;
        this.pendingArticles = new ArrayList();
        this.statsMap = new HashMap();
        this.lastIndex = -1;
        this.updateReceiver = new ActivityToServiceReceiver(this);
        this.fragmentReceiver = new ActivityToService3Receiver(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.articleStore = AccountManager.getInstance(this);
        this.detailPageHelper = new DetailConfig();
        this.extensionHelper = new HtmlImageGetter(this, null);
        this.detailPageLoader = new DetailLoader();
        // Recommended channels read under the "channel" key for a logged-in user and under
        // "channelnotlogin" otherwise.
        this.channels = ((ArrayList)ChannelManager.getInstance(TankeApplication.getInstance().getSQLHelper()).getRecommendedChannels(UserSession.getInstance().isLogin().booleanValue()?"channel":"channelnotlogin"));
        // Drops the channel whose categoryId is "10" from the list.
        for(int i = 0; i < this.channels.size(); ++i) {
            if("10".equals(this.channels.get(i).categoryId)) {
                this.channels.remove(i);
            }
        }

        // Prepared once here and reused each time the service broadcasts these actions.
        this.updateIntent = new Intent();
        this.updateIntent.setAction("ACTION_UPDATE");
        this.fragmentIntent = new Intent();
        this.fragmentIntent.setAction("activityToFragment");
        IntentFilter filter = new IntentFilter();
        filter.addAction("activityToService");
        // Listens for "activityToService" broadcasts. The receivers are unregistered in onDestroy.
        this.registerReceiver(this.updateReceiver, filter);
        IntentFilter fragmentFilter = new IntentFilter();
        fragmentFilter.addAction("activityToService3");
        this.registerReceiver(this.fragmentReceiver, fragmentFilter);
        this.offlineIntent = new Intent();
        this.offlineIntent.setAction("toOfflineActivity");
        // Private "offline" preferences. Each category id holds the next local article id, and the
        // id followed by "count" holds the number of articles saved.
        this.offlinePrefs = CommonUtils.getContext().getSharedPreferences("offline", Context.MODE_PRIVATE);
        // A single editor kept for the service's lifetime. parseArticles writes through it and
        // commits.
        this.prefsEditor = this.offlinePrefs.edit();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The platform can restart the service with a null intent because of the START_STICKY
        // default returned below, so such a restart loads nothing.
        if(intent != null) {
            try {
                Bundle bundle = intent.getExtras();
                if(bundle != null) {
                    // A missing or differently typed "map" extra throws here, and the catch below
                    // drops the whole command.
                    this.pendingCategories = (((SerializableMap)bundle.get("map")).getMap());
                    this.mapSize = (this.pendingCategories.size());
                    if(this.pendingCategories.size() > 0) {
                        Iterator categoryIds = this.pendingCategories.keySet().iterator();

                        // Copies every entry into downloadedCategories before any id is removed
                        // from the pending map.
                        while(categoryIds.hasNext()) {
                            Integer categoryId = (Integer)categoryIds.next();
                            this.downloadedCategories.put(categoryId, this.pendingCategories.get(categoryId));
                        }

                        // Only the first pending category is started here
                        Iterator entry = this.pendingCategories.keySet().iterator();
                        if(entry.hasNext()) {
                            Integer cId = (Integer)entry.next();
                            // The map holds each channel's name under its id (OffLingActivity);
                            // the id is the category loaded.
                            String categoryIdText = String.valueOf(cId);
                            AppLog.log("tag8", " categoryId2  " + categoryIdText);
                            // The id is removed before loading starts, so pendingCategories holds
                            // only the categories not yet begun. For a map of three ids, two
                            // remain here.
                            this.pendingCategories.remove(cId);
                            this.loadArticles(cId.intValue(), categoryIdText);
                        }
                    }
                }
            } catch (Exception ignored) {
                ;
            }
        }

        // The superclass default is START_STICKY on current targets.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    @Deprecated
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    // Entry point for the receiver and callback classes
    static void loadArticlesFor(DoloadService service, int requestId, String categoryId) {
        service.loadArticles(requestId, categoryId);
    }

    /**
     * Starts one category. It resets the counters, reloads maxId and splits the local articles
     * into saved and unsaved. If the 30 local rows are all unsaved it reports at once. Otherwise
     * it requests more articles from RecommendApi, and the callback is expected to bring the reply
     * to parseArticles.
     */
    private void loadArticles(int requestId, String categoryId) {
        this.categoryId = categoryId;
        // A category with no stored counter starts its local ids at 10000.
        this.maxId = this.offlinePrefs.getInt(categoryId, 10000);
        AppLog.log("tag8", "\u5f97\u5230\u7684mMaxId  " + this.maxId);
        // Counters from the previous category are cleared, because every run shares these fields.
        this.savedCount = 0;
        this.existingCount = 0;
        this.totalItems = 0;
        this.downloadedCount = 0;
        this.pendingArticles.clear();
        // Uses the same recommend tag that parseArticles saves under, so the query finds the
        // articles saved earlier for this category.
        this.currentArticles = this.articleStore.queryArticles(30, this.getRecommendTag(categoryId), categoryId);
        if(this.currentArticles != null && this.currentArticles.size() > 0) {
            int diff = this.currentArticles.size();

            for(int i = 0; i < diff; ++i) {
                ArticleBean article = this.currentArticles.get(i);
                Boolean exists = Boolean.valueOf(this.articleStore.isArticleSaved(article.articleId));
                if(exists.booleanValue()) {
                    ++this.existingCount;
                } else {
                    this.pendingArticles.add(article);
                }
            }

            // For example, 30 local rows of which 5 are saved gives 25 articles to handle.
            this.totalItems = this.currentArticles.size() - this.existingCount;
            // A full local page with nothing saved needs no network request, and reportStats
            // starts with the first unsaved article.
            if(this.currentArticles.size() == 30 && this.existingCount == 0) {
                this.reportStats(this.pendingArticles.get(0).articleId, categoryId);
                return;
            }

            // Request the articles that are missing locally or already downloaded
            int freeSlots = 30 - this.currentArticles.size();
            RecommendApi.getRecommendations(this.getApplicationContext(), 0, "", this.existingCount + freeSlots, (Integer.valueOf(this.categoryId)).intValue(), 0, 0, new MissingArticlesCallback(this));
        } else if(this.currentArticles.size() == 0) {
            RecommendApi.getRecommendations(this.getApplicationContext(), 0, "", 30, (Integer.valueOf(this.categoryId)).intValue(), 0, 0, new CategoryArticlesCallback(this));
        }

    }

    /**
     * Forwarder that lets a callback hand a raw response to parseArticles.
     */
    static void parseArticlesFor(DoloadService service, String response, String categoryId) {
        service.parseArticles(response, categoryId);
    }

    /**
     * Handles only a non-empty reply whose "success" flag is true and whose "item" array is
     * non-empty. Each item is saved under the category's recommend tag and added to
     * pendingArticles. The per-category counters are then stored, and reportStats runs on the
     * first pending article.
     */
    private void parseArticles(String response, String categoryId) {
        if(!TextUtils.isEmpty(response)) {
            JSONObject object = JSONObject.parseObject(response);
            if(object != null && object.getBooleanValue("success")) {
                JSONArray jsonItems = object.getJSONArray("item");
                if(jsonItems != null && jsonItems.size() > 0) {
                    int itemLength = jsonItems.size();
                    // The whole array is counted before parsing, so an item that later fails in
                    // the per-item catch is still included in totalItems.
                    this.totalItems += itemLength;

                    for(int k = 0; k < itemLength; ++k) {
                        // Each item has its own try, so one malformed item is skipped without
                        // losing the rest of the batch.
                        try {
                            JSONObject item = jsonItems.getJSONObject(k);
                            ArticleBean article = new ArticleBean();
                            if(item.containsKey("userId")) {
                                article.userId = item.getIntValue("userId");
                            }

                            if(item.containsKey("articleId")) {
                                article.articleId = item.getIntValue("articleId");
                            }

                            item.containsKey("userLastUpdateTime");
                            item.containsKey("lastUpdateTime");

                            if(item.containsKey("heat")) {
                                article.heat = item.getIntValue("heat");
                            }

                            if(item.containsKey("hour")) {
                                article.hour = item.getIntValue("hour");
                            }

                            if(item.containsKey("finalizedtime")) {
                                article.finalizedTime = item.getLongValue("finalizedtime");
                            }

                            if(item.containsKey("authType")) {
                                article.authType = item.getIntValue("authType");
                            }

                            if(item.containsKey("authorType")) {
                                article.authorType = item.getIntValue("authorType");
                            }

                            if(item.containsKey("type")) {
                                article.type = item.getIntValue("type");
                            }

                            if(item.containsKey("bookId")) {
                                article.bookId = item.getIntValue("bookId");
                            }

                            // String fields go through StringUtils.getString and numeric fields
                            // are set only when their key is present, so absent numeric keys keep
                            // the bean's defaults.
                            article.nickname = StringUtils.getString(item, "nickname");
                            article.head = StringUtils.getString(item, "head");
                            // Warms the image cache for the author's head picture while the
                            // article is parsed.
                            this.preloadHead(article.head);
                            article.title = StringUtils.getString(item, "title");
                            article.brief = StringUtils.getString(item, "brief");
                            AppLog.log("tag7", "\u4e0b\u8f7d\u7684\u6587\u7ae0   " + article.title);
                            article.bookName = StringUtils.getString(item, "bookName");
                            article.subName = StringUtils.getString(item, "subName");
                            article.categoryName = StringUtils.getString(item, "categoryName");
                            article.commentNum = StringUtils.getString(item, "commentNum");
                            article.reactionNum = StringUtils.getString(item, "reactionNum");
                            article.clickNum = StringUtils.getString(item, "clickNum");
                            article.prefix = StringUtils.getString(item, "prefix");
                            if(item.containsKey("articleType")) {
                                article.articleType = item.getIntValue("articleType");
                            }

                            // The count field depends on the article type
                            if(article.articleType == 1) {
                                // Only type-1 articles take likeCount from a type-specific key.
                                // For example, type 3 reads "movieNum", while type 1 and unknown
                                // types read "likeCount".
                                switch(article.type){
                                    case 1:
                                        if(item.containsKey("likeCount")) {
                                            article.likeCount = item.getIntValue("likeCount");
                                        }
                                        break;
                                    case 2:

                                        if(item.containsKey("bookNum")) {
                                            article.likeCount = item.getIntValue("bookNum");
                                        }
                                        break;
                                    case 3:
                                        if(item.containsKey("movieNum")) {
                                            article.likeCount = item.getIntValue("movieNum");
                                        }
                                        break;
                                    case 4:
                                        if(item.containsKey("tvNum")) {
                                            article.likeCount = item.getIntValue("tvNum");
                                        }
                                        break;
                                    case 5:
                                        if(item.containsKey("gameNum")) {
                                            article.likeCount = item.getIntValue("gameNum");
                                        }
                                        break;
                                    default:
                                        if(item.containsKey("likeCount")) {
                                            article.likeCount = item.getIntValue("likeCount");
                                        }

                                        break;
                                }

                            }


                            // Each attachment keeps its crop rectangle (x, y, w, h), which
                            // preloadAttach uses to build the cropped thumbnail URL.
                            if(item.containsKey("attaches")) {
                                JSONArray attachArray = item.getJSONArray("attaches");
                                if(attachArray != null) {
                                    int attachCount = attachArray.size();
                                    if(attachCount > 0) {
                                        article.attaches = new ArrayList();

                                        for(int attachIndex = 0; attachIndex < attachCount; ++attachIndex) {
                                            AttachBean attach = new AttachBean();
                                            JSONObject attachObject = attachArray.getJSONObject(attachIndex);
                                            attach.url = StringUtils.getString(attachObject, "url");
                                            attach.crop = attachObject.getBooleanValue("crop");
                                            attach.x = attachObject.getIntValue("x");
                                            attach.y = attachObject.getIntValue("y");
                                            attach.w = attachObject.getIntValue("w");
                                            attach.h = attachObject.getIntValue("h");
                                            article.attaches.add(attach);
                                            this.preloadAttach(attach);
                                        }
                                    }
                                }
                            }

                            int count;
                            // Portrait covers are parsed exactly like attachments and preloaded
                            // the same way.
                            if(item.containsKey("portraitCover")) {
                                JSONArray coverArray = item.getJSONArray("portraitCover");
                                if(coverArray != null) {
                                    count = coverArray.size();
                                    if(count > 0) {
                                        article.portraitCovers = new ArrayList();

                                        for(int index = 0; index < count; ++index) {
                                            AttachBean attach = new AttachBean();
                                            JSONObject coverObject = coverArray.getJSONObject(index);
                                            attach.url = StringUtils.getString(coverObject, "url");
                                            attach.crop = coverObject.getBooleanValue("crop");
                                            attach.x = coverObject.getIntValue("x");
                                            attach.y = coverObject.getIntValue("y");
                                            attach.w = coverObject.getIntValue("w");
                                            attach.h = coverObject.getIntValue("h");
                                            article.portraitCovers.add(attach);
                                            this.preloadAttach(attach);
                                        }
                                    }
                                }
                            }

                            if(item.containsKey("tags")) {
                                JSONArray tagArray = item.getJSONArray("tags");
                                if(tagArray != null) {
                                    count = tagArray.size();
                                    if(count > 0) {
                                        article.tags = new ArrayList();

                                        for(int index = 0; index < count; ++index) {
                                            String tag = tagArray.getString(index);
                                            // Empty tag strings are left out of the list.
                                            if(!tag.equals("")) {
                                                article.tags.add(tag);
                                            }
                                        }
                                    }
                                }
                            }

                            // These lists arrive as objects keyed "0", "1", ...
                            String key;
                            LikeUserBean likeUser;
                            if(item.containsKey("articleLikeUsers")) {
                                JSONObject likeUsersObject = item.getJSONObject("articleLikeUsers");
                                if(likeUsersObject != null) {
                                    int likeUserCount = likeUsersObject.size();
                                    if(likeUserCount > 0) {
                                        article.likeUsers = new ArrayList();

                                        // Keys are looked up as "0" up to size-1, and any gaps are
                                        // skipped. For example, keys "0" and "2" give size 2, so
                                        // "0" and "1" are looked up and only one user is added.
                                        for(int index = 0; index < likeUserCount; ++index) {
                                            key = Integer.valueOf(index).toString();
                                            JSONObject userObject = likeUsersObject.getJSONObject(key);
                                            if(userObject != null) {
                                                likeUser = new LikeUserBean();
                                                likeUser.userId = userObject.getIntValue("userId");
                                                likeUser.head = StringUtils.getString(userObject, "head");
                                                // Only like-user heads are preloaded, at the 27dp
                                                // size. Reaction-user heads below are parsed but not
                                                // preloaded.
                                                this.preloadCover(likeUser.head);
                                                article.likeUsers.add(likeUser);
                                            }
                                        }
                                    }
                                }
                            }

                            if(item.containsKey("maxReactionUsers")) {
                                JSONObject reactionUsersObject = item.getJSONObject("maxReactionUsers");
                                if(reactionUsersObject != null) {
                                    int reactionUserCount = reactionUsersObject.size();
                                    if(reactionUserCount > 0) {
                                        article.reactionUsers = new ArrayList();

                                        for(int index = 0; index < reactionUserCount; ++index) {
                                            key = Integer.valueOf(index).toString();
                                            JSONObject userObject = reactionUsersObject.getJSONObject(key);
                                            if(userObject != null) {
                                                likeUser = new LikeUserBean();
                                                likeUser.userId = userObject.getIntValue("userId");
                                                likeUser.head = StringUtils.getString(userObject, "head");
                                                article.reactionUsers.add(likeUser);
                                            }
                                        }
                                    }
                                }
                            }

                            CommentBean comment;
                            if(item.containsKey("comments")) {
                                JSONObject commentsObject = item.getJSONObject("comments");
                                if(commentsObject != null) {
                                    int commentCount = commentsObject.size();
                                    if(commentCount > 0) {
                                        article.comments = new ArrayList();

                                        for(int index = 0; index < commentCount; ++index) {
                                            key = Integer.valueOf(index).toString();
                                            JSONObject commentObject = commentsObject.getJSONObject(key);
                                            if(commentObject != null) {
                                                comment = new CommentBean();
                                                comment.articleId = commentObject.getIntValue("articleId");
                                                comment.postUserId = commentObject.getIntValue("postUserId");
                                                comment.nickname = StringUtils.getString(commentObject, "nickname");
                                                // HTML is stripped from the comment text before it
                                                // is stored.
                                                comment.comment = StringUtils.stripHtml(StringUtils.getString(commentObject, "comment"));
                                                comment.count = commentObject.getIntValue("count");
                                                article.comments.add(comment);
                                                AppLog.info("object_comment = " + index + "  " + commentObject.toJSONString());
                                            }
                                        }
                                    }
                                }
                            }

                            // The local id comes from the running counter. With a stored counter
                            // of 10000, the first saved article gets 10000, the next 10001, and
                            // 10002 is written back afterwards.
                            article.id = this.maxId++;
                            ++this.savedCount;
                            // The recommend tag must match the one loadArticles queries with, or
                            // the saved articles would not be found on the next run.
                            this.articleStore.saveArticle(article, this.getRecommendTag(categoryId), categoryId);
                            // pendingArticles is not cleared here, so any unsaved local articles
                            // left by the last loadArticles stay ahead of the new ones.
                            this.pendingArticles.add(article);
                        } catch (Exception ignored) {
                            ;
                        }
                    }

                    // For category "12", the batch size goes under "12count" and the id counter
                    // under "12".
                    this.prefsEditor.putInt(categoryId + "count", this.savedCount);
                    // The id counter, under the category id where loadArticles reads it, so a later
                    // run numbers on after this one.
                    this.prefsEditor.putInt(categoryId, this.maxId);
                    // commit writes synchronously, so the stored counter is in place before
                    // reportStats starts any further work.
                    this.prefsEditor.commit();
                    // If every item failed, nothing is reported.
                    if(!this.pendingArticles.isEmpty()) {
                        this.reportStats(this.pendingArticles.get(0).articleId, categoryId);
                    }
                }
            }
        }

    }

    /**
     * Category "5" is stored and queried under "recommend_article_only", and every other category
     * under "recommend_article".
     */
    private String getRecommendTag(String categoryId) {
        return "5".equals(categoryId) ? "recommend_article_only" : "recommend_article";
    }

    /**
     * Requests a 27dp-wide thumbnail with no listener, so the only effect is whatever caching the
     * head image options enable. Empty URLs and any failure are ignored.
     */
    private void preloadCover(String imageUrl) {
        try {
            if(!TextUtils.isEmpty(imageUrl)) {
                int sizeDp = 27;
                String url = ImageUrls.thumbnailWidthUrl(imageUrl, CommonUtils.dpToPx((float)sizeDp));
                ImageLoader.getInstance().loadImage(url, TankeApplication.getInstance().getHeadImageOptions(), null);
            }
        } catch (Exception ignored) {
            ;
        }

    }

    /**
     * Preloads an attachment at the width it is shown in the list. A crop flag selects the cropped
     * URL built from the stored rectangle, and any failure is ignored.
     */
    private void preloadAttach(AttachBean attach) {
        try {
            int marginDp = 32;
            String url = null;
            // Full screen width less 32dp of margin. On a 1080-pixel screen where 32dp is 96
            // pixels, the width is 984.
            int width = CommonUtils.getScreenWidth(this) - CommonUtils.dpToPx((float)marginDp);
            if(attach.crop) {
                url = ImageUrls.cropThumbnailWidthUrl(attach.url, attach.x, attach.y, attach.w, attach.h, width);
            } else {
                url = ImageUrls.thumbnailWidthUrl(attach.url, width);
            }

            if(!TextUtils.isEmpty(url)) {
                ImageLoader.getInstance().loadImage(url, TankeApplication.getInstance().getImageOptions(), null);
            }
        } catch (Exception ignored) {
            ;
        }

    }

    /**
     * Same as preloadCover but at 30dp, and the only guard is a null check.
     */
    private void preloadHead(String imageUrl) {
        if(imageUrl != null) {
            try {
                int sizeDp = 30;
                String url = ImageUrls.thumbnailWidthUrl(imageUrl, CommonUtils.dpToPx((float)sizeDp));
                ImageLoader.getInstance().loadImage(url, TankeApplication.getInstance().getHeadImageOptions(), null);
            } catch (Exception ignored) {
                ;
            }
        }

    }

    /**
     * Forwarder that lets a callback move on to the next article's detail or progress report.
     */
    static void reportStatsFor(DoloadService service, int articleId, String categoryId) {
        service.reportStats(articleId, categoryId);
    }

    // Loads the article detail while online, otherwise only records the download progress
    private void reportStats(int articleId, String categoryId) {
        // Value reported for "mMapAllDown" while other categories are still pending.
        int noItemsInList = 0;
        // Online, it starts a detail load for the given article with a fresh DetailLoader rather
        // than the detailPageLoader field. The callback is given the category id.
        if(this.isOnline) {
            (new DetailLoader()).loadDetailSimple(this, 0, 0, articleId, false, null, 0, "0", new ArticleDetailCallback(this, categoryId));
        } else {
            // Offline, it only writes the current counters as strings into statsMap and starts no
            // further load.
            this.statsMap.put("mAleadyDownCount", (Integer.valueOf(this.downloadedCount).toString()));
            this.statsMap.put("totalDownItem", (Integer.valueOf(this.totalItems).toString()));
            this.statsMap.put("categoryId", String.valueOf(categoryId));
            this.statsMap.put("mMapSize", (Integer.valueOf(this.mapSize).toString()));
            // "1" when no category is left pending, "0" otherwise.
            this.statsMap.put("mMapAllDown", (Integer.valueOf(this.pendingCategories.size() == 0?1:noItemsInList).toString()));
            this.statsMap.put("categoryId", String.valueOf(categoryId));
            this.statsMap.put("articleId", (Integer.valueOf(articleId).toString()));
        }

    }

    /**
     * Forwarder that lets callbacks raise the progress notification.
     */
    static void showNotificationFor(DoloadService service, String title, String content) {
        service.showNotification(title, content);
    }

    /**
     * Notification.Builder.build() needs API level 16.
     */
    @TargetApi(16)
    private void showNotification(String title, String content) {
        // The offline screen is told before the notification is shown, with the pause state it
        // reads.
        this.offlineIntent.putExtra("isPaused", !this.isOnline);
        this.sendBroadcast(this.offlineIntent);
        NotificationManager nm = (NotificationManager)this.getSystemService(Context.NOTIFICATION_SERVICE);
        // The ticker shows the title argument, the body shows the content argument, and the
        // content title is a fixed string. Auto-cancel removes the notification when it is tapped.
        Notification.Builder builder = (new Notification.Builder(this)).setAutoCancel(true).setTicker(title).setContentText(content).setContentTitle("\u6bcf\u5929\u8bfb\u70b9\u6545\u4e8b").setSmallIcon(R.drawable.ic_launcher).setWhen(System.currentTimeMillis());
        Notification notification = builder.build();
        // The content intent wraps an empty Intent, and FLAG_CANCEL_CURRENT replaces any earlier
        // PendingIntent for request code 0.
        notification.contentIntent = PendingIntent.getActivity(this, 0, new Intent(), PendingIntent.FLAG_CANCEL_CURRENT);
        // The fixed id 1111 makes each call replace the previous notification instead of stacking
        // new ones.
        nm.notify(1111, notification);
    }

    /**
     * Created in the constructor, registered in onCreate for "activityToService3" and
     * "activityToService", and unregistered in onDestroy.
     */
    BroadcastReceiver fragmentReceiver;
    BroadcastReceiver updateReceiver;

    /**
     * Unregisters both receivers registered in onCreate, so no receiver outlives the service.
     */
    @Override
    public void onDestroy() {
        if(this.updateReceiver != null) {
            this.unregisterReceiver(this.updateReceiver);
        }

        if(this.fragmentReceiver != null) {
            this.unregisterReceiver(this.fragmentReceiver);
        }

        super.onDestroy();
    }

}
