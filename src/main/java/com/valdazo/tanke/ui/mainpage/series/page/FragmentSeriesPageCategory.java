/*
 * Shows one book's chapter catalog in a ListView and loads it page by page through
 * SeriesPageLoader. initData asks for pageSize chapters starting at offset loadedCount in the
 * current sortOrder. The success callback appends the page and advances loadedCount, and it leaves
 * the footer in Wait only after a full page; onScroll treats Wait at the list bottom as the cue to
 * fetch again. Switching the order clears the adapter and starts over from offset 0. Row taps open
 * the detail screen; ticket taps fetch ticket info first and then open the gift and ticket screen.
 * Closing slides the layout off screen and asks SeriesPageActivity to hide the fragment.
 */
package com.valdazo.tanke.ui.mainpage.series.page;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.valdazo.tanke.ui.audio.BaseFragment;
import com.valdazo.tanke.ui.detailpage.sendgifts.SendGiftsAndTicketsAcitivty;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.widget.roundprogress.BookRoundProgress;
import com.valdazo.tanke.widget.swipeback.DirectionSwipeBackLayout;

import app.report.LoadMoreFooter;
import app.api.BookApi2;
import app.api.DislikeDataCallback;
import app.model2.EventTracker;
import app.model2.TicketInfo;
import app.user.TicketModel;
import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.Navigator;
import app.util.PageActions;
import app.util.ThemeManager;
import app.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * 连载页目录 Fragment
 *
 */
public class FragmentSeriesPageCategory extends BaseFragment implements
        SeriesPageLoader.SeriesPageCallback,
        SeriesPageAdapter.SeriesPageItemClickListener,
        AbsListView.OnScrollListener {

    /**
     * Size of each request and also the full-page test: a page of exactly 15 sets the footer to
     * Wait, and any smaller page sets it to Logo, which stops further loading.
     */
    public static final int pageSize = 15;

    public Context context;

    @BindView(R.id.lv_series_category)
    ListView listView;
    @BindView(R.id.ll_series_category_root)
    LinearLayout llRoot;
    @BindView(R.id.tv_book_title)
    TextView tvTitle;
    @BindView(R.id.tv_category_name)
    TextView tvCategoryName;
    @BindView(R.id.tv_series_sort)
    TextView tvSort;
    @BindView(R.id.rl_top_bar)
    RelativeLayout rlTopbar;
    @BindView(R.id.rl_category_bar)
    RelativeLayout rlCategoryBar;
    @BindView(R.id.divider_category)
    View dividerCategory;
    @BindView(R.id.v_green_flag)
    View vFlag;

    @BindView(R.id.iv_download)
    BookRoundProgress ivDownload;
    @BindView(R.id.rl_download)
    RelativeLayout rlDownload;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_moreSetting)
    ImageView ivSetting;
    @BindView(R.id.swipe_back_layout)
    DirectionSwipeBackLayout directionSwipeBackLayout;
    @BindView(R.id.iv_finish)
    ImageView ivFinish;

    public LoadMoreFooter loadMoreFooter;

    public List<SeriesPageItemModel> itemList;
    public SeriesPageAdapter adapter;
    public SeriesPageLoader dataLoader;
    public SeriesPageModel seriesModel;

    /**
     * Set from the "bookId" argument, which falls back to -1; the arguments are used only when it
     * is above 0.
     */
    public int bookId;
    /**
     * 0=正序 1=倒序
     */
    public int sortOrder = 1;
    public int pageIndex = 1;
    /**
     * Offset sent with each catalog request; it grows by the size of every page received. For
     * example, after two full pages it is 30, so the next request starts at the 31st chapter.
     * Toggling the order resets it to 0.
     */
    public int loadedCount;

    public String fromPage;
    public String rcmdSource;
    // 下载状态
    public int downloadStatus = 0;

    /**
     * Read only to build the toast text for error code 5148.
     */
    public int maxSeriesCount = 10;


    public static FragmentSeriesPageCategory newInstance(Bundle bundle) {
        FragmentSeriesPageCategory fragment = new FragmentSeriesPageCategory();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Every action goes through the host cast to SeriesPageActivity, so clicks do nothing once the
     * fragment is detached and getActivity() returns null.
     */
    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.tv_series_sort, R.id.iv_share, R.id.iv_moreSetting, R.id.iv_finish, R.id.rl_download})
    public void onViewClicked(View view) {
        SeriesPageActivity activity = (SeriesPageActivity) getActivity();
        if (activity == null) return;
        switch (view.getId()) {
            case R.id.tv_series_sort:// 正序/倒序切换
                toggleSortOrder();
                break;
            case R.id.iv_share:
                activity.showMoreDialog();
                break;
            case R.id.iv_moreSetting:
                activity.showShelfDialog();
                break;
            case R.id.rl_download:
                activity.onSeriseDownloadClick();
                break;
            case R.id.iv_finish:
                closeWithAnimation();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_series_page_category;
    }

    /**
     * The order matters: the footer must exist before applyTheme calls it. setupAdapter runs after
     * loadArguments, so setReadingMode receives the downloadStatus read from the arguments.
     */
    @Override
    public void initViews() {
        context = getActivity();
        setupListAndSwipeBack();
        loadArguments();
        setupAdapter();
        applyTheme();
    }

    /**
     * The position must be inside itemList and seriesModel must exist before ticket info is
     * requested. The callback reads the "getChapterTicketInfo" entry as a TicketModel, and a
     * failed request is ignored without any message.
     */
    public void onCatalogItemClick(int position) {
        if (this.itemList != null && position < this.itemList.size() && seriesModel != null) {
            EventTracker.logAppEvent("event_2139");
            SeriesPageItemModel model = itemList.get(position);
            BookApi2.getChapterTickets(seriesModel.getBookId(), model.getArticleId(), new DislikeDataCallback() {
                @Override
                public void onDataSuccessGet(@NotNull Map<Object, Object> data) {
                    TicketModel ticketModel = (TicketModel) data.get("getChapterTicketInfo");
                    openSendGiftAndTicket(model, ticketModel);
                }

                @Override
                public void onFailed(int code) {

                }
            });
        }
    }

    public final void setupListAndSwipeBack() {
        ViewUtils.applyStatusBar(getActivity(), ThemeManager.navBg, false, false);
        CommonUtils.raiseElevation(rlTopbar);
        // The footer is created once, and its Logo status keeps onScroll from loading until a page
        // result sets Wait.
        if (this.loadMoreFooter == null) {
            this.loadMoreFooter = new LoadMoreFooter(getActivity());
            this.loadMoreFooter.setStatus(LoadMoreFooter.FooterStatus.Logo);
            this.loadMoreFooter.setHideTopLine(true);
        }
        // Top padding equal to the status bar height keeps the content below the status bar.
        llRoot.setPadding(0, CommonUtils.getStatusBarHeight(), 0, 0);
        listView.addFooterView(this.loadMoreFooter);
        listView.setOnScrollListener(this);
        // When the swipe-back animation finishes, the host hides this fragment, the same end state
        // as tapping the finish button.
        directionSwipeBackLayout.setOnSwipeBackListener(new DirectionSwipeBackLayout.SwipeBackListener() {
            @Override
            public void onSwipeProgress(float fractionAnotherScreen) {
            }

            @Override
            public boolean onSwipeStart(int orientation, float scrollPercent, float fractionAnotherScreen) {
                return false;
            }

            @Override
            public void onAnimationEnd() {
                SeriesPageActivity activity = (SeriesPageActivity) getActivity();
                if (activity != null) {
                    activity.hideFragment();
                }
            }
        });
    }

    /**
     * The arguments count only when bookId is positive and a seriesModel is present; otherwise a
     * toast reports a parameter error. Missing arguments are skipped silently.
     */
    private void loadArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.bookId = arguments.getInt("bookId", -1);
            this.seriesModel = (SeriesPageModel) arguments.getSerializable("seriesModel");
            if (this.bookId > 0 && this.seriesModel != null) {
                List categorys = (List) arguments.getSerializable("categoryList");
                this.itemList = categorys;
                this.rcmdSource = arguments.getString("rcmdSource");

                this.tvTitle.setText(this.seriesModel.getBookName());
                // Bundle.getInt returns 0 for a missing "order" key, so the order becomes
                // ascending (0) rather than the field's starting value of 1.
                this.sortOrder = arguments.getInt("order");
                this.downloadStatus = arguments.getInt("downloadStatus");

                updateSortView();
                // Progress 0 is not -1, so this call updates the download ring icon and leaves the
                // adapter alone.
                setDownloadStatus(this.downloadStatus, 0);
                List<SeriesPageItemModel> list = this.itemList;
                if (list != null) {
                    if (this.adapter != null) {
                        this.adapter.addItems(list);
                        this.loadedCount = this.itemList.size();
                    }
                } else {
                    this.itemList = new ArrayList();
                }
                return;
            }
            CommonUtils.showShortToast("参数错误，请重试！");
        }
    }

    /**
     * Gives the adapter a fresh empty list, and ticket taps on a row are routed back into
     * onCatalogItemClick with that row's position.
     */
    private void setupAdapter() {
        this.itemList = new ArrayList();
        this.adapter = new SeriesPageAdapter(this.context);
        adapter.setReadingMode(downloadStatus);
        adapter.setItemClickListener(this);
        adapter.setDisplayType(2);
        adapter.setModels(this.itemList);
        listView.setAdapter(adapter);
        adapter.setSendTicketClickListener(new SeriesPageActivity.OnTicketClickListener() {
            @Override
            public void onTicketClick(int position) {
                onCatalogItemClick(position);
            }
        });
    }

    public void refreshCatalog() {
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Flips 0 and 1, then empties the adapter and resets the offset, so the next fetch returns the
     * first page in the new order instead of appending to the old one.
     */
    private void toggleSortOrder() {
        this.sortOrder = this.sortOrder == 0 ? 1 : 0;
        updateSortView();

        if (this.adapter != null) {
            this.adapter.clearItems();
        }
        this.loadedCount = 0;
        initData();
    }

    /**
     * Order 0 shows the ascending icon and "正序"; order 1 shows the descending icon and "倒序". Any
     * other value leaves the view unchanged. The icon is bounded to 6 by 11 dp.
     */
    public final void updateSortView() {
        int order = this.sortOrder;
        if (order == 0) {
            if (this.tvSort != null) {
                Drawable drawable = getResources().getDrawable(R.drawable.icon_sort_up);
                drawable.setBounds(0, 0, CommonUtils.dpToPx(6.0f), CommonUtils.dpToPx(11.0f));
                this.tvSort.setCompoundDrawables(drawable, null, null, null);
                this.tvSort.setCompoundDrawablePadding(CommonUtils.dpToPx(3.0f));
                this.tvSort.setText("正序");
            }
        } else if (order == 1 && this.tvSort != null) {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_sort);
            drawable.setBounds(0, 0, CommonUtils.dpToPx(6.0f), CommonUtils.dpToPx(11.0f));
            this.tvSort.setCompoundDrawables(drawable, null, null, null);
            this.tvSort.setCompoundDrawablePadding(CommonUtils.dpToPx(3.0f));
            this.tvSort.setText("倒序");
        }
    }

    /**
     * A progress of -1 only passes the status to the adapter's reading mode. Any other progress
     * drives the ring: status 0 shows the done icon, 1 shows progress out of 100, 2 the play icon
     * and 3 the loading icon; other statuses change nothing.
     */
    public void setDownloadStatus(final int status, int progress) {
        if (progress == -1) {
            if (this.adapter != null) {
                this.adapter.applyReadingMode(status);
                return;
            }
            return;
        }
        BookRoundProgress rp = this.ivDownload;
        if (rp != null) {
            if (status == 0) {
                rp.showDoneIcon();
            } else if (status == 1) {
                rp.setMax(100);
                this.ivDownload.resumeProgress();
                this.ivDownload.setProgress(progress);
            } else if (status == 2) {
                rp.showPlayIcon();
            } else if (status == 3) {
                rp.showLoadingIcon();
            }
        }
    }


    /**
     * loadMoreFooter is dereferenced without a check, so this must run after setupListAndSwipeBack
     * has created it.
     */
    private void applyTheme() {
        tvTitle.setTextColor(ContentTextHelper.getSecondaryTextColor());
        tvCategoryName.setTextColor(ContentTextHelper.getHintColor());
        tvSort.setTextColor(ThemeManager.textColor89to66);
        rlTopbar.setBackgroundColor(ThemeManager.navBg);
        rlCategoryBar.setBackgroundColor(ThemeManager.bgWhite);
        dividerCategory.setBackgroundColor(ThemeManager.dividingLine);
        this.loadMoreFooter.applyTheme();
        llRoot.setBackgroundColor(ThemeManager.bgWhite);

        Drawable drawable = ThemeManager.createSolidStrokeDrawable(Color.parseColor("#02dfbd"),
                0, 0, CommonUtils.dpToPx(2f));
        vFlag.setBackground(drawable);
    }

    /**
     * The loader is created on first use and then reused for every page and after sort toggles.
     */
    @Override
    public void initData() {
        if (this.dataLoader == null) {
            this.dataLoader = new SeriesPageLoader(this.context);
        }
        this.dataLoader.fetchCatalogs(this.bookId, this.sortOrder, pageSize, this.loadedCount, this.rcmdSource, this);
    }

    @Override
    public void onSeriesPageDataSuccess(SeriesPageModel model, boolean isToast) {
    }

    @Override
    public void onSeriesPageDataError(int errorCode) {
    }

    /**
     * Free-type data from seriesModel is applied to the new page before it reaches the adapter. An
     * empty page adds nothing and leaves loadedCount unchanged, but it still sets the footer to
     * Logo because its size is not 15.
     */
    @Override
    public void onSeriesPageCatalogsSuccess(List<SeriesPageItemModel> data, int requestID) {

        if (this.itemList == null) {
            this.itemList = new ArrayList();
        }
        PageActions.applyFreeType(seriesModel, data);
        if (data.size() == pageSize) {
            if (this.loadMoreFooter != null) {
                this.loadMoreFooter.setStatus(LoadMoreFooter.FooterStatus.Wait);
            }
        } else if (this.loadMoreFooter != null) {
            this.loadMoreFooter.setStatus(LoadMoreFooter.FooterStatus.Logo);
        }
        if (data.size() > 0) {
            if (this.adapter != null) {
                this.adapter.addItems(data);
            }
        }
        this.loadedCount += data.size();
    }

    /**
     * The footer is set to Logo here, but handleCatalogError always finishes by setting it to
     * Click, so Click is the status that remains.
     */
    @Override
    public void onSeriesPageCatalogsError(int errorCode) {
        if (this.loadMoreFooter != null) {
            this.loadMoreFooter.setStatus(LoadMoreFooter.FooterStatus.Logo);
        }
        handleCatalogError(2, errorCode);
    }

    @Override
    public void onItemClick(SeriesPageItemModel model) {
        openDetail(model);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * Loads the next page once the last visible position reaches the total, which counts the
     * footer. For example, with 15 rows plus the footer the total is 16, so 10 + 6 >= 16 triggers
     * a fetch, but only while the footer is in Wait.
     */
    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (loadMoreFooter.getStatus() == LoadMoreFooter.FooterStatus.Wait
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            initData();
        }
    }

    /**
     * Rows with articleId 0 are ignored. The app-wide isDetailOpening flag is set before
     * launching, and this method returns early while that flag is set, so a second tap cannot open
     * another detail screen. isAnimPage is passed as true only when the book's bookType is 3.
     */
    private void openDetail(SeriesPageItemModel model) {
        if (model == null || model.getArticleId() == 0) return;
        if (TankeApplication.getInstance().isDetailOpening) return;

        TankeApplication.getInstance().isDetailOpening = true;
        Intent intent = new Intent();
        intent.setClass(context, DetailActivity.class);
        intent.putExtra("articleId", model.getArticleId());
        intent.putExtra("articleType", 2);
        intent.putExtra("recommendSource", rcmdSource);
        intent.putExtra("appSceneType", 209);
        if (seriesModel != null) {
            intent.putExtra("isAnimPage", seriesModel.getBookType() == 3);
        }
        intent.putExtra("fromPage", fromPage);
        startActivityForResult(intent, 10044);
    }

    /**
     * Slides the layout from 0 to the full screen width over 200 ms and hides the fragment when
     * the slide ends. The listener is attached right after start(), on the same thread, so it is
     * in place before the animation can end.
     */
    public final void closeWithAnimation() {

        ObjectAnimator animator = ObjectAnimator.ofFloat(directionSwipeBackLayout, "translationX",
                0, CommonUtils.getScreenWidth(context));
        animator.setDuration(200);
        animator.start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                SeriesPageActivity activity = (SeriesPageActivity) getActivity();
                if (activity != null) {
                    activity.hideFragment();
                }
            }
        });
    }

    /**
     * Turns an error code into a toast. For 5150 (deleted) and 5152 (taken down), the bookId is
     * also added to the application's matching list, but only when bookId is positive. For 5145
     * (already on the shelf), seriesModel is marked as subscribed. Any code that is not handled
     * shows both type and code. Every path then sets the footer to Click.
     */
    private void handleCatalogError(int type, int errorCode) {

        if (errorCode == -1) {
            CommonUtils.showToastRes(R.string.network_exception);
        } else if (errorCode == 0) {
            CommonUtils.showToastRes(R.string.tip_data_error);
        } else if (errorCode == 5150) {
            if (bookId > 0) {
                CommonUtils.showShortToast("连载被删除");
                TankeApplication.getInstance().getDeleteSeriesIdList().add(bookId);
            }

        } else if (errorCode == 5152) {
            if (bookId > 0) {
                CommonUtils.showShortToast("连载被下架了");
                TankeApplication.getInstance().getCancleSeriesIdList().add(bookId);
            }

        } else if (errorCode == 5148) {
            // 书架最大数量错误
            CommonUtils.showShortToast("很抱歉，目前最多只能加入" + this.maxSeriesCount + "部连载");
        } else if (errorCode == 5145) {
            // 已经加入书架
            CommonUtils.showShortToast("连载已加入书架");
            if (this.seriesModel != null) {
                this.seriesModel.setIsSub(1);
            }
        } else {
            CommonUtils.showShortToast("未知错误 type:" + type + "--errorCode:" + errorCode);

        }
        LoadMoreFooter loadMoreFooter = this.loadMoreFooter;
        if (loadMoreFooter != null) {
            loadMoreFooter.setStatus(LoadMoreFooter.FooterStatus.Click);
        }
    }

    /**
     * Needs both a chapter and seriesModel, and a signed-in user; otherwise it opens the login
     * flow. Gifting is allowed when acceptDonation is above 0. One bundle feeds the gift page and
     * one feeds the ticket page. The launch uses request code 10034 and a slide-up transition.
     */
    private void openSendGiftAndTicket(SeriesPageItemModel chapter, TicketModel modelInfo) {
        if (chapter != null && seriesModel != null) {
            if (CommonUtils.isLoggedIn()) {
                Intent intent = new Intent(context, SendGiftsAndTicketsAcitivty.class);

                boolean canGift = seriesModel.getAcceptDonation() > 0;

                intent.putExtra("canSendGift", canGift);
                intent.putExtra("viewPagerPosition", 1);
                intent.putExtra("canSendTicket", true);

                Bundle bundle = new Bundle();
                bundle.putInt("articleId", chapter.getArticleId());
                bundle.putInt("authorId", seriesModel.getUserId());
                bundle.putString("title", chapter.getTitle());
                bundle.putString("bookName", chapter.getTitle());
                bundle.putString("nickName", seriesModel.getNickname());
                bundle.putString("prefix", chapter.getPrefix());
                bundle.putString("rcmdSource", rcmdSource);

                Bundle ticketBundle = new Bundle();
                ticketBundle.putString("articleTitle", chapter.getTitle());
                ticketBundle.putString("articleAuthor", seriesModel.getNickname());
                ticketBundle.putInt("authorId", seriesModel.getUserId());
                ticketBundle.putString("bookName", seriesModel.getBookName());
                ticketBundle.putString("prefix", chapter.getPrefix());

                // The TicketInfo built from the fetched model is then filled field by field from
                // the chapter's values, and its status is set to 1.
                TicketInfo info = new TicketInfo(modelInfo);
                info.setTicketAmount(chapter.getArticleId());
                info.setDailyLimit(chapter.getTicket_flag());
                info.setTimestamp(chapter.getEndTime());
                info.setPageLimit(chapter.getVote());
                info.setTicketStatus(1);

                ticketBundle.putSerializable("ticketAllParamsModel", info);
                ticketBundle.putBoolean("isSubjectPage", false);
                ticketBundle.putString("rcmdSource", rcmdSource);

                intent.putExtra("sendGiftData", bundle);
                intent.putExtra("sendTicketData", ticketBundle);

                startActivityForResult(intent, 10034);
                this.getActivity().overridePendingTransition(R.anim.push_up_in, R.anim.sent_gift_dialog);
            } else {
                Navigator.openLoginOrOneTap(context);
            }


        }
    }

}
