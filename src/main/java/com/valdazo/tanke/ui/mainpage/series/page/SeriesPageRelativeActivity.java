/*
 * Shows a full-screen list of related books for one book id, inside a swipe-back activity.
 * onCreate reads the id from the launching intent and closes at once if it is missing or not
 * positive. Otherwise initView styles the system bars for the current theme and sets up the title
 * bar with a back action. It then places a SeriesListFragment, given the id and a source label,
 * into the list container.
 */
package com.valdazo.tanke.ui.mainpage.series.page;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixberel.ixberel.R;
import com.gyf.immersionbar.ImmersionBar;
import com.valdazo.tanke.ui.vipArea.SeriesListFragment;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

import app.util.ThemeManager;

public class SeriesPageRelativeActivity extends SwipeBackActivity {
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.nv_relative_recommend)
    UINavigationView nvBar;
    @BindView(R.id.fl_list_container)
    FrameLayout flContainer;

    /**
     * Taken from the "bookId" intent extra; valid values are greater than zero.
     */
    public int bookId;
    public SeriesListFragment listFragment;

    private void initView() {
        // Bar colours and icon tone follow ThemeManager.isNightTheme: dark icons on the light
        // background and light icons on the dark one.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(ThemeManager.isNightTheme ? "#191919" : "#ffffff")
                .statusBarDarkFont(!ThemeManager.isNightTheme, 0.2f)
                .navigationBarColor(ThemeManager.isNightTheme ? "#191919" : "#ffffff")
                .navigationBarDarkIcon(!ThemeManager.isNightTheme, 0.2f)
                .init();

        nvBar.setTitle("喜欢这本书的人还读过");
        nvBar.setLeftVisible(true);
        nvBar.setLeftClickListener(this::onBackClick);

        Bundle bundle = new Bundle();
        bundle.putString("fromPage", "连载相关推荐");
        bundle.putInt("bookId", bookId);
        Fragment fragment = new SeriesListFragment();
        fragment.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // After recreation the restored fragment already fills the container, so a new one is
        // added only when the container is empty; otherwise the fragment built above is discarded.
        if (fragmentManager.findFragmentById(R.id.fl_list_container) == null) {
            transaction.add(R.id.fl_list_container, fragment);
            // Allows the commit even after the state has been saved, at the cost that this
            // transaction can be lost.
            transaction.commitAllowingStateLoss();
        }
    }


    private void onBackClick(View view) {
        finish();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_series_page_recommend);
        ButterKnife.bind(this);
        bookId = getIntent().getIntExtra("bookId", 0);
        // Returning before initView means that no bars, title or fragment are set up for an
        // invalid id.
        if (bookId <= 0) {
            finish();
            return;
        }
        initView();
    }
}
