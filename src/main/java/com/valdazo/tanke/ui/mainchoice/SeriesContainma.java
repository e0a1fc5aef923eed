/*
 * Runs a tabbed screen that hosts an "update" list fragment and a "finished" list fragment, with
 * two tag filters above them: categories loaded from CategoryApi, and a fixed update/finished
 * status pair. When the page is first hidden, it loads the tags, shows the update fragment and
 * watches its scroll. The callback from loadCategoryTags builds both filter layouts, restores the
 * indices saved per itemType, and installs the filters as the update fragment's list header. Each
 * tag selection updates categoryId/overId, greys out choices the other filter rules out, saves the
 * index and pushes the filter to the update fragment. The filters can also be moved into a
 * dropdown from the title bar.
 */
package com.valdazo.tanke.ui.mainchoice;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.fragment.FgmFather;
import com.valdazo.tanke.ui.discoverypage.search.searchview.tags.TagItemModel;
import com.valdazo.tanke.ui.mainpage.recomendseries.RecFinishFgm;
import com.valdazo.tanke.ui.mainpage.recomendseries.RecUpdataFgm;
import com.valdazo.tanke.ui.saowen.classify.FluidLayout;
import com.valdazo.tanke.widget.ErrorLayout;

import app.util.AppLog;
import app.util.AppPrefs;
import app.util.CommonUtils;
import app.util.ThemeManager;
import app.search.TagStyler;
import app.channel.CategoryApi;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment that owns both list fragments and the two filter rows; it handles clicks only for the
 * collapsed title bar and retries from the error layout.
 */
public class SeriesContainma extends FgmFather implements View.OnClickListener, ErrorLayout.OnErrorLayoutClickListener {
    private TextView arrowIcon;
    private View middleLine;
    private RelativeLayout rootLayout;
    private TextView updateView;
    private TextView finishView;
    private FluidLayout categoryLayout;
    private RelativeLayout rl_category_tiltle_root;
    private FluidLayout overLayout;
    /**
     * Category tags as returned by CategoryApi, with an "all" entry (id -1) prepended when the
     * list is not empty.
     */
    private List<TagItemModel> categoryModels;
    /**
     * Always two entries built in buildFilterLayouts, update with tag id 0 and finished with tag
     * id 1, so an overId equals its index here.
     */
    private List<TagItemModel> overModels;
    /**
     * Filled from categoryLayout after it is built and indexed in step with categoryModels; used
     * to grey out or re-enable category tags.
     */
    private List<TextView> categoryTextViews;
    private List<TextView> overTextViews;
    private TextView tv_category_title;
    private View v_select_title_divide;
    private ErrorLayout errorLayout;
    private FrameLayout main_seriescontain;
    /**
     * 更新的Fragment
     */
    private RecUpdataFgm recUpdata;
    /**
     * 完结的Fragment
     */
    private RecFinishFgm recFinish;
    private FragmentManager fragmentManager;
    private LinearLayout series_above_tab, ll_click_show_filter_root, ll_filter_root;
    /**
     * themeChanged gates applyThemeColors so colours are reapplied only after createView or a
     * theme broadcast; needLoadData makes onPageHidden load data only once per created view.
     */
    private boolean themeChanged = true, needLoadData = true;
    // 默认全部
    private int categoryId = -1, overId = -99, categoryUpdateStatus;
    /**
     * Display names of the chosen category and status, joined in the collapsed title text by
     * updateCategoryTitle.
     */
    private String subCategoryType, overCategoryType;

    /**
     * Status flags copied from the last selected category in applyCategoryLimitsAt.
     */
    int categoryEndStatus;
    int overIndex;
    int categoryIndex;

    /**
     * 用来标记对应的重复点击Tap的
     */
    private int selectedTab = 0;


    @Override
    public void showEmpty() {

    }

    @Override
    public void showMessage(String string) {

    }

    @Override
    public void refresh() {

    }

    @Override
    public void showError(String msg) {

    }

    /**
     * Pushes the current category id, status id and category name into the update fragment, then
     * refreshes the title; called after every selection and once after restoring saved indices.
     */
    public void requestRecommendData() {

        AppLog.debug("Requestasfsf", categoryId + "/////" + overId);

        if (recUpdata != null) {
            recUpdata.setCategory(categoryId, overId, subCategoryType);
        }
        updateCategoryTitle();
    }

    /**
     * Produces text such as "全部 · 更新" once both filters have a selection; before that, Java string
     * concatenation shows "null" for an unset name.
     */
    public final void updateCategoryTitle() {
        tv_category_title.setText(subCategoryType + " · " + overCategoryType);
    }

    /**
     * Implemented in bindScrollListener and handed to the update fragment so this class can react
     * to how far its list has scrolled.
     */
    public interface ScrollDistanceListener {
        void onDistanceChanged(float distance);
    }

    /**
     * Given to the update fragment in showUpdateTab so it can ask whether the category list is
     * empty and trigger a reload.
     */
    public interface EmptyCategoryCheck {
        boolean shouldReloadCategories();
    }


    @Override
    public void initListeners() {

    }

    /**
     * Requests category tags for itemType + 1; on success it rebuilds the filter layouts, and on
     * failure it shows the error layout, whose click calls this method again.
     */
    public final void loadCategoryTags() {
        CategoryApi.loadCategoryTags(itemType + 1, new CategoryApi.CategoryCallback() {
            @Override
            public void onSuccessGetData(List<TagItemModel> tagItemModels) {
                categoryModels = tagItemModels;
                TagItemModel model = new TagItemModel();
                model.setTagName("全部");
                model.setTagId(-1);
                model.setEndStatus(1);
                model.setUpdateStatus(1);
                // The "all" entry is only added to a non-empty list, so an empty result still
                // builds empty category rows, and shouldReloadCategories later reports it as
                // empty.
                if (categoryModels != null && categoryModels.size() > 0) {
                    categoryModels.add(0, model);
                }
                buildFilterLayouts();
            }

            @Override
            public void onFailed(int responseCode) {
                errorLayout.showContainer();
            }
        });
    }

    /**
     * Grey used to mark a tag as unavailable; the night value is the same grey with 0x40 alpha.
     * isTagUnselected compares a tag's colour with this value, so a tag in this exact colour
     * cannot be selected.
     */
    public final int getDefaultTagColor() {
        if (ThemeManager.isNightTheme) {
            return Color.parseColor("#40cccccc");
        } else {
            return Color.parseColor("#cccccc");
        }
    }

    /**
     * 创建流式布局列表
     */
    public void buildFilterLayouts() {
        // The status row always has two fixed entries taken from string resources; clearing first
        // keeps repeated builds, for example after an error retry, from adding duplicates.
        String updateText = TankeApplication.getInstance().getString(R.string.updata);
        String overText = TankeApplication.getInstance().getString(R.string.menu_over);
        List<String> overTexts = new ArrayList<>();
        overTexts.add(updateText);
        overTexts.add(overText);
        overModels.clear();
        for (int i = 0; i < overTexts.size(); i++) {
            TagItemModel model = new TagItemModel();
            model.setTagName(overTexts.get(i));
            model.setTagId(i);
            overModels.add(model);
        }
        // Builder without a context or width that only carries the shared spacing and the text
        // styler; both real layouts inherit it through setParent.
        FluidLayout.Builder parentBuilder = new FluidLayout.Builder(null, 0, null).
                setIndent(13).setGap(7).setRowGap(11).setMinHeight(12).setMaxWidth(14).
                setListener(new TagStyler() {
                    /**
                     * 专门设置文本颜色
                     * @param textView
                     */
                    @Override
                    public void applyStyle(TextView textView) {
                        // Recolours tags for the current theme: the selected colour is left alone,
                        // either theme's grey becomes the current theme's grey, and anything else
                        // becomes the theme's normal text colour.
                        if (textView != null && textView.getCurrentTextColor() != Color.parseColor("#0ec2a7")) {
                            if (textView.getCurrentTextColor() == Color.parseColor("#40cccccc") || textView.getCurrentTextColor() == Color.parseColor("#cccccc")) {
                                textView.setTextColor(getDefaultTagColor());
                            } else {
                                textView.setTextColor(ThemeManager.textBlack);
                            }
                        }
                    }

                    @Override
                    public void setTextSize(int textSize) {
                        super.setTextSize(textSize);
                    }

                    @Override
                    public boolean isTextSelectable(TextView textView) {
                        // Clears the background of every tag that is not in the selected colour;
                        // it always reports the tag as selectable, because selectability is
                        // decided by canSelect.
                        if (textView != null && textView.getCurrentTextColor() != Color.parseColor("#0ec2a7")) {
                            textView.setBackgroundColor(ThemeManager.zeroValue);
                        }
                        return true;
                    }
                });
        // Width is the screen width minus 32dp, which matches the 16dp left and right padding set
        // in styleFilterLayout; on a 360dp-wide screen the tags flow within 328dp.
        categoryLayout = new FluidLayout.Builder(activity, CommonUtils.getScreenWidth(activity) - CommonUtils.dpToPx(16 * 2), categoryModels).
                setParent(parentBuilder).setSelectable(false).setAutoLayout(true)
                .setSelectionListener(new FluidLayout.SelectionListener() {
                    @Override
                    public void onSelected(View view) {
                        // 处理选中行为
                        if (view != null) {
                            // Selected look: a stroked rounded background with no fill plus the
                            // selected text colour; later style code recognises a selected tag by
                            // that text colour.
                            view.setBackgroundDrawable(ThemeManager.createSolidStrokeDrawable(ThemeManager.zeroValue, Color.parseColor("#02dfbd"), 1, CommonUtils.dpToPx(16)));
                            if (view instanceof TextView) {
                                TextView textView = (TextView) view;
                                textView.setTextColor(Color.parseColor("#0ec2a7"));
                            }
                        }
                    }

                    @Override
                    public void onDeselected(View view) {
                        if (view != null) {
                            view.setBackgroundDrawable(null);
                            if (view instanceof TextView) {
                                TextView textView = (TextView) view;
                                textView.setTextColor(ThemeManager.textBlack);
                            }
                        }
                    }

                    @Override
                    public boolean canSelect(int index, View view) {
                        // A tag currently painted in the disabled grey cannot be picked, so
                        // applyCategoryLimitsAt and refreshCategoryTextStyles control selection
                        // through text colour alone.
                        return isTagUnselected(view);
                    }

                    @Override
                    public void onSelectionChanged(List<Integer> selectedItems) {
                        // selectedItems 已经选择的Items
                        if (selectedItems != null && selectedItems.size() > 0 && selectedItems.get(0) < categoryModels.size()) {
                            // Only the first selected index counts; the bounds check against
                            // categoryModels guards against an index that is out of range for the
                            // model list.
                            Integer index = selectedItems.get(0);
                            if (index != null) {
                                TagItemModel model = categoryModels.get(index);
                                if (model != null) {
                                    categoryId = model.getTagId();
                                    subCategoryType = model.getTagName();
                                }
                                //设置限制
                                applyCategoryLimitsAt(index);
                                //保存
                                saveFilterIndex(index, false);
                                // The order matters: the id and name are set first, then the
                                // status row is limited, the index is saved and the request is
                                // sent, so the request uses an overId that applyCategoryLimitsAt
                                // may already have reset.
                                requestRecommendData();
                            }
                        }
                    }
                }).build();

        // Must be built after categoryLayout because its row gap adds categoryLayout's extra
        // margin, converted to dp, to the base 11.
        overLayout = new FluidLayout.Builder(activity, CommonUtils.getScreenWidth(activity) - CommonUtils.dpToPx(16 * 2), overModels).
                setParent(parentBuilder).setSelectable(false).setAutoLayout(true).setRowGap(CommonUtils.pxToDp(TankeApplication.getInstance(), categoryLayout.getEveryMarginAddCount()) + 11).
                setSelectionListener(new FluidLayout.SelectionListener() {
                    @Override
                    public void onSelected(View view) {
                        // 处理选中行为
                        if (view != null) {
                            view.setBackgroundDrawable(ThemeManager.createSolidStrokeDrawable(ThemeManager.zeroValue, Color.parseColor("#02dfbd"), 1, CommonUtils.dpToPx(16)));
                            if (view instanceof TextView) {
                                TextView textView = (TextView) view;
                                textView.setTextColor(Color.parseColor("#0ec2a7"));
                            }
                        }
                    }

                    @Override
                    public void onDeselected(View view) {
                        if (view != null) {
                            view.setBackgroundDrawable(null);
                            if (view instanceof TextView) {
                                TextView textView = (TextView) view;
                                // A greyed (unavailable) status tag keeps its grey when
                                // deselected, so deselecting does not make it look selectable
                                // again.
                                if (textView.getCurrentTextColor() != getDefaultTagColor()) {
                                    textView.setTextColor(ThemeManager.textBlack);
                                }

                            }
                        }
                    }

                    @Override
                    public boolean canSelect(int index, View view) {
                        return isTagUnselected(view);
                    }

                    @Override
                    public void onSelectionChanged(List<Integer> selectedItems) {
                        // selectedItems 已经选择的Items
                        if (selectedItems != null && selectedItems.size() > 0 && selectedItems.get(0) < overModels.size()) {
                            Integer index = selectedItems.get(0);
                            if (index != null) {
                                TagItemModel model = overModels.get(index);
                                if (model != null) {
                                    overId = model.getTagId();
                                    overCategoryType = model.getTagName();
                                }
                                // Choosing update (0) or finished (1) greys out the categories
                                // that have no books in that status.
                                refreshCategoryTextStyles(index);
                                //保存
                                saveFilterIndex(index, true);
                                requestRecommendData();
                            }
                        }
                    }
                }).build();
        // Taken from the built layouts; refreshCategoryTextStyles and applyCategoryLimitsAt index
        // into these lists, so they must be read before restoreFilterSelection fires any clicks.
        categoryTextViews = categoryLayout.getTextViewList();
        overTextViews = overLayout.getTextViewList();

        // Replays the saved selections through the layouts' click handling, which runs the
        // selection listeners above and sends the first request.
        restoreFilterSelection();

        styleFilterLayout(categoryLayout);
        styleFilterLayout(overLayout);
        // Vertical wrapper that holds both rows as the update list's header; moveFiltersTo later
        // moves the rows between this wrapper and the dropdown container.
        ll_filter_root = new LinearLayout(TankeApplication.getInstance());
        ll_filter_root.setOrientation(LinearLayout.VERTICAL);
        ll_filter_root.addView(categoryLayout);
        ll_filter_root.addView(overLayout);
        // Needs recUpdata to exist, which holds because loadInitialData calls showUpdateTab
        // synchronously before the tag request can answer.
        recUpdata.setHeaderView(ll_filter_root);

    }

    public void onFilterDismissed() {
    }

    /**
     * Created in restoreFilterSelection; until then saveFilterIndex does nothing.
     */
    SharedPreferences.Editor prefEditor;

    /**
     * withThemePendingCheck is true only from onResume, where list content is also refreshed; from
     * createView only the colours are applied.
     */
    public void applyThemeColors(boolean withThemePendingCheck) {
        if (themeChanged) {
            tv_category_title.setTextColor(ThemeManager.textBlack);
            tv_category_title.setBackgroundColor(ThemeManager.bgWhite);
            v_select_title_divide.setBackgroundColor(ThemeManager.dividingLine);
            // Reset before the remaining colours are applied, so later calls do nothing until the
            // next theme broadcast or createView sets the flag again.
            themeChanged = false;

            if (rootLayout != null) {
                series_above_tab.setBackgroundColor(ThemeManager.bgWhite);
                middleLine.setBackgroundColor(ThemeManager.dividingLine);
                rootLayout.setBackgroundColor(ThemeManager.underBgGray);
                finishView.setBackgroundColor(ThemeManager.bgWhite);
                updateView.setBackgroundColor(ThemeManager.bgWhite);
                if (selectedTab == 0) {
                    finishView.setTextColor(ThemeManager.subTextDarkGray);
                    updateView.setTextColor(ThemeManager.darkGreen);
                } else {
                    finishView.setTextColor(ThemeManager.darkGreen);
                    updateView.setTextColor(ThemeManager.subTextDarkGray);
                }
                arrowIcon.setBackgroundResource(ThemeManager.isNightTheme?R.drawable.icon_xiala_night:R.drawable.icon_xiala);
                // On a theme change seen in onResume, the finished fragment releases its resources
                // and the update fragment refreshes its adapters to pick up the new colours.
                if (withThemePendingCheck) {
                    if (recFinish != null) {
                        recFinish.releaseResources();
                    }
                    if (recUpdata != null) recUpdata.refreshAdapters();
                }
            }
            if (categoryLayout != null) {
                categoryLayout.updateBackgrounds();
                categoryLayout.setBackgroundColor(ThemeManager.bgWhite);
            }
            if (overLayout != null) {
                overLayout.updateBackgrounds();
                overLayout.setBackgroundColor(ThemeManager.bgWhite);
            }
        }
    }


    /**
     * 监听对应主题颜色修改变更
     */
    BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only sets the flag; the colours are applied at the next applyThemeColors call, for
            // example in onResume.
            if (refreshReceiver != null && context != null) {
                themeChanged = true;
            }
        }
    };

    public static final String FILTER_HISTORY_KEY = "filterClickHistory";
    public static final String SERIES_OVERINDEX = "seriesOverIndex";
    public static final String SERIES_CATEINDEX = "seriesCateIndex";
    public static final String SUBJECT_OVERINDEX = "subjectOverIndex";
    public static final String SUBJECT_CATEINDEX = "subjectCateIndex";

    /**
     * Keeps separate saved indices for itemType 0 ("series" keys) and any other itemType
     * ("subject" keys), and for the category row versus the status row; apply() writes
     * asynchronously.
     */
    public void saveFilterIndex(int index, boolean isOverIndex) {
        if (prefEditor != null) {
            if (isOverIndex) {
                if (itemType == 0) {
                    prefEditor.putInt(SERIES_OVERINDEX, index).apply();
                } else {
                    prefEditor.putInt(SUBJECT_OVERINDEX, index).apply();
                }
            } else {
                if (itemType == 0) {
                    prefEditor.putInt(SERIES_CATEINDEX, index).apply();
                } else {
                    prefEditor.putInt(SUBJECT_CATEINDEX, index).apply();
                }
            }
        }
    }

    /**
     * 根据状态切换移除或者不可选取
     *
     */
    public final void refreshCategoryTextStyles(int askedIndex /* 更新 0/完结 1 */) {
        // askedIndex is the chosen status: with 0 a category counts as unavailable when its
        // updateStatus is 0, with 1 when its endStatus is 0. For example, a category with
        // updateStatus 1 and endStatus 0 stays enabled for update and turns grey for finished.
        if (categoryModels != null) {
            for (int i = 0; i < categoryModels.size(); i++) {
                TagItemModel selectedTagItemModel = categoryModels.get(i);
                if (selectedTagItemModel != null) {
                    boolean unavailable = askedIndex == 0 ? selectedTagItemModel.getUpdateStatus() == 0 : selectedTagItemModel.getEndStatus() == 0;
                    if (unavailable) {
                        if (categoryTextViews != null && askedIndex < categoryTextViews.size()) {
                            TextView textView = categoryTextViews.get(i);
                            if (textView != null) {
                                textView.setTextColor(getDefaultTagColor());
                                textView.setBackgroundDrawable(null);
                            }
                        }
                    } else {
                        if (categoryTextViews != null && askedIndex < categoryTextViews.size()) {
                            TextView textView = categoryTextViews.get(i);
                            if (textView != null) {
                                textView.setClickable(true);
                                // An enabled category that is currently selected keeps its
                                // selected colour; the others go back to normal text colour.
                                if (textView.getCurrentTextColor() != Color.parseColor("#0ec2a7")) {
                                    textView.setTextColor(ThemeManager.textBlack);
                                }

                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * The 16dp horizontal padding here is the same 32dp subtracted from the screen width when the
     * layouts are built.
     */
    public final void styleFilterLayout(FluidLayout layout) {
        if (layout != null) {
            layout.setPadding(CommonUtils.dpToPx(16), CommonUtils.dpToPx(12), CommonUtils.dpToPx(16), CommonUtils.dpToPx(12));
            layout.setBackgroundColor(ThemeManager.filterBgColor);
        }
    }

    /**
     * Sets up views and listeners only; network loading waits for onPageHidden because
     * needLoadData is set true here.
     */
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {

        AppLog.info("tag15", "initView SeriesContain ");
        View root = inflater.inflate(R.layout.frg_series_updata, container, false);
        // Forces the applyThemeColors call below to run even if the flag was cleared for an
        // earlier view.
        themeChanged = true;
        initArguments();
        bindViews(root);
        initFilterLists();
        bindClickListeners();
        applyThemeColors(false);
        registerRefreshReceiver();
        needLoadData = true;
        return root;
    }

    /**
     * Creates empty lists so the selection listeners and shouldReloadCategories never see null
     * before the tags arrive.
     */
    private void initFilterLists() {
        categoryModels = new ArrayList<>();
        categoryTextViews = new ArrayList<>();
        overTextViews = new ArrayList<>();
        overModels = new ArrayList<>();
    }

    /**
     * The update tab starts highlighted and the finished tab dimmed, which matches selectedTab 0.
     */
    private void bindViews(View root) {
        // 分别表示 更新与完结View
        updateView = (TextView) findView(root, R.id.series_text_updata);
        finishView = (TextView) findView(root, R.id.series_text_finish);
        main_seriescontain = (FrameLayout) findView(root, R.id.main_series_contain);
        series_above_tab = (LinearLayout) findView(root, R.id.series_above_tab);
        middleLine = findView(root, R.id.series_middle_line);
        rootLayout = (RelativeLayout) findView(root, R.id.rec_series_updata_rootview);
        updateView.setTextColor(ThemeManager.darkGreen);
        finishView.setTextColor(ThemeManager.subTextDarkGray);
        tv_category_title = root.findViewById(R.id.tv_select_category_title);
        v_select_title_divide = root.findViewById(R.id.v_select_title_divide);
        rl_category_tiltle_root = root.findViewById(R.id.rl_category_title_root);
        ll_click_show_filter_root = root.findViewById(R.id.ll_click_show_filter_root);
        arrowIcon=root.findViewById(R.id.tv_xiala);
        errorLayout = root.findViewById(R.id.error_layout_request_layout);
        errorLayout.setListener(this);
    }

    private void bindClickListeners() {
        updateView.setOnClickListener(this);
        finishView.setOnClickListener(this);
        rl_category_tiltle_root.setOnClickListener(this);
    }

    /**
     * Starts the asynchronous tag request, creates the update fragment (which the tag callback
     * then needs) and attaches the scroll listener to that fragment.
     */
    private void loadInitialData() {
        loadCategoryTags();
        showUpdateTab();
        bindScrollListener();
    }

    private void registerRefreshReceiver() {
        // 注册广播用于更新主题色
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(
                "com.ixberel.flashTheme.BORDCASTRESIVER");
        // Registers through the local broadcast manager, so only broadcasts from inside the app
        // with this action set themeChanged; it is unregistered in onDestroyView.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
                refreshReceiver, intentFilter);
    }

    /**
     * A missing key gives index 0, which selects the "all" category and the update status. The
     * editor is created before the clicks so the replayed selections are saved back.
     */
    public final void restoreFilterSelection() {
        SharedPreferences sp = AppPrefs.getAppPrefs(FILTER_HISTORY_KEY);
        prefEditor = sp.edit();
        if (itemType == 0) {
            categoryIndex = sp.getInt(SERIES_CATEINDEX, 0);
            overIndex = sp.getInt(SERIES_OVERINDEX, 0);
        } else {
            categoryIndex = sp.getInt(SUBJECT_CATEINDEX, 0);
            overIndex = sp.getInt(SUBJECT_OVERINDEX, 0);
        }
        // The category click runs first so applyCategoryLimitsAt can grey out status tags before
        // the saved status index is clicked; a greyed tag is then refused by canSelect.
        categoryLayout.performClickAt(categoryIndex);
        overLayout.performClickAt(overIndex);
        // Sends the request again after both clicks, so the fragment gets the final pair even if a
        // click was refused.
        requestRecommendData();
    }

    /**
     * Shows the collapsed title bar once the list scrolls past its top and hides it at the top; if
     * the filters were opened in the dropdown, they go back into the list header on the next
     * scroll.
     */
    public final void bindScrollListener() {
        recUpdata.setScrollListener(new ScrollDistanceListener() {
            @Override
            public void onDistanceChanged(float distance) {
                AppLog.debug("distance", distance + "//");
                if (rl_category_tiltle_root != null) {
                    // titleRootViewHasvisible makes the 600ms fade-in run once per appearance, not
                    // on every scroll event.
                    if (distance > 0) {
                        if (!titleRootViewHasvisible) {
                            rl_category_tiltle_root.setVisibility(View.VISIBLE);
                            ObjectAnimator fadeIn = ObjectAnimator.ofFloat(rl_category_tiltle_root, "alpha", 0, 1f);
                            fadeIn.setDuration(600);
                            fadeIn.start();
                            titleRootViewHasvisible = true;
                        }

                    } else {
                        rl_category_tiltle_root.setVisibility(View.GONE);
                        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(rl_category_tiltle_root, "alpha", 0, 1f);
                        fadeIn.setDuration(200);
                        titleRootViewHasvisible = false;
                    }
                }
                // Any scroll while the dropdown is open puts the filter rows back into
                // ll_filter_root and hides the dropdown.
                if (distance != 0) {
                    // 隐藏掉
                    if (shouldMoveFilterOnNextScroll) {
                        moveFiltersTo(ll_filter_root);
                        shouldMoveFilterOnNextScroll = false;
                        ll_click_show_filter_root.setVisibility(View.GONE);
                    }
                }
            }
        });
    }


    /**
     * Flags shared by the scroll listener and onClick; the second one is set when the dropdown
     * opens and cleared when the filters return to the header.
     */
    private boolean titleRootViewHasvisible = false;
    private boolean shouldMoveFilterOnNextScroll = false;

    @Override
    public void onPageHidden() {
        super.onPageHidden();
        // The first call after createView does the loading; later calls only run the parent's
        // handling.
        if (needLoadData) {
            needLoadData = false;
            loadInitialData();
        }
    }

    @Override
    public void onClick(View v) {

        // The tab text views also use this listener, but only the title bar id has a branch here;
        // clicking it moves the filters into the dropdown and schedules their return on the next
        // scroll.
        if (v.getId() == R.id.rl_category_title_root) {
            moveFiltersTo(ll_click_show_filter_root);
            shouldMoveFilterOnNextScroll = true;
        }
    }

    /**
     * A null container leaves the rows where they are.
     */
    public final void moveFiltersTo(ViewGroup container) {
        if (container == null) {
            return;
        }
        // Both rows share one LinearLayout parent, so removing all of its children detaches both
        // before re-adding them in the same order; any failure is only printed.
        try {
            ((LinearLayout) categoryLayout.getParent()).removeAllViews();
            container.addView(categoryLayout);
            container.addView(overLayout);

            container.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {


        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Pairs with registerRefreshReceiver in createView.
        if (refreshReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(
                    refreshReceiver);
        }
        super.onDestroyView();
    }


    /**
     * Returns false only for a TextView whose text is in the current theme's disabled grey; null
     * and non-text views are allowed.
     */
    public final boolean isTagUnselected(View view) {
        return view == null
                || !(view instanceof TextView)
                || ((TextView) view).getCurrentTextColor() != getDefaultTagColor();
    }


    @Override
    public void onErrorLayoutClick() {
        // Hides the error view and retries the category request, which shows it again if the
        // request fails.
        errorLayout.hideContainer();
        loadCategoryTags();
    }


    /**
     * 根据完结与更新的状态刷新目录View
     *
     * @param index
     */
    public final void applyCategoryLimitsAt(int index) {
        // The index comes from a selection listener and is checked against categoryModels; the
        // status row's text views are assumed to hold both entries, and any exception is caught
        // and printed.
        try {
            if (categoryModels.size() > index) {
                TagItemModel tagItemModel = categoryModels.get(index);
                if (tagItemModel != null) {
                    // Finished (index 1) is enabled when the category has finished books; its
                    // colour is not changed if it is already the chosen status.
                    if (tagItemModel.getEndStatus() == 1) {
                        if (overModels.get(1).getTagId() != overId) {
                            overTextViews.get(1).setClickable(true);
                            if (overId != 1)
                                overTextViews.get(1).setTextColor(ThemeManager.textBlack);

                        }
                    } else {
                        // If the category has no finished books and finished was chosen, the
                        // status filter falls back to -99 (none), the update fragment is told to
                        // reset, the tag turns grey, and the layout's selection is cleared with
                        // -999 as the last index.
                        if (overId == 1) {
                            overId = -99;
                            recUpdata.resetOverFilter();
                        }
                        overTextViews.get(1).setTextColor(getDefaultTagColor());
                        overTextViews.get(1).setBackgroundDrawable(null);
                        if (overLayout.getSelectedItemList().contains(1)) {
                            overLayout.getSelectedItemList().clear();
                            overLayout.setLastSelectedIndex(-999);
                        }
                    }

                    // Stored for later use by this class; the update status (index 0) is then
                    // handled in the same way as finished.
                    categoryUpdateStatus = tagItemModel.getUpdateStatus();
                    categoryEndStatus = tagItemModel.getEndStatus();
                    if (tagItemModel.getUpdateStatus() == 1) {
                        if (overModels.get(0).getTagId() != overId) {
                            overTextViews.get(0).setClickable(true);
                            if (overId != 0)
                                overTextViews.get(0).setTextColor(ThemeManager.textBlack);

                        }
                    } else {
                        if (overId == 0) {
                            overId = -99;
                            recUpdata.resetOverFilter();
                        }
                        overTextViews.get(0).setTextColor(getDefaultTagColor());
                        overTextViews.get(0).setBackgroundDrawable(null);
                        if (overLayout.getSelectedItemList().contains(0)) {
                            overLayout.getSelectedItemList().clear();
                            overLayout.setLastSelectedIndex(-999);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Applies any pending theme change, including refreshing list content, and consumes the
     * app-wide flag that asks to clear cached recommendation lists.
     */
    @Override
    public void onResume() {
        super.onResume();
        AppLog.info("tag5", "onResume SeriesContain ");
        applyThemeColors(true);
        // The flag is cleared before the work, so the clear runs once per request even if the
        // views are not there yet.
        if (TankeApplication.toClearSeriesReccache) {
            TankeApplication.toClearSeriesReccache = false;
            if (rootLayout != null) {
                if (recUpdata != null) recUpdata.clearCache();
                if (recFinish != null) recFinish.clearAndReload();
            }
        }
    }

    /**
     * Creates the finished fragment on first use; on later visits a second tap while it is already
     * showing scrolls it to the top.
     */
    public final void showFinishTab() {
        try {
            finishView.setTextColor(ThemeManager.darkGreen);
            updateView.setTextColor(ThemeManager.subTextDarkGray);

            if (fragmentManager == null)
                fragmentManager = getChildFragmentManager();

            FragmentTransaction transaction = fragmentManager.beginTransaction();

            hideTabFragments(transaction);

            if (recFinish == null) {
                recFinish = new RecFinishFgm();
                if (arguments != null)
                    recFinish.setArguments(arguments);
                transaction.add(R.id.main_series_contain, recFinish);
            } else {
                // Coming from the update tab this only switches the marker; on a repeated tap
                // selectedTab is already 1, so the list scrolls up.
                if (selectedTab == 0) {
                    selectedTab = 1;
                } else {
                    recFinish.scrollToTop();
                }
                transaction.show(recFinish);
            }
            transaction.commitAllowingStateLoss();
            selectedTab = 1;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always builds a new update fragment and replaces whatever is in the container with it, so
     * recUpdata always points at the fragment being shown.
     */
    public final void showUpdateTab() {
        try {
            recUpdata = new RecUpdataFgm();
            if (arguments != null)
                recUpdata.setArguments(arguments);

            if (fragmentManager == null)
                fragmentManager = getChildFragmentManager();

            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.main_series_contain, recUpdata);
            // When the update fragment asks, an empty category list triggers a new tag request;
            // the result reports whether the list was empty, and a null list counts as not empty.
            recUpdata.setCategoryCheck(new EmptyCategoryCheck() {

                @Override
                public boolean shouldReloadCategories() {
                    boolean isEmpty = false;
                    if (categoryModels != null) {
                        isEmpty = categoryModels.size() == 0;
                        if (isEmpty) loadCategoryTags();
                    }
                    return isEmpty;
                }
            });

            transaction.commitAllowingStateLoss();
            selectedTab = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void clearState() {

    }

    /**
     * Hides whichever tab fragments exist in the transaction before the chosen one is shown.
     */
    private void hideTabFragments(FragmentTransaction transation) {

        if (recUpdata != null) {
            transation.hide(recUpdata);
        }

        if (recFinish != null) {
            transation.hide(recFinish);
        }

    }
}
