/*
 * Custom row view for one chapter. It shows the prefix and title, a status icon, lock and unlock
 * icons, a download marker, view and like counts, and a vote button. bind is the entry point: it
 * stores the model, sets the read and new flags from UserSession's liked state, updates the
 * download marker and counts, binds the title and lock icons, binds the vote button, then adjusts
 * the stats row and compact layout. The order of these steps matters: setIsLock can hide the
 * download marker set just before it, and updateStatsVisibility reads the lock icon's visibility.
 * setDisplayType and setIndex take effect only if called before bind. refreshTheme reapplies theme
 * colours and icons.
 */
package com.valdazo.tanke.ui.mainpage.series.page;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;

import app.config4.UserSession;
import app.util.AppLog;
import app.util.CommonUtils;
import app.util.ThemeManager;
import app.util.ViewUtils;

public class SeriesPageItem extends LinearLayout {
    public SeriesPageItemModel model;
    public View rootView;
    public Context context;
    public TextView tvTitle;
    public RelativeLayout rlBackground;
    public View vDivider;
    public ImageView ivIcon;
    public ImageView ivDownloadStatus;
    public ImageView ivUnlock;
    /**
     * Last state passed to bind or updateDownloadStatus; 0 hides the download marker.
     */
    public int downloadState;
    public ImageView ivLock;
    public TextView tvSendTicket;
    public ImageView ivEye;
    public TextView tvLookNumber;
    public ImageView ivThumb;
    public TextView tvThumbNumber;
    /**
     * Read at click time through getTicketListener, so a listener set after bind still receives
     * vote clicks.
     */
    public SeriesPageActivity.OnTicketClickListener onSendTicketClickListener;
    public int index;
    public LinearLayout llLikeAndView;
    /**
     * 1 selects the compact row (no stats, no vote button); any other value keeps the full row.
     */
    public int displayType;
    public RelativeLayout rlUnitRoot;

    public SeriesPageItem(Context context) {
        super(context);
        init(context);
    }

    public SeriesPageItem(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    /**
     * Static accessor used by the anonymous vote listener; it may return null, and that null is
     * checked before each use.
     */
    public static SeriesPageActivity.OnTicketClickListener getTicketListener(SeriesPageItem item) {
        return item.onSendTicketClickListener;
    }

    /**
     * Only for displayType 1. Rule 11 is RelativeLayout.ALIGN_PARENT_RIGHT, applied to the unit
     * container; the 15dp bottom padding replaces the space the hidden stats row would take.
     */
    private void applyCompactLayout() {
        if (getDisplayType() == 1) {
            this.llLikeAndView.setVisibility(View.GONE);
            this.tvSendTicket.setVisibility(View.GONE);
            this.rlBackground.setMinimumHeight(0);
            this.tvTitle.setPadding(0, 0, 0, CommonUtils.dpToPx(15.0f));
            ((RelativeLayout.LayoutParams) this.rlUnitRoot.getLayoutParams()).addRule(11);
            centerIconVertically();
        }
    }

    /**
     * Depends on ivLock visibility, so it must run after setIsLock (reached through bindTitle).
     * Locked rows let the title fill the height (MATCH_PARENT) with no stats. Otherwise the
     * title wraps (WRAP_CONTENT) with a 17dp top margin above the stats row.
     */
    private void updateStatsVisibility() {
        // Compact rows are skipped here because applyCompactLayout hides the stats row for them.
        if (getDisplayType() != 1) {
            if (this.ivLock.getVisibility() == View.VISIBLE) {
                this.llLikeAndView.setVisibility(View.GONE);
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.tvTitle.getLayoutParams();
                marginLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                marginLayoutParams.topMargin = 0;
                this.tvTitle.setLayoutParams(marginLayoutParams);
                centerIconVertically();
            } else {
                this.llLikeAndView.setVisibility(View.VISIBLE);
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.tvTitle.getLayoutParams();
                marginLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                marginLayoutParams.topMargin = CommonUtils.dpToPx(17.0f);
                this.tvTitle.setLayoutParams(marginLayoutParams);
            }
        }
    }

    private void onPendingChapter() {
    }

    private void setupListeners() {
    }

    /**
     * Example: with a 1080px screen and dpToPx scaling by 3, the threshold is 1080 - 417 = 663px;
     * a title measured wider than that gets a fixed width of 1080 - 387 = 693px. The width set is
     * 10dp wider than the threshold.
     */
    private void limitTitleWidth() {
        int maxWidth = CommonUtils.getScreenWidth(this.context) - CommonUtils.dpToPx(139.0f);
        if (ViewUtils.measureWidth(this.tvTitle) > maxWidth) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.tvTitle.getLayoutParams();
            marginLayoutParams.width = CommonUtils.getScreenWidth(this.context) - CommonUtils.dpToPx(129.0f);
            this.tvTitle.setLayoutParams(marginLayoutParams);
        }
    }

    /**
     * The layout is inflated into this view itself. refreshTheme has to come after the lookups
     * because it uses rlBackground, ivThumb and vDivider without null checks. model is still null
     * here, so only the parts that do not depend on the model are themed.
     */
    private void init(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.serise_page_item, this);
        this.rlBackground = (RelativeLayout) view.findViewById(R.id.rl_serise_page_item_bg);
        this.tvTitle = (TextView) view.findViewById(R.id.tv_title);
        this.vDivider = view.findViewById(R.id.v_bottom_dividline);
        this.ivIcon = (ImageView) view.findViewById(R.id.iv_series_item_icon);
        this.ivDownloadStatus = (ImageView) view.findViewById(R.id.v_download_status_shape);
        this.ivLock = (ImageView) view.findViewById(R.id.iv_serise_lock);
        this.ivUnlock = (ImageView) view.findViewById(R.id.iv_serise_unlock);
        this.tvSendTicket = (TextView) view.findViewById(R.id.tv_series_send_ticket);
        this.ivEye = (ImageView) view.findViewById(R.id.iv_eye);
        this.tvLookNumber = (TextView) view.findViewById(R.id.tv_look_number);
        this.ivThumb = (ImageView) view.findViewById(R.id.iv_thumb);
        this.tvThumbNumber = (TextView) view.findViewById(R.id.tv_thumb_number);
        this.llLikeAndView = (LinearLayout) view.findViewById(R.id.ll_like_and_view);
        this.rlUnitRoot = (RelativeLayout) view.findViewById(R.id.rl_series_item_unit_root);
        setupListeners();
        refreshTheme();
    }

    public int getDisplayType() {
        return this.displayType;
    }

    public ImageView getIv_serise_lock() {
        return this.ivLock;
    }

    public TextView getTv_title() {
        return this.tvTitle;
    }

    private void centerIconVertically() {
        ((RelativeLayout.LayoutParams) this.ivIcon.getLayoutParams()).addRule(15);
    }

    /**
     * The title is dark only for an unread chapter with status 1; every other case is light gray.
     * The text is the prefix, a space, then the title, so a prefix "Ch 3" and title "Start" give
     * "Ch 3 Start". setIsLock runs last, after the icon is chosen.
     */
    private void bindTitle(SeriesPageItemModel seriesPageItemModel) {
        if (seriesPageItemModel != null) {
            if (!this.model.isRead() && seriesPageItemModel.getChapterStatus() == 1) {
                this.tvTitle.setTextColor(ThemeManager.textBlack);
            } else {
                this.tvTitle.setTextColor(ThemeManager.subTextLightGray);
            }
            this.tvTitle.setText(seriesPageItemModel.getPrefix() + " " + seriesPageItemModel.getTitle());
            limitTitleWidth();
            if (this.ivIcon != null) {
                // Status 0 shows the off-the-shelf icon, and status 2 hands off to
                // onPendingChapter. Otherwise the new-chapter icon appears when isNew is set; if
                // not, setImageResource(0) clears the icon.
                if (seriesPageItemModel.getChapterStatus() == 0) {
                    this.ivIcon.setImageResource(R.drawable.icon_off_the_shelf);
                } else if (seriesPageItemModel.getChapterStatus() == 2) {
                    onPendingChapter();
                } else if (seriesPageItemModel.isNew()) {
                    this.ivIcon.setImageResource(R.drawable.icon_xinxiliu_xin);
                } else {
                    this.ivIcon.setImageResource(0);
                }
            }
            setIsLock(seriesPageItemModel);
        }
    }

    /**
     * Does nothing while model or the marker view is null. For a non-zero state, the marker shows
     * only if UserSession has a ticket for this article. During bind, setIsLock runs afterwards
     * and may hide the marker again.
     */
    public void updateDownloadStatus(int downloadState) {
        this.downloadState = downloadState;
        if (this.model != null) {
            ImageView statusView = this.ivDownloadStatus;
            if (statusView != null) {
                if (downloadState != 0) {
                    int downloaded = UserSession.getInstance().hasTicket(this.model.getArticleId()) ? 1 : 0;
                    AppLog.d("sjiddd", this.model.getArticleId() + "||" + downloaded);
                    if (downloaded == 0) {
                        this.ivDownloadStatus.setVisibility(View.GONE);
                    } else if (downloaded == 1) {
                        this.ivDownloadStatus.setVisibility(View.VISIBLE);
                    }
                } else {
                    statusView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Safe to call before bind, because the model-based colouring is skipped while model is null.
     */
    public void refreshTheme() {
        this.rlBackground.setBackgroundDrawable(ThemeManager.createSelector());
        SeriesPageItemModel seriesPageItemModel = this.model;
        if (seriesPageItemModel != null) {
            if (!seriesPageItemModel.isRead() && this.model.getChapterStatus() == 1) {
                this.tvTitle.setTextColor(ThemeManager.textBlack);
            } else {
                this.tvTitle.setTextColor(ThemeManager.subTextLightGray);
            }
            // Status 0 forces gray, overriding the read-based colour chosen just above.
            if (this.model.getChapterStatus() == 0) {
                this.tvTitle.setTextColor(ThemeManager.subTextLightGray);
            }
        }
        View lockView = this.ivLock;
        if (lockView != null) {
            lockView.setBackgroundColor(ThemeManager.bgWhite);
            this.ivLock.setImageResource(ThemeManager.iconSerializeLockId);
        }
        ImageView imageView = this.ivEye;
        if (imageView != null) {
            imageView.setImageResource(ThemeManager.iconEyeTId);
        }
        if (ThemeManager.isNightTheme) {
            this.ivThumb.setImageResource(R.drawable.icon_book_chapter_praise_night);
        } else {
            this.ivThumb.setImageResource(R.drawable.icon_book_chapter_praise);
        }
        this.vDivider.setBackgroundColor(ThemeManager.dividingLine);
    }

    /**
     * Requires model to be non-null; bind calls this only after its null check. The vote button
     * receives the row index plus two flags: ticket_flag > 0 and vote > 0.
     */
    private void bindTicketButton() {
        ViewUtils.bindVoteButton(this.index, false, this.model.getTicket_flag() > 0, this.model.getVote() > 0, this.tvSendTicket, new SeriesPageActivity.OnTicketClickListener() {
            @Override
            public void onTicketClick(int i) {
                if (SeriesPageItem.getTicketListener(SeriesPageItem.this) != null) {
                    SeriesPageItem.getTicketListener(SeriesPageItem.this).onTicketClick(i);
                }
            }
        });
    }

    /**
     * A null model is stored, but no views are updated, so the row keeps its previous contents.
     * The model passed in is modified: a liked article is marked read and loses its new flag, and
     * an unliked one is marked unread while keeping its new flag.
     */
    public void bind(SeriesPageItemModel seriesPageItemModel, int downloadState) {
        this.downloadState = downloadState;
        this.model = seriesPageItemModel;
        if (seriesPageItemModel != null) {
            if (UserSession.getInstance().isLiked(this.model.getArticleId())) {
                this.model.setRead(true);
                this.model.setNew(false);
            } else {
                this.model.setRead(false);
            }
            updateDownloadStatus(downloadState);
            this.tvLookNumber.setText(String.valueOf(this.model.getClickNum()));
            this.tvThumbNumber.setText(String.valueOf(this.model.getReactionNum()));
            bindTitle(this.model);
            bindTicketButton();
            updateStatsVisibility();
            applyCompactLayout();
        }
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * The buy check wins over the enable check. For example, not enabled and bought shows only the
     * unlock icon; enabled and not bought shows neither icon. The download marker is hidden
     * whenever the chapter is not enabled or is bought.
     */
    public void setIsLock(SeriesPageItemModel seriesPageItemModel) {
        if (seriesPageItemModel.isEnable()) {
            this.ivLock.setVisibility(View.GONE);
        } else {
            this.ivLock.setVisibility(View.VISIBLE);
            this.ivUnlock.setVisibility(View.GONE);
            this.ivDownloadStatus.setVisibility(View.GONE);
        }
        if (seriesPageItemModel.isBuy()) {
            this.ivLock.setVisibility(View.GONE);
            this.ivUnlock.setVisibility(View.VISIBLE);
            this.ivDownloadStatus.setVisibility(View.GONE);
        } else {
            this.ivUnlock.setVisibility(View.GONE);
        }
    }

    public void setOnSendTicketClickListener(SeriesPageActivity.OnTicketClickListener onTicketClickListener) {
        this.onSendTicketClickListener = onTicketClickListener;
    }
}
