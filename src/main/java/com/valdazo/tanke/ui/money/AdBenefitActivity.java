/*
 * Shows the ad-earnings page: a header under a navigation bar that turns from transparent to
 * opaque as the content scrolls, themed title and description texts, and a button that opens
 * WorksManagerActivity. onCreate binds the views with ButterKnife after setContentView, then sets
 * up the status and navigation bars and the scroll listener, colors the texts for the current
 * theme and styles the button. Clicks on the back area and on the button both arrive at
 * onViewClicked, which tells them apart by view id.
 */
package com.valdazo.tanke.ui.money;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixberel.ixberel.R;
import com.gyf.immersionbar.ImmersionBar;
import com.valdazo.tanke.ui.mywritepage.WorksManagerActivity;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.ThemeManager;

/**
 * 广告收益页面
 */
public class AdBenefitActivity extends SwipeBackActivity {
    @BindView(R.id.iv_nav_back)
    ImageView ivNavBack;// 导航栏返回
    @BindView(R.id.iv_nav_operation)
    ImageView ivNavOperation;// 导航栏操作
    @BindView(R.id.ll_nav_bar)
    LinearLayout llNavBar;// 导航栏
    @BindView(R.id.ll_nav_back)
    LinearLayout llNavBack;// 导航栏返回
    @BindView(R.id.tv_nav_title)
    TextView tvNavTitle;// 导航栏标题
    @BindView(R.id.ll_header)
    LinearLayout llHeader;// 头部信息
    @BindView(R.id.iv_header)
    ImageView ivHeader;// 头部图片
    @BindView(R.id.header_mask)
    View headerMask;// 头部遮罩
    @BindView(R.id.fl_root)
    FrameLayout flRoot;// 根容器
    @BindView(R.id.tv_ad_open_status)
    TextView tvAdOpenStatus;
    @BindView(R.id.tv_ad_tip)
    TextView tvAdTip;
    @BindView(R.id.tv_ad_button)
    TextView tvAdButton;
    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(R.id.tv_desc1)
    TextView tvDesc1;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.tv_desc2)
    TextView tvDesc2;
    @BindView(R.id.tv_title3)
    TextView tvTitle3;
    @BindView(R.id.tv_desc3)
    TextView tvDesc3;
    @BindView(R.id.tv_title4)
    TextView tvTitle4;
    @BindView(R.id.tv_desc4)
    TextView tvDesc4;
    @BindView(R.id.tv_title5)
    TextView tvTitle5;
    @BindView(R.id.tv_desc5)
    TextView tvDesc5;
    @BindView(R.id.ll_content)
    LinearLayout llContent;// 内容区域
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up every bound id in it; the
        // steps after it all use those bound fields.
        setContentView(R.layout.activity_ad_benefit);
        ButterKnife.bind(this);
        initView();
        refreshTheme();
        styleAdButton();
    }

    /**
     * 初始化 View
     */
    private void initView() {
        // 状态栏处理
        ImmersionBar.with(this)
                .navigationBarColor(R.color.colorPrimary)
                .fullScreen(false)
                .navigationBarColor(ThemeManager.isNightTheme ? "#191919" : "#FFFFFF")
                .navigationBarDarkIcon(!ThemeManager.isNightTheme, 0.2f)
                .init();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) llNavBar.getLayoutParams();
        // The bar is 44dp plus the status bar height and is padded by the status bar height, so
        // its contents sit below the status bar while its background reaches the top of the
        // screen.
        layoutParams.height = CommonUtils.dpToPx(44.0f) + CommonUtils.getStatusBarHeight();
        llNavBar.setLayoutParams(layoutParams);
        llNavBar.setPadding(0, CommonUtils.getStatusBarHeight(), 0, 0);
        // The header content starts 60dp below the status bar, leaving room under the navigation
        // bar.
        llHeader.setPadding(0, CommonUtils.getStatusBarHeight() + CommonUtils.dpToPx(60.0f), 0, 0);
        // 顶部导航栏处理
        final int navBarHeight = CommonUtils.getStatusBarHeight() + CommonUtils.dpToPx(44.0f);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            // alpha persists between scroll events, so the else branch below repaints the bar only
            // on the first event past full opacity.
            public int alpha = 0;
            public float ratio = 0;
            // Gray level of the bar background, 255 in the day theme and 0 at night; read once
            // when the listener is created.
            public int gray = !ThemeManager.isNightTheme ? 255 : 0;

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY <= navBarHeight) {
                    // 小于等于导航栏高度，计算比例和透明度
                    ratio = (float) scrollY / navBarHeight;
                    alpha = (int) (ratio * 255);
                    llNavBar.setBackgroundColor(Color.argb(alpha, gray, gray, gray));
                    // Past 80% of the bar height the back icon, title and operation icon take the
                    // theme's colors to stand on the bar's own background; below that they keep
                    // the white style used over the header.
                    if (ratio > 0.8) {
                        // 主题样式处理
                        ivNavBack.setImageResource(ThemeManager.isNightTheme ? R.drawable.res_icon_return_black : R.drawable.res_icon_return_night);
                        tvNavTitle.setTextColor(Color.parseColor(ThemeManager.isNightTheme ? "#FFFFFF" : "#222222"));
                        ivNavOperation.setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_more_white_t : R.drawable.icon_more);
                    } else {
                        // 头部区域样式处理
                        ivNavBack.setImageResource(R.drawable.res_icon_return_black);
                        tvNavTitle.setTextColor(Color.parseColor("#FFFFFF"));
                        ivNavOperation.setImageResource(R.drawable.icon_more_white_t);
                    }
                } else if (alpha < 255) {
                    // 大于导航栏高度且颜色不完全不透明时设为不透明
                    alpha = 255;
                    llNavBar.setBackgroundColor(Color.argb(alpha, gray, gray, gray));
                    // 主题样式处理
                    ivNavBack.setImageResource(ThemeManager.isNightTheme ? R.drawable.res_icon_return_black : R.drawable.res_icon_return_night);
                    tvNavTitle.setTextColor(Color.parseColor(ThemeManager.isNightTheme ? "#FFFFFF" : "#222222"));
                    ivNavOperation.setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_more_white_t : R.drawable.icon_more);
                }
            }
        });
    }

    /**
     * 设置按钮样式，黄色填充色
     */
    private void styleAdButton() {
        tvAdButton.setBackground(ThemeManager
                .createSolidStrokeDrawable(Color.parseColor("#FFDA8C"), 0, 0, CommonUtils.dpToPx(20.0f)));
        tvAdButton.setTextColor(Color.parseColor("#EF4C13"));
    }

    /**
     * 根据主题刷新界面
     */
    private void refreshTheme() {
        getRootView().setBackgroundColor(ThemeManager.navBg); // 设置根布局背景色
        llContent.setBackground(ThemeManager.createCornerRadiiDrawable(
                ContentTextHelper.getInputBgColor(), 0, 0,
                CommonUtils.dpToPx(12.0f), CommonUtils.dpToPx(12.0f),
                0.0f, 0.0f
        )); // 设置内容区域背景
        tvTitle1.setTextColor(ContentTextHelper.getSecondaryTextColor()); // 设置标题1字体色
        tvTitle2.setTextColor(ContentTextHelper.getSecondaryTextColor()); // 设置标题2字体色
        tvTitle3.setTextColor(ContentTextHelper.getSecondaryTextColor()); // 设置标题3字体色
        tvTitle4.setTextColor(ContentTextHelper.getSecondaryTextColor()); // 设置标题4字体色
        tvTitle5.setTextColor(ContentTextHelper.getSecondaryTextColor()); // 设置标题5字体色
        tvDesc1.setTextColor(ContentTextHelper.getQuaternaryColor()); // 设置描述1字体色
        tvDesc2.setTextColor(ContentTextHelper.getQuaternaryColor()); // 设置描述2字体色
        tvDesc3.setTextColor(ContentTextHelper.getQuaternaryColor()); // 设置描述3字体色
        tvDesc4.setTextColor(ContentTextHelper.getQuaternaryColor()); // 设置描述4字体色
        tvDesc5.setTextColor(ContentTextHelper.getQuaternaryColor()); // 设置描述5字体色
        // tvDesc4's text must contain the phrase: if indexOf returns -1, begin is -1 and setSpan
        // throws. Only the first occurrence is colored; e.g. the phrase at index 10 gives a span
        // from 10 to 18, its 8 characters.
        String desc = tvDesc4.getText().toString(); // 描述4内容（加了高亮字体）
        SpannableStringBuilder builder = new SpannableStringBuilder(desc);
        int begin = desc.indexOf("写故事-我的钱包"); // 高亮词开始位置
        int end = begin + "写故事-我的钱包".length(); // 高亮词结束位置
        builder.setSpan(new ForegroundColorSpan(ContentTextHelper.getSecondaryTextColor()), begin, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE); // 高亮词设置颜色，文字色
        tvDesc4.setText(builder);
    }

    @OnClick({R.id.ll_nav_back, R.id.tv_ad_button})
    public void onViewClicked(View view) {
        // Both ids reach this method through the click listeners set in the view binding; any
        // other id does nothing.
        switch (view.getId()) {
            case R.id.ll_nav_back:
                // 返回
                finish();
                break;
            case R.id.tv_ad_button:
                CommonUtils.startActivityOf(WorksManagerActivity.class);
                break;
        }
    }
}
