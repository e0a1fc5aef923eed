/*
 * Header at the top of a page-mode article that shows the title, the author with badges, a badge
 * image, a tag cloud with read and word counts, an audio play button and a VIP preview strip. init
 * inflates and binds the views once. bind stores the article model and the text-size config, then
 * calls refreshContent to fill every view; other public methods redraw parts from the same stored
 * model. onClick forwards play-button clicks to the HeaderListener and VIP-button clicks to
 * openVipPage. applyTheme recolors the views, fading the change when its flag is true.
 */
package com.valdazo.tanke.ui.detailpage.pagedetail;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.detailpage.ArticleDetailData;
import com.valdazo.tanke.ui.detailpage.DetailConfig;
import com.valdazo.tanke.ui.detailpage.DetailTitleHeader;
import com.valdazo.tanke.ui.vip.VipPageActivity;
import com.valdazo.tanke.widget.RunningTextView;
import com.valdazo.tanke.widget.TagsCloudViewForDetail;

import java.util.ArrayList;
import java.util.HashMap;

import app.callback.TagClickListener;
import app.config4.UserSession;
import app.mediabar.MediaPlayerManager2;
import app.util.Analytics;
import app.util.CommonUtils;
import app.util.ColorTransitions;
import app.util.EventTracker;
import app.util.ImageUrls;
import app.util.SpanUtils;
import app.util.StringUtils;
import app.util.ThemeManager;
import app.util.TimeUtils;

import dialog.AlertDialogBuilder;

public class DetailPageTitleHeader extends RelativeLayout implements TagClickListener, View.OnClickListener {
    public DetailPageTitleHeader(Context context) {
        super(context);
        init(context);
    }

    public DetailPageTitleHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private Context context;

    /**
     * Despite its name, holds totalPages when that is positive and otherwise the title's character
     * count; it becomes the first number in the read-and-word text.
     */
    private int titleLength;

    private ArticleDetailData pageModel;

    private DetailConfig fontConfig;

    private TextView titleView;

    private TextView authorView;

    private ImageView badgeView;

    private TagsCloudViewForDetail tagsView;

    private DetailTitleHeader.HeaderListener listener;

    private RelativeLayout authorInfoLayout;

    private RelativeLayout mediaButton;

    private RelativeLayout mediaButtonBg;

    private ImageView mediaPlayIcon;

    /**
     * Loaded once in init and started on the play icon while the player is in state 1.
     */
    private Animation rotateAnimation;

    /**
     * Set once the media button has been moved beside the author block, so refreshContent does not
     * move it again.
     */
    private boolean layoutAdjusted = false;

    private RelativeLayout vipTipLayout;
    private RunningTextView vipTipText;

    private TextView openVipButton;

    private void bindViews(View contentView) {
        titleView = (TextView) CommonUtils.findView(contentView, R.id.tvPageTitle);
        authorView = (TextView) CommonUtils.findView(contentView, R.id.tvAuthorName);
        badgeView = (ImageView) CommonUtils.findView(contentView, R.id.ivPageModeBadge);
        tagsView = (TagsCloudViewForDetail) CommonUtils.findView(contentView, R.id.tcvDetailPageCount);
        authorInfoLayout = (RelativeLayout) CommonUtils.findView(contentView, R.id.rlAuthorAndInfo);
        mediaPlayIcon = (ImageView) CommonUtils.findView(contentView, R.id.iv_mediaPlay);
        mediaButton = (RelativeLayout) CommonUtils.findView(contentView, R.id.rl_media_button);
        mediaButtonBg = (RelativeLayout) CommonUtils.findView(contentView, R.id.rl_media_button_bg);
        vipTipLayout = (RelativeLayout) CommonUtils.findView(contentView, R.id.rlVipPreviewTip);
        vipTipText = (RunningTextView) CommonUtils.findView(contentView, R.id.rtvVipPreviewTipInfo);
        openVipButton = (TextView) CommonUtils.findView(contentView, R.id.tvOpenVipBtn);
        dividerLine = CommonUtils.findView(contentView, R.id.vDetailPageDivingLine);

    }

    private void bindClickListeners() {
        authorView.setOnClickListener(this);
        openVipButton.setOnClickListener(this);
    }

    private void init(Context context) {
        this.context = context;
        // The layout is inflated into this view itself, so its views become children of the
        // header.
        View contentView = CommonUtils.inflateLayoutIn(context, R.layout.detail_title_header_page_mode, this);

        // Views must be bound before listeners and colors are applied to them. The
        // applyTheme(false) below runs with no model yet, so only colors are set and the media
        // background is left alone.
        bindViews(contentView);
        bindClickListeners();
        rotateAnimation = AnimationUtils.loadAnimation(this.context, R.anim.media_rotate);

        applyTheme(false);
    }

    private void refreshContent() {

        // There is nothing to show until bind has set a model.
        if (pageModel == null) {
            return;
        }
        applyTextSizes(fontConfig);

        if (titleView != null && titleView.getVisibility() == View.VISIBLE) {
            // Article type 2 shows the book name instead of the title, and the text is only set
            // while the title view is visible.
            if (pageModel.getArticleType() == 2) {
                titleView.setText(pageModel.getBookName());
            } else {
                titleView.setText(pageModel.getTitle());
            }
        }

        if (authorView != null) {
            // The author text gets badges from the author type and from whether the session treats
            // the author id as official.
            String author = String.format(CommonUtils.getString(R.string.detail_author_placeholder), pageModel.authorName);
            String userId = pageModel.authorId + "";
            authorView.setText(SpanUtils.addBadgesToText(author, pageModel.authorType, 20, UserSession.getInstance().isOfficialUser(userId), 24, 13));
        }

        if (badgeView != null) {
            // No badge URL hides the badge; otherwise a thumbnail sized to 18 dp is loaded with
            // Glide.
            if (CommonUtils.isEmpty(pageModel.badgeUrl)) {
                badgeView.setVisibility(GONE);
            } else {
                badgeView.setVisibility(VISIBLE);
                String source = ImageUrls.thumbnailWidthUrl(pageModel.badgeUrl, CommonUtils.dpToPx(18.0f));
                Glide.with(context).load(source).into(badgeView);
            }
        }

        if (tagsView != null && tagsView.getVisibility() == VISIBLE) {

            // Both numbers are turned into strings and compacted by formatCompactCount before
            // filling the placeholder.
            String detailPageCount = String.format(CommonUtils.getString(R.string.detail_read_and_word_placeholder), CommonUtils.formatCompactCount(titleLength + ""), CommonUtils.formatCompactCount(pageModel.wordCount + ""));

            // The flag passed as the fourth bind argument is true whenever the model has a
            // non-empty audio id.
            boolean isCommentButtonVisible = !CommonUtils.isEmpty(pageModel.getAudioId());
            // Type 2 articles and articles with no tags get an empty tag list, so only the count
            // text and the flag are shown.
            if (pageModel.getArticleType() == 2  || pageModel.getTagList() == null || pageModel.getTagList().size() <= 0) {
                tagsView.bind(new ArrayList<>(), detailPageCount, this, isCommentButtonVisible);
            }
            else {
                tagsView.bind(TagsCloudViewForDetail.toHotTags(pageModel.getTagNames()), detailPageCount, this, isCommentButtonVisible);
            }
        }

        updateMediaPlayIcon();

        // The button move happens once per header, and later refreshes keep the moved layout.
        if (pageModel.getArticleType() == 2 && !layoutAdjusted) {
            rearrangeMediaButton();
        }

        if (vipTipLayout == null) return;

        if (pageModel.isVip == 1) {
            vipTipLayout.setVisibility(VISIBLE);

            long openVip = pageModel.vipEndTime;
            // Counts the days inclusively from now to the VIP end time and returns them as a
            // string.
            String days = TimeUtils.dayCountInclusive(System.currentTimeMillis(), openVip);

            String vipTip;

            // More than 60 days left uses a fixed message; otherwise the day count, e.g. "15",
            // fills the preview tip template.
            if (StringUtils.parseInt(days) > 60) {
                vipTip = "VIP文可试读 开V读全文并享8大特权";

            } else {
                vipTip = String.format(CommonUtils.getString(R.string.vip_top_tip_preview), days + "");
            }

            if (vipTipText != null) {
                // The scrolling text is stopped and given the new text now, then the delayed
                // runnable restarts it after 3 seconds and sets the text again.
                vipTipText.setStart(false);
                vipTipText.setText(vipTip);

                CommonUtils.runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        vipTipText.setStart(true);
                        vipTipText.setFocusable(true);
                        vipTipText.setText(vipTip);
                    }
                }, 3000L);
            }
        } else {
            vipTipLayout.setVisibility(GONE);
        }

    }

    @Override
    public void OnTagClick(String name, int pos) {
        if (listener != null) listener.OnTagClick(name, pos);
    }

    public void rearrangeMediaButton() {

        // Posted to the main thread because it changes view parents and layout params.
        CommonUtils.runOnMainThread(new Runnable() {
            public void run() {
                RelativeLayout.LayoutParams rule;

                if (tagsView != null) {
                    rule = (RelativeLayout.LayoutParams) tagsView.getLayoutParams();
                    rule.setMargins(0, CommonUtils.dpToPx(2.0f), 0, CommonUtils.dpToPx(9.0f));
                }


                if (authorInfoLayout != null && mediaButton != null) {
                    // The button must leave its old parent before addView, because a view that has
                    // a parent cannot be added elsewhere.
                    authorInfoLayout.removeView(mediaButton);
                    addView(mediaButton);
                    rule = (RelativeLayout.LayoutParams) mediaButton.getLayoutParams();

                    // Aligns the button's bottom with the author block, keeps it 16 dp from the
                    // right, and pushes it 5 dp below that edge through a negative bottom margin.
                    rule.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.rlAuthorAndInfo);
                    rule.setMargins(0, 0, CommonUtils.dpToPx(16.0f), CommonUtils.dpToPx(-5.0f));
                }

                // Set inside the runnable, only after the move has been done.
                layoutAdjusted = true;
            }
        });

    }

    public void openVipPage(boolean isAudioBtn) {
        try {
            // Opens the VIP screen for the article or, when isAudioBtn is true, for its audio id,
            // along with analytics labels in a source map.
            if (pageModel == null)
                return;
            Intent intent = new Intent();

            // For audio, the audio id string is parsed to an int; otherwise the article id is
            // used.
            intent.putExtra("articleId", isAudioBtn ? StringUtils.parseInt(pageModel.getMediaInfo().getAudioId()) : pageModel.articleId);


            intent.putExtra("rcmdSource", pageModel.getRcmdSource());
            String articleType = "";
            String soundType = "";

            if (pageModel.getPaymentInfo() != null && pageModel.getPaymentInfo().getVipPayment() == 1) {
                pageModel.getPaymentInfo().getCoinPayment();
            }

            // Types 1 and 3 use the short-form labels. Type 2 uses the serial sound label, and its
            // article label depends on getType: type 1 needs a positive coinNum, type 2 always
            // gets one, and other cases stay empty. Any other article type leaves both labels
            // empty.
            switch (pageModel.getArticleType()) {
                case 1:
                case 3: {
                    articleType = "VIP短篇文章";
                    soundType = "VIP短篇有声";
                }

                break;
                case 2: {

                    if (pageModel.getType() == 1) {
                        if (pageModel.coinNum > 0) {
                            articleType = "VIP+读点币连载文章";
                        }
                    } else if (pageModel.getType() == 2) {
                        articleType = "VIP连载文章";
                    }

                    soundType = "VIP连载有声";
                }
                break;
            }

            // The map holds the sound id and type for audio, or the article id and type otherwise,
            // plus a source tag.
            HashMap<String, String> sourceMap = new HashMap<String, String>();

            //统计参数
            if (isAudioBtn) {
                sourceMap.put("Soundid", String.valueOf(pageModel.getMediaInfo().getAudioId()));
                sourceMap.put("SoundType", soundType);
            } else {
                sourceMap.put("Articleid", String.valueOf(pageModel.articleId));
                sourceMap.put("ArticleType", articleType);
            }

            sourceMap.put("source", isAudioBtn ? "vip音频" : "vip文付费墙");

            intent.putExtra("sourceMap", sourceMap);

            //如果是音频按钮type设置为2否则设置为1
            intent.putExtra("type", isAudioBtn ? 2 : 1);
            // The context is cast to Activity to start the screen for a result. Any exception on
            // the way, such as a failed cast or missing media info, is printed and swallowed.
            intent.setClass(this.context, VipPageActivity.class);
            ((Activity) this.context).startActivityForResult(intent, 10037);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * The values conf returns from getLayoutId for the title and author items are applied directly
     * as sp text sizes.
     */
    public void applyTextSizes(DetailConfig conf) {
        if (titleView != null) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, conf.getLayoutId(DetailConfig.DetailItemType.Title));
        }

        if (authorView != null) {
            authorView.setTextSize(TypedValue.COMPLEX_UNIT_SP, conf.getLayoutId(DetailConfig.DetailItemType.Author));
        }
    }

    private View dividerLine;

    public final void updateMediaButtonBackground() {
        if (pageModel == null || mediaButtonBg == null) {
            return;
        }

        // Needs both a model and the background view, and the background differs when isVip is 1.
        if (pageModel.isVip == 1) {
            mediaButtonBg.setBackgroundDrawable(ThemeManager.createDrawable5());
        } else {
            mediaButtonBg.setBackgroundDrawable(ThemeManager.createRoundDrawableAlt6());
        }
    }

    /**
     * Shows the play button only when the model's media info has a non-empty audio id. When that
     * audio is the one the shared player holds, the icon follows the player's state; otherwise the
     * plain play icon is shown.
     */
    public void updateMediaPlayIcon() {
        if (mediaPlayIcon == null) {
            return;
        }

        String audioId = "";
        boolean hasAudio = false;

        if (pageModel != null) {
            audioId = pageModel.getMediaInfo() != null ? pageModel.getMediaInfo().getAudioId() : "";
            hasAudio = !CommonUtils.isEmpty(audioId);
        }

        if (hasAudio) {
            if (mediaButton != null) {
                mediaButton.setOnClickListener(this);
                mediaButton.setVisibility(VISIBLE);
            }

        } else {
            // Without audio the button is hidden, and the method returns before the background is
            // touched.
            if (mediaButton != null) mediaButton.setVisibility(GONE);
            return;
        }

        MediaPlayerManager2 player = MediaPlayerManager2.getInstance();

        if (player == null) {
            return;
        }

        String id = player.getAudioId();
        // Only the audio loaded in the player reflects its state; a different or null player audio
        // id leaves the plain play icon.
        if (id != null && id.equals(audioId)) {
           int state = player.getPlayerState();
            // Any running rotation is stopped first so it does not continue after leaving state 1.
            mediaPlayIcon.clearAnimation();
            // 根据播放状态切换图标
            switch (state) {
                // States 0 and 3 show the play icon, 1 shows the loading icon with rotation, and 2
                // shows the suspend icon; any other state leaves the icon unchanged, with the
                // animation cleared.
                case 0: {
                    mediaPlayIcon.setImageResource(R.drawable.icon_play_mid);

                }

                break;
                case 1: {
                    mediaPlayIcon.setImageResource(R.drawable.icon_suspend_mid_loading);
                    mediaPlayIcon.startAnimation(rotateAnimation);
                }


                break;
                case 2: {
                    mediaPlayIcon.setImageResource(R.drawable.icon_suspend_mid);
                }


                break;
                case 3: {
                    mediaPlayIcon.setImageResource(R.drawable.icon_play_mid);
                }

                break;
            }
        } else {
            mediaPlayIcon.setImageResource(R.drawable.icon_play_mid);
        }

        updateMediaButtonBackground();
    }

    @Override
    public void onClick(View v) {
        if (v == mediaButton) {
            if (listener != null) listener.onTitlePlayButtonClick();

        } else if (v == this.openVipButton) {
            openVipPage(false);
        }
    }

    /**
     * Asks the user to open VIP for the audio, and reports the tip first when a model exists.
     */
    public final void showVipDialog() {
        if (pageModel != null) {
            Analytics.reportVipTip(pageModel.getMediaInfo() != null ? pageModel.getMediaInfo().getAudioId() : "", pageModel.articleId);
        }

        String vipTips = CommonUtils.getString(R.string.vip_tip_media);
        String yesPlay = CommonUtils.getString(R.string.vip_to_open);

        AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(context);

        builder.setCancelable(true);
        builder.setNoTitle();
        builder.setMessage(vipTips);
        builder.setPositiveButton(yesPlay, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Confirming opens the VIP page for the audio, then sets EventTracker.followType
                // to 3 for article type 2 and to 2 otherwise.
                openVipPage(true);
                if (pageModel != null) {
                    if (pageModel.getArticleType() == 2) {
                        EventTracker.followType = 3;
                    } else {
                        EventTracker.followType = 2;
                    }
                }
            }
        });
        // The negative button has an empty label and only dismisses.
        builder.setNegativeButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * With flag true, colors change through ColorTransitions fades; with false they are set at
     * once, each view checked for null first. Both paths restyle the tags and the VIP button and
     * refresh the media background.
     */
    public void applyTheme(boolean flag) {

        if (flag) {
            ColorTransitions.fadeTextColor(titleView, ThemeManager.textBlack);
            ColorTransitions.fadeTextColor(authorView, ThemeManager.textColor89to66);
            ColorTransitions.fadeBackground(vipTipLayout, ThemeManager.iconArticleLikedId, ThemeManager.underBgGray);
            ColorTransitions.fadeBackground(dividerLine, ThemeManager.dividingLineAlt, ThemeManager.dividingLine);
        } else {
            if (titleView != null) {
                titleView.setTextColor(ThemeManager.textBlack);
            }

            if (authorView != null) {
                authorView.setTextColor(ThemeManager.textColor89to66);
            }

            if (dividerLine != null) {
                dividerLine.setBackgroundColor(ThemeManager.dividingLine);
            }



            if (vipTipLayout != null) {
                vipTipLayout.setBackgroundColor(ThemeManager.underBgGray);
            }
        }

        if (tagsView != null) {
            tagsView.updateTagStyle(flag);
        }

        if (openVipButton != null){
            openVipButton.setBackgroundDrawable(ThemeManager.createStateDrawable(12));
            openVipButton.setTextColor(ThemeManager.greenBtnWhiteText);
        }

        updateMediaButtonBackground();
    }

    public void bind(ArticleDetailData model, DetailConfig conf) {
        pageModel = model;
        fontConfig = conf;

        // Example: totalPages 0 with title "Hello" gives titleLength 5, while totalPages 8 gives 8
        // whatever the title.
        int titleLen = !StringUtils.isBlank(model.getTitle()) ? model.getTitle().length() : 0;
        int pageCount = pageModel.totalPages;
        titleLength = pageCount > 0 ? pageCount : titleLen;

        refreshContent();
    }

    /**
     * The listener receives tag clicks and play-button clicks, and without one those clicks do
     * nothing.
     */
    public void setListener(DetailTitleHeader.HeaderListener l) {
        listener = l;
    }


}
