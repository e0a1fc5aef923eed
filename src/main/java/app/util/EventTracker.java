/*
 * Builds string-keyed parameter maps for user actions in a reading and audio app and passes each
 * one to Analytics.logEventWithParams under a fixed event name. Most methods turn a small integer
 * code from the caller into a fixed label through a switch. The payment, article-open and follow
 * methods instead read the public static fields below, so callers must set those fields for the
 * current content before making the tracking call. Audio methods take the page label from the
 * class name of the activity that ActivityStack returns, and channel methods look up a display
 * name through ChannelManager.
 */
package app.util;

import android.app.Activity;
import android.text.TextUtils;

import app.util.Analytics;
import app.channel.ChannelManager;
import app.config4.ActivityStack;
import com.valdazo.tanke.ui.MainPageActivity;
import com.valdazo.tanke.ui.mainpage.ChannelItem;
import com.valdazo.tanke.ui.mediaplayer.bean.MediaFileInfo;

import java.util.HashMap;
import java.util.Map;

public class EventTracker {

    /**
     * Shared key for the function-name parameter. Several methods write the literal "FunctionName"
     * directly, so both spellings end up under the same key.
     */
    public final static String functionNameKey = "FunctionName";
    /**
     * Read by trackVipPaySuccess, trackPayButtonShow, trackPayButtonClick and trackArticleOpen.
     * trackArticleOpen also maps codes 2, 3 and 4, which the note here leaves out. Nothing in this
     * class resets the field, so it keeps whatever value was last assigned.
     */
    public static int articleType; // 文章类型，1，VIP短篇；5，VIP连载；6，VIP+读点币连载；
    /**
     * Read by the three payment methods. Only 1 and 5 produce a label; any other value gives an
     * empty SoundType.
     */
    public static int soundType; // 有声类型，1，VIP短篇；5，VIP连载；
    /**
     * Read only by trackArticleOpen. Values outside 1 to 3 report an empty ArticleImage.
     */
    public static int articleImageType; // 文章图片类型，1，大图文章；2，小图文章；3，无图文章
    /**
     * Consulted by trackSoundClick only when the current activity is the main page with tab 1
     * selected.
     */
    public static int soundPageSource; // 有声列表来源，0，最近听过；1,关注流；2,推荐流
    /**
     * Starts at -1, so trackFollowContentClick, its only reader, reports empty SoundType and
     * ArticleType until a caller sets a type.
     */
    public static int followType = -1; // 关注类型 -1无 0，短篇；1，连载文章；2，短篇有声；3，连载有声
    /**
     * Used by trackArticleOpen for the channel lookup, where negative values stand for the
     * non-channel entry points in that method's switch. trackChannelName and trackChannelRefresh
     * take a parameter with the same name, which hides this field inside them.
     */
    public static int channelId; // 频道id
    // vip支付成功
    public static void trackVipPaySuccess(boolean isArticle, int articleId, int articleKind) {
        Map<String, String> map = new HashMap<>();
        // An articleKind of 2 overrides the static articleType entirely. For example, articleKind
        // 2 with articleType 1 still reports the VIP-plus-coins serial label. Otherwise only
        // articleType 1 and 5 are named here, and 6 falls to the empty default, unlike in the
        // pay-button methods.
        if (articleKind == 2) {
            map.put("ArticleType", "VIP+读点币连载文章");
        } else {
            // 0-无分类，1-VIP短篇，2-普通短篇，3-系列文，4-普通连载，5-VIP连载,6-VIP+连载
            switch (articleType) {
                case 1:
                    map.put("ArticleType", "VIP短篇文章");
                    break;
                case 5:
                    map.put("ArticleType", "VIP连载");
                    break;
                default:
                    map.put("ArticleType", "");
                    break;
            }
        }

        // SoundType is written even for article payments, taken from the static soundType.
        switch (soundType) {
            case 1:
                map.put("SoundType", "VIP短篇有声");
                break;
            case 5:
                map.put("SoundType", "VIP连载有声");
                break;
            default:
                map.put("SoundType", "");
                break;
        }
        // The one articleId parameter is stored under Articleid or Soundid depending on isArticle,
        // so exactly one of the two id keys appears.
        if (isArticle) {
            map.put("Articleid", String.valueOf(articleId));
        } else {
            map.put("Soundid", String.valueOf(articleId));
        }

        Analytics.logEventWithParams("VipPaySuccess", map);
    }

    // 支付按钮展示
    public static void trackPayButtonShow() {
        // Uses the same ArticleType and SoundType mapping as trackPayButtonClick, both read from
        // the static fields, so set those fields before the button is shown.
        Map<String, String> map = new HashMap<>();
        switch (articleType) {
            case 1:
                map.put("ArticleType", "VIP短篇文章");
                break;
            case 5:
                map.put("ArticleType", "VIP连载");
                break;
            case 6:
                map.put("ArticleType", "VIP+读点币连载");
                break;
            default:
                map.put("ArticleType", "");
                break;
        }

        switch (soundType) {
            case 1:
                map.put("SoundType", "VIP短篇有声");
                break;
            case 5:
                map.put("SoundType", "VIP连载有声");
                break;
            default:
                map.put("SoundType", "");
                break;
        }

        Analytics.logEventWithParams("PayButtonShow", map);
    }

    // 支付按钮点击
    public static void trackPayButtonClick() {
        // Matches trackPayButtonShow key for key; only the event name differs.
        Map<String, String> map = new HashMap<>();
        switch (articleType) {
            case 1:
                map.put("ArticleType", "VIP短篇文章");
                break;
            case 5:
                map.put("ArticleType", "VIP连载");
                break;
            case 6:
                map.put("ArticleType", "VIP+读点币连载");
                break;
            default:
                map.put("ArticleType", "");
                break;
        }
        switch (soundType) {
            case 1:
                map.put("SoundType", "VIP短篇有声");
                break;
            case 5:
                map.put("SoundType", "VIP连载有声");
                break;
            default:
                map.put("SoundType", "");
                break;
        }

        Analytics.logEventWithParams("PayButtonClick", map);
    }

    // 点击全部评论
    public static void trackAllCommentsView(int type) {
        Map<String, String> map = new HashMap<>();
        // Types 0, 1 and 2 label the button display, the click and the comment-area display. Any
        // other type logs the event with an empty map, because there is no default branch.
        switch (type) {
            case 0:
                map.put(functionNameKey, "查看全部评论按钮展示");
                break;
            case 1:
                map.put(functionNameKey, "查看全部评论");
                break;
            case 2:
                map.put(functionNameKey, "评论区域展示");
                break;
        }

        Analytics.logEventWithParams("AllCommentsView", map);
    }

    // 点击主动评论
    public static void trackDailyComments() {
        Map<String, String> map = new HashMap<>();
        // A single fixed FunctionName is sent and no content identifier is attached.
        map.put(functionNameKey, "评论");

        Analytics.logEventWithParams("DailyComments", map);
    }

    // 会员页面入口 VIP页面入口, 自动续费, 按年份数, 按月数
    public static void trackVipClick(int type) {
        Map<String, String> map = new HashMap<>();
        // Type 0 is the VIP page entry, 1 is auto-renewal, and 2 to 4 are the one-month,
        // three-month and one-year plans. Other values send an empty VIPType.
        switch (type) {
            case 0:
                map.put("VIPType", "VIP页面入口");
                break;
            case 1:
                map.put("VIPType", "自动续费");
                break;
            case 2:
                map.put("VIPType", "1个月");
                break;
            case 3:
                map.put("VIPType", "3个月");
                break;
            case 4:
                map.put("VIPType", "1年");
                break;
            default:
                map.put("VIPType", "");
                break;
        }

        Analytics.logEventWithParams("VIPClick", map);
    }

    // 点击分享, 微信分享, 朋友圈分享, QQ分享, 微博分享, 链接分享, 生成图片分享
    public static void trackShare(int type) {
        Map<String, String> map = new HashMap<>();
        // Maps share-target codes 0 to 5 onto a Source label. An unknown code still logs the
        // event, with an empty Source.
        switch (type) {
            case 0:
                map.put("Source", "微信");
                break;
            case 1:
                map.put("Source", "朋友圈");
                break;
            case 2:
                map.put("Source", "QQ");
                break;
            case 3:
                map.put("Source", "微博");
                break;
            case 4:
                map.put("Source", "链接分享");
                break;
            case 5:
                map.put("Source", "生成图片分享");
                break;
            default:
                map.put("Source", "");
                break;
        }

        Analytics.logEventWithParams("Share", map);
    }

    // 切换次数
    public static void trackContinuClick() {
        Map<String, String> map = new HashMap<>();
        // The value is constant, so each call counts as one switch of continuous reading.
        map.put("All", "切换次数");

        Analytics.logEventWithParams("ContinuClick", map);
    }

    // 连读状态切换, 开启, 关闭
    public static void trackContinuStatus(boolean isOpen) {
        Map<String, String> map = new HashMap<>();
        // True reports the open label and false the closed label, so the key is present on every
        // call.
        if (isOpen) {
            map.put("Status", "开启");
        } else {
            map.put("Status", "关闭");
        }

        Analytics.logEventWithParams("ContinuStatus", map);
    }

    // 文章开始阅读事件
    public static void trackArticleOpen(String articleKindName, int articleId) {
        // Combines the static channelId, articleType and articleImageType with the two parameters
        // to build one ArticleOpen event.
        Map<String, String> map = new HashMap<>();
        // 添加source item
        ChannelItem channelModel = ChannelManager.findChannel(String.valueOf(channelId));
        if (channelModel != null) {
            String name = channelModel.getCategoryName();
            // A usable category name wins. The negative-id switch runs only when the channel
            // exists but its name is not valid text. For example, channelId -4 with a found but
            // nameless channel reports the search label.
            if (StringUtils.isValidText(name)) {
                map.put("Source", name + "频道");
            } else {
                switch (channelId) {
                    case -4:
                        map.put("Source", "搜索");
                        break;
                    case -1:
                        map.put("Source", "作者主页");
                        break;
                    case -2:
                        map.put("Source", "相关推荐");
                        break;
                    case -3:
                        map.put("Source", "书架");
                        break;
                    case -6:
                        map.put("Source", "发现热门系列");
                        break;
                    case -5:
                        map.put("Source", "发现热门连载");
                        break;
                    case -7:
                        map.put("Source", "我的-收藏");
                        break;
                    case -8:
                        map.put("Source", "我的-读过");
                        break;
                    case -10:
                        map.put("Source", "话题页-最新");
                        break;
                    case -9:
                        map.put("Source", "话题页-热门");
                        break;
                    default:
                        map.put("Source", "");
                        break;
                }
            }
        } else {
            map.put("Source", "");
        }

        // Unlike the payment methods, all six article codes from 1 to 6 are named here.
        switch (articleType) {
            case 1:
                map.put("ArticleType", "VIP文章");
                break;
            case 2:
                map.put("ArticleType", "普通文章");
                break;
            case 3:
                map.put("ArticleType", "系列文");
                break;
            case 4:
                map.put("ArticleType", "普通连载");
                break;
            case 5:
                map.put("ArticleType", "VIP连载");
                break;
            case 6:
                map.put("ArticleType", "读点币连载");
                break;
            default:
                map.put("ArticleType", "");
                break;
        }

        switch (articleImageType) {
            case 1:
                map.put("ArticleImage", "大图文章");
                break;
            case 2:
                map.put("ArticleImage", "小图文章");
                break;
            case 3:
                map.put("ArticleImage", "无图文章");
                break;
            default:
                map.put("ArticleImage", "");
                break;
        }

        // Every branch above puts Source, ArticleType and ArticleImage, so the map holds exactly
        // those three keys here, before the kind and id are added.
        if (map.size() == 3) {
            // A null kind name leaves out the articelkind key instead of storing null.
            if (articleKindName != null) {
                map.put("articelkind", articleKindName);
            }
            map.put("Articleid", String.valueOf(articleId));

            Analytics.logEventWithParams("ArticleOpen", map);
        }
    }

    // 搜索点击
    public static void trackSearchClick(int type) {
        Map<String, String> map = new HashMap<>();
        // Only type 0 logs SearchClick. Any other type builds a map that is never sent.
        if (type == 0) {
            map.put("FunctionName", "搜索");

            Analytics.logEventWithParams("SearchClick", map);
        } else {
            map.put("FunctionName", "");
        }
    }

    // 关注频道, 关注按钮点击, 连载正文页, 短篇正文页 , 个人主页
    public static void trackFollowClick(int type) {
        Map<String, String> map = new HashMap<>();
        // Types 0 to 3 give the serial text page, short text page, personal homepage and
        // followed-channel sources. trackFollowContentClick uses the same FollowClick event name
        // but fills type keys instead of Source.
        switch (type) {
            case 0:
                map.put("Source", "连载正文页");
                break;
            case 1:
                map.put("Source", "短篇正文页");
                break;
            case 2:
                map.put("Source", "个人主页");
                break;
            case 3:
                map.put("Source", "关注频道");
                break;
            default:
                map.put("Source", "");
                break;
        }

        Analytics.logEventWithParams("FollowClick", map);
    }

    // 书架点击, 书架入口, 书架读过, 书架收藏, 书架离线
    public static void trackBookShelfClick(int type) {
        Map<String, String> map = new HashMap<>();
        // Logged under the BookShelf event name. Codes 0 to 3 are the shelf entry, read, collected
        // and offline views.
        switch (type) {
            case 0:
                map.put("FunctionName", "书架入口");
                break;
            case 1:
                map.put("FunctionName", "书架读过");
                break;
            case 2:
                map.put("FunctionName", "书架收藏");
                break;
            case 3:
                map.put("FunctionName", "书架离线");
                break;
            default:
                map.put("FunctionName", "");
                break;
        }

        Analytics.logEventWithParams("BookShelf", map);
    }

    // 作者标签点击
    public static void trackAuthorTab(int type) {
        Map<String, String> map = new HashMap<>();
        // Code 3 has no case and unknown codes hit an empty default, so both log Authortab with an
        // empty map.
        switch (type) {
            case 0:
                map.put("FunctionName", "作品管理");
                break;
            case 1:
                map.put("FunctionName", "我的积分");
                break;
            case 2:
                map.put("FunctionName", "我的钱包");
                break;
            case 4:
                map.put("FunctionName", "征文活动");
                break;
            case 5:
                map.put("FunctionName", "故事研习社");
                break;
            case 6:
                map.put("FunctionName", "版权捷报");
                break;
            case 7:
                map.put("FunctionName", "意见反馈");
                break;
            case 8:
                map.put("FunctionName", "轮播");
                break;
            case 9:
                map.put("FunctionName", "写短篇");
                break;
            case 10:
                map.put("FunctionName", "写连载");
                break;
            case 11:
                map.put("FunctionName", "写魔剧");
                break;
            case 12:
                map.put("FunctionName", "创作数据");
                break;
            default:
                break;
        }

        Analytics.logEventWithParams("Authortab", map);
    }

    // 相关故事展示
    public static void trackRelatedStoryShow() {
        Map<String, String> map = new HashMap<>();
        // A fixed single-label event with no identifiers.
        map.put("FunctionName", "相关故事展示");

        Analytics.logEventWithParams("RelatedStoryShow", map);
    }

    // 相关推荐故事展现的点击
    public static void trackRelatedStoryAction(int type) {
        Map<String, String> map = new HashMap<>();
        // Types 0 to 4 name the action. Other values leave the map empty because no default branch
        // is present.
        switch (type) {
            case 0:
                map.put("FunctionName", "作者头像");
                break;
            case 1:
                map.put("FunctionName", "关注");
                break;
            case 2:
                map.put("FunctionName", "投月票");
                break;
            case 3:
                map.put("FunctionName", "赞一个");
                break;
            case 4:
                map.put("FunctionName", "作者有话说展示");
                break;

        }

        Analytics.logEventWithParams("RelatedStoryShow", map);
    }

    // 菜单点击, 菜单, 不喜欢
    public static void trackMenuClick(int type) {
        Map<String, String> map = new HashMap<>();
        // Only 0 and 1 are labelled; other values log MenuClick with no parameters.
        switch (type) {
            case 0:
                map.put("FunctionName", "菜单");
                break;
            case 1:
                map.put("FunctionName", "不喜欢");
                break;
        }

        Analytics.logEventWithParams("MenuClick", map);
    }

    // 相似故事
    public static void trackSimilarStoryClick(int position, String source) {
        // Negative positions and null or empty sources are dropped without logging, since
        // TextUtils.isEmpty treats null as empty.
        if (position < 0 || TextUtils.isEmpty(source)) return;

        Map<String, String> map = new HashMap<>();
        // The zero-based position is reported one-based, so position 0 becomes related story 1.
        map.put("StoryNo", "相关故事" + (position + 1));
        map.put("storytype", source);

        Analytics.logEventWithParams("SimilarStoryClick", map);
    }

    // 作者有话说展现
    public static void trackAuthorTells() {
        Map<String, String> map = new HashMap<>();
        // A fixed label marking that the author's note on a short piece was shown.
        map.put(functionNameKey, "短篇作者有话说");

        Analytics.logEventWithParams("AuthorTells", map);
    }

    // 书架添加
    public static void trackBookshelfAdd(String articleSource, String articleType) {
        Map<String, String> map = new HashMap<>();
        // Both values are stored as given, null included, with no emptiness check, unlike the
        // block and comment methods further down.
        map.put("source", articleSource);
        map.put("articletype", articleType);

        Analytics.logEventWithParams("bookshelfadd", map);
    }

    // 送礼物, 投月票, 点赞数量, 不喜欢数量
    public static void trackArticlePage(int type) {
        Map<String, String> map = new HashMap<>();
        // Codes 0 to 3 stand for gift, monthly ticket, like count and dislike count. Unknown codes
        // send an empty value.
        switch (type) {
            case 0:
                map.put("ArticleImage", "送礼物");
                break;
            case 1:
                map.put("ArticleImage", "投月票");
                break;
            case 2:
                map.put("ArticleImage", "点赞数量");
                break;
            case 3:
                map.put("ArticleImage", "不喜欢数量");
                break;
            default:
                map.put("ArticleImage", "");
                break;
        }

        Analytics.logEventWithParams("ArticlePage", map);
    }

    // 发现
    public static void trackDiscoveryClick(int type) {
        Map<String, String> map = new HashMap<>();
        // FunctionName is set first on every call. The default branch overwrites it with an empty
        // string, so only codes 0 to 5 keep the discovery label. Code 5 reports the tab itself
        // with an empty AreaName.
        map.put("FunctionName", "底部导航-发现");

        switch (type) {
            case 0:
                map.put("AreaName", "轮播");
                break;
            case 1:
                map.put("AreaName", "热门系列");
                break;
            case 2:
                map.put("AreaName", "热门连载");
                break;
            case 3:
                map.put("AreaName", "版权专区");
                break;
            case 4:
                map.put("AreaName", "热门活动");
                break;
            case 5:
                map.put("FunctionName", "底部导航-发现");
                map.put("AreaName", "");
                break;
            default:
                map.put("AreaName", "");
                map.put("FunctionName", "");
                break;
        }

        Analytics.logEventWithParams("DiscoveryClick", map);
    }

    // 按关注类型上报关注点击
    public static void trackFollowContentClick() {
        Map<String, String> map = new HashMap<>();

        // Each known followType fills exactly one key: 0 and 1 fill ArticleType, and 2 and 3 fill
        // SoundType. The initial -1, or any other value, fills both keys with empty strings.
        if (followType == 0) { // 正文页短篇
            map.put("ArticleType", "短篇文章");

        } else if (followType == 1) { // 正文页连载
            map.put("ArticleType", "连载文章");

        } else if (followType == 2) { // 短篇有声
            map.put("SoundType", "短篇有声");

        } else if (followType == 3) { // 正文页连载有声
            map.put("SoundType", "连载有声");

        } else {
            map.put("SoundType", "");
            map.put("ArticleType", "");
        }

        Analytics.logEventWithParams("FollowClick", map);
    }

    // 首页点击, 底部导航-首页
    public static void trackHomePageClick(int type) {
        Map<String, String> map = new HashMap<>();
        // Every call sends the same FunctionName label, whatever type is passed.
        map.put("FunctionName", "底部导航-首页");

        Analytics.logEventWithParams("HomePageClick", map);
    }

    // 我的页面点击
    public static void trackMeClick(int type) {
        Map<String, String> map = new HashMap<>();
        // Code 7 breaks without writing a key, so it logs an empty map, while unknown codes log an
        // empty FunctionName.
        switch (type) {
            case 0:
                map.put(functionNameKey, "底部导航-我的");
                break;
            case 1:
                map.put(functionNameKey, "消息");
                break;
            case 2:
                map.put(functionNameKey, "收藏");
                break;
            case 3:
                map.put(functionNameKey, "读过");
                break;
            case 4:
                map.put(functionNameKey, "离线列表");
                break;
            case 5:
                map.put(functionNameKey, "屏蔽管理");
                break;
            case 6:
                map.put(functionNameKey, "我的主页");
                break;
            case 7:
                break;
            default:
                map.put(functionNameKey, "");
                break;
        }

        Analytics.logEventWithParams("MeClick", map);
    }

    // 有声点击
    public static void trackSoundClick(int type, MediaFileInfo info) {
        // A generic all-audio click is logged first with its own map, then a second SoundClick
        // event with page and id details, so each call emits two events. The double-brace form
        // creates an anonymous HashMap subclass whose initializer runs put.
        Analytics.logEventWithParams("SoundClick", new HashMap<String, String>() {
            {
                put(functionNameKey, "全部有声点击");
            }
        });

        Map<String, String> map = new HashMap<>();
        // The page is identified by substrings of the current activity's fully qualified class
        // name, tested in order, so the first match wins. A null activity, or no match, leaves
        // FunctionName unset.
        Activity activity = ActivityStack.getCurrentActivity();
        if (null != activity) {
            String name = activity.getClass().getName();
            if (StringUtils.isValidText(name)) {
                if (name.contains("MainPageActivity")) {
                    // On the main page the label comes from soundPageSource only when tab 1 is
                    // selected. Other tabs, or a soundPageSource outside 0 to 2, add no
                    // FunctionName.
                    if (MainPageActivity.currentSelect == 1) {
                        switch (soundPageSource) {
                            case 0:
                                map.put(functionNameKey, "最近听过");
                                break;
                            case 1:
                                map.put(functionNameKey, "底部【有声】-【关注】");
                                break;
                            case 2:
                                map.put(functionNameKey, "推荐流");
                                break;
                        }
                    }
                } else if (name.contains("DetailActivity")) {
                    map.put(functionNameKey, "正文页");
                } else if (name.contains("OtherActivity2")) {
                    map.put(functionNameKey, "主播主页");
                } else if (name.contains("AudioHistoryActivity")) {
                    map.put(functionNameKey, "最近听过");
                } else if (name.contains("SubjectInfoPageActivity")) {
                    map.put(functionNameKey, "有声系列主页");
                } else if (name.contains("SeriesPageActivity")) {
                    map.put(functionNameKey, "有声连载主页");
                } else if (name.contains("AudioSetActivity")) {
                    map.put(functionNameKey, "有声合集主页");
                }
            }
        }


        // Here code 0 is ordinary short audio and 1 is ordinary serial audio. trackSoundPlayStart
        // maps those two codes the other way round, so keep callers consistent with each method.
        switch (type) {
            case 0:
                map.put("SoundType", "普通短篇有声");
                break;
            case 1:
                map.put("SoundType", "普通连载有声");
                break;
            case 2:
                map.put("SoundType", "VIP连载有声");
                break;
            case 3:
                map.put("SoundType", "VIP短篇有声");
                break;
            default:
                map.put("SoundType", "");
                break;
        }

        // info must be non-null, because its getters are called without a check. Each id is turned
        // into text with String.valueOf.
        map.put("Seriesid", String.valueOf(info.getSubjectId()));
        map.put("Novelid", String.valueOf(info.getBookId()));
        map.put("Soundid", String.valueOf(info.getArticleId()));
        map.put("Collectionid", String.valueOf(info.getCollectionId()));
        Analytics.logEventWithParams("SoundClick", map);
    }

    // 有声播放时长, 按当前页面和有声类型
    public static void trackSoundPlayStart(int type, int duration) {
        Map<String, String> map = new HashMap<>();
        map.put("Duration", "0");
        // Page detection uses the same class-name order as trackSoundClick. On the main page, tab
        // 1 is reported as the bottom audio tab and every other tab as the followed-audio feed,
        // and soundPageSource is never consulted.
        Activity activity = ActivityStack.getCurrentActivity();
        if (null != activity) {
            String name = activity.getClass().getName();
            if (StringUtils.isValidText(name)) {
                if (name.contains("MainPageActivity")) {
                    if (MainPageActivity.currentSelect == 1) {
                        map.put(functionNameKey, "底部有声tab");
                    } else {
                        map.put(functionNameKey, "底部【有声】-【关注】");
                    }
                } else if (name.contains("DetailActivity")) {
                    map.put(functionNameKey, "正文页");
                } else if (name.contains("OtherActivity2")) {
                    map.put(functionNameKey, "主播主页");
                } else if (name.contains("AudioHistoryActivity")) {
                    map.put(functionNameKey, "最近听过");
                } else if (name.contains("SubjectInfoPageActivity")) {
                    map.put(functionNameKey, "有声系列主页");
                } else if (name.contains("SeriesPageActivity")) {
                    map.put(functionNameKey, "有声连载主页");
                } else if (name.contains("AudioSetActivity")) {
                    map.put(functionNameKey, "有声合集主页");
                }
            }
        }

        // Codes 0 and 1 map to serial and short audio respectively, the reverse of
        // trackSoundClick.
        switch (type) {
            case 0:
                map.put("SoundType", "普通连载有声");
                break;
            case 1:
                map.put("SoundType", "普通短篇有声");
                break;
            case 2:
                map.put("SoundType", "VIP连载有声");
                break;
            case 3:
                map.put("SoundType", "VIP短篇有声");
                break;
            default:
                map.put("SoundType", "");
                break;
        }

        // Shares the SoundDuration event name with trackSoundDuration, which reports real
        // per-segment durations.
        Analytics.logEventWithParams("SoundDuration", map);
    }

    // 单段点播放时长
    public static void trackSoundDuration(MediaFileInfo info, String duration) {
        Map<String, String> map = new HashMap<>();
        // The duration string is passed through unchanged, so its format is whatever the caller
        // supplies.
        map.put("Duration", duration);

        // The VIP check picks the prefix and the content kind picks the suffix. For example, a
        // VIP-only item with subjectId 0 and articleType 2 gets the VIP serial-audio label. Any
        // positive subjectId gives the series label, whatever its articleType.
        boolean isVip = CommonUtils.isVipOnly(info);
        String soundTypeName = "普通";
        if (isVip) {
            soundTypeName = "VIP";
        }

        // This local variable hides the static articleType field, so the shared value plays no
        // part here.
        int articleType = info.getArticleType();
        int subjectId = info.getSubjectId();
        if (subjectId > 0) {
            soundTypeName += "系列有声";
        } else if (articleType == 2) {
            soundTypeName += "连载有声";
        } else {
            soundTypeName += "短篇有声";
        }

        map.put("SoundType", soundTypeName);

        map.put("Seriesid", String.valueOf(subjectId));
        map.put("Novelid", String.valueOf(info.getBookId()));
        map.put("Soundid", String.valueOf(info.getArticleId()));
        map.put("Collectionid", String.valueOf(info.getCollectionId()));
        Analytics.logEventWithParams("SoundDuration", map);
    }

    // 有声刷新
    public static void trackSoundRefresh() {
        Map<String, String> map = new HashMap<>();
        // A fixed label counting refreshes of the audio feed.
        map.put("FunctionName", "有声");

        Analytics.logEventWithParams("SoundRefresh", map);
    }

    public static void trackChannelName(int channelId) {
        // ChannelName is logged even when the lookup fails, and then the map is empty. The
        // category name is not validated before the channel suffix is appended.
        Map<String, String> map = new HashMap<>();

        ChannelItem channelModel = ChannelManager.findChannel(String.valueOf(channelId));
        if (channelModel != null) {
            String name = channelModel.getCategoryName() + "频道";
            map.put("ChannelName", name);
        }

        Analytics.logEventWithParams("ChannelName", map);
    }

    public static void trackChannelRefresh(int channelId) {
        // Logging happens only when the channel is found and its category name is valid text;
        // otherwise the call sends nothing.
        Map<String, String> map = new HashMap<>();

        ChannelItem channelModel = ChannelManager.findChannel(String.valueOf(channelId));
        if (channelModel != null) {
            String name = channelModel.getCategoryName();
            if (StringUtils.isValidText(name)) {
                name += "频道";
                map.put("ChannelRefresh", name);

                Analytics.logEventWithParams("ChannelName", map);
            }
        }

    }


    // 发表评论点击
    public static void trackComment() {
        // Sent with an empty parameter map, so only the occurrence of the event is counted.
        Map<String, String> map = new HashMap<>();

        Analytics.logEventWithParams("Comment", map);
    }

    // 提交按钮点击, 写魔剧，征文, 写短篇, 写连载
    public static void trackSubmitClick(int type) {
        Map<String, String> map = new HashMap<>();

        // Codes 0 to 4 name the short, serial, drama, contest and author-help submissions. Unknown
        // codes send an empty FunctionName.
        switch (type) {
            case 0:
                map.put(functionNameKey, "写短篇");
                break;
            case 1:
                map.put(functionNameKey, "写连载");
                break;
            case 2:
                map.put(functionNameKey, "写魔剧");
                break;
            case 3:
                map.put(functionNameKey, "征文");
                break;
            case 4:
                map.put(functionNameKey, "作者帮助");
                break;
            default:
                map.put(functionNameKey, "");
                break;
        }
        Analytics.logEventWithParams("SubmitClick", map);
    }

    // 作者推送
    public static void trackAuthorPush(String type, String action) {
        // Both strings must be non-empty; otherwise the call returns without logging.
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(action))
            return;

        HashMap<String, String> params = new HashMap<>();
        params.put("status", type);
        params.put("scene", action);
        Analytics.logEventWithParams("author_push", params);
    }

    // 删除评论
    public static void trackDeleteComment(String name, String type) {
        // Null or empty name or type skips the event entirely, so partial records are never sent.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(type))
            return;

        HashMap<String, String> params = new HashMap<>();
        params.put("functionname", name);
        params.put("commenttype", type);
        Analytics.logEventWithParams("deletecomment", params);
    }


    // 取消屏蔽用户
    public static void trackUnblockUser(String scene) {
        // A null or empty scene returns early with nothing logged.
        if (TextUtils.isEmpty(scene))
            return;

        HashMap<String, String> map = new HashMap<>();
        map.put("unblockscene", scene);

        Analytics.logEventWithParams("unblockuser", map);
    }

    // 屏蔽用户
    public static void trackBlockUser(String scene) {
        // Uses the same guard as trackUnblockUser; only the event name and key differ.
        if (TextUtils.isEmpty(scene))
            return;

        HashMap<String, String> map = new HashMap<>();
        map.put("blockscene", scene);

        Analytics.logEventWithParams("blockuser", map);
    }

    public static void trackArticleVcheck(final boolean isLink, final String name) {
        // isLink selects the serial label and false selects the short-piece label, while name is
        // stored as given. The parameters are final so the anonymous map's initializer can capture
        // them.
        Analytics.logEventWithParams("article_vcheck", new HashMap<String, String>() {
            {
                put("articletype", isLink ? "连载" : "短篇");
                put("functionname", name);
            }
        });
    }

    public static void trackRankClick(String rankName) {
        Map<String, String> map = new HashMap<>();
        // rankName is stored as given, with no emptiness check.
        map.put("RankName", rankName);
        Analytics.logEventWithParams("RankClick", map);
    }

    // 文章上传
    public static void trackArticleUpload(final String functionName, final String articleType, final String isDraft, final String articleId) {
        // Writes the four values to the debug log under the devlog tag before sending the same
        // values to analytics.
        AppLog.d("devlog",
                "\n--functionName-->" + functionName + "\n--articleType--" + articleType + "\n--isDraft--" + isDraft + "\n--articleId--" + articleId);
        Analytics.logEventWithParams("articleupload", new HashMap<String, String>() {
            {
                put("functionname", functionName);
                put("articleType", articleType);
                put("isDraft", isDraft);
                put("articleId", articleId);
            }
        });
    }

    // 深度链接打开
    public static void trackDeepLinkOpen(int type) {
        Map<String, String> map = new HashMap<>();
        // FunctionName is set on every call. Codes other than 0, 12, 13, 14 and 80 add no type
        // key.
        map.put(functionNameKey, "短链用户");
        switch (type) {
            case 0:
                map.put("type", "打开文章");
                break;
            case 12:
                map.put("type", "打开魔剧");
                break;
            case 13:
                map.put("type", "打开视频");
                break;
            case 14:
                map.put("type", "打开VIP兑换码");
                break;
            case 80:
                map.put("type", "跳转到作家专区");
                break;
            default:
                break;
        }
        Analytics.logEventWithParams("DeepLinkOpen", map);
    }

    // 征文点击 参赛选择：短篇组|系列文组|连载组 确认按钮 创建参赛作品按钮 已有作品按钮 已有作品选择
    public static void trackGroupPageClick(int type) {
        Map<String, String> map = new HashMap<>();
        // Codes 0 to 2 are the contest groups and 3 to 6 are the buttons and the existing-work
        // selection. Unknown codes log an empty map.
        switch (type) {
            case 0:
                map.put(functionNameKey, "短篇组");
                break;
            case 1:
                map.put(functionNameKey, "系列文组");
                break;
            case 2:
                map.put(functionNameKey, "连载组");
                break;
            case 3:
                map.put(functionNameKey, "创建参赛作品按钮");
                break;
            case 4:
                map.put(functionNameKey, "已有作品选择");
                break;
            case 5:
                map.put(functionNameKey, "已有作品按钮");
                break;
            case 6:
                map.put(functionNameKey, "确认按钮");
                break;
            default:
                break;
        }
        Analytics.logEventWithParams("GroupPageClick", map);
    }

    // 征文 选组页面
    public static void trackGroupPageView() {
        Map<String, String> map = new HashMap<>();
        // A fixed label marking a view of the contest group-selection page.
        map.put(functionNameKey, "选组页面");

        Analytics.logEventWithParams("GroupPageView", map);
    }

}
