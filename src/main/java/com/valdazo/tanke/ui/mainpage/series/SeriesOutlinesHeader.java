/*
 * Builds the header shown above a series' chapter outline: cover, title, author, view, like and
 * comment counts, an add-to-shelf button, a ticket-vote entry, sort and download controls, and a
 * switch between catalog and bookmark lists. The main constructor binds a SeriesPageModel into the
 * inflated views, wires one click handler that dispatches by view identity, then applies theme
 * colors and the shelf button style. Subscription and vote callbacks arrive through the
 * implemented listener interfaces, write back into pageModel or a lazily built ArticleDetailData,
 * and then re-render. Sort and download clicks go to a SeriesActionListener and bookmark switching
 * drives a SeriesOutlinesFragment, so setListener and setFragment must be called before those
 * controls do anything.
 */
package com.valdazo.tanke.ui.mainpage.series;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.ImageAttach;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.detailpage.ArticleDetailData;
import com.valdazo.tanke.ui.detailpage1.vip.DetailVoteTicketListActivity;
import com.valdazo.tanke.ui.detailpage1.vip.model.TicketUserModel;
import com.valdazo.tanke.ui.mainpage.series.page.SeriesPageActivity;
import com.valdazo.tanke.ui.mainpage.series.page.SeriesPageHeader;
import com.valdazo.tanke.ui.mainpage.series.page.SeriesPageModel;
import com.valdazo.tanke.widget.roundprogress.BookRoundProgress;

import app.follow.FollowController;
import app.imageload.RoundedCornerTransform;
import app.model2.EventTracker;
import app.user.TicketModel;
import app.util.CommonUtils;
import app.util.ImageUrls;
import app.util.Navigator;
import app.util.SpanUtils;
import app.util.ThemeManager;
import app.vip.ElroLioDialog;
import app.elrolio.ElroLioListener;
import dialog.ElroLioSuccessDialog;

import dialog.ActionSheet;

import java.util.ArrayList;

import subscription.SubscriptionCallback;

import com.bumptech.glide.RequestBuilder;

public class SeriesOutlinesHeader extends RelativeLayout implements View.OnClickListener, ElroLioListener, SubscriptionCallback {
    public LinearLayout outlinesHeaderRoot;
    public TextView catalogsName;
    public TextView bookmarkText;
    /**
     * Built lazily on the first animateIndicator call in each mode and then reused, so the travel
     * distance is fixed by the catalog label width measured at that first call.
     */
    public ObjectAnimator showAnimator, hideAnimator;
    public View indicateBelow;
    /**
     * True while the bookmark list is shown instead of the catalog; it selects the label colors in
     * updateTextColors and the direction in animateIndicator.
     */
    public boolean bookmarkMode;
    public RelativeLayout seriesTicketRoot;
    public RelativeLayout ticketRoot;
    public RelativeLayout detailHeader;
    public ImageView detailHead;
    public View greenFlag;
    public ImageView ticketIcon;
    public TextView ticketText;
    public ElroLioSuccessDialog voteSuccessDialog;
    public TextView sortText;
    public RelativeLayout downloadLayout;
    public BookRoundProgress downloadButton;
    public View dividerLine3;
    public View dividerLine2;
    public FollowController subscriptionPresenter;
    public TextView seriesTitle, authorText, lookNumber, thumbNumber, chatNumber, attentionText, outlinesDetail;
    /**
     * Never null after the main constructor, which substitutes an empty model; the attribute-set
     * constructor leaves it unset.
     */
    public SeriesPageModel pageModel;
    /**
     * Created on the first showTicketDialog call from pageModel and then reused, so votes recorded
     * by addSelfToTicketList carry over to later dialog openings.
     */
    public ArticleDetailData detailModel;
    public ImageView eyeIcon, thumbIcon, chatIcon;
    /**
     * Mirrors pageModel's isSub as rendered by updateSubscribeState: 1 for on the shelf, 0 for
     * anything else.
     */
    public int subState;
    public SeriesPageHeader.SeriesActionListener listener;
    public int orderBy;
    public Context context;
    public ElroLioDialog ticketDialog;
    public String rcmdSource;
    /**
     * Set once status 1 is reported to setDownloadProgress and never cleared in this class.
     */
    public boolean downloadStarted;
    public SeriesOutlinesFragment fragment;
    /**
     * Set after a successful vote and never cleared here; read through hasVoted.
     */
    public boolean voted;
    /**
     * Indicator translation captured before the first bookmark animation, and the translation it
     * moves to; both stay 0 until that first animation runs.
     */
    public float originalX;
    public float shiftedX;

    public SeriesOutlinesHeader(Context context, SeriesPageModel pageModel, String rcmd_source) {
        super(context);
        // A null model is replaced with an empty one so the binding steps below can read it
        // without null checks.
        if (pageModel != null)
            this.pageModel = pageModel;
        else
            this.pageModel = new SeriesPageModel();
        rcmdSource = rcmd_source;
        // Order matters: views must be looked up before bindData and the listeners touch them, and
        // applyTheme runs last so its colors win.
        initViews(context);
        bindData();
        bindClickListeners();
        updateSubscribeState();
        applyTheme();
    }

    /**
     * Only inflates and looks up views; no data binding, click wiring or theming happens, and
     * pageModel stays null.
     */
    public SeriesOutlinesHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public void updateSubscribeState() {
        // Only a value of exactly 1 counts as subscribed; 0 or any other value takes the
        // not-subscribed branch.
        if (pageModel.getIsSub() == 1) {
            subState = 1;
            attentionText.setBackgroundDrawable(ThemeManager.createSolidStrokeDrawable(
                    ThemeManager.zeroValue, ThemeManager.textColorDCto66Alt, 2, CommonUtils.dpToPx(11.5f)));
            attentionText.setTextColor(Color.parseColor(""));
            attentionText.setText(R.string.added_to_shelf);
        } else {
            subState = 0;
            attentionText.setBackgroundDrawable(ThemeManager.createGradientBgDrawable(11.5f));
            attentionText.setTextColor(Color.parseColor(""));
            attentionText.setText(R.string.add_to_shelf);
        }
    }

    public void updateAuthorName() {
        // Concatenating with an empty string turns a null nickname into the text "null" instead of
        // throwing.
        authorText.setText(pageModel.getNickname() + "");
    }

    public void initViews(Context context) {
        this.context = context;
        // Inflates into this layout itself, so every findViewById below searches the inflated
        // header.
        LayoutInflater.from(context).inflate(R.layout.fragment_series_outlines_header, this);
        ticketRoot = findViewById(R.id.rl_ticket_root);
        seriesTicketRoot = findViewById(R.id.rl_series_page_ticket_root);
        ticketIcon = findViewById(R.id.iv_series_page_ticket);
        ticketText = findViewById(R.id.tv_series_page_ticket);
        dividerLine3 = findViewById(R.id.v_series_dividline_3);
        greenFlag = findViewById(R.id.v_green_flag);
        catalogsName = findViewById(R.id.tv_catalogs_name);
        sortText = findViewById(R.id.tv_serise_sort);
        downloadLayout = findViewById(R.id.rl_download_button_layout);
        downloadButton = findViewById(R.id.iv_download_button);
        dividerLine2 = findViewById(R.id.v_series_dividline_2);
        detailHead = findViewById(R.id.iv_detail_head);
        seriesTitle = findViewById(R.id.tv_series_title);
        authorText = findViewById(R.id.tv_series_author);
        lookNumber = findViewById(R.id.tv_look_number);
        thumbNumber = findViewById(R.id.tv_thumb_number);
        chatNumber = findViewById(R.id.tv_chat_number);
        attentionText = findViewById(R.id.tv_attention);
        thumbIcon = findViewById(R.id.iv_thumb);
        chatIcon = findViewById(R.id.iv_chat);
        eyeIcon = findViewById(R.id.iv_eye);
        detailHeader = findViewById(R.id.rl_detail_header);
        outlinesHeaderRoot = findViewById(R.id.ll_series_outlines_header_root);
        bookmarkText = findViewById(R.id.tv_bookmark_text);
        outlinesDetail = findViewById(R.id.tv_outlines_detail);
        indicateBelow = findViewById(R.id.v_indicate_below);
    }

    public void setFragment(SeriesOutlinesFragment fragment) {
        this.fragment = fragment;
    }

    public ArticleDetailData getDetailDataModel() {
        return detailModel;
    }

    public void bindData() {
        if (context instanceof Activity) {
            // The subscription controller needs an Activity; with any other context it stays null
            // and onSubscribeClick cannot subscribe or unsubscribe.
            subscriptionPresenter = new FollowController(
                    (Activity) context);
        }
        // The title gets the VIP marker only when the series type is 2.
        seriesTitle.setText(SpanUtils
                .createTitleWithVip(
                        pageModel.getBookName(),
                        pageModel.getType() == 2));

        // Each count is converted to a string first because formatCompactCount takes text.
        chatNumber.setText(CommonUtils
                .formatCompactCount(String.valueOf(pageModel
                        .getCommentNum())));
        thumbNumber.setText(CommonUtils
                .formatCompactCount(String.valueOf(pageModel
                        .getReactionNum())));
        lookNumber.setText(CommonUtils
                .formatCompactCount(String
                        .valueOf(pageModel.getClickNum())));
        updateAuthorName();
        // The cover URL is requested at a 77 dp thumbnail width and drawn with 6 dp rounded
        // corners; getSeriesCover's result is used without a null check.
        final ImageAttach seriesCover = CommonUtils
                .getSeriesCover(pageModel);
        ((RequestBuilder) Glide
                .with(context)
                .load(ImageUrls.thumbnailWidthUrl(
                        seriesCover.getUrl(),
                        CommonUtils.dpToPx(77)))
                .transform(new RoundedCornerTransform(context, CommonUtils.dpToPx(6))))
                .into(detailHead);
    }

    public void bindClickListeners() {
        seriesTicketRoot.setOnClickListener(this);
        sortText.setOnClickListener(this);
        // Only the download layout is checked; the remaining views are assumed present in the
        // inflated layout.
        if (downloadLayout != null) {
            downloadLayout.setOnClickListener(this);
        }
        attentionText.setOnClickListener(this);
        outlinesDetail.setOnClickListener(this);
        bookmarkText.setOnClickListener(this);
        catalogsName.setOnClickListener(this);
    }


    public void updateTicketView() {
        // Type 0 hides the ticket entry entirely; any other type hides the green flag and catalog
        // label and styles the entry, showing the icon only when the ticket flag is 1.
        if (pageModel.getType() == 0) {
            seriesTicketRoot.setVisibility(View.GONE);
        } else {
            greenFlag.setVisibility(View.GONE);
            catalogsName.setVisibility(GONE);
            ticketIcon.setImageResource(R.drawable.icon_article_ticket);
            if (pageModel.getTicket_flag() == 1) {
                ticketText.setText("" +
                        context.getString(R.string.month_ticket));
            } else {
                ticketIcon.setVisibility(GONE);
                ticketText.setText(context.getString(R.string.vote_ticket_number));
            }
            ticketText.setTextColor(ThemeManager.blueColor4d9bff);
            seriesTicketRoot.setBackgroundDrawable(ThemeManager.createStrokeDrawable60());
        }
    }

    public void openSeriesPage() {
        // Logs the tap when a context exists, then opens the series page with the recommendation
        // source and book id as extras.
        if (pageModel != null) {
            if (context != null) {
                EventTracker.logEvent(context, "event_808");
            }
            Intent intent = new Intent(context,
                    SeriesPageActivity.class);
            intent.putExtra("rcmdSource", rcmdSource);
            intent.putExtra("bookId", pageModel.getBookId());
            CommonUtils
                    .startActivitySafely(intent);
        }
    }

    public int getSubState() {
        return subState;
    }

    @Override
    public void onClick(View v) {
        // Views are compared by reference; a null downloadLayout can never match a clicked view,
        // so that branch is skipped.
        if (v == seriesTicketRoot) {
            showTicketDialog();
        } else if (v == sortText) {
            handleSortClick();
        } else if (v == downloadLayout) {
            handleDownloadClick();
        } else if (v == attentionText) {
            onSubscribeClick();
        } else if (v == outlinesDetail) {
            openSeriesPage();
        } else if (v == bookmarkText) {
            enterBookmarkMode();
        } else if (v == catalogsName) {
            exitBookmarkMode();
        }
    }

    @Override
    public void onSubscriptionsSuccess(int type, int tag) {
        // The model is updated before re-rendering because updateSubscribeState reads its state
        // from pageModel, not from the callback arguments.
        pageModel.setIsSub(1);
        updateSubscribeState();
    }

    @Override
    public void onSubscriptionsError(int type, int tag) {
        // Both subscribe and unsubscribe failures show the same short toast and leave the model
        // and button unchanged.
        Toast.makeText(context,
                "操作失败，请稍后重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDelSubscriptionsSuccess(int type, int tag) {
        pageModel.setIsSub(0);
        updateSubscribeState();
    }

    @Override
    public void onDelSubscriptionsError(int type, int tag) {
        Toast.makeText(context,
                "操作失败，请稍后重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onOutClick() {
        if (ticketDialog != null) {
            ticketDialog.dismiss();
        }
    }

    @Override
    public void onElroLioIconBarClick() {
        // Opens the voter list for this series, passing the book id as the article id and flagging
        // that the request comes from a series page.
        Intent intent = new Intent(context, DetailVoteTicketListActivity.class);
        intent.putExtra("articleId", pageModel.getBookId());
        intent.putExtra("isSerialPage", true);
        context.startActivity(intent);
    }

    @Override
    public void onElroLioSuccess() {
        // The ticket dialog is closed first, and the success dialog, created once and reused, is
        // shown 200 ms later from a delayed task.
        voted = true;
        if (ticketDialog != null && ticketDialog.isShowing()) {
            ticketDialog.dismiss();
        }
        if (voteSuccessDialog == null)
            voteSuccessDialog = new ElroLioSuccessDialog(context);
        CommonUtils.runDelayed(new Runnable() {
            @Override
            public void run() {
                if (voteSuccessDialog != null)
                    voteSuccessDialog.show();
            }
        }, 200);
        addSelfToTicketList();
    }

    // Puts the current user first in the voter list, keeping at most five entries.
    private void addSelfToTicketList() {
        if (detailModel != null) {
            // Assumes the detail model already holds a ticket model with a non-null user list, as
            // set up by showTicketDialog from pageModel.
            TicketModel ticketModel = detailModel.getTicketModel();
            ArrayList<TicketUserModel> ticketUsers = ticketModel.ticketUsers;
            UserInfo userInfo = UserInfo.getInstance();
            TicketUserModel userModel = new TicketUserModel();
            userModel.userId = userInfo.userId;
            userModel.head = userInfo.getHead();
            userModel.authorType = userInfo.authorType;
            detailModel.setVote(1);
            ticketUsers.add(0, userModel);
            // Example: a list of 5 voters becomes 6 after the insert, and the last entry is
            // dropped, leaving 5 with the current user at index 0.
            if (ticketUsers.size() > 5) {
                ticketUsers.remove(ticketUsers.size() - 1);
            }
            ticketModel.ticketUsers = ticketUsers;
            // The count goes up by one even when the list was trimmed, so the total can exceed the
            // number of listed users.
            ticketModel.ticketNum = ticketModel.ticketNum + 1;
            detailModel.setTicketModel(ticketModel);
            detailModel.setRcmdSource(rcmdSource);

            // Rebinding refreshes an open dialog with the updated voter list and count.
            if (ticketDialog != null) {
                ticketDialog.bindData(detailModel);
            }
        }
    }

    public boolean isDownloadStarted() {
        return downloadStarted;
    }

    public boolean hasVoted() {
        return voted;
    }

    public void setListener(SeriesPageHeader.SeriesActionListener listener) {
        this.listener = listener;
    }

    private void handleDownloadClick() {
        // Logs the tap even when no listener is set; the actual download action is the listener's
        // job.
        EventTracker.logEvent(TankeApplication.instance(), "event_601");
        if (listener != null) {
            listener.onSeriseDownloadClick();
        }
    }

    private void handleSortClick() {
        if (listener != null) {
            listener.onSeriseSortClick();
        }
    }

    public void setOrderBy(int orderBy) {
        // Only 0 and 1 change the icon; any other value leaves the sort control as it was.
        switch (orderBy) {
            case 0:
                if (sortText != null) {
                    Drawable drawable = context.getResources().getDrawable(
                            R.drawable.icon_sort_up);
                    // setCompoundDrawables draws nothing for a drawable without bounds, so they
                    // are set here to 6 by 11 dp.
                    drawable.setBounds(0, 0, CommonUtils.dpToPx(6),
                            CommonUtils.dpToPx(11));
                    sortText.setCompoundDrawables(drawable, null, null,
                            null);
                    sortText.setCompoundDrawablePadding(CommonUtils
                            .dpToPx(3));
                    sortText.setText("");
                }
                break;
            case 1:
                if (sortText != null) {
                    Drawable drawable = context.getResources().getDrawable(
                            R.drawable.icon_sort);
                    drawable.setBounds(0, 0, CommonUtils.dpToPx(6),
                            CommonUtils.dpToPx(11));
                    sortText.setCompoundDrawables(drawable, null, null,
                            null);
                    sortText.setCompoundDrawablePadding(CommonUtils
                            .dpToPx(3));
                    sortText.setText("");
                }
                break;
        }
    }

    public final void showTicketDialog() {
        // Logged-out users are sent to login and no dialog is built.
        if (UserInfo.getInstance().isLogin()) {
            if (ticketDialog == null)
                ticketDialog = new ElroLioDialog(context);
            ticketDialog.setCanceledOnTouchOutside(true);
            // The detail model is built only once; a ticket flag of 0 also copies the voting start
            // and end times, and each branch logs its own event.
            if (detailModel == null && pageModel != null) {
                detailModel = new ArticleDetailData();
                if (pageModel.getTicket_flag() == 0) {
                    detailModel.setTicketStartTime(pageModel.getTicket_startTime());
                    detailModel.setTicketEndTime(pageModel.getTicket_endTime());
                    EventTracker.logEvent(TankeApplication.instance(), "event_609");
                } else {
                    EventTracker.logEvent(TankeApplication.instance(), "event_608");
                }
                detailModel.setArticleId(pageModel.getBookId());
                detailModel.setVote(pageModel.getVote());
                detailModel.setUserVipModel(pageModel.getUserVipModel());
                detailModel.setTicketModel(pageModel.getTicketModel());
                detailModel.setRcmdSource(rcmdSource);
            }
            // Passing this as the listener routes the dialog's outside tap, icon bar tap and vote
            // success back to the methods above.
            ticketDialog.show(detailModel, this);
        } else
            Navigator.openLoginOrOneTap(context);
    }

    public void setDownloadProgress(int status, int progress) {
        orderBy = status;
        // Status 0 shows the done icon, 1 shows progress out of 100, 2 the play icon and 3 the
        // loading icon; other values change nothing.
        if (downloadButton != null) {
            if (status == 0) {
                // 普通下载
                downloadButton.showDoneIcon();
            } else if (status == 1) {
                // 正在下载
                downloadButton.setMax(100);
                // Progress is resumed before setting the value so each status-1 update keeps the
                // ring moving; e.g. progress 40 fills 40 of 100.
                downloadButton.resumeProgress();
                downloadButton.setProgress(progress);
                downloadStarted = true;
            } else if (status == 2) {
                // 已经下载
                downloadButton.showPlayIcon();
            } else if (status == 3) {
                // 等待下载
                downloadButton.showLoadingIcon();
            }
        }
    }

    public void applyTheme() {
        // Each view is null-checked because applyTheme also runs for layouts where some of these
        // views may be missing.
        if (dividerLine3 != null) {
            dividerLine3.setBackgroundColor(ThemeManager.dividingLine);
        }
        if (greenFlag != null) {
            greenFlag.setBackgroundDrawable(ThemeManager
                    .createRadius22Drawable());
        }
        if (catalogsName != null) {
            catalogsName.setTextColor(ThemeManager.textBlack);
        }
        if (sortText != null) {
            sortText.setTextColor(ThemeManager.textColor89to66);
        }
        if (dividerLine2 != null) {
            dividerLine2
                    .setBackgroundColor(ThemeManager.dividingLine);
        }
        if (seriesTitle != null) {
            seriesTitle.setTextColor(ThemeManager.textBlack);
        }
        if (authorText != null) {
            authorText.setTextColor(ThemeManager.textColorA0to66);
        }
        if (lookNumber != null) {
            lookNumber.setTextColor(Color
                    .parseColor(""));
        }
        if (thumbNumber != null) {
            thumbNumber.setTextColor(Color
                    .parseColor(""));
        }
        if (chatNumber != null) {
            chatNumber.setTextColor(Color
                    .parseColor(""));
        }
        if (outlinesHeaderRoot != null) {
            outlinesHeaderRoot.setBackgroundColor(ThemeManager.bgWhite);
        }
        if (eyeIcon != null) {
            eyeIcon.setImageResource(ThemeManager.iconEyeTId);
        }
        if (thumbIcon != null) {
            thumbIcon.setImageResource(ThemeManager.otherIconThumbId);
        }
        if (chatIcon != null) {
            chatIcon.setImageResource(ThemeManager.otherIconChateId);
        }
        if (detailHead != null) {
            detailHead.setBackgroundDrawable(ThemeManager
                    .createSolidStrokeDrawable(ThemeManager.zeroValue,
                            ThemeManager.dividingLine, 1, 6));
        }
        if (outlinesDetail != null) {
            outlinesDetail.setBackgroundDrawable(ThemeManager
                    .createSolidStrokeDrawable(ThemeManager.zeroValue,
                            ThemeManager.darkGreen, 1,
                            CommonUtils.dpToPx(11.5f)));
            outlinesDetail.setTextColor(ThemeManager.darkGreen);
        }
        if (indicateBelow != null) {
            indicateBelow.setBackgroundColor(ThemeManager.darkGreen);
        }
        // Runs after the catalog label was set to black above, so the bookmark-mode colors
        // override it; the shelf button style is reapplied last.
        updateTextColors();
        updateSubscribeState();
    }

    public void updateTextColors() {
        // The active tab is colored dark green and the other gets the fixed inactive color.
        if (bookmarkMode) {
            if (catalogsName != null) {
                catalogsName.setTextColor(Color.parseColor(""));
            }
            if (bookmarkText != null) {
                bookmarkText.setTextColor(ThemeManager.darkGreen);
            }
        } else {
            if (catalogsName != null) {
                catalogsName.setTextColor(ThemeManager.darkGreen);
            }
            if (bookmarkText != null) {
                bookmarkText.setTextColor(Color.parseColor(""));
            }
        }
    }

    public void enterBookmarkMode() {
        // Entering bookmark mode requires login; it also needs a fragment and does nothing if
        // already in bookmark mode, so repeated taps are ignored.
        if (UserInfo.getInstance().isLogin()) {
            if (fragment != null && !bookmarkMode) {
                bookmarkMode = true;
                updateTextColors();
                catalogsName.setText(R.string.bookmark);
                fragment.showBookmarkList();
            }
        } else {
            Navigator.openLoginOrOneTap(context);
        }
    }

    public void exitBookmarkMode() {
        // No login check here, since leaving bookmark mode only returns to the catalog; it does
        // nothing without a fragment or outside bookmark mode.
        if (fragment != null && bookmarkMode) {
            bookmarkMode = false;
            updateTextColors();
            catalogsName.setText(R.string.catalog);
            fragment.showCatalogList();
        }
    }

    public void animateIndicator() {
        if (bookmarkMode) {
            if (indicateBelow == null) return;
            if (showAnimator == null) {
                originalX = indicateBelow.getTranslationX();
                // The indicator moves right by 26 dp plus the catalog label width; e.g. with 1 dp
                // = 3 px and a 120 px label, 0 + 78 + 120 = 198 px.
                shiftedX = originalX + CommonUtils.dpToPx(26) + catalogsName.getWidth();
                showAnimator = ObjectAnimator.ofFloat(indicateBelow, "translationX", originalX, shiftedX);
                showAnimator.setDuration(300);
            }
            showAnimator.start();
        } else {
            if (indicateBelow == null) return;
            if (hideAnimator == null) {
                // Uses the positions saved by the show animator; if no show ever ran, both are 0
                // and the animation moves nothing.
                hideAnimator = ObjectAnimator.ofFloat(indicateBelow, "translationX", shiftedX, originalX);
                hideAnimator.setDuration(300);
            }
            hideAnimator.start();
        }
    }

    public void onSubscribeClick() {
        UserInfo userInfo = UserInfo.getInstance();
        if (userInfo.isLogin()) {
            if (pageModel != null) {
                // isSub 0 sends a subscribe request with this header as callback; isSub 1 opens an
                // action sheet, and any other value does nothing.
                if (pageModel.getIsSub() == 0
                        && subscriptionPresenter != null) {
                    subscriptionPresenter.subscribeSeriesRequest(
                            pageModel.getBookId(),
                            true,
                            this,
                            true,
                            pageModel.getBookName(),
                            pageModel.getUserId(),
                            pageModel.getNickname());
                } else if (pageModel.getIsSub() == 1) {
                    ActionSheet
                            .show(context,
                                    new ActionSheet.ChoiceClickListener() {
                                        @Override
                                        public void onChoiceClick(int which) {
                                            // Only choice index 1 removes the subscription, and
                                            // the result returns through the delete callbacks
                                            // above.
                                            if (which == 1
                                                    && subscriptionPresenter != null) {
                                                subscriptionPresenter
                                                        .removeSubscription(
                                                                pageModel
                                                                        .getBookId(),
                                                                true,
                                                                SeriesOutlinesHeader.this);
                                            }
                                        }
                                    }, new String[]{});
                }
            }
        } else {
            // Logged-out users are sent to login without changing the shelf state.
            Navigator.openLoginOrOneTap(context);
        }
    }
}
