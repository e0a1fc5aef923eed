package com.valdazo.tanke.ui.discoverypage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import app.model2.EventTracker;
import com.talbezo.tanke.bean.HotActivity;
import app.model2.HotAuthor;
import com.talbezo.tanke.bean.HotCopyright;
import com.talbezo.tanke.bean.HotSeries;
import com.talbezo.tanke.bean.HotTag;
import com.talbezo.tanke.bean.ShareLink;
import com.talbezo.tanke.fragment.FgmFather;
import app.util.StringUtils;
import app.util.ThemeManager;
import app.util.CommonUtils;
import com.valdazo.tanke.ui.attention.subject.SubjectModel;
import com.valdazo.tanke.ui.attention.subject.page.SubjectInfoPageActivity;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.ui.discoverypage.search.searchview.tags.TagsActivity;
import com.valdazo.tanke.ui.mainchoice.BannerItem;
import com.valdazo.tanke.ui.mainchoice.BannerPagerAdapter;
import com.valdazo.tanke.ui.mainpage.items.ArticleTagClickListener;
import com.valdazo.tanke.ui.mainpage.series.page.SeriesPageActivity;
import com.valdazo.tanke.ui.otherpage.OtherActivity2;
import com.valdazo.tanke.widget.CatchViewPager;
import com.valdazo.tanke.widget.TagsCloudView;

import feed.FeedLoader;
import logging.ErrorLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class FgmDiscoveryHot extends FgmFather implements DiscoveryCallback, FeedLoader.FeedCallback {
    private Context context;
    // Banner 容器
    private View bannerContainer;
    private RelativeLayout bannerLayout;
    private CatchViewPager bannerPager;
    private LinearLayout bannerIndicator;
    private BannerPagerAdapter bannerAdapter;
    // 标签云
    private TagsCloudView tagsCloud;
    private TextView hotTagsTitle;
    private View tagBackground;
    private TextView moreTagsView;
    private ImageView moreTagsIcon;
    // RecyclerView 区域
    private RecyclerView authorList;
    private RecyclerView seriesList;
    private RecyclerView rankList;
    private RecyclerView subjectList;
    private RecyclerView activityList;
    private RecyclerView copyrightList;
    // 标题
    private TextView hotRankTitle;
    private TextView hotSubjectsTitle;
    private TextView hotSeriesTitle;
    private TextView hotAuthorTitle;
    private TextView hotActivityTitle;
    private TextView copyrightTitle;
    // 各区块背景
    private View rankBackground;
    private View subjectBackground;
    private View seriesBackground;
    private View authorBackground;
    private View activityBackground;
    private View copyrightBackground;
    // 数据
    private List<HotAuthor> authorData = new ArrayList<>();
    private List<HotSeries> seriesData = new ArrayList<>();
    private List<HotActivity> activityData = new ArrayList<>();
    private List<HotRank> rankData = new ArrayList<>();
    private ArrayList<SubjectModel> subjectData = new ArrayList<>();
    private List<HotTag> tagData = new ArrayList<>();
    private ArrayList<HotCopyright> copyrightData = new ArrayList<>();
    /**
     * Pages parsed from bannerData by bindBanner. Auto-scroll and indicator updates only happen
     * when this holds more than one item.
     */
    private List<BannerItem> bannerItems = new ArrayList<>();
    /**
     * Raw banner array from updateData. refreshVisibility re-parses it every time it runs with a
     * non-empty array.
     */
    private JSONArray bannerData;
    /**
     * Click listener handed to the tag cloud in setupAdapters. It stays null until updateData
     * receives one.
     */
    private ArticleTagClickListener tagsCloudConfig;
    // Adapter
    private RankAdapter rankAdapter;
    private AuthorAdapter authorAdapter;
    private SeriesAdapter seriesAdapter;
    private SubjectAdapter subjectAdapter;
    private ActivityAdapter activityAdapter;
    private CopyrightAdapter copyrightAdapter;
    private int tagOffset;
    /**
     * Pixel value of 10dp, used as the left inset of the first series and subject item.
     */
    private int seriesOffset;
    // Banner 指示器
    private List<View> indicatorViews = new ArrayList<>();
    /**
     * Grey used for the unselected dots. The selected dot uses the theme accent color instead.
     */
    private int indicatorColor = Color.parseColor("#cecece");
    /**
     * timer and timerTask are both null while auto-scroll is stopped. startAutoScroll creates them
     * and stopAutoScroll cancels and clears them.
     */
    private Timer timer = null;
    private TimerTask timerTask = null;
    /**
     * True while a finger is on the banner. autoScrollNext does nothing while it is set.
     */
    private boolean isTouching;
    /**
     * When true, autoScrollNext skips advancing the banner.
     */
    private boolean scrollLocked = false;
    /**
     * Both values are zero until the first feed callback. A zero lastLoadTime makes the first
     * staleness check load, and onFeedLoaded uses it to tell the first callback apart from later
     * ones.
     */
    private long refreshInterval;
    private long lastLoadTime;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        context = inflater.getContext();
        // Passing false for attachToRoot returns the inflated view unattached, as the fragment
        // host expects.
        View view = inflater.inflate(R.layout.discovery_hot_tags, container, false);

        // 绑定视图
        bindViews(view);

        // dip2px converts density-independent units to pixels, so the insets scale with screen
        // density.
        tagOffset = CommonUtils.dip2px(8.0F);
        seriesOffset = CommonUtils.dip2px(10.0F);

        moreTagsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventTracker.logEvent(TankeApplication.instance(), "event_409");
                // activity is the host screen field from the parent class and may be null when the
                // fragment is detached, in which case the click does nothing.
                if (activity != null) {
                    Intent intent = new Intent();
                    intent.setClass(activity, TagsActivity.class);
                    activity.startActivity(intent);
                }
            }
        });

        // Every list scrolls horizontally. The rank list gets no item decoration, so its first
        // item starts without an extra inset.
        LinearLayoutManager rankLayout = new LinearLayoutManager(context);
        rankLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        LinearLayoutManager authorLayout = new LinearLayoutManager(context);
        authorLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        authorList.setLayoutManager(authorLayout);
        rankList.setLayoutManager(rankLayout);
        // Only the item at adapter position 0 gets a left inset, so the row starts indented while
        // later items keep their own spacing. The other sides of outRect are left unchanged.
        authorList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = tagOffset;
                }
            }
        });

        LinearLayoutManager seriesLayout = new LinearLayoutManager(context);
        seriesLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        seriesList.setLayoutManager(seriesLayout);
        seriesList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = seriesOffset;
                }
            }
        });

        // Subjects reuse seriesOffset (10dp) rather than tagOffset (8dp).
        LinearLayoutManager subjectManager = new LinearLayoutManager(context);
        subjectManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        subjectList.setLayoutManager(subjectManager);
        subjectList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = seriesOffset;
                }
            }
        });

        LinearLayoutManager activityManager = new LinearLayoutManager(context);
        activityManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        activityList.setLayoutManager(activityManager);

        LinearLayoutManager copyrightManager = new LinearLayoutManager(context);
        copyrightManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        copyrightList.setLayoutManager(copyrightManager);

        activityList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = tagOffset;
                }
            }
        });
        copyrightList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = tagOffset;
                }
            }
        });
        // The theme is applied first so colors are set before anything shows. refreshVisibility
        // then hides every section whose list is still empty. loadDataIfStale starts the first
        // feed load because lastLoadTime is still zero.
        initTheme();
        refreshVisibility();
        onRefresh();
        loadDataIfStale();
        return view;
    }

    /**
     * 绑定视图
     */
    private void bindViews(View view) {
        // 绑定 Banner 视图
        bannerContainer = findView(view, R.id.v_discovery_banner_container);
        // Each cast must match the element type in the layout, or it throws ClassCastException
        // here.
        bannerLayout = (RelativeLayout) findView(view, R.id.rl_banner_container);
        bannerPager = (CatchViewPager) findView(view, R.id.cvp_banner);
        bannerIndicator = (LinearLayout) findView(view, R.id.ll_banner_indicator_container);

        tagsCloud = (TagsCloudView) findView(view, R.id.tcv_hot_tags);
        hotTagsTitle = (TextView) findView(view, R.id.tv_hot_tags);
        tagBackground = findView(view, R.id.v_tag_background);
        moreTagsView = (TextView) findView(view, R.id.tv_more_tags);
        moreTagsIcon = (ImageView) findView(view, R.id.iv_go_more_tags);
        hotRankTitle = (TextView) findView(view, R.id.tv_hot_rank);
        rankList = (RecyclerView) findView(view, R.id.rv_hot_rank);
        rankBackground = findView(view, R.id.v_rank_background);
        hotSubjectsTitle = (TextView) findView(view, R.id.tv_hot_subjects);
        subjectList = (RecyclerView) findView(view, R.id.rv_hot_subjects);
        subjectBackground = findView(view, R.id.v_subject_background);
        seriesList = (RecyclerView) findView(view, R.id.rv_hot_series);
        hotSeriesTitle = (TextView) findView(view, R.id.tv_hot_series);
        seriesBackground = findView(view, R.id.v_series_background);
        authorList = (RecyclerView) findView(view, R.id.rv_hot_authors);
        hotAuthorTitle = (TextView) findView(view, R.id.tv_hot_author);
        authorBackground = findView(view, R.id.v_author_background);
        activityList = (RecyclerView) findView(view, R.id.rv_hot_activity);
        hotActivityTitle = (TextView) findView(view, R.id.tv_hot_activity);
        activityBackground = findView(view, R.id.v_activity_background);
        copyrightList = (RecyclerView) findView(view, R.id.rv_copyright);
        copyrightTitle = (TextView) findView(view, R.id.tv_copyright);
        copyrightBackground = findView(view, R.id.v_copyright_background);
    }

    /**
     * 根据数据是否有值，控制各板块的可见性
     */
    private void refreshVisibility() {
        // Tag 区
        if (hotTagsTitle != null) {
            // For each section, the title, list and background switch together between VISIBLE and
            // GONE. GONE removes them from layout, so an empty section takes no space. The outer
            // null check skips a section whose views are not bound yet.
            if (tagData != null && tagData.size() > 0) {
                hotTagsTitle.setVisibility(View.VISIBLE);
                tagsCloud.setVisibility(View.VISIBLE);
                tagBackground.setVisibility(View.VISIBLE);
                moreTagsView.setVisibility(View.VISIBLE);
                moreTagsIcon.setVisibility(View.VISIBLE);
            } else {
                hotTagsTitle.setVisibility(View.GONE);
                tagsCloud.setVisibility(View.GONE);
                tagBackground.setVisibility(View.GONE);
                moreTagsView.setVisibility(View.GONE);
                moreTagsIcon.setVisibility(View.GONE);
            }
        }
        if (hotRankTitle != null) {
            if (rankData != null && rankData.size() > 0) {
                hotRankTitle.setVisibility(View.VISIBLE);
                rankList.setVisibility(View.VISIBLE);
                rankBackground.setVisibility(View.VISIBLE);
            } else {
                hotRankTitle.setVisibility(View.GONE);
                rankList.setVisibility(View.GONE);
                rankBackground.setVisibility(View.GONE);
            }
        }
        if (hotSubjectsTitle != null) {
            if (subjectData != null && subjectData.size() > 0) {
                hotSubjectsTitle.setVisibility(View.VISIBLE);
                subjectList.setVisibility(View.VISIBLE);
                subjectBackground.setVisibility(View.VISIBLE);
            } else {
                hotSubjectsTitle.setVisibility(View.GONE);
                subjectList.setVisibility(View.GONE);
                subjectBackground.setVisibility(View.GONE);
            }
        }
        if (hotSeriesTitle != null) {
            if (seriesData != null && seriesData.size() > 0) {
                hotSeriesTitle.setVisibility(View.VISIBLE);
                seriesList.setVisibility(View.VISIBLE);
                seriesBackground.setVisibility(View.VISIBLE);
            } else {
                hotSeriesTitle.setVisibility(View.GONE);
                seriesList.setVisibility(View.GONE);
                seriesBackground.setVisibility(View.GONE);
            }
        }
        // This section reads its views without a null check, so bindViews must have run before
        // refreshVisibility is called.
        if (authorData != null && authorData.size() > 0) {
            hotAuthorTitle.setVisibility(View.VISIBLE);
            authorList.setVisibility(View.VISIBLE);
            authorBackground.setVisibility(View.VISIBLE);
        } else {
            hotAuthorTitle.setVisibility(View.GONE);
            authorList.setVisibility(View.GONE);
            authorBackground.setVisibility(View.GONE);
        }
        if (copyrightTitle != null) {
            if (copyrightData != null && copyrightData.size() > 0) {
                copyrightTitle.setVisibility(View.VISIBLE);
                copyrightList.setVisibility(View.VISIBLE);
                copyrightBackground.setVisibility(View.VISIBLE);
            } else {
                copyrightTitle.setVisibility(View.GONE);
                copyrightList.setVisibility(View.GONE);
                copyrightBackground.setVisibility(View.GONE);
            }
        }
        if (hotActivityTitle != null) {
            if (activityData != null && activityData.size() > 0) {
                hotActivityTitle.setVisibility(View.VISIBLE);
                activityList.setVisibility(View.VISIBLE);
                activityBackground.setVisibility(View.VISIBLE);
            } else {
                hotActivityTitle.setVisibility(View.GONE);
                activityList.setVisibility(View.GONE);
                activityBackground.setVisibility(View.GONE);
            }
        }

        // Banner 区
        if (bannerData != null && bannerData.size() > 0) {
            // A non-empty array rebuilds the items and dots through bindBanner and then installs a
            // fresh adapter through setupBanner on every call, so the banner returns to its first
            // page each time this runs.
            bindBanner(bannerData);
            setupBanner();
            bannerLayout.setVisibility(View.VISIBLE);
            bannerIndicator.setVisibility(View.VISIBLE);
        } else {
            // With a null or empty array, the banner and its dots are hidden but bannerItems keeps
            // whatever it last held.
            bannerLayout.setVisibility(View.GONE);
            bannerIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Stores data for the next setupAdapters call and touches no views. A null argument keeps the
     * previous value, so a caller can update a subset: passing only hotTags, with nulls elsewhere,
     * replaces just tagData. The lists are stored by reference, so later changes made by the
     * caller show through.
     */
    public void updateData(List<HotTag> hotTags,
                            List<HotAuthor> hotAuthors,
                            List<HotSeries> hotSeries,
                            List<HotActivity> hotActivities,
                            ArrayList<SubjectModel> hotSubjects,
                            ArrayList<HotCopyright> hotCopyrights,
                            ArrayList<HotRank> hotRanks,
                            JSONArray banner,
                            ArticleTagClickListener clickListener) {
        if (hotAuthors != null) {
            authorData = hotAuthors;
        }
        if (hotRanks != null) {
            rankData = hotRanks;
        }
        if (hotTags != null) {
            tagData = hotTags;
        }
        if (hotSeries != null) {
            seriesData = hotSeries;
        }
        if (hotActivities != null) {
            activityData = hotActivities;
        }
        if (hotSubjects != null) {
            subjectData = hotSubjects;
        }
        if (hotCopyrights != null) {
            copyrightData = hotCopyrights;
        }
        if (banner != null) {
            bannerData = banner;
        }
        if (clickListener != null) {
            tagsCloudConfig = clickListener;
        }
    }

    /**
     * 主题
     */
    private void initTheme() {
        applyTheme();
    }

    /**
     * Every view and adapter reference is null-checked, so this can run before createView has
     * bound views or before setupAdapters has built adapters; whatever is missing is simply
     * skipped.
     */
    public void applyTheme() {
        // Banner 相关
        if (bannerContainer != null) {
            bannerContainer.setBackgroundColor(ThemeManager.sectionBackgroundColor);
        }

        // 背景相关
        if (tagBackground != null) {
            tagBackground.setBackgroundColor(ThemeManager.sectionBackgroundColor);
        }
        if (rankBackground != null) {
            rankBackground.setBackgroundColor(ThemeManager.sectionBackgroundColor);
        }
        if (subjectBackground != null) {
            subjectBackground.setBackgroundColor(ThemeManager.sectionBackgroundColor);
        }
        if (seriesBackground != null) {
            seriesBackground.setBackgroundColor(ThemeManager.sectionBackgroundColor);
        }
        if (authorBackground != null) {
            authorBackground.setBackgroundColor(ThemeManager.sectionBackgroundColor);
        }
        if (activityBackground != null) {
            activityBackground.setBackgroundColor(ThemeManager.sectionBackgroundColor);
        }
        if (copyrightBackground != null) {
            copyrightBackground.setBackgroundColor(ThemeManager.sectionBackgroundColor);
        }
        // The tag cloud redraws its tags so they pick up the current theme colors.
        if (tagsCloud != null) {
            tagsCloud.redrawTags();
        }

        // 文字相关
        if (copyrightTitle != null) {
            copyrightTitle.setTextColor(ThemeManager.titleTextColor);
        }
        if (hotSubjectsTitle != null) {
            hotSubjectsTitle.setTextColor(ThemeManager.titleTextColor);
        }
        if (hotTagsTitle != null) {
            hotTagsTitle.setTextColor(ThemeManager.titleTextColor);
        }
        if (hotAuthorTitle != null) {
            hotAuthorTitle.setTextColor(ThemeManager.titleTextColor);
        }
        if (hotSeriesTitle != null) {
            hotSeriesTitle.setTextColor(ThemeManager.titleTextColor);
        }
        if (hotActivityTitle != null) {
            hotActivityTitle.setTextColor(ThemeManager.titleTextColor);
        }
        if (hotRankTitle != null) {
            hotRankTitle.setTextColor(ThemeManager.titleTextColor);
        }
        if (moreTagsView != null) {
            moreTagsView.setTextColor(ThemeManager.moreTextColor);
        }

        // 图标
        if (moreTagsIcon != null) {
            // The arrow is set as the view background rather than as the image source.
            moreTagsIcon.setBackgroundResource(ThemeManager.moreArrowIcon);
        }

        // Adapter
        if (rankAdapter != null) {
            rankAdapter.refreshTheme();
        }
        if (authorAdapter != null) {
            authorAdapter.refreshTheme();
        }
        if (copyrightAdapter != null) {
            copyrightAdapter.refreshTheme();
        }
        if (subjectAdapter != null) {
            subjectAdapter.refreshTheme();
        }
        if (seriesAdapter != null) {
            seriesAdapter.refreshTheme();
        }
        if (activityAdapter != null) {
            activityAdapter.refreshTheme();
        }
    }

    /**
     * Builds a new adapter for each section from the current data lists, wires each adapter's
     * clicks to a target screen, and finishes with refreshVisibility. Without a host activity
     * nothing runs, visibility included. Calling it again replaces every adapter, so applyTheme
     * then themes the new ones.
     */
    @Override
    public void setupAdapters() {
        if (activity != null) {
            // The tag cloud gets tagData and the listener from updateData, with null as its second
            // argument.
            tagsCloud.setTags(tagData, null, tagsCloudConfig);
            authorAdapter = new AuthorAdapter(activity, authorData);
            authorAdapter.setOnAuthorClick(new AuthorAdapter.OnAuthorClick() {
                @Override
                public void onAuthorClick(int userId) {
                    // An id of 0 means there is nothing to open. Before launching, the shared
                    // static channel field is set to -6 for authors here and to -5 for series
                    // below.
                    if (userId != 0 && activity != null) {
                        app.util.EventTracker.channelId = -6;
                        Intent intent = new Intent();
                        intent.putExtra("otherUserId", userId);
                        intent.setClass(activity, OtherActivity2.class);
                        activity.startActivity(intent);
                    }
                }
            });
            authorList.setAdapter(authorAdapter);

            seriesAdapter = new SeriesAdapter(activity, seriesData, 0);
            seriesAdapter.setOnSeriesClick(new SeriesAdapter.OnSeriesClick() {
                @Override
                public void onSeriesClick(int seriesId) {
                    if (seriesId != 0 && activity != null) {
                        app.util.EventTracker.channelId = -5;
                        Intent intent = new Intent();
                        intent.putExtra("bookId", seriesId);
                        intent.setClass(activity, SeriesPageActivity.class);
                        activity.startActivity(intent);
                    }
                }

                // Tapping the series "more" tile has no action here.
                @Override
                public void onMoreClick() {
                }
            });
            seriesList.setAdapter(seriesAdapter);

            subjectAdapter = new SubjectAdapter(activity, subjectData);
            subjectAdapter.setOnSubjectClick(new SubjectAdapter.OnSubjectClick() {
                @Override
                public void onSubjectClick(int subjectId) {
                    // A subject id of 0 is ignored. The target screen receives the id and a flag
                    // asking it to show tags.
                    if (activity != null && subjectId != 0) {
                        Intent subjectIntent = new Intent(activity, SubjectInfoPageActivity.class);
                        subjectIntent.putExtra("subjectInfoPageObjectId", subjectId);
                        subjectIntent.putExtra("showFlagTags", true);
                        activity.startActivity(subjectIntent);
                    }
                }
            });
            subjectList.setAdapter(subjectAdapter);

            activityAdapter = new ActivityAdapter(activity, activityData);
            activityAdapter.setOnActivityClick(new ActivityAdapter.OnActivityClick() {
                @Override
                public void onActivityClick(int articleId) {
                    // Opens the detail screen with the article id and an article type of 1. An id
                    // of 0 is ignored.
                    if (articleId != 0 && activity != null) {
                        Intent activityIntent = new Intent();
                        activityIntent.putExtra("articleId", articleId);
                        activityIntent.putExtra("articleType", 1);
                        activityIntent.setClass(activity, DetailActivity.class);
                        activity.startActivity(activityIntent);
                    }
                }
            });
            activityList.setAdapter(activityAdapter);

            copyrightAdapter = new CopyrightAdapter(activity, copyrightData);
            copyrightAdapter.setOnCopyrightClick(new ActivityAdapter.OnCopyrightClick() {
                @Override
                public void onCopyrightClick(String url) {
                    // Links are opened through ShareLink with the fragment context and not the
                    // activity field. Empty links are ignored.
                    if (!StringUtils.isEmpty(url) && context != null) {
                        new ShareLink(url).open(context);
                    }
                }
            });
            copyrightList.setAdapter(copyrightAdapter);

            // The rank adapter gets getActivity() instead of the activity field, and no click
            // listener is attached to it here.
            rankAdapter = new RankAdapter(getActivity(), rankData);
            rankList.setAdapter(rankAdapter);
            // Runs after the adapters are built, so each section's visibility matches the lists
            // the adapters were just given.
            refreshVisibility();
        }
    }

    /**
     * Called from createView but performs no work.
     */
    @Override
    public void onRefresh() {
    }

    /**
     * These DiscoveryCallback methods are accepted and ignored by this screen.
     */
    @Override
    public void pauseContent() {

    }

    @Override
    public void onSearch(String keyword) {

    }

    @Override
    public void onTagClick(String tag) {

    }

    @Override
    public void stopContent() {

    }

    @Override
    public void onSubjectChanged(int subjectId) {

    }

    @Override
    public void onSeriesChanged(int seriesId) {

    }

    @Override
    public void onAuthorChanged(int authorId) {

    }

    /**
     * Clears the old dots and items before rebuilding, so repeated calls do not pile up pages. A
     * null or empty array returns early and leaves the previous items and dots in place. Entries
     * that come back null are skipped along with their dot, so [a, null, b] gives two items and
     * two dots, keeping the indexes aligned.
     */
    private void bindBanner(JSONArray bannerData) {
        if (bannerData != null && bannerData.size() > 0) {
            int i;
            int size;
            indicatorViews.clear();
            this.bannerIndicator.removeAllViews();
            bannerItems.clear();
            size = bannerData.size();
            for (i = 0; i < size; i++) {
                BannerItem bannerItem = new BannerItem();
                JSONObject jsonObject = bannerData.getJSONObject(i);
                if (jsonObject != null) {
                    bannerItem.setPic(StringUtils.getString(jsonObject, "pic"));
                    bannerItem.setUrl(StringUtils.getString(jsonObject, "url"));
                    bannerItems.add(bannerItem);
                    View indicator = new View(this.context);
                    LinearLayout.LayoutParams params;
                    // The first dot starts out selected: 8dp wide and in the accent color. The
                    // rest are 5dp by 5dp and grey. The 2.5dp corner radius is half of the 5dp
                    // height, which rounds the dot ends fully.
                    if (i == 0) {
                        indicator.setBackgroundDrawable(ThemeManager.createShape(ThemeManager.accentColor, ThemeManager.accentColor, 0, (float) CommonUtils.dip2px(2.5F)));
                        params = new LinearLayout.LayoutParams(CommonUtils.dip2px(8.0F), CommonUtils.dip2px(5.0F));
                    } else {
                        indicator.setBackgroundDrawable(ThemeManager.createShape(this.indicatorColor, this.indicatorColor, 0, (float) CommonUtils.dip2px(2.5F)));
                        params = new LinearLayout.LayoutParams(CommonUtils.dip2px(5.0F), CommonUtils.dip2px(5.0F));
                    }
                    // A 3dp margin on each side leaves 6dp between neighbouring dots.
                    params.leftMargin = CommonUtils.dip2px(3.0F);
                    params.rightMargin = CommonUtils.dip2px(3.0F);
                    indicator.setLayoutParams(params);
                    this.bannerIndicator.addView(indicator);
                    this.indicatorViews.add(indicator);
                }
            }
        }
    }

    private void setupBanner() {
        if (this.bannerItems.size() > 0) {
            this.bannerAdapter = new BannerPagerAdapter(this.context, this.bannerItems);
            // The pager keeps up to ten pages on each side of the current one, so pages are not
            // rebuilt while the banner cycles.
            this.bannerPager.setOffscreenPageLimit(10);
            this.bannerPager.setAdapter(this.bannerAdapter);
            this.bannerPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    if (FgmDiscoveryHot.this.bannerAdapter != null) {
                        FgmDiscoveryHot.this.bannerAdapter.setSelectedPosition(position);
                    }
                    // With a single item the dots never change, so the indicator update is
                    // skipped.
                    if (FgmDiscoveryHot.this.bannerItems.size() > 1) {
                        FgmDiscoveryHot.this.updateIndicator(position);
                    }
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            // The listener returns false, so the pager still receives each event and swiping keeps
            // working while the flags and timer are updated.
            this.bannerPager.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    // These are MotionEvent actions: 0 is down, 1 is up, 2 is move and 3 is cancel.
                    // Scrolling stops while a finger is on the banner and restarts on up or cancel.
                    // Any other action marks the banner as touched without starting or stopping the
                    // timer.
                    switch (event.getAction()) {
                        case 0:
                            FgmDiscoveryHot.this.isTouching = true;
                            FgmDiscoveryHot.this.stopAutoScroll();
                            break;
                        case 1:
                        case 3:
                            FgmDiscoveryHot.this.isTouching = false;
                            FgmDiscoveryHot.this.startAutoScroll();
                            break;
                        case 2:
                            FgmDiscoveryHot.this.isTouching = true;
                            FgmDiscoveryHot.this.stopAutoScroll();
                            break;
                        default:
                            FgmDiscoveryHot.this.isTouching = true;
                            break;
                    }
                    return false;
                }
            });
            // setCurrentItem with false jumps to the first page without animation. A single-item
            // banner never starts the timer.
            if (this.bannerItems.size() > 1) {
                this.bannerPager.setCurrentItem(0, false);
                startAutoScroll();
            }
        }
    }


    /**
     * Marks one dot as selected and resets all the others. The position is taken modulo the dot
     * count, so with 5 dots a position of 7 selects dot 2. The selected dot becomes 8dp wide in
     * the accent color and the rest 5dp wide in grey; setLayoutParams applies the new widths.
     */
    private void updateIndicator(int p_position) {
        if (indicatorViews != null && indicatorViews.size() > 0 && bannerPager != null) {
            int indicatorNum = indicatorViews.size();
            int position = (p_position) % indicatorNum;
            for (int i = 0; i < (indicatorNum); i++) {
                View indicator = indicatorViews.get(i);
                if (indicator != null) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) indicator.getLayoutParams();
                    if (position == i) {
                        params.width = CommonUtils.dip2px(8.0F);
                        indicator.setBackgroundDrawable(ThemeManager.createShape(ThemeManager.accentColor, ThemeManager.accentColor, 0, (float) CommonUtils.dip2px(2.5F)));
                    } else {
                        params.width = CommonUtils.dip2px(5.0F);
                        indicator.setBackgroundDrawable(ThemeManager.createShape(indicatorColor, indicatorColor, 0, (float) CommonUtils.dip2px(2.5F)));
                    }
                    indicator.setLayoutParams(params);
                }
            }
        }
    }

    /**
     * =================自动滚动
     */
    private Handler autoScrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The no-argument Handler binds to the looper of the thread that creates the fragment,
            // so the pager is moved on that thread rather than on the Timer thread.
            super.handleMessage(msg);
            autoScrollNext();
        }
    };

    /**
     * Moves to the page after the current one, for example from 2 to 3. It does nothing when there
     * is at most one item, when the pager or adapter is missing, or while the banner is touched or
     * locked. An OutOfMemoryError from the page change is logged instead of crashing.
     */
    private void autoScrollNext() {
        if (bannerItems.size() > 1
                && bannerPager != null
                && bannerAdapter != null
                && !isTouching
                && !scrollLocked) {
            try {
                int next = bannerPager.getCurrentItem() + 1;
                // 直接切换到下一个
                bannerPager.setCurrentItem(next);
            } catch (OutOfMemoryError err) {
                ErrorLogger.log(err);
            }
        }
    }

    /**
     * Calling this again while a task exists schedules nothing more, so a repeated touch-up does
     * not speed up the banner. The first tick comes six seconds after starting and then one every
     * six seconds. The Timer's own background thread only posts a message, and the page change
     * happens in the Handler.
     */
    public void startAutoScroll() {
        try {
            if (this.bannerItems.size() > 1) {
                if (this.timer == null) {
                    this.timer = new Timer();
                }
                if (this.timerTask == null) {
                    this.timerTask = new TimerTask() {
                        @Override
                        public void run() {
                            try {
                                if (FgmDiscoveryHot.this.autoScrollHandler != null) {
                                    Message aMessage = new Message();
                                    // The handler does not read the what value; every message
                                    // advances one page.
                                    aMessage.what = 0;
                                    FgmDiscoveryHot.this.autoScrollHandler.sendMessage(aMessage);
                                }
                            } catch (OutOfMemoryError e) {
                            }
                        }
                    };
                    if (this.timer != null) {
                        this.timer.schedule(this.timerTask, 6000L, 6000L);
                    }
                }
            }
        } catch (Exception err) {
            ErrorLogger.log(err);
        }
    }


    /**
     * Both objects are cancelled and nulled because a cancelled Timer cannot accept new tasks and
     * a cancelled TimerTask cannot be scheduled again. Nulling them lets startAutoScroll build
     * fresh ones. Repeated calls, such as one per move event, do nothing once both are null.
     */
    public void stopAutoScroll() {
        try {
            if (this.timer != null) {
                this.timer.cancel();
                this.timer = null;
            }
            if (this.timerTask != null) {
                this.timerTask.cancel();
                this.timerTask = null;
            }
        } catch (Exception err) {
            ErrorLogger.log(err);
        }
    }


    /**
     * Loads when the time since the last load exceeds the interval the feed returned. Before any
     * load both values are zero, so the elapsed time is the current clock, which is positive, and
     * a load starts. With a 60000ms interval and a load 30000ms ago, 30000 is not greater than
     * 60000, so no load starts.
     */
    private void loadDataIfStale() {
        if (System.currentTimeMillis() - this.lastLoadTime > this.refreshInterval) {
            FeedLoader.load(this);
        }
    }

    /**
     * Becoming visible again triggers the same staleness check as resuming.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadDataIfStale();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadDataIfStale();
    }

    /**
     * A failure leaves lastLoadTime unchanged, so the next staleness check tries again.
     */
    @Override
    public void onFailed(int reqType) {
    }

    /**
     * On the first callback lastLoadTime is still zero, so the banner is left alone. On later
     * callbacks bindBanner rebuilds bannerItems and the dots from the new array, while the
     * bannerData field and the pager adapter stay unchanged. The returned interval and the current
     * time then set when the next load is due.
     */
    @Override
    public void onFeedLoaded(long p_refreshInterval, JSONArray p_bannerData) {
        if (this.lastLoadTime != 0L) {
            bindBanner(p_bannerData);
        }
        this.refreshInterval = p_refreshInterval;
        this.lastLoadTime = System.currentTimeMillis();
    }
}
