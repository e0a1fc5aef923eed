package com.valdazo.tanke.ui.detailpage1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import app.database.migration.AccountManager;
import app.ads.AdLoader;
import app.ads.DetailAdLoader;
import app.api.DislikeDataCallback;
import app.book.BookLoader;
import com.ixberel.ixberel.R;
import com.ethanhua.skeleton.SkeletonScreen;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.attention.subject.page.SubjectInfoPageActivity;
import com.valdazo.tanke.ui.detailpage.ArticleDetailData;
import com.valdazo.tanke.ui.detailpage.BottomBarLayout;
import com.valdazo.tanke.ui.detailpage.DetailBottomSetting;
import com.valdazo.tanke.ui.detailpage.DetailTitleHeader;
import com.valdazo.tanke.ui.detailpage.DetailTopBarLayout;
import com.valdazo.tanke.ui.detailpage.DetilePictureActivity;
import com.valdazo.tanke.ui.detailpage.chapterpayment.ChapterPaymentFragment;
import com.valdazo.tanke.ui.detailpage.comment.AllCommentActivityOld;
import com.valdazo.tanke.ui.detailpage.comment.CommentDataModel;
import com.valdazo.tanke.ui.detailpage.detail.DetailHeader;
import com.valdazo.tanke.ui.detailpage.pagedetail.PageDetailFragment;
import com.valdazo.tanke.ui.detailpage.pagedetail.PageSeriesSwitchLayout;
import com.valdazo.tanke.ui.detailpage.sendgifts.SendGiftsAndTicketsAcitivty;
import com.valdazo.tanke.ui.detailpage1.ad.DetailAdView;
import com.valdazo.tanke.ui.detailpage1.bottom.RelatedArticlesFgm;
import com.valdazo.tanke.ui.detailpage1.pay.ArticlePayTipLayout;
import com.valdazo.tanke.ui.detailpage1.vip.view.VipPreviewTipLayout;
import com.valdazo.tanke.ui.mainpage.series.SeriesDetailOutlinesActivity;
import com.valdazo.tanke.ui.mainpage.series.page.SeriesPageActivity;
import com.valdazo.tanke.ui.mediaplayer.bean.MediaFileInfo;
import com.valdazo.tanke.ui.otherpage.OtherActivity2;
import com.valdazo.tanke.widget.DoubleClickLoveRelativeLayout;
import com.valdazo.tanke.widget.scrollviewwithviewpager.CustomScrollView;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;
import com.valdazo.tanke.widget.swipemenulistview.SwipeMenuListView;
import app.comment.list.CommentInitListener;
import dialog.ActionSheet;
import app.imageload.ImageLoadListener;
import me.drakeet.multitype.Items;
import com.alibaba.fastjson.JSON;
import me.drakeet.multitype.MultiTypeAdapter;
import app.db2.MediaCacheDao;
import app.model2.TicketInfo;
import app.model2.UrlRoute;
import network2.NetworkListener;
import app.reader.LikeManager;
import app.reader.ReaderCallback;
import app.report.CustomToast;
import app.spans.TagClickListener;
import subscription.SubjectCallback;
import subscription.SubscriptionCallback;
import toast.ToastUtils;
import app.util.Analytics;
import app.util.CommonUtils;
import app.util.EventTracker;
import app.util.Navigator;
import app.util.PageActions;
import app.util.StringUtils;
import app.util.ThemeManager;
import app.util.ViewUtils;
import app.elrolio.ElroLioListener;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DetailActivity extends SwipeBackActivity implements ViewPager.OnPageChangeListener,
        ReaderCallback, BottomBarLayout.ActionListener, DetailTopBarLayout.TopBarListener,
        ImageLoadListener,
        DetailRelativeLayout.DetailLayoutListener,
        FgmDetailCommentList.CommentListener,SwipeMenuListView.OnMenuItemClickListener, DetailTitleHeader.HeaderListener
        , View.OnClickListener, Animation.AnimationListener, DetailExpand.DetailExpandListener, VipPreviewTipLayout.VipPreviewTipListener, ElroLioListener
        , LikeManager.LikeListener, ChapterPaymentFragment.PaymentActionListener, TagClickListener
        , PageDetailFragment.PageNavListener, PageSeriesSwitchLayout.SeriesActionListener
        , DetailGuideMask.MaskItemClickListener, CommentInitListener, SubjectCallback
        , DislikeDataCallback, NetworkListener, SubscriptionCallback, BookLoader.PushListener {

    public static int articleId;
    public int pageSize;
    public BroadcastReceiver mBatInfoReceiver;
    public final int activityId;
    public Animation mAnimation;
    public Animation mExitAnimation;
    // 0：为原始流，1：为单页模式
    public int displayMode;
    public DetailExpand detailExpand;
    public boolean isAdShown;
    public boolean isAdLoaded;
    public final int adStyle;
    public int itemCount;
    // article right data
    public ArticleDetailData article;
    public int[] location;
    public long lastClickTime;
    public int articleType;
    public boolean isHeaderShown;
    public long loadStartTime;

    public int fontSizeIndex;
    public boolean isNightMode;
    public boolean isArticleLoaded;
    public boolean isScrolling;
    public boolean isClosing;

    public ConstraintLayout rootLayout;

    public List<DetailHeader> headers;
    // 广告 View 列表
    public List<DetailAdView> adViews;
    public ImageView coverImage;
    // 报错页面
    public RelativeLayout headerLayout;
    public TextView errorDescView;
    public ImageView coverImage2;
    public RelativeLayout bottomLayout;

    public RelativeLayout errorRetryLayout;
    public TextView actionText;
    public TextView titleView;

    public LinearLayout commentLayout;
    public LinearLayout contentLayout;

    public boolean isCommentEnabled;
    public int pageCount;
    // the top bar layout
    public DetailTopBarLayout topBarLayout;
    // the bottom bar layout
    public BottomBarLayout bottomBar;
    public DetailBottomSetting bottomSetting;

    public CustomScrollView.ScrollableListener mScrollableListener;
    public PageDetailFragment pageDetailFragment;
    public DetailCommentFragment commentFragment;

    public DetailAdLoader articleLoadingTip;

    public boolean firstComplete;

    public Handler uiHandler;
    public Runnable hideRunnable;
    public AdLoader loadingDialog;

	public ArticlePayTipLayout articlePayTipLayout;
    public int batteryLevel;
    public boolean isCharging;
    public LinearLayout bottomActionLayout;

    public FrameLayout dropSeriesContainer;
    public Context appContext;
    public DoubleClickLoveRelativeLayout loveLayout;
    public MultiTypeAdapter multiTypeAdapter;
    public Map<String, Integer> countMap;

    public boolean isCommentShown;
    public SkeletonScreen skeletonScreen;
    public Items itemList;

    @Override
    public void showSeriesOutlines() {
        if (article != null) {
            Intent intent = new Intent(DetailActivity.this, SeriesDetailOutlinesActivity.class);
            int bookId = article.getBookId();
            intent.putExtra("bookId", bookId);
            intent.putExtra("articleId", article.articleId);
            intent.putExtra("rcmdSource", getNonEmptyDetailId());
            startActivityForResult(intent, 10050);
            initMask();
        }
    }

    public void showSimulationStatusBar(boolean b, float v) {
        CommonUtils.getStatusBarHeightOf(appContext);
    }

    @Override
    public void startAct(View iv, ImageSpan imageSpan, int width, int height, String[] urls, int locationX, int locationY, String currentUrl) {
        String[] urls2 = new String[2];
        urls2[0] = currentUrl;
        urls2[1] = currentUrl;
        Intent picture = new Intent(DetailActivity.this, DetilePictureActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("currentUrl", currentUrl);
        bundle.putInt("locationX", locationX);
        bundle.putInt("locationY", locationY);
        bundle.putInt("width", width);
        bundle.putInt("height", height);
        bundle.putStringArray("urls", urls2);
        bundle.putBoolean("isFromDetail",true);
        picture.putExtras(bundle);
        startActivity(picture);
        DetailActivity.this.overridePendingTransition(0, 0);
    }

    @Override
    public void startSeriesPage() {

        if (article != null) {
            int bookId = article.getBookId();
            if (article.getArticleType() == 2 && bookId > 0) {
                if (article.getArticleType() == 2) {
                    Intent intent = new Intent(DetailActivity.this, SeriesPageActivity.class);
                    intent.putExtra("bookId", bookId);
                    intent.putExtra("rcmdSource", article.getRcmdSource());
                    startActivity(intent);
                }

            }

            int subjectId = article.getSubjectId();
            if (subjectId > 0) {
                app.model2.EventTracker.logEvent(appContext, "event_803");
                Intent intent = new Intent(DetailActivity.this, SubjectInfoPageActivity.class);
                intent.putExtra("subjectInfoPageObjectId", subjectId);
                startActivity(intent);
            }
        }

    }

    @Override
    public void startToPreViewAct() {
        Intent intent=new Intent();
        intent.setClass(DetailActivity.this, PreViewActivity.class);
        intent.putExtra("articleId",articleId);
        startActivity(intent);
    }

    @Override
    public void startToUSApage(String href) {
        new UrlRoute(href).navigate(this, articleType == 1 ? 213 : 210);
    }

    @Override
    public void swipeMenuListViewOnRelease(float velocityY) {

    }

    public final void showSendGiftDialog() {
        EventTracker.trackArticlePage(0);
        if (!UserInfo.getInstance().isLogin()) {
            Navigator.openLoginOrOneTap(this);
            return;
        }
        if (article != null && article.giftCount > 0) {
            if (CommonUtils.isLoggedIn()) {
                Intent intent = new Intent(DetailActivity.this, SendGiftsAndTicketsAcitivty.class);
                if (article.giftCount > 0) {
                    intent.putExtra("canSendGift", true);
                } else {
                    intent.putExtra("canSendGift", false);
                }
                intent.putExtra("canSendTicket", true);
                Bundle b = new Bundle();
                b.putInt("articleId", article.articleId);
                b.putInt("authorId", article.authorId);
                b.putString("title", article.getTitle());
                b.putString("bookName", article.getTitle());
                b.putString("nickName", article.nickName);
                b.putString("prefix", article.getPrefix());
                b.putParcelableArrayList("likeUsers", article.getLikeUsers());
                b.putInt("endNum", article.endNum);
                b.putString("rcmdSource", getNonEmptyDetailId());
                Bundle ticketBundle = new Bundle();
                ticketBundle.putString("articleTitle", article.getTitle());
                ticketBundle.putString("articleAuthor", article.nickName);
                ticketBundle.putInt("authorId", article.authorId);
                ticketBundle.putInt("localModel", article.articleId);
                ticketBundle.putBoolean("isSubjectPage", article.isSubjectPage());
                ticketBundle.putString("bookName", article.getBookName());
                ticketBundle.putString("prefix", article.getPrefix());
                ticketBundle.putString("rcmdSource", getNonEmptyDetailId());
                if (article.getArticleType() == 2) {
                    TicketInfo ticketInfo = new TicketInfo(article.getTicketSource());
                    ticketInfo.setTicketAmount(article.articleId);
                    ticketInfo.setDailyLimit(article.getTicketDailyLimit());
                    ticketInfo.setPageLimit(article.getPageLimit());
                    ticketInfo.setTicketStatus(1);
                    ticketBundle.putSerializable("ticketAllParamsModel", ticketInfo);
                }
                intent.putExtra("sendGiftData", b);
                intent.putExtra("sendTicketData", ticketBundle);
                startActivityForResult(intent, 10034);
                overridePendingTransition(R.anim.push_up_in, R.anim.sent_gift_dialog);
            } else {
                Navigator.openLoginOrOneTap(this);
            }
        }

    }



    public void registerParagraphCommentReceiver() {

        IntentFilter filter = new IntentFilter();
        filter.addAction("add_paragraph_comment_success");
        LocalBroadcastManager.getInstance(this).registerReceiver(commentActionReceiver, filter);
    }
    public BroadcastReceiver commentActionReceiver;
    @Override
    public void toAllHotComment() {
        if (article==null){
            return;
        }
        Intent intent = new Intent(this, AllCommentActivityOld.class);
        intent.putExtra("articleType", article.getArticleType());
        intent.putExtra("type", 3);
        intent.putExtra("recommendSource", getNonEmptyDetailId());
        intent.putExtra("articleId", articleId);
        CommonUtils.startActivitySafely(intent);
    }

    @Override
    public void toMoreReplyPage(CommentDataModel model, String replyCommentId, boolean disposableReplyBox) {
        if (model == null) {
            return;
        }
        try {
            String fatherCommentStr = JSON.toJSONString(model);
            if (StringUtils.isBlank(fatherCommentStr)) {
                return;
            }
            if (StringUtils.isBlank(replyCommentId)) {
                startMoreReplyActivity(replyCommentId, disposableReplyBox, fatherCommentStr);
            } else {
                if (UserInfo.getInstance().isLogin()) {
                    startMoreReplyActivity(replyCommentId, disposableReplyBox, fatherCommentStr);
                } else {
                    applyStatusBarStyle();
                }
            }
        } catch (Exception e) {

        }
    }


    @Override
    public void toggleNavBars() {
        if (topBarLayout == null || bottomBar == null) {
            return;
        }
        if (topBarLayout.getAniStatus() == 2 && bottomBar.animState == 2) {
            bottomBar.animateBarShow(true);
            topBarLayout.animateTopBar(true);
            CustomToast.instance.hideToast();
            toggleBottomSection(false);
        } else {
            toggleBottomSection(true);
            topBarLayout.animateTopBar(false);
            bottomBar.animateBarShow(false);
        }

    }

    @Override
    public void topBarAnimationToShow(boolean isShow) {

    }

    @Override
    public void topClick() {
        scrollToTop();
    }

    public final void openOtherUserPage() {
        // 跳转到他人详情页
        Intent intent = new Intent();
        intent.putExtra("otherUserId", article.authorId);
        intent.putExtra("statusValue", article.getUserStatus().getValue());
        intent.putExtra("name", article.nickName);
        intent.setClass(DetailActivity.this, OtherActivity2.class);
        startActivity(intent);
        TankeApplication.getInstance().isDetailOpen = false;
    }

    public void upDataReaction(int count, boolean animation) {

    }


    public final void deleteDownloadedArticle() {
        ActionSheet.show(DetailActivity.this, new ActionSheet.ChoiceClickListener() {
            @Override
            public void onChoiceClick(int choice) {
                if (choice == 1) {
                    if (getDetailData(DetailActivity.this) != null) {
                        AccountManager.getInstance().deleteDownloadedArticle(getDetailData(DetailActivity.this).articleId);
                        MediaFileInfo mediaFileInfo = MediaCacheDao.getInstance().getMediaFileInfoByDetailId(getDetailData(DetailActivity.this).articleId);
                        if (mediaFileInfo != null) {
                            MediaCacheDao.getInstance().deleteMediaFileInfo(getAppContext(DetailActivity.this), mediaFileInfo, true);
                        }
                        getDetailData(DetailActivity.this).setDownloadState(0);

                        if (getBottomSetting(DetailActivity.this) != null)
                            getBottomSetting(DetailActivity.this).updateOfflineState(getDetailData(DetailActivity.this));

                        ToastUtils.showToast(
                                getAppContext(DetailActivity.this), CommonUtils.getString2(R.string.downLoad_delete_success), ToastUtils.ToastType.Clear);


                    }
                    app.model2.EventTracker.logEvent(DetailActivity.this, "event_336");
                }

            }
        }, new String[]{});
    }

    public boolean dismissReceiverRegistered;
    public BroadcastReceiver networkReceiver;

    public final void registerBatteryReceiver() {
        if (dismissReceiverRegistered) {
            return;
        }
        networkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (getCommentUpdateReceiver(DetailActivity.this) == null || context == null) {
                    return;
                }

                // 当前电量
                if (intent != null) {
                    setPageSize(DetailActivity.this, intent.getIntExtra("level", 0));
                    // 总电量
                    setMaxPageSize(DetailActivity.this, intent.getIntExtra("scale", 0));
                }

                if (getCellImageView(DetailActivity.this) == null || getMaxPageSize(DetailActivity.this) == 0) {
                    return;
                }
                getCellImageView(DetailActivity.this).setProgress(
                        getPageSize(DetailActivity.this) * 1.0f / getMaxPageSize(DetailActivity.this));
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        getApplicationContext().registerReceiver(networkReceiver, filter);
        dismissReceiverRegistered = true;
    }

    public final void refreshHeaderAt(int position) {
        if (article.getLayoutType() == 2) {
            if (displayMode == 0) {
                if (position >= 0 && adViews.size() > position) {
                    DetailAdView view = adViews.get(position);
                    view.setVisibility(View.GONE);
                }
                DetailHeader header = headers.get(position);
                SpannableStringBuilder spanBuilder = new SpannableStringBuilder(header.getText());
                spanBuilder.append('\n');
                header.setText(spanBuilder);
            } else if (displayMode == 1) {
                if (pageDetailFragment != null) {
                    pageDetailFragment.removeAdPage(position);
                }
            }
        } else if (article.getLayoutType() == 1) {
            if (displayMode == 0) {
                detailExpand.removeAdView();
            } else {
                if (pageDetailFragment != null) {
                    pageDetailFragment.removeAdPage(position);
                }
            }
        }
    }

    /**
     * 隐藏加载的头布局
     */
    public final void hideLoadingSkeleton() {
        try {
            if (isCommentShown) {
                if (skeletonScreen != null) {
                    skeletonScreen.hide();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public final void refreshErrorView() {
        if (article == null) {
            return;
        }
        hideLoadingSkeleton();
        if (headerLayout == null) {
            initErrorViews();
            actionText.setBackground(ThemeManager.createSolidStrokeDrawable(ThemeManager.zeroValue,
                    ThemeManager.textColorA0to66, 2, CommonUtils.dpToPx(15.0F)));
        }

        int statusBarHeight = CommonUtils.getStatusBarHeightOf(appContext);
        if (headerLayout != null) {
            ConstraintLayout.LayoutParams errorLayLP = (ConstraintLayout.LayoutParams) headerLayout.getLayoutParams();
            if (errorLayLP != null) {
                errorLayLP.topMargin = CommonUtils.dpToPx(44.0F) + statusBarHeight;
            }
        }
        if (CommonUtils.isNetworkAvailable()) {
            coverImage2.setBackground(ThemeManager.isNightTheme ? ContextCompat.getDrawable(this, R.drawable.img_jiazaishibai_night)
                    : ContextCompat.getDrawable(this, R.drawable.img_jiazaishibai));
        } else {
            coverImage2.setBackground(ThemeManager.isNightTheme ? ContextCompat.getDrawable(this, R.drawable.img_wangluobukeyong_night)
                    : ContextCompat.getDrawable(this, R.drawable.img_wangluobukeyong));
        }
        headerLayout.setVisibility(View.VISIBLE);
        headerLayout.setFocusable(true);
        if (article.getCommentCount() < 1) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
        }
        if (article.getLikeCount() < 1) {
            errorRetryLayout.setVisibility(View.GONE);
        } else {
            errorRetryLayout.setVisibility(View.VISIBLE);
        }
        if (errorDescView != null) {
            switch (article.getLoadState()) {
                case 1:
                    if (articleType == 2) {
                        errorDescView.setText(R.string.error_detail_books_article_down);
                    } else {
                        errorDescView.setText(R.string.error_detail_down);
                    }
                    ViewUtils.setLayoutSize(coverImage2, CommonUtils.dpToPx(50.0F), CommonUtils.dpToPx(50.0F));
                    coverImage2.setBackgroundResource(R.drawable.icon_warning_grey);
                    actionText.setVisibility(View.GONE);
                    break;
                case 2:
                    errorDescView.setText(R.string.error_detail_delete);
                    ViewUtils.setLayoutSize(coverImage2, CommonUtils.dpToPx(50.0F), CommonUtils.dpToPx(50.0F));
                    coverImage2.setBackgroundResource(R.drawable.icon_warning_grey);
                    actionText.setVisibility(View.GONE);
                    break;
                default:
                    if (StringUtils.isBlank(article.getErrorMessage())) {
                        if (CommonUtils.isNetworkAvailable()) {
                            errorDescView.setText("");
                        } else {
                            errorDescView.setText("当前网络不可用，内容加载失败了");
                        }
                        errorDescView.setDuplicateParentStateEnabled(true);
                        errorDescView.setTextColor(ThemeManager.createColorList());
                    } else {
                        headerLayout.setVisibility(View.GONE);
                        headerLayout.setFocusable(false);
                    }
                    break;
            }
        }
    }



    public final void cancelDelayedRunnable() {
        if (uiHandler != null && hideRunnable != null) {
            uiHandler.removeCallbacks(hideRunnable);
            uiHandler = null;
            hideRunnable = null;
        }
    }

    public final void handleTrackEvent(String s) {
        if ("Percent100ShareAnim".equals(s)) {
            if (!isShareAnimPlayed) {
                if (bottomBar != null) {
                    bottomBar.animateShareButton();
                    isShareAnimPlayed = true;
                }
            }
        } else if ("".equals(s)) {
            if (!isHeaderShown) {
                if (System.currentTimeMillis() - loadStartTime > 10 * 1000) {
                    if (article != null) {
                        isHeaderShown = true;
                        Analytics.reportArticleRead(PageActions.getCurrentUserId(), article.articleId);
                    }
                }
            }
        } else if ("".equals(s)) {
            if (isLoadingMore) {
                return;
            }
            if (relatedArticlesFragment != null) {
                relatedArticlesFragment.loadMore();
                isLoadingMore = true;
            }
        }
    }

    public boolean isShareAnimPlayed;
    public boolean isLoadingMore;
    public RelatedArticlesFgm relatedArticlesFragment;

    public final void reportCommentClick(final int type) {
        if (type == 0) {
            app.model2.EventTracker.logEventWithParams("commentclick", new HashMap<String, String>() {{
                put("functionname", "");
            }});
        } else {
            app.model2.EventTracker.logEventWithParams("commentclick", new HashMap<String, String>() {{
                put("functionname", "");
            }});
        }

        UserInfo userInfo = UserInfo.getInstance();
        boolean isCharged = false;
        if (article.getArticleType() == 2) {
            isCharged = article.getType() > 0;
        } else {
            isCharged = article.getTicketCount() != 0;
        }
        Analytics.reportEvent("1212", userInfo.userId + "," + article.articleId + "," +
                type + "," + userInfo.getVip() + "," + (isCharged ? 1 : 0) + "," + article.getArticleType());
    }

    public final void clearViewCache() {
        TankeApplication.getInstance().gcCount += 1;
        if (getWindow() != null) {
            ViewGroup viewGroup = ((ViewGroup) getWindow().getDecorView());
            if (viewGroup != null) {
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    viewGroup.getChildAt(i);
                }
            }
        }
    }

    public final void showLoadingDialog(int isStatement) {
        if (adStyle == 2) {
            if (articleLoadingTip == null) {
                articleLoadingTip = new DetailAdLoader(this);
                String bookName;
                if (article.getArticleType() == 2) {
                    bookName = article.getBookName();
                } else {
                    bookName = article.getTitle();
                }

                if (bookName == null) {
                    bookName = "作品名称未取到";
                }
                articleLoadingTip.loadAd(bookName, article.mediaCount);
                articleLoadingTip.requestAds(isStatement, 3000, () -> bindArticleData());
            } else {
                bindArticleData();
            }
        } else {
            if (loadingDialog == null) {
                loadingDialog = new AdLoader(this);
                loadingDialog.loadExpressAd(isStatement, 3000, () -> bindArticleData());
            } else {
                bindArticleData();
            }
        }
    }
}
