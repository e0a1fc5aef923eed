/*
 * Shows the results of a search by several tags: a horizontally scrolling strip of the chosen tags
 * sits above a ClassifyResultFgm that lists the results. onCreate registers a local theme
 * receiver, finds the views and wires the back button. It then reads the chosen tags and title
 * from the launching Intent, builds the tag strip and attaches the fragment. The chosen tags live
 * in a static list, which the static helpers use to trim each result item's tags down to those the
 * user picked. A theme broadcast only marks the screen dirty, and the repaint happens in the next
 * onResume.
 */
package com.valdazo.tanke.ui.discoverypage.search.searchview.tagsresult;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.feed.SubjectPageInfo;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.attention.subject.SubjectModel;
import com.valdazo.tanke.ui.discoverypage.search.searchview.tags.TagItemModel;
import com.valdazo.tanke.ui.saowen.classify.FluidLayout;
import com.valdazo.tanke.ui.saowen.classify.classifyresult.ClassifyResultFgm;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

import java.util.ArrayList;
import java.util.List;

import app.search.TagStyler;
import app.util.CommonUtils;
import app.util.ThemeManager;
import app.util.ViewUtils;

import app.paging.RecordPage;
import app.paging.SubjectPage;
import app.paging.PageHolder;
import app.paging.ItemPage;

import app.bookinfo.BookInfo;

/**
 * @ClassName: TagsResultActivity
 * @Description: 标签搜索结果列表的页面
 */
public class TagsResultActivity extends SwipeBackActivity {

    public UINavigationView navigationView;
    public HorizontalScrollView tagsScrollView; // 标签的父控件
    public FrameLayout contentFrame;
    public View dividerView;
    /**
     * Static, so it outlives this activity and is shared with the static helpers. initData
     * replaces it only when the Intent carries "chooseItemsBundle"; otherwise the previous value,
     * possibly null, stays.
     */
    public static ArrayList<TagItemModel> selectedTags;

    public BroadcastReceiver themeReceiver; // 主题切换
    /**
     * Set by the receiver and by initData, and cleared by refreshTheme after repainting, so each
     * theme change is applied once, on the next resume.
     */
    public boolean themeDirty; // 主题是否脏了

    /**
     * Set in onDestroy so that initFragment does not add a fragment to an activity being torn
     * down.
     */
    public boolean destroyed;

    public LinearLayout tagContainer;

    // 分类结果fragment
    public ClassifyResultFgm resultFragment;

    /**
     * Creates the shared list on first use, so callers get a non-null list even before any result
     * page has been opened. The same list object is returned until initData replaces it.
     */
    public static ArrayList<TagItemModel> getUserSelectedTags() {
        if (selectedTags == null) {
            selectedTags = new ArrayList<TagItemModel>();
        }
        return selectedTags;
    }

    // 各结果列表中每项的标签只保留与用户选中标签同名的那些
    public static void checkTagsResult(PageHolder pageHolder ) {
        if (pageHolder == null) {
            return;
        }
        // The record, item and subject pages are handled alike: a missing page, list or element is
        // skipped, and elements whose tags are null keep null.
        RecordPage recordPage = pageHolder.getRecordPage();
        if (recordPage != null){
            List<BookInfo> records = recordPage.getRecords();
            if (records != null){
                for (int i = 0; i < records.size(); i++) {
                    BookInfo model = records.get(i);
                    if (model == null) {
                        continue;
                    }
                    List<TagItemModel> tags = model.getTags();
                    if (tags != null) {
                        // The selected tags set the order. For selected [A, B] and item tags [B,
                        // C, A], the item ends up with [A, B], holding its own tag objects. If
                        // selectedTags is still null, the item's tags become an empty list.
                        model.setTags(checkTagsChecked(selectedTags, tags));
                    }
                }
            }
        }
        ItemPage itemPage = pageHolder.getItemPage();
        if (itemPage != null){
            ArrayList<SubjectPageInfo> items = itemPage.getItems();
            if (items != null){
                for (int i = 0; i < items.size(); i++) {
                    SubjectPageInfo info = items.get(i);
                    if (info == null) {
                        continue;
                    }
                    ArrayList<TagItemModel> tags = info.getTags();
                    if (tags != null) {
                        info.setTags(checkTagsChecked(selectedTags, tags));
                    }
                }
            }
        }
        SubjectPage subjectPage = pageHolder.getSubjectPage();
        if (subjectPage != null){
            List<SubjectModel> subjects = subjectPage.getSubjects();
            if (subjects != null){
                for (int i = 0; i < subjects.size(); i++) {
                    SubjectModel model = subjects.get(i);
                    if (model == null) {
                        continue;
                    }
                    List<TagItemModel> tags = model.getTags();
                    if (tags != null) {
                        model.setTags(checkTagsChecked(selectedTags, tags));
                    }
                }
            }
        }
    }
    /**
     * Walks the first list in order and, for each entry, adds the first entry of the second list
     * with the same tag name. The result keeps the first list's order but holds the second list's
     * objects. A name listed twice in the first list yields its match twice, and a name with no
     * match adds nothing. If either list is null, the result is an empty list rather than null.
     */
    public static ArrayList<TagItemModel> checkTagsChecked(List<TagItemModel> tagsResultList,
                                                            List<TagItemModel> checkedTagList) {
        ArrayList<TagItemModel> tempTags = new ArrayList<TagItemModel>();
        if (checkedTagList == null || tagsResultList == null) {
            return tempTags;
        }
        for (int i = 0; i < tagsResultList.size(); i++) {
            TagItemModel checkResultModel = tagsResultList.get(i);
            if (checkResultModel == null) {
                continue;
            }
            for (int j = 0; j < checkedTagList.size(); j++) {
                TagItemModel checkItemModel = checkedTagList.get(j);
                if (checkItemModel == null) {
                    continue;
                }
                if (checkItemModel.getTagName().equals(checkResultModel.getTagName())) {
                    tempTags.add(checkItemModel);
                    // Stopping at the first name match means each selected tag adds at most one
                    // item tag.
                    break;
                }
            }
        }
        return tempTags;
    }


    /**
     * Must run after initView, because it sets the title on navigationView and builds the tag
     * strip inside tagsScrollView.
     */
    private void initData() {
        destroyed = false;
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("chooseItemsBundle")) {
                Bundle chooseItemsBundle = intent.getBundleExtra("chooseItemsBundle");
                if (chooseItemsBundle != null && chooseItemsBundle.containsKey("chooseItems")) {
                    if (chooseItemsBundle.getSerializable("chooseItems") != null) {
                        // The extra is stored as a Serializable and cast back, so it has to have
                        // been put as an ArrayList of TagItemModel.
                        selectedTags = (ArrayList<TagItemModel>) chooseItemsBundle.getSerializable("chooseItems");
                    } else {
                        selectedTags = new ArrayList<TagItemModel>();
                    }
                } else {
                    selectedTags = new ArrayList<TagItemModel>();
                }
            }
            if (intent.hasExtra("resultTitle") && null != navigationView) {
                String titleStr = intent.getStringExtra("resultTitle");
                navigationView.setTitle(titleStr);
            }
        }

        // Forces the first onResume to paint the theme colours onto the freshly inflated views.
        themeDirty = true;
        initTags(selectedTags);
        initFragment();
    }


    private void initListener() {
        if (navigationView != null){
            navigationView.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    private void initView() {

        ThemeManager.applyActivityTheme(this);
        ViewUtils.applyStatusBar(this, ThemeManager.navBg, false, false);

        setContentView(R.layout.activity_tags_result);

        navigationView = (UINavigationView) find(R.id.unv_tags_result);
        dividerView = find(R.id.v_tags_result);
        tagsScrollView = (HorizontalScrollView) find(R.id.hsv_tags_result_page);
        contentFrame = (FrameLayout) find(R.id.fl_tags_result);
        tagContainer = (LinearLayout) find(R.id.ll_tag_activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The receiver is registered first and unregistered in onDestroy, so it covers the
        // activity's whole life. initData runs last because it needs the views found in initView.
        registerThemeBroadcast();
        initView();
        initListener();
        initData();
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(themeReceiver);
        destroyed = true;
        super.onDestroy();
    }

    private void refreshTheme() {
        // Only repaints after a theme broadcast or initData has marked the screen dirty, so
        // ordinary resumes do no work here.
        if (themeDirty) {

            if (tagContainer != null) {
                tagContainer.setBackgroundColor(ThemeManager.bgWhite);
            }
            if (navigationView != null){
                navigationView.refreshTheme();
            }
            if (dividerView != null) {
                dividerView.setBackgroundColor(ThemeManager.dividingLine);
            }
            if (tagsScrollView != null) {
                // The tags are rebuilt rather than recoloured, because their text colour is read
                // from ThemeManager by the TagStyler while the FluidLayout is built.
                initTags(selectedTags);
                tagsScrollView.setBackgroundColor(ThemeManager.bgWhite);
            }
            if (resultFragment != null) {
                resultFragment.applyTheme();
            }

            if (contentFrame != null) {
                contentFrame.setBackgroundColor(ThemeManager.bgWhite);
            }

            themeDirty = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshTheme();
    }

    public void registerThemeBroadcast() {
        IntentFilter bcFilter = new IntentFilter();
        // 需要接受到什么消息请自己申明
        bcFilter.addAction("com.ixberel.flashTheme.BORDCASTRESIVER");
        // 新建一个实例
        themeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Guards the callback; the flag is the only state it touches.
                if (themeReceiver == null)
                    return;
                if (context == null)
                    return;
                // Only flags the change. The views are repainted in refreshTheme on the next
                // onResume, which also covers broadcasts received while another screen is in
                // front.
                themeDirty = true;
            }
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(themeReceiver, bcFilter);
    }

    public void initTags(List<TagItemModel> list) {
        if (tagsScrollView != null) {
            // A HorizontalScrollView accepts only one direct child, so the old FluidLayout must be
            // removed before the new one is added, on the theme-refresh path as well.
            tagsScrollView.removeAllViews();
        }
        int width = CommonUtils.getScreenWidth(this);
        TagStyler tagStyler = new TagStyler() {

            @Override
            public void setTextSize(int tagTextPaintSize) {

            }

            @Override
            public boolean isTextSelectable(TextView textView) {
                // Tag text in the strip cannot be selected.
                return false;
            }

            @Override
            public void applyStyle(TextView textView) {
                if (textView != null) {
                    // Reads the current theme colour each time a tag is styled, which is why
                    // refreshTheme rebuilds the strip.
                    textView.setTextColor(ThemeManager.textColor70to66);
                }
            }
        };

        // The screen width is passed so the FluidLayout can lay out and wrap the tags of the given
        // list against it.
        FluidLayout.Builder builder = new FluidLayout.Builder(this, width, list).
                setWrap(true).
                setAllowCancel(true).
                setRowGap(12).
                setGap(5).
                setItemPadding(10).
                setMaxWidth(13).
                setTextSize(CommonUtils.dpToPx(15.0F)).
                setTextColorName("textColor70to66").
                setListener(tagStyler);
        FluidLayout fluidLayout = builder.build();

        tagsScrollView.addView(fluidLayout);
    }


    public void initFragment() {
        // After the activity is recreated, the FragmentManager restores the fragment into
        // fl_tags_result. Reusing it keeps a second ClassifyResultFgm from being stacked on top.
        Fragment existing = getSupportFragmentManager().findFragmentById(R.id.fl_tags_result);
        if (existing instanceof ClassifyResultFgm) {
            resultFragment = (ClassifyResultFgm) existing;
            return;
        }
        resultFragment = new ClassifyResultFgm();
        Bundle bundle = new Bundle();
        bundle.putInt("pageType",2);
        // The arguments are set before the transaction, so they are in place when the fragment is
        // attached.
        resultFragment.setArguments(bundle);
        if (resultFragment != null && !destroyed) {
            try {
                FragmentManager fm = getSupportFragmentManager();
                if (fm != null) {
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.add(R.id.fl_tags_result, resultFragment);
                    // commitAllowingStateLoss does not throw if the activity state has already
                    // been saved. Any other exception from the transaction is swallowed, and the
                    // fragment is then not added.
                    ft.commitAllowingStateLoss();
                }
            } catch (Exception e) {
            }
        }
    }
}
