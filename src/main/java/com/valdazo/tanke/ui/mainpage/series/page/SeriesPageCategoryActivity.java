/*
 * Shows one series' chapter catalog as a paged list, with controls to share the series, add it to
 * or remove it from the shelf, download its chapters and open a chapter's gift and ticket page.
 * onCreate binds the views, builds the list, footer and adapter, reads the book id and series
 * model from the intent, then asks SeriesPageLoader for the first page. Each page that arrives is
 * appended, loadedCount moves forward and the footer status decides whether scrolling to the end
 * fetches the next page at offset loadedCount. Toggling the sort order clears the list and starts
 * again at offset zero. The shared seriesPageModel is updated and saved by the subscription and
 * push callbacks, while downloadStatus is changed by clicks and by download listener callbacks and
 * drawn by refreshDownLoadStatus.
 */
package com.valdazo.tanke.ui.mainpage.series.page;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.detailpage.ShareDialog;
import com.valdazo.tanke.ui.detailpage.sendgifts.SendGiftsAndTicketsAcitivty;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.widget.roundprogress.BookRoundProgress;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;
import com.tencent.tauth.Tencent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import app.api.ArticleApi3;
import app.api.BookApi2;
import app.api.DislikeDataCallback;
import app.database.migration.AccountManager;
import dialog.ActionSheet;
import dialog.AlertDialogBuilder;
import app.series.download.SeriesDownloadControl;
import app.series.download.SeriesDownloadInfo;
import app.series.download.SeriesDownloadListener;
import app.follow.FollowController;
import app.follow.ShelfDialog;
import app.report.LoadMoreFooter;
import app.config4.UserSession;
import app.user.TicketModel;
import toast.ToastUtils;
import app.model2.EventTracker;
import app.model2.TicketInfo;
import app.util.Analytics;
import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.Navigator;
import app.util.PageActions;
import app.util.ThemeManager;
import app.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import subscription.SelectionCallback;
import subscription.ShelfStatusListener;
import subscription.SubscriptionCallback;

import org.jetbrains.annotations.NotNull;

/**
 * Serves as its own catalog loader callback, item click listener, list scroll listener and
 * subscription callback, so the loader, adapter, ListView and FollowController all call straight
 * back into this activity.
 */
public class SeriesPageCategoryActivity extends SwipeBackActivity implements SeriesPageLoader.SeriesPageCallback, SeriesPageAdapter.SeriesPageItemClickListener,
        AbsListView.OnScrollListener, SubscriptionCallback {

    /**
     * Used both as the number of chapters asked for per request and as the test for whether more
     * may follow: a reply of exactly 15 chapters leaves paging open, and any shorter reply ends
     * it.
     */
    public static final int PAGE_SIZE = 15;

    @BindView(R.id.lv_series_category)
    ListView listView;
    @BindView(R.id.rl_top_bar)
    RelativeLayout rlTopbar;
    @BindView(R.id.iv_download)
    BookRoundProgress ivDownload;
    @BindView(R.id.tv_book_title)
    TextView tvTitle;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.rl_download)
    RelativeLayout rlDownload;
    @BindView(R.id.iv_moreSetting)
    ImageView ivSetting;
    @BindView(R.id.iv_finish)
    ImageView ivFinish;
    @BindView(R.id.ll_series_category_root)
    LinearLayout llRoot;
    @BindView(R.id.tv_category_name)
    TextView tvCategoryName;
    @BindView(R.id.tv_series_sort)
    TextView tvSort;
    @BindView(R.id.divider_category)
    View dividerCategory;

    /**
     * Handed to the adapter as its model list when the adapter is created, and read by
     * sendTicketClick to find the chapter at a tapped position.
     */
    public List<SeriesPageItemModel> itemList;
    public SeriesPageAdapter adapter;

    public SeriesPageLoader presenter;
    public LoadMoreFooter loadMoreFooter;

    /**
     * Download state that drives the download button's logic: 0 starts a download when clicked,
     * and 1, 2 or 3 open the cancel sheet instead. It is also passed to the adapter as its reading
     * mode.
     */
    public int downloadStatus = 0;
    /**
     * Offset for the next catalog request. It grows by each page's size (after two full pages it
     * is 30, so the third request starts at 30) and is reset to 0 when the sort order flips.
     */
    public int loadedCount;
    public UMShareListener shareListener;

    /**
     * Shelf limit built into the message for error 5148. It starts at 10 and is overwritten by the
     * maxCount reported in either subscription error callback.
     */
    public int maxShelfCount = 10;
    public UMWeb webMedia;
    public ShareDialog shareDialog;
    public int bookId;
    public String rcmdSource;
    public SeriesPageModel seriesPageModel;
    /**
     * Sort order sent with each catalog request and used to pick the sort icon. toggleSortOrder
     * only ever switches it between 0 and 1.
     */
    public int sortType = 1;
    public int lastSortType = 1;
    public String fromPage;
    public ShelfDialog shelfDialog;
    /**
     * Passed unchanged as the first argument of ShelfDialog.show.
     */
    public int shelfSource = 2;
    /**
     * Set only when a click starts a download. The completion branch uses it to choose between
     * state 2 with the success dialog and state 3.
     */
    public boolean downloadStarted = false;
    public SeriesDownloadInfo downloadTask;
    /**
     * Set by every download click and cleared once the success dialog is shown, so that dialog
     * appears at most once per click.
     */
    public boolean downloadPending;
    public FollowController subscribePresenter;
    public SeriesDownloadListener downloadListener;
    /**
     * Copy of the last status drawn by refreshDownLoadStatus, kept apart from downloadStatus,
     * which controls the logic.
     */
    public int downloadState = 0;
    /**
     * Time in epoch milliseconds of the last progress update that was let through the throttle. It
     * starts at 0, so the first update always passes.
     */
    public long lastProgressTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The views must be bound before initView and refreshTheme touch them. initView must run
        // before parseIntent because parseIntent writes into tvTitle, and initData comes after
        // parseIntent because the request needs bookId and rcmdSource.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_series_page_category);
        ButterKnife.bind(this);
        initView();
        parseIntent(getIntent());
        initData();
        refreshTheme();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the share SDK, which needs them to report outcomes from
        // platform apps back to shareListener.
        com.umeng.socialize.UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    // Maps server error codes to user messages and re-enables the footer for a retry.
    private void handleRequestError(int type, int errorCode) {
        // -1 and 0 show generic resource messages. 5150 and 5152 each add a positive bookId to a
        // different application-wide id list. 5145 marks the loaded series as subscribed. Any
        // other code shows the type and code as text.
        if (errorCode == -1) {
            CommonUtils.showToastRes(R.string.network_exception);
        } else if (errorCode == 0) {
            CommonUtils.showToastRes(R.string.tip_data_error);
        } else if (errorCode == 5150) {
            if (bookId > 0) {
                CommonUtils.showShortToast("");
                TankeApplication.getInstance().getDeleteSeriesIdList().add(bookId);
            }
        } else if (errorCode == 5152) {
            if (bookId > 0) {
                CommonUtils.showShortToast("\u8fde\u8f7d\u88ab\u4e0b\u67b6\u4e86");
                TankeApplication.getInstance().getCancleSeriesIdList().add(bookId);
            }
        } else if (errorCode == 5148) {
            CommonUtils.showShortToast("\u5f88\u62b1\u6b49\uff0c\u76ee\u524d\u6700\u591a\u53ea\u80fd\u52a0\u5165" + maxShelfCount + "");
        } else if (errorCode == 5145) {
            CommonUtils.showShortToast("\u8fde\u8f7d\u5df2\u52a0\u5165\u4e66\u67b6");
            if (seriesPageModel != null) {
                seriesPageModel.setIsSub(1);
            }
        } else {
            CommonUtils.showShortToast("" + type + "--errorCode:" + errorCode);
        }
        // Runs for every error code, so the footer always ends in Click, whatever status the
        // caller set before.
        if (loadMoreFooter != null) {
            loadMoreFooter.setStatus(LoadMoreFooter.FooterStatus.Click);
        }
    }

    private void shareToPlatform(SHARE_MEDIA media) {
        // Logged for every platform before the branch, and even when no series model is loaded.
        EventTracker.logEvent(SeriesPageCategoryActivity.this, "event_320");
        if (seriesPageModel != null) {
            // Weibo gets a plain text share made of the encoded link, the book name and the sub
            // name. Every other platform gets a web card built from the same model fields.
            if (media.name().equals(SHARE_MEDIA.SINA.name())) {
                new ShareAction(this).setPlatform(SHARE_MEDIA.SINA).setCallback(shareListener)
                        .withText("" + seriesPageModel.getEncode() + "   " + seriesPageModel.getBookName() + "   " + seriesPageModel.getSubName()).share();
            } else if (media.name().equals(SHARE_MEDIA.QQ.name()) || media.name().equals(SHARE_MEDIA.QZONE.name())) {
                // Set before any QQ or QZone share is launched through the share SDK.
                Tencent.setIsPermissionGranted(true);
                webMedia = new UMWeb(seriesPageModel.getEncode());
                // Falls back to the bundled share logo when the model has no square cover.
                webMedia.setThumb(CommonUtils.isEmpty(seriesPageModel.getSquareCover()) ? new UMImage(this, R.drawable.icon_share_logo) : new UMImage(this, seriesPageModel.getSquareCover()));
                webMedia.setDescription(seriesPageModel.getSubName());
                webMedia.setTitle("\u6700\u8fd1\u53d1\u73b0\u4e00\u90e8\u633a\u597d\u770b\u7684\u8fde\u8f7d\u5c0f\u8bf4\uff1a" + seriesPageModel.getBookName());
                new ShareAction(this).setPlatform(media).setCallback(shareListener).withMedia(webMedia).share();
                // QQ and QZone are both counted here as QQ when the share starts. shareListener
                // then skips them on result, so they are not counted a second time.
                trackShare(SHARE_MEDIA.QQ);
            } else if (media.name().equals(SHARE_MEDIA.WEIXIN_CIRCLE.name())) {
                webMedia = new UMWeb(seriesPageModel.getEncode());
                webMedia.setThumb(CommonUtils.isEmpty(seriesPageModel.getSquareCover()) ? new UMImage(this, R.drawable.icon_share_logo) : new UMImage(this, seriesPageModel.getSquareCover()));
                webMedia.setDescription(seriesPageModel.getSubName());
                webMedia.setTitle("\u6700\u8fd1\u53d1\u73b0\u4e00\u90e8\u633a\u597d\u770b\u7684\u8fde\u8f7d\u5c0f\u8bf4\uff1a" + seriesPageModel.getBookName());
                new ShareAction(this).setPlatform(media).setCallback(shareListener).withMedia(webMedia).share();
            } else {
                // Covers WeChat and any other platform the dialog offers, building the same web
                // card as the Moments branch.
                webMedia = new UMWeb(seriesPageModel.getEncode());
                webMedia.setThumb(CommonUtils.isEmpty(seriesPageModel.getSquareCover()) ? new UMImage(this, R.drawable.icon_share_logo) : new UMImage(this, seriesPageModel.getSquareCover()));
                webMedia.setDescription(seriesPageModel.getSubName());
                webMedia.setTitle("\u6700\u8fd1\u53d1\u73b0\u4e00\u90e8\u633a\u597d\u770b\u7684\u8fde\u8f7d\u5c0f\u8bf4\uff1a" + seriesPageModel.getBookName());
                new ShareAction(this).setPlatform(media).setCallback(shareListener).withMedia(webMedia).share();
            }
        }
    }

    /**
     * Always records the share against the series' first chapter. After that it logs a platform
     * event and report code only for Weibo ("1"), Moments and WeChat (both "3") and QQ ("4"). Any
     * other platform gets only the article share call.
     */
    public final void trackShare(SHARE_MEDIA media) {
        if (seriesPageModel != null) {
            ArticleApi3.shareArticle(seriesPageModel.getFirstChapterId(), rcmdSource, null);
            if (media.name().equals(SHARE_MEDIA.SINA.name())) {
                EventTracker.logEvent(SeriesPageCategoryActivity.this, "event_322");
                Analytics.reportShare("" + seriesPageModel.getFirstChapterId(), "1", rcmdSource);
            } else if (media.name().equals(SHARE_MEDIA.WEIXIN_CIRCLE.name())) {
                EventTracker.logEvent(SeriesPageCategoryActivity.this, "event_321");
                Analytics.reportShare("" + seriesPageModel.getFirstChapterId(), "3", rcmdSource);
            } else if (media.name().equals(SHARE_MEDIA.QQ.name())) {
                EventTracker.logEvent(SeriesPageCategoryActivity.this, "event_323");
                Analytics.reportShare("" + seriesPageModel.getFirstChapterId(), "4", rcmdSource);
            } else if (media.name().equals(SHARE_MEDIA.WEIXIN.name())) {
                EventTracker.logEvent(SeriesPageCategoryActivity.this, "event_324");
                Analytics.reportShare("" + seriesPageModel.getFirstChapterId(), "3", rcmdSource);
            }
        }
    }

    @Override
    public void onSeriesPageDataSuccess(SeriesPageModel book, boolean shouldLoadCatalogs) {

    }

    @Override
    public void onSeriesPageDataError(int errorCode) {

    }

    @Override
    public void onSeriesPageCatalogsSuccess(List<SeriesPageItemModel> results, int totalCount) {
        // Guards against a null list so that setupAdapter can hand the adapter a list even if this
        // callback runs first.
        if (itemList == null) {
            itemList = new ArrayList<>();
        }
        // Lets PageActions mark each chapter's free status from the series model before the
        // chapters are added to the adapter.
        PageActions.applyFreeType(seriesPageModel, results);
        // A full page means more chapters may follow.
        if (results.size() == PAGE_SIZE) {
            if (loadMoreFooter != null) {
                loadMoreFooter.setStatus(LoadMoreFooter.FooterStatus.Wait);
            }
        } else {
            if (loadMoreFooter != null) {
                loadMoreFooter.setStatus(LoadMoreFooter.FooterStatus.Logo);
            }
        }

        // An empty page adds nothing and leaves loadedCount unchanged. Because the footer has just
        // been set to Logo, scrolling will not request again.
        if (results.size() > 0) {
            if (adapter != null) {
                adapter.addItems(results);
            }
        }
        loadedCount += results.size();

        // The first time through this creates the adapter. After that it only refreshes it.
        setupAdapter();
    }

    private void showGiftAndTicketPage(SeriesPageItemModel item, TicketModel ticketInfo) {
        if (item != null && seriesPageModel != null) {
            // When the user is not logged in, the login entry opens instead of the gift page.
            if (CommonUtils.isLoggedIn()) {
                Intent sendGiftTicketIntent = new Intent(this, SendGiftsAndTicketsAcitivty.class);

                // Any positive acceptDonation value turns on the gift tab. The ticket tab is
                // always turned on.
                boolean acceptDonation = seriesPageModel.getAcceptDonation() > 0;

                sendGiftTicketIntent.putExtra("canSendGift", acceptDonation);
                sendGiftTicketIntent.putExtra("viewPagerPosition", 1);
                sendGiftTicketIntent.putExtra("canSendTicket", true);

                Bundle sendGiftDataBundle = new Bundle();
                sendGiftDataBundle.putInt("articleId", item.getArticleId());
                sendGiftDataBundle.putInt("authorId", seriesPageModel.getUserId());
                sendGiftDataBundle.putString("title", item.getTitle());
                sendGiftDataBundle.putString("bookName", item.getTitle());
                sendGiftDataBundle.putString("nickName", seriesPageModel.getNickname());
                sendGiftDataBundle.putString("prefix", item.getPrefix());
                sendGiftDataBundle.putString("rcmdSource", rcmdSource);

                Bundle sendTicketDataBundle = new Bundle();
                sendTicketDataBundle.putString("articleTitle", item.getTitle());
                sendTicketDataBundle.putString("articleAuthor", seriesPageModel.getNickname());
                sendTicketDataBundle.putInt("authorId", seriesPageModel.getUserId());
                sendTicketDataBundle.putString("bookName", seriesPageModel.getBookName());
                sendTicketDataBundle.putString("prefix", item.getPrefix());
                // Starts from the fetched chapter ticket info, then overwrites some of its fields
                // with this chapter's values before handing it to the ticket tab as a serializable
                // extra.
                TicketInfo ticketInfol = new TicketInfo(ticketInfo);
                ticketInfol.setTicketAmount(item.getArticleId());
                ticketInfol.setDailyLimit(item.getTicket_flag());
                ticketInfol.setTimestamp(item.getEndTime());
                ticketInfol.setPageLimit(item.getVote());
                ticketInfol.setTicketStatus(1);
                sendTicketDataBundle.putSerializable("ticketAllParamsModel", ticketInfol);
                sendTicketDataBundle.putBoolean("isSubjectPage", false);
                sendTicketDataBundle.putString("rcmdSource", rcmdSource);

                sendGiftTicketIntent.putExtra("sendGiftData", sendGiftDataBundle);
                sendGiftTicketIntent.putExtra("sendTicketData", sendTicketDataBundle);

                // Opened for a result with request code 10034, using a custom enter animation in
                // place of the default transition.
                startActivityForResult(sendGiftTicketIntent, 10034);
                overridePendingTransition(R.anim.push_up_in, R.anim.sent_gift_dialog);

            } else {
                Navigator.openLoginOrOneTap(SeriesPageCategoryActivity.this);
            }
        }
    }

    @Override
    public void onSeriesPageCatalogsError(int statusCode) {
        // handleRequestError runs next and sets the footer to Click, so Click is the status the
        // user ends up seeing.
        if (loadMoreFooter != null) {
            loadMoreFooter.setStatus(LoadMoreFooter.FooterStatus.Logo);
        }
        handleRequestError(2, statusCode);
    }

    @Override
    public void onSubscriptionsSuccess(int bookId, int subCount) {
        // A null series model means the result is ignored: no broadcast is sent and nothing is
        // saved.
        if (seriesPageModel != null) {
            // Sent as a local, app-only broadcast so other screens can reload their subscription
            // lists. The model's subscription flag and count are then updated and saved.
            LocalBroadcastManager.getInstance(TankeApplication.instance()).
                    sendBroadcast(new Intent("com.ixberel.subscriptions"));
            seriesPageModel.setIsSub(1);
            seriesPageModel.setSubNum(subCount);

            AccountManager.getInstance().saveSeriesPage(seriesPageModel);
        }
    }

    @Override
    public void onDelSubscriptionsSuccess(int bookId, int subCount) {
        if (seriesPageModel != null) {
            // Same flow as a successful subscribe, plus a success toast, and with the subscription
            // flag set to 0.
            ToastUtils.showSuccessToast(SeriesPageCategoryActivity.this, CommonUtils.getString(R.string.remove_from_shelf), ToastUtils.ToastType.Clear);
            LocalBroadcastManager.getInstance(TankeApplication.instance())
                    .sendBroadcast(new Intent("com.ixberel.subscriptions"));
            seriesPageModel.setIsSub(0);
            seriesPageModel.setSubNum(subCount);

            AccountManager.getInstance().saveSeriesPage(seriesPageModel);
        }
    }

    @Override
    public void onSubscriptionsError(int errorCode, int maxCount) {
        // A failed subscribe only records the limit. No message is shown here.
        maxShelfCount = maxCount;
    }

    @Override
    public void onDelSubscriptionsError(int errorCode, int maxCount) {
        maxShelfCount = maxCount;
        ToastUtils.showErrorToast(this, "\u79fb\u51fa\u4e66\u67b6\u5931\u8d25", ToastUtils.ToastType.Clear);
    }

    @Override
    public void onItemClick(SeriesPageItemModel model) {
        openDetailPage(model);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Loads the next page only while the footer says Wait, which it does only after a full
        // page, and once the last visible row reaches the end. The count includes the footer: with
        // 15 chapters and the footer, rows 10 to 15 visible gives 10 + 6 >= 16, so a request is
        // made.
        if (loadMoreFooter.getStatus() == LoadMoreFooter.FooterStatus.Wait &&
                firstVisibleItem + visibleItemCount >= totalItemCount) {
            initData();
        }
    }

    private void initDownloadListener() {
        // Created once and reused for later downloads. Progress goes through the throttle.
        // Completion is sent as forced with a total of 0, which routes it to the completion branch
        // of onDownloadProgress.
        if (downloadListener == null) {
            downloadListener = new SeriesDownloadListener() {
                @Override
                public void onDownloadProgress(int finishedNum, int totalCount) {
                    SeriesPageCategoryActivity.this.onDownloadProgress(false, finishedNum, totalCount);
                }

                @Override
                public void onDownloadComplete() {
                    SeriesPageCategoryActivity.this.onDownloadProgress(true, 0, 0);
                }
            };
        }
    }

    private void parseIntent(Intent intent) {
        if (intent != null) {
            // With no "bookId" extra the value is -1, which fails the positive check below.
            bookId = intent.getIntExtra("bookId", -1);
            seriesPageModel = (SeriesPageModel) intent.getSerializableExtra("seriesModel");
            // Both a positive id and a series model are needed. Without them a toast is shown and
            // the activity finishes.
            if (bookId > 0 && seriesPageModel != null) {
                rcmdSource = intent.getStringExtra("rcmdSource");
                tvTitle.setText(seriesPageModel.getBookName());
            } else {
                CommonUtils.showShortToast("");
                finish();
            }
        }
    }

    private void setupAdapter() {
        // initView calls this first, when the list is still empty, so the sort icon and the ticket
        // click listener are set up only once, when the adapter is created.
        if (adapter == null) {
            if (itemList == null) {
                itemList = new ArrayList<>();
            }
            adapter = new SeriesPageAdapter(this);
            adapter.setReadingMode(downloadStatus);
            adapter.setItemClickListener(this);
            // Display type 2 is a fixed argument for the adapter. This screen never changes it.
            adapter.setDisplayType(2);
            adapter.setModels(itemList);
            listView.setAdapter(adapter);

            updateSortIcon(sortType);

            // Ticket taps arrive as list positions and go through sendTicketClick, which fetches
            // the chapter's ticket data before opening the page.
            adapter.setSendTicketClickListener(new SeriesPageActivity.OnTicketClickListener() {
                @Override
                public void onTicketClick(int position) {
                    sendTicketClick(position);
                }
            });

        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void updateSortIcon(int sortType) {
        // 0 shows the up arrow and 1 shows the default sort icon. Any other value leaves the
        // current drawable as it is.
        switch (sortType) {
            case 0:
                if (tvSort != null) {
                    Drawable drawable = getResources().getDrawable(R.drawable.icon_sort_up);
                    // setCompoundDrawables draws with the drawable's bounds, so they must be set
                    // first. Here they are 6 by 11 dp, with 3 dp padding.
                    drawable.setBounds(0, 0, CommonUtils.dpToPx(6.0F), CommonUtils.dpToPx(11.0F));
                    tvSort.setCompoundDrawables(drawable, null, null, null);
                    tvSort.setCompoundDrawablePadding(CommonUtils.dpToPx(3.0F));
                    tvSort.setText("");
                }
                break;
            case 1:
                if (tvSort != null) {
                    Drawable drawable = getResources().getDrawable(R.drawable.icon_sort);
                    drawable.setBounds(0, 0, CommonUtils.dpToPx(6.0F), CommonUtils.dpToPx(11.0F));
                    tvSort.setCompoundDrawables(drawable, null, null, null);
                    tvSort.setCompoundDrawablePadding(CommonUtils.dpToPx(3.0F));
                    tvSort.setText("");
                }
                break;
            default:
                break;
        }
    }

    private void showShareDialog() {
        // The dialog is created once and reused. Its listener is replaced on every show.
        if (shareDialog == null) {
            shareDialog = new ShareDialog(SeriesPageCategoryActivity.this);
        }
        shareDialog.setShareListener(new ShareDialog.ShareListener() {
            @Override
            public void onShare(SHARE_MEDIA share_media) {
                if (share_media != null) {
                    // The FACEBOOK entry is used as "copy link".
                    if (share_media.name().equals(SHARE_MEDIA.FACEBOOK.name())) {
                        // Copies the encoded series link and confirms with a toast. Nothing is
                        // copied if no model is loaded.
                        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        if (seriesPageModel != null) {
                            cmb.setText(seriesPageModel.getEncode());
                            CommonUtils.showShortToast(CommonUtils.getString(R.string.share_url));
                        }
                    } else {
                        shareToPlatform(share_media);
                    }
                    // The dialog is dismissed after any choice that is not null, whether it was
                    // the copy or a share.
                    if (shareDialog != null) {
                        shareDialog.dismiss();
                    }
                }
            }

            @Override
            public void isShare(boolean b) {

            }
        });
        shareDialog.show();
        shareDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * ButterKnife sends clicks on these five views here. Each id is matched to one action.
     */
    @OnClick({R.id.iv_finish, R.id.iv_share, R.id.iv_moreSetting, R.id.rl_download, R.id.tv_series_sort})
    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.iv_share:
                showShareDialog();
                break;
            case R.id.iv_moreSetting:
                showShelfDialog();
                break;
            case R.id.rl_download:
                onDownloadClick();
                break;
            case R.id.tv_series_sort:
                toggleSortOrder();
                break;
            default:
                break;
        }
    }

    private void cancelDownload() {
        // Only the choice at position 1 does anything. It stops the shared download controller,
        // deletes the stored chapters and the download record for this book, and resets the screen
        // to state 0.
        ActionSheet.show(this, new ActionSheet.ChoiceClickListener() {
            @Override
            public void onChoiceClick(int position) {
                if (position == 1 && seriesPageModel != null) {
                    SeriesDownloadControl.getInstance().stop();
                    AccountManager.getInstance().deleteDownloadChapters(seriesPageModel.getBookId());
                    AccountManager.getInstance().deleteDownloadInfo(seriesPageModel.getBookId());
                    downloadStatus = 0;
                    if (adapter != null) {
                        adapter.applyReadingMode(downloadStatus);
                    }
                    refreshDownLoadStatus(downloadStatus, 0);
                    // Clearing the task makes the next download click build a new record with a
                    // fresh time and the current user.
                    downloadTask = null;
                    // Ticket ids are reloaded after the downloaded data is removed.
                    UserSession.getInstance().loadTicketIds();
                }
            }
        }, new String[]{});
    }

    private void showDownloadSuccessDialog() {
        // Showing a dialog on an activity that is finishing or destroyed raises a window token
        // error, so completion reported after leaving the screen shows nothing.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (!downloadPending) {
            return;
        }
        String title = CommonUtils.getString(R.string.book_download_success);
        String btnText = CommonUtils.getString(R.string.confirm);

        AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(SeriesPageCategoryActivity.this);
        builder.setNoTitle();
        builder.setMessage(title);
        builder.setPositiveButton(btnText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
        downloadPending = false;
    }

    public void onDownloadClick() {
        // Set even when the click ends in the cancel sheet. That keeps the flag raised, so a later
        // completion can show the success dialog.
        downloadPending = true;
        if (seriesPageModel != null) {
            // The record is built only on the first click, or again after a cancel has set it to
            // null. A user who is not logged in is saved with user id 0.
            if (downloadTask == null) {
                downloadTask = new SeriesDownloadInfo();
                downloadTask.setBookId(seriesPageModel.getBookId());
                downloadTask.setTitle(seriesPageModel.getBookName());
                downloadTask.setBrief(seriesPageModel.getBrief());
                downloadTask.setDownLoadStatus(downloadStatus);
                downloadTask.setHead(seriesPageModel.getPortraitCoverUrlString());
                downloadTask.setDownLoadTime(System.currentTimeMillis());
                UserInfo userInfo = UserInfo.getInstance();
                int userId = 0;
                if (userInfo.isLogin()) {
                    userId = userInfo.userId;
                }
                downloadTask.setUserId(userId);
            }

            // Only state 0 starts a download. Each of the other three known states opens the
            // cancel confirmation. Any other value does nothing.
            if (downloadStatus == 0) {
                downloadStarted = true;
                downloadStatus = 1;
                if (adapter != null) {
                    adapter.setReadingMode(downloadStatus);
                }
                // The button switches to a ring at 1 percent before any real progress comes in.
                refreshDownLoadStatus(downloadStatus, 1);
                initDownloadListener();
                // Downloads the series through the shared controller, passing the chapter count
                // from the model and the lazily created listener.
                SeriesDownloadControl.getInstance().checkAndDownloadSeries(bookId, seriesPageModel.getChapterNum(), rcmdSource, downloadListener, true, false);
                if (downloadTask != null) {
                    downloadTask.setDownLoadStatus(downloadStatus);
                    // Saves the download record with its status set to 1, so the record shows a
                    // download in progress.
                    AccountManager.getInstance().saveDownloadInfo(downloadTask);
                }
            } else if (downloadStatus == 1) {
                cancelDownload();
            } else if (downloadStatus == 2) {
                cancelDownload();
            } else if (downloadStatus == 3) {
                cancelDownload();
            }
        }
    }

    // Progress updates are throttled to one per 100 ms unless forced.
    private void onDownloadProgress(final boolean sliently, final int finishedNum, final int totalNum) {
        long currentTime = System.currentTimeMillis();
        // Forced updates always pass. Other updates pass only if more than 100 ms have gone by
        // since the last one that passed: at 1000 and then 1080, the second is dropped, while 1101
        // would pass.
        if (sliently || (currentTime - lastProgressTime) > 100.0) {
            lastProgressTime = currentTime;
            // Listener callbacks may not come on the main thread, so the adapter and button
            // changes are posted to it.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (adapter != null) {
                        adapter.applyReadingMode(downloadStatus);
                    }
                    int progress = 0;
                    // A nonzero total means a progress update. For example, 3 of 12 gives 1.0f * 3
                    // / 12 * 100 = 25 percent, and the float math stops the integer division from
                    // truncating to 0.
                    if (totalNum != 0) {
                        downloadStatus = 1;
                        progress = (int) (1.0f * finishedNum / totalNum * 100);
                    } else {
                        // A total of 0 means completion. After a download started by a click, the
                        // state becomes 2 and the success dialog is shown. Otherwise it becomes 3.
                        // Either way the ring is drawn at 100.
                        downloadStatus = 2;

                        if (downloadStarted) {
                            showDownloadSuccessDialog();
                        } else {
                            downloadStatus = 3;
                        }
                        progress = 100;
                    }
                    refreshDownLoadStatus(downloadStatus, progress);
                }
            });
        }
    }

    public final void toggleSortOrder() {
        // Flips between 0 and 1: from 1, lastSortType becomes 1 and sortType becomes 0.
        lastSortType = sortType;
        sortType = lastSortType == 0 ? 1 : 0;

        if (adapter != null) {
            // The list is cleared and the offset is reset before the request, so the new order
            // starts from its first chapter and is not added onto the old one.
            adapter.clearItems();
        }
        loadedCount = 0;
        initData();
    }

    public final void showShelfDialog() {
        if (shelfDialog == null) {
            // Created once. Its push toggle callback writes the new push flag into the model and
            // saves it.
            shelfDialog = new ShelfDialog(SeriesPageCategoryActivity.this, new ShelfStatusListener() {
                @Override
                public void onPushStatusChanged(int isPush) {
                    if (seriesPageModel != null) {
                        seriesPageModel.setIsPush(isPush);
                        AccountManager.getInstance().saveSeriesPage(seriesPageModel);
                    }
                }
            });
        }

        if (seriesPageModel != null) {
            String btnText = "";
            boolean currentIsShlef = false;
            // An isSub value of 0 offers "add to shelf". Any other value offers "remove" and marks
            // the series as already on the shelf.
            if (seriesPageModel.getIsSub() == 0) {
                btnText = CommonUtils.getString(R.string.add_to_shelf);
                currentIsShlef = false;
            } else {
                btnText = CommonUtils.getString(R.string.remove_from_shelf);
                currentIsShlef = true;
            }
            shelfDialog.show(shelfSource, seriesPageModel.getBookId(), seriesPageModel.getIsPush()
                    , true, currentIsShlef, btnText, new SelectionCallback() {
                        @Override
                        public void onIndexSelected(int index) {
                            // The selected index is ignored. The action depends only on the
                            // current subscription flag: 0 goes through the login-checked
                            // subscribe path, and anything else asks FollowController to remove
                            // the series.
                            if (seriesPageModel != null) {
                                if (seriesPageModel.getIsSub() == 0) {
                                    toggleSubscription();
                                } else {
                                    if (subscribePresenter != null) {
                                        subscribePresenter.removeSubscription(bookId, true, SeriesPageCategoryActivity.this);
                                    }
                                }
                            }
                        }
                    });
        }
    }

    private void toggleSubscription() {
        // The user must be logged in. Otherwise the login entry opens and no request is sent.
        if (UserInfo.getInstance().isLogin()) {
            if (seriesPageModel != null) {
                int subCount = seriesPageModel.getSubNum();
                // 0 subscribes right away, passing the book and author details. 1 asks for
                // confirmation first, and only choice 1 removes the series. Other values do
                // nothing.
                if (seriesPageModel.getIsSub() == 0) {
                    if (subscribePresenter != null) {
                        subscribePresenter.subscribeSeriesRequest(bookId, true, SeriesPageCategoryActivity.this, true, seriesPageModel.getBookName(), seriesPageModel.getUserId(), seriesPageModel.getNickname());
                    }
                } else if (seriesPageModel.getIsSub() == 1) {
                    ActionSheet.show(this, new ActionSheet.ChoiceClickListener() {
                        @Override
                        public void onChoiceClick(int which) {
                            if (which == 1) {
                                if (subscribePresenter != null) {
                                    subscribePresenter.removeSubscription(bookId, true, SeriesPageCategoryActivity.this);
                                }
                            }
                        }
                    }, new String[]{});
                }
            }
        } else {
            Navigator.openLoginOrOneTap(this);
        }
    }

    private void initData() {
        if (presenter == null) {
            presenter = new SeriesPageLoader(this);
        }
        // Fetches one page for the current sort order, starting at loadedCount. Results come back
        // through onSeriesPageCatalogsSuccess or onSeriesPageCatalogsError.
        presenter.fetchCatalogs(bookId, sortType, PAGE_SIZE, loadedCount, rcmdSource, this);
    }

    private void openDetailPage(SeriesPageItemModel model) {
        // Rows with no article id (0) cannot be opened.
        if (model == null || model.getArticleId() == 0) {
            return;
        }
        // The flag is application-wide, so while it is set, a second tap here or on another screen
        // that checks it opens nothing.
        if (TankeApplication.getInstance().isDetailOpening) {
            return;
        }

        TankeApplication.getInstance().isDetailOpening = true;

        Intent intent = new Intent();
        intent.setClass(this, DetailActivity.class);
        intent.putExtra("articleId", model.getArticleId());
        intent.putExtra("articleType", 2);
        intent.putExtra("recommendSource", rcmdSource);
        intent.putExtra("appSceneType", 209);
        if (seriesPageModel != null) {
            // Only book type 3 opens the detail page in its animated mode.
            intent.putExtra("isAnimPage", seriesPageModel.getBookType() == 3);
        }
        intent.putExtra("fromPage", fromPage);
        // Opened for a result with request code 10044.
        startActivityForResult(intent, 10044);
    }

    private void initView() {
        ThemeManager.applyActivityTheme(this);
        ViewUtils.applyStatusBar(this, ThemeManager.navBg, false, false);
        CommonUtils.raiseElevation(rlTopbar);
        // The footer starts in Logo, so scrolling cannot trigger a load until the first full page
        // sets it to Wait.
        if (loadMoreFooter == null) {
            loadMoreFooter = new LoadMoreFooter(this);
            loadMoreFooter.setStatus(LoadMoreFooter.FooterStatus.Logo);
            loadMoreFooter.setHideTopLine(true);
        }
        // The footer is added before setupAdapter attaches the adapter, because older platform
        // versions only allow adding a footer before an adapter is set.
        listView.addFooterView(loadMoreFooter);
        listView.setOnScrollListener(this);

        setupAdapter();
        // Draws the idle download icon before anything is known about a download.
        refreshDownLoadStatus(0, 0);
        // Must exist before any shelf action. The subscribe and remove paths skip their request
        // when it is null.
        subscribePresenter = new FollowController(this);
        shareListener = new UMShareListener() {
            @Override
            public void onStart(com.umeng.socialize.bean.SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(com.umeng.socialize.bean.SHARE_MEDIA share_media) {
                // QQ and QZone were counted when the share was launched.
                if (share_media != SHARE_MEDIA.QQ && share_media != SHARE_MEDIA.QZONE) {
                    trackShare(share_media);
                }
            }

            @Override
            public void onError(com.umeng.socialize.bean.SHARE_MEDIA share_media, Throwable throwable) {
                CommonUtils.showShortToast("");
            }

            @Override
            public void onCancel(com.umeng.socialize.bean.SHARE_MEDIA share_media) {
                CommonUtils.showShortToast("");
            }
        };
    }

    public void refreshDownLoadStatus(int status, int progress) {
        // Records whatever status it is given, but only 0 to 3 change the icon. At status 1 the
        // ring is reset to a maximum of 100 before the new progress is set.
        downloadState = status;
        if (ivDownload != null) {
            if (status == 0) {
                ivDownload.showDoneIcon();
            } else if (status == 1) {
                ivDownload.setMax(100);
                ivDownload.resumeProgress();
                ivDownload.setProgress(progress);
            } else if (status == 2) {
                ivDownload.showPlayIcon();
            } else if (status == 3) {
                ivDownload.showLoadingIcon();
            }
        }
    }

    private void refreshTheme() {
        // Runs after initView, so these theme colours and icons replace any set during setup.
        llRoot.setBackgroundColor(ThemeManager.bgWhite);
        rlTopbar.setBackgroundColor(ContentTextHelper.getTopBarColor());
        tvTitle.setTextColor(ContentTextHelper.getTitleColor());
        ivFinish.setImageResource(R.drawable.icon_nav_back);
        ivSetting.setImageResource(R.drawable.icon_more);

        tvCategoryName.setTextColor(ContentTextHelper.getSubTitleColor());
        tvSort.setTextColor(ThemeManager.textColor89to66);
        dividerCategory.setBackgroundColor(ThemeManager.dividingLine);
    }

    public void sendTicketClick(int position) {
        // Positions at or past the end of the list are ignored. Nothing happens without a series
        // model either.
        if (itemList != null && position < itemList.size()) {
            if (seriesPageModel != null) {
                EventTracker.logAppEvent("event_2139");
                SeriesPageItemModel item = itemList.get(position);
                // The request is asynchronous. The gift page opens only when the chapter ticket
                // info comes back, and a failure does nothing.
                BookApi2.getChapterTickets(seriesPageModel.getBookId(), item.getArticleId(), new DislikeDataCallback() {
                    @Override
                    public void onDataSuccessGet(@NotNull Map<Object, Object> map) {
                        // The ticket info is looked up in the result map under the
                        // "getChapterTicketInfo" key.
                        TicketModel ticketInfo = (TicketModel) map.get("getChapterTicketInfo");
                        showGiftAndTicketPage(item, ticketInfo);
                    }

                    @Override
                    public void onFailed(int i) {

                    }
                });
            }
        }
    }
}
