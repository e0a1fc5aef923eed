/*
 * Shows a paged list of subjects fetched through SubjectApi2 so the user can pick one, create a
 * new one, and return the choice to the caller. onCreate runs initView, which wires the views,
 * adapter, footer and scroll listener, then initData for the first page, then refreshTheme. Paging
 * state (loadedCount, reachedEnd, isLoading and the footer status) is shared by the scroll
 * listener, the footer's load-more button and the request callback. The confirm action returns the
 * adapter's selected id and title, and a subject created on the next screen is put at the top of
 * the list.
 */
package com.valdazo.tanke.ui.mywritepage.subject;

import app.util.ContentTextHelper;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;

import advert.TopicSubject;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.SubjectDetailModel;
import com.gyf.immersionbar.ImmersionBar;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

import app.report.LoadMoreFooter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.util.ThemeManager;
import app.util.CommonUtils;

import org.jetbrains.annotations.NotNull;

import app.api.SubjectApi2;
import app.api.DislikeDataCallback;

public class SelectSubjectActivity extends SwipeBackActivity {

    /**
     * onActivityResult compares against the literal 10, which equals this value, so changing one
     * without the other stops created subjects from being added.
     */
    public static final int REQUEST_SUBJECT_CREATE = 10;

    /**
     * Threshold for the last page: 10 items then 4 gives loadedCount 14, sets reachedEnd and hides
     * the footer.
     */
    public static final int PAGE_SIZE = 10;

    public TextView addSubjectText;
    public TextView tipsText;
    public RecyclerView subjectList;
    public UINavigationView uiNavView;
    public LinearLayoutCompat rootLayout;
    public RelativeLayout rlHeader;
    public View divider;

    public SubjectListAdapter adapter;
    /**
     * Grows across pages, is created on the first non-empty page, and is handed whole to the
     * adapter after each page.
     */
    public ArrayList<TopicSubject> subjectItems;
    /**
     * Read from the "select_subject_id" extra, -1 when absent, and passed to the adapter after
     * every page so the preselected row stays marked.
     */
    public int selectedSubjectId;
    /**
     * Offset sent with the next request, advanced by the size of each non-empty page.
     */
    public int loadedCount = 0;
    /**
     * Once set by a short or empty page, this is never cleared, so scroll-triggered loading stops for good.
     */
    public boolean reachedEnd;
    public LoadMoreFooter footerView;
    /**
     * Blocks overlapping requests from scrolling and the footer button, and is cleared in both the
     * success and the failure callback.
     */
    private boolean isLoading;

    private void initData() {

        // Requests the page that starts at loadedCount. A missing "subjects" list changes nothing,
        // and the footer keeps its previous status. An empty list ends paging, and a failure shows
        // the footer's load-more button, whose tap asks again.
        if (isLoading) return;
        isLoading = true;
        SubjectApi2.getSubjectList(loadedCount, new DislikeDataCallback() {
            @Override
            public void onDataSuccessGet(@NotNull Map<Object, Object> data) {
                isLoading = false;
                if (data.containsKey("subjects")) {
                    // Unchecked cast: the map value must be a list of SubjectDetailModel or
                    // reading its items fails.
                    List<SubjectDetailModel> subjects = (List<SubjectDetailModel>) data.get("subjects");
                    if (subjects != null && !subjects.isEmpty()) {
                        if (subjectItems == null) {
                            subjectItems = new ArrayList<>();
                        }
                        int count = subjects.size();
                        loadedCount += count;
                        // A short page means there is nothing more to load
                        if (count < PAGE_SIZE) {
                            reachedEnd = true;
                        }
                        // Only a full page leaves the footer in Wait, the one status the scroll
                        // listener will load from.
                        footerView.setStatus(count >= PAGE_SIZE
                                ? LoadMoreFooter.FooterStatus.Wait
                                : LoadMoreFooter.FooterStatus.Hidden);
                        for (int i = 0; i < count; i++) {
                            TopicSubject item = buildSubjectItem(
                                    subjects.get(i));
                            subjectItems.add(item);
                        }
                        // The selected id is set before the list so the rebound rows show it.
                        adapter.setSelectedId(selectedSubjectId);
                        adapter.setSubjects(subjectItems);

                    } else {
                        reachedEnd = true;
                        footerView.setStatus(LoadMoreFooter.FooterStatus.Hidden);
                    }
                }
            }

            @Override
            public void onFailed(int errorCode) {
                isLoading = false;
                footerView.setStatus(LoadMoreFooter.FooterStatus.Click);
            }
        });
    }

    /**
     * Converts a detail model into a TopicSubject through a JSON object with the keys "objectId"
     * and "object".
     */
    public final TopicSubject buildSubjectItem(SubjectDetailModel model) {
        JSONObject json = new JSONObject();
        json.put("objectId", model.getSId());
        json.put("object", model.getSubjectName());
        return new TopicSubject(json);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 10) {
                SubjectDetailModel detail = (SubjectDetailModel) data.getSerializableExtra("subjectDetail");
                if (detail != null) {
                    adapter.prependSubject(buildSubjectItem(detail));
                }
            }
        }
    }

    private void onNavBackClick(View view) {
        finish();
    }

    private void initView() {
        rootLayout = (LinearLayoutCompat) find(R.id.select_subject_root_view);
        rlHeader = (RelativeLayout) find(R.id.rl_header);
        addSubjectText = (TextView) find(R.id.tv_add_subject);
        subjectList = (RecyclerView) find(R.id.rv_subject);

        uiNavView = (UINavigationView) find(R.id.nv_select_subject);
        uiNavView.setTitle("选择系列文");
        uiNavView.setLeftVisible(true);
        uiNavView.setLeftClickListener(this::onNavBackClick);

        tipsText = (TextView) find(R.id.tv_select_tips);

        divider = find(R.id.header_divider);

        // -1 when the caller passed no selection.
        selectedSubjectId = getIntent().getIntExtra("select_subject_id", -1);

        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(ThemeManager.isNightTheme ? "#191919" : "#ffffff")
                .statusBarDarkFont(!ThemeManager.isNightTheme, 0.2f)
                .navigationBarColor(ThemeManager.isNightTheme ? "#191919" : "#ffffff")
                .navigationBarDarkIcon(!ThemeManager.isNightTheme, 0.2f)
                .init();

        // Confirm action with no icon: puts the adapter's selected id and title into the result
        // under result code 10078 and closes.
        uiNavView.addAction(new UINavigationView.TextItem(getString(R.string.confirm)) {
            @Override
            public void onItemClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("subject_id", adapter.getSelectedId());
                intent.putExtra("subject_name", adapter.getSelectedTitle());
                setResult(10078, intent);
                finish();
            }

            @Override
            public Drawable getIconDrawable() {
                return null;
            }
        });

        addSubjectText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pageType 0 is sent to the creation screen, and the result comes back to
                // onActivityResult under REQUEST_SUBJECT_CREATE.
                Intent intent = new Intent(SelectSubjectActivity.this, SubjectInfoSettingActivity.class);
                intent.putExtra("pageType", 0);
                startActivityForResult(intent, REQUEST_SUBJECT_CREATE);
            }
        });

        Drawable icon = getResources().getDrawable(R.drawable.icon_subject_add);
        icon.setBounds(0, 0, CommonUtils.dpToPx(20.0F), CommonUtils.dpToPx(20.0F));

        // The footer starts as Loading, so scrolling triggers nothing until the first page sets
        // Wait; after a failure it shows Click, and its button calls initData again.
        footerView = new LoadMoreFooter(this);
        footerView.setListener(new LoadMoreFooter.LoadMoreListener() {
            @Override
            public void footerLoadMoreBtnOnClick(LoadMoreFooter loadMoreFooter) {
                initData();
            }
        });
        footerView.setHideTopLine(false);
        footerView.setEnabled(false);
        footerView.setClickable(false);
        footerView.setHideTopLine(true);
        footerView.setStatus(LoadMoreFooter.FooterStatus.Loading);

        adapter = new SubjectListAdapter(this);
        subjectList.setLayoutManager(new LinearLayoutManager(this));
        subjectList.setAdapter(adapter);
        adapter.setFooterView(footerView);
        // Requests the next page only while more pages are expected and the footer is waiting.
        subjectList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NotNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (reachedEnd) return;
                if (footerView.getStatus() != LoadMoreFooter.FooterStatus.Wait) return;
                // Load the next page once the list is scrolled to the bottom
                if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                        >= recyclerView.computeVerticalScrollRange()) {
                    // Example: extent 800 plus offset 1200 meets range 2000, so a load starts;
                    // isLoading keeps further scroll events from sending a second request.
                    initData();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

    }

    /**
     * Needs the fields assigned in initView, so it must run after it.
     */
    private void refreshTheme() {
        rootLayout.setBackgroundColor(ThemeManager.bgWhite);
        rlHeader.setBackgroundColor(ContentTextHelper.getInputBgColor());
        tipsText.setTextColor(ContentTextHelper.getTertiaryColor());
        addSubjectText.setTextColor(ContentTextHelper.getCaptionColor());
        divider.setBackgroundColor(ContentTextHelper.getCardBgColor());
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_subject);
        initView();
        initData();
        refreshTheme();
    }

}
