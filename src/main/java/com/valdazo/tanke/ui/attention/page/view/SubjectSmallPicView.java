/*
 * Shows one article row of a subject page as a RelativeLayout: a cover thumbnail sized from the
 * screen width, a title with icon spans, a brief split between a block beside the cover and a
 * block below it, an optional rank number, the author line, a like count and a vote button.
 * Construction inflates the layout, sizes the cover, hooks the title's draw callback and reads
 * page-wide state from SubjectInfoPageFgm. bind then fills the views and applies read or unread
 * colours. Once the title is drawn, onDrawn measures the space left beside the cover and splits
 * the brief there. Three static flags are shared by every instance and steer the rank numbering.
 */
package com.valdazo.tanke.ui.attention.page.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.config4.ActivityStack;
import app.config4.UserSession;
import app.feed.SubjectPageInfo;
import app.imageload.RoundedCornerTransform;
import app.model2.EventTracker;
import app.model2.TicketInfo;
import app.report.MyTextViewListener;
import app.util.AppLog;
import app.util.AppPrefs;
import app.util.CommonUtils;
import app.util.ImageSizeCache;
import app.util.ImageUrls;
import app.util.Navigator;
import app.util.SpanUtils;
import app.util.StringUtils;
import app.util.ThemeManager;
import app.util.ViewUtils;

import com.bumptech.glide.load.engine.GlideException;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.ImageAttach;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.attention.subject.page.SubjectInfoPageFgm;
import com.valdazo.tanke.ui.detailpage.sendgifts.SendGiftsAndTicketsAcitivty;
import com.valdazo.tanke.ui.discoverypage.search.searchview.tags.TagItemModel;
import com.valdazo.tanke.ui.mainpage.series.page.SeriesPageActivity;
import com.valdazo.tanke.ui.saowen.classify.FluidLayout;
import com.valdazo.tanke.widget.MyTextView;

import java.util.Date;
import java.util.List;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.Glide;

/**
 * Implements MyTextViewListener so the title's draw callback reaches onDrawn, and
 * OnTicketClickListener so the vote button can reach onTicketClick.
 */
public class SubjectSmallPicView extends RelativeLayout implements MyTextViewListener, SeriesPageActivity.OnTicketClickListener {

    public View rootView;
    public ImageView coverImage;
    public MyTextView titleText;
    public MyTextView aboveText;
    public MyTextView belowText;
    public TextView leftBottomText, likeCountText, noPicText;
    public RelativeLayout rootLayout, belowLayout, noPicLayout;
    public ImageView hotIcon, likeIcon;
    /**
     * Cover size in pixels, computed in initView before findViews applies it to the cover; zero
     * until then.
     */
    public int imageWidth = 0;
    public int imageHeight = 0;
    /**
     * Set only by bind when it is given a non-null value; bindData, onDrawn and onTicketClick all
     * read it.
     */
    public SubjectPageInfo subjectData;
    /**
     * Taken from UserSession.isLiked in bind or set through setRead; when true the texts turn
     * light gray and the hot icon stays hidden.
     */
    public boolean read;
    public MyTextView aboveText2;
    /**
     * Pixel height left beside the cover after the title and a 10dp gap, computed in onDrawn; it
     * can be zero or negative.
     */
    public int aboveHeight;
    /**
     * Collects the laid-out lines of the brief that go beside the cover; onDrawn clears it before
     * each measurement.
     */
    public String lineText = "";
    public Context context;
    /**
     * Set by the title's onDrawn and cleared by the brief's callback, so each title draw leads to
     * at most one split of the brief.
     */
    public boolean layoutDone = false;
    public LinearLayout tagsLayout;
    /**
     * 0 until setResultPage runs, then 2 when tags are shown and 1 when not; only mode 1 adds the
     * kind name to the author line.
     */
    public int tagMode;
    /**
     * Starts at 3, so setImage takes the rounded, fading path unless a caller sets it to 1.
     */
    public int imageMode = 3;
    /**
     * Set by setShowFlagTags; when true bindData shows the rank number box.
     */
    public boolean flagTagsVisible;
    /**
     * Static and shared by all instances: when true, bindData numbers ranks from repeatClickAlt
     * instead of reading the stored sort preference again.
     */
    public static boolean repeatClick;

    /**
     * Static snapshot of useAscending, taken in setIsRepeatClick.
     */
    public static boolean repeatClickAlt;
    public int position;
    /**
     * Item count of the current subject, loaded in loadPageState; used to count ranks down from
     * the end.
     */
    public int totalCount;
    /**
     * Static; each newly constructed instance overwrites it in loadPageState, so it holds the sort
     * preference read last by any of them.
     */
    public static boolean useAscending;
    /**
     * Subject id and page flag read from SubjectInfoPageFgm; together they are the key for the
     * stored sort preference.
     */
    public int rankBase;

    public boolean rankEnabled;

    public View bottomLine;
    public TextView sendTicketView;
    /**
     * Right margin of the like count as set in the layout, read in findViews before bindData
     * changes it, so it can be put back when the vote button shows.
     */
    private int likeCountRightMargin;



    /**
     * Both constructors run the same setup, and initView must finish before bind because bind uses
     * the views it finds.
     */
    public SubjectSmallPicView(Context context) {
        super(context);
        initView(context);
    }

    public SubjectSmallPicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Fills the views from subjectData, which bind must already have set. The rank box, the
     * like-count rule, the cover and the hot icon are set in both branches of their checks, so a
     * reused view keeps none of an earlier item's state there.
     */
    public final void bindData() {
        if (this.titleText != null) {
            // Article type 0 also gets the icon from appendMojuIcon on top of the VIP and audio
            // icons; the audio icon is asked for when either audioExist or audioStatus is
            // positive.
            if (subjectData.getArticleType() == 0) {
                this.titleText.setText(SpanUtils
                    .appendMojuIcon(SpanUtils
                        .appendVipIconsToText(subjectData
                            .getTitle(), subjectData
                            .getIsVip() == 1, subjectData
                            .getAudioExist() > 0 || subjectData.getAudioStatus() > 0, 16)));
            } else {
                this.titleText.setText(SpanUtils.appendVipIconsToText(subjectData
                    .getTitle(), subjectData
                    .getIsVip() == 1, subjectData
                    .getAudioExist() > 0 || subjectData.getAudioStatus() > 0, 16));
            }

        }
        // Rank number: with totalCount 20 and position 0, ascending order shows 1 and descending
        // shows 20; position 4 gives 5 or 16.
        if (flagTagsVisible) {
            noPicLayout.setVisibility(View.VISIBLE);
            // After a repeat click the order comes from the static snapshot; otherwise the stored
            // preference is read again for this subject.
            if (repeatClick) {
                if (repeatClickAlt) {
                    noPicText.setText("" + (position + 1));
                } else {
                    noPicText.setText("" + (totalCount - position));
                }
            } else {
                boolean sortAscending = AppPrefs.isSubjectSortEnabled(rankBase, rankEnabled);
                if (sortAscending) {
                    noPicText.setText("" + (position + 1));
                } else {
                    noPicText.setText("" + (totalCount - position));
                }
            }

        } else {
            // INVISIBLE rather than GONE keeps the box's space in the layout.
            noPicLayout.setVisibility(View.INVISIBLE);

        }

        // Author line: with a category the result is "nickname | category"; without one, mode 1
        // appends the kind name when there is one, and any other mode shows the nickname alone.
        if (CommonUtils.isEmpty(subjectData.getCategoryName())) {
            if (tagMode == 1) {
                if (CommonUtils.isEmpty(subjectData.getKindName())) {
                    leftBottomText.setText(subjectData.getNickname());
                } else {
                    leftBottomText.setText(subjectData.getNickname() + " | " + subjectData.getKindName());

                }
            } else {
                leftBottomText.setText(subjectData.getNickname());
            }
        } else {
            if (CommonUtils.isEmpty(subjectData.getCategoryName())) {
                leftBottomText.setText(subjectData.getNickname());
            } else {
                leftBottomText.setText(subjectData.getNickname() + " | " + subjectData.getCategoryName());
            }
        }
        // 投票按钮设置
        ViewUtils.bindVoteButton(position, subjectData.isHighlighted(), subjectData.getTicketFlag() > 0, subjectData
            .getVoteStatus() > 0, sendTicketView, this);
        // With the vote button gone, the like count is pinned to the right edge with no margin.
        // Otherwise the rule is cleared and the original margin restored.
        if (sendTicketView.getVisibility() == View.GONE) {
            RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) likeCountText.getLayoutParams();
            rl.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rl.rightMargin = 0;
            // setLayoutParams is called again so the changed rule and margin take effect in a new
            // layout pass.
            likeCountText.setLayoutParams(rl);
        } else {
            RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) likeCountText.getLayoutParams();
            rl.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            rl.rightMargin = likeCountRightMargin;
            likeCountText.setLayoutParams(rl);
        }

        likeCountText.setText(CommonUtils.formatCompactCount(subjectData.getReactionNum() + ""));
        // Made visible first because setImage hides the cover when the first attachment is null,
        // and a reused view would otherwise stay hidden.
        coverImage.setVisibility(View.VISIBLE);
        // Only the first attachment is shown; with none the cover shows the themed placeholder.
        if (subjectData.getAttachesList() != null && subjectData.getAttachesList().size() > 0) {
            setImage(subjectData.getAttachesList().get(0));
        } else {
            coverImage.setImageDrawable(ThemeManager.getCachedRoundSixDrawable());
        }

        // New marker: shown for items created less than 24 hours ago that are not read.
        if (isWithinLastDay(subjectData.getCreateTime()) && !read) {
            hotIcon.setVisibility(View.VISIBLE);
        } else {
            hotIcon.setVisibility(View.GONE);
        }
        noPicLayout.setBackgroundResource(R.drawable.img_rank_bg);
    }

    /**
     * The position is stored even when the data is null, but then no view changes and the earlier
     * item's content stays. Otherwise the read flag is looked up by article id, then bindData
     * fills the views and updateTextColors applies the colours.
     */
    public void bind(SubjectPageInfo subjectPageInfo, int position) {
        this.position = position;
        if (subjectPageInfo != null) {
            this.subjectData = subjectPageInfo;
            read = UserSession.getInstance().isLiked(subjectData.getArticleIdCompat());
            bindData();
            updateTextColors();
        }
    }

    /**
     * Runs when the title reports it has been drawn, so its line count and height are known. The
     * space beside the cover is imageHeight minus the title height minus 10dp: with a 208px cover,
     * a 60px title and 10dp as 30px, aboveHeight is 118. One- or two-line titles with room left
     * lay the brief out in aboveText2 at that height and finish the split in its draw callback;
     * otherwise the whole brief goes below.
     */
    @Override
    public void onDrawn() {
        AppLog.info("tag10", " onDrawableSuccess  onDrawableSuccess ");
        try {
            layoutDone = true;
            lineText = "";
            int mTitleLine = titleText.getLineCount();
            aboveHeight = imageHeight - titleText.getHeight() - CommonUtils.dpToPx(10.0F);
            switch (mTitleLine) {
                case 1:
                case 2:
                    if (aboveHeight > 0) {
                        aboveText.setVisibility(View.VISIBLE);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) aboveText2
                            .getLayoutParams();
                        layoutParams.height = aboveHeight;
                        aboveText2.setLayoutParams(layoutParams);
                        aboveText2.setText(subjectData.getBrief());
                        // Registered again on every title draw; its onDrawn runs once aboveText2
                        // has laid out the brief, and layoutDone stops a second split for the same
                        // title draw.
                        aboveText2.setMyTextViewListener(new MyTextViewListener() {
                            @Override
                            public void onDrawn() {
                                AppLog.info("tag11", " setMyTextViewListener  setMyTextViewListener ");
                                try {
                                    if (layoutDone && !CommonUtils.isEmpty(subjectData.getBrief())) {
                                        layoutDone = false;
                                        int mlineHeight = aboveText2.getLineHeight();
                                        // Example: aboveHeight 118 and line height 40 give
                                        // maxlines 2 by integer division; one extra line is
                                        // allowed, so up to 3 lines of brief go beside the cover.
                                        int maxlines = (aboveHeight / mlineHeight);// 获取可显示的最大行数
                                        int lines = aboveText2.getLineCount();

                                        // The brief fits within maxlines + 1 lines: all of it goes
                                        // beside the cover and the lower text is cleared.
                                        if (lines > 0 && lines <= maxlines + 1) {
                                            aboveText.setText(subjectData.getBrief());
                                            belowText.setText("");
                                        } else if (lines > maxlines + 1) {
                                            // Longer brief: the text of the first maxlines + 1
                                            // layout lines is joined into lineText, and the rest,
                                            // from that character offset on, goes below. The
                                            // bounds check skips a line range that would run past
                                            // the text instead of throwing.
                                            Layout l = aboveText2.getLayout();

                                            StringBuilder stringBuilder = new StringBuilder(subjectData.getBrief());
                                            for (int i = 0; i < maxlines + 1; i++) {
                                                int lineStart = l.getLineStart(i);
                                                int lineEnd = l.getLineEnd(i);
                                                int length = stringBuilder.length();

                                                if (lineStart >= 0 && lineStart <= lineEnd && lineEnd <= length) {
                                                    String lineStr = stringBuilder.subSequence(lineStart, lineEnd)
                                                        .toString();
                                                    if (lineStr == null) {
                                                        lineStr = "";
                                                    }
                                                    lineText += lineStr;
                                                }
                                            }
                                            aboveText.setText(lineText);

                                            // Guards the substring: if the joined lines are longer
                                            // than the brief, nothing goes beside the cover and
                                            // the whole brief goes below.
                                            if (lineText.length() > subjectData.getBrief().length()) {
                                                aboveText.setText("");
                                                belowText.setText(subjectData.getBrief());
                                            } else {
                                                belowText.setText(subjectData.getBrief().substring(lineText.length(),
                                                    subjectData.getBrief().length()));
                                            }

                                        } else {
                                            // Zero laid-out lines: the side text is hidden and the
                                            // brief goes below.
                                            aboveText.setVisibility(View.GONE);
                                            belowText.setText(subjectData.getBrief());
                                        }
                                    }
                                } catch (Exception e) {
                                    // Any failure while measuring falls back to no side text and
                                    // the full brief below.
                                    aboveText.setVisibility(View.GONE);
                                    belowText.setText(subjectData.getBrief());
                                }
                            }
                        });

                    } else {
                        aboveText.setVisibility(View.GONE);
                        belowText.setText(subjectData.getBrief());
                    }

                    break;
                default:
                    // Three or more title lines leave no room beside the cover; a line count of 0
                    // changes neither text view.
                    if (mTitleLine >= 3) {
                        aboveText.setVisibility(View.GONE);
                        belowText.setText(subjectData.getBrief());
                    }

                    break;
            }

        } catch (Exception e) {
            aboveText.setVisibility(View.GONE);
            belowText.setText(subjectData.getBrief());
        }
    }

    /**
     * Looks up the child views of the inflated layout and needs imageWidth and imageHeight to be
     * set first. It then hides the tags row, registers this view for the title's draw callback and
     * loads the page state.
     */
    public final void findViews() {
        coverImage = rootView.findViewById(R.id.new_subject_view_iv);
        likeIcon = rootView.findViewById(R.id.new_subject_view_likeiv2);
        titleText = rootView.findViewById(R.id.new_subject_view_title);
        belowText = rootView.findViewById(R.id.new_subject_view_below_tv);
        aboveText = rootView.findViewById(R.id.new_subject_view_above_tv);
        aboveText2 = rootView.findViewById(R.id.new_subject_view_above_tv2);
        leftBottomText = rootView.findViewById(R.id.new_subject_view_leftbottom2);
        likeCountText = rootView.findViewById(R.id.new_subject_view_like_tv2);
        likeCountRightMargin = ((RelativeLayout.LayoutParams) likeCountText.getLayoutParams()).rightMargin;
        rootLayout = rootView.findViewById(R.id.article_ns_rootview);
        hotIcon = rootView.findViewById(R.id.new_subject_view_leftbottom_hot_icon);
        belowLayout = rootView.findViewById(R.id.new_subject_view_below_layout);
        noPicLayout = rootView.findViewById(R.id.rl_subject_no_pic);
        tagsLayout = rootView.findViewById(R.id.ll_subject_tags);
        noPicText = rootView.findViewById(R.id.tv_subject_no_pic);
        bottomLine = rootView.findViewById(R.id.new_bottom_line_nopic);
        //改照片的大小
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) coverImage.getLayoutParams();
        // Sizes the cover from the values computed in initView.
        layoutParams.width = imageWidth;
        layoutParams.height = imageHeight;
        coverImage.setLayoutParams(layoutParams);
        // Tags stay hidden until setResultPage gets a non-empty list.
        tagsLayout.setVisibility(GONE);
        titleText.setMyTextViewListener(this);
        loadPageState();
    }

    /**
     * Static accessors over the instance fields; the cover's load listener in setImage reaches the
     * cover through getCoverImage.
     */
    public static ImageView getCoverImage(SubjectSmallPicView subjectSmallPicView) {
        return subjectSmallPicView.coverImage;
    }

    public static boolean isLayoutDone(SubjectSmallPicView subjectSmallPicView) {
        return subjectSmallPicView.layoutDone;
    }

    /**
     * Returns the value it stored, so the call can be used inside an expression.
     */
    public static boolean setLayoutDone(SubjectSmallPicView subjectSmallPicView, boolean layoutDone) {
        subjectSmallPicView.layoutDone = layoutDone;
        return layoutDone;
    }

    public static SubjectPageInfo getSubjectData(SubjectSmallPicView subjectSmallPicView) {
        return subjectSmallPicView.subjectData;
    }

    public static MyTextView getAboveText2(SubjectSmallPicView subjectSmallPicView) {
        return subjectSmallPicView.aboveText2;
    }

    public static int getAboveHeight(SubjectSmallPicView subjectSmallPicView) {
        return subjectSmallPicView.aboveHeight;
    }

    public static MyTextView getAboveText(SubjectSmallPicView subjectSmallPicView) {
        return subjectSmallPicView.aboveText;
    }

    public static MyTextView getBelowText(SubjectSmallPicView subjectSmallPicView) {
        return subjectSmallPicView.belowText;
    }

    /**
     * Appends text's string form to lineText and returns the new value.
     */
    public static String appendLineText(SubjectSmallPicView subjectSmallPicView, Object text) {
        return subjectSmallPicView.lineText = subjectSmallPicView.lineText + text;
    }

    public static String getLineText(SubjectSmallPicView subjectSmallPicView) {
        return subjectSmallPicView.lineText;
    }

    /**
     * Stores the context, inflates the layout into this view and computes the cover size before
     * findViews uses it. Width is 37% of the screen and height keeps a 573:300 ratio: a 1080px
     * screen gives width 399 and height 399 / 573 * 300 = 208.9, truncated to 208.
     */
    public final void initView(Context context) {
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.subject_small_view, this);
        totalCount = 0;
        imageWidth = (int) (CommonUtils.getScreenWidth(context)* 0.37);
        imageHeight = (int) (imageWidth / 573.0f * 300);
        // The vote button is looked up here rather than in findViews; bindData needs it on every
        // bind.
        sendTicketView = rootView.findViewById(R.id.tv_send_ticket);
        findViews();
    }

    /**
     * Builds a wrapping FluidLayout from the tags at the screen width minus 32dp of padding and
     * adds it to the tags row. Earlier children are not removed here; setResultPage clears them
     * first.
     */
    public void addTags(List<TagItemModel> tags) {
        int padding = 16 * 2;
        int screenwidth = CommonUtils.getScreenWidth(context) - CommonUtils.dpToPx(padding);
        FluidLayout fluidLayout = new FluidLayout.Builder(context, screenwidth, tags).setWrap(true).setIconMargin(4)
            .setIndent(2).build();

        tagsLayout.addView(fluidLayout);
    }

    /**
     * Only recolours the texts; the hot icon keeps its state until the next bindData.
     */
    public void setRead(boolean read) {
        this.read = read;
        updateTextColors();
    }

    /**
     * Hides the new marker and asks the lower row to lay out again without it.
     */
    public void hideHotIconAndRelayout(){
        if (hotIcon != null) {
            hotIcon.setVisibility(GONE);
        }
        if (belowLayout != null) {
            belowLayout.requestLayout();
        }
    }

    /**
     * Non-empty tags replace any earlier tag views and switch to mode 2; null or empty hides the
     * row and sets mode 1, which bindData uses to add the kind name to the author line.
     */
    public void setResultPage(List<TagItemModel> tags) {
        if (tags != null && tags.size() >= 1) {
            tagsLayout.setVisibility(VISIBLE);
            tagsLayout.removeAllViews();
            addTags(tags);
            tagMode = 2;
        } else {
            tagsLayout.setVisibility(GONE);
            tagMode = 1;

        }
    }

    /**
     * Compares with the current clock in milliseconds; 24 * 60 * 60 * 1000 is 86,400,000. A
     * creation time in the future gives a negative difference and also counts as recent.
     */
    public boolean isWithinLastDay(long time) {
        return (new Date().getTime() - time) < 24 * 60 * 60 * 1000;
    }

    /**
     * Static, so it affects the next bindData of every instance. It copies useAscending as it
     * stands now, which is the preference read by the most recently constructed instance, so views
     * for the current page should exist before it is called.
     */
    public static void setIsRepeatClick(boolean isRepeatClick) {
        repeatClick = isRepeatClick;
        repeatClickAlt = useAscending;
    }

    /**
     * Reads the subject's item count, id and page flag from SubjectInfoPageFgm, then the stored
     * sort order for that id and flag. It runs once per instance from findViews, so existing views
     * do not see later changes to the page.
     */
    public void loadPageState() {
        totalCount = SubjectInfoPageFgm.getSubjectCount();
        rankBase = SubjectInfoPageFgm.getSubjectId();
        rankEnabled = SubjectInfoPageFgm.isSaowenPageSet();
        useAscending = AppPrefs.isSubjectSortEnabled(rankBase, rankEnabled);
    }

    public void setShowFlagTags(boolean showFlagTags) {
        flagTagsVisible = showFlagTags;
    }

    /**
     * Read items use the light gray for the title, author, like count and both brief texts; unread
     * ones use the theme colours. The icon, divider, tag backgrounds, rank text and row selector
     * are refreshed from ThemeManager in either case, so a call after a theme change recolours the
     * whole row.
     */
    public void updateTextColors() {
        titleText.setTextColor(read ? ThemeManager.subTextLightGray : ThemeManager.recomendNewColor);
        leftBottomText.setTextColor(read ? ThemeManager.subTextLightGray : ThemeManager.textColor89to66);
        likeCountText.setTextColor(read ? ThemeManager.subTextLightGray : ThemeManager.textColor89to66);
        aboveText.setTextColor(read ? ThemeManager.subTextLightGray : ThemeManager.textColor89to66);
        belowText.setTextColor(read ? ThemeManager.subTextLightGray : ThemeManager.textColor89to66);
        likeIcon.setImageResource(ThemeManager.otherIconThumbId);
        if (bottomLine != null) {
            bottomLine.setBackgroundColor(ThemeManager.dividingLine);
        }
        if (tagsLayout != null) {
            // Expects the tags row's first child to be the FluidLayout that addTags added; with no
            // tags the child is null and is skipped.
            FluidLayout fluidLayout = (FluidLayout) tagsLayout.getChildAt(0);
            if (fluidLayout != null) {
                fluidLayout.updateBackgrounds();
            }
        }
        if (noPicText != null) {
            noPicText.setTextColor(ThemeManager.greenBtnWhiteText);
        }
        rootLayout.setBackgroundDrawable(ThemeManager.createSelector());
    }

    /**
     * Builds a thumbnail URL at the cover width, using the crop variant when the attachment
     * carries a crop box. A null attachment hides the cover.
     */
    private void setImage(ImageAttach imageAttach) {
        if (imageAttach != null) {
            int width = imageWidth;
            String w_url = null;
            if (imageAttach.isCrop()) {
                w_url = (ImageUrls.cropThumbnailWidthUrl(imageAttach.getUrl(), imageAttach.getX(),
                    imageAttach.getY(), imageAttach.getW(), imageAttach.getH(), width));
            } else {
                w_url = (ImageUrls.thumbnailWidthUrl(imageAttach.getUrl(), width));
            }
            // Mode 1 loads the plain image only when ImageSizeCache accepts the URL and otherwise
            // shows the placeholder; any other mode loads with 6dp rounded corners and a fade-in.
            if (imageMode == 1) {
                if (ImageSizeCache.checkUrl(w_url)) {
                    // Glide is given the application context, so the request follows the
                    // application's lifecycle rather than the activity's; into(coverImage) still
                    // binds it to this ImageView.
                    Glide.with(TankeApplication.getInstance()).load(w_url).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(@NonNull Drawable drawable, @NonNull Object o, Target<Drawable> target, @NonNull DataSource dataSource, boolean b) {
                            // Returning false lets Glide put the drawable into the target itself.
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object o, @NonNull Target<Drawable> target, boolean b) {

                            return false;
                        }
                    }).into(coverImage);
                } else {
                    coverImage.setImageDrawable(ThemeManager.getCachedRoundSixDrawable());
                }
            } else {
                Glide.with(TankeApplication.getInstance()).load(w_url).transform(new RoundedCornerTransform(TankeApplication.getInstance(), CommonUtils.dpToPx(6.0F))).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(@NonNull Drawable drawable, @NonNull Object o, Target<Drawable> target, @NonNull DataSource dataSource, boolean b) {
                        // Clears any running fade so a reused view starts its 300ms fade-in from
                        // fully transparent.
                        getCoverImage(SubjectSmallPicView.this).clearAnimation();
                        Animation mAnimation = new AlphaAnimation(0, 1);
                        mAnimation.setDuration(300);
                        getCoverImage(SubjectSmallPicView.this).startAnimation(mAnimation);
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object o, @NonNull Target<Drawable> target, boolean b) {


                        return false;
                    }
                }).into(coverImage);
            }
        } else {
            coverImage.setVisibility(GONE);
        }
    }

    /**
     * Needs a logged-in user, bound data and SubjectInfoPageFgm.currentSubject; if any is missing,
     * the login flow opens instead. Otherwise an event is logged and the current activity from
     * ActivityStack opens the gift and ticket screen with one bundle for gifts and one for
     * tickets.
     */
    @Override
    public void onTicketClick(int position) {
        if (UserInfo.getInstance().isLogin() && subjectData != null && SubjectInfoPageFgm.currentSubject != null) {
            EventTracker.logAppEvent("event_2140");
            Activity act = ActivityStack.getCurrentActivity();
            Intent intent = new Intent(act, SendGiftsAndTicketsAcitivty.class);
            intent.putExtra("canSendGift", true);
            intent.putExtra("canSendTicket", true);
            Bundle sendGiftData = new Bundle();
            sendGiftData.putInt("articleId", subjectData.getArticleId());
            // The author id comes from the page's current subject, parsed from its string form,
            // not from this row's data.
            sendGiftData.putInt("authorId", StringUtils.parseInt(SubjectInfoPageFgm.currentSubject.getAuthorId()));
            sendGiftData.putString("title", subjectData.getTitle());
            sendGiftData.putString("bookName", subjectData.getTitle());
            sendGiftData.putString("nickName", subjectData.getNickname());
            sendGiftData.putString("rcmdSource", subjectData.getRcmdSource());
            sendGiftData.putString("prefix", "");
            Bundle sendTicketData = new Bundle();
            sendTicketData.putString("articleTitle", subjectData.getTitle());
            sendTicketData.putString("articleAuthor", subjectData.getNickname());
            sendTicketData.putInt("authorId", StringUtils.parseInt(SubjectInfoPageFgm.currentSubject.getAuthorId()));
            sendTicketData.putInt("localModel", subjectData.getArticleId());
            TicketInfo ticketInfo = new TicketInfo(subjectData.getTicket());
            ticketInfo.setTicketAmount(subjectData.getArticleId());
            ticketInfo.setDailyLimit(subjectData.getTicketFlag());
            ticketInfo.setPageLimit(subjectData.getVoteStatus());
            sendTicketData.putSerializable("ticketAllParamsModel", ticketInfo);
            sendTicketData.putBoolean("isSubjectPage", true);
            sendTicketData.putString("rcmdSource", subjectData.getRcmdSource());
            intent.putExtra("sendGiftData", sendGiftData);
            intent.putExtra("sendTicketData", sendTicketData);
            intent.putExtra("viewPagerPosition", 1);
            // Started for a result with request code 10034 on the current activity, so the result
            // goes to that activity's onActivityResult and not to this view; the default
            // transition is then replaced by the app's own animations.
            act.startActivityForResult(intent, 10034);
            act.overridePendingTransition(R.anim.push_up_in, R.anim.sent_gift_dialog);
        } else {
            Navigator.openLoginOrOneTap(context);
        }
    }

}
