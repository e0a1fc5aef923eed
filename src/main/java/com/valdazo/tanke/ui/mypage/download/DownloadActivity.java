/*
 * Shows downloaded articles, books and audio as tabs of a ViewPager, or only the audio list when
 * started for a single audio item, with a bar above them showing used cache against free space.
 * onCreate must run initView, then initNavigation, then initData, because each later step reads
 * views or listeners the earlier one set. The editor, select and delete labels drive an edit mode,
 * and the activity forwards each action to the fragment chosen by currentPage. Cache figures are
 * computed on a background thread and posted back to the UI thread. A download count goes out on
 * finish and comes back through onActivityResult, which onResume then hands to the music fragment.
 */
package com.valdazo.tanke.ui.mypage.download;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.valdazo.tanke.ui.mediaplayer.bean.MediaFileInfo;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.magicindicator.MagicIndicator;
import com.valdazo.tanke.widget.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

import app.database.migration.AccountManager;
import com.valdazo.tanke.widget.magicindicator.ViewPagerDelegate;
import app.download2.DownloadView;
import com.valdazo.tanke.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import app.report.LoadMoreFooter;
import app.http.MediaCacheManager;
import app.db2.MediaCacheDao;
import app.model2.TimedItem;
import com.valdazo.tanke.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import ui.adapter.BaseDataAdapter;
import ui.adapter.PageChangeListener;
import ui.adapter.ScrollListener;
import app.holder.AppPaths;
import app.media.MusicPlayerConfig;
import app.util.AppLog;
import app.util.CommonUtils;
import app.util.FileUtils;
import app.util.StringUtils;
import app.util.ThemeManager;
import app.util.ViewUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 下载页：fragment-based pager with media cache progress
 */
public class DownloadActivity extends SwipeBackActivity implements
        AbsListView.OnScrollListener, LoadMoreFooter.LoadMoreListener,
        View.OnClickListener, DownloadView, ViewPager.OnPageChangeListener {

    /**
     * True while the multi-select toolbar is shown; onPageSelected and onKeyDown read it to leave
     * edit mode before switching pages or closing.
     */
    public boolean editMode = false;
    /**
     * Page index that routes edit, select and delete actions: 0 is articles, 1 is books, 2 is
     * audio. Any other value makes those dispatch methods do nothing.
     */
    public int currentPage = 0;

    // Root layout
    public RelativeLayout rootLayout;

    // Top navigation
    public UINavigationView navigationView;
    public RelativeLayout centerRootLayout;
    public TextView editorText;
    public TextView selectText;
    public TextView deleteText;
    public Animation inAnimation;
    public Animation outAnimation;

    // Media cache bar
    public RelativeLayout mediaCacheLayout;
    public ProgressBar mediaCacheProgress;
    public TextView mediaCacheInfo;
    public View mediaCacheDividerLine;

    // MagicIndicator tabs
    public RelativeLayout indicatorLayout;
    public View topBarDividingLine;
    public View centerLine;
    public View centerLineSecond;
    public MagicIndicator indicator;
    public ViewPager viewPager;
    public CommonNavigator navigator;
    public ColorTransitionPagerTitleView titleView;
    public LinePagerIndicator lineIndicator;

    // Fragments
    public FgmArticleDownload articleFragment;
    public FgmBookDownload bookFragment;
    public FgmMusicDownload musicFragment;

    // Titles
    public List<String> titles;
    public List<Fragment> fragments;
    public DownloadPagerAdapter pagerAdapter;

    /**
     * Page shown first, read from the "initPage" extra with 0 as the default; only setupPager
     * applies it.
     */
    public int initPage;
    /**
     * Parsed from the "singleMediaId" string extra; set to 0 when parsing throws.
     */
    public int singleMediaId;
    public boolean singleMusic;
    public boolean fromAudio;

    // Download count returned by a child activity
    public int downloadCount;
    public boolean countUpdated;

    // Cache sizes
    public long useMemory = 0;
    public long emptyMemory = 0;
    public String memoryCountText = "";
    /**
     * Lets only one refreshCacheInfo thread at a time compute and publish, so overlapping
     * refreshes (for example, start-up followed by a delete) cannot mix their fields.
     */
    private final Object cacheInfoLock = new Object();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initNavigation();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // countUpdated is cleared before the call, so a later resume with no new result does not
        // remove items a second time.
        if (countUpdated && musicFragment != null) {
            countUpdated = false;
            musicFragment.removeDownloadItem(downloadCount);
        }
        // Runs on every resume, so theme changes made while another screen was in front are
        // applied here.
        refreshTheme();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        // The theme is applied before setContentView so the inflated layout picks it up.
        ThemeManager.applyActivityTheme(this);
        setContentView(R.layout.download_act_layout);

        // Root layout
        rootLayout = (RelativeLayout) find(R.id.download_layout_rootview);

        // Top navigation
        navigationView = (UINavigationView) find(R.id.download_navigation);
        centerRootLayout = (RelativeLayout) find(R.id.download_layout_rootview_center);
        editorText = (TextView) find(R.id.download_textview_editor);
        selectText = (TextView) find(R.id.download_textview_select);
        deleteText = (TextView) find(R.id.download_delete_textview);
        mediaCacheLayout = (RelativeLayout) find(R.id.rl_media_cache_layout);
        // Elevation keeps the two labels drawn above sibling views they overlap in the layout.
        editorText.setElevation(100);
        selectText.setElevation(100);

        // Media cache bar
        mediaCacheProgress = (ProgressBar) find(R.id.pb_mediaCache);
        mediaCacheInfo = (TextView) find(R.id.tv_mediaCache_info);
        mediaCacheDividerLine = find(R.id.v_mediacache_divid_line);

        // MagicIndicator
        indicatorLayout = (RelativeLayout) findViewById(R.id.rl_download_IndicatorView);
        topBarDividingLine = findViewById(R.id.v_topBar_dividing_line);
        centerLine = findViewById(R.id.v_indicatorl_center_line);
        centerLineSecond = find(R.id.v_indicatorl_center_line_second);
        indicator = (MagicIndicator) findViewById(R.id.download_indicatorl);
        viewPager = (ViewPager) findViewById(R.id.download_viewpager);
        // A limit of 3 keeps every page of the three-tab pager attached, so the fragment fields
        // stay usable when their page is off screen.
        viewPager.setOffscreenPageLimit(3);

        // Animations
        inAnimation = AnimationUtils.loadAnimation(this, R.anim.readrecord_in);
        outAnimation = AnimationUtils.loadAnimation(this, R.anim.readrecord_out);
    }

    private void initNavigation() {
        navigationView.setLeftVisible(true);
        navigationView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving through the back arrow goes through the overridden finish, so the
                // download count is still returned.
                finish();
            }
        });
        navigationView.setTitle(R.string.mine_settings_download);

        editorText.setOnClickListener(this);
        selectText.setOnClickListener(this);
        deleteText.setOnClickListener(this);
        mediaCacheInfo.setOnClickListener(this);
    }

    private void initData() {
        Intent intent = getIntent();
        initPage = intent.getIntExtra("initPage", 0);

        // Without the "isSingleMusic" extra, singleMusic stays false and the full three-tab pager
        // is built.
        if (intent.hasExtra("isSingleMusic")) {
            singleMusic = intent.getBooleanExtra("isSingleMusic", false);
            fromAudio = intent.getBooleanExtra("isFromAudio", false);
            try {
                singleMediaId = StringUtils.parseInt(intent.getStringExtra("singleMediaId"));
            } catch (Exception e) {
                e.printStackTrace();
                singleMediaId = 0;
            }
        }

        if (singleMusic) {
            initSingleMusicPage();
        } else {
            initFragments();
        }

        // Cache figures load in the background for both layouts; the divider positions are set
        // right away.
        refreshCacheInfo();
        setCenterLinePosition();
    }

    /**
     * 初始化Fragment和ViewPager
     */
    public final void initFragments() {
        // The order in which fragments and titles are added must match the 0, 1, 2 indices that
        // currentPage dispatch uses.
        articleFragment = new FgmArticleDownload();
        // Both branches fall back to 225, so a missing extra and a missing value give the same
        // scene type.
        int appSceneType = getIntent().hasExtra("appSceneType")
                ? getIntent().getIntExtra("appSceneType", 225)
                : 225;
        articleFragment.setModeListener(this);
        articleFragment.setAppSceneType(appSceneType);

        bookFragment = new FgmBookDownload();
        bookFragment.setModeListener(this);

        musicFragment = new FgmMusicDownload();
        musicFragment.setDownloadView(this);

        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        titles.add(CommonUtils.getString(R.string.article));
        titles.add(CommonUtils.getString(R.string.books));
        titles.add(CommonUtils.getString(R.string.mediachoice));

        fragments.add(articleFragment);
        fragments.add(bookFragment);
        fragments.add(musicFragment);

        setupPager();
    }

    /**
     * 单条语音缓存
     */
    public void initSingleMusicPage() {
        // The tab strip is hidden and no navigator is built, so navigator, titleView and
        // lineIndicator stay null in this mode; refreshTheme checks each of them for null.
        indicatorLayout.setVisibility(View.GONE);
        indicator.setVisibility(View.GONE);

        musicFragment = new FgmMusicDownload();
        titles = new ArrayList<>();
        titles.add("有声");
        fragments = new ArrayList<>();

        if (musicFragment != null) {
            musicFragment.setDownloadView(this);
            // Arguments that name the single item are passed only when the page was not opened
            // from audio playback.
            if (!fromAudio) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isSingleMusic", singleMusic);
                bundle.putInt("singleMediaId", singleMediaId);
                musicFragment.setArguments(bundle);
            }
            fragments.add(musicFragment);
        }

        // setupPager is not called here, so initPage is ignored and the pager holds only the audio
        // fragment, at position 0.
        viewPager.setAdapter(new DownloadPagerAdapter(getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(this);

        // currentPage is set to 2 so that the edit, select and delete dispatch reaches
        // musicFragment, although that fragment sits at pager position 0 here.
        currentPage = 2;
    }

    /**
     * ViewPager适配器
     */
    public class DownloadPagerAdapter extends FragmentPagerAdapter {

        public DownloadPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The page count comes from titles, so titles must never be longer than fragments.
            return titles.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns null instead of throwing when fragments has no entry at this position.
            return fragments != null && fragments.size() > position
                    ? fragments.get(position) : null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    /**
     * 设置ViewPager和MagicIndicator
     */
    private void setupPager() {
        // An adapter created earlier is reused, so repeated setup does not create a second adapter
        // over the same fragments.
        if (viewPager != null) {
            if (pagerAdapter == null) {
                pagerAdapter = new DownloadPagerAdapter(getSupportFragmentManager());
            }
            viewPager.setAdapter(pagerAdapter);
            viewPager.addOnPageChangeListener(this);
        }

        // The navigator is built only once. Later theme changes reach it through
        // notifyDataSetChanged in refreshTheme.
        if (navigator == null) {
            navigator = new CommonNavigator(this);
            navigator.setAdjustMode(true);
            navigator.setScrollPivotX(0.35f);
            navigator.setAdapter(new BaseDataAdapter() {

                @Override
                public int getCount() {
                    return titles == null ? 0 : titles.size();
                }

                @Override
                public PageChangeListener createIndicator(Context context) {
                    // Each call replaces lineIndicator, and refreshTheme recolours only the last
                    // one created.
                    lineIndicator = new LinePagerIndicator(context);
                    lineIndicator.setLineHeight(CommonUtils.dpToPx(2.0F));
                    lineIndicator.setMode(1);
                    lineIndicator.setColors(ThemeManager.greenBtnColor);
                    return lineIndicator;
                }

                @Override
                public ScrollListener createItemView(Context context, final int position) {
                    // This field is overwritten for every tab created, so it holds only the most
                    // recently created title view, and refreshTheme recolours only that one.
                    titleView = new ColorTransitionPagerTitleView(context);
                    if (titles != null && titles.size() > position) {
                        titleView.setText(titles.get(position));
                    }
                    titleView.setNormalColor(ThemeManager.textColor70to66);
                    titleView.setSelectedColor(ThemeManager.darkGreen);
                    // Tapping a title moves the pager. Because the activity is a page-change
                    // listener, the tap then goes through onPageSelected.
                    titleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (viewPager != null) {
                                viewPager.setCurrentItem(position);
                            }
                        }
                    });
                    return titleView;
                }
            });
            indicator.setNavigator(navigator);
            indicator.setDelegate(new ViewPagerDelegate(viewPager));
        }
        // The page-change listener is registered above before this call, so choosing the start
        // page is reported to onPageSelected.
        viewPager.setCurrentItem(initPage);
    }

    /**
     * 刷新缓存空间信息
     */
    public final void refreshCacheInfo() {
        // Each call starts a new thread. Disk and database sizing stays off the UI thread, and
        // only the final view update is posted back with runOnUiThread.
        new Thread(new Runnable() {
            public void run() {
                synchronized (cacheInfoLock) {
                long used = useMemory;
                long empty = emptyMemory;
                // If a step throws, used keeps whatever was summed up to that point, and empty
                // keeps its previous value.
                try {
                    used = MediaCacheManager.getCacheSize(DownloadActivity.this);
                    used += getBookCacheSize();
                    used += getMediaCacheSize();
                    empty = FileUtils.getAvailableSpace(MusicPlayerConfig.getMusicPlayerPath(DownloadActivity.this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                useMemory = used;
                emptyMemory = empty;
                final long shownUse = used;
                final long shownEmpty = empty;
                // The format string takes two arguments: the formatted used size, then the
                // formatted free size.
                Object[] objects = new Object[]{
                        CommonUtils.formatCacheSize(shownUse),
                        CommonUtils.formatFileSize(shownEmpty)
                };
                String format = CommonUtils.getString(R.string.media_cache_memory_count);
                final String shownText = String.format(format, objects);
                memoryCountText = shownText;
                if (DownloadActivity.this != null) {
                    DownloadActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The bar is updated only when both figures are positive, so an empty
                            // cache leaves it as it was while the text still updates.
                            if (mediaCacheProgress != null && shownUse > 0 && shownEmpty > 0) {
                                long max = shownUse + shownEmpty;
                                AppLog.info("DownloadActivity",
                                        "max:" + max + "  useMemory:" + shownUse + " emptyMemory:" + shownEmpty);
                                // Bytes are converted to whole MiB so that values fit in the bar's
                                // int range. For example, 300 MiB used and 700 MiB free give max
                                // 1000 and progress 300.
                                int maxUseMemory = (int) (max / 1024 / 1024);
                                int userSize = (int) (shownUse / 1024 / 1024);
                                mediaCacheProgress.setMax(maxUseMemory);
                                mediaCacheProgress.setProgress(userSize);
                            }
                            if (mediaCacheInfo != null) {
                                mediaCacheInfo.setText(shownText);
                            }
                        }
                    });
                }
                }
            }
        }).start();
    }

    /**
     * Estimates book-tab storage: 10 KiB per downloaded article, plus image-cache files that match
     * the articles' tags, plus 330 KiB per downloaded book. For example, 3 articles and 2 books
     * with no matching images give 30720 + 675840 = 706560 bytes.
     */
    public final long getBookCacheSize() {
        long size = 0;
        List<TimedItem> articleInfo = AccountManager.getInstance().getDownloadedArticles(0, true);
        if (articleInfo != null && articleInfo.size() > 0) {
            ArrayList<String> downloadedTag = new ArrayList<>();
            for (TimedItem info : articleInfo) {
                downloadedTag.addAll(info.getTags());
                size += 1024 * 10;
            }
            // The image-cache directory is scanned only when at least one article is downloaded.
            // An IOException here drops only the image part of the total.
            try {
                size += FileUtils.getTotalSizeFiltered(
                        new File(AppPaths.getImageCacheDir(this)), downloadedTag);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        size += (AccountManager.getInstance().getDownloadedBookCount() * 330 * 1024);
        return size;
    }

    /**
     * Adds up the stored size of each local audio file, looked up by its audio id. Null entries
     * are skipped, and a null list gives 0.
     */
    public final long getMediaCacheSize() {
        long size = 0;
        ArrayList<MediaFileInfo> mediaFileInfos = MediaCacheDao.getInstance().getLocalMediaFileInfos(this);
        if (mediaFileInfos != null) {
            for (MediaFileInfo mediaFileInfo : mediaFileInfos) {
                if (mediaFileInfo != null) {
                    size += MediaCacheDao.getInstance().getSizeByAudioId(mediaFileInfo.getAudioId());
                }
            }
        }
        AppLog.info("DownLoadActivity", "getDownLoadMediaSize size:" + size);
        return size;
    }

    /**
     * 进入多选删除模式
     */
    public final void showDeleteMode() {
        editorText.setText("完成");
        navigationView.setLeftVisible(false);
        selectText.setVisibility(View.VISIBLE);
        selectText.setText("全选");
        deleteText.setVisibility(View.VISIBLE);
        deleteText.setAnimation(inAnimation);
        editMode = true;
    }

    /**
     * Prepares the current page for selection. Article and book pages clear their selection, while
     * the audio page switches its adapter into edit mode and redraws.
     */
    private void enterEditMode() {
        editMode = true;
        if (currentPage == 0) {
            if (articleFragment != null) {
                articleFragment.clearSelection();
            }
        } else if (currentPage == 1) {
            if (bookFragment != null) {
                bookFragment.clearSelection();
            }
        } else if (currentPage == 2) {
            if (musicFragment != null) {
                musicFragment.editMode = true;
                musicFragment.getCurrentAdapter().enterEditMode();
                musicFragment.getCurrentAdapter().notifyDataSetChanged();
            }
        }
    }

    /**
     * Called only after the toolbar has already been reset, and routed by currentPage, so it must
     * run before currentPage changes.
     */
    private void exitEditMode() {
        editMode = false;
        if (currentPage == 0) {
            if (articleFragment != null) {
                articleFragment.exitEditMode();
            }
        } else if (currentPage == 1) {
            if (bookFragment != null) {
                bookFragment.exitEditMode();
            }
        } else if (currentPage == 2) {
            if (musicFragment != null) {
                musicFragment.clearSelection();
            }
        }
    }

    /**
     * Selection actions also set editMode, so back-press and page-change handling still treat the
     * screen as editing.
     */
    private void selectAll() {
        editMode = true;
        if (currentPage == 0) {
            if (articleFragment != null) {
                articleFragment.selectAll();
            }
        } else if (currentPage == 1) {
            if (bookFragment != null) {
                bookFragment.selectAll();
            }
        } else if (currentPage == 2) {
            if (musicFragment != null) {
                musicFragment.selectAll();
            }
        }
    }

    private void deselectAll() {
        editMode = true;
        if (currentPage == 0) {
            if (articleFragment != null) {
                articleFragment.deselectAll();
            }
        } else if (currentPage == 1) {
            if (bookFragment != null) {
                bookFragment.deselectAll();
            }
        } else if (currentPage == 2) {
            if (musicFragment != null) {
                musicFragment.resetCheckStates();
            }
        }
    }

    /**
     * Cache figures are recomputed after deleting, so the bar and text show the freed space.
     */
    private void deleteSelected() {
        if (currentPage == 0) {
            if (articleFragment != null) {
                articleFragment.deleteSelectedArticles();
            }
        } else if (currentPage == 1) {
            if (bookFragment != null) {
                bookFragment.deleteSelectedBooks();
            }
        } else if (currentPage == 2) {
            if (musicFragment != null) {
                musicFragment.deleteSelected();
            }
        }
        refreshCacheInfo();
    }

    public void setCenterLinePosition() {
        // Divides the screen into thirds for the two tab dividers. On a 1080-pixel-wide screen
        // they sit at x = 360 and x = 720. The division is done on the int width before the casts.
        int screenWidth = (int) (float) (CommonUtils.getScreenWidth(TankeApplication.getInstance()) / 3);
        if (centerLine != null) {
            centerLine.setX(screenWidth);
        }
        if (centerLineSecond != null) {
            centerLineSecond.setX(screenWidth * 2);
        }
    }

    public final void onMediaCacheClick() {
    }

    private void handleIds(ArrayList<Integer> ids) {
    }

    private void refreshTheme() {
        ViewUtils.applyStatusBar(this, ThemeManager.navBg, false, false);
        if (rootLayout != null) {
            rootLayout.setBackgroundColor(ThemeManager.bgWhite);
        }
        if (centerRootLayout != null) {
            centerRootLayout.setBackgroundColor(ThemeManager.underBgGray);
        }
        if (editorText != null) {
            editorText.setTextColor(ThemeManager.subTextDarkGray);
        }
        if (selectText != null) {
            selectText.setTextColor(ThemeManager.subTextDarkGray);
        }
        // The selector is rebuilt here so the delete button's pressed and normal states follow the
        // current theme.
        deleteText.setBackgroundDrawable(ThemeManager.createSelector());
        if (navigationView != null) {
            navigationView.refreshTheme();
        }
        if (mediaCacheDividerLine != null) {
            mediaCacheDividerLine.setBackgroundColor(ThemeManager.dividingLine);
        }
        if (mediaCacheProgress != null) {
            mediaCacheProgress.setBackgroundColor(ThemeManager.detailBgColor);
        }
        if (articleFragment != null) {
            articleFragment.applyTheme();
        }
        if (bookFragment != null) {
            bookFragment.applyTheme();
        }
        if (musicFragment != null) {
            musicFragment.applyTheme();
        }
        if (indicatorLayout != null) {
            indicatorLayout.setBackgroundColor(ThemeManager.bgWhite);
        }
        if (topBarDividingLine != null) {
            topBarDividingLine.setBackgroundColor(ThemeManager.dividingLine);
        }
        if (centerLine != null) {
            centerLine.setBackgroundColor(ThemeManager.dividingLine);
        }
        if (centerLineSecond != null) {
            centerLineSecond.setBackgroundColor(ThemeManager.dividingLine);
        }
        if (titleView != null) {
            titleView.setNormalColor(ThemeManager.textColor70to66);
            titleView.setSelectedColor(ThemeManager.darkGreen);
        }
        if (lineIndicator != null) {
            lineIndicator.setColors(ThemeManager.greenBtnColor);
        }
        if (navigator != null) {
            // Makes the navigator rebuild its tabs and indicator, which picks up the new theme
            // colours in createItemView and createIndicator.
            navigator.notifyDataSetChanged();
        }
    }

    //-------------------------------------------------------------------
    // ViewPager.OnPageChangeListener
    //-------------------------------------------------------------------
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Edit mode is closed by simulating a tap on the editor label before currentPage changes,
        // so exitEditMode acts on the page being left and not on the new one.
        if (editMode) {
            onClick(editorText);
        }
        currentPage = position;
        // currentPage is updated first, so any refreshShowErrorTip reports coming from this
        // refresh are matched against the new page.
        notifyPageChosen(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * 根据页面选择更新数据
     */
    public final void notifyPageChosen(int position) {
        // each page tells again whether it is empty, so the edit button follows the page shown
        // (a page loads once, while another page was shown, and its answer was passed over then)
        if (position == 0) {
            if (articleFragment != null) {
                articleFragment.refresh();
                articleFragment.updateErrorTip();
            }
        } else if (position == 1) {
            if (bookFragment != null) {
                bookFragment.refresh();
                bookFragment.updateErrorTip();
            }
        } else if (position == 2) {
            if (musicFragment != null) {
                musicFragment.refresh();
                musicFragment.updateEmptyTip();
            }
        }
    }

    //-------------------------------------------------------------------
    // OnScrollListener
    //-------------------------------------------------------------------
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    //-------------------------------------------------------------------
    // LoadMoreListener
    //-------------------------------------------------------------------
    @Override
    public void footerLoadMoreBtnOnClick(LoadMoreFooter footer) {
    }

    //-------------------------------------------------------------------
    // DownloadView
    //-------------------------------------------------------------------
    @Override
    public void refreshShowErrorTip(int index, boolean needShow) {
        // Reports from pages other than the visible one are ignored, so a background page cannot
        // hide or show the edit button.
        if (index == currentPage) {
            if (mediaCacheLayout != null && editorText != null) {
                // When the page shows its empty or error tip, the edit button is hidden, because
                // there is nothing to select.
                if (needShow) {
                    editorText.setVisibility(View.GONE);
                } else {
                    editorText.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void addDownloadInfo() {
        // Only the flag is set; the toolbar is left unchanged.
        editMode = true;
    }

    @Override
    public void showDeleteModelOnActivity() {
        showDeleteMode();
    }

    //-------------------------------------------------------------------
    // onClick
    //-------------------------------------------------------------------
    @Override
    public void onClick(View v) {
        // The label text serves as the state: "编辑" opens edit mode, "完成" closes it, and
        // "全选"/"取消全选" switches select-all. Any other text does nothing.
        switch (v.getId()) {
            case R.id.download_textview_editor:
                try {
                    // This return leaves onClick entirely, not just the switch.
                    if (editorText == null) return;
                    if ("编辑".equals(editorText.getText())) {
                        editorText.setText("完成");
                        navigationView.setLeftVisible(false);
                        selectText.setVisibility(View.VISIBLE);
                        selectText.setText("全选");
                        deleteText.setVisibility(View.VISIBLE);
                        deleteText.setAnimation(inAnimation);
                        enterEditMode();
                    } else if ("完成".equals(editorText.getText())) {
                        editorText.setText("编辑");
                        navigationView.setLeftVisible(true);
                        selectText.setVisibility(View.GONE);
                        deleteText.setAnimation(outAnimation);
                        deleteText.setVisibility(View.GONE);
                        exitEditMode();
                    }
                } catch (Exception e) {
                    // Errors while switching the edit mode are ignored
                }
                break;
            case R.id.download_textview_select:
                try {
                    if (selectText == null) return;
                    if ("全选".equals(selectText.getText())) {
                        selectText.setText("取消全选");
                        selectAll();
                    } else if ("取消全选".equals(selectText.getText())) {
                        selectText.setText("全选");
                        deselectAll();
                    }
                } catch (Exception e) {
                    // Errors while switching the selection are ignored
                }
                break;
            // Deleting always closes edit mode afterwards, and the toolbar goes back to the "编辑"
            // state.
            case R.id.download_delete_textview:
                if (editorText == null) return;
                deleteSelected();
                editorText.setText("编辑");
                navigationView.setLeftVisible(true);
                selectText.setVisibility(View.GONE);
                deleteText.setAnimation(outAnimation);
                deleteText.setVisibility(View.GONE);
                exitEditMode();
                break;
            case R.id.tv_mediaCache_info:
                onMediaCacheClick();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the matching request and result pair carrying a "count" extra is kept. The count is
        // applied later in onResume.
        if (requestCode == 10058 && resultCode == 10059 && data != null
                && data.hasExtra("count")) {
            downloadCount = data.getIntExtra("count", 0);
            countUpdated = true;
        }
    }

    @Override
    public void finish() {
        // Returns the current audio item count with result code 10059. Nothing is returned when
        // the audio fragment was never created.
        if (musicFragment != null) {
            Intent intent = new Intent();
            intent.putExtra("count", musicFragment.getItemCount());
            setResult(10059, intent);
        }
        super.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In edit mode, back closes edit mode instead of leaving the screen. The key is not passed
        // on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && editMode) {
            if (editorText != null) {
                onClick(editorText);
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
