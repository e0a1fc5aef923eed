/*
 * Shows the search panel's history list, a hot-keys cloud and a hot-tags cloud, and turns taps on
 * them into callbacks or activity launches. The constructor inflates the layout, binds list clicks
 * and then loads stored records, cutting the history to the first three rows under a footer that
 * first expands the list and then clears it. Records live in the store from AccountManager and in
 * the adapter at once: add, move, delete and clear change both, then updateEmptyState hides the
 * history section when the adapter is empty. Showing the panel slides it in and starts both tag
 * loads, and hiding slides it out and then reports to the TransformListener. shrinkList and
 * restoreList take turns resizing the outer layout, with restoreList going back to the largest
 * height the layout has reached.
 */
package com.valdazo.tanke.ui.discoverypage.searchview;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.HotTag;
import com.talbezo.tanke.bean.SearchRecord;
import app.model2.EventTracker;
import app.util.AppLog;
import app.util.ThemeManager;
import app.util.CommonUtils;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.ui.discoverypage.HotTagItem;
import com.valdazo.tanke.ui.discoverypage.TagsLoader;
import com.valdazo.tanke.ui.discoverypage.search.searchview.tags.TagItemModel;
import com.valdazo.tanke.ui.discoverypage.search.searchview.tags.TagsActivity;
import com.valdazo.tanke.ui.discoverypage.searchview.tagsresult.TagsResultActivity;
import com.valdazo.tanke.ui.mainpage.items.ArticleTagClickListener;
import com.valdazo.tanke.ui.mainpage.series.page.SeriesPageActivity;
import com.valdazo.tanke.ui.otherpage.OtherActivity2;
import com.valdazo.tanke.widget.TagsCloudView;
import com.valdazo.tanke.widget.TagsCloudViewForHotKeys;

import app.database.migration.AccountManager;
import callback.ItemCallback;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class SearchViewRecordList extends RelativeLayout {
    private ListView recordList;
    /**
     * Every record the store returned at the last load or expand; null when the store returned
     * null.
     */
    ArrayList<SearchRecord> allRecords;
    /**
     * List given to the adapter at load time: the first maxShownRecords entries of allRecords, or
     * all of them when there are no more than that.
     */
    ArrayList<SearchRecord> displayedRecords;
    private SearchRecordAdapter recordAdapter;
    private TextView footerText;
    private TextView clearButton;
    private ImageView expandIcon;
    private TagsCloudViewForHotKeys hotKeysCloudView;
    private TagsCloudView tagsCloudView;
    private TextView moreTagsButton;
    private LinearLayout hotKeysLayout;
    private LinearLayout recordListLayout;
    private TagsLoader tagsLoader;
    private ArrayList<HotTagItem> tagItems;
    private RecordSelectListener recordSelectListener;
    private AccountManager recordStore;
    private ArticleTagClickListener tagClickListener;
    private Context context;
    /**
     * Size of allRecords at the last load; stays 0 when the store returned null.
     */
    private int recordCount = 0;
    /**
     * Cut-off for the collapsed history: with 5 stored records only 3 rows show until the footer
     * is tapped.
     */
    private int maxShownRecords = 3;
    // 1: only the first records are shown, 2: all records are shown
    private int recordsMode = 0;
    /**
     * Both heights are read at the end of loadRecords and are only used by shrinkList to work out
     * the room below the status bar.
     */
    private int screenHeight;
    private int statusBarHeight;
    private RelativeLayout outerLayout;
    private EditText searchInput;
    private TextView historyTitle;
    private TextView tagsSearchTitle;
    private TextView hotKeysTitle;
    private ScrollView scrollView;
    private Animation hideAnimation;
    private Animation showAnimation;
    /**
     * Largest outer-layout height seen by the layout listener, which restoreList applies again;
     * stays 0 until the layout first grows.
     */
    private int maxListHeight;
    /**
     * Set by shrinkList and cleared by restoreList; each one acts only from the opposite state, so
     * repeated calls of the same one do nothing.
     */
    private boolean expanded = false;
    /**
     * Public, and also set through setOnTransformListener2; it is told when the hide animation
     * ends.
     */
    public TransformListener transformListener;

    /**
     * The order matters: bindListeners and loadRecords use views that initViews finds, such as
     * recordList, clearButton, footerText and outerLayout.
     */
    public SearchViewRecordList(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
        bindListeners();
        loadRecords();
    }

    /**
     * Slides the outer layout in or out along Y. Nothing at all happens below API 11, so no tag
     * load starts and no slide-out is reported there.
     */
    public void animateVisibility(boolean visible) {
        if (hasAnimationSupport()) {
            if (visible) {
                AnimatorSet animatorSet = new AnimatorSet();//组合动画
                // Shows by moving from 1000 px below its place back to 0 over 350 ms.
                ObjectAnimator translationY = ObjectAnimator.ofFloat(outerLayout, "translationY", 1000, 0);
                animatorSet.play(translationY);
                animatorSet.setDuration(350);

                animatorSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // Both tag loads start as the slide-in begins, so each show asks for hot
                        // tags again, while hot keys only load the first time or after a failure.
                        loadHotTags();
                        loadHotTagsCloud();
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                animatorSet.start();
            } else {
                AnimatorSet animatorSet = new AnimatorSet();  //组合动画
                // Hides by moving down to 2000 px over 400 ms, a little slower than showing.
                ObjectAnimator translationY = ObjectAnimator.ofFloat(outerLayout, "translationY", 0, 2000);
                animatorSet.play(translationY);
                animatorSet.setDuration(400);

                animatorSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The listener hears of the hide only after the slide has finished,
                        // passing 2 as the source.
                        if (transformListener != null) {
                            transformListener.onSlideOut(2);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }
                });

                animatorSet.start();
            }
        }
    }

    public void setOnTransformListener2(TransformListener transformListener) {
        this.transformListener = transformListener;
    }

    /**
     * Finds every child view in the inflated layout and attaches the footer. This must run before
     * anything reads the view fields.
     */
    private void initViews() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.search_view_record_list, this);
        recordList = (ListView) CommonUtils.findView(contentView, R.id.record_list);
        recordListLayout = (LinearLayout) CommonUtils.findView(contentView, R.id.ll_search_view_record_list);
        historyTitle = (TextView) CommonUtils.findView(contentView, R.id.tv_search_history);
        hotKeysLayout = (LinearLayout) CommonUtils.findView(contentView, R.id.ll_search_hotkeys_layout);
        hotKeysTitle = (TextView) CommonUtils.findView(contentView, R.id.tv_search_hotkeys_title);
        hotKeysCloudView = (TagsCloudViewForHotKeys) CommonUtils.findView(contentView, R.id.tcv_search_hotkeys_cloud_view);
        outerLayout = (RelativeLayout) CommonUtils.findView(contentView, R.id.rl_search_view_record_out_layout);
        tagsCloudView = (TagsCloudView) CommonUtils.findView(contentView, R.id.search_tags_cloud_view);
        tagsSearchTitle = (TextView) CommonUtils.findView(contentView, R.id.tv_tags_search);
        clearButton = (TextView) CommonUtils.findView(contentView, R.id.tv_clear_search_record);
        moreTagsButton = (TextView) CommonUtils.findView(contentView, R.id.tv_search_tags_more);
        expandIcon = (ImageView) CommonUtils.findView(contentView, R.id.iv_search_tags_all);
        scrollView = (ScrollView) CommonUtils.findView(contentView, R.id.sv_search);
        // The footer is inflated without a parent and added to the list, so its click position
        // equals the adapter count, which the item click handler depends on.
        View footerView = LayoutInflater.from(context).inflate(R.layout.search_view_record_list_footer, null);
        footerText = (TextView) footerView.findViewById(R.id.record_list_footer);
        recordList.addFooterView(footerView);
        hotKeysTitle.setText(R.string.discovery_hot_keys);
    }

    /**
     * Reapplies the colors held by ThemeManager to every section. Each view is null-checked, so it
     * can run in any state after construction.
     */
    public void applyTheme() {
        if (recordListLayout != null) {
            recordListLayout.setBackgroundColor(ThemeManager.listBackgroundColor);
        }
        if (footerText != null) {
            footerText.setTextColor(ThemeManager.hintTextColor);
        }
        if (scrollView != null) {
            scrollView.setBackgroundColor(ThemeManager.pageBackgroundColor);
        }
        if (recordList != null) {
            recordList.setDivider(new ColorDrawable(ThemeManager.dividerColor));
            // The divider takes the theme color and is drawn 1 px high.
            recordList.setDividerHeight(1);
        }
        if (tagsCloudView != null) {
            tagsCloudView.refreshTheme();
        }
        if (recordAdapter != null) {
            // Rebinds the visible rows so they are drawn again after the theme change.
            recordAdapter.notifyDataSetChanged();
        }
        if (hotKeysLayout != null) {
            hotKeysLayout.setBackgroundColor(ThemeManager.pageBackgroundColor);
        }
        if (moreTagsButton != null) {
            moreTagsButton.setTextColor(ThemeManager.secondaryTextColor);
        }
        if (expandIcon != null) {
            expandIcon.setBackgroundResource(ThemeManager.moreArrowIcon);
        }
        if (hotKeysCloudView != null) {
            hotKeysCloudView.setBackgroundColor(ThemeManager.pageBackgroundColor);
            hotKeysCloudView.refreshTheme();
        }
        if (historyTitle != null) {
            historyTitle.setTextColor(ThemeManager.titleTextColor);
        }
        if (tagsSearchTitle != null) {
            tagsSearchTitle.setTextColor(ThemeManager.titleTextColor);
        }
        if (hotKeysTitle != null) {
            hotKeysTitle.setTextColor(ThemeManager.titleTextColor);
        }
        if (clearButton != null) {
            clearButton.setTextColor(ThemeManager.secondaryTextColor);
        }
    }

    /**
     * Wires taps on history rows and on the footer, plus the clear button.
     */
    private void bindListeners() {
        recordList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Without a select listener every tap, including on the footer, is ignored.
                if (recordSelectListener != null && recordAdapter != null) {
                    // Positions below the adapter count are records; the footer sits at exactly
                    // getCount().
                    if (position < recordAdapter.getCount()) {
                        SearchRecord record = recordAdapter
                                .getItem(position);
                        if (record != null) {
                            recordSelectListener.onRecordSelected(record
                                    .getRecord());
                            // The record's text goes to the listener twice in a fixed order, first
                            // as a selection and then as a submission.
                            recordSelectListener.onRecordSubmitted(record.getRecord());
                        }
                    } else {
                        // footer clicked
                        if (recordsMode == 1) {
                            // Mode 1 means the footer now offers to show every record; in mode 2,
                            // or mode 0 when the store returned null, a footer tap clears the
                            // history.
                            showAllRecords();
                        } else {
                            clearRecords();
                        }
                    }
                }
            }
        });

        clearButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                clearRecords();
            }
        });
    }

    /**
     * Reads the history from the store, fills the adapter and sets the footer text and recordsMode
     * to match. It also starts tracking the layout's height and reads the screen sizes used by
     * shrinkList.
     */
    public void loadRecords() {
        recordStore = AccountManager.getInstance();
        allRecords = recordStore.getSearchRecords();
        displayedRecords = new ArrayList<>();
        if (allRecords != null) {
            recordCount = allRecords.size();
            // With 5 records and a cut-off of 3, rows 0 to 2 are shown, mode becomes 1 and the
            // footer offers the full list; with 2 records both are shown, mode becomes 2 and the
            // footer offers to clear.
            if (recordCount > maxShownRecords) {
                for (int i = 0; i < maxShownRecords; i++) {
                    displayedRecords.add(allRecords.get(i));
                }
                recordsMode = 1;
                footerText.setText(R.string.discovery_total_search_records);
            } else {
                displayedRecords.addAll(allRecords);
                recordsMode = 2;
                footerText.setText(R.string.discovery_clear_search_records);
            }
        }
        // The adapter's item action deletes that record from both the store and the adapter.
        recordAdapter = new SearchRecordAdapter(context,
                R.id.search_records_list, displayedRecords,
                new ItemCallback() {

                    @Override
                    public <T> void onItemAction(T t) {
                        SearchRecord record = (SearchRecord) t;
                        deleteRecord(record);
                    }
                });
        recordList.setAdapter(recordAdapter);
        // Hides the history title, list, clear button and footer when nothing was loaded.
        updateEmptyState();

        // Each call adds a listener that follows the outer layout's size, giving maxListHeight for
        // restoreList.
        outerLayout.addOnLayoutChangeListener(new OnLayoutChangeListener() {

            @Override
            public void onLayoutChange(View v, int left, int top, int right,
                                       int bottom, int oldLeft, int oldTop, int oldRight,
                                       int oldBottom) {
                if (outerLayout != null) {
                    // remember the largest height reached by the layout
                    if (bottom > oldBottom) {
                        // Only growth counts: growing from 900 to 1200 px records 1200, and a
                        // later shrink to 700 px leaves it at 1200.
                        int listHeight = outerLayout.getHeight();
                        if (listHeight > maxListHeight) {
                            maxListHeight = listHeight;
                        }
                    }
                }
            }
        });
        // Screen and status bar heights in pixels, used later by shrinkList.
        screenHeight = CommonUtils.getScreenHeight(context);
        statusBarHeight = CommonUtils.getStatusBarHeight(context);
    }

    /**
     * Turns the collapsed history into the full list and changes the footer to the clear action.
     * Only acts in mode 1 with both lists present.
     */
    private void showAllRecords() {
        if (recordsMode == 1) {
            if (allRecords != null && displayedRecords != null) {
                displayedRecords.clear();
                // Reads the store again, so records added since the last load also appear.
                allRecords = recordStore.getSearchRecords();
                if (allRecords != null) {
                    displayedRecords.addAll(allRecords);
                }
                if (recordAdapter != null) {
                    recordAdapter.notifyDataSetChanged();
                }
                footerText.setText(R.string.discovery_clear_search_records);
                recordsMode = 2;
            }
        }
    }

    /**
     * Shows the hot-keys section and, when no request is pending or done, asks TagsLoader for hot
     * keys and fills the hot-keys cloud from the result.
     */
    private void loadHotTags() {
        hotKeysLayout.setVisibility(View.VISIBLE);
        // Hot keys are requested once per instance, and again after a failed request. Later calls
        // only make the section visible again.
        if (tagsLoader == null) {
            tagsLoader = new TagsLoader();
            tagsLoader.loadHotKeys(new TagsLoader.TagsCallback() {

                @Override
                public void onHotKeysLoaded(ArrayList<HotTagItem> items) {
                    // The list is kept so that a later tap, which gives a position, can be looked
                    // up here.
                    tagItems = items;
                    if (tagItems != null && tagItems.size() > 0) {
                        hotKeysCloudView.setTags(items, new ArticleTagClickListener() {

                            @Override
                            public void onTagClick(String tag) {
                                // The cloud passes the tapped tag's index as a string, and it is
                                // parsed back into an index into tagItems.
                                final int position = CommonUtils.parseInt(tag);
                                onHotTagClicked(position);
                            }
                        });
                        // Only the first tag gets a rounded background with a fixed fill, the
                        // theme accent color and a 15 dp radius.
                        if (hotKeysCloudView.getFirstTextView() != null) {
                            Drawable drawableBackground = ThemeManager.createRoundRectDrawable(Color.parseColor("#1F0EC2A7"), ThemeManager.accentColor, 0, CommonUtils.dp2px(15));
                            hotKeysCloudView.getFirstTextView().setBackground(drawableBackground);
                        }
                    }
                }

                @Override
                public void onHotTagsLoaded(ArrayList<HotTag> hotTags) {

                }

                @Override
                public void onFinish() {

                }

                @Override
                public void onFailed(int paramInt) {
                    tagsLoader = null;
                }
            });
        }
    }

    /**
     * Routes a hot-key tap by the item's type: 2 opens the article detail page, 3 hands "#" plus
     * the name to the select listener, 1 opens a user page and 4 opens a series page. Other types
     * and out-of-range positions do nothing.
     */
    private void onHotTagClicked(int position) {
        if (tagItems != null && position < tagItems.size()) {
            HotTagItem item = tagItems.get(position);
            if (item != null) {
                AppLog.log("TAGCloud", item.toString());
                final int targetId = item.getId();
                Intent intent = new Intent();
                // Types 2, 1 and 4 all pass the item's id, under a different extra key for each
                // target page.
                switch (item.getType()) {
                    case 2:
                        app.util.EventTracker.channelId = -4;
                        intent.setClass(TankeApplication.getInstance(), DetailActivity.class);
                        intent.putExtra("articleType", 1);
                        intent.putExtra("articleId", targetId);
                        intent.putExtra("recommendSource", item.getRecommendSource());
                        CommonUtils.startActivity(intent);
                        break;
                    case 3:
                        // Type 3 opens no page; with no select listener set, the tap has no
                        // effect.
                        if (recordSelectListener != null) {
                            recordSelectListener.onRecordSelected("#" + item.getName());
                        }
                        break;
                    case 1:
                        intent.setClass(TankeApplication.getInstance(), OtherActivity2.class);
                        intent.putExtra("otherUserId", targetId);
                        CommonUtils.startActivity(intent);
                        break;
                    case 4:
                        intent.setClass(TankeApplication.getInstance(), SeriesPageActivity.class);
                        intent.putExtra("bookId", targetId);
                        CommonUtils.startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Receives history taps, footer actions and type 3 hot-key taps.
     */
    public void setOnSearchRecordSelectListener(RecordSelectListener listener) {
        recordSelectListener = listener;
    }

    /**
     * The whole history block follows the adapter count: all four views are hidden at 0 rows and
     * shown again otherwise.
     */
    private void updateEmptyState() {
        if (recordAdapter.getCount() == 0) {
            historyTitle.setVisibility(View.GONE);
            recordList.setVisibility(View.GONE);
            clearButton.setVisibility(View.GONE);
            footerText.setVisibility(View.GONE);
        } else {
            historyTitle.setVisibility(View.VISIBLE);
            recordList.setVisibility(View.VISIBLE);
            clearButton.setVisibility(View.VISIBLE);
            footerText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds a search to the history, or moves an existing entry with the same text to the top. New
     * entries are saved to the store and inserted as the adapter's first row.
     */
    public void addRecord(String record, boolean fromSuggestion) {
        SearchRecord searchRecord = recordStore
                .findSearchRecord(record);
        if (searchRecord == null) {
            searchRecord = new SearchRecord();
            searchRecord.setRecord(record);
            searchRecord.setFromHistory(true);
            searchRecord.addtime = System.currentTimeMillis();
            recordStore.addSearchRecord(searchRecord);
            recordAdapter.insert(searchRecord, 0);
            recordAdapter.notifyDataSetChanged();
            // Searches that came from a suggestion leave the visibility of the history section as
            // it was.
            if (!fromSuggestion) {
                updateEmptyState();
            }
        } else {
            moveRecordToTop(searchRecord);
        }
    }

    /**
     * Removes the record from the adapter, stamps it with the current time and puts it back first,
     * then saves the new time to the store. Does nothing when either the adapter or the store is
     * missing.
     */
    public void moveRecordToTop(SearchRecord record) {
        if (recordAdapter != null && recordStore != null) {
            recordAdapter.removeRecord(record);
            record.addtime = System.currentTimeMillis();
            recordAdapter.insert(record, 0);
            recordStore.updateSearchRecord(record);
            recordAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Deletes by the record's text in the store and by object in the adapter, then hides the
     * section if that was the last row.
     */
    public void deleteRecord(SearchRecord record) {
        recordStore.deleteSearchRecord(record.getRecord());
        recordAdapter.remove(record);
        recordAdapter.notifyDataSetChanged();
        updateEmptyState();
    }

    /**
     * Empties both the store and the adapter, so the history section is hidden afterwards.
     */
    public void clearRecords() {
        recordStore.clearSearchRecords();
        recordAdapter.clear();
        recordAdapter.notifyDataSetChanged();
        updateEmptyState();
    }

    /**
     * True from Honeycomb (API 11) on, the level from which the property animators used in
     * animateVisibility exist.
     */
    public static boolean hasAnimationSupport() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB;
    }

    /**
     * Puts a new adapter on the list holding results in this order: tags, articles, albums, then
     * series. The footer is hidden, and the adapter's delete action still removes records from the
     * store.
     */
    public void replaceRecords(List<SearchRecord> articleList, List<SearchRecord> albumList, List<SearchRecord> seriesList, List<SearchRecord> tagList, String text) {
        List<SearchRecord> list = new ArrayList<>();
        list.addAll(tagList);
        list.addAll(articleList);
        list.addAll(albumList);
        list.addAll(seriesList);
        footerText.setVisibility(View.GONE);
        recordAdapter = new SearchRecordAdapter(context, R.id.search_records_list, list,
                new ItemCallback() {
                    @Override
                    public <T> void onItemAction(T t) {
                        SearchRecord record = (SearchRecord) t;
                        deleteRecord(record);
                    }
                });
        recordList.setAdapter(recordAdapter);
        recordAdapter.notifyDataSetChanged();
    }

    /**
     * Sets the outer layout to the screen height minus the status bar, minus 44 dp, minus the
     * given height, but only when that room times 1.3 is larger than the given height. For
     * example, with 1920 px of screen, a 60 px status bar and 44 dp as 132 px, there are 1728 px
     * of room; 800 gives (928 × 1.3 = 1206.4) > 800, so the height becomes 928, while 1000 gives
     * 946.4 and the size is left as it was.
     */
    public void shrinkList(int height) {
        if (recordList != null && outerLayout != null && !expanded) {
            // The flag is set before the size test, so a rejected shrink still counts as done
            // until restoreList runs.
            expanded = true;
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) outerLayout.getLayoutParams();
            if (params != null) {
                int availableSpace = screenHeight - statusBarHeight - CommonUtils.dp2px(44f);
                if ((availableSpace - height) * 1.3 > height) {
                    params.height = availableSpace - height;
                    outerLayout.setLayoutParams(params);
                }
            }
        }
    }

    /**
     * Gives the outer layout back the largest height recorded by the layout listener and allows
     * the next shrinkList to run.
     */
    public void restoreList(int height) {
        if (recordList != null && outerLayout != null && expanded) {
            expanded = false;
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) outerLayout.getLayoutParams();
            if (params != null) {
                params.height = maxListHeight;
                outerLayout.setLayoutParams(params);
            }
        }
    }

    /**
     * Fetches hot tags with a fresh loader each call and shows up to six of them in the tags
     * cloud. It also makes the more button open the full tags page.
     */
    public void loadHotTagsCloud() {
        final ArrayList<TagItemModel> itemModels = new ArrayList<>();
        createTagClickListener();
        TagsLoader tagsLoader = new TagsLoader();
        tagsLoader.loadHotTags(new TagsLoader.HotTagsCallback() {
            @Override
            public void onSuccess(List<HotTag> tags) {
                if (tagClickListener != null) {
                    // Longer lists are cut to their first six tags, so 10 tags show 6.
                    if (tags.size() > 6) {
                        tags = tags.subList(0, 6);
                    }
                    tagsCloudView.removeAllTags();
                    tagsCloudView.setTags(tags, null, tagClickListener);
                }
            }

            @Override
            public void onFailed(int error) {
                // On failure the cloud is emptied instead of keeping the tags from an earlier
                // load.
                tagsCloudView.removeAllTags();
            }

            @Override
            public void onComplete() {

            }
        });
        // The click listener is attached again on every call, replacing the previous one, and logs
        // an event before opening the tags page.
        moreTagsButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                EventTracker.logEvent(TankeApplication.instance(),
                        "event_408");

                CommonUtils.startActivityOf(TagsActivity.class);

            }
        });
    }

    /**
     * Builds the listener for the hot-tags cloud: a tap opens the tags result page with one chosen
     * tag, passed as a serializable list inside a bundle.
     */
    public void createTagClickListener() {
        tagClickListener = new ArticleTagClickListener() {
            @Override
            public void onTagClick(String tagName) {
                Intent intent = new Intent(context, TagsResultActivity.class);
                intent.putExtra("resultTitle", context.getString(R.string.tags_page_result_title));
                Bundle bundle = new Bundle();
                ArrayList<TagItemModel> chooseList = new ArrayList<>();
                TagItemModel itemModel = new TagItemModel();
                // The tag is stored without its leading "#".
                itemModel.setTagName(stripHashPrefix(tagName));
                chooseList.add(itemModel);
                bundle.putSerializable("chooseItems", chooseList);
                intent.putExtra("chooseItemsBundle", bundle);
                context.startActivity(intent);
            }
        };
    }

    /**
     * Removes at most one leading "#": "#cat" gives "cat", "##cat" gives "#cat", "cat" is returned
     * unchanged and null becomes "".
     */
    public String stripHashPrefix(String tagName) {
        if (tagName != null) {
            if (tagName.startsWith("#")) {
                tagName = tagName.substring(1, tagName.length());
            }
        } else {
            tagName = "";
        }
        return tagName;
    }

    /**
     * Told when the panel finishes sliding out; this class always passes 2 as the source.
     */
    public interface TransformListener {
        void onSlideOut(int from);
    }
}
