/*
 * Shows the search results for a set of tags chosen on another screen. onCreate registers a local
 * theme broadcast, builds the views and wires the back button. It then reads the chosen tags into
 * the static selectedTags list, draws them in a horizontal strip and attaches a ClassifyResultFgm
 * to the container. A theme broadcast only sets needsRefresh, and the actual restyling runs in
 * onResume through refreshTheme, once per time the flag is set. The static helpers use the same
 * selectedTags list to mark, by tag name, which tags in a result payload match the chosen ones, so
 * the list is shared by every instance and by any caller of getUserSelectedTags.
 */
package com.valdazo.tanke.ui.discoverypage.searchview.tagsresult;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;
import app.util.ThemeManager;
import app.util.CommonUtils;
import com.valdazo.tanke.ui.attention.subject.SubjectModel;
import com.valdazo.tanke.ui.discoverypage.search.searchview.tags.TagItemModel;
import com.valdazo.tanke.ui.saowen.classify.TagFlowLayout;
import com.valdazo.tanke.ui.saowen.classify.TagStyleCallback;
import com.valdazo.tanke.ui.saowen.classify.classifyresult.ClassifyResultFgm;
import com.valdazo.tanke.ui.saowen.classify.classifyresultmorepart.ClassifyMoreItem;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;
import article.ArticleItemModel;

import java.util.ArrayList;
import java.util.List;

/**
 *
 *     标签筛选结果页面Activity,该Activity是通用的页面,并不特指某个场景进行筛选
 */
public class TagsResultActivity extends SwipeBackActivity {

    /**
     * Replaced only when the incoming intent has "chooseItemsBundle"; without that extra, whatever
     * an earlier instance or caller left here, possibly null, is kept and used.
     */
    private static ArrayList<TagItemModel> selectedTags;
    private UINavigationView navigationView;
    private View resultRootView;
    private HorizontalScrollView tagsScrollView;
    private FrameLayout fragmentContainer;
    private ClassifyResultFgm resultFragment;
    private LinearLayout tagsContainer;
    /**
     * Set true on creation and by each theme broadcast, and cleared by refreshTheme, so later
     * onResume calls without a theme change do nothing.
     */
    private boolean needsRefresh;
    /**
     * Checked by initFragment so that no fragment transaction is started after onDestroy has set
     * it.
     */
    private boolean destroyed;
    private BroadcastReceiver themeReceiver;
    private static final String themeBroadcastAction = "com.ixberel.flashTheme.BORDCASTRESIVER";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerThemeBroadcast();
        initViews();
        setupBackListener();
        // Must follow initViews, since it sets the title and fills tagsScrollView and the fragment
        // container found there.
        readIntentData();
    }

    private void initViews() {
        // Applied before setContentView so the inflated layout picks up the current theme.
        ThemeManager.applyTheme(this);
        app.util.ViewUtils.setStatusBar(this, ThemeManager.statusBarColor, false, false);
        setContentView(R.layout.activity_tags_result);
        navigationView = (UINavigationView)find(R.id.unv_tags_result);
        resultRootView = find(R.id.v_tags_result);
        tagsScrollView = (HorizontalScrollView)find(R.id.hsv_tags_result_page);
        fragmentContainer = (FrameLayout)find(R.id.fl_tags_result);
        tagsContainer = (LinearLayout)find(R.id.ll_tag_activity);
    }

    private void setupBackListener() {
        if (navigationView != null) {
            navigationView.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
    }

    private void readIntentData() {
        destroyed = false;
        Intent intent = getIntent();
        if (intent != null) {
            // A bundle without "chooseItems", or with a null value for it, gives an empty list
            // rather than leaving the previous one.
            if (intent.hasExtra("chooseItemsBundle")) {
                Bundle bundle = intent.getBundleExtra("chooseItemsBundle");
                if (bundle != null && bundle.containsKey("chooseItems")) {
                    if (bundle.getSerializable("chooseItems") != null) {
                        selectedTags = (ArrayList<TagItemModel>)bundle.getSerializable("chooseItems");
                    } else {
                        selectedTags = new ArrayList<>();
                    }
                } else {
                    selectedTags = new ArrayList<>();
                }
            }
            if (intent.hasExtra("resultTitle") && navigationView != null) {
                navigationView.setTitle(intent.getStringExtra("resultTitle"));
            }
        }
        // Forces the first onResume after creation to run refreshTheme, which colours every view
        // and builds the tag strip a second time.
        needsRefresh = true;
        initTags(selectedTags);
        initFragment();
    }

    private void refreshTheme() {
        // Each step checks its view for null, so a layout lacking one of these ids only skips that
        // step.
        if (needsRefresh) {
            if (tagsContainer != null) {
                tagsContainer.setBackgroundColor(ThemeManager.backgroundColor);
            }
            if (navigationView != null) {
                navigationView.applyTheme();
            }
            if (resultRootView != null) {
                resultRootView.setBackgroundColor(ThemeManager.accentColor);
            }
            if (tagsScrollView != null) {
                // The tags are rebuilt, not recoloured: the style callback reads
                // ThemeManager.tagTextColor only when the layout is built.
                initTags(selectedTags);
                tagsScrollView.setBackgroundColor(ThemeManager.backgroundColor);
            }
            if (resultFragment != null) {
                // Lets the result fragment restyle itself along with the activity.
                resultFragment.refresh();
            }
            if (fragmentContainer != null) {
                fragmentContainer.setBackgroundColor(ThemeManager.backgroundColor);
            }
            needsRefresh = false;
        }
    }

    /**
     * Builds one TagFlowLayout as wide as the screen from the given items, single-select and
     * checkable. Its style callback colours each tag's text, reports no tag as checkable and
     * ignores clicks.
     */
    public void initTags(List<TagItemModel> items) {
        if (tagsScrollView != null) {
            // Clearing first is required because refreshTheme calls this again: a
            // HorizontalScrollView hosts only one direct child and throws IllegalStateException
            // when a second is added.
            tagsScrollView.removeAllViews();
        }
        int windowWidth = CommonUtils.getScreenWidth(this);
        TagFlowLayout tagFlowLayout = new TagFlowLayout.TagFlowLayoutBuilder(this, windowWidth, items)
                .setCheckable(true)
                .setSingleSelect(true)
                .setRowGap(12)
                .setColumnGap(5)
                .setItemPadding(10)
                .setTextSize(13)
                .setMaxWidth(CommonUtils.dpToPx(15.0f))
                .setTextColorKey("textColor70to66")
                .setStyleCallback(new TagStyleCallback() {
                    @Override
                    public void applyStyle(TextView textView) {
                        if (textView != null) {
                            textView.setTextColor(ThemeManager.tagTextColor);
                        }
                    }

                    @Override
                    public boolean isTagCheckable(TextView textView) {
                        return false;
                    }

                    @Override
                    public void onTagClick(int position) {

                    }
                })
                .build();
        tagsScrollView.addView(tagFlowLayout);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume but only acts when a theme broadcast or onCreate has set
        // needsRefresh.
        refreshTheme();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate so the receiver does not outlive the activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(themeReceiver);
        destroyed = true;
        super.onDestroy();
    }

    public void registerThemeBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(themeBroadcastAction);
        themeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (themeReceiver != null && context != null) {
                    // Only raises the flag, so a theme change made while this screen is in the
                    // background is applied when it returns to the foreground.
                    needsRefresh = true;
                }
            }
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(themeReceiver, intentFilter);
    }


    /**
     * For each non-null checked tag, in order, adds the first element of tags with the same tag
     * name; the result holds the objects from tags, not from checkedTags. Example: checked [A, C]
     * against tags [B, C, A] returns the A and C taken from tags. A null list on either side
     * returns an empty list, and a name repeated in checkedTags appears twice.
     */
    public static ArrayList<TagItemModel> checkTagsChecked(List<TagItemModel> checkedTags, List<TagItemModel> tags){
        ArrayList<TagItemModel> refreshedTags = new ArrayList<>();
        if(tags != null && checkedTags != null){
            for (int i = 0; i < checkedTags.size(); i++) {
                TagItemModel checkedTag = checkedTags.get(i);
                if(checkedTag != null){
                    for (int j = 0; j < tags.size(); j++) {
                        TagItemModel tag = tags.get(j);
                        if(tag != null && tag.getTagName().equals(checkedTag.getTagName())){
                            refreshedTags.add(tag);
                            break;
                        }
                    }
                }
            }
        }
        return refreshedTags;
    }

    //检查已选标签的被选中状态
    public static void checkTagsResult(SearchResultPayload payload){
        if (payload != null) {
            ClassifyGroupData classifyGroup = payload.getClassifyGroup();
            if(classifyGroup != null){
                List<ClassifyMoreItem> moreItems = classifyGroup.getMoreItems();
                if(moreItems != null){
                    for (int i = 0; i < moreItems.size(); i++) {
                        ClassifyMoreItem moreItem = moreItems.get(i);
                        if(moreItem != null){
                            List<TagItemModel> tags = moreItem.getTags();
                            if(tags != null){
                                ArrayList<TagItemModel> checkedTags = checkTagsChecked(selectedTags, tags);
                                moreItem.setCheckedTags(checkedTags);
                            }
                        }
                    }
                }
            }

            ArticleGroupData articleGroup = payload.getArticleGroup();
            if(articleGroup != null){
                ArrayList<ArticleItemModel> tatticles = articleGroup.getArticles();
                if(tatticles != null){
                    for (int i = 0; i < tatticles.size(); i++) {
                        ArticleItemModel tatticle = tatticles.get(i);
                        if(tatticle != null){
                            ArrayList<TagItemModel> tagItemModels = tatticle.getTagItems();
                            if(tagItemModels != null){
                                ArrayList<TagItemModel> checkedTags = checkTagsChecked(selectedTags, tagItemModels);
                                tatticle.setCheckedTags(checkedTags);
                            }
                        }
                    }
                }
            }

            SubjectGroupData subjectGroupData = payload.getSubjectGroup();
            if(subjectGroupData != null){
                List<SubjectModel> subjects = subjectGroupData.getSubjects();
                if(subjects != null){
                    for (int i = 0; i < subjects.size(); i++) {
                        SubjectModel subjectModel = subjects.get(i);
                        if(subjectModel != null){
                            List<TagItemModel> tagItems = subjectModel.getTags();
                            if(tagItems != null){
                                List<TagItemModel> checkedTags = checkTagsChecked(selectedTags, tagItems);
                                // Unlike the other two groups, subjects have their own tag list
                                // replaced: tags [X, Y] with only Y selected become just [Y].
                                subjectModel.setTags(checkedTags);
                            }
                        }
                    }
                }
            }
        }
    }

    public void initFragment() {
        // After recreation the FragmentManager has already restored the fragment into the
        // container, so reusing it avoids stacking a second copy on top.
        Fragment restored = getSupportFragmentManager().findFragmentById(R.id.fl_tags_result);
        if (restored instanceof ClassifyResultFgm) {
            resultFragment = (ClassifyResultFgm) restored;
            return;
        }
        resultFragment = new ClassifyResultFgm();
        Bundle bundle = new Bundle();
        bundle.putInt("pageType", 2);
        resultFragment.setArguments(bundle);
        if (this != null && resultFragment != null && !destroyed) {
            try {
                FragmentManager fragmentManager = getSupportFragmentManager();
                if (fragmentManager != null) {
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.add(R.id.fl_tags_result, resultFragment);
                    // Allowing state loss lets the add go through even after state has been saved,
                    // where commit() would throw IllegalStateException.
                    transaction.commitAllowingStateLoss();
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Creates the shared list on first use so callers never get null; callers receive the same
     * instance that checkTagsResult reads.
     */
    public static ArrayList<TagItemModel> getUserSelectedTags(){
        if(selectedTags == null){
            selectedTags = new ArrayList<>();
        }
        return selectedTags;
    }
}
