/*
 * Hosts a single SubjectListFgm under a title bar with a back button, using ThemeManager colors.
 * onCreate builds the views first, then attaches or reuses the fragment, wires the back button,
 * and finally applies the theme colors, which also re-themes the fragment. onResume passes through
 * to the fragment so its list redraws.
 */
package com.valdazo.tanke.ui.attention.subject.list;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

import app.util.ThemeManager;
import app.util.ViewUtils;

public class SubjectListActivity extends SwipeBackActivity {

    public FrameLayout fragmentContainer;
    public Context activity;
    public int currentPage;
    public LinearLayout rootLayout;

    public LinearLayout titleBar;
    public ImageView backButton;
    public TextView titleView;
    public TextView rightButton;
    public SubjectListFgm listFragment = null;

    /**
     * Guards initData so that the fragment is attached at most once per activity instance.
     */
    public boolean dataLoaded = false;

    private void initData() {
        if (!dataLoaded) {
            if (titleView != null) {
                titleView.setText(R.string.subject);
            }

            FragmentManager fm = getSupportFragmentManager();
            // After recreation the FragmentManager may already hold the fragment in the container;
            // reusing it avoids stacking a second list on top of the first.
            if (fm != null && fm.findFragmentById(R.id.fl_subject_list_fgm_layout) instanceof SubjectListFgm) {
                this.listFragment = (SubjectListFgm) fm.findFragmentById(R.id.fl_subject_list_fgm_layout);
                dataLoaded = true;
                return;
            }
            this.listFragment = new SubjectListFgm();
            if (fm != null) {
                FragmentTransaction ft = fm.beginTransaction();
                if (ft != null) {
                    ft.add(R.id.fl_subject_list_fgm_layout, listFragment);
                    // Commits even if state was already saved; such a transaction can be lost if
                    // the activity is later restored.
                    ft.commitAllowingStateLoss();
                    dataLoaded = true;
                }
            }
        }
    }

    private void initListener() {
        if (this.backButton != null) {
            this.backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

    }

    private void initView() {
        ThemeManager.applyActivityTheme(this);

        setContentView(R.layout.activity_subject_list);
        activity = this;
        // The casts assume each id in activity_subject_list names a view of that type.
        rootLayout = (LinearLayout) find(R.id.ll_subject_list_rootView);
        titleBar = (LinearLayout) find(R.id.ll_subject_list_titleBar);
        backButton = (ImageView) find(R.id.iv_subject_list_backImgView);
        titleView = (TextView) find(R.id.tv_subject_list_title);

        rightButton = (TextView) find(R.id.tv_subject_list_right_button);

        fragmentContainer = (FrameLayout) find(R.id.fl_subject_list_fgm_layout);
    }

    private void refreshTheme() {

        ViewUtils.applyStatusBar(this, ThemeManager.navBg, false, false);

        if (rootLayout != null) {
            rootLayout.setBackgroundColor(ThemeManager.bgWhite);
        }

        if (titleBar != null) {
            titleBar.setBackgroundColor(ThemeManager.navBg);
        }

        if (fragmentContainer != null) {
            fragmentContainer.setBackgroundColor(ThemeManager.underBgGray);
        }

        // initListeners only re-themes the fragment's views; before its view exists they are null
        // and it skips them.
        if (listFragment != null) {
            listFragment.initListeners();
        }

        if (backButton != null) {
            backButton.setImageResource(ThemeManager.iconReturnBackId);
        }

        if (titleView != null) {
            titleView.setTextColor(ThemeManager.titleColor);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initView must run first so that titleView and the container exist for initData;
        // refreshTheme runs last so that listFragment is already set.
        initView();
        initData();
        initListener();

        refreshTheme();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (listFragment != null) {
            // Calls the fragment's own onResume directly, which clears its pending flag and
            // notifies its adapter.
            listFragment.onResume();
        }
    }
}
