/*
 * Builds and fills the header of a series page: it inflates a fixed layout, binds a
 * SeriesPageModel into the title, author, counts, tags, brief and editor rows, and colours
 * everything from ThemeManager. Taps on the sort, download, header and ticket views go through one
 * onClick dispatcher, which either forwards them to a SeriesActionListener or runs the
 * ticket-voting flow. In that flow the header is also the ElroLioListener, so the dialog calls
 * back into it. State is shared across methods: voteModel and pendingSelfVote link setDetailPage
 * to the next ticket tap, and needsFormat, lineCount and lineHeight carry the brief's first
 * measurement into its expand and collapse animations. The expected order is setData, which calls
 * bindData, before any brief or ticket interaction.
 */
package com.valdazo.tanke.ui.mainpage.series.page;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.ClipboardManager;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.detailpage.ArticleDetailData;
import com.valdazo.tanke.ui.detailpage1.vip.DetailVoteTicketListActivity;
import com.valdazo.tanke.ui.detailpage1.vip.model.TicketUserModel;
import com.valdazo.tanke.ui.medal.MedalActivity;
import com.valdazo.tanke.ui.saowen.classify.FluidLayout;
import com.valdazo.tanke.widget.MyAutoEllipsisTextView;
import com.valdazo.tanke.widget.roundprogress.BookRoundProgress;
import com.valdazo.tanke.widget.roundview.RoundImageView;

import app.anim.ViewHeightAnimation;
import app.model2.EventTracker;
import app.view2.CenteredImageSpan;
import app.report.MyTextViewListener;
import app.search.TagStyler;
import app.user.TicketModel;
import app.util.AppLog;
import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.ImageUrls;
import app.util.Navigator;
import app.util.PerformanceTimer;
import app.util.SpanUtils;
import app.util.TextImageFactory;
import app.util.ThemeManager;
import app.util.ViewUtils;
import app.vip.ElroLioDialog;
import app.elrolio.ElroLioListener;
import dialog.ElroLioSuccessDialog;

import toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Besides holding the views, the header is the click target for its own children and the callback
 * sink for the vote dialog. Callers configure it through setData, setListener, setOrderBy,
 * setDownloadStatus and setDetailPage.
 */
public class SeriesPageHeader extends LinearLayout
        implements View.OnClickListener, ElroLioListener {
    private String sourcePage;
    /**
     * Height of one brief line in pixels; 33 is used until the first onDrawn replaces it, so an
     * early expandBrief targets 3 × 33 = 99 px.
     */
    private float lineHeight = 33.0f;
    private BookRoundProgress downloadProgress;
    /**
     * Set by setDetailPage and consumed by the next onTicketClick, which then takes one ticket off
     * the user's count.
     */
    private boolean pendingSelfVote;
    /**
     * True once expandBrief has limited the abstract to three lines, false after collapseBrief
     * shows every line; toggleBrief reads it to pick the next move, and the animation end listener
     * reads it to decide whether to reapply the three-line limit.
     */
    private boolean briefTruncated = false;
    private TextView catalogsName;
    private SeriesActionListener listener;
    /**
     * Starts at 1, so before the first draw is measured expandBrief and collapseBrief treat the
     * brief as non-empty and show the arrow.
     */
    private int lineCount = 1;
    /**
     * Gate for the one-time brief formatting and measurement; only the first onDrawn after
     * formatBrief clears it.
     */
    private boolean needsFormat = true;
    private ElroLioDialog ticketDialog;
    private View bottomDivider;
    private RoundImageView authorIcon;
    private MyAutoEllipsisTextView abstractText;
    private View catalogsDivider;
    private ImageView eyeIcon;
    /**
     * Toggled by each viewAllIcon tap; animateBriefLayout reads it to choose between
     * expandedHeight and two collapsed lines.
     */
    private boolean briefFullyExpanded;
    private View greenFlag;
    /**
     * Vote data handed to the ticket dialog; created by setDetailPage or lazily on the first
     * ticket tap, then updated in place by addSelfVote.
     */
    private ArticleDetailData voteModel;
    private TextView publishEditorText;
    private TextView editorInfoText;
    private RelativeLayout ticketLayout;
    private View firstDivider;
    private ImageView chatIcon;
    private TextView titleText;
    private RelativeLayout headLayout;
    private TextView thumbNumberText;
    private RelativeLayout downloadLayout;
    private TextView ticketText;
    /**
     * Last state passed to setDownloadStatus.
     */
    private int downloadState = 0;
    private RelativeLayout ticketRootLayout;
    /**
     * Rebuilt on every refreshTags; null until the first tagged bind, which is why applyTheme
     * checks it.
     */
    private FluidLayout tagsLayout;
    private TextView chatNumberText;
    private ImageView thumbIcon;
    private ImageView ticketIcon;
    private TextView authorNameText;
    private ImageView arrowMore;
    private LinearLayout briefLayout;
    private LinearLayout publishEditorLayout;
    /**
     * Full brief height in pixels, measured in layoutBrief's global layout pass; zero until that
     * pass runs.
     */
    private int expandedHeight;
    private TextView writeNumberText;
    private TextView seriesSortText;
    private TextView briefText;
    private LinearLayout headerBg;
    private TextView lookNumberText;
    private TextView voteOverText;
    private View thirdDivider;
    private LinearLayout tagsContainer;
    /**
     * Approximate single-line brief height (full height divided by line count); the collapsed box
     * is twice this.
     */
    private int collapsedHeight;
    private ImageView pencilIcon;
    private Context context;
    private TextView subtitleText;
    private TextView publishEditorEmailText;
    private RelativeLayout abstractLayout;
    private ImageView viewAllIcon;
    private SeriesPageModel model;
    /**
     * Ticket data from setDetailPage; when present, onTicketClick prefers it over the model's own
     * ticket model.
     */
    private TicketModel ticketModel;
    private View secondDivider;
    private ElroLioSuccessDialog successDialog;
    private SeriesPageLoader pageLoader;
    private ImageView authorBadge;

    /**
     * Both constructors route to initView, so the header is inflated and themed whether it is
     * built in code or from XML.
     */
    public SeriesPageHeader(Context context) {
        super(context);
        initView(context);
    }

    public SeriesPageHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Every listener set here resolves to the same onClick, which dispatches by view identity. The
     * author icon is made neither focusable nor clickable, so it does not consume taps itself.
     * Download is optional in the layout, hence its null check.
     */
    private void bindClickListeners() {
        seriesSortText.setOnClickListener(this);
        abstractLayout.setOnClickListener(this);
        headLayout.setOnClickListener(this);
        ticketLayout.setOnClickListener(this);
        if (authorIcon != null) {
            authorIcon.setFocusable(false);
            authorIcon.setClickable(false);
        }

        if (downloadLayout != null) {
            downloadLayout.setOnClickListener(this);
        }
    }

    /**
     * Old tag views are removed first so repeated binds do not stack rows. With no tags the
     * container is hidden and nothing is logged; otherwise a TagsShow event is logged and a
     * FluidLayout is built to the screen width minus 32dp (for example 1080 − 96 = 984 px at
     * density 3).
     */
    private void refreshTags() {

        if (tagsContainer != null) {
            tagsContainer.removeAllViews();
        }

        if (tagsContainer == null || model == null || model.getTagItemModels().size() == 0) {
            tagsContainer.setVisibility(View.GONE);
            return;
        }
        // Same Source value as the click event below, so show and click events can be matched per
        // page.
        HashMap<String, String> map = new HashMap<String, String>() {{
            put("Source", "连载详情页");
        }};

        EventTracker.logEventWithParams("TagsShow", map);
        Resources res = getContext().getResources();
        boolean isNight = ThemeManager.isNightTheme;
        Drawable drawableLeft = res.getDrawable(R.drawable.icon_huati);
        // The topic icon is drawn at a fixed 12dp square inside each tag.
        drawableLeft.setBounds(0, 0, CommonUtils.dpToPx(12), CommonUtils.dpToPx(12));
        int contentWidth = CommonUtils.getScreenWidth(context) - CommonUtils.dpToPx(32);
        tagsLayout = new FluidLayout.Builder(context, contentWidth, model.getTagItemModels())
                .setMinHeight(8)
                .setRowGap(6)
                .setGap(2)
                .setMaxWidth(12)
                .setIcon(drawableLeft, 4)
                .setListener(new TagStyler() {
                    // Keeps the default tag styling and only swaps the text colour for the minor
                    // text colour.
                    @Override
                    public void applyStyle(TextView textView) {
                        super.applyStyle(textView);
                        textView.setTextColor(ContentTextHelper.getMinorTextColor());
                    }

                    // In this TagStyler the callback receives the tapped tag's id: it logs
                    // TagsClick with that id and opens the topic page for it.
                    @Override
                    public void setTextSize(int tagId) {
                        HashMap<String, String> map = new HashMap<String, String>() {
                            {
                                put("Source", "连载详情页");
                                put("TagsId", String.valueOf(tagId));
                            }
                        };

                        EventTracker.logEventWithParams("TagsClick", map);
                        Navigator.openTopicWithResult(context, tagId);
                    }

                    // Measures the tag and gives it a fill whose corner radius is half its height,
                    // so the ends are fully round (a 60 px tall tag gets a 30 px radius). It
                    // returns true whenever it is called, even when tv is null.
                    @Override
                    public boolean isTextSelectable(TextView tv) {
                        if (tv != null) {
                            int measureHeight = ViewUtils.measureHeight(tv);
                            tv.setBackground(ThemeManager.createSolidStrokeDrawable(ContentTextHelper.getImageBgColor(), 0, 0, measureHeight / 2));
                        }
                        return true;
                    }
                }).build();
        // The container is shown only after the tag layout has been built from a non-empty list.
        tagsContainer.setVisibility(View.VISIBLE);
        tagsContainer.addView(tagsLayout);
    }

    /**
     * Inflating with this as root attaches the layout to the header, so lookups on view and on
     * this find the same children. No model exists yet, so applyTheme at the end skips the
     * category drawable until it is called again after a bind.
     */
    private void initView(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.series_page_header, this);
        headerBg = view.findViewById(R.id.ll_serise_header_bg);
        headLayout = view.findViewById(R.id.rl_series_head);
        titleText = view.findViewById(R.id.tv_seriesTitle);
        authorNameText = view.findViewById(R.id.tv_seriseAutherName);
        authorIcon = view.findViewById(R.id.iv_author_icon);
        authorBadge = view.findViewById(R.id.iv_series_author_badge);
        // The badge has its own listener and bypasses the onClick dispatcher; it opens the medal
        // page directly.
        authorBadge.setOnClickListener(this::onAuthorBadgeClick);
        subtitleText = view.findViewById(R.id.tv_subtitle);
        pencilIcon = view.findViewById(R.id.iv_pencil);
        writeNumberText = view.findViewById(R.id.tv_write_number);
        eyeIcon = view.findViewById(R.id.iv_eye);
        lookNumberText = view.findViewById(R.id.tv_look_number);
        thumbIcon = view.findViewById(R.id.iv_thumb);
        thumbNumberText = view.findViewById(R.id.tv_thumb_number);
        chatIcon = view.findViewById(R.id.iv_chat);
        chatNumberText = view.findViewById(R.id.tv_chat_number);
        firstDivider = view.findViewById(R.id.v_series_divdline);
        abstractLayout = view.findViewById(R.id.rl_abstract);
        abstractText = view.findViewById(R.id.tv_abstract_desc);
        arrowMore = findViewById(R.id.arrow_more);

        downloadLayout = findViewById(R.id.rl_download_button_layout);
        downloadProgress = findViewById(R.id.iv_download_button);
        briefText = view.findViewById(R.id.tv_brief);
        viewAllIcon = view.findViewById(R.id.iv_view_all);
        briefLayout = view.findViewById(R.id.ll_brief);
        editorInfoText = view.findViewById(R.id.tv_editer_info_1);
        // The editor info line is made neither focusable nor clickable, so it does not take taps
        // or focus.
        editorInfoText.setFocusable(false);
        editorInfoText.setClickable(false);
        publishEditorLayout = (LinearLayout) view.findViewById(R.id.ll_publish_editor_info);
        secondDivider = view.findViewById(R.id.v_series_divdline_2);
        publishEditorText = view.findViewById(R.id.tv_publish_editor);
        publishEditorEmailText = view.findViewById(R.id.tv_publish_editor_email);
        catalogsDivider = view.findViewById(R.id.v_series_catalogs_divdline);
        greenFlag = view.findViewById(R.id.v_green_flag);
        seriesSortText = view.findViewById(R.id.tv_serise_sort);
        catalogsName = view.findViewById(R.id.tv_catalogs_name);
        bottomDivider = view.findViewById(R.id.v_series_dividline_2);
        tagsContainer = view.findViewById(R.id.ll_series_page_tags);
        ticketLayout = view.findViewById(R.id.rl_series_page_ticket_root);

        ticketIcon = view.findViewById(R.id.iv_series_page_ticket);
        ticketText = view.findViewById(R.id.tv_series_page_ticket);
        thirdDivider = view.findViewById(R.id.v_series_dividline_3);
        voteOverText = view.findViewById(R.id.tv_vote_over);
        ticketRootLayout = view.findViewById(R.id.rl_ticket_root);

        // These calls must come after every findViewById, because bindClickListeners and
        // showVoteOver use several views without null checks.
        bindClickListeners();
        showVoteOver();

        applyTheme();
    }

    private void onAuthorBadgeClick(View view) {
        openMedalPage();
    }

    /**
     * Header taps go to the host; with no listener set they are ignored.
     */
    private void notifyAuthorNameClick() {
        if (this.listener != null) {
            this.listener.onAuthorNameClick();
        }
    }

    /**
     * The event is logged before the listener check, so it is recorded even when no host handles
     * the tap.
     */
    private void onDownloadClick() {
        EventTracker.logEvent(TankeApplication.instance(), "event_601");
        if (this.listener != null) {
            this.listener.onSeriseDownloadClick();
        }
    }

    private void onSortClick() {
        if (this.listener != null) {
            this.listener.onSeriseSortClick();
        }
    }

    /**
     * A user who is not logged in is sent to login. Otherwise one ElroLioDialog is reused across
     * taps, and voteModel is refreshed from the model before each show. With a null model the
     * dialog is shown with whatever voteModel already holds.
     */
    private void onTicketClick() {
        if (UserInfo.getInstance().isLogin()) {
            if (ticketDialog == null) {
                ticketDialog = new ElroLioDialog(context);
            }
            ticketDialog.setCanceledOnTouchOutside(true);

            if (model != null) {
                // The vote flag is copied from the model only when voteModel is created here; a
                // voteModel set up by setDetailPage keeps vote 1.
                if (voteModel == null) {
                    voteModel = new ArticleDetailData();
                    voteModel.setVote(model.getVote());
                }
                // Ticket data passed to setDetailPage wins over the model's, so a fresher ticket
                // list survives later taps.
                if (ticketModel != null) {
                    voteModel.setTicketModel(ticketModel);
                } else {
                    voteModel.setTicketModel(model.getTicketModel());
                }
                // A flag of 0 copies the voting start and end times into the dialog data and logs
                // event_609; any other flag logs event_608 without times.
                if (model.getTicket_flag() == 0) {
                    voteModel.setTicketStartTime(model.getTicket_startTime());
                    voteModel.setTicketEndTime(model.getTicket_endTime());
                    EventTracker.logEvent(TankeApplication.instance(), "event_609");
                } else {
                    EventTracker.logEvent(TankeApplication.instance(), "event_608");
                }
                // Book id is copied on every tap, so later list and vote actions use the current
                // book.
                voteModel.setBookId(model.getBookId());
                // After setDetailPage, one ticket is deducted locally from ticketCount, only
                // while it is above zero. The flag is then cleared, so reopening the dialog does
                // not deduct again.
                if (pendingSelfVote && model.getUserVipModel() != null
                        && model.getUserVipModel().ticketCount > 0) {

                    if (model.getUserVipModel() != null) {
                        model.getUserVipModel().ticketCount = model.getUserVipModel().ticketCount - 1;

                        pendingSelfVote = false;
                    }
                }
                // Passed after the optional deduction, so the dialog shows the reduced count; for
                // example, 3 tickets become 2 on the first tap after setDetailPage.
                voteModel.setUserVipModel(model.getUserVipModel());
                voteModel.setSource(sourcePage);
            }

            // This header is passed as the ElroLioListener, so outside clicks, the icon bar and
            // vote success call back into the methods below.
            ticketDialog.show(voteModel, this);
        } else {
            // Login branch; no dialog is created for users who are not logged in.
            Navigator.openLoginOrOneTap(context);
        }
    }

    /**
     * Only sets the vote-over text; visibility is left as the layout defines it.
     */
    public void showVoteOver() {
        voteOverText.setText(R.string.vote_over);
    }

    /**
     * setData calls this on every bind, so the ticket root is hidden each time data is set.
     */
    public void hideTicketRoot() {
        ticketRootLayout.setVisibility(GONE);
    }

    /**
     * When the abstract is limited to three lines, collapseBrief grows it to show every line;
     * otherwise expandBrief animates it back to three lines.
     */
    private void toggleBrief() {
        if (this.briefTruncated) {
            collapseBrief();
        } else {
            expandBrief(true);
        }
    }

    /**
     * Does nothing while model is null. Fills title, tags, author, badge, avatar, subtitle,
     * counts, the brief views and the editor rows in that order. The early return for an empty
     * editor row only skips the editor rows themselves.
     */
    public void bindData() {

        if (model != null) {

            // Closes the headerRefresh timing at the moment binding begins with a model.
            PerformanceTimer.logEnd("headerRefresh");
            if (titleText != null) {
                // Free type 3 marks the VIP case; the placeholder suffix is added to the plain
                // text and the flag is passed to createTitleWithVip, before badges and discount
                // are appended to the span.
                String vipFlag = model.getFreeType() == 3 ? "[titleType] " : "";
                SpannableStringBuilder spIm = SpanUtils.createTitleWithVip(model.getBookName(), model.getFreeType() == 3);
                String text = model.getFreeType() == 3 ? model.getBookName() + vipFlag : model.getBookName();
                SpannableStringBuilder sp = SpanUtils.appendBadges(text, model.getBookType(), spIm);
                sp = SpanUtils.appendDiscount(sp, model.getDiscount());
                titleText.setText(sp);
            }
            refreshTags();

            if (authorNameText != null) {
                authorNameText.setText(model.getNickname());
            }
            // The badge is hidden when the model has no badge URL, and is loaded again on each
            // bind when it has one.
            if (CommonUtils.isEmpty(model.getBadgeUrl())) {
                if (authorBadge != null) {
                    authorBadge.setVisibility(View.GONE);
                }
            } else {
                if (authorBadge != null) {
                    authorBadge.setVisibility(View.VISIBLE);
                    String icon = model.getBadgeUrl();
                    // Requests a thumbnail sized to the 16dp badge, which is 48 px at density 3.
                    int dp = CommonUtils.dpToPx(16F);
                    icon = ImageUrls.thumbnailWidthUrl(icon, dp);
                    Glide.with(context)
                            .load(icon)
                            .into(authorBadge);
                }
            }

            // The avatar is loaded only while its view is visible. An empty head URL falls back to
            // the theme's default avatar, which also serves as placeholder and error image for the
            // load.
            if (authorIcon != null && authorIcon.getVisibility() == View.VISIBLE) {
                String iconUrl = model.getHead();

                if (TextUtils.isEmpty(iconUrl)) {
                    authorIcon.setImageResource(ThemeManager.defaultAvatarId);
                } else {
                    int width = authorIcon.getLayoutParams().width;
                    iconUrl = ImageUrls.thumbnailWidthUrl(iconUrl, width);
                    Glide.with(context)
                            .load(iconUrl)
                            .placeholder(ThemeManager.defaultAvatarId)
                            .error(ThemeManager.defaultAvatarId)
                            .into(authorIcon);
                }
            }

            if (subtitleText != null && model != null) {
                subtitleText.setText(this.model.getSubName());
            }

            if (writeNumberText != null) {
                // Counts are turned into strings by concatenation and then shortened by
                // formatCompactCount.
                writeNumberText.setText(CommonUtils.formatCompactCount("" + model.getWordNum()));
            }

            if (lookNumberText != null) {
                lookNumberText.setText(CommonUtils.formatCompactCount("" + model.getClickNum()));
            }

            if (thumbNumberText != null) {
                thumbNumberText.setText(CommonUtils.formatCompactCount("" + model.getReactionNum()));
            }

            if (chatNumberText != null) {
                chatNumberText.setText(CommonUtils.formatCompactCount("" + model.getCommentNum()));
            }

            if (editorInfoText != null) {
                // Only the cover designer credit is built here; with no designer the string is
                // empty and the line is hidden.
                StringBuffer sb = new StringBuffer();
                if (!CommonUtils.isEmpty(model.getCoverDesigner())) {
                    sb.append("封面设计:");
                    sb.append(model.getCoverDesigner());
                }

                // Runs only until the first onDrawn clears needsFormat, so binds after the first
                // draw do not reformat or remeasure the abstract.
                if (needsFormat) {
                    formatBrief();
                }

                if (!CommonUtils.isEmpty(sb.toString())) {
                    this.editorInfoText.setVisibility(View.VISIBLE);
                    this.editorInfoText.setText(sb.toString());
                } else {
                    this.editorInfoText.setVisibility(View.GONE);
                    this.editorInfoText.setText(sb.toString());
                }
                // The second brief view is laid out and measured on every bind. Setting the click
                // listener again replaces the previous one, so each tap toggles and animates once.
                layoutBrief();
                viewAllIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        briefFullyExpanded = !briefFullyExpanded;
                        animateBriefLayout();
                    }
                });

            }
            String editorText = model.getResponsible();
            String editorEmailText = model.getResponsibleMail();

            // With neither an editor name nor an email the whole editor block is hidden and
            // bindData returns.
            if (!CommonUtils.isEmpty(editorText) || !CommonUtils.isEmpty(editorEmailText)) {
                this.publishEditorLayout.setVisibility(View.VISIBLE);
            } else {
                this.publishEditorLayout.setVisibility(View.GONE);
                return;
            }

            if (!CommonUtils.isEmpty(editorText)) {
                this.publishEditorText.setVisibility(View.VISIBLE);
                this.publishEditorText.setText("责任编辑：" + editorText);
            } else {
                this.publishEditorText.setVisibility(View.GONE);
            }

            if (!CommonUtils.isEmpty(editorEmailText)) {
                this.publishEditorEmailText.setVisibility(View.VISIBLE);
                // The email line gets a fixed link colour; setClickableKeywords then styles the
                // label prefix with the light grey sub-text colour.
                this.publishEditorEmailText.setTextColor(Color.parseColor("#FF206CCA"));
                String hotPublishEditorEmail = "编辑投稿邮箱： " + editorEmailText;

                ContentTextHelper.setClickableKeywords(context, hotPublishEditorEmail, this.publishEditorEmailText, null,
                        ThemeManager.subTextLightGray, "编辑投稿邮箱：");

                // Tapping copies only the bare address, not the label, through the text
                // ClipboardManager, then confirms with a toast.
                this.publishEditorEmailText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText(editorEmailText); //复制
                        ToastUtils.show(context, "邮箱地址已复制");
                    }
                });
            } else {
                this.publishEditorEmailText.setVisibility(View.GONE);
            }
        }

    }

    /**
     * The state is stored even when the progress view is missing. Codes 0 to 3 select done,
     * progress, play or loading, and any other code leaves the view as it is. In state 1 the
     * maximum is 100, so setDownloadStatus(1, 40) shows 40 percent.
     */
    public void setDownloadStatus(int downloadState, int progress) {
        this.downloadState = downloadState;

        if (downloadProgress != null) {
            if (downloadState == 0) {
                downloadProgress.showDoneIcon();
            } else if (downloadState == 1) {
                downloadProgress.setMax(100);
                downloadProgress.resumeProgress();
                downloadProgress.setProgress(progress);
            } else if (downloadState == 2) {
                downloadProgress.showPlayIcon();
            } else if (downloadState == 3) {
                downloadProgress.showLoadingIcon();
            }
        }
    }

    /**
     * Reads the current ThemeManager colours and icons into every view found, so it can be called
     * again after a theme switch. Each view is null-checked, so it also works before data is
     * bound.
     */
    public void applyTheme() {
        if (headerBg != null) {
            headerBg.setBackground(ThemeManager.createCornerRadiiDrawable(
                    ThemeManager.bgWhite, ThemeManager.zeroValue, 0,
                    CommonUtils.dpToPx(6), CommonUtils.dpToPx(6), 0, 0));
        }
        if (titleText != null) {
            titleText.setTextColor(ThemeManager.textBlack);
        }

        if (authorIcon != null) {
            authorIcon.setImageResource(R.drawable.icon_user_s);
        }

        if (subtitleText != null) {
            subtitleText.setTextColor(ThemeManager.textColor70to66);
        }

        if (pencilIcon != null) {
            pencilIcon.setImageResource(ThemeManager.otherIconPencilId);
        }

        if (writeNumberText != null) {
            writeNumberText.setTextColor(ThemeManager.textColor66to89);
        }

        if (eyeIcon != null) {
            eyeIcon.setImageResource(ThemeManager.iconEyeTId);
        }

        if (lookNumberText != null) {
            lookNumberText.setTextColor(ThemeManager.textColor66to89);
        }

        if (thumbIcon != null) {
            thumbIcon.setImageResource(ThemeManager.otherIconThumbId);
        }

        if (thumbNumberText != null) {
            thumbNumberText.setTextColor(ThemeManager.textColor66to89);
        }

        if (chatIcon != null) {
            chatIcon.setImageResource(ThemeManager.otherIconChateId);
        }

        if (chatNumberText != null) {
            chatNumberText.setTextColor(ThemeManager.textColor66to89);
        }

        if (firstDivider != null) {
            firstDivider.setBackgroundColor(ThemeManager.dividingLine);
        }

        if (secondDivider != null) {
            secondDivider.setBackgroundColor(ThemeManager.dividingLine);
        }

        if (abstractText != null) {
            abstractText.setTextColor(ThemeManager.textColor89to66);
        }

        if (catalogsDivider != null) {
            catalogsDivider.setBackgroundColor(ThemeManager.underBgGray);
        }


        // Lets existing tag chips redraw their backgrounds for the new theme without rebuilding
        // the tag list.
        if (tagsLayout != null) {
            tagsLayout.updateBackgrounds();
        }

        if (editorInfoText != null) {
            // A single empty state set matches every state, so the editor info text keeps one
            // colour whether it is pressed, focused or idle.
            int colors[] = new int[]{ThemeManager.textColor89to66};
            int[][] states = new int[1][];
            states[0] = new int[0];
            ColorStateList colorList = new ColorStateList(states, colors);
            editorInfoText.setTextColor(colorList);
        }

        if (publishEditorText != null) {
            publishEditorText.setTextColor(ThemeManager.subTextLightGray);
        }

        if (publishEditorEmailText != null) {
            publishEditorEmailText.setTextColor(ThemeManager.subTextLightGray);
        }

        // The category label drawable depends on the model, so it is applied only after setData
        // has supplied one.
        if (abstractText != null) {
            abstractText.setTextColor(ThemeManager.textColor89to66);

            if (model != null) {
                BitmapDrawable titleDrawable = new TextImageFactory().createTextDrawable(model.getCategoryName(), Color.parseColor("#f3a583"),
                        ThemeManager.bgWhite, CommonUtils.spToPx(context, 11), CommonUtils.dpToPx(2), CommonUtils.dpToPx(2),
                        CommonUtils.dpToPx(15), CommonUtils.dpToPx(3));
                if (titleDrawable != null) {
                    abstractText.setLeftShapeDrawable(titleDrawable);
                }
            }
        }

        // The small flag uses a fixed colour with 2dp rounded corners, independent of theme.
        if (greenFlag != null) {
            greenFlag.setBackground(ThemeManager.createSolidStrokeDrawable(Color.parseColor("#02dfbd"), 0, 0,
                    CommonUtils.dpToPx(2)));
        }

        if (catalogsName != null) {
            catalogsName.setTextColor(ContentTextHelper.getHintColor());
        }

        if (seriesSortText != null) {
            seriesSortText.setTextColor(ThemeManager.textColor89to66);
        }

        if (bottomDivider != null) {
            bottomDivider.setBackgroundColor(ThemeManager.underBgGray);
        }

        if (voteOverText != null) {
            voteOverText.setTextColor(ThemeManager.textColorA0to66);
        }

        if (thirdDivider != null) {
            thirdDivider.setBackgroundColor(ThemeManager.underBgGray);
        }

    }

    /**
     * Sets the category label as the abstract's left drawable and its text as the label
     * placeholder plus the brief. setOldText keeps the same text in MyAutoEllipsisTextView. The
     * draw listener is registered even when the brief is empty.
     */
    private void formatBrief() {
        if (abstractText != null) {
            if (!CommonUtils.isEmpty(model.getBrief())) {

                BitmapDrawable titleDrawable = new TextImageFactory().createTextDrawable(model.getCategoryName(), Color.parseColor("#f3a583"),
                        ThemeManager.bgWhite, CommonUtils.spToPx(context, 11), CommonUtils.dpToPx(2), CommonUtils.dpToPx(2),
                        CommonUtils.dpToPx(15), CommonUtils.dpToPx(3));
                if (titleDrawable != null) {
                    abstractText.setLeftShapeDrawable(titleDrawable);
                }
                String briefRaw = model.getBrief();
                // The placeholder "[authorType]" is exactly 12 characters, so the span over 0 to
                // 12 draws the label image in place of it and leaves the following space as a gap
                // before the brief.
                String briefSpan = "[authorType] " + briefRaw;

                if (titleDrawable != null) {
                    SpannableString sp = new SpannableString(briefSpan);
                    // Bottom alignment places the label image on the text baseline area of the
                    // first line.
                    ImageSpan span = new ImageSpan(titleDrawable, ImageSpan.ALIGN_BOTTOM);
                    sp.setSpan(span, 0, 12, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                    abstractText.setText(sp);
                    abstractText.setOldText(sp);
                } else {
                    abstractText.setText(briefRaw);
                    abstractText.setOldText(briefRaw);
                }
            }


            // The first draw after formatting is the first moment the real line count and line
            // height are known. They are recorded once and used for the initial three-line cut
            // without animation.
            abstractText.setMyTextViewListener(new MyTextViewListener() {
                @Override
                public void onDrawn() {

                    if (needsFormat) {
                        needsFormat = false;
                        lineCount = abstractText.getLineCounts();
                        lineHeight = abstractText.getLineHeights();
                        AppLog.info("temp", "currentline:" + lineCount + " LINE_HEIGHT:" + lineHeight);
                        expandBrief(false);
                    }

                }
            });
        }

    }

    /**
     * A null model keeps the previous one; sourcePage is always replaced and later sent with the
     * vote data. The ticket root is hidden before the views are refilled.
     */
    public void setData(SeriesPageModel model, String sourcePage) {
        if (model != null) {
            this.model = model;
        }
        this.sourcePage = sourcePage;
        hideTicketRoot();
        bindData();
    }

    /**
     * Animates the view's height over 300 ms at constant speed. When the brief is being cut to
     * three lines, the line limit is applied only at the end, so the text stays complete while the
     * box shrinks.
     */
    private void animateBriefTo(View v, int targetHeight) {
        ViewHeightAnimation heightAnim = new ViewHeightAnimation(v, targetHeight);
        heightAnim.setDuration(300);
        heightAnim.setInterpolator(new LinearInterpolator());
        heightAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) { /* no-op */ }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (briefTruncated && abstractText != null) {
                    abstractText.setMaxLines(3);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) { /* no-op */ }
        });
        v.startAnimation(heightAnim);
    }

    /**
     * Dispatches by view identity; views not listed here, including the badge, are ignored.
     */
    @Override
    public void onClick(View v) {
        if (v == seriesSortText) {
            onSortClick();
        } else if (v == abstractLayout) {
            toggleBrief();
        } else if (v == headLayout) {
            notifyAuthorNameClick();
        } else if (v == downloadLayout) {
            onDownloadClick();
        } else if (v == ticketLayout) {
            onTicketClick();
        }
    }

    /**
     * Outside taps reported by the dialog close it if one has been created.
     */
    @Override
    public void onOutClick() {
        if (ticketDialog != null) {
            ticketDialog.dismiss();
        }
    }

    /**
     * Opens the ticket voter list for this book, passing the book id as articleId and marking the
     * caller as the series page.
     */
    @Override
    public void onElroLioIconBarClick() {
        Intent intent = new Intent(context, DetailVoteTicketListActivity.class);
        intent.putExtra("articleId", model.getBookId());
        intent.putExtra("isSerialPage", true);
        context.startActivity(intent);
    }

    /**
     * Closes the vote dialog, creates the success dialog once, and shows it after 200 ms.
     * addSelfVote runs immediately, so the vote data is already updated when the success dialog
     * appears.
     */
    @Override
    public void onElroLioSuccess() {
        if (ticketDialog != null && ticketDialog.isShowing()) {
            ticketDialog.dismiss();
        }
        if (successDialog == null) {
            successDialog = new ElroLioSuccessDialog(context);
        }

        CommonUtils.runDelayed(new Runnable() {
            @Override
            public void run() {
                if (successDialog != null) {
                    successDialog.show();
                }
            }
        }, 200);

        addSelfVote();
    }

    /**
     * Records the user's own vote locally: the current user is put first in the voter list, which
     * is capped at five (a sixth entry drops the last one), and the ticket count rises by one. The
     * dialog is rebound so it shows these numbers the next time it opens.
     */
    private void addSelfVote() {
        if (voteModel != null) {
            TicketModel ticketModel = voteModel.getTicketModel();

            ArrayList<TicketUserModel> users = ticketModel.ticketUsers;
            UserInfo userInfo = UserInfo.getInstance();
            TicketUserModel voteDataIns = new TicketUserModel();
            voteDataIns.userId = userInfo.userId;
            voteDataIns.head = userInfo.getHead();
            voteDataIns.authorType = userInfo.authorType;

            voteModel.setVote(1);
            users.add(0, voteDataIns);
            if (users.size() > 5) {
                users.remove(users.size() - 1);
            }

            ticketModel.ticketUsers = users;
            ticketModel.ticketNum += 1;

            voteModel.setTicketModel(ticketModel);
            voteModel.setSource(sourcePage);

            if (ticketDialog != null) {
                ticketDialog.bindData(voteModel);
            }

        }
    }

    /**
     * Replaces any earlier voteModel with a fresh one marked as voted and arms pendingSelfVote, so
     * the next ticket tap deducts one ticket from the user's count.
     */
    public void setDetailPage(TicketModel ticketModel) {
        this.ticketModel = ticketModel;

        voteModel = new ArticleDetailData();
        voteModel.setVote(1);
        pendingSelfVote = true;

    }

    /**
     * Without a model nothing opens; otherwise the medal page receives the author's user id,
     * nickname and head URL.
     */
    private void openMedalPage() {
        if (model != null) {
            Intent intent = new Intent(context, MedalActivity.class);
            intent.putExtra("medalUserId", model.getUserId());
            intent.putExtra("name", model.getNickname());
            intent.putExtra("head", model.getHead());
            context.startActivity(intent);
        }
    }

    /**
     * Only one host listener is kept; a later call replaces the earlier one.
     */
    public void setListener(SeriesPageHeader.SeriesActionListener listener) {
        this.listener = listener;
    }

    /**
     * 0 shows the ascending icon and label, 1 the descending ones, and other values leave the sort
     * view unchanged. setCompoundDrawables draws the icon at the bounds set here (6 by 11 dp)
     * rather than at its intrinsic size.
     */
    public void setOrderBy(int orderBy) {
        if (orderBy == 0) {
            if (this.seriesSortText != null) {
                Resources res = context.getResources();
                Drawable drawableLeft = res.getDrawable(R.drawable.icon_sort_up);
                drawableLeft.setBounds(0, 0, CommonUtils.dpToPx(6), CommonUtils.dpToPx(11));
                this.seriesSortText.setCompoundDrawables(drawableLeft, null, null, null);
                this.seriesSortText.setCompoundDrawablePadding(CommonUtils.dpToPx(3));
                this.seriesSortText.setText("正序");
            }
        } else if (orderBy == 1) {
            if (this.seriesSortText != null) {
                Resources res = context.getResources();
                Drawable drawableLeft = res.getDrawable(R.drawable.icon_sort);
                drawableLeft.setBounds(0, 0, CommonUtils.dpToPx(6), CommonUtils.dpToPx(11));
                this.seriesSortText.setCompoundDrawables(drawableLeft, null, null, null);
                this.seriesSortText.setCompoundDrawablePadding(CommonUtils.dpToPx(3));
                this.seriesSortText.setText("倒序");
            }
        }

    }

    /**
     * Cuts the abstract box to three measured lines, for example 3 × 40.5 = 121 px, either
     * animated from a tap or set directly from the first draw. With a line count of 0 only the
     * arrow is hidden and briefTruncated stays as it was.
     */
    private void expandBrief(boolean shouldAnimate) {
        if (abstractLayout != null && arrowMore != null) {
            if (lineCount > 0) {
                arrowMore.setVisibility(VISIBLE);

                int targetHeight = (int) (lineHeight * 3.0f);
                if (shouldAnimate) {
                    animateBriefTo(abstractLayout, targetHeight);
                } else {
                    // 不走动画，直接设置高度
                    abstractLayout.getLayoutParams().height = (int) (lineHeight * 3.0f);
                    // Without the animation's end listener, the three-line limit has to be set
                    // here directly.
                    abstractText.setMaxLines(3);
                }

                briefTruncated = true;
            } else {
                arrowMore.setVisibility(GONE);
            }
        }
    }


    private void collapseBrief() {
        if (abstractLayout != null && arrowMore != null) {
            if (lineCount > 0) {
                arrowMore.setVisibility(VISIBLE);
                // The full height adds the editor info height and 48dp of fixed space to the text
                // lines. For example, 6 lines of 40 px, a 45 px editor line and 144 px (48dp at
                // density 3) give 240 + 45 + 144 = 429 px.
                int baseHeight = ViewUtils.measureHeight(editorInfoText) + CommonUtils.dpToPx(48);
                int targetHeight = (int) (lineCount * lineHeight) + baseHeight;

                animateBriefTo(abstractLayout, targetHeight);
                // The line limit is lifted at once so the text can fill the growing box; the end
                // listener leaves it alone because briefTruncated is now false.
                abstractText.setMaxLines(100);

                briefTruncated = false;
            } else {
                arrowMore.setVisibility(GONE);
            }
        }
    }

    /**
     * 展开/收起动画
     */
    private void animateBriefLayout() {
        // Starting from the current height means a tap during a running animation continues from
        // wherever the layout is at that moment.
        final int start = briefLayout.getHeight();

        // 根据当前状态设定目标高度：
        //  • briefFullyExpanded = true → expandedHeight
        //  • briefFullyExpanded = false → collapsedHeight × 2
        final int end = briefFullyExpanded
                ? expandedHeight
                : collapsedHeight * 2;

        // When expanding with the editor info visible, the target also includes that line plus
        // 35dp. For example, from 80 px with expandedHeight 200, 105 px (35dp at density 3) and a
        // 45 px editor line, delta is 200 + 105 + 45 − 80 = 270, so the box ends at 350 px.
        final int delta;
        if(briefFullyExpanded && editorInfoText.getVisibility() == VISIBLE){
            int editorInfoHeight = ViewUtils.measureHeight(editorInfoText);
            delta = end + CommonUtils.dpToPx(35) + editorInfoHeight - start;
        } else {
            delta = end - start;
        }

        // The same layout params object is reused and written on every frame for the 400 ms of the
        // animation.
        final LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) briefLayout.getLayoutParams();
        Animation animation = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                // 每帧都重新计算 height 并 set
                lp.height = (int) (start + delta * interpolatedTime);
                briefLayout.setLayoutParams(lp);
            }
        };

        animation.setDuration(400);   // 动画时长，单位毫秒
        briefLayout.startAnimation(animation);
    }


    /**
     * Fills the second brief view with the same label-plus-brief text, using a centred image span
     * over the same 12-character placeholder, then measures it after layout. Each bind adds a new
     * layout listener.
     */
    private void layoutBrief() {
        BitmapDrawable titleDrawable = new TextImageFactory().createTextDrawable(model.getCategoryName(), Color.parseColor("#f3a583"),
                ThemeManager.bgWhite, CommonUtils.spToPx(context, 11), CommonUtils.dpToPx(2), CommonUtils.dpToPx(2),
                CommonUtils.dpToPx(15), CommonUtils.dpToPx(3));

        String briefRaw = model.getBrief();
        String briefSpan = "[authorType] " + briefRaw;
        if (titleDrawable != null) {
            SpannableString sp = new SpannableString(briefSpan);
            CenteredImageSpan span = new CenteredImageSpan(titleDrawable, 2);
            sp.setSpan(span, 0, 12, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            briefText.setText(sp);
        } else {
            briefText.setText(briefRaw);
        }

        briefText.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // 1) 算出真实的行高
                        int lines = briefText.getLineCount();
                        // getLineTop at the line count gives the bottom of the last line, which is
                        // the full text height; for example, 4 lines ending at 200 px give
                        // expandedHeight 200 and collapsedHeight 50.
                        int height = briefText.getLayout().getLineTop(lines);
                        expandedHeight = height;                     // 真实完整高度 (px)
                        collapsedHeight = expandedHeight / lines;  // 单行高度 ≈ 总高 / 行数

                        // 2) 默认折叠状态：显示两行 → 容器高度 = collapsedHeight × 2
                        LinearLayout.LayoutParams lp =
                                (LinearLayout.LayoutParams) briefLayout.getLayoutParams();
                        // The starting box shows two lines: 2 × 50 = 100 px in the example above.
                        lp.height = collapsedHeight * 2;
                        briefLayout.setLayoutParams(lp);

                        // Removal keeps the measurement from repeating on later layout passes.
                        SeriesPageHeader.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
        );

    }

    /**
     * Callbacks the hosting page implements for the sort, download and header taps; method names
     * are used as declared.
     */
    public interface SeriesActionListener {
        void onSeriseSortClick();

        void onSeriseDownloadClick();

        void onAuthorNameClick();
    }

}
