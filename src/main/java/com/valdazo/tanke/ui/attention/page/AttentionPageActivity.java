/*
 * Hosts one of three attention pages (author, book or subject), chosen by the integer page type in
 * the launching intent, and places it in the frame layout. onCreate builds the layout, reads the
 * intent, commits the chosen fragment with its id and title, then applies theme colours. The
 * fragment field and the page type are kept so that later calls reach the same fragment. Results
 * from activities started here carry updated counts for one article; they are parsed and passed to
 * the fragment through the method that matches its type.
 */
package com.valdazo.tanke.ui.attention.page;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.util.ThemeManager;
import app.util.CommonUtils;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.fragment.FgmFather;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

/**
 * 关注的作者、书籍页面
 */
public class AttentionPageActivity extends SwipeBackActivity {

    private LinearLayout rootView;
    private FrameLayout fgmLayout;

    private Context context;

    private int pageType;
    private int objectId;
    private String title;

    private boolean fragmentAdded = false;

    FgmFather fragment = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the layout must exist before parseIntent places the fragment in its
        // container, and refreshTheme needs the fragment field that parseIntent sets.
        initViews();//初始化UI
        parseIntent();//解析传入参数
        initListeners();//初始化监听器
        refreshTheme();//刷新主题
    }

    // 控件初始化
    private void initViews() {
        // ThemeManager is initialised before refreshTheme reads any of its colours.
        ThemeManager.init(this);
        setContentView(R.layout.activity_attention_page);//设置view

        context = this;

        rootView = (LinearLayout) findViewById(R.id.ll_attention_page_rootView);
        fgmLayout = (FrameLayout) findViewById(R.id.fl_attention_page_fgm_layout);

    }

    // 解析传入的参数
    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // Missing extras give 0 and null. A page type other than 1, 2 or 3 leaves fragment
            // null, so nothing is added and the frame stays empty.
            pageType = intent.getIntExtra("attentionPageType", 0);
            objectId = intent.getIntExtra("attentionPageObjectId", 0);
            title = intent.getStringExtra("attentionPageTitle");
            if (!fragmentAdded) {
                if (pageType == 1) {
                    fragment = new AttentionPageAuthorFgm();
                    ((AttentionPageAuthorFgm) fragment).setParams(pageType, objectId, title);
                } else if (pageType == 2) {
                    fragment = new AttentionPageBookFgm();
                    ((AttentionPageBookFgm) fragment).setBookParams(pageType, objectId, title);
                } else if (pageType == 3) {
                    fragment = new AttentionPageSubjectFgm();
                    ((AttentionPageSubjectFgm) fragment).setSubjectArgs(pageType, objectId, title);
                }
                if (fragment != null) {
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    if (fragmentManager != null) {
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        if (transaction != null) {
                            // replace, not add: a fragment restored after recreation has lost its
                            // parameters (they are plain fields), so it gives way to this one.
                            transaction.replace(R.id.fl_attention_page_fgm_layout, fragment);
                            transaction.commit();
                            // fragmentAdded is set only after a commit, so a second call would not
                            // stack another fragment.
                            fragmentAdded = true;
                        }
                    }
                }
            }
        } else {
            finish();
        }
    }

    // 监听器初始化
    private void initListeners() {

    }

    // 刷新主题
    private void refreshTheme() {
        if (rootView != null) {
            rootView.setBackgroundColor(ThemeManager.backgroundColor);
        }
        // commit() runs the transaction later, so during onCreate the fragment has no views yet.
        // Its applyTheme skips null views, and onResume calls this method again once the views
        // exist.
        if (fragment != null) {
            fragment.refreshTheme();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            int chapterId = 0;
            int chapterLookCount = 0;
            int chapterReactionCount = 0;
            int chapterCommentCount = 0;
            // articleId arrives as a string and is parsed. A missing extra leaves its value at 0,
            // and the author page's updateCounts treats 0 as no change.
            if (data.hasExtra("articleId")) {
                chapterId = CommonUtils.parseInt(data.getExtras().getString("articleId"));
            }
            if (data.hasExtra("singleLookCount")) {
                chapterLookCount = data.getExtras().getInt("singleLookCount");
            }
            if (data.hasExtra("singleReactionCount")) {
                chapterReactionCount = data.getExtras().getInt("singleReactionCount");
            }
            if (data.hasExtra("singleCommentCount")) {
                chapterCommentCount = data.getExtras().getInt("singleCommentCount");
            }
            if (fragment != null) {
                // Each cast uses the same pageType that chose the fragment class in parseIntent,
                // so it matches the class created there. The author page is not given the look
                // count.
                if (pageType == 1) {
                    ((AttentionPageAuthorFgm) fragment).updateCounts(chapterId, chapterReactionCount, chapterCommentCount);
                } else if (pageType == 2) {
                    ((AttentionPageBookFgm) fragment).updateChapterState(chapterId, chapterLookCount, chapterCommentCount, chapterReactionCount);
                } else if (pageType == 3) {
                    ((AttentionPageSubjectFgm) fragment).updateItemCounts(chapterId, chapterReactionCount, chapterCommentCount);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshTheme();
    }
}
