/*
 * Shows the paywall preview under an article. setData passes ArticleDetailData to setDisplayData,
 * which shows either the subject panel or one of three button-state layouts by changing visibility
 * and text on views that inflateViews looks up once. Construction runs the overridden init, which
 * stores initContext and then inflates, wires click handlers and styles the views from
 * ThemeManager, in that order, because the handlers and styles dereference the inflated fields.
 * The subject row starts SubjectInfoPageActivity itself, while the other click targets call the
 * listener set by setListener. State lives in the public view fields, initContext and listener.
 */
package com.valdazo.tanke.ui.detailpage1.vip.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.ImageAttach;
import com.valdazo.tanke.ui.attention.subject.page.SubjectInfoPageActivity;
import com.valdazo.tanke.ui.detailpage.ArticleDetailData;

import java.util.Locale;

import app.model2.EventTracker;
import com.bumptech.glide.RequestBuilder;
import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.DebouncedClickListener;
import app.util.ImageUrls;
import app.util.SpanUtils;
import app.util.StringUtils;
import app.util.ThemeManager;
import app.util.TimeUtils;
import com.bumptech.glide.Glide;

/**
 * Fills its views from ArticleDetailData: a subject panel when getSubjectId() is positive, otherwise the
 * layout chosen by getButtonState(). Clicks are forwarded to the listener.
 */
public class VipPreviewTipLayout extends VipPreviewTipBaseLayout {

    /**
     * The inflated layout root; inflate with a non-null parent attaches the layout to this view
     * and returns that parent, so rootView is this view itself.
     */
    public View rootView;

    /**
     * Read when a click happens, not when the handlers are attached, so setListener may run before
     * or after construction.
     */
    public VipPreviewTipListener listener;

    public View shadowView;
    public LinearLayout layoutContainer, encourageLayout, openNowLayout;
    public LinearLayout vipSubjectLayout, subjectContentLayout;
    public TextView endDayText, openNowText;
    public TextView discountPriceText;
    public TextView descText;
    public TextView subjectTitle, subjectLogoText, subjectDayText, subjectDesc,
            subjectFrom, subjectDailyAmount, subjectDiscountPrice;
    public View dividerSubject, dividerSubjectVipRights, dividerVipRights;
    public RelativeLayout subjectLayout;
    public Button toVipButton;
    public TextView subjectOpenNow;
    public TextView helpText;
    public TextView encourageText;
    public RelativeLayout helpLayout;
    public View encourageLeftDivider, encourageRightDivider, subjectLeftDivider, subjectRightDivider;
    public ImageView subjectCover;
    /**
     * Assigned by init while the super constructor runs. It keeps that value only because the
     * field has no initializer; an initializer would run afterwards and reset it.
     */
    public Context initContext;

    public VipPreviewTipLayout(Context context) {
        super(context);
    }

    public VipPreviewTipLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VipPreviewTipLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Needs inflated views; shadowView is null when initContext was null at construction.
     */
    public void showShadow() {
        shadowView.setVisibility(View.VISIBLE);
    }

    /**
     * Null data changes nothing. Any exception is caught and printed, so a failure midway leaves
     * the views partly set by this call and partly by the previous one. Only the views a branch
     * touches change, and the others keep their earlier state.
     */
    private void setDisplayData(ArticleDetailData articleDetailData) {
        if (articleDetailData != null) {
            try {
                // The days left until the article's VIP time ends (articleVip "endTime"), as text;
                // values above 60 hide the day tips below.
                String endDay = (TimeUtils.dayCountInclusive(System.currentTimeMillis(), articleDetailData.vipEndTime));
                // A positive getSubjectId() selects the subject panel and hides every preview-mode section.
                if (articleDetailData.getSubjectId() > 0) {
                    vipSubjectLayout.setVisibility(View.VISIBLE);
                    endDayText.setVisibility(View.GONE);
                    helpLayout.setVisibility(View.GONE);
                    openNowLayout.setVisibility(View.GONE);
                    toVipButton.setVisibility(View.GONE);
                    descText.setVisibility(View.GONE);
                    encourageLayout.setVisibility(View.GONE);
                    // If endDay is "75" and parses to 75, the day line is hidden; at 12 it is
                    // shown with the formatted tip.
                    if (StringUtils.parseInt(endDay) > 60) {
                        subjectDayText.setVisibility(View.GONE);
                    } else {
                        subjectDayText.setVisibility(View.VISIBLE);
                        String strEndDayTip = String.format(CommonUtils.getString(R.string.vip_tip_preview_end_day), ""
                                + endDay);
                        subjectDayText.setText(strEndDayTip);
                    }
                    // Runs before the title and description are set; if it throws, the outer catch
                    // skips those texts.
                    loadSubjectCover(articleDetailData);
                    subjectTitle.setText(articleDetailData.getSubjectName());
                    String subDesc = "%d个故事 ｜ %d人加入书架";
                    // Without getCurrentSubject() the template is shown as is, %d markers included. Example:
                    // count 12 and subNum 340 give "12个故事 ｜ 340人加入书架".
                    if (articleDetailData.getCurrentSubject() != null) {
                        subDesc = String.format(Locale.getDefault(), subDesc, articleDetailData.getCurrentSubject().getCount(),
                                articleDetailData.getCurrentSubject().getSubNum());
                    }
                    subjectDesc.setText(subDesc);

                    // Each setData call replaces this listener with one that captures the current
                    // data. The intent uses initContext through contextOf and passes the id under
                    // "subjectInfoPageObjectId", the key the activity has to read.
                    subjectLayout.setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public void onDebouncedClick(View v) {
                            // Read again on tap, so changes to the captured data object after
                            // setData are seen here.
                            int subjectId = articleDetailData.getSubjectId();
                            if (subjectId > 0) {
                                Intent intent = new Intent(contextOf(VipPreviewTipLayout.this),
                                        SubjectInfoPageActivity.class);
                                intent.putExtra("subjectInfoPageObjectId",
                                        subjectId);
                                CommonUtils.startActivitySafely(intent);
                            }
                        }
                    });

                } else {
                    vipSubjectLayout.setVisibility(View.GONE);
                    // Only the button states (updateButtonState) 1, 5 and 9 change the views; any
                    // other value leaves the preview sections as they were.
                    switch (articleDetailData.getButtonState()) {
                        case 1:
                            // State 1 shows the help, encourage and open-now rows. The buy button
                            // is hidden, yet its text is still set below.
                            helpLayout.setVisibility(View.VISIBLE);
                            encourageLayout.setVisibility(View.VISIBLE);
                            openNowLayout.setVisibility(View.VISIBLE);
                            descText.setVisibility(View.GONE);
                            toVipButton.setVisibility(View.GONE);
                            // Same 60-day cut as the subject panel: above it, the encourage row
                            // that was just shown is hidden again.
                            if (StringUtils.parseInt(endDay) > 60) {
                                encourageLayout.setVisibility(View.GONE);
                            } else {
                                String strEndDayTip = String.format(CommonUtils.getString(R.string.vip_tip_preview_end_day), ""
                                        + endDay);

                                if (encourageText != null) {
                                    encourageText.setText(strEndDayTip);
                                    encourageText.setVisibility(View.VISIBLE);
                                }
                            }
                            toVipButton.setText(articleDetailData.textForVipSales);
                            // A bringNew of 1 reveals the help row with bringNewText as its text and logs the
                            // show event on every setData call.
                            if (articleDetailData.bringNew == 1) {
                                EventTracker.logEventWithParams("user_expand_button_show", null);
                                helpLayout.setVisibility(View.VISIBLE);
                                helpText.setText(articleDetailData.bringNewText);
                            } else {
                                helpLayout.setVisibility(View.GONE);
                            }
                            break;
                        case 5:
                            // State 5 never sets toVipButton's visibility, so the button keeps
                            // what an earlier state or the layout gave it; state 1 hides it.
                            endDayText.setVisibility(View.VISIBLE);
                            helpLayout.setVisibility(View.VISIBLE);
                            openNowLayout.setVisibility(View.GONE);
                            encourageLayout.setVisibility(View.GONE);
                            // When the article type is 2 (chapter) the early-read label is used and endDayText keeps
                            // whatever text it had before.
                            if (articleDetailData.getArticleType() == 2 || StringUtils.parseInt("") > 60) {
                                // Both labels are built by SpanUtils.createIconText from the text,
                                // the purchase icon loaded through initContext, 0, and two 14 dp
                                // sizes converted to px.
                                toVipButton.setText(SpanUtils.createIconText("付费章节 购买后抢先阅读 ", ContextCompat.getDrawable(initContext, R.drawable.icon_goumai_gengduo), 0,
                                        CommonUtils.dpToPx(14.0F), CommonUtils.dpToPx(14.0F)));
                            } else {
                                // Example: endDay "3" gives "3天后可免费阅读本章节".
                                String endDayStr = endDay + "天后可免费阅读本章节";
                                if (endDayText != null) {
                                    endDayText.setText(endDayStr);
                                }
                                toVipButton.setText(SpanUtils.createIconText("付费章节 购买后阅读 ", ContextCompat.getDrawable(initContext, R.drawable.icon_goumai_gengduo), 0,
                                        CommonUtils.dpToPx(14.0F), CommonUtils.dpToPx(14.0F)));
                            }
                            descText.setVisibility(View.GONE);
                            break;
                        case 9:
                            // State 9 leaves only the buy button visible; descText still gets its
                            // text although it is hidden.
                            endDayText.setVisibility(View.GONE);
                            helpLayout.setVisibility(View.GONE);
                            openNowLayout.setVisibility(View.GONE);
                            toVipButton.setVisibility(View.VISIBLE);
                            descText.setVisibility(View.GONE);
                            encourageLayout.setVisibility(View.GONE);
                            descText.setText("成为vip可阅读全文");
                            toVipButton.setText("免费领取新人VIP 阅读全文");
                            break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Replaces the base init, so the base context field is never set; it runs from the base
     * constructor before this class's constructors, which add nothing.
     */
    @Override
    public void init(Context context) {
        // Keeps its own context; the base class field stays unset here.
        this.initContext = context;
        // Order matters: initListeners and applyStyles read view fields that only inflateViews
        // assigns.
        inflateViews();
        initListeners();
        initData();
        applyStyles();
    }

    @Override
    public void initData() {
    }

    /**
     * Attached once at construction. Each handler fetches the listener through listenerOf at click
     * time.
     */
    @Override
    public void initListeners() {
        toVipButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listenerOf(VipPreviewTipLayout.this) != null) {
                    listenerOf(VipPreviewTipLayout.this).onVipPreviewTipClick();
                }
            }
        });

        helpLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is logged before the listener check, so the click is recorded even
                // with no listener set.
                EventTracker.logEventWithParams("user_expand_button_click", null);
                if (listenerOf(VipPreviewTipLayout.this) != null) {
                    listenerOf(VipPreviewTipLayout.this).onBringNewClick();
                }
            }
        });

        // Same callback as the buy button, from the open-now text in the row that state 1 shows.
        openNowText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listenerOf(VipPreviewTipLayout.this).onVipPreviewTipClick();
            }
        });

        // This text sits in the subject panel, so it is the purchase path when getSubjectId() is
        // positive. Like the subject row, it uses the debounced listener.
        subjectOpenNow.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                listenerOf(VipPreviewTipLayout.this).onVipPreviewTipClick();
            }
        });

    }

    @Override
    public void inflateViews() {
        // With initContext unset nothing is inflated and every view field stays null; applyStyles
        // checks each view for null.
        if (initContext != null) {
            // Passing this as root attaches the layout as a child of this LinearLayout. Each cast
            // requires the id to be that widget type, or a ClassCastException stops construction.
            rootView = LayoutInflater.from(initContext).inflate(R.layout.layout_vip_preview_tip, this);
            shadowView = rootView.findViewById(R.id.v_vip_preview_shadow);
            layoutContainer = (LinearLayout) rootView.findViewById(R.id.ll_vip_preview_layout);
            endDayText = (TextView) rootView.findViewById(R.id.tv_vip_preview_endday);
            descText = (TextView) rootView.findViewById(R.id.tv_vip_preview_desc);
            toVipButton = (Button) rootView.findViewById(R.id.btn_vip_preview_toVip);
            dividerVipRights = rootView.findViewById(R.id.divider_vip_rights);
            helpText = (TextView) rootView.findViewById(R.id.tv_vip_help);
            helpLayout = (RelativeLayout) rootView.findViewById(R.id.rl_vip_help);
            encourageLayout = (LinearLayout) rootView.findViewById(R.id.ll_encourage_author);
            encourageLeftDivider = rootView.findViewById(R.id.v_encourage_author_left);
            encourageRightDivider = rootView.findViewById(R.id.v_encourage_author_right);
            encourageText = (TextView) rootView.findViewById(R.id.tv_encourage_author);
            openNowLayout = (LinearLayout) rootView.findViewById(R.id.ll_open_now);
            openNowText = (TextView) rootView.findViewById(R.id.tv_open_now);
            discountPriceText = (TextView) rootView.findViewById(R.id.tv_discount_price);
            vipSubjectLayout = (LinearLayout) rootView.findViewById(R.id.ll_vip_subject);
            subjectContentLayout = (LinearLayout) rootView.findViewById(R.id.ll_vip_subject_content);
            subjectLeftDivider = rootView.findViewById(R.id.v_subject_left);
            subjectRightDivider = rootView.findViewById(R.id.v_subject_right);
            subjectLogoText = (TextView) rootView.findViewById(R.id.tv_subject_logo);
            subjectDayText = (TextView) rootView.findViewById(R.id.tv_subject_day);
            subjectFrom = (TextView) rootView.findViewById(R.id.tv_subject_from);
            subjectCover = (ImageView) rootView.findViewById(R.id.iv_subject_cover);
            subjectTitle = (TextView) rootView.findViewById(R.id.tv_subject_title);
            subjectDesc = (TextView) rootView.findViewById(R.id.tv_subject_desc);
            subjectDailyAmount = (TextView) rootView.findViewById(R.id.tv_subject_daily_amount);
            dividerSubject = rootView.findViewById(R.id.divider_subject);
            dividerSubjectVipRights = rootView.findViewById(R.id.divider_subject_vip_rights);
            subjectDiscountPrice = (TextView) rootView.findViewById(R.id.tv_subject_discount_price);
            subjectOpenNow = (TextView) rootView.findViewById(R.id.tv_subject_open_now);
            subjectLayout = (RelativeLayout) rootView.findViewById(R.id.rl_subject_layout);
        }
    }

    @Override
    public void applyStyles() {
        if (toVipButton != null) {
            toVipButton.setBackgroundDrawable(ThemeManager.createGradientBgDrawable(20.0F));
        }
        if (openNowText != null) {
            openNowText.setBackground(ThemeManager.createGradientBgDrawable(22.0F));
        }
        if (subjectOpenNow != null) {
            subjectOpenNow.setBackground(ThemeManager.createGradientBgDrawable(22.0F));
        }

        if (openNowLayout != null) {
            // openNowLayout and subjectContentLayout get the same outlined background, built from
            // the comment background color and 1 dp and 8 dp sizes converted to px.
            openNowLayout.setBackground(ThemeManager.createSolidStrokeDrawable(0,
                    ContentTextHelper.getCommentBgColor(), CommonUtils.dpToPx(1.0F), CommonUtils.dpToPx(8.0F)));
        }

        if (subjectContentLayout != null) {
            subjectContentLayout.setBackground(ThemeManager.createSolidStrokeDrawable(0,
                    ContentTextHelper.getCommentBgColor(), CommonUtils.dpToPx(1.0F), CommonUtils.dpToPx(8.0F)));
        }

        if (subjectLogoText != null) {
            subjectLogoText.setTextColor(ContentTextHelper.getFaintColor());
        }

        if (subjectDayText != null) {
            subjectDayText.setTextColor(ContentTextHelper.getFaintColor());
        }

        if (subjectTitle != null) {
            subjectTitle.setTextColor(ContentTextHelper.getSecondaryTextColor());
        }

        if (subjectDesc != null) {
            subjectDesc.setTextColor(ContentTextHelper.getFaintColor());
        }

        if (subjectFrom != null) {
            subjectFrom.setTextColor(ContentTextHelper.getPlaceholderColor());
        }

        if (shadowView != null) {
            // Chooses the night or day shadow shape from the static isNightTheme flag.
            if (ThemeManager.isNightTheme) {
                shadowView.setBackgroundResource(R.drawable.shape_vip_preview_tip_night);
            } else {
                shadowView.setBackgroundResource(R.drawable.shape_vip_preview_tip);
            }
        }

        if (layoutContainer != null) {
            layoutContainer.setBackgroundColor(ThemeManager.detailItemBgColor);
        }

        if (endDayText != null) {
            endDayText.setTextColor(ThemeManager.darkGreen);
        }
        if (descText != null) {
            descText.setTextColor(ThemeManager.darkGreen);
        }
        if (encourageText != null) {
            encourageText.setTextColor(ThemeManager.subTextDarkGray);
        }
        if (encourageLeftDivider != null) {
            // Each left and right divider pair uses the same two colors with opposite
            // orientations, so the two sides mirror each other.
            encourageLeftDivider.setBackground(ThemeManager.createGradientDrawable(
                    ThemeManager.detailItemBgColor, ContentTextHelper.getSeparatorColor(), 0.0F, GradientDrawable.Orientation.LEFT_RIGHT));
        }
        if (encourageRightDivider != null) {
            encourageRightDivider.setBackground(ThemeManager.createGradientDrawable(
                    ThemeManager.detailItemBgColor, ContentTextHelper.getSeparatorColor(), 0.0F, GradientDrawable.Orientation.RIGHT_LEFT));
        }
        if (subjectLeftDivider != null) {
            subjectLeftDivider.setBackground(ThemeManager.createGradientDrawable(
                    ThemeManager.detailItemBgColor, ContentTextHelper.getSeparatorColor(), 0.0F, GradientDrawable.Orientation.LEFT_RIGHT));
        }
        if (subjectRightDivider != null) {
            subjectRightDivider.setBackground(ThemeManager.createGradientDrawable(
                    ThemeManager.detailItemBgColor, ContentTextHelper.getSeparatorColor(), 0.0F, GradientDrawable.Orientation.RIGHT_LEFT));
        }
        if (dividerSubject != null) {
            dividerSubject.setBackgroundColor(ThemeManager.dividingLine);
        }
        if (dividerSubjectVipRights != null) {
            dividerSubjectVipRights.setBackgroundColor(ThemeManager.dividingLine);
        }
        if (dividerVipRights != null) {
            dividerVipRights.setBackgroundColor(ThemeManager.dividingLine);
        }
    }

    /**
     * Static accessor the subject click handler uses to reach initContext.
     */
    public static Context contextOf(VipPreviewTipLayout vipPreviewTipLayout) {
        return vipPreviewTipLayout.initContext;
    }

    public VipPreviewTipListener getListener() {
        return listener;
    }

    public void setListener(VipPreviewTipListener listener) {
        this.listener = listener;
    }

    /**
     * In this class, onVipPreviewTipClick is called from the buy button and both open-now texts,
     * and onBringNewClick from the help row.
     */
    public interface VipPreviewTipListener {
        void onVipPreviewTipClick();

        void onRewardVideoPlayComplete();

        void onBringNewClick();
    }

    /**
     * Returns the field as is, which may be null; the handlers in initListeners call it at click
     * time.
     */
    public static VipPreviewTipListener listenerOf(VipPreviewTipLayout vipPreviewTipLayout) {
        return vipPreviewTipLayout.listener;
    }


    /**
     * Each call redoes the whole branch choice without resetting views first.
     */
    public void setData(ArticleDetailData articleDetailData) {
        setDisplayData(articleDetailData);
    }

    /**
     * Picks a cover from the landscape and portrait images, sets the cover view's width to 90 dp
     * in px and asks for a thumbnail URL of that width. The cast needs the cover's parent to
     * supply FrameLayout params. A wrong type or a null imgAttach throws outside the inner try,
     * and setDisplayData catches it.
     */
    public final void loadSubjectCover(ArticleDetailData data) {
        ImageAttach imgAttach = CommonUtils.pickValidCover(data.landscapeCover, data.portraitCover);
        if (subjectCover != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) subjectCover.getLayoutParams();
            layoutParams.width = CommonUtils.dpToPx(90.0F);
            Drawable errorDrawable = ThemeManager.createTagDrawable();
            // The fallback drawable is sized to the cover width and its layout height, and serves
            // as both placeholder and error image.
            errorDrawable.setBounds(0, 0, layoutParams.width, layoutParams.height);

            String url = ImageUrls.thumbnailWidthUrl(imgAttach.getUrl(), layoutParams.width);
            // Exceptions thrown while building or starting the Glide request are printed here and
            // don't reach setDisplayData, so the subject texts are still set.
            try {
                RequestBuilder glideRequest = (RequestBuilder) Glide.with(initContext).load(url)
                        .placeholder(errorDrawable);
                glideRequest = (RequestBuilder) glideRequest.error(errorDrawable);
                // Glide's into clears any earlier request on this ImageView, so repeated setData
                // calls don't stack loads on the cover.
                glideRequest.into(subjectCover);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Empty in this class; data is applied through setData.
     */
    public void onDataBound() {

    }

    public void onDataUnbound() {

    }
}
