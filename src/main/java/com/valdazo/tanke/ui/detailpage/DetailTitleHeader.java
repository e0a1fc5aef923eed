/*
 * Inflates the article detail header and fills it from an ArticleDetailData: the title with paid
 * or VIP spans, the author avatar and name, a badge image, word and read counts, tags and an audio
 * media bar. bind stores the data and config and works out the word count, then refreshView writes
 * values into whichever child views are visible. onClick routes taps to the author page,
 * following, the VIP page or the notification bell. Follow and notification state live in data and
 * in hasNotify, isNeedUnban and auth, which followAuthor, onNotifyToggle, subscribeAuthor and the
 * system notification dialog read and write. Tag and media bar clicks go to the HeaderListener.
 */
package com.valdazo.tanke.ui.detailpage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationManagerCompat;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.valdazo.tanke.ui.medal.MedalActivity;
import com.valdazo.tanke.ui.mediaplayer.view.DetailMediaBar;
import com.valdazo.tanke.ui.otherpage.OtherActivity2;
import com.valdazo.tanke.ui.vip.VipPageActivity;
import com.valdazo.tanke.widget.RunningTextView;
import com.valdazo.tanke.widget.TagsCloudViewForDetail;
import com.valdazo.tanke.widget.customdialog.SystemNotificationDialog;
import com.valdazo.tanke.widget.roundview.RoundImageView;

import api.Result;
import api.ResponseCallback;

import app.api.SubscriptionApi3;
import app.callback.TagClickListener;
import app.config4.ActivityStack;
import app.config4.UserSession;
import app.database.migration.AccountManager;
import app.follow.FollowController;
import app.page.type.FollowStatus;
import app.util.AppLog;
import app.util.AppPrefs;
import app.util.ColorTransitions;
import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.EventTracker;
import app.util.ImageUrls;
import app.util.SpanUtils;
import app.util.StatsReporter;
import app.util.StringUtils;
import app.util.ThemeManager;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import app.model2.PaymentInfo;

import org.apache.http.HttpException;

import toast.ToastUtils;

import subscription.SubjectActionListener;

import java.util.ArrayList;
import java.util.HashMap;

public class DetailTitleHeader extends RelativeLayout implements TagClickListener, View.OnClickListener, DetailMediaBar.MediaBarListener {

    /**
     * Holds the content type copied in by setSourceType during refreshView, and stays -1 until the
     * first bind; the title switch in refreshView reads it to pick the tracking type.
     */
    public int articleType = -1;
    public RunningTextView tvVipPreviewTipInfo;
    public TextView tvOpenVipBtn;
    public TextView tvDetailTitleHeaderTitle;

    public TextView tvDetailTitleFollow;
    public RoundImageView rivDetailTitleHeaderHead;
    public TextView tvSeriesDetailTitleHeaderName;
    public TagsCloudViewForDetail tcvDetailTitleTag;

    public ImageView ivDetailTitleBadge;
    public Context mContext;
    public ArticleDetailData data;






    public DetailMediaBar layoutDetailMedia;
    public DetailConfig config;
    /**
     * Word count shown in the count line, set in bind from data.wordCount when positive, otherwise
     * from the title length.
     */
    public int words;
    public HeaderListener listener;


    /**
     * Host callbacks: OnTagClick is forwarded from the tag cloud, onTitlePlayButtonClick from the
     * media bar click, and refreshAttentionStatus fires after follow or notification state
     * changes.
     */
    public interface HeaderListener {
        void OnTagClick(String tag, int position);
        void onTitlePlayButtonClick();
        void refreshAttentionStatus();
    }

    public ConstraintLayout noticeNameLayout;

    // 分割线
    public View dividerView;

    public Animation rotateAni;

    public ImageView ivNotice;

    /**
     * Whether author update notifications are on; set from followNotify in the follow callback,
     * from data.isPush in refreshFollowState and from notify after subscribeAuthor succeeds. It
     * decides whether the bell subscribes or unsubscribes and, together with system permission,
     * which bell icon shows.
     */
    public boolean hasNotify = false;

    /**
     * Copied from the onNotifyToggle argument; when true and already subscribed, the toggle
     * refreshes the icon instead of unsubscribing. sendNotifyEnable clears it.
     */
    public boolean isNeedUnban = false;

    /**
     * Set from the system notification dialog's choice; combined with isNeedUnban it makes an
     * enable call go through sendNotifyEnable, which clears it again.
     */
    public boolean auth = false;

    /**
     * Tip popup under the bell; its isShowing check stops a second popup from stacking, and
     * dismissForwardTips closes it.
     */
    public PopupWindow popupWindow;

    /**
     * Unlike the XML constructor, this one does not call applyTheme, so colours stay as the layout
     * defines them until applyTheme is called.
     */
    public DetailTitleHeader(Context context) {
        super(context);
        init(context);
        onViewsReady();

    }

    /**
     * Used by layout inflation; after building the views it applies the current theme without
     * animation.
     */
    public DetailTitleHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        onViewsReady();
        applyTheme(false);
    }

    /**
     * Empty hook, run by both constructors right after init.
     */
    public void onViewsReady() {

    }

    /**
     * Must run after bindViews because it dereferences the looked-up views; the media bar gets
     * this header as its listener, so onBarClick and onVipOpen arrive here. The badge click is
     * wired separately in bindViews.
     */
    private void bindListeners() {
        rivDetailTitleHeaderHead.setOnClickListener(this);
        tvSeriesDetailTitleHeaderName.setOnClickListener(this);
        tvDetailTitleFollow.setOnClickListener(this);
        tvOpenVipBtn.setOnClickListener(this);
        layoutDetailMedia.setListener(this);
        ivNotice.setOnClickListener(this);

    }

    /**
     * Looks up every child from the inflated layout; the badge click listener is attached here and
     * again in refreshView when the badge is visible.
     */
    private void bindViews(View view) {
        tvDetailTitleHeaderTitle = CommonUtils.findView(view, R.id.tv_detail_title_header_title);
        tvDetailTitleFollow = CommonUtils.findView(view, R.id.tv_detail_title_follow);
        tvDetailTitleCount = CommonUtils.findView(view, R.id.tv_detail_title_count);
        tcvDetailTitleTag = CommonUtils.findView(view, R.id.tcv_detail_title_tag);
        dividerView = CommonUtils.findView(view, R.id.v_detail_title_header_diving_line);
        noticeNameLayout = CommonUtils.findView(view, R.id.cl_detail_title_layout);
        rivDetailTitleHeaderHead = CommonUtils.findView(view, R.id.riv_detail_title_header_head);
        tvSeriesDetailTitleHeaderName = CommonUtils.findView(view, R.id.tv_series_detail_title_header_name);
        ivDetailTitleBadge = CommonUtils.findView(view, R.id.iv_detail_title_badge);
        ivDetailTitleBadge.setOnClickListener(v -> onBadgeTipClick(v));
        rlVipPreviewTip = CommonUtils.findView(view, R.id.rl_vip_preview_tip);
        tvVipPreviewTipInfo = CommonUtils.findView(view, R.id.rtv_vip_preview_tip_info);
        tvOpenVipBtn = CommonUtils.findView(view, R.id.tv_open_vip_btn);
        layoutDetailMedia = CommonUtils.findView(view, R.id.layout_detail_media);
        //ivNotice
        ivNotice = CommonUtils.findView(view, R.id.iv_detail_title_notice);

    }

    /**
     * Order matters: inflate, then look up views, then attach listeners, since each step uses the
     * previous one's results.
     */
    private void init(Context context) {
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // With this as the root, the layout's children are attached to the header and the returned
        // view is the header itself.
        View view = inflater.inflate(R.layout.detail_title_header_new, this);
        bindViews(view);
        bindListeners();
        rotateAni = AnimationUtils.loadAnimation(mContext,R.anim.media_rotate);
    }

    /**
     * Uses the values config.getLayoutId returns for Title and Author as text sizes. config must
     * be non-null because it is dereferenced without a check; refreshView passes the one stored by
     * bind.
     */
    public void applyTextSize(DetailConfig config) {
        if (tvDetailTitleHeaderTitle != null) {
            tvDetailTitleHeaderTitle.setTextSize(config.getLayoutId(DetailConfig.DetailItemType.Title));
        }
        if (tvSeriesDetailTitleHeaderName != null) {
            tvSeriesDetailTitleHeaderName.setTextSize(config.getLayoutId(DetailConfig.DetailItemType.Author));
        }
    }

    /**
     * 关注/取消关注
     */
    public void followAuthor() {
        // The author id and current follow status both come from data, so nothing can be done
        // before bind.
        if (data == null) {
            return;
        }
        // FollowController reports the new follow status and notify flag here; they are written
        // into data, saved through config, mirrored into hasNotify and redrawn by
        // refreshFollowState.
        SubjectActionListener subjectActionListener = new SubjectActionListener() {
            @Override
            public void setEditable(boolean isEidt) {

            }

            @Override
            public void onItemUpdate(FollowStatus status, int followNotify) {
                data.setFollowStatus(status);
                data.setSubscribeStatus(followNotify);
                if (config != null) {
                    config.saveDetail(data, "detail");
                }
                hasNotify = followNotify > 0;
                refreshFollowState();
                // After a follow (On or All), a missing app notification permission opens the
                // permission dialog; otherwise a success toast is shown.
                if (status == FollowStatus.On || status == FollowStatus.All) {
                    boolean areNotificationsEnabled = NotificationManagerCompat.from(TankeApplication.getInstance()).areNotificationsEnabled();
                    if (!areNotificationsEnabled) {
                        showNotificationDialog();
                    } else {
                        CommonUtils.showShortToast("关注成功\n作者更新时会通知你");
                    }
                }

            }

        };
        // The controller is built on the activity ActivityStack reports as current, not on
        // mContext.
        FollowController followController = new FollowController(ActivityStack.getCurrentActivity());

        // The current status value goes along with the author id; the outcome comes back through
        // the listener above.
        followController.followBookOrPrompt(data.getFollowStatus().getValue(), data.authorId, true, subjectActionListener);

    }

    /**
     * Acts only while the follow button is visible. It tells the listener first, then styles the
     * button for the status. None hides the bell; any other status shows it and picks the icon.
     */
    public void refreshFollowState() {
        if (tvDetailTitleFollow != null && tvDetailTitleFollow.getVisibility() == VISIBLE) {
            if (listener != null) {
                listener.refreshAttentionStatus();
            }
            if (data != null) {
                FollowStatus status = data.getFollowStatus();
                AppLog.info("follow", "status = " + status);
                CommonUtils.setFollowState(tvDetailTitleFollow, status);
                if (status == FollowStatus.None) {
                    ivNotice.setVisibility(GONE);
                } else {
                    // hasNotify is re-read from data.isPush every time the bell is shown, so a
                    // positive isPush counts as subscribed.
                    hasNotify = data.isPush > 0;
                    ivNotice.setVisibility(VISIBLE);
                    updateNoticeIcon();
                }
            }

        }
    }

    public TextView tvDetailTitleCount;

    /**
     * Empty hook, called from refreshView only when briefIcon passes its check.
     */
    public void onBound() {

    }

    /**
     * data must be non-null. Example: wordCount 0 and title "Hello" gives words 5; wordCount 1200
     * gives 1200 whatever the title.
     */
    public void bind(ArticleDetailData data, DetailConfig config) {
        this.data = data;
        this.config = config;
        int size = 0;
        if (!StringUtils.isBlank(data.getTitle())) {
            size = data.getTitle().length();
        }
        this.words = data.wordCount > 0 ? data.wordCount : size;
        refreshView();
    }


    private void refreshView() {
        if (data == null) {
            return;
        }
        String headUrl = data.briefIcon;
        if (headUrl != null && (headUrl.indexOf("img") > 10 || !headUrl.contains("img"))) {
            onBound();
        }
        // Sets articleType before the title switch reads it, so in that switch content type 3
        // always tracks as 3 and content type 1 tracks as 1 or 2 by isVip.
        setSourceType(data.getContentType());
        applyTextSize(config);
        // Runs before the own-author check below. Once that check makes the button INVISIBLE it
        // stays so on later refreshes, because both blocks act only on a VISIBLE button.
        refreshFollowState();

        if (tvDetailTitleFollow != null) {
            if (tvDetailTitleFollow.getVisibility() == VISIBLE) {
                // Compares the author id with the logged-in user's id; getUserInfo is dereferenced
                // without a null check.
                boolean isMy = data.authorId
                        == AccountManager.getInstance().getUserInfo().userId;
                tvDetailTitleFollow.setVisibility(isMy ? View.INVISIBLE : View.VISIBLE);
            }
        }
        if (rivDetailTitleHeaderHead != null) {
            if (rivDetailTitleHeaderHead.getVisibility() == VISIBLE) {
                // VIP ring when authorVip is 1; an empty briefIcon shows the default portrait,
                // otherwise a 44dp-wide thumbnail loads with the same portrait as placeholder and
                // error image.
                rivDetailTitleHeaderHead.setUserIsVip(data.authorVip == 1);
                rivDetailTitleHeaderHead.setIconType(3);

                if (TextUtils.isEmpty(data.briefIcon)) {
                    rivDetailTitleHeaderHead.setImageResource(ThemeManager.imgPortrait136pxAltId);
                } else {
                    String coverUrl = ImageUrls.thumbnailWidthUrl(data.briefIcon, CommonUtils.dpToPx(44));
                    Glide.with(mContext).load(coverUrl).placeholder(ThemeManager.imgPortrait136pxAltId)
                            .error(ThemeManager.imgPortrait136pxAltId)
                            .into((rivDetailTitleHeaderHead));

                }

            }
        }
        if (tvDetailTitleHeaderTitle != null && tvDetailTitleHeaderTitle.getVisibility() == VISIBLE) {
            // Maps content type to a tracking type and title style. Types 1 and 3 get the paid tag
            // from isVip and isPaid. Type 2 tracks 6 for type 1 with coins, 5 for type 2 and 4
            // otherwise, with the VIP span only for type 2. Any other type shows the plain title.
            switch (data.getContentType()) {
                case 1:
                case 3:
                    if (articleType == 3) {
                        EventTracker.articleType = 3;
                    } else {
                        if (data.isVip == 1) {
                            EventTracker.articleType = 1;
                        } else {
                            EventTracker.articleType = 2;
                        }
                    }
                    tvDetailTitleHeaderTitle.setText(SpanUtils.appendPaidTag(data.getTitle(), data.isVip == 1, data.isPaid()));
                    break;
                case 2:
                    if (data.getType() == 1 && data.coinNum > 0) {
                        EventTracker.articleType = 6;
                    } else if (data.getType() == 2) {
                        EventTracker.articleType = 5;
                    } else {
                        EventTracker.articleType = 4;
                    }

                    tvDetailTitleHeaderTitle.setText(SpanUtils.createTitleWithVip(data.getTitle(), data.getType() == 2));
                    break;
                default:
                    tvDetailTitleHeaderTitle.setText(data.getTitle());
                    break;
            }
        }

        if (tvSeriesDetailTitleHeaderName != null) {

            String content = data.description;
            String userId = data.authorId + "";
            // The name line shows data.description, with badges built from authorType and an
            // official flag looked up by the author id as a string.
            tvSeriesDetailTitleHeaderName.setText(SpanUtils.addBadgesToText(content, data.authorType, 22, UserSession.getInstance().isOfficialUser(userId), 24, 13));
        }

        if (ivDetailTitleBadge != null) {
            // The badge shows only when squareCover is set, loaded as a 20dp-wide thumbnail;
            // otherwise it is GONE.
            if (CommonUtils.isEmpty(data.squareCover)) {
                ivDetailTitleBadge.setVisibility(GONE);
            } else {
                ivDetailTitleBadge.setVisibility(VISIBLE);
                String coverUrl = ImageUrls.thumbnailWidthUrl(data.squareCover, CommonUtils.dpToPx(20));
                Glide.with(mContext).load(coverUrl).into(ivDetailTitleBadge);
            }

        }


        if (ivDetailTitleBadge != null && ivDetailTitleBadge.getVisibility() == VISIBLE) {
            ivDetailTitleBadge.setOnClickListener(v -> onBadgeTipClick(v));
        }


        // The template gets the compact word count first and the click count second, both passed
        // as strings.
        if (tvDetailTitleCount != null) {
            String wordTemplate = CommonUtils.getString(R.string.detail_read_and_word_placeholder);
            String wordStr = String.format(wordTemplate, CommonUtils.formatCompactCount(words + ""), CommonUtils.formatCompactCount(data.clickCount + ""));
            tvDetailTitleCount.setText(wordStr);
        }

        if (tcvDetailTitleTag != null && tcvDetailTitleTag.getVisibility() == VISIBLE) {
            // Content type 2, a null tag list or an empty one binds an empty list. Otherwise a
            // TagsShow event is logged and hot tags are bound, with this header receiving tag
            // clicks.
            if (data.getContentType() == 2 || data.getTagList() == null || data.getTagList().size() <= 0) {
                tcvDetailTitleTag.bind(new ArrayList<>(), "", this, false);
            } else {
                app.model2.EventTracker.logEventWithParams("TagsShow", new HashMap<String, String>() {
                    {
                        put("Source", "短篇正文页");
                    }
                });
                tcvDetailTitleTag.bind(TagsCloudViewForDetail.toHotTags(data.getTagList()), "", this, false);
            }
        }

        // For content type 2 the avatar image is set again with the same rules used above.
        if (data.getContentType() == 2) {
            if (rivDetailTitleHeaderHead != null && rivDetailTitleHeaderHead.getVisibility() == VISIBLE) {
                if (TextUtils.isEmpty(data.briefIcon)) {
                    rivDetailTitleHeaderHead.setImageResource(ThemeManager.imgPortrait136pxAltId);
                } else {
                    String coverUrl = ImageUrls.thumbnailWidthUrl(data.briefIcon, CommonUtils.dpToPx(44));
                    Glide.with(mContext).load(coverUrl).placeholder(ThemeManager.imgPortrait136pxAltId)
                            .error(ThemeManager.imgPortrait136pxAltId)
                            .into((rivDetailTitleHeaderHead));

                }

            }
        }

        // The media bar refreshes last, and the VIP preview tip is always hidden at the end of a
        // refresh.
        refreshMediaBar();

            if (rlVipPreviewTip != null) {
                rlVipPreviewTip.setVisibility(GONE);
            }

    }

    /**
     * Opens the VIP page for a result with request code 10037, so mContext must be an Activity. In
     * audio mode the articleId extra is the parsed audio id. Any exception, such as a failed cast
     * or missing media info, is printed and nothing opens.
     */
    public void openVipPage(boolean isAudio) {
        try {
            if (data == null) {
                return;
            }
            Intent intent = new Intent();
            intent.setClass(mContext, VipPageActivity.class);
            intent.putExtra("articleId", isAudio ? StringUtils.parseInt(data.getMediaInfo().getAudioId()) : data.articleId);
            intent.putExtra("rcmdSource", data.getRcmdSource());
            int type = 1;
            PaymentInfo paymentInfo = data.getPaymentInfo();
            if (paymentInfo != null && data.getPaymentInfo().getVipPayment() == 1) {
                data.getPaymentInfo().getCoinPayment();
            }
            //parmas
            String articleTypeStr = "";
            String audioTypeStr = "";

            // The labels for the source map: types 1 and 3 are short VIP items; type 2 depends on
            // type and coinNum. When no label is chosen, for example type 2 with type 1 and no
            // coins, neither sourceMap nor type is added.
            switch (data.getContentType()) {
                case 1:
                case 3:
                    articleTypeStr = "VIP短篇文章";
                    audioTypeStr = "VIP短篇有声";
                    break;
                case 2:
                    if (data.getType() == 2) {
                        articleTypeStr = "VIP连载文章";
                        audioTypeStr = "VIP连载有声";
                    } else if (data.getType() == 1 && data.coinNum > 0) {
                        articleTypeStr = "VIP+读点币连载文章";
                        audioTypeStr = "VIP连载有声";
                    }
                    break;
            }
            if (!TextUtils.isEmpty(articleTypeStr)) {
                HashMap<String, String> params = new HashMap<>();

                if (isAudio) {
                    params.put("Soundid", String.valueOf(data.getMediaInfo().getAudioId()));
                    params.put("SoundType", audioTypeStr);
                } else {
                    params.put("Articleid", String.valueOf(data.articleId));
                    params.put("ArticleType", articleTypeStr);
                }
                params.put("source", isAudio ? "vip音频" : "vip文付费墙");
                intent.putExtra("sourceMap", params);
                // The type extra is 2 for audio and 1 for text.
                intent.putExtra("type", isAudio ? 2 : type);
            }
            ((Activity) mContext).startActivityForResult(intent, 10037);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public RelativeLayout rlVipPreviewTip;

    /**
     * The bar shows and takes the data only when audioJson is non-empty; without data or the bar
     * this does nothing.
     */
    public void refreshMediaBar() {
        if (data != null && layoutDetailMedia != null) {
            if (!CommonUtils.isEmpty(data.audioJson)) {
                layoutDetailMedia.setVisibility(VISIBLE);
                layoutDetailMedia.setData(data);
            } else {
                layoutDetailMedia.setVisibility(GONE);
            }
        }
    }

    /**
     * Stores the given value as articleType; refreshView passes the content type.
     */
    public final void setSourceType(int detailFrom) {
        this.articleType = detailFrom;
    }

    /**
     * Passes the author id, description as name and follow status value to the author page, then
     * clears the application's isDetailOpen flag.
     */
    public final void openAuthorPage() {
        if (data != null) {
            Intent intent = new Intent();
            intent.putExtra("otherUserId", data.authorId);
            intent.putExtra("name", data.description);
            intent.putExtra("statusValue", data.getFollowStatus().getValue());
            intent.setClass(mContext, OtherActivity2.class);
            mContext.startActivity(intent);
            TankeApplication.getInstance().isDetailOpen = false;
        }
    }

    /**
     * Opens the medal page for the author with name and avatar URL; needs bound data.
     */
    private void openMedal() {
        if (data != null) {
            Intent intent = new Intent(mContext, MedalActivity.class);
            intent.putExtra("medalUserId", this.data.authorId);
            intent.putExtra("name", data.description);
            intent.putExtra("head", data.briefIcon);
            mContext.startActivity(intent);
        }
    }

    private void onBadgeTipClick(View v) {
        openMedal();


    }

    /**
     * Tag cloud callback; forwarded unchanged when a listener is set.
     */
    @Override
    public void OnTagClick(String tag, int position) {
        if (listener != null) {
            listener.OnTagClick(tag, position);
        }
    }

    /**
     * Media bar tap, forwarded as the title play button click.
     */
    @Override
    public void onBarClick() {
        if (listener != null) {
            listener.onTitlePlayButtonClick();
        }
    }


    /**
     * The media bar's VIP prompt opens the VIP page in audio mode.
     */
    @Override
    public void onVipOpen() {
        openVipPage(true);
    }

    /**
     * Avatar and name open the author page. The follow button logs events and toggles follow. The
     * VIP button opens the VIP page in article mode. The bell toggles notifications, marks the tip
     * as shown and closes it.
     */
    @Override
    public void onClick(View v) {
        if (v == rivDetailTitleHeaderHead) {
            openAuthorPage();
        } else if (v == tvSeriesDetailTitleHeaderName) {
            openAuthorPage();
        } else if (v == tvDetailTitleFollow) {

            if (data != null) {
                if (data.getContentType() == 2) {
                    EventTracker.trackFollowClick(0);  // 连载详情页
                } else {
                    EventTracker.trackFollowClick(1);  // 短篇详情页
                }
            }

            app.model2.EventTracker.logEvent(mContext, "event_2053");
            followAuthor();
            EventTracker.trackAuthorPush("开启", "正文顶部");



        } else if (v == tvOpenVipBtn) {
            openVipPage(false);

        } else if (v == ivNotice) {
            onNotifyToggle(false);
            AppPrefs.setDetailNoticeShown(true);
            dismissForwardTips();
            if (data != null) {
                // The label is read from data.isPush at click time, while the subscribe request
                // from onNotifyToggle is still pending.
                EventTracker.trackAuthorPush((data.isPush > 0 ? "关闭" : "开启"), "正文顶部");
            }

        }
    }

    /**
     * The on icon shows only when hasNotify is set and system notifications are allowed, and it
     * closes the tip. Otherwise the off icon shows, and the tip is scheduled unless preferences
     * record it as already shown. Night variants follow ThemeManager.isNightTheme.
     */
    private void updateNoticeIcon() {
        boolean areNotificationsEnabled = isNotifyAllowed();
        if (areNotificationsEnabled) {
            ivNotice.setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_zhengwen_tongzhi_y_night : R.drawable.icon_zhengwen_tongzhi_y);
            dismissForwardTips();
        } else {
            ivNotice.setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_zhengwen_tongzhi_n_night : R.drawable.icon_zhengwen_tongzhi_n);
            if (!AppPrefs.isDetailNoticeShown()) {
                showForwardTipsDelayed();
            }
        }
    }

    private boolean isNotifyAllowed() {
        return hasNotify && NotificationManagerCompat.from(mContext).areNotificationsEnabled();
    }

    public void setListener(HeaderListener listener) {
        this.listener = listener;
    }

    /**
     * The bell always gets a transparent outline of 0.5dp stroke and 12dp corners. animate fades
     * the title, name and tip background; only the direct path also refreshes the avatar and
     * divider. Tags, tip text and the VIP button are restyled either way.
     */
    public void applyTheme(boolean animate) {

        if (ivNotice != null) {
            ivNotice.setBackground(ThemeManager.createSolidStrokeDrawable(Color.TRANSPARENT, ContentTextHelper.getDividerColorDark(),
                    CommonUtils.dpToPx(0.5f), CommonUtils.dpToPx(12)));
        }

        if (animate) {

            ColorTransitions.fadeTextColor(tvDetailTitleHeaderTitle, ThemeManager.I2);
            ColorTransitions.fadeTextColor(tvSeriesDetailTitleHeaderName, ThemeManager.I2);
            ColorTransitions.fadeBackground(rlVipPreviewTip, ThemeManager.U1, ThemeManager.N2);
        } else {

            if (rivDetailTitleHeaderHead != null) {
                rivDetailTitleHeaderHead.refresh();
            }
            if (tvDetailTitleHeaderTitle != null) {
                tvDetailTitleHeaderTitle.setTextColor(ThemeManager.I2);
            }
            if (tvSeriesDetailTitleHeaderName != null) {
                tvSeriesDetailTitleHeaderName.setTextColor(ThemeManager.I2);
            }

            if (dividerView != null) {
                dividerView.setBackgroundColor(ThemeManager.O2);
            }
            if (rlVipPreviewTip != null) {
                rlVipPreviewTip.setBackgroundColor(ThemeManager.N2);
            }
        }
        if (tcvDetailTitleTag != null)
            tcvDetailTitleTag.updateTagStyle(animate);
        if (tvVipPreviewTipInfo != null) {
            tvVipPreviewTipInfo.setTextColor(ThemeManager.G2);
        }
        if (tvOpenVipBtn != null) {
            tvOpenVipBtn.setBackgroundDrawable(ThemeManager.createStateDrawable(12));
            tvOpenVipBtn.setTextColor(ThemeManager.greenBtnWhiteText);
        }
    }

    /**
     * The showing check runs when scheduling, 500 ms before the popup appears, and again when it
     * is shown.
     */
    public void showForwardTipsDelayed() {
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        CommonUtils.runDelayed(new Runnable() {
            @Override
            public void run() {
                showForwardTips();
            }
        }, 500);
    }

    /**
     * mContext is cast to Activity, and nothing shows once it is finishing or destroyed. The popup
     * is not focusable and ignores outside touches. measure(0, 0) gives its natural size before it
     * is placed below the bell, 6dp higher.
     */
    public final void showForwardTips() {
        if (mContext == null
                || ((Activity) mContext).isFinishing()
                || ((Activity) mContext).isDestroyed()) {
            return;
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        View popupView = LayoutInflater.from(mContext).inflate(R.layout.view_detail_forward_tips, null);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setOutsideTouchable(false);
        popupView.measure(0, 0);
        int dx = CommonUtils.dpToPx(32);
        int width = Math.max(popupView.getMeasuredWidth() - dx, 0);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.showAsDropDown(ivNotice, 0, -CommonUtils.dpToPx(6));

        View tipsArrow = popupView.findViewById(R.id.tips_arrow);
        LinearLayout.LayoutParams arrorLp = (LinearLayout.LayoutParams) tipsArrow.getLayoutParams();
        // Arrow offset is half the popup width minus 34dp; a 300px popup at density 2 gives 150 -
        // 68 = 82px, with a 12dp square arrow.
        arrorLp.leftMargin = popupView.getMeasuredWidth() / 2 - CommonUtils.dpToPx(34);
        arrorLp.width = CommonUtils.dpToPx(12);
        arrorLp.height = CommonUtils.dpToPx(12);
        tipsArrow.setLayoutParams(arrorLp);

        TextView tvTips = popupView.findViewById(R.id.tv_forward_tips);
        tvTips.setText("打开通知，第一时间\n收到更新消息");
        // Tapping the tip toggles notifications like the bell, closes the popup and records it as
        // shown, so updateNoticeIcon will not schedule it again.
        tvTips.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onNotifyToggle(false);
                popupWindow.dismiss();
                AppPrefs.setDetailNoticeShown(true);
            }
        });
    }

    public void dismissForwardTips() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Without system permission the permission dialog opens. When not subscribed it subscribes
     * with 1. When subscribed and isNeedUnban is true, no request is sent; the icon and listener
     * refresh and the donation call or a toast follows. Otherwise it unsubscribes with 0.
     */
    public void onNotifyToggle(boolean isNeedUnban) {
        if (mContext == null) {
            return;
        }
        this.isNeedUnban = isNeedUnban;
        boolean areNotificationsEnabled = NotificationManagerCompat.from(mContext).areNotificationsEnabled();
        if (!areNotificationsEnabled) {
            showNotificationDialog();
        } else {
            if (!hasNotify) {
                subscribeAuthor(1);
            } else if (this.isNeedUnban) {

                updateNoticeIcon();

                if (listener != null) {
                    listener.refreshAttentionStatus();
                }
                if (auth) {
                    sendNotifyEnable();
                } else {
                    CommonUtils.showShortToast("已开启作者更新通知");
                }
            } else {
                subscribeAuthor(0);
            }
        }
    }

    /**
     * Clears both flags first, so one granted permission leads to one donation call. On a response
     * whose JSON has success true, the toast shows the stored donation amount, which is then reset
     * to 0. Errors are ignored.
     */
    private void sendNotifyEnable() {
        isNeedUnban = false;
        auth = false;
        SubscriptionApi3.donateCoins(new ResponseCallback<String>() {
            @Override
            public void onError(HttpException e, String rawMsg) {


            }

            @Override
            public void onResponse(Result<String> response) {
                if (response != null && response.data != null) {
                    JSONObject result = JSON.parseObject(response.data);
                    if (result.containsKey("success") && result.getBoolean("success")) {
                        CommonUtils.showShortToast("已开启作者更新通知～\n读点币+" + AppPrefs.getNoticeOpenDonation());
                        AppPrefs.setNoticeOpenDonation(0);
                    }
                }

            }
        });
    }

    /**
     * Shows the current donation amount; the choice is stored in auth for the later enable path,
     * then StatsReporter.openNotificationSettings runs and the dialog closes.
     */
    private void showNotificationDialog() {
        new SystemNotificationDialog
                .Builder(mContext,
                new SystemNotificationDialog.ChoiceListener() {
                    @Override
                    public void onChoice(SystemNotificationDialog dialog, boolean success) {
                        auth = success;
                        StatsReporter.openNotificationSettings();
                        dialog.dismiss();
                    }
                }
        )
                .setSource("关注作者")
                .setCoinCount(AppPrefs.getNoticeOpenDonation())
                .build()
                .show();
    }

    /**
     * 开启/关闭作者更新通知
     */
    private void subscribeAuthor(int notify) {
        // Example: notify 1 on success sets hasNotify, stores subscribe status 1, refreshes the
        // listener and icon, and goes through sendNotifyEnable only when isNeedUnban and auth are
        // both set.
        if (data == null) {
            return;
        }
        ToastUtils.show(mContext, "处理中...", ToastUtils.ToastType.Clear);

        SubscriptionApi3.subscribePush(1, data.authorId, notify, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException e, String rawMsg) {
                ToastUtils.showError(mContext, "操作失败");
            }

            @Override
            public void onResponse(Result<String> response) {
                ToastUtils.hideLoading(mContext);
                // A null response or body only hides the loading toast and leaves all state
                // unchanged.
                if (response == null || response.data == null) {
                    return;
                }
                String res = response.data;
                JSONObject result = JSON.parseObject(res);
                if (result.containsKey("success") && result.getBoolean("success")) {
                    if (notify > 0 && isNeedUnban && auth) {
                        sendNotifyEnable();
                    } else {
                        CommonUtils.showShortToast((notify > 0 ? "已开启" : "已关闭") + "作者更新通知");
                    }
                    hasNotify = notify > 0;
                    data.setSubscribeStatus(notify);
                    if (listener != null) {
                        listener.refreshAttentionStatus();
                    }
                    updateNoticeIcon();
                }
            }
        });
    }
}
