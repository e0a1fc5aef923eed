/*
 * Keeps process-wide, in-memory session state in one lazily created object: reading and preview
 * ranges, the current detail page, themes, liked and ticket section ids, followed topics, message
 * counters, VIP bitmaps and screen sizes. Many getters fill their field on first use (bitmaps,
 * screen size, item width, id sets, official users) and return the cached value afterward. The
 * constructor loads liked and ticket ids through AccountManager. Themes, the ticket note and the
 * vote message come from SharedPreferences, with themes refreshed through ThemeLoader.
 * fetchUserInfo throttles requests and saves the reply into the "userInfo" preferences. pageStart
 * doubles as the message read level used by checkMainPageTop and markKindRead.
 */
package app.config4;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.TopicDetailModel;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.MainPageActivity;
import com.valdazo.tanke.ui.detailpage.ArticleDetailData;

import app.api.LoginApi;
import api.ResponseCallback;
import api.Result;
import app.database.migration.AccountManager;
import app.message.MessageViewTypes;
import app.model.HotKeyModel;
import app.model2.NotifyBean;
import app.util.AppLog;
import app.util.AppPrefs;
import app.util.ChineseUtils;
import app.util.CommonUtils;
import app.util.StringUtils;
import app.util.ThemeManager;
import theme.ThemeLoader;
import theme.ThemeModel;
import vip.VipEndTipDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import org.apache.http.HttpException;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * 缓存当前会话的全局状态（主题、消息计数、投票记录等）
 */
public class UserSession {

    public static UserSession instance;
    /**
     * Serves both as the start of the page range and as the message read level; reset and
     * checkMainPageTop set it back to 0.
     */
    public int pageStart = 0;
    public int pageEnd = 0;

    public int previewStart = 0;
    public int previewEnd = 0;

    public ArticleDetailData detailPage; //当前详情页

    public ThemeModel currentTheme;//当前皮肤
    public ArrayList<ThemeModel> themeModels;//可选皮肤

    /**
     * Being a set, a repeated addLiked call for the same id adds nothing and skips persisting.
     */
    public HashSet<Integer> likedIds; //用于根据点赞记录判断某段落已经点赞

    public ArrayList<HotKeyModel> followedTopics; //历史关注数据
    public ArrayList<TopicDetailModel> topicDetails;
    public long topicTime;

    /**
     * A list, so addTicket for the same id twice stores it twice and getTicketCount counts both.
     */
    public ArrayList<Integer> ticketIds; //用于根据投票记录判断某段落已经投票

    public long ticketTime = 0;

    public String cacheName;
    public String cacheKey;
    public NotifyBean messageCounts;

    public Bitmap vipIconA; //会员小图标
    public Bitmap vipIconB; //会员大图标
    public Bitmap vipBackground; //会员vip段落banner
    public Bitmap vipBackgroundNight; //会员vip段落banner 夜间模式

    public int screenWidth;
    public int screenHeight;

    //投票相关
    public long voteTime = 0;

    public String voteMessage = "献上你的一票支持作者大大吧！";
    public boolean voteMessageLoaded = false;

    //月票说明语
    public String ticketNote = "月票说明：月票为会员定期赠送，可投给喜欢的作品，月票越高，作者大大收获越丰厚哦～";

    //请求用户信息的时间
    public long userInfoTime = 0;
    //请求用户信息的时间间隔（刷新频率）
    public long userInfoInterval = 10 * 60 * 1000;

    public int itemWidth = 0;//item宽度

    public ArrayList<String> officialUsers = null;//官方列表用户

    /**
     * Set before the config is read, so isOfficialUser reads it at most once even if the list
     * stays null.
     */
    public boolean officialUsersLoaded = false;//是否已读取过官方列表用户

    public static UserSession getInstance() {
        // The first call constructs the object, which reads liked and ticket ids through
        // AccountManager.
        if (null == instance) {
            instance = new UserSession();
        }
        return instance;
    }

    public UserSession() {
        loadLikedIds();

        loadTicketIds();
    }

    public int getItemWidth() {
        // Only a positive width is cached; zero or negative results are computed again on every
        // call.
        if (itemWidth <= 0) {
            itemWidth = computeItemWidth();
        }
        return itemWidth;
    }

    /**
     * 获取当前皮肤
     */
    public ThemeModel getCurrentTheme() {
        return currentTheme;
    }

    /**
     * 获取levelA的VIP图标  （实质是获取缓存）
     *
     * @return
     */
    public Bitmap getVipIconA() {
        if (null == vipIconA) {
            // Decoded once at 20 by 15 dp and reused, so callers share one bitmap.
            vipIconA = CommonUtils.decodeScaledBitmap(TankeApplication.getInstance().getResources(), R.drawable.icon_user_vip_a, CommonUtils.dpToPx(20), CommonUtils.dpToPx(15));
        }
        return vipIconA;
    }

    /**
     * 获取结束页
     *
     * @return
     */
    public int getPageEnd() {
        return pageEnd;
    }

    public int getPreviewEnd() {
        return previewEnd;
    }

    /**
     * 获取详情页数据
     *
     * @return
     */
    public ArticleDetailData getDetailPage() {
        return detailPage;
    }

    /**
     * 获取（缓存）用户主题信息  （异步）
     */
    public void loadThemes(final ThemeLoader.ThemeLoadCallback callback) {
        // 如果有缓存主题， 回调
        if (themeModels == null || themeModels.size() == 0) {
            // 先回调 sp中获取主题表
            if (callback != null) {
                // With nothing cached, the callback first gets the stored copy at once, then a
                // second time when the network reply or error arrives.
                callback.onSuccess(readThemesFromPrefs());
            }
            new ThemeLoader().loadThemes(new ThemeLoader.ThemeLoadCallback() {
                @Override
                public void onError(int statusCode) {
                    if (null != callback) {
                        // A failed load falls back to the stored copy again.
                        callback.onSuccess(readThemesFromPrefs());
                    }
                }

                @Override
                public void onSuccess(ArrayList<ThemeModel> models) {
                    if (themeModels == null) {
                        themeModels = new ArrayList<>();
                    }

                    // A non-empty result replaces the in-memory list and is saved. An empty result
                    // leaves themeModels as an empty list, so the next loadThemes call goes to the
                    // network again.
                    if (models != null && models.size() != 0) {
                        themeModels.clear();
                        themeModels.addAll(models);
                        // sp 保存主题表
                        saveThemes(models);
                        if (null != callback) {
                            callback.onSuccess(themeModels);
                        }
                    } else {
                        if (null != callback) {
                            callback.onSuccess(readThemesFromPrefs());
                        }
                    }
                }
            });
        } else {
            if (null != callback) {
                callback.onSuccess(themeModels);
            }
        }
    }

    /**
     * 从sp中获取主题表
     *
     * @return 主题表 的arrayList
     */
    public final ArrayList<ThemeModel> readThemesFromPrefs() {
        // Reads the same preferences file and key that saveThemes writes, turning each JSON
        // element into a ThemeModel; the returned list is new and holds no elements when the
        // stored array has none.
        SharedPreferences sp = TankeApplication.getInstance().getSharedPreferences("theme_sharedPreferences", TankeApplication.getInstance().MODE_PRIVATE);
        ArrayList<ThemeModel> models = new ArrayList<>();
        if (sp != null) {
            String string = sp.getString("themeModelsArray", "");
            JSONArray jsonArray = JSON.parseArray(string);
            if (jsonArray != null && jsonArray.size() > 0) {
                for (int i = 0; i < jsonArray.size(); i++) {
                    models.add(new ThemeModel(jsonArray.getJSONObject(i)));
                }
            }

        }
        return models;
    }

    /**
     * 获取月票时段落提醒图片
     *
     * @return
     */
    public Bitmap getVipBackground() {
        if (null == vipBackground) {
            // Both the day and night versions are decoded on the first call whatever the theme;
            // ThemeManager.isNightTheme picks between them on each call.
            vipBackground = CommonUtils.decodeScaledBitmap(TankeApplication.getInstance().getResources(), R.drawable.icon_bg_vip, CommonUtils.dpToPx(15), CommonUtils.dpToPx(15));
        }
        if (null == vipBackgroundNight) {
            vipBackgroundNight = CommonUtils.decodeScaledBitmap(TankeApplication.getInstance().getResources(), R.drawable.icon_bg_vip_n, CommonUtils.dpToPx(15), CommonUtils.dpToPx(15));
        }
        return ThemeManager.isNightTheme ? vipBackgroundNight : vipBackground;
    }

    /**
     * 获取月票说明
     *
     * @return
     */
    public String getTicketNote() {
        // Preferences are read again on every call; an empty stored value keeps the previous note,
        // and the traditional-language flag converts the text before it is kept.
        SharedPreferences appConfiger = AppPrefs.getNamedPrefs("appConfiger");
        if (appConfiger != null) {
            String temp = appConfiger.getString("ticketNote", "月票说明：月票为会员定期赠送，可投给喜欢的作品，月票越高，作者大大收获越丰厚哦～");
            if (!CommonUtils.isEmpty(temp)) {
                if (TankeApplication.isTraditionalLanguage) {
                    ticketNote = ChineseUtils.toTraditional(temp);
                } else {
                    ticketNote = temp;
                }
            }
        }
        return ticketNote;
    }

    /**
     * 获取段落投票文案
     *
     * @return
     */
    public String getVoteMessage() {
        SharedPreferences appConfiger = AppPrefs.getNamedPrefs("appConfiger");
        if (appConfiger != null) {
            String temp = appConfiger.getString("voteMsg", "献上你的一票支持作者大大吧！");
            if (!CommonUtils.isEmpty(temp)) {
                voteMessage = temp;
                voteMessageLoaded = true;
            }
        }
        return voteMessage;
    }

    /**
     * 获取屏幕高度
     *
     * @return
     */
    public int getScreenHeight() {
        // A cached value of zero means the screen is measured again next time.
        if (screenHeight > 0) {
            return screenHeight;
        } else {
            screenHeight = CommonUtils.getScreenHeight(TankeApplication.getInstance());
            return screenHeight;
        }
    }

    public int getScreenWidth() {
        if (screenWidth > 0) {
            return screenWidth;
        } else {
            screenWidth = CommonUtils.getScreenWidth(TankeApplication.getInstance());
            return screenWidth;
        }
    }

    /**
     * 记录投票时间
     */
    public void recordVoteTime() {
        voteTime = System.currentTimeMillis();
    }

    /**
     * 加载月票
     */
    public void loadTicketIds() {
        ticketIds = AccountManager.getInstance().getTicketIds();
    }

    public void loadLikedIds() {
        likedIds = AccountManager.getInstance().getLikedIds();
    }

    /**
     * 判断是否已经投过票（月票）
     *
     * @param sectionId
     * @return
     */
    public boolean hasTicket(int sectionId) {
        // Falls back to loading when the constructor left the list null, so later lookups use the
        // loaded data.
        if (null == ticketIds) {
            ticketIds = AccountManager.getInstance().getTicketIds();
        }
        return ticketIds.contains(sectionId);
    }

    /**
     * 判断是否为官方列表里的用户，首次调用时从配置中读取列表
     */
    public boolean isOfficialUser(String name) {
        // Because the flag is set before reading, a missing or unparseable config is not retried
        // here; a later direct parseOfficialUsers call can still fill the list.
        if (officialUsers == null && !officialUsersLoaded) {
            officialUsersLoaded = true;
            SharedPreferences appConfiger = AppPrefs.getNamedPrefs("appConfiger");
            if (appConfiger != null) {
                parseOfficialUsers(appConfiger.getString("officialUsers", ""));
            }
        }
        // A null or empty name is never official, even if the list contains an empty entry.
        return officialUsers != null && !CommonUtils.isEmpty(name) && officialUsers.contains(name);
    }

    /**
     * 判断是否已经点赞
     *
     * @param sectionId
     * @return
     */
    public boolean isLiked(int sectionId) {
        if (null == likedIds) {
            likedIds = AccountManager.getInstance().getLikedIds();
        }
        return likedIds.contains(sectionId);
    }

    /**
     * 判断是否在页码范围内
     *
     * @param sectionId
     * @return
     */
    public boolean isInPageRange(int sectionId) {
        // Only the end is checked, once a non-empty range is set: with pageStart 5 and pageEnd 10,
        // section 2 and section 10 give true and section 11 gives false.
        return pageStart < pageEnd && sectionId <= pageEnd;
    }

    /**
     * 判断是否在试读范围内
     *
     * @param sectionId
     * @return
     */
    public boolean isInPreviewRange(int sectionId) {
        return previewStart < previewEnd && sectionId <= previewEnd;
    }

    /**
     * Serializes with fastjson into the key readThemesFromPrefs parses; commit writes
     * synchronously.
     */
    public final void saveThemes(ArrayList<ThemeModel> models) {
        SharedPreferences sp = TankeApplication.getInstance().getSharedPreferences("theme_sharedPreferences", TankeApplication.getInstance().MODE_PRIVATE);

        if (sp != null) {
            String s = JSON.toJSONString(models);
            sp.edit().putString("themeModelsArray", s).commit();
        }
    }

    /**
     * 初始化当前页数
     * @param pageS  开始页
     */
    public void setPageStart(int pageS) {
        pageStart = pageS;
    }

    public void setPreviewStart(int previewS) {
        previewStart = previewS;
    }

    /**
     * 历史关注设置数据
     *
     * @param models
     */
    public void setTopics(ArrayList<HotKeyModel> models) {
        // A null list is ignored and the old data kept; otherwise the same list object is
        // refilled, so holders of getTopics see the new elements.
        if (null == models) {
            return;
        }
        if (null == followedTopics) {
            followedTopics = new ArrayList<>();
        }
        followedTopics.clear();
        followedTopics.addAll(models);
    }

    public void setTopicDetails(ArrayList<TopicDetailModel> models) {
        if (null == models) {
            return;
        }
        if (null == topicDetails) {
            topicDetails = new ArrayList<>();
        }
        topicDetails.clear();
        topicDetails.addAll(models);
    }

    /**
     * 重置历史关注数据请求时间
     */
    public void setTopicTime(long time) {
        topicTime = time;
    }

    /**
     * 记录已投月票
     */
    public void addTicket(int sectionId) {

        if (null == ticketIds) {
            ticketIds = AccountManager.getInstance().getTicketIds();
        }
        // Kept in memory only and not de-duplicated, unlike addLiked.
        ticketIds.add(sectionId);
    }

    /**
     * 点赞 +
     */
    public void addLiked(int sectionId) {
        if (null == likedIds) {
            likedIds = AccountManager.getInstance().getLikedIds();
        }
        // Persists only when the set did not already hold the id.
        if (likedIds.add(sectionId)) {
            AccountManager.getInstance().saveLikedId(sectionId);
        }
    }

    /**
     * 重置月票数据请求时间
     */
    public void setTicketTime(long time) {
        ticketTime = time;
    }

    /**
     * Picks how many items fit per row and returns the space left for each one. With a 378 px
     * screen and one pixel per dp: a = 378 - 16 - 24 = 338, b = 338 / 75 = 4.51, rounded to n = 5,
     * width = 338 / 5 - 49 = 18. That is below 19, so n becomes 4 and the result is 84 - 49 = 35.
     */
    public final int computeItemWidth() {

        //屏幕宽度
        int screenWidth = CommonUtils.getScreenWidth(TankeApplication.getInstance());
        //左右边距
        int marginPed = CommonUtils.dpToPx(16);
        //单个item width
        int aLiveItemWidth = CommonUtils.dpToPx(49);
        //item 最小宽度
        int padding = CommonUtils.dpToPx(9 + 10);
        //item 之间的 空白
        int spacing = CommonUtils.dpToPx(26);

        // Uses integer division, so half of a 49 px item counts as 24.
        int a = screenWidth - marginPed - aLiveItemWidth / 2;
        float b = (float) a / (spacing + aLiveItemWidth);
        // Math.rint rounds to the nearest whole number, so n can round up past what fits; the
        // check below steps it back by one.
        double c = Math.rint(b);
        int n = (int) c;

        int itemWidth = a / n - aLiveItemWidth;
        if (itemWidth < padding) {
            n--;
            itemWidth = a / n - aLiveItemWidth;
        }
        return itemWidth;
    }

    public void updateMessageCount(NotifyBean messageCount) {
        if (null == messageCount) {
            return;
        }
        if (this.messageCounts == null) {
            this.messageCounts = new NotifyBean();
        }
        // For 5 seconds after recordVoteTime, incoming counts are dropped entirely.
        if (isRecentVote()) {  //刚投票时忽略新的计数
            AppLog.info("ignor", "忽略新的messageCount");
        } else {
            // The favorite count is taken only when the tag changes, so after resetFavoriteCount
            // sets it to 0 a repeat of the same tag does not bring the old count back.
            if (!this.messageCounts.getFavoriteTag().equals(messageCount.getFavoriteTag())) { //避免重复
                this.messageCounts.setFavoriteTag(messageCount.getFavoriteTag());
                this.messageCounts.setFavoriteCount(messageCount.getFavoriteCount());
            }
            this.messageCounts.setCommentCount(messageCount.getCommentCount());
            this.messageCounts.setMentionCount(messageCount.getMentionCount());
            this.messageCounts.setFansCount(messageCount.getFansCount());
            this.messageCounts.setReplyCount(messageCount.getReplyCount());
            this.messageCounts.setRewardCount(messageCount.getRewardCount());
            this.messageCounts.setNoticeCount(messageCount.getNoticeCount());
            this.messageCounts.setSystemCount(messageCount.getSystemCount());
            this.messageCounts.setLikeCount(messageCount.getLikeCount());
            this.messageCounts.setAttentionCount(messageCount.getAttentionCount());
        }

    }


    public final boolean isRecentVote() {
        // voteTime starts at 0, so this is false until recordVoteTime has been called.
        return System.currentTimeMillis() - voteTime <= 5000;
    }

    /**
     * 解析官方列表里的用户
     */
    public void parseOfficialUsers(String responseInfo) {

        // Empty input leaves the current list untouched. Other input clears the list first, so a
        // parse failure, which is swallowed, leaves it empty but non-null. Null elements are
        // skipped.
        if (!CommonUtils.isEmpty(responseInfo)) {

            try {

                if (officialUsers == null) {
                    officialUsers = new ArrayList<>();
                } else {
                    officialUsers.clear();
                }
                JSONArray jsonArray = JSON.parseArray(responseInfo);
                if (jsonArray != null && jsonArray.size() > 0) {

                    for (int i = 0; i < jsonArray.size(); i++) {
                        String nickname = jsonArray.getString(i);
                        if (nickname != null) {
                            officialUsers.add(nickname);
                        }
                    }
                }

            } catch (Exception e) {

            }

        }

    }

    /**
     * sectionId 达到结束页时重置页码范围
     */
    public void resetPageRange(int sectionId) {
        // With pageEnd still 0, any non-negative section id resets the range.
        if (sectionId >= pageEnd) {
            pageStart = 0;
            pageEnd = 0;
        }
    }

    /**
     * 设置当前皮肤
     *
     * @param currentThemeModel
     */
    public void setCurrentTheme(ThemeModel   currentThemeModel) {
        this.currentTheme = currentThemeModel;
    }


    /**
     * 读取当前消息计数
     */
    public void refreshMessageCount() {

        if (null != messageCounts) {
            messageCounts.getCommentCount();
            messageCounts.getMentionCount();
        }

    }
    /**
     * 设置结束页
     *
     * @param sectionId
     */
    public void setPageEnd(int sectionId) {
        pageEnd = sectionId;
    }

    public void setPreviewEnd(int sectionId) {
        previewEnd = sectionId;
    }

    public void showVipExpireDialog(Activity activity) {
        UserInfo userInfo = UserInfo.getInstance();
        if (null != userInfo) {
            // Applies only to users with an end day set who are not on the monthly plan.
            if (userInfo.getEndDay() > 0 && userInfo.getIsMonthly() != 1) {
                long endDay = userInfo.getEndDay();
                long nowTime = System.currentTimeMillis();
                long temp = nowTime - endDay;
                // The window runs from 3 days before the end day (-259200000 ms) to 2 days after
                // it (172800000 ms), exclusive at both ends.
                if (-3 * 24 * 60 * 60 * 1000 < temp && temp < 2 * 24 * 60 * 60 * 1000) {
                    SharedPreferences sharedPreferences = AppPrefs.getNamedPrefs("vipEndDay");
                    if (sharedPreferences != null) {
                        long lastShowTime = sharedPreferences.getLong("lastShowTime", 0);
                        if (lastShowTime > 0) {
                            Date nowDate = new Date(nowTime);
                            Date lastDate = new Date(lastShowTime);
                            // When the Date.getDay values of now and the last show time match, the
                            // dialog is not shown again.
                            if (nowDate.getDay() == lastDate.getDay()) {
                                return;//同一天，直接退出
                            }
                        }
                        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                            // The show time is stored only when the activity can still display the
                            // dialog, so a skipped call does not use up the day.
                            sharedPreferences.edit().putLong("lastShowTime", nowTime).commit();
                            VipEndTipDialog dialog = new VipEndTipDialog(activity);
                            dialog.show();
                            dialog.setCanceledOnTouchOutside(true);
                        }
                    }
                }
            }
        }
    }

    public void setDetailPage(ArticleDetailData detailPage) {

        this.detailPage = detailPage;
    }

    /**
     * 清空主题
     */
    public void clearThemes() {
        // With both cleared, the next loadThemes call sees no cache and reloads.
        if (themeModels != null) {
            themeModels = null;
        }
        if (currentTheme != null) {
            currentTheme = null;
        }
    }

    /**
     * 清空点赞的红点通知计数
     */
    public void resetLikeCount() {
        if (null != messageCounts) {
            messageCounts.setLikeCount(0);
        }
    }

    /**
     * 尝试拉取用户信息
     */
    public void fetchUserInfo(int userid) {

        long now = System.currentTimeMillis();
        // The timestamp is updated before the request is sent, so a failed request or a logged-out
        // user still waits the full interval.
        if (now - userInfoTime > userInfoInterval) {
            //刷新时间
            userInfoTime = now;

            final UserInfo userInfo = UserInfo.getInstance();

            if (userInfo.isLogin()) {
                LoginApi.getUserInfos(userid, userInfo.getUserToken(), new ResponseCallback<String>() {
                    @Override
                    public void onError(HttpException e, String responseInfo) {

                    }

                    @Override
                    public void onResponse(Result<String> response) {
                        String responseInfo = response.data;
                        AppLog.info("getUserInfo", responseInfo);
                        if (!CommonUtils.isEmpty(responseInfo)) {
                            try {
                                JSONObject result = JSON.parseObject(response.data);
                                if (result != null && result.getBoolean(  "success")) {
                                    //返回成功
                                    Context ctx = TankeApplication.instance();
                                    // Stays 0 when the reply has no "user" object, and the
                                    // userVipInfo block below is saved only when this id equals
                                    // the current user's id.
                                    int userId = 0;
                                    SharedPreferences pref = ctx.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = pref.edit();
                                    UserInfo currentUser = UserInfo.getInstance();
                                    if (result.containsKey("user")) {
                                        JSONObject object = result.getJSONObject("user");
                                        if (object != null) {
                                            userId = StringUtils.getIntOrZero(object, "userId");
                                            // A reply for a different user id than the one in
                                            // UserInfo is not written to preferences.
                                            if (currentUser.userId == userId) {
                                                editor.putString("nickname", StringUtils.getStringOrEmpty(object, "nickname"));
                                                editor.putString("signature", StringUtils.getStringOrEmpty(object, "signature"));
                                                editor.putString("head", StringUtils.getStringOrEmpty(object, "head"));
                                                editor.putInt("articlecount", StringUtils.getIntOrZero(object, "articlecount"));
                                                editor.putInt("attentioncount", StringUtils.getIntOrZero(object, "attentioncount"));
                                                editor.putInt("fanscount", StringUtils.getIntOrZero(object, "fanscount"));
                                                editor.putInt("favoriteCount", StringUtils.getIntOrZero(object, "favoriteCount"));
                                                editor.putInt("likingCount", StringUtils.getIntOrZero(object, "likingCount"));
                                                editor.putInt("isauthor", StringUtils.getIntOrZero(object, "isauthor"));
                                                editor.putInt("authorType", StringUtils.getIntOrZero(object, "authorType"));
                                                editor.commit();
                                            }
                                        }
                                    }

                                    if (result.containsKey("userVipInfo")) {
                                        JSONObject object = result.getJSONObject("userVipInfo");
                                        if (object != null && currentUser.userId == userId) {
                                            editor.putInt("vip", StringUtils.getIntOrZero(object, "vip"));
                                            editor.putInt("ticketCount", StringUtils.getIntOrZero(object, "ticketCount"));
                                            editor.putLong("vipEndDay", StringUtils.getLongOrZero(object, "endDay"));
                                            editor.putLong("ticketEndDay", StringUtils.getLongOrZero(object, "ticketEndDay"));
                                            editor.putInt("isMonthly", StringUtils.getIntOrZero(object, "isMonthly"));
                                            editor.putInt("monthlyType", StringUtils.getIntOrZero(object, "monthlyType"));
                                            editor.putInt("coinNum", StringUtils.getIntOrZero(object, "coinNum"));
                                            editor.commit();
                                        }
                                    }

                                }
                            } catch (Exception e) {
                            }
                        }
                    }


                });
            }
        }
    }

    /**
     * 清空收藏的红点通知计数
     */
    public void resetFavoriteCount() {
        if (null != messageCounts) {
            messageCounts.setFavoriteCount(0);
        }
    }

    /**
     * 根据栈顶页面更新消息计数
     */
    public void checkMainPageTop() {
        if (null == TankeApplication.getInstance()) {
            return;
        }
        ActivityManager am = (ActivityManager) TankeApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        // Only the top task is requested, and its top activity decides which branch runs.
        List<ActivityManager.RunningTaskInfo> taskInfos = am.getRunningTasks(1);
        if (taskInfos != null && taskInfos.size() > 0) {
            ComponentName activity = taskInfos.get(0).topActivity;
            String className = activity.getClassName();
            if ("com.valdazo.tanke.ui.MainPageActivity".equals(className)) {
                //首页处于top
                UserSession.getInstance().setPageStart(0); // 重置计数
                if (TankeApplication.getInstance().mainPageActivity != null) {
                    if (MainPageActivity.currentSelect != 4) {
                        ((MainPageActivity) TankeApplication.getInstance().mainPageActivity).showRedPoint(false);
                    }
                }
            } else if ("com.valdazo.tanke.ui.messagepage.MyMessageActivity".equals(className)) {
                //“我的消息" 页在top
                if (UserSession.getInstance().getPageStart() < MessageViewTypes.kindThree) {
                    // Only raised, never lowered, matching markKindRead.
                    UserSession.getInstance().setPageStart(MessageViewTypes.kindThree);
                }
            }
        }
    }

    /**
     * 清空暂存的消息计数，置null
     */
    public void clearMessageCount() {
        messageCounts = null;
    }

    /**
     * 清空
     */
    public void reset() {
        // Clears ranges and message counts only; liked ids, tickets, themes and cached bitmaps are
        // kept.
        setPageStart(0);
        setPageEnd(0);
        setPreviewStart(0);
        setPreviewEnd(0);
        messageCounts = null;
    }

    /**
     * 清空关注数
     */
    public void resetAttentionCount() {
        if (null != messageCounts) {
            messageCounts.setAttentionCount(0);
        }
    }

    /**
     * 获取levelB的VIP图标  （实质是获取缓存）
     *
     * @return
     */
    public Bitmap getVipIconB() {
        if (null == vipIconB) {
            vipIconB = CommonUtils.decodeScaledBitmap(TankeApplication.getInstance().getResources(), R.drawable.icon_user_vip_b, CommonUtils.dpToPx(26), CommonUtils.dpToPx(17));
        }
        return vipIconB;
    }

    public int getPageStart() {
        return pageStart;
    }

    public int getPreviewStart() {
        return previewStart;
    }

    public int getTicketCount() {
        // Returns 0 before the list is loaded and counts duplicate ids separately.
        return null != ticketIds ? ticketIds.size() : 0;
    }

    /**
     * 获取历史关注数据
     *
     * @return
     */
    public ArrayList<HotKeyModel> getTopics() {
        return followedTopics;
    }
    public ArrayList<TopicDetailModel> getTopicDetails() {
        return topicDetails;
    }

    public long getTopicTime() {
        return topicTime;
    }

    public long getTicketTime() {
        return ticketTime;
    }

    public int getMessageTotal() {
        if (null != messageCounts) {
            // Only comment, notice and favorite counts make up the total; mention, fans, like and
            // other counts are left out.
            return messageCounts.getCommentCount() + messageCounts.getNoticeCount() + messageCounts.getFavoriteCount();
        }
        return 0;
    }

    /**
     * How far the message kinds have been read (MessageViewTypes.kindOne..kindThree), kept in
     * pageStart: checkMainPageTop raises it to kindThree while the message page is on top.
     */
    public int getReadLevel() {
        return pageStart;
    }

    /**
     * Marks the messages up to this kind as read. Like checkMainPageTop, this only raises the
     * level.
     */
    public void markKindRead(int kind) {
        // A lower kind than the current level changes nothing.
        if (pageStart < kind) {
            pageStart = kind;
        }
    }

    public boolean isKindUnread(int kind) {
        return pageStart < kind;
    }

    /**
     * Kinds that have new messages waiting to be shown (applyFlag sets one, clearFlag clears it).
     */
    public HashSet<Integer> pendingKinds = new HashSet<Integer>();

    /**
     * Kept separately from the read level in pageStart; a kind can be pending and already read at
     * once.
     */
    public boolean isKindPending(int kind) {
        return pendingKinds.contains(kind);
    }

    public void applyFlag(int kind) {
        pendingKinds.add(kind);
    }

    public void clearFlag(int kind) {
        pendingKinds.remove(kind);
    }

    public NotifyBean getMessageCount(){
        // Unlike the other readers, this creates an empty bean when none exists, so callers never
        // receive null.
        if (null == messageCounts) {
            messageCounts = new NotifyBean();
        }
        return messageCounts;
    }
}
