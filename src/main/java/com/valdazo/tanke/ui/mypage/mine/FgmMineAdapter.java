/*
 * Builds and drives the rows of the mine screen in a RecyclerView. buildItems fills items with
 * MineItem rows (header, normal entries, one night-mode switch row and dividers); getItemViewType
 * reads each row's viewType, and onCreateViewHolder and onBindViewHolder turn the rows into
 * holders. Every holder created is also appended to holders, which refreshMessageBadges,
 * refreshUserInfo and setNightMode walk to rewrite row data and colours in place without notifying
 * the adapter. Clicks on normal rows reach actionListener as an action code, which picks an open
 * method that logs events and starts a screen or the login flow.
 */
package com.valdazo.tanke.ui.mypage.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.detailpage.ShareManager;
import com.valdazo.tanke.ui.mainpage.dislike.BlockManagerActivity;
import com.valdazo.tanke.ui.medal.MedalActivity;
import com.valdazo.tanke.ui.messagepage.MyMessageActivity;
import com.valdazo.tanke.ui.mypage.MyCollectionActivity;
import com.valdazo.tanke.ui.mypage.ReadCordActivity;
import com.valdazo.tanke.ui.mypage.download.DownloadActivity;
import com.valdazo.tanke.ui.mypage.helppage.HelpAndSuggestActivity;
import com.valdazo.tanke.ui.mypage.myvirtualicon.MyVirtualIconActivity;
import com.valdazo.tanke.ui.mypage.wxservice.WXServiceActivity;
import com.valdazo.tanke.ui.otherpage.OtherActivity2;
import com.valdazo.tanke.ui.rnpage.TankeRNCommonActivity;
import com.valdazo.tanke.ui.vip.VipPageActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.model2.EventTracker;
import app.model2.NotifyBean;
import app.config4.ActivityStack;
import app.config4.UserSession;
import app.database.migration.AccountManager;
import listener.MineNormalListener;
import listener.MineSwitchListener;
import app.message.MessageViewTypes;
import app.util.AppPrefs;
import app.util.CommonUtils;
import app.util.ColorTransitions;
import app.util.Navigator;
import app.util.ThemeManager;

/**
 * Adapter over the items list; row count and row kinds come only from what buildItems put there.
 */
public class FgmMineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes stored in MineItem.viewType; onCreateViewHolder turns any other value into
     * an empty divider holder.
     */
    public static final int TYPE_HEADER = 0;    // 头部item
    public static final int TYPE_NORMAL = 1;    // 普通条目
    public static final int TYPE_SWITCH = 2;    // 带switch的条目
    public static final int TYPE_DIVIDER = 3;   // 间隔

    /**
     * Action codes stored in MineItem.action and handed to actionListener on click; they must stay
     * distinct because they are used as switch cases in the listener and in both refresh methods.
     */
    public static final int ACTION_SIGN = 0;            // 签到
    public static final int ACTION_MESSAGE = 1;         // 消息
    public static final int ACTION_VIP = 2;             // 会员
    public static final int ACTION_VIRTUAL_ICON = 3;    // 虚拟币
    public static final int ACTION_COLLECTION = 4;      // 收藏
    public static final int ACTION_READING_RECORD = 5;  // 阅读记录
    public static final int ACTION_DOWNLOAD = 6;        // 下载
    public static final int ACTION_BLOCK_MANAGER = 7;   // 屏蔽管控
    public static final int ACTION_HOMEPAGE = 8;        // 我的主页
    public static final int ACTION_NIGHT_MODE = 9;      // 夜间模式
    public static final int ACTION_HELP = 10;           // 帮助与反馈
    public static final int ACTION_SHARE_APP = 11;      // 分享
    public static final int ACTION_WX_SERVICE = 12;     // 公众号服务
    public static final int ACTION_MEDAL = 13;            // 奖牌勋章

    /**
     * Falls back to the application instance when null is passed, so it is never null after
     * construction.
     */
    public Context context;
    public List<MineItem> items;
    public MineSwitchListener switchListener;

    public boolean refreshing = false;
    /**
     * Time in milliseconds last stored by allowRefresh; it only changes when allowRefresh returns
     * false.
     */
    public long lastRefreshTime = 0L;

    /**
     * The switch listener is kept for the switch row and is passed on at bind time.
     */
    public FgmMineAdapter(Context context, MineSwitchListener listener) {
        super();
        this.switchListener = listener;
        if (context != null) {
            this.context = context;
        } else {
            this.context = TankeApplication.getInstance();
        }

        // Must run after context is set, because buildItems calls context.getString and
        // getDownloadCount, which reads media files through context.
        buildItems();
    }

    /**
     * 跳转登录
     */
    private void openLogin() {
        Navigator.openLoginOrOneTap(context);
    }

    /**
     * 帮助与反馈
     */
    private void openHelp() {
        // The feedback flag is read first and then cleared on the shared NotifyBean, so the help
        // badge that refreshMessageBadges derives from it is gone on the next refresh. With no
        // NotifyBean the screen opens with needFirstShowSuggest false.
        NotifyBean messageCount = UserSession.getInstance().getMessageCount();
        boolean needFirstShowSuggest = false;

        if (messageCount != null) {
            needFirstShowSuggest = messageCount.getIsHaveFeedBack() > 0;
            messageCount.setIsHaveFeedBack(0);
        }

        Intent intent = new Intent(context, HelpAndSuggestActivity.class);
        intent.putExtra("needFirstShowSuggest", needFirstShowSuggest);
        context.startActivity(intent);
    }

    /**
     * 阅读记录
     */
    public final void openReadingRecord() {
        // Two trackers are called: the event logger and the mine-click tracker with index 3.
        EventTracker.logEvent(context, "event_502");
        app.util.EventTracker.trackMeClick(3);

        Intent intent = new Intent(context, ReadCordActivity.class);
        // Scene code passed through to the reading record screen; startActivitySafely takes only
        // the intent, not this adapter's context.
        intent.putExtra("appSceneType", 224);
        CommonUtils.startActivitySafely(intent);

    }

    /**
     * 分享
     */
    public final void openShareApp() {
        // Built on the current foreground activity from ActivityStack rather than on context, so
        // the share dialog gets an activity to attach to.
        ShareManager shareManager = new ShareManager(ActivityStack.getCurrentActivity());
        shareManager.showDialog();
    }

    /**
     * 公众号通知
     */
    public final void openWxService() {
        // The parameter map is built as an anonymous HashMap subclass with an instance initializer
        // holding the single source entry.
        EventTracker.logEventWithParams("notificationclick", new HashMap<String, String>() {{
            put("source", "我的");
        }});
        Intent intent = new Intent();
        // forAuthor false opens the service screen in its non-author form.
        intent.putExtra("forAuthor", false);
        intent.setClass(context, WXServiceActivity.class);
        context.startActivity(intent);
    }

    /**
     * 公众号通知
     */
    public final void openWxServiceNotice() {
        // Same event, extra and target screen as openWxService.
        EventTracker.logEventWithParams("notificationclick", new HashMap<String, String>() {{
            put("source", "我的");
        }});
        Intent intent = new Intent();
        intent.putExtra("forAuthor", false);
        intent.setClass(context, WXServiceActivity.class);
        context.startActivity(intent);
    }

    /**
     * 虚拟币
     */
    public final void openVirtualIcon(boolean isLogin) {
        // The event is logged before the login check, so it counts taps from logged-out users too;
        // those are sent to login instead of the coin screen.
        EventTracker.logEvent(context, "event_515");
        if (isLogin) {
            Intent intent = new Intent();
            intent.putExtra("rcmdSource", "rcmd_source_buildin_8");
            intent.setClass(context, MyVirtualIconActivity.class);
            CommonUtils.startActivitySafely(intent);
        } else {
            openLogin();
        }
    }

    /**
     * 刷新消息角标
     */
    public void refreshMessageBadges() {
        // Only holders already created are touched. Each normal row's subtitle is rewritten as a
        // badge value, "1" to show or null to clear, and pushed back into the view with bindItem.
        if (holders != null && holders.size() > 0) {
            NotifyBean notifyBean = UserSession.getInstance().getMessageCount();
            for (RecyclerView.ViewHolder item : holders) {
                if (item instanceof MineHeaderItem) {
                    ((MineHeaderItem) item).refreshFansRedPoint();
                } else if (item instanceof MineNormalItem) {
                    MineItem mineItem = ((MineNormalItem) item).getItem();
                    // A holder that was never bound has no item yet and is skipped.
                    if (mineItem == null)
                        continue;

                    switch (mineItem.action) {
                        case ACTION_MESSAGE:
                            // 消息
                            mineItem.subtitle = TankeApplication.getInstance().getMessageNumber();
                            break;

                        case ACTION_VIP:
                            // 会员
                            mineItem.subtitle = (notifyBean.getIsHaveVipFeedBack() > 0 && UserSession.getInstance().isInPreviewRange(MessageViewTypes.kindThreeAlt)) ? "1" : null;
                            break;

                        case ACTION_HELP:
                            // 帮助与反馈
                            mineItem.subtitle = notifyBean.getIsHaveFeedBack() > 0 ? "1" : null;
                            break;
                    }
                    ((MineNormalItem) item).bindItem(mineItem);
                }
            }
        }
    }

    /**
     * 刷新用户昵称，头像等信息
     */
    public void refreshUserInfo() {
        // Reads the user singleton once and re-applies its state to every holder: header details,
        // the switch position from the global night flag, and the VIP, collection and download
        // rows.
        UserInfo userInfo = UserInfo.getInstance();
        if (holders != null && holders.size() > 0) {
            for (RecyclerView.ViewHolder item : holders) {
                if (item instanceof MineHeaderItem) {
                    ((MineHeaderItem) item).refreshUserInfo();
                } else if (item instanceof MineSwitchItem) {
                    ((MineSwitchItem) item).setChecked(ThemeManager.isNightTheme);
                } else if (item instanceof MineNormalItem) {
                    MineItem normalItem = ((MineNormalItem) item).getItem();
                    if (normalItem == null)
                        continue;

                    switch (normalItem.action) {
                        case ACTION_VIP:
                            // 会员
                            if (userInfo.getVip() == 1) {
                                normalItem.titleRes = R.string.vip_my_opened;
                            } else {
                                normalItem.titleRes = R.string.vip_my_to_open;
                            }
                            break;

                        case ACTION_COLLECTION:
                            // 收藏
                            if (userInfo.isLogin()) {
                                // Logged-in users see their favourite count; logged-out users get
                                // a null subtitle, which hides the number.
                                normalItem.subtitle = String.valueOf(userInfo.favoriteCount);
                            } else {
                                normalItem.subtitle = null;
                            }
                            break;

                        case ACTION_DOWNLOAD:
                            // 下载
                            String downloadCount = getDownloadCount();
                            // A null count, when allowRefresh refused or the count query threw,
                            // leaves the previous subtitle in place instead of blanking it.
                            if (downloadCount != null) {
                                normalItem.subtitle = downloadCount;
                            }
                            break;

                        default:
                            break;
                    }
                    ((MineNormalItem) item).bindItem(normalItem);
                }
            }

        }
    }

    /**
     * Theme switch for every created holder; each holder type applies its own colours, and holders
     * of any other type are ignored.
     */
    public void setNightMode(boolean isNight) {
        if (holders != null && holders.size() > 0) {
            for (RecyclerView.ViewHolder item : holders) {
                if (item instanceof MineHeaderItem) {
                    ((MineHeaderItem) item).applyTheme(isNight);
                } else if (item instanceof MineNormalItem) {
                    ((MineNormalItem) item).applyTheme(isNight);
                } else if (item instanceof MineSwitchItem) {
                    ((MineSwitchItem) item).applyTheme(isNight);
                } else if (item instanceof DivideViewHolder) {
                    ((DivideViewHolder) item).applyTheme(isNight);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Fixed after buildItems; nothing in this adapter adds or removes rows later.
        return items.size();
    }

    /**
     * 距上次记录时间不足 6 秒时返回 false 并更新记录时间
     */
    public final boolean allowRefresh() {
        // Throttle for getDownloadCount. With lastRefreshTime 10000 and now 14000 the gap is 4000,
        // under 6000, so it returns false and stores 14000. At 21000 the gap is 7000, so it
        // returns true and leaves 14000 stored. Math.abs also treats a clock set backwards by
        // under 6 s as too soon.
        long currentTimeMillis = System.currentTimeMillis();
        if (Math.abs(currentTimeMillis - lastRefreshTime) < 6000L) {
            lastRefreshTime = currentTimeMillis;
            return false;
        }
        return true;
    }

    public final String getDownloadCount() {
        // Stays null when allowRefresh refuses or any count query throws, so callers must handle
        // null.
        String printCache = null;
        if (allowRefresh()) {
            try {
                // 下载文章总数
                int totalDownloadChapterCount = (int) AccountManager.getInstance().getDownloadArticleCount();
                // 下载书籍数
                int totalChapterCount = AccountManager.getInstance().getDownloadedBookCount();
                // 下载音频数
                int totalVoiceDate = app.db2.MediaCacheDao.getInstance().getLocalMediaFileInfos(context).size();
                // 总文章数
                int downloadCount = totalDownloadChapterCount + totalChapterCount + totalVoiceDate;

                printCache = String.valueOf(downloadCount);
            } catch (Exception e) {
                // Any failure is only printed, and the method then returns null.
                e.printStackTrace();
            }
        }
        return printCache;
    }

    @Override
    public int getItemViewType(int position) {
        // The row kind comes straight from the item at that position; this is where the header,
        // normal, switch and divider rows are told apart.
        return items.get(position).viewType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The instanceof checks below guard against a holder of another class, such as the
        // fallback divider holder made for an unknown view type.
        int itemType = getItemViewType(position);

        switch (itemType) {
            case TYPE_HEADER:
                if (holder instanceof MineHeaderItem) {
                    ((MineHeaderItem) holder).refreshUserInfo();
                }
                break;

            case TYPE_NORMAL:
                if (holder instanceof MineNormalItem) {
                    MineItem mineItem = items.get(position);
                    ((MineNormalItem) holder).bind(mineItem, actionListener);
                }
                break;

            case TYPE_SWITCH:
                if (holder instanceof MineSwitchItem) {
                    MineItem mineItem = items.get(position);
                    ((MineSwitchItem) holder).bindItem(mineItem, ThemeManager.isNightTheme, switchListener);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Registry for the refresh and theme methods. This adapter only appends, once per created
     * holder, so recycled holders stay in it and may be showing any position.
     */
    public List<RecyclerView.ViewHolder> holders = new ArrayList<>();

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        // Stays null for an unknown viewType until the fallback below replaces it, so the method
        // never returns null.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_HEADER:
                View header = LayoutInflater.from(context).inflate(R.layout.mine_header_item, parent, false);
                viewHolder = new MineHeaderItem(context, header);
                break;

            case TYPE_DIVIDER:
                // Dividers are plain Views; DivideViewHolder sets their size and colour.
                View divider = new View(context);
                viewHolder = new DivideViewHolder(context, divider);
                break;

            case TYPE_NORMAL:
                View normal = LayoutInflater.from(context).inflate(R.layout.mine_settings_item, parent, false);
                viewHolder = new MineNormalItem(context, normal);
                break;

            case TYPE_SWITCH:
                View switchView = LayoutInflater.from(context).inflate(R.layout.mine_settings_switch_item, parent, false);
                viewHolder = new MineSwitchItem(context, switchView);
                break;

            default:
                break;
        }

        // An unknown type gets an empty divider holder; onBindViewHolder binds nothing to it.
        if (viewHolder == null) {
            View viewEmpty = new View(context);
            viewHolder = new DivideViewHolder(context, viewEmpty);
        }
        // Registered before returning so the refresh methods can reach it even before its first
        // bind.
        holders.add(viewHolder);

        return viewHolder;
    }

    public final void buildItems() {
        // Replaces items with a new list each call; the adapter is not notified here, so a later
        // call needs a notify from the caller to take effect on screen.
        UserInfo userInfo = UserInfo.getInstance();
        items = new ArrayList<MineItem>();

        // 头像 header
        items.add(new MineItem(TYPE_HEADER));
        // The sign-in row exists only when attendance status is set, which shifts every later
        // position by one. With it the list has 16 rows, without it 15.
        if (AppPrefs.hasAttendanceStatus()) {
            // Every row passes the same drawable as both its day and night icon.
            items.add(new MineItem(TYPE_NORMAL, ACTION_SIGN, R.drawable.icon_wode_qiandao, R.drawable.icon_wode_qiandao, R.string.attendance, ""));
        }
        // The eight-argument constructor sets showNew and showDot; rows built with six arguments
        // leave both false.
        items.add(new MineItem(
                TYPE_NORMAL,
                ACTION_VIP,
                R.drawable.icon_me_vip,
                R.drawable.icon_me_vip,
                (userInfo.getVip() == 1 ? R.string.vip_my_opened : R.string.vip_my_to_open),
                "",
                true,
                false
        ));
        items.add(new MineItem(
                TYPE_NORMAL,
                ACTION_VIRTUAL_ICON,
                R.drawable.icon_me_coin,
                R.drawable.icon_me_coin,
                R.string.mine_dudian_coin,
                context.getString(R.string.recharge)
        ));
        items.add(new MineItem(
                TYPE_NORMAL,
                ACTION_COLLECTION,
                R.drawable.icon_collection,
                R.drawable.icon_collection,
                R.string.mine_favourite,
                String.valueOf(userInfo.favoriteCount)
        ));
        items.add(new MineItem(
                TYPE_NORMAL,
                ACTION_READING_RECORD,
                R.drawable.icon_reading_record,
                R.drawable.icon_reading_record,
                R.string.read_record, ""
        ));
        items.add(new MineItem(
                TYPE_NORMAL,
                ACTION_DOWNLOAD,
                R.drawable.icon_download,
                R.drawable.icon_download,
                R.string.mine_settings_download,
                getDownloadCount()
        ));
        items.add(new MineItem(
                TYPE_NORMAL,
                ACTION_BLOCK_MANAGER,
                R.drawable.icon_wode_pingbiguanli,
                R.drawable.icon_wode_pingbiguanli,
                R.string.dislike_manger,
                "",
                false,
                false
        ));
        items.add(new MineItem(
                TYPE_NORMAL,
                ACTION_MEDAL,
                R.drawable.icon_medal,
                R.drawable.icon_medal,
                R.string.mine_settings_medal,
                "",
                false,
                true
        ));
        // Dividers carry only a view type; their action stays 0, which equals ACTION_SIGN, but
        // they are never bound to the click listener.
        items.add(new MineItem(TYPE_DIVIDER));
        items.add(new MineItem(
                TYPE_NORMAL,
                ACTION_HOMEPAGE,
                R.drawable.icon_my_homepage,
                R.drawable.icon_my_homepage,
                R.string.mine_settings_mypage,
                "",
                false,
                true
        ));
        items.add(new MineItem(TYPE_DIVIDER));
        // The only switch row; its toggling goes through switchListener rather than
        // actionListener.
        items.add(new MineItem(
                TYPE_SWITCH,
                ACTION_NIGHT_MODE,
                R.drawable.icon_night,
                R.drawable.icon_night,
                R.string.mine_settings_night_mode,
                ""
        ));
        items.add(new MineItem(
                TYPE_NORMAL,
                ACTION_HELP,
                R.drawable.icon_feedback_wode,
                R.drawable.icon_feedback_wode,
                R.string.mine_settings_help_and_suggest,
                "",
                true,
                false
        ));
        items.add(new MineItem(
                TYPE_NORMAL,
                ACTION_SHARE_APP,
                R.drawable.icon_share_app,
                R.drawable.icon_share_app,
                R.string.mine_settings_share_app,
                ""
        ));
        items.add(new MineItem(
                TYPE_NORMAL,
                ACTION_WX_SERVICE,
                R.drawable.icon_wode_weixintongzhi,
                R.drawable.icon_wode_weixintongzhi,
                R.string.wx_service,
                "",
                false,
                true
        ));
    }

    /**
     * 签到
     */
    public final void openSignIn(boolean isLogin) {
        // Logged on every tap, before the guide check and the login check.
        EventTracker.logEventWithParams("sign_click", new HashMap<String, String>() {{
            put("position", "我的");
        }});
        // The guide flag is marked shown before the broadcast is sent, so the broadcast goes out
        // at most once while that preference stays set, whatever the login state.
        if (AppPrefs.shouldShowAttendanceGuide()) {
            AppPrefs.markAttendanceGuideShown();
            // Sent through LocalBroadcastManager on the application instance, so only receivers
            // registered in this process get it.
            LocalBroadcastManager.getInstance(TankeApplication.instance()).sendBroadcast(new Intent("com.ixberel.qiandao.BORDCASTRESIVER"));

        }
        if (isLogin) {
            Intent intent = new Intent(context, TankeRNCommonActivity.class);
            // Opens the attendance module in the common RN screen, with the position extra marking
            // the entry point.
            intent.putExtra("module", "GushiAttendance");
            intent.putExtra("position", "我的");
            context.startActivity(intent);
        } else {
            openLogin();
        }
    }

    /**
     * 收藏
     */
    public final void openCollection(boolean isLogin) {
        if (isLogin) {
            // Only logged-in taps are logged and tracked here; logged-out taps go straight to
            // login.
            EventTracker.logEvent(context, "event_501");

            Intent mcolIntent = new Intent();
            // Scene code passed through unchanged to the collection screen.
            mcolIntent.putExtra("appSceneType", 206);
            mcolIntent.setClass(context, MyCollectionActivity.class);

            app.util.EventTracker.trackMeClick(2);
            context.startActivity(mcolIntent);
        } else {
            openLogin();
        }
    }

    /**
     * 屏蔽管控
     */
    public final void openBlockManager(boolean isLogin) {
        // The login flag is ignored, so this screen opens for logged-out users as well.
        Intent intent = new Intent(context, BlockManagerActivity.class);
        context.startActivity(intent);
        app.util.EventTracker.trackMeClick(5);
    }

    /**
     * 消息
     */
    public final void openMessages(boolean isLogin) {
        if (isLogin) {
            Intent messageIntent = new Intent();
            messageIntent.setClass(context, MyMessageActivity.class);
            context.startActivity(messageIntent);
            // Page start and the notice reset happen after startActivity and only for logged-in
            // users; zeroing the notice count clears the message badge source.
            UserSession.getInstance().setPageStart(MessageViewTypes.kindThree);
            NotifyBean notifyBean = UserSession.getInstance().getMessageCount();
            app.util.EventTracker.trackMeClick(1);
            if (notifyBean != null) {
                notifyBean.setNoticeCount(0);
            }
        } else {
            openLogin();
        }
    }

    /**
     * 会员页
     */
    public final void openVipPage() {
        // No login check; the VIP page opens for any user.
        Intent vipIntent = new Intent();
        vipIntent.putExtra("rcmdSource", "rcmd_source_buildin_1");
        vipIntent.setClass(context, VipPageActivity.class);

        HashMap<String, String> sourceMap = new HashMap<>();
        sourceMap.put("source", "我的-会员中心");
        // A HashMap is Serializable, so it can travel as an intent extra.
        vipIntent.putExtra("sourceMap", sourceMap);
        CommonUtils.startActivitySafely(vipIntent);

        // Records the same kindThreeAlt key that refreshMessageBadges checks with isInPreviewRange
        // for the VIP badge.
        UserSession.getInstance().setPreviewStart(MessageViewTypes.kindThreeAlt);
    }

    /**
     * 下载
     */
    public final void openDownloads() {
        EventTracker.logEvent(context, "event_503");
        Intent downloadIntent = new Intent(context, DownloadActivity.class);
        downloadIntent.putExtra("appSceneType", 225);
        CommonUtils.startActivitySafely(downloadIntent);
        // Applied to the current foreground activity right after the start call, so the download
        // screen slides in from the right while the old screen stays in place.
        ActivityStack.getCurrentActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);

        // Tracked whatever the outcome of startActivitySafely.
        app.util.EventTracker.trackMeClick(4);
    }

    /**
     * 主页
     *
     * @param isLogin 是否登录
     */
    public final void openHomepage(boolean isLogin) {
        if (isLogin) {
            Intent intent = new Intent(context, OtherActivity2.class);
            // Opens the profile screen with the current user's own id.
            intent.putExtra("otherUserId", UserInfo.getInstance().userId);
            CommonUtils.startActivitySafely(intent);
        } else {
            openLogin();
        }
        // Tracked for logged-out taps too, and with the same index 6 that openMedal uses.
        app.util.EventTracker.trackMeClick(6);
    }
    /**
     * 勋章主页
     *
     * @param isLogin 是否登录
     */
    public final void openMedal(boolean isLogin) {
        if (isLogin) {
            Intent intent = new Intent(context, MedalActivity.class);
            // The medal screen receives the current user's id under its own extra key.
            intent.putExtra("medalUserId", UserInfo.getInstance().userId);
            CommonUtils.startActivitySafely(intent);
        } else {
            openLogin();
        }
        app.util.EventTracker.trackMeClick(6);
    }

    /**
     * Shared by all normal rows; data must be a boxed Integer action code, or the cast throws
     * ClassCastException.
     */
    public MineNormalListener actionListener = new MineNormalListener() {
        @Override
        public <T> void onClick(T data) {
            int action = (Integer) data;
            // Login state is read once per tap and handed to each method that needs it.
            boolean isLogin = UserInfo.getInstance().isLogin();
            // ACTION_NIGHT_MODE and any unknown code fall to default and do nothing here.
            switch (action) {
                case ACTION_SIGN:
                    // 签到
                    openSignIn(isLogin);
                    break;
                case ACTION_MESSAGE:
                    openMessages(isLogin);
                    break;
                case ACTION_VIP:
                    openVipPage();
                    break;

                case ACTION_COLLECTION:
                    openCollection(isLogin);
                    break;

                case ACTION_READING_RECORD:
                    openReadingRecord();
                    break;

                case ACTION_DOWNLOAD:
                    openDownloads();
                    break;

                case ACTION_HELP:
                    openHelp();
                    break;

                case ACTION_BLOCK_MANAGER:
                    openBlockManager(isLogin);
                    break;

                case ACTION_SHARE_APP:
                    openShareApp();
                    break;

                case ACTION_HOMEPAGE:
                    openHomepage(isLogin);
                    break;
                case ACTION_MEDAL:
                    openMedal(isLogin);
                    break;

                case ACTION_WX_SERVICE:
                    openWxService();
                    break;

                case ACTION_VIRTUAL_ICON:
                    openVirtualIcon(isLogin);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Row model read by the adapter and its holders. Being an inner class, each instance holds a
     * reference to the adapter.
     */
    public class MineItem {
        public int viewType;
        public int action;
        public int iconRes;
        public int nightIconRes;
        public int titleRes;
        /**
         * Text shown beside the title; the refresh methods set it to a count, the badge marker
         * "1", or null to clear it.
         */
        public String subtitle;
        public boolean showNew;
        public boolean showDot;

        /**
         * Used for the header and divider rows, which need only a view type; every other field
         * keeps its default.
         */
        public MineItem(int viewType) {
            this.viewType = viewType;
        }

        public MineItem(int viewType, int action, int iconRes, int nightIconRes, int titleRes, String subtitle) {
            this.viewType = viewType;
            this.action = action;
            this.iconRes = iconRes;
            this.nightIconRes = nightIconRes;
            this.titleRes = titleRes;
            this.subtitle = subtitle;
        }

        public MineItem(int viewType, int action, int iconRes, int nightIconRes, int titleRes, String subtitle, boolean showNew, boolean showDot) {
            this.viewType = viewType;
            this.action = action;
            this.iconRes = iconRes;
            this.nightIconRes = nightIconRes;
            this.titleRes = titleRes;
            this.subtitle = subtitle;
            this.showNew = showNew;
            this.showDot = showDot;
        }
    }


    /**
     * ----------------------------------------------- item ------------------------------------------------------
     */

    public class DivideViewHolder extends RecyclerView.ViewHolder {
        /**
         * Same object as itemView; kept to recolour it in applyTheme.
         */
        public View divider;

        public DivideViewHolder(Context context, View itemView) {
            super(itemView);
            divider = itemView;
            // Full width and 8 dp high, with dpToPx converting to pixels for the device density.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    CommonUtils.dpToPx(8.0F)
            );
            divider.setLayoutParams(layoutParams);
            // Sets the starting colour without animation as soon as the holder is made.
            applyTheme(false);
        }

        /**
         * The flag only picks animated fade or instant change; the colour itself comes from the
         * global ThemeManager.isNightTheme, not from the argument.
         */
        public void applyTheme(boolean isNight) {
            if (isNight) {
                // Fades the background toward the colour for the current global theme.
                ColorTransitions.fadeBackground(divider, ThemeManager.iconManageIdentificationId, Color.parseColor(ThemeManager.isNightTheme ? "#191919" : "#f5f5f5"));
            } else {
                // Instant set, using the same colour choice as the fade.
                divider.setBackgroundColor(Color.parseColor(ThemeManager.isNightTheme ? "#191919" : "#f5f5f5"));
            }
        }
    }
}
