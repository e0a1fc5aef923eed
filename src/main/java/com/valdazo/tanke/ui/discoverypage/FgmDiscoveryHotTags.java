package com.valdazo.tanke.ui.discoverypage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.util.AppLog;
import common.JsonUtil;
import app.util.ThemeManager;
import app.util.CommonUtils;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.CopyrightItem;
import app.model2.EventTracker;
import com.talbezo.tanke.bean.HotArticle;
import app.model2.HotAuthor;
import com.talbezo.tanke.bean.HotSeries;
import com.talbezo.tanke.bean.HotTag;
import com.talbezo.tanke.bean.UrlOpener;
import com.talbezo.tanke.fragment.FgmFather;
import com.valdazo.tanke.ui.attention.subject.SubjectGalleryItem;
import com.valdazo.tanke.ui.attention.subject.gallery.SubjectGalleryLinearLayout;
import com.valdazo.tanke.ui.attention.subject.list.SubjectListActivity;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.ui.discoverypage.search.searchview.tags.TagsActivity;
import com.valdazo.tanke.ui.mainpage.items.HomeTagsData;
import com.valdazo.tanke.ui.mainpage.series.page.SeriesPageActivity;
import com.valdazo.tanke.ui.otherpage.OtherActivity2;
import com.valdazo.tanke.widget.TagsCloudView;

import java.util.ArrayList;
import java.util.List;

public class FgmDiscoveryHotTags extends FgmFather implements DiscoveryHotView{

    /**
     * These data lists stay null until setHotData receives a non-null argument for them.
     * updateVisibility treats a null list and an empty list alike and hides the matching section.
     */
    private List<HotAuthor> hotAuthors;
    private List<HotTag> hotTags;
    private List<HotSeries> hotSeries;
    private List<HotArticle> hotArticles;
    private ArrayList<SubjectGalleryItem> galleryItems;
    /**
     * View and adapter fields are null until createView and bindData assign them, which is why
     * updateVisibility and applyTheme check each one before use.
     */
    private SubjectGalleryLinearLayout galleryView;
    private HotAuthorAdapter authorsAdapter;
    private SeriesAdapter seriesAdapter;
    private ArticleAdapter articlesAdapter;
    private RangeAdapter rangeAdapter;
    private ScrollView scrollContainer;
    private CopyrightAdapter copyrightAdapter;

    private TextView subjectTitle;
    private TagsCloudView tagsCloud;
    private TextView tagsTitle;
    private RecyclerView hotAuthorsList;
    private TextView authorsTitle;
    private RecyclerView hotSeriesList;
    private TextView seriesTitle;
    private RecyclerView activityList;
    private TextView activityTitle;
    private RelativeLayout hotAuthorsLayout;
    private LinearLayout hotSeriesLayout;
    private LinearLayout activityLayout;
    private LinearLayout hotTagsLayout;
    private LinearLayout subjectLayout;
    private View subjectDivider;
    private View tagsDivider;
    private View hotAuthorsDivider;
    private View seriesDivider;
    private View activityDivider;
    private ArrayList<CopyrightItem> copyrightItems;
    private LinearLayout copyrightLayout;
    private View copyrightDivider;
    private RecyclerView copyrightList;
    private TextView copyrightTitle;
    private RecyclerView rangeList;
    private TextView rangeTitle;
    private LinearLayout rangeLayout;
    private View rangeDivider;
    private TextView moreSubjectText;
    private ImageView moreTagsIcon;
    private TextView moreTagsText;
    /**
     * After any setHotData call this is never null, because a null argument is replaced with an
     * empty list.
     */
    private List<RangeItem> ranges;

    private static int defaultColumns = 4;
    private Context context;

    int lastPosition;
    private HomeTagsData tagsData;
    float lastOffset;
    float startX = 0, startY = 0;
    /**
     * Set in createView from dp values. The item decorations read itemLeftMargin each time they
     * compute offsets, so it must be assigned before the lists first lay out, and createView does
     * that before adding them.
     */
    private int itemLeftMargin;
    private int smallGap;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        context = inflater.getContext();
        // Inflated with attachToRoot false, so the caller gets the unattached root back as the
        // return value.
        View inner = inflater.inflate(R.layout.discovery_hot_tags, container, false);
        this.bindViews(inner);
        smallGap = CommonUtils.dp2px(6.0F);
        itemLeftMargin = CommonUtils.dp2px(8.0F);

        // Each RecyclerView gets its own LinearLayoutManager because a layout manager can be
        // attached to only one RecyclerView at a time. This first manager goes to rangeList, which
        // gets no edge decoration.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        LinearLayoutManager layoutManagerAuthor = new LinearLayoutManager(context);
        layoutManagerAuthor.setOrientation(LinearLayoutManager.HORIZONTAL);
        hotAuthorsList.setLayoutManager(layoutManagerAuthor);
        rangeList.setLayoutManager(layoutManager);
        hotAuthorsList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int index = parent.e(view);
                if (index == 0) {
                    outRect.left = itemLeftMargin;
                }
            }
        });


        LinearLayoutManager layoutManagerSeries = new LinearLayoutManager(context);
        layoutManagerSeries.setOrientation(LinearLayoutManager.HORIZONTAL);
        hotSeriesList.setLayoutManager(layoutManagerSeries);
        hotSeriesList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int index = parent.e(view);
                if (index == 0) {
                    outRect.left = itemLeftMargin;
                }
            }
        });

        LinearLayoutManager layoutManagerActivity = new LinearLayoutManager(context);
        layoutManagerActivity.setOrientation(LinearLayoutManager.HORIZONTAL);
        activityList.setLayoutManager(layoutManagerActivity);

        LinearLayoutManager layoutManagerCopyRight = new LinearLayoutManager(context);
        layoutManagerCopyRight.setOrientation(LinearLayoutManager.HORIZONTAL);
        copyrightList.setLayoutManager(layoutManagerCopyRight);

        activityList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int index = parent.e(view);
                if (index == 0) {
                    outRect.left = itemLeftMargin;
                }
            }
        });

        copyrightList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int index = parent.e(view);
                if (index == 0) {
                    outRect.left = itemLeftMargin;
                }
            }
        });


        // Runs before any adapter exists, so at this point only the bound views are recoloured.
        initTheme();

        // At creation the sections reflect whatever setHotData stored earlier, if anything.
        // Sections with no data start GONE until bindData calls this again.
        updateVisibility();
        // Must follow bindViews, because bindListeners dereferences moreTagsText without a null
        // check.
        bindListeners();
        return inner;
    }

    /**
     * Each cast must match the widget type declared in R.layout.discovery_hot_tags. A mismatch
     * throws ClassCastException here, at view creation.
     */
    private void bindViews(View rootView) {
        scrollContainer = (ScrollView) findView(rootView, R.id.myScrollView);
        galleryView = (SubjectGalleryLinearLayout) findView(rootView, R.id.special_gallery_view);
        moreSubjectText = (TextView) findView(rootView, R.id.tv_more_subject);
        subjectTitle = (TextView) findView(rootView, R.id.tv_title0);
        subjectLayout = (LinearLayout) findView(rootView, R.id.ll_subject_layout);
        subjectDivider = findView(rootView, R.id.v_green_shape0);

        tagsCloud = (TagsCloudView) findView(rootView, R.id.discovery_tags_cloud_view);
        tagsTitle = (TextView) findView(rootView, R.id.tv_title1);
        hotTagsLayout = (LinearLayout) findView(rootView, R.id.ll_hot_tags);
        tagsDivider = findView(rootView, R.id.v_green_shape1);

        hotAuthorsList = (RecyclerView) findView(rootView, R.id.rv_hot_authors);
        authorsTitle = (TextView) findView(rootView, R.id.tv_title2);
        hotAuthorsLayout = (RelativeLayout) findView(rootView, R.id.ll_hot_authors);
        hotAuthorsDivider = findView(rootView, R.id.v_green_shape2);

        hotSeriesList = (RecyclerView) findView(rootView, R.id.rv_hot_series);
        seriesTitle = (TextView) findView(rootView, R.id.tv_title3);
        hotSeriesLayout = (LinearLayout) findView(rootView, R.id.ll_hot_series);
        seriesDivider = findView(rootView, R.id.v_green_shape3);

        activityList = (RecyclerView) findView(rootView, R.id.rv_hot_activity);
        activityTitle = (TextView) findView(rootView, R.id.tv_title4);
        activityLayout = (LinearLayout) findView(rootView, R.id.ll_hot_activity);
        activityDivider = findView(rootView, R.id.v_green_shape4);

        moreTagsIcon = (ImageView) findView(rootView, R.id.iv_go_more_tags);
        moreTagsText = (TextView) findView(rootView, R.id.tv_more_tags);

        copyrightLayout = (LinearLayout) findView(rootView, R.id.ll_copyright_activity);
        copyrightDivider = findView(rootView, R.id.v_copyright_green_shape4);
        copyrightList = (RecyclerView) findView(rootView, R.id.rv_copyright_activity);
        copyrightTitle = (TextView) findView(rootView, R.id.tv_copyright_title4);

        rangeList = (RecyclerView) findView(rootView, R.id.rv_range);
        rangeTitle = (TextView) findView(rootView, R.id.tv_title_range);
        rangeLayout = (LinearLayout) findView(rootView, R.id.ll_range);
        rangeDivider = findView(rootView, R.id.v_green_shape_range);
    }


    /**
     * Each of the seven sections follows the same rule: VISIBLE when its list is non-null with at
     * least one item, otherwise GONE. A section whose layout is not bound yet is skipped.
     */
    private void updateVisibility() {
        if (hotAuthorsLayout != null) {
            if (hotAuthors != null && hotAuthors.size() > 0) {
                hotAuthorsLayout.setVisibility(View.VISIBLE);
            } else {
                hotAuthorsLayout.setVisibility(View.GONE);
            }
        }
        if (hotTagsLayout != null) {
            if (hotTags != null && hotTags.size() > 0) {
                hotTagsLayout.setVisibility(View.VISIBLE);
            } else {
                hotTagsLayout.setVisibility(View.GONE);
            }
        }
        if (hotSeriesLayout != null) {
            if (hotSeries != null && hotSeries.size() > 0) {
                hotSeriesLayout.setVisibility(View.VISIBLE);
            } else {
                hotSeriesLayout.setVisibility(View.GONE);
            }
        }
        if (copyrightLayout != null) {
            if (copyrightItems != null && copyrightItems.size() > 0) {
                copyrightLayout.setVisibility(View.VISIBLE);
            } else {
                copyrightLayout.setVisibility(View.GONE);
            }
        }
        if (activityLayout != null) {
            if (hotArticles != null && hotArticles.size() > 0) {
                activityLayout.setVisibility(View.VISIBLE);
            } else {
                activityLayout.setVisibility(View.GONE);
            }
        }
        if (subjectLayout != null) {
            if (galleryItems != null && galleryItems.size() > 0) {
                subjectLayout.setVisibility(View.VISIBLE);
            } else {
                subjectLayout.setVisibility(View.GONE);
            }
        }
        if (rangeLayout != null) {
            if (ranges != null && ranges.size() > 0) {
                rangeLayout.setVisibility(View.VISIBLE);
            } else {
                rangeLayout.setVisibility(View.GONE);
            }
        }
    }

    private void clearState() {

    }

    /**
     * Stores data for the next bindData call. Apart from ranges, a null argument keeps the
     * previously stored value rather than clearing it, so a null can never empty a section that
     * already has data.
     */
    public void setHotData(List<HotTag> tags, List<HotAuthor> authors, List<HotSeries> series, List<HotArticle> articles, ArrayList<SubjectGalleryItem> galleryItems, ArrayList<CopyrightItem> copyrightItems, ArrayList<RangeItem> ranges, HomeTagsData tagsData) {
        AppLog.info("success", "setHotTagsAndListener");
        // Only the authors adapter is notified here. The other fields are read when bindData next
        // builds its adapters, and visibility is not recomputed until updateVisibility runs.
        if (authors != null) {
            hotAuthors = authors;
            if (authorsAdapter != null) {
                authorsAdapter.notifyDataSetChanged();
            }
        }
        // Ranges are the exception to keep-on-null: a null argument resets them to an empty list.
        // With ranges null, the range section is hidden the next time updateVisibility runs.
        if (ranges != null) {
            this.ranges = ranges;
        } else {
            this.ranges = new ArrayList<>();
        }
        if (tags != null) {
            this.hotTags = tags;
        }

        if (series != null) {
            this.hotSeries = series;
        }

        if (articles != null) {
            this.hotArticles = articles;
        }
        if (galleryItems != null) {
            this.galleryItems = galleryItems;
        }
        if (copyrightItems != null) {
            this.copyrightItems = copyrightItems;
        }
        if (tagsData != null) {
            this.tagsData = tagsData;
        }
    }

    /**
     * Delegates to the public applyTheme so creation and later theme changes share one colour
     * path.
     */
    private void initTheme() {
        applyTheme();
    }

    /**
     * Every view and adapter is null-checked, so this may be called before createView or before
     * bindData and skips whatever does not exist yet. Adapters are notified so their rows rebind
     * and pick up the current ThemeManager.
     */
    public void applyTheme() {
        if (tagsCloud != null) {
            tagsCloud.setBackgroundColor(ThemeManager.backgroundColor);
        }
        if (subjectDivider != null) {
            subjectDivider.setBackgroundDrawable(ThemeManager.accentDrawable());
        }
        if (tagsDivider != null) {
            tagsDivider.setBackgroundDrawable(ThemeManager.accentDrawable());
        }
        if (hotAuthorsDivider != null) {
            hotAuthorsDivider.setBackgroundDrawable(ThemeManager.accentDrawable());
        }
        if (seriesDivider != null) {
            seriesDivider.setBackgroundDrawable(ThemeManager.accentDrawable());
        }
        if (activityDivider != null) {
            activityDivider.setBackgroundDrawable(ThemeManager.accentDrawable());
        }
        if (rangeDivider != null) {
            rangeDivider.setBackgroundDrawable(ThemeManager.accentDrawable());
        }
        if (subjectLayout != null) {
            subjectLayout.setBackgroundColor(ThemeManager.backgroundColor);
        }
        if (hotTagsLayout != null) {
            hotTagsLayout.setBackgroundColor(ThemeManager.backgroundColor);
        }
        if (hotAuthorsLayout != null) {
            hotAuthorsLayout.setBackgroundColor(ThemeManager.backgroundColor);
        }
        if (activityLayout != null) {
            activityLayout.setBackgroundColor(ThemeManager.backgroundColor);
        }
        if (hotSeriesLayout != null) {
            hotSeriesLayout.setBackgroundColor(ThemeManager.backgroundColor);
        }

        if (rangeLayout != null) {
            rangeLayout.setBackgroundColor(ThemeManager.backgroundColor);
        }

        // Redrawn after the cloud's background is set so the tags render against the current
        // ThemeManager colours.
        if (tagsCloud != null) {
            tagsCloud.redrawTags();
        }

        if(copyrightDivider != null) {
            copyrightDivider.setBackgroundDrawable(ThemeManager.accentDrawable());
        }
        if(copyrightTitle != null) {
            copyrightTitle.setTextColor(ThemeManager.titleColor);
        }
        if(copyrightLayout != null) {
            copyrightLayout.setBackgroundColor(ThemeManager.backgroundColor);
        }

        if (subjectTitle != null) {
            subjectTitle.setTextColor(ThemeManager.titleColor);
        }
        if (moreSubjectText != null) {
            moreSubjectText.setTextColor(ThemeManager.subTextColor);
        }
        if (tagsTitle != null) {
            tagsTitle.setTextColor(ThemeManager.titleColor);
        }
        if (authorsTitle != null) {
            authorsTitle.setTextColor(ThemeManager.titleColor);
        }
        if (seriesTitle != null) {
            seriesTitle.setTextColor(ThemeManager.titleColor);
        }
        if (activityTitle != null) {
            activityTitle.setTextColor(ThemeManager.titleColor);
        }
        // Notifying the adapters makes their visible rows rebind, which is how row views pick up
        // the new colours. These calls do nothing until bindData has created the adapters.
        if (rangeAdapter != null) {
            rangeAdapter.notifyDataSetChanged();
        }
        if (rangeTitle != null) {
            rangeTitle.setTextColor(ThemeManager.titleColor);
        }
        if (authorsAdapter != null) {
            authorsAdapter.notifyDataSetChanged();
        }
        if (seriesAdapter != null) {
            seriesAdapter.notifyDataSetChanged();
        }
        if (articlesAdapter != null) {
            articlesAdapter.notifyDataSetChanged();
        }
        // The gallery refreshes its own children, since this class holds no references to them.
        if (galleryView != null) {
            galleryView.refreshTheme();
        }

        if (moreSubjectText != null) {
            moreSubjectText.setTextColor(ThemeManager.subTextColor);
        }

        if(moreTagsText != null) {
            moreTagsText.setTextColor(ThemeManager.subTextColor);
        }

        if (moreTagsIcon != null) {
            moreTagsIcon.setBackgroundResource(ThemeManager.goMoreIconRes);
        }
        if(copyrightAdapter != null) {
            copyrightAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Needs createView to have run, because tagsCloud and the RecyclerViews are used without null
     * checks. It reads the lists stored by setHotData. Each call replaces every adapter and
     * listener with fresh ones built from the current fields.
     */
    @Override
    public void bindData() {
        // Unlike the other sections, the gallery is guarded, so a missing gallery view is skipped
        // rather than failing.
        if (galleryView != null) {
            galleryView.setData(galleryItems);
        }

        // Passes the stored tagsData with null as the second argument. Null hotTags is handed over
        // as is; the section itself is hidden later by updateVisibility.
        tagsCloud.setTags(hotTags, null, tagsData);
        authorsAdapter = new HotAuthorAdapter(getActivity(), hotAuthors);
        authorsAdapter.setOnAuthorClickListener(new HotAuthorAdapter.OnAuthorClickListener() {
            @Override
            public void onAuthorClick(int authorId) {
                // An id of 0 is ignored, so such an item never opens a page. The same guard is
                // used for series and articles.
                if (authorId != 0) {
                    Intent intent = new Intent();
                    // The launched activities read the id from the extra keys used here:
                    // otherUserId, bookId and articleId.
                    intent.putExtra("otherUserId", authorId);
                    intent.setClass(getActivity(), OtherActivity2.class);
                    getActivity().startActivity(intent);
                }
            }
        });

        hotAuthorsList.setAdapter(authorsAdapter);

        seriesAdapter = new SeriesAdapter(getActivity(), hotSeries);
        seriesAdapter.setOnSeriesClickListener(new SeriesAdapter.OnSeriesClickListener() {
            @Override
            public void onSeriesClick(int seriesId) {
                if (seriesId != 0) {
                    Intent intent = new Intent();
                    intent.putExtra("bookId", seriesId);
                    intent.setClass(getActivity(), SeriesPageActivity.class);
                    getActivity().startActivity(intent);
                }
            }

            // The series adapter reports its content height here. The first report reaching
            // adjustSeriesHeight fixes the section height.
            @Override
            public void onAdjustHeight(boolean adjustTag) {
                adjustSeriesHeight(adjustTag);
            }

            @Override
            public void onMoreClick() {

            }
        });
        hotSeriesList.setAdapter(seriesAdapter);

        articlesAdapter = new ArticleAdapter(getActivity(), hotArticles);
        articlesAdapter.setOnArticleClickListener(new ArticleAdapter.OnArticleClickListener() {
            @Override
            public void onArticleClick(int articleId) {
                if (articleId != 0) {
                    Intent intent = new Intent();
                    intent.putExtra("articleId", articleId);
                    // Article clicks always pass articleType 1 alongside the id.
                    intent.putExtra("articleType", 1);
                    intent.setClass(getActivity(), DetailActivity.class);
                    getActivity().startActivity(intent);
                }
            }
        });

        // Links reach UrlOpener only when JsonUtil.isEmpty reports them as non-empty. The
        // fragment's stored context opens them rather than getActivity().
        copyrightAdapter = new CopyrightAdapter(getActivity(), copyrightItems);
        copyrightAdapter.setOnLinkClickListener(new ArticleAdapter.OnLinkClickListener() {
            @Override
            public void onLinkClick(String link) {
                if(!JsonUtil.isEmpty(link)) {
                    UrlOpener opener = new UrlOpener(link);
                    opener.open(context);
                }
            }
        });
        // Adapters are attached only after their listeners are set, so the rows created afterwards
        // have working click handlers.
        activityList.setAdapter(articlesAdapter);
        copyrightList.setAdapter(copyrightAdapter);

        // Ranges is never null here if setHotData ran, because setHotData substitutes an empty
        // list.
        rangeAdapter = new RangeAdapter(getActivity(), ranges);
        rangeList.setAdapter(rangeAdapter);
        // Recomputes section visibility now that the data and adapters are bound, and shows any
        // section that gained items since creation.
        updateVisibility();
    }

    @Override
    public void bindListeners() {
        // moreSubjectText is null-checked, but moreTagsText below is not, so the tags link must
        // exist in the layout.
        if (moreSubjectText != null) {
            moreSubjectText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), SubjectListActivity.class);
                    getActivity().startActivity(intent);
                }
            });
        }

        moreTagsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The analytics event is logged before the tags activity starts, so it is recorded
                // even if the launch fails.
                EventTracker.logEvent(TankeApplication.getInstance(), "event_409");
                Intent intent = new Intent();
                intent.setClass(getActivity(), TagsActivity.class);
                getActivity().startActivity(intent);
            }
        });
    }

    @Override
    public void onError(String title) {

    }

    @Override
    public void onMessage(String msg) {

    }


    @Override
    public void onPagePause() {
    }

    @Override
    public void onPageChanged(int pageNum) {

    }

    @Override
    public void onRefresh() {

    }

    /**
     * Starts true and becomes false at the first effective adjustment, so the series height is
     * fixed at most once per fragment instance.
     */
    private boolean heightAdjusted = true;

    // Fixes the series section height once, taller when adjustTag is set.
    private void adjustSeriesHeight(boolean adjustTag) {
        // A call made before createView, with no layout or context yet, does nothing and leaves
        // the flag true, so a later call can still apply the height.
        if (heightAdjusted && hotSeriesLayout != null && context != null) {
            heightAdjusted = false;
            // When the adapter sets adjustTag, the section gets 276dp instead of 261dp. The dp
            // values are converted to pixels through CommonUtils.dp2px.
            if (adjustTag) {
                // Writes the height into the existing LayoutParams object in place, without
                // replacing the params.
                hotSeriesLayout.getLayoutParams().height = CommonUtils.dp2px(276.0F);
            } else {
                hotSeriesLayout.getLayoutParams().height = CommonUtils.dp2px(261.0F);
            }
        }

    }


    @Override
    public void onPageScrolled(int pageIndex) {

    }

    @Override
    public void onPageReset(int pageNum) {

    }

    // Keeps ancestor views from intercepting the touch sequence.
    private final class ParentTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            ViewParent vp = v.getParent().getParent().getParent();
            AppLog.debug("hotTag", event.getAction() + " parent:" + vp.toString());
            vp.requestDisallowInterceptTouchEvent(true);
            return false;
        }
    }
}
