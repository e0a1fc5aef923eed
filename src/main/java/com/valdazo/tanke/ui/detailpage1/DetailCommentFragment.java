/*
 * Hosts a two-page comment panel for one article: page 0 is the full comment list and page 1 the
 * paragraph comment list, under a tab strip whose titles carry comment counts. initViews reads the
 * arguments from newInstance, and the same bundle is handed unchanged to both child lists.
 * pageIndex is kept in step by tab clicks, page swipes and selectPage. It decides which child list
 * gates the swipe-to-close gesture and whether the sort toggle row is shown. Local broadcasts of a
 * successful post bump the matching count and rebuild the titles, and finishing the close
 * animation broadcasts dismissCommentAction.
 */
package com.valdazo.tanke.ui.detailpage1;

import ui.adapter.BaseDataAdapter;
import ui.adapter.PageChangeListener;
import ui.adapter.ScrollListener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.valdazo.tanke.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.valdazo.tanke.ui.audio.BaseFragment;
import com.valdazo.tanke.widget.CatchViewPager;
import com.valdazo.tanke.widget.magicindicator.MagicIndicator;
import com.valdazo.tanke.widget.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.valdazo.tanke.widget.swipeback.DirectionSwipeBackLayout;

import com.valdazo.tanke.widget.magicindicator.ViewPagerDelegate;

import java.util.ArrayList;
import java.util.List;

import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.ThemeManager;

import com.valdazo.tanke.widget.magicindicator.buildins.commonnavigator.CommonNavigator;

public class DetailCommentFragment extends BaseFragment {
    @BindView(R.id.divider_indicator)
    View dividerIndicator;
    @BindView(R.id.divider_indicator_top)
    View dividerIndicatorTop;
    @BindView(R.id.vp_comment)
    CatchViewPager viewPager;
    @BindView(R.id.ll_root_view)
    LinearLayout llRootView;
    @BindView(R.id.swipe_back_layout)
    DirectionSwipeBackLayout directionSwipeBackLayout;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    /**
     * Action sent when the swipe-back close animation finishes; receivers must match this exact
     * string.
     */
    public static final String dismissCommentAction = "com.ixberel.dismissComment.BORDCASTRESIVER";
    /**
     * Rebuilt by refreshTabTitles to exactly two entries; its size is the pager's page count, so
     * it must be filled before the pager adapter is set.
     */
    public List<String> tabTitles = new ArrayList<>();
    public int articleId;
    /**
     * 0 selects the comment list page, 1 the paragraph comment page; defaults to 0 when the
     * argument is absent.
     */
    public int pageIndex;
    public int commentNum;
    public int paragraphCommentNum;
    public int tabCount;
    /**
     * Both child references are set when the pager creates a page and again when it re-attaches a
     * restored one, so each stays null until its page has been instantiated.
     */
    public CommentListFragment commentListFragment;
    public ParagraphCommentListFragment paragraphCommentListFragment;
    @BindView(R.id.ll_comment_indicator)
    LinearLayout llCommentIndicator;
    @BindView(R.id.tv_comment_all)
    TextView tvCommentAll;
    @BindView(R.id.tv_comment_newest)
    TextView tvCommentNewest;
    /**
     * Sort choice for the comment list: 0 highlights the all label, any other value the newest
     * label.
     */
    public int commentListIndex;
    /**
     * Registered in initViews and unregistered in onDestroyView; the filter admits only the two
     * post-success actions.
     */
    public BroadcastReceiver commentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null || TextUtils.isEmpty(intent.getAction())) {
                return;
            }
            // 若发布评论成功，指示器数字相应增加
            switch (intent.getAction()) {
                case "add_comment_success":
                    commentNum++;
                    break;
                case "add_paragraph_comment_success":
                    paragraphCommentNum++;
                    break;
            }
            // The titles are rebuilt from the counts and the navigator recreates its item views,
            // because createItemView reads tabTitles only when a view is made. Example: commentNum
            // 4 plus one add_comment_success gives the title 评论(5).
            refreshTabTitles();
            commonNavigator.notifyDataSetChanged();
        }
    };
    public ColorTransitionPagerTitleView tabTitleView;
    public CommonNavigator commonNavigator;
    public LinePagerIndicator lineIndicator;
    public Bundle argumentsBundle;

    public static DetailCommentFragment newInstance(Bundle arguments) {
        DetailCommentFragment detailCommentFragment = new DetailCommentFragment();
        detailCommentFragment.setArguments(arguments);
        return detailCommentFragment;
    }

    /**
     * Uses the fragment's context and pairs with the unregister call in onDestroyView, so a
     * recreated view registers exactly once again.
     */
    private void registerCommentReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("add_comment_success");
        intentFilter.addAction("add_paragraph_comment_success");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(commentReceiver, intentFilter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    public void initViews() {
        registerCommentReceiver();
        // The bundle is kept so that getItem can create both child lists from it.
        argumentsBundle = getArguments();
        if (argumentsBundle != null) {
            articleId = argumentsBundle.getInt("articleId");
            pageIndex = argumentsBundle.getInt("pageIndex", 0);
            commentNum = argumentsBundle.getInt("commentNum");
            paragraphCommentNum = argumentsBundle.getInt("paragraphCommentNum");
            commentListIndex = argumentsBundle.getInt("commentListIndex");
        }
        // Both calls depend on pageIndex and commentListIndex, so they run only after the bundle
        // has been read.
        updateCommentIndicator();
        updateTabSelection();
        // Returning true blocks the close gesture while the active list is not at its top; page 0
        // asks the comment list and page 1 the paragraph list, and any other index allows the
        // swipe.
        directionSwipeBackLayout.setOnSwipeBackListener(new DirectionSwipeBackLayout.SwipeBackListener() {
            @Override
            public boolean onSwipeStart(int direction, float xOffset, float yOffset) {
                // 当前列表还能向上滚动时不允许滑动关闭 (true keeps the panel in place)
                if (pageIndex == 0 && !commentListFragment.isAtTop()) {
                    return true;
                }
                if (pageIndex == 1 && !paragraphCommentListFragment.isAtTop()) {
                    return true;
                }
                return false;
            }

            @Override
            public void onSwipeProgress(float v) {

            }

            @Override
            public void onAnimationEnd() {
                // The application instance is the context here, so the broadcast does not depend
                // on the fragment still being attached when the animation ends.
                Intent photoViewIntent = new Intent();
                photoViewIntent.setAction(dismissCommentAction);
                LocalBroadcastManager.getInstance(TankeApplication.instance()).sendBroadcast(photoViewIntent);
            }
        });
        // Must come before setAdapter because getCount returns tabTitles.size(); an empty list
        // would give a pager with no pages.
        refreshTabTitles();
        // A limit of 2 keeps both pages alive, so switching tabs does not recreate either list.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new DetailCommentPagerAdapter(getChildFragmentManager()));
        commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdjustMode(false);
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setAdapter(new BaseDataAdapter() {
            @Override
            public int getCount() {
                // Fixed at two tabs, matching the two entries refreshTabTitles always writes.
                return 2;
            }

            @Override
            public PageChangeListener createIndicator(Context context) {
                // Each call replaces the stored field, so lineIndicator and tabTitleView hold only
                // the most recently created views.
                lineIndicator = new LinePagerIndicator(context);
                lineIndicator.setLineHeight(CommonUtils.dpToPx(2.0f));
                lineIndicator.setLineWidth(CommonUtils.dpToPx(24.0f));
                lineIndicator.setMode(2);
                lineIndicator.setColors(Color.parseColor("#02DFBD"));
                return lineIndicator;
            }

            @Override
            public ScrollListener createItemView(Context context, final int index) {
                tabTitleView = new ColorTransitionPagerTitleView(context);
                // Leaves the title blank instead of throwing when tabTitles has no entry for this
                // index.
                if (tabTitles != null && tabTitles.size() > index) {
                    tabTitleView.setText(tabTitles.get(index));
                }
                tabTitleView.setNormalColor(ThemeManager.getThemeColor("#A0A0A0", "#666666"));
                tabTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                tabTitleView.setSelectedColor(ThemeManager.getThemeColor("#414141", "#A0A0A0"));
                tabTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (viewPager != null) {
                            viewPager.setCurrentItem(index);
                            // Also set by onPageSelected once the pager reports the change.
                            pageIndex = index;
                        }
                    }
                });
                return tabTitleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // The delegate forwards pager scroll and selection events to the indicator, so the line
        // and title colors follow the pages.
        magicIndicator.setDelegate(new ViewPagerDelegate(viewPager));
        // The page listener is added after this call, so onPageSelected does not fire for the
        // initial page; that is why updateCommentIndicator already ran above.
        viewPager.setCurrentItem(pageIndex);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps pageIndex in step with swipes and shows or hides the sort toggle row to
                // match.
                pageIndex = position;
                updateCommentIndicator();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        applyTheme();
    }

    /**
     * Gives the selected sort label a filled, stroked rounded background and accent text, and
     * clears the other label's background.
     */
    private void updateTabSelection() {
        if (commentListIndex == 0) {
            tvCommentAll.setBackground(ThemeManager.createSolidStrokeDrawable(ContentTextHelper.getInputBgColor(),
                    ContentTextHelper.getToolbarColor(), CommonUtils.dpToPx(2.0f), CommonUtils.dpToPx(13.0f)));
            tvCommentAll.setTextColor(Color.parseColor("#FF0EC2A7"));
            tvCommentNewest.setBackground(null);
            tvCommentNewest.setTextColor(ContentTextHelper.getMinorTextColor());
        } else {
            tvCommentNewest.setBackground(ThemeManager.createSolidStrokeDrawable(ContentTextHelper.getInputBgColor(),
                    ContentTextHelper.getToolbarColor(), CommonUtils.dpToPx(2.0f), CommonUtils.dpToPx(13.0f)));
            tvCommentNewest.setTextColor(Color.parseColor("#FF0EC2A7"));
            tvCommentAll.setBackground(null);
            tvCommentAll.setTextColor(ContentTextHelper.getMinorTextColor());
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroyView() {
        if (commentReceiver != null) {
            // Pairs with registerCommentReceiver; because registration happens in initViews, each
            // view lifetime adds and removes the receiver once.
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(commentReceiver);
        }
        super.onDestroyView();
    }

    @OnClick({R.id.tv_comment_all, R.id.tv_comment_newest})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_comment_all:
                commentListIndex = 0;
                updateTabSelection();
                commentListFragment.setCommentListIndex(commentListIndex);
                break;
            case R.id.tv_comment_newest:
                commentListIndex = 1;
                updateTabSelection();
                commentListFragment.setCommentListIndex(commentListIndex);
                break;
            default:
                break;
        }
    }

    public int getCurrentPageIndex() {
        return pageIndex;
    }

    /**
     * 刷新comment的指示器
     */
    public final void updateCommentIndicator() {
        // The sort toggle applies only to the comment list, so the row is visible on page 0 and
        // GONE on page 1.
        llCommentIndicator.setVisibility(pageIndex == 0 ? View.VISIBLE : View.GONE);
    }

    public final void refreshTabTitles() {
        tabTitles.clear();
        // Example: commentNum 0 and paragraphCommentNum 3 give 评论 and 弹评(3); a count of zero or
        // less drops the bracketed number.
        String commentTabTitle = commentNum > 0 ? "评论(" + commentNum + ")" : "评论";
        String paragraphTabTitle = paragraphCommentNum > 0 ? "弹评(" + paragraphCommentNum + ")" : "弹评";
        tabTitles.add(commentTabTitle);
        tabTitles.add(paragraphTabTitle);
    }

    /**
     * Repaints the root, both dividers and the toggle row from the current theme colors, and asks
     * any child list that already exists to redraw; lists not yet created are skipped.
     */
    public void applyTheme() {
        llRootView.setBackgroundColor(ContentTextHelper.getInputBgColor());
        dividerIndicator.setBackgroundColor(ContentTextHelper.getDarkDividerColor());
        dividerIndicatorTop.setBackgroundColor(ContentTextHelper.getDarkDividerColor());
        if (commentListFragment != null) {
            commentListFragment.notifyAdapterChanged();
        }
        if (paragraphCommentListFragment != null) {
            paragraphCommentListFragment.refreshAdapter();
        }
        llCommentIndicator.setBackground(ThemeManager.createSolidStrokeDrawable(ContentTextHelper.getToolbarColor(),
                0, 0, CommonUtils.dpToPx(13.0f)));
        llCommentIndicator.setBackground(ThemeManager.createSolidStrokeDrawable(ContentTextHelper.getToolbarColor(),
                0, 0, CommonUtils.dpToPx(13.0f)));
    }

    /*
    外部调用选择评论和弹评
     */
    public void selectPage(int position) {
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
            pageIndex = position;
            updateCommentIndicator();
        }
    }

    public class DetailCommentPagerAdapter extends FragmentPagerAdapter {

        public DetailCommentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Always 2, from the two titles.
            return tabTitles.size();
        }

        @Override
        public Fragment getItem(int position) {
            // The pager calls this only when its fragment manager holds no fragment for the
            // position; any index other than 0 and 1 yields null.
            switch (position) {
                case 0:
                    commentListFragment = CommentListFragment.newInstance(argumentsBundle);
                    return commentListFragment;
                case 1:
                    paragraphCommentListFragment = ParagraphCommentListFragment.newInstance(argumentsBundle);
                    return paragraphCommentListFragment;
                default:
                    return null;
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super returns either a fragment newly made by getItem or one restored by the
            // fragment manager, so the fields are reassigned here to point at the live instance in
            // both cases.
            Object item = super.instantiateItem(container, position);
            if (position == 0) {
                commentListFragment = (CommentListFragment) item;
            } else if (position == 1) {
                paragraphCommentListFragment = (ParagraphCommentListFragment) item;
            }
            return item;
        }

    }
}
