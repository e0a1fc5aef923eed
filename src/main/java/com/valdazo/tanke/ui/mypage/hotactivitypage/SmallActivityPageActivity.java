/*
 * Shows one hot-activity page: a title bar with a back button over a content area holding a story
 * fragment loaded from the url passed in the intent. onCreate inflates the layout, wires the back
 * button, reads the intent extras and then colors the screen. The colors depend on the saId extra.
 * The fragment is created and added on the first onStart only, and later starts leave it in place.
 */
package com.valdazo.tanke.ui.mypage.hotactivitypage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

import app.util.ThemeManager;
import app.util.ViewUtils;

public class SmallActivityPageActivity extends SwipeBackActivity {

    private FgmMyStory storyFragment;
    private LinearLayout rootView;//整屏布局
    private Context context;
    private LinearLayout titleBar;//标题栏
    private TextView backText;//返回按钮
    private TextView titleText;//标题
    private RelativeLayout contentView;//内容主体布局
    private View topLine;//分割线

    /**
     * Filled from intent extras in initData; url and title go to the fragment, and saId selects
     * the color scheme.
     */
    private String url, type, title, saId;

    /**
     * Set only once the transaction is committed, so a start that finds no fragment manager or
     * transaction tries again next time.
     */
    private boolean fragmentAdded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initView must run first because initData writes the title into titleText. initData must
        // come before refreshTheme, which reads saId.
        initView();
        initListener();
        initData();
        initExtras();

        refreshTheme();
    }

    @Override
    protected void onStart() {
        super.onStart();
        loadFragment();
    }

    private void initData() {
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        type = intent.getStringExtra("type");
        title = intent.getStringExtra("title");
        saId = intent.getStringExtra("saId");

        if (titleText != null) {
            titleText.setText(title);
        }
    }

    private void initExtras() {
    }

    private void initListener() {
        if (backText != null) {
            backText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
    }

    private void initView() {
        ThemeManager.applyActivityTheme(this);
        setContentView(R.layout.activity_hotactivity);
        context = this;
        rootView = (LinearLayout) find(R.id.ll_hotactivity_rootView);
        titleBar = (LinearLayout) find(R.id.ll_hotactivity_titleBar);
        backText = (TextView) find(R.id.tv_hotactivity_backText);
        titleText = (TextView) find(R.id.tv_hotactivity_title_text);
        contentView = (RelativeLayout) find(R.id.rl_hotactivity_contentView);
        topLine = find(R.id.v_hotactivity_topLine);
    }

    private void refreshTheme() {
        ViewUtils.applyStatusBar(this, Color.parseColor("#ffffff"), false, true);

        if (rootView != null) {
            rootView.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        if (titleBar != null) {
            titleBar.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        if (titleText != null) {
            titleText.setTextColor(Color.parseColor("#313131"));
        }

        if (backText != null) {
            backText.setTextColor(Color.parseColor("#313131"));
        }

        if (topLine != null) {
            topLine.setBackgroundColor(Color.parseColor("#dcdcdc"));
        }

        // For saId "5" the title and back text take their own colors. This block comes after the
        // defaults so it overrides them.
        if ("5".equals(saId)) {
            if (titleText != null) {
                titleText.setTextColor(Color.parseColor("#E24449"));
            }

            if (backText != null) {
                backText.setTextColor(Color.parseColor("#666666"));
            }
        }
    }

    private void loadFragment() {
        // Both checks keep later onStart calls, such as returning from another screen, from adding
        // a second fragment.
        if (!fragmentAdded && storyFragment == null) {
            storyFragment = new FgmMyStory();
            storyFragment.setLinkUrl(url);
            storyFragment.setTitle(title);
            FragmentManager fm = getSupportFragmentManager();
            if (fm != null) {
                FragmentTransaction ft = fm.beginTransaction();
                if (ft != null) {
                    // replace: a fragment restored with a recreated activity has no url, so it
                    // gives way to this one instead of lying under it.
                    ft.replace(R.id.rl_hotactivity_contentView, storyFragment);
                    // Allowing state loss lets the commit go through even if the activity state
                    // was already saved, at the cost of the change not being kept in that saved
                    // state.
                    ft.commitAllowingStateLoss();
                    fragmentAdded = true;
                }
            }
        }
    }
}
