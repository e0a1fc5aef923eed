/*
 * Builds the header of the author area: a carousel, entries for writing a series or a short piece,
 * and an entry for applying to become an author. Each tap first passes a login check. On Android R
 * and below, the tap then asks for storage permission through the current ActivityBase and opens
 * the writing screen or series publisher when that finishes; above R it opens them at once.
 * carouselItems feeds both refreshCarousel and scrollToNextPage, and entranceIcons is refilled by
 * applyTheme on each theme pass. initViews must create the lists before initData runs, since
 * initData ends by calling refreshCarousel and applyTheme.
 */
package com.valdazo.tanke.ui.AuthorArea;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.ActivityBase;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.framework.abstractdependence.AbstractRelativeLayout;
import com.valdazo.tanke.ui.mainchoice.CarouselAdapter;
import com.valdazo.tanke.ui.mainchoice.CarouselBean;
import com.valdazo.tanke.ui.mywritepage.MyWriteActivity;
import com.valdazo.tanke.widget.CarouselView;
import com.valdazo.tanke.widget.CatchViewPager;
import com.valdazo.tanke.widget.roundview.RoundRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import edit.EditModel;

import app.util.AppPrefs;
import app.util.CommonUtils;
import app.util.Callbacks;
import app.util.ContentTextHelper;
import app.util.Navigator;
import app.util.ThemeManager;

import app.model2.EventTracker;

import app.config4.ActivityStack;

import app.series.SeriesPublisher;

/**
 * 作者专区的头部
 */
public class HeaderAuthorArea extends AbstractRelativeLayout implements View.OnClickListener {

    public CatchViewPager authorViewPager;
    public CarouselAdapter carouselAdapter;
    public LinearLayout entranceRoot;
    public RoundRelativeLayout bannerContainer;
    public View divideLine;

    /**
     * refreshCarousel calls size() on this, so it must never be set to null.
     */
    public List<CarouselBean> carouselItems = new ArrayList<>();

    public EditModel lastEditModel;
    public TextView duanpianStatusText;
    public List<String> entranceTitles;
    /**
     * Filled by refreshEntryIcons in the same order as entranceTitles: series first, then short
     * piece.
     */
    public List<Integer> entranceIcons;
    /**
     * renderEntrances builds this many entries, so entranceTitles and entranceIcons each need at
     * least two items.
     */
    public static final int ENTRANCE_COUNT = 2;

    public LinearLayout entranceNew;
    public LinearLayout entranceLianzai;
    public LinearLayout entranceDuanpian;
    public LinearLayout entranceBeAuthor;
    public LinearLayout entranceBeAuthorContainer;
    public CarouselView carouselView;

    public TextView beAuthorTitleText;
    public TextView beAuthorTipText;
    public TextView duanpianText;
    public TextView lianzaiText;

    public HeaderAuthorArea(Context context) {
        super(context);
    }

    public HeaderAuthorArea(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderAuthorArea(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Creates the lists that initData and applyTheme later read. Without them,
     * entranceIcons.clear() in refreshEntryIcons would fail.
     */
    @Override
    public void initViews() {
        carouselItems = new ArrayList<>();
        lastEditModel = getLastEditModel();
        entranceTitles = new ArrayList<>();
        entranceIcons = new ArrayList<>();
        entranceTitles.add("写连载");
        entranceTitles.add("写短篇");
    }

    /**
     * Inflates the layout into this view and looks up every child. It then wires clicks on the
     * short-piece, series and be-author entries only, shows or hides the carousel, and applies
     * theme colors.
     */
    @Override
    public void initData(Context context) {
        LayoutInflater.from(context).inflate(R.layout.fgm_header_author_area, this);
        authorViewPager = (CatchViewPager) findViewById(R.id.vp_author_area_data);
        entranceRoot = (LinearLayout) findViewById(R.id.ll_entrance_root);
        bannerContainer = (RoundRelativeLayout) findViewById(R.id.rl_banner_container);
        divideLine = findViewById(R.id.v_divide_line);
        carouselView = (CarouselView) findViewById(R.id.cv_author_area_header);

        entranceNew = (LinearLayout) findViewById(R.id.ll_entrance_new);
        entranceLianzai = (LinearLayout) findViewById(R.id.ll_entrance_lianzai);
        entranceDuanpian = (LinearLayout) findViewById(R.id.ll_entrance_duanpian);
        entranceBeAuthorContainer = findViewById(R.id.ll_entrance_be_author_container);
        entranceBeAuthor = findViewById(R.id.ll_entrance_be_author);
        beAuthorTitleText = findViewById(R.id.tv_entrance_be_author_title);
        beAuthorTipText = findViewById(R.id.tv_entrance_be_author_tip);
        duanpianText = findViewById(R.id.tv_entrance_duanpian);
        duanpianStatusText = findViewById(R.id.tv_entrance_duanpian_status);
        lianzaiText = findViewById(R.id.tv_entrance_lianzai);

        entranceDuanpian.setOnClickListener(this);
        entranceLianzai.setOnClickListener(this);
        entranceBeAuthor.setOnClickListener(this);

        refreshCarousel();
        applyTheme();
    }

    @Override
    public void onClick(View view) {
        // A logged-out tap opens login and stops here. The CommonUtils.isLoggedIn check below only
        // matters if it disagrees with UserInfo.
        if (view == null || !ensureLogin()) {
            return;
        }
        // Short-piece entry: logs the event, then opens MyWriteActivity, either directly or after
        // the storage permission request.
        if (view == entranceDuanpian) {
            EventTracker.logEvent(TankeApplication.getInstance(), "event_2088");
            app.util.EventTracker.trackMenuClick(10);
            if (CommonUtils.isLoggedIn()) {
                // Above R (API 30) no storage request is made.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                    Intent intent = new Intent();
                    intent.setClass(context, MyWriteActivity.class);
                    context.startActivity(intent);
                } else {
                    // With no current ActivityBase there is nothing to ask permission through, so
                    // the tap does nothing.
                    ActivityBase base = ActivityStack.getCurrentActivity();
                    if (base == null) {
                        return;
                    }
                    base.setPermissionListener(new Callbacks.Callback2() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onFinish() {
                            Intent intent = new Intent();
                            intent.setClass(context, MyWriteActivity.class);
                            context.startActivity(intent);
                        }
                    });
                    // The listener is set before the request so that its onFinish, which opens the
                    // screen, is in place when the request completes.
                    base.requireStoragePermission();
                }

            } else {
                Navigator.openLoginOrOneTap(context);
            }
        } else if (view == entranceLianzai) {
            // Above R the publisher starts at once and the method returns, so the tracking at the
            // end of this branch runs only on the permission path.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                new SeriesPublisher().start(context);
                return;
            }
            ActivityBase base = ActivityStack.getCurrentActivity();
            if (base == null) {
                return;
            }
            base.setPermissionListener(new Callbacks.Callback2() {
                @Override
                public void onStart() {

                }

                @Override
                public void onFinish() {
                    new SeriesPublisher().start(context);
                }
            });
            base.requireStoragePermission();
            EventTracker.logEvent(TankeApplication.getInstance(), "event_2087");
            app.util.EventTracker.trackMenuClick(9);
        } else if (view == entranceBeAuthor) {
            Navigator.handleAuthorApply(context);
        }
    }

    /**
     * Returns true only for a logged-in user. Otherwise it opens login and returns false so the
     * caller stops.
     */
    public final boolean ensureLogin() {
        if (!UserInfo.getInstance().isLogin()) {
            Navigator.openLoginOrOneTap(context);
            return false;
        }
        return true;
    }

    /**
     * Builds the click handler for the entry at the given index from renderEntrances. Indexes 0
     * and 1 follow the order of entranceTitles; index 2 logs its own event and opens an article
     * through CommonUtils.
     */
    public final View.OnClickListener createEntranceClickListener(final int index) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ensureLogin()) {
                    return;
                }
                switch (index) {
                    case 0: // 写连载
                        EventTracker.logEvent(TankeApplication.getInstance(), "event_2087");
                        app.util.EventTracker.trackMenuClick(9);


                        // Same split as onClick: above R start directly, otherwise go through the
                        // current activity's storage request.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                            new SeriesPublisher().start(context);
                        } else {
                            ActivityBase base = ActivityStack.getCurrentActivity();
                            if (base == null) {
                                return;
                            }
                            base.setPermissionListener(new Callbacks.Callback2() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onFinish() {
                                    new SeriesPublisher().start(context);
                                }
                            });
                            base.requireStoragePermission();
                        }
                        break;
                    case 1: // 写短篇
                        EventTracker.logEvent(TankeApplication.getInstance(), "event_2088");
                        app.util.EventTracker.trackMenuClick(10);
                        // Runs after ensureLogin has already passed, so the else branch is reached
                        // only if CommonUtils and UserInfo disagree.
                        if (CommonUtils.isLoggedIn()) {
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                                Intent intent = new Intent();
                                intent.setClass(context, MyWriteActivity.class);
                                context.startActivity(intent);
                            } else {
                                ActivityBase base = ActivityStack.getCurrentActivity();
                                if (base == null) {
                                    return;
                                }
                                base.setPermissionListener(new Callbacks.Callback2() {
                                    @Override
                                    public void onStart() {

                                    }

                                    @Override
                                    public void onFinish() {
                                        Intent intent = new Intent();
                                        intent.setClass(context, MyWriteActivity.class);
                                        context.startActivity(intent);
                                    }
                                });
                                base.requireStoragePermission();
                            }

                        } else {
                            Navigator.openLoginOrOneTap(context);
                        }
                        break;
                    case 2:
                        EventTracker.logEvent(TankeApplication.getInstance(), "event_2089");
                        CommonUtils.openMojuArticle(context, -1, 0, null);
                        app.util.EventTracker.trackMenuClick(11);

                        break;
                }
            }
        };
    }

    /**
     * Replaces the whole list, not a copy, and redraws at once. A null list fails in
     * refreshCarousel.
     */
    public void setCarouselItemList(List<CarouselBean> list) {
        carouselItems = list;
        refreshCarousel();
    }

    public final void refreshCarousel() {
        // Any item shows the carousel with 6000 as its interval. An empty list hides it as GONE,
        // so it takes no layout space.
        if (carouselItems.size() > 0) {
            carouselView.setCarouselData(carouselItems, 6000L);
            carouselView.setVisibility(VISIBLE);
        } else {
            carouselView.setVisibility(GONE);
        }
    }

    /**
     * Rebuilds the row from scratch; removeAllViews keeps repeated calls from adding duplicates.
     * Each item gets width 0 and weight 1, so the two entries split the row width equally, half
     * each.
     */
    public final void renderEntrances() {
        entranceRoot.removeAllViews();
        for (int i = 0; i < ENTRANCE_COUNT; i++) {
            // With a null parent the inflated root has no layout params, so they are set by hand
            // below.
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_write_article_entrance, null);
            ImageView iconView = (ImageView) itemView.findViewById(R.id.iv_entrance_icon);
            iconView.setBackgroundResource(entranceIcons.get(i));
            TextView titleView = (TextView) itemView.findViewById(R.id.tv_entrance_text);
            titleView.setText(entranceTitles.get(i));
            titleView.setTextColor(ThemeManager.textBlack);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
            params.weight = 1f;
            itemView.setLayoutParams(params);
            entranceRoot.addView(itemView);
            // Passing i ties each item to the case of the same number in
            // createEntranceClickListener.
            itemView.setOnClickListener(createEntranceClickListener(i));
        }
    }

    /**
     * Recolors views that already exist and refreshes the icon list; entries built earlier by
     * renderEntrances keep their old icons until it runs again. The three entries get fresh
     * gradient backgrounds with 8dp corners, drawn from bottom-right to top-left.
     */
    public void applyTheme() {
        divideLine.setBackgroundColor(ThemeManager.getThemeColor("#f8f8f8", "#191919"));
        refreshEntryIcons();
        lianzaiText.setTextColor(ContentTextHelper.getSecondaryTextColor());
        duanpianText.setTextColor(ContentTextHelper.getSecondaryTextColor());
        duanpianStatusText.setTextColor(ContentTextHelper.getPlaceholderColor());
        entranceLianzai.setBackground(ThemeManager.createGradientDrawable(Color.parseColor("#29EC5274"), Color.parseColor("#29FEEBA5"), CommonUtils.dpToPx(8.0f), GradientDrawable.Orientation.BR_TL));
        entranceDuanpian.setBackground(ThemeManager.createGradientDrawable(Color.parseColor("#2925AEF5"), Color.parseColor("#29B0FE70"), CommonUtils.dpToPx(8.0f), GradientDrawable.Orientation.BR_TL));
        entranceBeAuthor.setBackground(ThemeManager.createGradientDrawable(Color.parseColor("#D1E9FF"), Color.parseColor("#F0FCEC"), CommonUtils.dpToPx(8.0f), GradientDrawable.Orientation.BR_TL));
        beAuthorTitleText.setTextColor(ContentTextHelper.getSecondaryTextColor());
        beAuthorTipText.setTextColor(ContentTextHelper.getPlaceholderColor());
    }

    public final void refreshEntryIcons() {
        // Clearing first keeps the list at exactly two icons however often the theme is applied.
        entranceIcons.clear();
        entranceIcons.add(ThemeManager.isNightTheme ? R.drawable.icon_tougao_lianzai_night : R.drawable.icon_tougao_lianzai);
        entranceIcons.add(ThemeManager.isNightTheme ? R.drawable.icon_tougao_duanpian_night : R.drawable.icon_tougao_duanpian);
    }

    /**
     * Loads the last series edit from AppPrefs once and caches it. If that load gives null, the
     * next call reads AppPrefs again.
     */
    private EditModel getLastEditModel() {
        if (lastEditModel == null) {
            lastEditModel = AppPrefs.getLastSeriesEdit();
        }
        return lastEditModel;
    }

    /**
     * Scrolls one page and posts itself again after 1000. Posted on this view, so a detached header
     * holds it until it is attached again.
     */
    public final Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            // Nothing in run ends the chain; only removeCallbacks(autoScrollTask) stops it.
            scrollToNextPage();
            postDelayed(this, 1000L);
        }
    };

    public void startAutoScroll() {
        // The pending run is dropped first, so calling this again keeps a single chain.
        removeCallbacks(autoScrollTask);
        postDelayed(autoScrollTask, 1000L);
    }

    public final void scrollToNextPage() {
        // Needs at least two items, a pager and an adapter. Otherwise the tick does nothing and
        // the chain keeps running.
        if (carouselItems.size() > 1 && authorViewPager != null && carouselAdapter != null) {
            try {
                int index = authorViewPager.getCurrentItem();
                // Moves forward with no wrap-around here; from page 3 it asks for page 4, and the
                // pager and adapter decide what lies past the end.
                int nextPage = (index + 1);
                authorViewPager.setCurrentItem(nextPage);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Always shows exactly one of the two: the be-author container or the new-writing entries.
     */
    public void setBeAuthorVisible(boolean visible) {
        if (visible) {
            entranceBeAuthorContainer.setVisibility(VISIBLE);
            entranceNew.setVisibility(GONE);
        } else {
            entranceBeAuthorContainer.setVisibility(GONE);
            entranceNew.setVisibility(VISIBLE);
        }

    }

    public void setDuanpianStatusText(boolean lastEditModel) {
        // Does nothing until initData has looked up the status view; after that it sets a fixed
        // label.
        if (duanpianStatusText != null)
            duanpianStatusText.setText("系列也在这里写");
    }
}
