/*
 * Shows a content settings screen with a switch for the first-page save preference and a row that
 * opens the recommendation settings screen. onCreate binds the views, then initView sets the
 * system bar colors and wires the switch, then refreshTheme paints every bound view from
 * ThemeManager's current colors. The switch starts from the stored preference in AppPrefs. Each
 * toggle writes the new value back and raises TankeApplication.toClearForSaveModel.
 */
package com.valdazo.tanke.ui.mypage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.gyf.immersionbar.ImmersionBar;
import com.valdazo.tanke.widget.SwitchButton;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

import app.util.AppPrefs;
import app.util.ContentTextHelper;
import app.util.ThemeManager;

public class ContentSettingActivity extends SwipeBackActivity {


    @BindView(R.id.rl_root_view)
    RelativeLayout rlRootView;
    @BindView(R.id.nv_content_setting)
    RelativeLayout nvContentSetting;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_shadow)
    ImageView ivShadow;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.rl_first_page_save_switch)
    RelativeLayout rl_first_page_save_switch;
    @BindView(R.id.tv_first_page_save_switch)
    TextView tv_first_page_save_switch;
    @BindView(R.id.rl_first_page_save_switch_button)
    SwitchButton rl_first_page_save_switch_button;
    @BindView(R.id.rl_recommend_setting)
    RelativeLayout rlRecommendSetting;
    @BindView(R.id.tv_recommend_setting)
    TextView tvRecommendSetting;
    @BindView(R.id.divider)
    View divider;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_setting);
        // Binding must run before initView and refreshTheme, because both dereference the bound
        // fields and would hit null without it.
        ButterKnife.bind(this);

        initView();
        refreshTheme();
    }

    private void initView() {

        // Night mode gives dark bars with light icons, and day mode gives white bars with dark
        // icons, so the bars match the page background set in refreshTheme.
        ImmersionBar.with(this)
                .statusBarColor(ThemeManager.isNightMode ? "#191919" : "#ffffff")
                .statusBarDarkFont(!ThemeManager.isNightMode, 0.2f)
                .navigationBarColor(ThemeManager.isNightMode ? "#191919" : "#ffffff")
                .navigationBarDarkIcon(!ThemeManager.isNightMode, 0.2f)
                .init();
        // The stored value is applied before the listener is attached, so setting the initial
        // state does not fire onSaveSwitchChanged or rewrite the preference.
        rl_first_page_save_switch_button.setChecked(AppPrefs.isFirstPageSaveEnabled());
        rl_first_page_save_switch_button.setOnCheckedChangeListener((buttonView, isChecked) -> {

            onSaveSwitchChanged(buttonView, isChecked);
        });

    }

    private void refreshTheme() {

        // All colors are read from ThemeManager's current state, so calling this again after a
        // theme change repaints the screen without recreating the views.
        rlRootView.setBackgroundColor(ThemeManager.pageBackgroundColor);
        scrollView.setBackgroundColor(ThemeManager.contentBackgroundColor);
        rl_first_page_save_switch_button.reloadBitmaps();
        nvContentSetting.setBackgroundColor(ContentTextHelper.getNavigationBackgroundColor());
        tvTitle.setTextColor(ContentTextHelper.getTitleTextColor());
        rl_first_page_save_switch.setBackground(ThemeManager.getItemBackground());
        rlRecommendSetting.setBackground(ThemeManager.getItemBackground());
        tv_first_page_save_switch.setTextColor(ThemeManager.primaryTextColor);
        tvRecommendSetting.setTextColor(ThemeManager.primaryTextColor);
        divider.setBackgroundColor(ThemeManager.dividerColor);

        // The header shadow drawable also follows night mode, so the title bar edge matches the
        // dark or light palette.
        ivShadow.setImageResource(ThemeManager.isNightMode ? R.drawable.all_dialogs_title : R.drawable.img_touying);

    }


    /**
     * The method is static and ignores buttonView, so it can be invoked without an activity
     * instance. Each call stores isChecked and sets the application-wide flag to true, and nothing
     * in this method resets that flag.
     */
    public static void onSaveSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        AppPrefs.setFirstPageSaveEnabled(isChecked);
        TankeApplication.toClearForSaveModel = true;
    }


    @OnClick({R.id.ll_back, R.id.rl_recommend_setting})
    public void onViewClicked(View view) {

        // Only the back row and the recommendation row are handled here. Back closes this screen,
        // and the other row starts RecommendSettingActivity on top of it.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_recommend_setting:
                startActivity(new Intent(this, RecommendSettingActivity.class));
        }

    }
}
