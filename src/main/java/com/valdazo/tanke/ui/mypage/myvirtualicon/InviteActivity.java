/*
 * Shows an invite page with the user's invite code, a row of digit images for the coin reward, up
 * to four rule lines and the avatars of invited users, then fetches invitation data through
 * MyVirtualIconApi. onCreate binds the views, sets texts, listeners and colours, and only then
 * starts the load. Its success callback stores the result in invitationData and redraws the code,
 * counts, highlighted message, reward digits and avatars. The share button opens a ShareDialog.
 * The platform picked there comes back through onShare, which builds a web link card and passes it
 * to the share library with this activity as result listener.
 */
package com.valdazo.tanke.ui.mypage.myvirtualicon;

import app.util.ViewUtils;
import wallet.InvitationInfo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.valdazo.tanke.ui.detailpage.ShareDialog;
import com.valdazo.tanke.ui.saowen.classify.FluidLayout;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.roundview.RoundImageView;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import app.config4.ActivityStack;
import app.ui.base.ViewHost;
import app.util.CommonUtils;
import app.util.StringUtils;
import app.util.ThemeManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.model2.EventTracker;

import com.bumptech.glide.RequestBuilder;

/**
 * Acts as the data callback, the click handler, the dialog's share listener and the share
 * library's result listener, so every flow on this page ends in methods of this one class.
 */
public class InviteActivity
        extends SwipeBackActivity
        implements MyVirtualIconApi.InvitationCallback,
        View.OnClickListener,
        ShareDialog.ShareListener,
        UMShareListener {

    /**
     * Upper bound on the rule rows that addActivityRules adds, whatever the number of prepared
     * strings.
     */
    public static final int MAX_RULE_COUNT = 4;

    public LinearLayout coinRoot;

    public ImageView coinFirstImage;

    public ImageView coinSecondImage;

    public ImageView coinThirdImage;

    public ShareDialog shareDialog;

    public LinearLayout inviteRoot;

    public UINavigationView navigationView;

    public RelativeLayout contentRoot;

    public ImageView titleImage;

    public LinearLayout inviteCodeRoot;

    public TextView inviteCodeTitle;

    public TextView inviteCodeText;

    public LinearLayout shareRoot;

    public TextView shareButton;

    public TextView invitePeopleCount;

    public TextView hasInvitedText;

    public LinearLayout inviteHeadLayout;

    public View rulesDividerFirst;

    public TextView rulesTitle;

    public View rulesDividerSecond;

    public ImageView rulesTipsImage;

    public LinearLayout rulesLayout;

    public ImageView backImage;

    public ImageView shareShadow;

    public ScrollView scrollView;

    public LinearLayout inviteCardRoot;

    /**
     * Holds the API object created in loadInvitationData. It is not read again in this class.
     */
    public MyVirtualIconApi presenter;

    /**
     * Starts as an empty InvitationInfo from initData, so the null checks pass before the load
     * finishes. onGetInvitationDataSuccess replaces it with the fetched data.
     */
    public InvitationInfo invitationData;

    /**
     * Set by addActivityRules to the first rule row, so refreshInvitationInfo can rewrite that row
     * with the real reward.
     */
    public TextView firstRuleText;

    // Offset of the invited count inside the "invite success" message
    public int highlightStart = 6;

    public int unusedOffset = 13;

    /**
     * Must run after initView, because it writes into views that initView looks up. Without that,
     * navigationView and the text views would still be null.
     */
    private void initData() {
        this.navigationView.getCenterText().setText(R.string.invite_and_gain_coin);
        this.inviteCodeTitle.setText(R.string.invite_code);
        this.shareButton.setText(R.string.share_invite_code);
        this.rulesTitle.setText(R.string.activity_rules);
        this.invitationData = new InvitationInfo();
    }

    /**
     * The back arrow finishes the activity. The share button is routed to onClick, which tells
     * buttons apart by view id.
     */
    private void initListener() {
        View.OnClickListener backListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InviteActivity.this.finish();
            }
        };
        this.navigationView.setLeftClickListener(backListener);
        this.shareButton.setOnClickListener((View.OnClickListener) this);
    }

    /**
     * Binds every field to its layout view, then sizes the title and card and builds the rule
     * rows. The rule rows depend on rulesLayout, so they can only be added after these lookups.
     */
    private void initView() {
        ViewUtils.setStatusBarColor(this, ThemeManager.navBg, false, false);
        this.inviteRoot = (LinearLayout) find(R.id.rl_invite_root);
        this.navigationView = ((UINavigationView) find(R.id.unv_invite_navigate));
        this.contentRoot = ((RelativeLayout) find(R.id.rl_invite_content_root));
        this.titleImage = ((ImageView) find(R.id.iv_invite_title));
        this.inviteCodeTitle = ((TextView) find(R.id.tv_invite_code_title));
        this.inviteCodeRoot = ((LinearLayout) find(R.id.ll_invite_code_root));
        this.inviteCodeText = ((TextView) find(R.id.tv_invite_code));
        this.shareRoot = ((LinearLayout) find(R.id.rl_invite_share_root));
        this.shareButton = ((TextView) find(R.id.tv_invite_share));
        this.hasInvitedText = ((TextView) find(R.id.tv_has_invite_people));
        this.inviteHeadLayout = ((LinearLayout) find(R.id.ll_invite_head));
        this.rulesDividerFirst = find(R.id.v_rules_divide_first);
        this.rulesTitle = ((TextView) find(R.id.tv_invite_rules));
        this.rulesDividerSecond = find(R.id.v_rules_divide_second);
        this.rulesTipsImage = ((ImageView) find(R.id.iv_rules_tips));
        this.rulesLayout = ((LinearLayout) find(R.id.ll_rules));
        this.invitePeopleCount = ((TextView) find(R.id.tv_invite_people));
        this.backImage = ((ImageView) find(R.id.iv_invite_back));
        this.scrollView = ((ScrollView) find(R.id.msv_invite));
        this.inviteCardRoot = ((LinearLayout) find(R.id.ll_invite_card_root));
        this.coinRoot = ((LinearLayout) find(R.id.ll_coin_roots));
        this.coinFirstImage = ((ImageView) find(R.id.iv_coin_first));
        this.coinSecondImage = ((ImageView) find(R.id.iv_coin_second));
        this.coinThirdImage = ((ImageView) find(R.id.iv_coin_third));
        this.shareShadow = ((ImageView) find(R.id.iv_invite_share_shadow));
        setInviteTitleLayoutParams();
        addActivityRules();
    }

    /**
     * Applies fixed colours and drawables after the views exist. The grey 0xFF707070 is the text
     * colour shared by the code, the titles and the rule rows.
     */
    private void refreshTheme() {
        this.backImage.setBackgroundResource(R.drawable.img_invate_bg);
        this.inviteCodeRoot.setBackgroundResource(R.drawable.img_invatenum_bg);
        this.titleImage.setImageResource(R.drawable.img_invate_title);
        getShareRootBg();
        this.hasInvitedText.setTextColor((int) 0xFF707070L);
        this.contentRoot.setBackgroundColor(Color.parseColor("#FFDEF6F2"));
        this.shareButton.setTextColor(ThemeManager.bgWhite);
        this.shareButton.setBackgroundResource(R.drawable.invite_page_share_button);
        this.inviteCodeTitle.setTextColor((int) 0xFF707070L);
        this.inviteCodeText.setTextColor((int) 0xFF707070L);
        this.scrollView.setBackgroundColor(Color.parseColor("#FFDEF6F2"));
        this.inviteRoot.setBackgroundColor(ThemeManager.bgWhite);
        this.rulesTitle.setTextColor((int) 0xFF707070L);
        this.rulesDividerFirst.setBackgroundColor(Color.parseColor("#FFDCDCDC"));
        this.rulesDividerSecond.setBackgroundColor(Color.parseColor("#FFDCDCDC"));
    }

    /**
     * Runs last in onCreate, so when onGetInvitationDataSuccess fires, all views, rule rows and
     * listeners are already in place.
     */
    private void loadInvitationData() {
        MyVirtualIconApi api = new MyVirtualIconApi();
        this.presenter = api;
        api.loadInvitationData((MyVirtualIconApi.InvitationCallback) this);
    }

    @Override
    public void onClick(View view) {
        // Only the share button is handled. Any other view that uses this listener is ignored.
        if (view.getId() == R.id.tv_invite_share) {
            showShareDialog();
            EventTracker.logEvent(TankeApplication.instance(), "event_956");
        }
    }

    /**
     * The order matters: theme before setContentView, view lookup before texts and listeners, and
     * the data load at the end.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeManager.applyActivityTheme(this);
        setContentView(R.layout.activity_invite);
        initView();
        initData();
        initListener();
        refreshTheme();
        loadInvitationData();
    }

    @Override
    public void onError(SHARE_MEDIA sharePlatform, Throwable throwable) {
    }

    @Override
    public void onFailed(int code) {
    }

    @Override
    public void onGetInvitationDataSuccess(InvitationInfo invitationInfo) {
        this.invitationData = invitationInfo;
        refreshInvitationInfo();
        updateShareButtonState();
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        InvitationInfo info = this.invitationData;
        if (info != null) {
            // After any share result, calls cancelRequest with the id taken from the current
            // invitation data.
            MyVirtualIconApi.cancelRequest(info.getIcId());
        }
    }

    @Override
    public void onShare(SHARE_MEDIA sharePlatform) {
        InvitationInfo info = this.invitationData;
        if (info != null) {
            String invitationUrl = info.getUrl();
            UMWeb localUMWeb = new UMWeb(invitationUrl);
            UMImage icon = new UMImage(this, R.drawable.icon_share_logo);
            localUMWeb.setThumb(icon);
            localUMWeb.setDescription("\u5e2e\u6211\u4e00\u4e2a\u5fd9\uff0c\u8fd8\u80fd\u514d\u8d39\u770b\u6545\u4e8b");
            // Reads the amount from invitationData again. It is the same object as info, checked
            // above.
            String coin = String.valueOf(this.invitationData.getCoinNum());
            StringBuilder title = new StringBuilder();
            title.append("\u6233\u8fdb\u6765\uff01\u5feb\u6765\u5e2e\u6211\u9886");
            title.append(coin);
            title.append("\u8bfb\u70b9\u5e01");
            localUMWeb.setTitle(title.toString());
            // Platforms are matched by enum name. Only the three listed platforms start a share,
            // and any other choice does nothing. The share is started from ActivityStack's current
            // activity, but results still come back to this class through setCallback.
            if (sharePlatform.name().equals(SHARE_MEDIA.WEIXIN_CIRCLE.name())) {
                new ShareAction(ActivityStack.getCurrentActivity()).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback((UMShareListener) this).withMedia(localUMWeb).share();
            } else if (sharePlatform.name().equals(SHARE_MEDIA.WEIXIN.name())) {
                new ShareAction(ActivityStack.getCurrentActivity()).setPlatform(SHARE_MEDIA.WEIXIN).setCallback((UMShareListener) this).withMedia(localUMWeb).share();
            } else if (sharePlatform.name().equals(SHARE_MEDIA.QQ.name())) {
                new ShareAction(ActivityStack.getCurrentActivity()).setPlatform(SHARE_MEDIA.QQ).setCallback((UMShareListener) this).withMedia(localUMWeb).share();
            }
        }
    }

    @Override
    public void onStart(SHARE_MEDIA sharePlatform) {
        if (sharePlatform == SHARE_MEDIA.WEIXIN_CIRCLE) {
            EventTracker.logEvent(TankeApplication.instance(), "event_958");
        } else if (sharePlatform == SHARE_MEDIA.WEIXIN) {
            EventTracker.logEvent(TankeApplication.instance(), "event_957");
        } else if (sharePlatform == SHARE_MEDIA.QQ) {
            EventTracker.logEvent(TankeApplication.instance(), "event_959");
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
    }

    @Override
    public void isShare(boolean isShare) {
    }

    /**
     * Builds the rule rows once, during initView. The first rule is formatted with the literal
     * reward "100" until refreshInvitationInfo swaps in the fetched coin amount.
     */
    public void addActivityRules() {
        List<String> strList = new ArrayList<>();
        String reward = "100";

        strList.add(CommonUtils.getStringFormat(R.string.invite_rules_first_tips, reward));
        strList.add(getResources().getString(R.string.invite_rules_second_tips));
        strList.add(getResources().getString(R.string.invite_rules_third_tips));
        strList.add(getResources().getString(R.string.invite_rules_fourth_tips));

        // Adds min(MAX_RULE_COUNT, list size) rows. With the four strings here, all four are
        // shown. A fifth string would be dropped.
        for (int i = 0; i < MAX_RULE_COUNT; i++) {
            if (i < strList.size()) {
                String content = strList.get(i);
                TextView textView = this.getRulesTextView();
                textView.setText(content);
                // Adds 9 pixels of extra space between wrapped lines and keeps the line-height
                // multiplier at 1.
                textView.setLineSpacing(9.0f,
                        1.0f);
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.bottomMargin = CommonUtils.dpToPx(3.0f);
                textView.setLayoutParams(params);
                rulesLayout.addView(textView);
                // The first rule shows the coin reward and is refreshed once data arrives
                if (i == 0) {
                    firstRuleText = textView;
                }
            }

        }
    }

    /**
     * Returns a new, unattached TextView on each call. The caller adds it to rulesLayout.
     */
    public TextView getRulesTextView() {
        TextView textView = new TextView(this);
        textView.setTextColor((int) 0xFF707070L);
        // The size follows the user's font scale.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
        return textView;
    }

    /**
     * Widens the lower background image to the screen width but keeps its height. For example, a
     * 360 px wide image on a 1080 px screen gives scaleX = 3.0, so the drawable is 1080 px wide at
     * the same height.
     */
    public void getShareRootBg() {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_invatenum_bg_down);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Stretch the background horizontally to the screen width
        float scaleX = (float) CommonUtils.getScreenWidth(this) / width;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, 1.0F);
        // The filter flag smooths the scaled pixels. The scaled copy, not the decoded original,
        // becomes the background.
        Bitmap bitmap1 = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        BitmapDrawable bg = new BitmapDrawable(bitmap1);
        this.shareRoot.setBackground(bg);
    }

    /**
     * Makes one round avatar per non-null record, loads its "head" URL with Glide, and lets a
     * FluidLayout arrange them. The result is appended to inviteHeadLayout each time this method
     * runs.
     */
    public void initTagsHead() {
        if (this.inviteHeadLayout != null) {
            InvitationInfo info = this.invitationData;
            if (info != null) {
                List<Map<String, String>> invitationRecords = info.getRecords();

                // The FluidLayout gets this full record count as its maximum, even if null entries
                // are skipped below.
                int size = invitationRecords.size();
                final List headViews = new ArrayList<>();

                for (int i = 0; i < size; i++) {
                    Map invitationMap = invitationRecords.get(i);
                    // Null records produce no avatar. As a result, headViews can be shorter than
                    // size, and the provider below returns null for the positions past its end.
                    if (invitationMap != null) {
                        RoundImageView portraitView = new RoundImageView(this);
                        // The avatar is 75 by 75 pixels, not dp. Only the right margin is scaled
                        // with dpToPx.
                        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(75, 75);
                        params.rightMargin = CommonUtils.dpToPx(7.0F);
                        portraitView.setLayoutParams(params);
                        headViews.add(portraitView);
                        ((RequestBuilder) ((RequestBuilder) Glide.with(this).load((String) invitationMap.get("head")).placeholder(ThemeManager.imgPortrait136pxThirdId))
                                .error(ThemeManager.imgPortrait136pxThirdId))
                                .into(portraitView);
                    }
                }
                // The builder gets the screen width minus 102 dp as its row width. It pulls views
                // by position from the ViewHost below.
                View headsView = new FluidLayout.Builder(this, CommonUtils.getScreenWidth(this) - CommonUtils.dpToPx(102.0F)).setMaxCountValue(size).setViewProvider(new ViewHost() {
                    @Override
                    public View findView(int position) {
                        return getHeadView(position);
                    }

                    private View getHeadView(int position) {
                        if (position < headViews.size()) {
                            return (View) headViews.get(position);
                        } else {
                            return null;
                        }
                    }
                }).build();
                // This width is 28dp wider than the width passed to the builder.
                headsView.setLayoutParams(new ViewGroup.MarginLayoutParams(CommonUtils.getScreenWidth(this) - CommonUtils.dpToPx(74.0F), ViewGroup.LayoutParams.WRAP_CONTENT));
                this.inviteHeadLayout.addView(headsView);
            }
        }
    }

    /**
     * Called only after a successful load, so the first rule row and the views already exist. It
     * updates the code, the success message, the remaining count, the first rule, the coin digits
     * and the avatars, in that order.
     */
    public final void refreshInvitationInfo() {
        InvitationInfo info = this.invitationData;
        if (info != null) {
            this.inviteCodeText.setText(info.getCode());
            // With no invites used, the message and the avatar row are hidden, and the message
            // text is left unchanged.
            setHasInvitedVisible(info.getUsedCount() != 0);
            if (info.getUsedCount() != 0) {
                int usedCount = info.getUsedCount();
                String usedCountStr = String.valueOf(usedCount);

                // The total earned is uses times coins per use. For example, 3 uses at 100 coins
                // each gives "300".
                int coinNums = info.getUsedCount() * info.getCoinNum();
                String coinStr = String.valueOf(coinNums);
                String content = CommonUtils.getStringFormat(R.string.invite_success_people, usedCountStr, coinStr);

                // Highlight the invited count and the earned coins in the message
                SpannableString content2 = new SpannableString(content);
                ForegroundColorSpan col_man_count = new ForegroundColorSpan(ThemeManager.darkGreen);
                ForegroundColorSpan col_coin_count = new ForegroundColorSpan(ThemeManager.darkGreen);
                // Each span is applied only if it fits inside the formatted text, so a shorter
                // translation can't throw. For example, usedCount 3 and coins 300 colour [6,7) and
                // [13,16). The second span starts 6 characters after the first ends.
                if (this.highlightStart + usedCountStr.length() <= content2.length()) {
                    if (this.highlightStart + usedCountStr.length() + 6 + coinStr.length() <= content2.length()) {
                        // Text inserted at either edge of a span is not coloured.
                        content2.setSpan(col_man_count, this.highlightStart, usedCountStr.length() + this.highlightStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        content2.setSpan(col_coin_count, this.highlightStart + usedCountStr.length() + 6, this.highlightStart + usedCountStr.length() + 6 + coinStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }

                this.hasInvitedText.setText(content2);
            }

            // Remaining invites are count minus used, clamped at zero. For example, count 5 and
            // used 7 show 0, not -2.
            int surplus = (info.getCount() - info.getUsedCount()) > 0 ? info.getCount() - info.getUsedCount() : 0;

            String myCount = String.valueOf(surplus);
            String surplusStr = CommonUtils.getStringFormat(R.string.invite_surplus_people, myCount);
            invitePeopleCount.setText(surplusStr);

            // Null only if addActivityRules added no rows. Otherwise the placeholder reward is
            // replaced by the fetched coin amount.
            TextView textView = this.firstRuleText;
            if (textView != null) {

                String coinNum = String.valueOf(info.getCoinNum());
                String format = CommonUtils.getStringFormat(R.string.invite_rules_first_tips, coinNum);
                textView.setText(format);
            }

            // Runs after the texts are updated. initTagsHead adds avatars again on every refresh.
            updateCoinNumbers();
            initTagsHead();
        }
    }

    /**
     * Toggles the message and the avatar row together, so one is never shown without the other.
     */
    public final void setHasInvitedVisible(boolean visible) {
        // View.GONE, so the hidden views take no space.
        int visibility = visible ? View.VISIBLE : View.GONE;

        this.hasInvitedText.setVisibility(visibility);
        this.inviteHeadLayout.setVisibility(visibility);

    }

    /**
     * Positions the coin digit row and then draws the reward amount one digit per image.
     */
    public final void updateCoinNumbers() {
        // Centres a 316 dp block and offsets the digits 150 dp into it. For example, on a 1080 px
        // screen at density 3, left = (1080 - 948) / 2 = 66 and x = 66 + 450 = 516.
        int left = (CommonUtils.getScreenWidth(this) - CommonUtils.dpToPx(316.0F)) / 2;
        float leftPadding = (float) (left + CommonUtils.dpToPx(150.0F));
        // Uses the title's current y, so the row follows wherever the title is placed in the
        // layout at call time.
        float topMargin = this.titleImage.getY() + CommonUtils.dpToPx(52.0F);
        this.coinRoot.setX(leftPadding);
        this.coinRoot.setY(topMargin);

        List<ImageView> imgList = new ArrayList<ImageView>();
        imgList.add(this.coinFirstImage);
        imgList.add(this.coinSecondImage);
        imgList.add(this.coinThirdImage);

        // Expects non-null invitationData. refreshInvitationInfo is the only caller here, and it
        // checks that first.
        String coinText = String.valueOf(this.invitationData.getCoinNum());

        // One digit image per character of the coin amount
        for (int i = 0; i < coinText.length(); i++) {
            String coinNum = String.valueOf(coinText.charAt(i));
            // Only three digit images exist. With amount 1000, the fourth digit is skipped. With
            // amount 50, the third image keeps whatever the layout gave it.
            if (imgList.size() > i) {
                this.setCoinNumImage(StringUtils.parseInt(coinNum), imgList.get(i));
            }
        }
    }

    /**
     * Maps 0 to 9 to the digit drawables. For any other value, the view is still made visible but
     * keeps its previous image.
     */
    public void setCoinNumImage(int coinNum, ImageView imageView) {
        int imgRes;
        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
            switch (coinNum) {
                case 0:
                    imgRes = R.drawable.img_num_zero;
                    break;
                case 1:
                    imgRes = R.drawable.img_num_one;
                    break;
                case 2:
                    imgRes = R.drawable.img_num_two;
                    break;
                case 3:
                    imgRes = R.drawable.img_num_three;
                    break;
                case 4:
                    imgRes = R.drawable.img_num_four;
                    break;
                case 5:
                    imgRes = R.drawable.img_num_five;
                    break;
                case 6:
                    imgRes = R.drawable.img_num_six;
                    break;
                case 7:
                    imgRes = R.drawable.img_num_seven;
                    break;
                case 8:
                    imgRes = R.drawable.img_num_eight;
                    break;
                case 9:
                    imgRes = R.drawable.img_num_nine;
                    break;
                default:
                    return;
            }

            imageView.setImageResource(imgRes);
        }
    }

    /**
     * Splits the screen height at 35 percent: the card starts there, and the title sits near the
     * middle of that upper band.
     */
    public void setInviteTitleLayoutParams() {
        int screenHeight = CommonUtils.getScreenHeight(this);
        ViewGroup.MarginLayoutParams titleParams = (ViewGroup.MarginLayoutParams) this.titleImage.getLayoutParams();
        // For a 2000 px tall screen, the title margin is 2000 × 0.35 × 0.5 = 350 px minus 41 dp.
        // This edits the params object in place, without calling setLayoutParams.
        titleParams.topMargin = (int) ((float) screenHeight * 0.35 * 0.5 - CommonUtils.dpToPx(41.0F));
        ViewGroup.MarginLayoutParams cardParams = (ViewGroup.MarginLayoutParams) this.inviteCardRoot.getLayoutParams();
        // For a 2000 px tall screen, the card starts 700 px from the top.
        cardParams.topMargin = (int) (screenHeight * 0.35);
        this.inviteCardRoot.setLayoutParams(cardParams);
    }

    /**
     * Only disables and greys the button. Nothing here enables it again if the count later rises.
     */
    public final void updateShareButtonState() {
        InvitationInfo info = this.invitationData;
        // Same remaining check as in refreshInvitationInfo. At zero or below, the disabled button
        // stops reaching onClick, so the dialog can't open.
        if (info != null && (info.getCount() - this.invitationData.getUsedCount()) <= 0) {
            shareButton.setEnabled(false);
            shareButton.setBackground(ThemeManager.createSolidStrokeDrawable(Color.parseColor("#DCDCDC"), ThemeManager.strokeColor, 0, 15.0F));
            shareShadow.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Creates the dialog once and reuses it. The flags and listener are set again before each
     * show.
     */
    public final void showShareDialog() {
        if (shareDialog == null) {
            shareDialog = new ShareDialog(this);
        }
        shareDialog.setLimitVisible(true);
        shareDialog.setPicVisible(true);
        shareDialog.setShareListener(this);
        shareDialog.show();
    }
}
