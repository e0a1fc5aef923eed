package com.valdazo.tanke.ui.detailpage1;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.ads.AdLoader;
import app.ads.DetailAdLoader;

import app.api.DislikeDataCallback;

import audio.AudioPlayerController;
import audio.ControllerCallback;
import audio.ControllerQueue;
import audio.ControllerType;

import app.book.BookLoader;

import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.ParagraphCommentModel;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.detailpage.ArticleDetailData;
import com.valdazo.tanke.ui.detailpage.BottomBarLayout;
import com.valdazo.tanke.ui.detailpage.DetailConfig;
import com.valdazo.tanke.ui.detailpage.DetailSubjectModel;
import com.valdazo.tanke.ui.detailpage.DetailTitleHeader;
import com.valdazo.tanke.ui.detailpage.DetailTopBarLayout;
import com.valdazo.tanke.ui.detailpage.chapterpayment.ChapterPaymentFragment;
import com.valdazo.tanke.ui.detailpage.detail.DetailHeader;
import com.valdazo.tanke.ui.detailpage.pagedetail.PageDetailFragment;
import com.valdazo.tanke.ui.detailpage.pagedetail.PageSeriesSwitchLayout;
import com.valdazo.tanke.ui.detailpage1.vip.view.VipPreviewTipLayout;
import com.valdazo.tanke.ui.mainpage.dislike.DislikeItemModel;
import com.valdazo.tanke.ui.mypage.shelfpage.ShelfDbHelper;
import com.valdazo.tanke.ui.mypage.shelfpage.ShelfModel;
import com.valdazo.tanke.ui.vip.VipPageActivity;
import com.valdazo.tanke.widget.DoubleClickLoveRelativeLayout;
import com.valdazo.tanke.widget.scrollviewwithviewpager.CustomScrollView;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;
import com.valdazo.tanke.widget.swipemenulistview.SwipeMenuListView;

import app.comment.list.CommentInitListener;

import app.imageload.ImageLoadListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import me.drakeet.multitype.MultiTypeAdapter;

import net.RequestQueue;

import network2.NetworkListener;

import app.article3.ArticlePurchase;

import presenter.DetailPresenter;

import app.reader.LikeManager;
import app.reader.ReaderCallback;

import record.ReadRecordManager;

import app.report.CustomToast;

import app.spans.TagClickListener;

import subscription.SubjectCallback;
import subscription.SubscriptionCallback;

import app.model2.EventTracker;

import app.util.AppLog;
import app.util.CommonUtils;
import app.util.ContentTextHelper;

import app.elrolio.ElroLioListener;

public class DetailActivity extends SwipeBackActivity implements ViewPager
            .OnPageChangeListener, ReaderCallback,
        BottomBarLayout.ActionListener, DetailTopBarLayout.TopBarListener, TagClickListener,
        DetailRelativeLayout.DetailLayoutListener, FgmDetailCommentList.CommentListener,
        SwipeMenuListView.OnMenuItemClickListener, DetailTitleHeader.HeaderListener, View.OnClickListener,
        Animation.AnimationListener, DetailExpand.DetailExpandListener, VipPreviewTipLayout.VipPreviewTipListener,
        ElroLioListener, LikeManager.LikeListener, ChapterPaymentFragment.PaymentActionListener, ImageLoadListener,
        PageDetailFragment.PageNavListener, PageSeriesSwitchLayout.SeriesActionListener,
        DetailGuideMask.MaskItemClickListener, CommentInitListener, SubjectCallback, DislikeDataCallback,
        NetworkListener, SubscriptionCallback, BookLoader.PushListener {

    public static final String DISMISS_COMMENT_ACTION = "com.ixberel.dismissComment.BORDCASTRESIVER";
    public static final String VOTE_OPERATION_SUCCESS_ACTION = "vote_operation_success";
    public static final String PERCENT_100_SHARE_ANIM = "Percent100ShareAnim";
    public static final String PERCENT_10_TO_POST = "percent10ToPost";
    public static final String PERCENT100_TO_GET_COMMENT_AND_RELATIVE_ARTICLE = "percent100ToGetCommentAndRelativeArticle";
    public static int articleId;
    public View anchorView;
    public boolean isExitNoticeChecked;
    public ArticlePurchase presenter;
    public DoubleClickLoveRelativeLayout doubleClickLoveLayout;
    public ArticleDetailData article;
    public boolean isArticleLoaded;
    public DetailConfig cacheManager;
    public boolean isFromPush;
    public boolean isCommentShown;
    public ImageView coverImage;
    public TextView authorView;
    public int currentPage;
    public Intent lastResultIntent;
    public AudioPlayerController adManager;
    public RecyclerView recyclerView;
    public FrameLayout adContainer;
    public RelativeLayout relatedHeaderLayout;
    public View relatedLineView;
    public int subjectId;
    public TextView relatedTitleView;
    public View relatedDivider;
    public FrameLayout commentContainer;
    public DetailPresenter detailPresenter;
    public LinearLayout endInfoLayout;
    public LinearLayout bottomActionLayout;
    public TextView statusTextView;
    public FrameLayout flCartoonContainer;
    public ArrayList<DislikeItemModel> dislikeItems;
    public CustomScrollView scrollView;
    public AdLoader loadingDialog;
    public LinearLayout contentLayout;
    public DetailAdLoader detailAdLoader;
    public BroadcastReceiver networkReceiver;
    public DetailTitleHeader titleHeader;
    public Handler uiHandler;
    public TextView guideTitleView;
    public Runnable timeRunnable;
    public TextView cooperationTextView;
    public boolean isFirstTick;
    public TextView countLabel;
    public FrameLayout frameContainer;
    public MultiTypeAdapter adapter;
    public Context appContext;
    public boolean isFirstDraw;
    public DetailCommentFragment commentFragment;
    public Intent vipIntent;
    public BottomBarLayout bottomBar;
    public DetailTopBarLayout topBarLayout;
    public PageDetailFragment pageDetailFragment;
    public int lastScrollY;
    public FrameLayout dropSeriesContainer;
    public final int activityId;
    public long lastClickTime;
    public List<DetailHeader> headers;
    public int articleType;
    public boolean isCommentEnabled;
    public boolean inputOpened;
    public ArrayList<Integer> boughtChapterIds;
    public int vipLimitType;
    public String shelfItemName;
    public long endTime;
    public int pageCount;
    public boolean isNetworkReceiverRegistered;
    public final int BAR_HEIGHT;

    public void commentBarCommentOnSuccessDeal(JSONObject data) {
        ArticleDetailData detailData = article;
        // The count is raised and the draft cleared before the detail is cached, so a reload from
        // the cache shows the new count and an empty input.
        detailData.commentCount++;
        detailData.setCommentDraft("");
        cacheManager.saveDetail(article, "detail");
        bottomBar.refreshArticleInfo();
        refreshCommentLayoutHeight();
        // The broadcasts go out only while the comment area is visible. The top-insert broadcast
        // also needs the server data and an existing comment fragment, and it switches that
        // fragment to its first page.
        if (commentContainer != null && commentContainer.getVisibility() == View.VISIBLE) {//评论区展示状态，通过广播将评论添加至评论区
            Intent intent = new Intent();
            intent.setAction("add_comment_success");
            intent.putExtra("fromPage", "detail");
            LocalBroadcastManager.getInstance(TankeApplication.instance()).sendBroadcast(intent);
            if (data != null) {
                ParagraphCommentModel commentModel = new ParagraphCommentModel(data);
                // The new comment is filled in with the current user's nickname, VIP state and
                // avatar, and given the article's author id.
                commentModel.setAuthorId(article.authorId);
                commentModel.setNickName(UserInfo.getInstance().getNickname());
                commentModel.setVip(UserInfo.getInstance().getVip());
                commentModel.setHead(UserInfo.getInstance().getHead());
                commentModel.handleGiftComment();
                if (commentFragment != null) {
                    Intent addTopCommentIntent = new Intent();
                    addTopCommentIntent.setAction("add_comment_success_top");
                    addTopCommentIntent.putExtra("commentModel", commentModel);
                    LocalBroadcastManager.getInstance(TankeApplication.instance()).sendBroadcast(addTopCommentIntent);
                    int curPosition = 0;
                    commentFragment.selectPage(curPosition);
                }
            }
        }
    }

    @Override
    public void commentOnClick(View view) {
        if (isFastClick()) {
            return;
        }
        EventTracker.logEventWithParams("commentclick", new HashMap<String, String>() {
            {
                put("functionname", "\u5e95\u90e8\u5bfc\u822a\u8f93\u5165\u6846");
            }
        });
        String from;
        // The source label depends on whether the comment area is visible. The second argument to
        // openCommentActivity is true only when the tap came from the bottom bar input.
        if (commentContainer != null && commentContainer.getVisibility() == View.VISIBLE) {
            from = "\u8bc4\u8bba\u533a";
        } else {
            from = "\u5e95\u90e8\u5bfc\u822a\u8f93\u5165\u6846";
        }
        openCommentActivity(false, TextUtils.equals(from, "\u5e95\u90e8\u5bfc\u822a\u8f93\u5165\u6846"), from);
    }

    /**
     * 退出前记录已读的连载章节或专栏文章，满三篇且未订阅时弹出一次订阅提示，否则直接关闭页面
     */
    public final void finishWithSubscribeNotice() {
        // This guard makes the method do its work only once per activity. A second call returns
        // without finishing the page, for example after the subscribe notice has been shown.
        if (isExitNoticeChecked) {
            return;
        }
        isExitNoticeChecked = true;
        ArticleDetailData detailData = article;
        // Articles of type 2 look up their shelf entry by book id. Other articles are checked only
        // when they belong to at least one subject, and use the subject id as the key.
        if (detailData != null && detailData.getArticleType() == 2) {
            ShelfModel model = ShelfDbHelper.Companion.getInstance().queryShelfModel(article.getBookId());
            if (model != null) {
                String currentId = String.valueOf(article.articleId);
                String hasReadChapterId = model.getHasReadChapterId();
                List<String> list;
                if (TextUtils.isEmpty(hasReadChapterId)) {
                    list = new ArrayList<>();
                } else {
                    list = JSON.parseArray(hasReadChapterId, String.class);
                }
                // At most three distinct ids are recorded. Once three are stored, new ids are no
                // longer added, so the list never grows past three through this path.
                if (list != null && !list.contains(currentId) && list.size() < 3) {
                    AppLog.debug("dev_trace", "--\u8fde\u8f7d-->\u6ca1\u8bfb\u8fc7\uff0c\u52a0\u5165\u8bb0\u5f55-->");
                    list.add(currentId);
                }
                model.setHasReadChapterId(JSON.toJSONString(list));
                model.save();
                // The notice needs an unsubscribed entry, no earlier notice, and three read ids.
                // The page is left open so the dialog can show. The shown flag is saved, so the
                // notice appears only once for each shelf entry.
                if (model.isSub() == 0 && model.getHasShowSeriesNotice() < 1 && list != null && list.size() >= 3) {
                    AppLog.debug("dev_trace", "--\u8fde\u8f7d-->\u6ee1\u8db3\u6761\u4ef6\uff0c\u89e6\u53d1\u5f39\u7a97-->");
                    showSeriesSubscribeNotice(this);
                    model.setHasShowSeriesNotice(1);
                    model.save();
                    return;
                }
            }
        } else {
            ArticleDetailData subjectData = article;
            if (subjectData != null && subjectData.getSubjectCount() > 0) {
                ShelfModel model = ShelfDbHelper.Companion.getInstance().queryShelfModel(article.getSubjectId());
                if (model != null) {
                    String currentId = String.valueOf(article.articleId);
                    String hasReadSubjectId = model.getHasReadSubjectId();
                    List<String> list;
                    if (TextUtils.isEmpty(hasReadSubjectId)) {
                        list = new ArrayList<>();
                    } else {
                        list = JSON.parseArray(hasReadSubjectId, String.class);
                    }
                    if (list != null && !list.contains(currentId) && list.size() < 3) {
                        AppLog.debug("dev_trace", "--\u7cfb\u5217-->\u6ca1\u8bfb\u8fc7\uff0c\u52a0\u5165\u8bb0\u5f55-->");
                        list.add(currentId);
                    }
                    model.setHasReadSubjectId(JSON.toJSONString(list));
                    model.save();
                    if (model.isSub() == 0 && model.getHasShowNotice() < 1 && list != null && list.size() >= 3) {
                        AppLog.debug("dev_trace", "--\u7cfb\u5217-->\u6ee1\u8db3\u6761\u4ef6\uff0c\u89e6\u53d1\u5f39\u7a97-->");
                        showSubjectSubscribeNotice();
                        model.setHasShowNotice(1);
                        model.save();
                        return;
                    }
                }
            }
        }
        finish();
    }

    public final void unregisterNetworkReceiver() {
        // The flag is cleared before unregistering, so repeated calls do not unregister twice,
        // which would throw IllegalArgumentException. The receiver is removed from the application
        // context, so it must have been registered there.
        if (networkReceiver != null && isNetworkReceiverRegistered) {
            isNetworkReceiverRegistered = false;
            getApplicationContext().unregisterReceiver(networkReceiver);
        }
    }

    public void dealWaitView(boolean isInit) {
        // The isInit argument is ignored. Every call just enables comments.
        isCommentEnabled = true;
    }

    @Override
    public void detailCommentOnClick(View view) {
        if (isFastClick()) {
            return;
        }
        int id = view.getId();
        int isAuthor = 0;
        int tab;
        // The bottom bar's comment button opens tab 0. Every other view routed here opens tab 1.
        if (id == com.ixberel.ixberel.R.id.fgmbottombar_toCommentBtn) {
            tab = 0;
        } else {
            tab = 1;
        }
        trackCommentClick(tab);
        if (article.authorId == UserInfo.getInstance().userId) {
            isAuthor = 1;
        }
        int limitType = vipLimitType;
        // && binds tighter than ||. Limit types 1 and 6 therefore gate comments only for paid
        // articles read by someone other than the author. In that case an unlocked article opens
        // the tab, and anything else shows VIP dialog 1.
        if (limitType != 1 && limitType != 6 || article.isFree() || isAuthor != 0) {
            // For limit type 5, a non-author who has not unlocked the article is sent to the
            // locked page instead of the comments.
            if (vipLimitType == 5 && isAuthor == 0) {
                ArticleDetailData detailData = article;
                if (detailData != null) {
                    if (detailData.getUnlockState() == 1) {
                        showCommentTab(tab);
                    } else {
                        jumpToLockedPage(article.getLockedPagePosition());
                    }
                }
            } else {
                showCommentTab(tab);
            }
        } else if (article.getUnlockState() == 1) {
            showCommentTab(tab);
        } else {
            showVipDialog(1);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Every header hears about each ACTION_DOWN before normal dispatch, so headers must
            // already be a non-null list when touches arrive.
            for (DetailHeader header : headers) {
                header.onTouchDown();
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void downloadClick() {
        ArticleDetailData detailData = article;
        if (detailData != null) {
            if (detailData.getDownloadState() == 1) {
                showDownloaded();
            } else {
                int isAuthor = article.authorId == UserInfo.getInstance().userId ? 1 : 0;
                // Only limit type 1 blocks downloads, and only for someone other than the author.
                // That case shows VIP dialog 2.
                if (vipLimitType == 1 && isAuthor == 0) {
                    showVipDialog(2);
                } else {
                    startDownload();
                }
            }
        }
    }

    public final void onEndInputClick(int position) {
        EventTracker.logEventWithParams("commentclick", new HashMap<String, String>() {
            {
                put("functionname", "\u6587\u672b\u8f93\u5165\u6846");
            }
        });
        openCommentActivity(false, true, "\u6587\u672b\u8f93\u5165\u6846");
    }

    public final void setEndViewsHidden(boolean hidden) {
        int visibility;
        if (hidden) {
            visibility = View.GONE;
        } else {
            visibility = View.VISIBLE;
        }
        guideTitleView.setVisibility(visibility);
        cooperationTextView.setVisibility(visibility);
        countLabel.setVisibility(visibility);
        endInfoLayout.setVisibility(visibility);
        frameContainer.setVisibility(visibility);
        recyclerView.setVisibility(visibility);
        relatedLineView.setVisibility(visibility);
        relatedHeaderLayout.setVisibility(visibility);
        adContainer.setVisibility(visibility);
        // The bottom action layout is hidden together with the rest. When the views are shown it
        // is left to updateEndLayout.
        if (hidden) {
            bottomActionLayout.setVisibility(View.GONE);
        } else {
            // When the end views are shown again, the cooperation text is hidden again if there is
            // no cooperation info.
            if (TextUtils.isEmpty(article.cooperationInfo)) {
                cooperationTextView.setVisibility(View.GONE);
            }
            updateEndTitle();
            updateEndLayout();
        }
    }

    public final void onEndCommentClick(int position) {
        EventTracker.logEventWithParams("commentclick", new HashMap<String, String>() {
            {
                put("functionname", "\u6587\u672b\u8bc4\u8bba");
            }
        });
        showCommentDialog(position);
    }

    public final void refreshRelatedHeaderTheme() {
        View header = relatedHeaderLayout;
        if (header != null) {
            header.setBackgroundColor(ContentTextHelper.getPageBackgroundColor());
            relatedTitleView.setTextColor(ContentTextHelper.getTitleTextColor());
            relatedDivider.setBackgroundColor(ContentTextHelper.getDividerColor());
        }
        View line = relatedLineView;
        if (line != null) {
            line.setBackgroundColor(ContentTextHelper.getLineColor());
        }
    }

    @Override
    public void finish() {

        try {
            // Pending requests are cleared before the page closes. A failure here is only printed,
            // so it never blocks the rest of finish().
            RequestQueue.getInstance().clear();
            flCartoonContainer = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

        TankeApplication.getInstance().isDetailOpen = false;

        // Result code 10002 and its extras are set only when an article was loaded. Otherwise the
        // caller gets the default result.
        if (article != null) {
            if (lastResultIntent == null)
                lastResultIntent = new Intent();
            lastResultIntent.putExtra("articleId", "" + article.articleId);
            // Type 2 articles report the serial-wide comment count. Other articles report their
            // own count.
            lastResultIntent.putExtra("commentNum", "" + (article.getArticleType() == 2
                    ? (Object) article.getSerialCommentCount() : (Object) article.commentCount));
            lastResultIntent.putExtra("likeCount", article.getLikeCount());
            lastResultIntent.putExtra("reactionNum", article.getReactionNum());
            lastResultIntent.putExtra("clickNum", article.getClickNum());
            lastResultIntent.putExtra("singleLookCount", article.lookCount);
            lastResultIntent.putExtra("singleReactionCount", article.getSingleReactionCount());
            lastResultIntent.putExtra("singleCommentCount", article.commentCount);
            lastResultIntent.putIntegerArrayListExtra("boughtChapters", boughtChapterIds);
            lastResultIntent.putExtra("attentionChange", getAttentionBaseOnArticleId());

            lastResultIntent.putExtra("shelfItemName", shelfItemName);
            // The title is chosen by the activity's articleType field, not by
            // article.getArticleType().
            if (articleType == 2) {
                lastResultIntent.putExtra("lastReadTitle", article.getSerialTitle());
            } else {
                lastResultIntent.putExtra("lastReadTitle", article.getArticleTitle());
            }
            lastResultIntent.putExtra("lastReadId", article.articleId);
            lastResultIntent.putExtra("lastReadTime", System.currentTimeMillis());
            if (isFromPush) {
                lastResultIntent.putExtra("RESULT_UNLOCK_ALL_LOCK", "");
            }
            lastResultIntent.putExtra("likeStatus", article.getLikeStatus());
            setResult(10002, lastResultIntent);
        }


        super.finish();
    }

    @Override
    public void firstDisplayFinish() {
        AppLog.info("detail", "firstDisplayFinish()");
        // Comments become usable and the read record is stored only once the first display has
        // finished.
        loadAfterFirstDisplay();
        isCommentEnabled = true;
        ReadRecordManager.getInstance().addReadArticle(articleId);
        EventTracker.logEvent(this, "event_121");
    }

    /**
     * 刷新页面上的时间显示：首次对齐到下一整分钟，之后每分钟刷新一次
     */
    public final void startClock() {
        // The clock is aligned to the minute boundary. The first pass runs right away on the
        // calling thread. It then waits only until the next full minute and from then on reposts
        // itself every 60000 ms. For example, a first run at 10:07:42 schedules the next run after
        // (60 - 42) * 1000 = 18000 ms, at 10:08:00.
        isFirstTick = true;
        uiHandler = new Handler();
        (timeRunnable = new Runnable() {
            @Override
            public void run() {
                Calendar calendar = Calendar.getInstance();
                int minute = calendar.get(Calendar.MINUTE);
                // Minutes are zero-padded to two digits, so 9 becomes "09", but the hour is not
                // padded, so 9:05 shows as "9:05".
                String minuteText = minute < 10 ? "0" + minute : "" + minute;
                String hourText = "" + calendar.get(Calendar.HOUR_OF_DAY);
                if (DetailActivity.getTimeTextView(DetailActivity.this) != null) {
                    DetailActivity.getTimeTextView(DetailActivity.this)
                            .setText(String.format(CommonUtils.getString(com.ixberel.ixberel.R.string.detail_page_time_placeholder),
                            hourText, minuteText));
                }
                if (DetailActivity.isFirstTimeTick(DetailActivity.this)) {
                    DetailActivity.setFirstTimeTick(DetailActivity.this, false);
                    int second = calendar.get(Calendar.SECOND);
                    // The first-tick flag is cleared before scheduling, so the shortened delay is
                    // used exactly once per startClock call.
                    DetailActivity.getTimeHandler(DetailActivity.this).postDelayed(this, (60 - second) * 1000);
                } else if (DetailActivity.getTimeHandler(DetailActivity.this) != null) {
                    DetailActivity.getTimeHandler(DetailActivity.this).postDelayed(this, 60000L);
                }
            }
        }).run();
    }

    /**
     * Type 2 articles return the serial's attention state. Otherwise the state of the subject
     * whose id equals subjectId is returned. 0 is returned when nothing matches or no article is
     * loaded.
     */
    public int getAttentionBaseOnArticleId() {

        if (article != null) {
            if (article.getArticleType() == 2) {//若是连载文章
                return article.getSerialAttention();
            }
            else if (article.subjects() != null && article.subjects().size() > 0) {//若是专栏文章
                for (DetailSubjectModel detailSubjectModel : article.subjects()) {
                    if (detailSubjectModel != null && detailSubjectModel.getsId() == subjectId) {
                        return detailSubjectModel.getSub();
                    }
                }
            }
        }
        return 0;
    }

    public int getListViewTotalHegiht(ListView listView) {
        if (listView == null) {
            return 0;
        }
        int count = listView.getAdapter() == null ? 0 : listView.getAdapter().getCount();
        if (listView.getAdapter() == null) {
            return 0;
        }
        // With more than 9 items the height is capped at the screen height, so not every row has
        // to be inflated and measured.
        if (count > 9) {
            return CommonUtils.getScreenHeight(appContext);
        }
        int totalHeight = 0;
        for (int i = 0; i < listView.getAdapter().getCount(); i++) {
            View listItem = listView.getAdapter().getView(i, null, listView);

            if (listItem != null) {
                int holderHeight;
                try {
                    // measure(0, 0) means UNSPECIFIED in both directions, so each row reports its
                    // natural height. A row that fails to measure counts as 200 dp. A null row
                    // adds nothing.
                    listItem.measure(0, 0);
                    holderHeight = listItem.getMeasuredHeight();
                } catch (Exception e) {
                    holderHeight = CommonUtils.dpToPx(200.0F);
                }

                totalHeight += holderHeight;
            }
        }
        return totalHeight;
    }

    /**
     * 阅读进度，0~1，保留四位小数
     */
    public float getReadingRecord() {
        View content = contentLayout;
        float record = 0.0F;
        if (content != null && topBarLayout != null && scrollView != null) {
            float contentHeight = content.getHeight();
            // When the top bar's aniStatus is 0, its height is subtracted from the scroll offset,
            // so the space the bar takes up does not count as reading.
            float scrolled = topBarLayout.getAniStatus() == 0 && topBarLayout != null
                    ? scrollView.getScrollY() - topBarLayout.getHeight() : scrollView.getScrollY();
            if (contentHeight > 0.0F && scrolled > 0.0F) {
                // Scale 4 with rounding mode 4 (HALF_UP) keeps four decimals. For example, 1234 px
                // scrolled over 5000 px of content gives 0.2468. Once the scroll reaches or passes
                // the content height the result is pinned to 1.0. A zero height or a non-positive
                // scroll leaves 0.
                record = scrolled < contentHeight
                        ? new BigDecimal(scrolled / contentHeight).setScale(4, 4).floatValue() : 1.0F;
            }
        }
        return record;
    }

    /**
     * The purchase helper is created lazily on first use and the same instance is reused
     * afterwards.
     */
    public ArticlePurchase getSeriesMediaPaymentAgency() {
        if (presenter == null) {
            presenter = new ArticlePurchase();
        }
        return presenter;
    }

    /**
     * Both share bitmaps come from the first header. The result is null when there are no headers.
     */
    @Override
    public Bitmap getShareBitmap() {
        if (headers.size() > 0) {
            return headers.get(0).getShareBitmap();
        }
        return null;
    }

    @Override
    public Bitmap getShareHeaderBitmap() {
        if (headers.size() > 0) {
            return headers.get(0).getShareBitmap();
        }
        return null;
    }

    public void goToVipPage(String source) {
        if (vipIntent == null)
            vipIntent = new Intent();

        if (article != null) {
            vipIntent.putExtra("articleId", article.articleId);
        }

        vipIntent.putExtra("rcmdSource", getNonEmptyDetailId());
        // A player in state 1 is paused before the VIP page opens.
        if (article.getPlayer() != null && article.getPlayer().getState() == 1) {
            article.getPlayer().pause();
        }
        int type = article.getArticleType();
        String articalType;
        if (type == 1) {
            // 短文
            articalType = "VIP短篇文章";
        } else if (type == 2) {//连载文
            if (article.getType() == 2) {
                articalType = "VIP连载文章";
            } else if (article.getType() == 1 && article.getCoinPrice() > 0) {
                articalType = "VIP+读点币连载文章";
            } else {
                articalType = "";
            }
        } else {
            articalType = "";
        }

        // The source map is attached only for the VIP short article, VIP serial and VIP plus coin
        // serial cases. For any other type only the id, source and type extras are sent.
        if (!TextUtils.isEmpty(articalType)) {
            HashMap<String, String> sourceMap = new HashMap<>();
            sourceMap.put("Articleid", String.valueOf(articleId));
            sourceMap.put("ArticleType", articalType);
            sourceMap.put("source", source);
            vipIntent.putExtra("sourceMap", sourceMap);
        }
        vipIntent.putExtra("type", 1);
        vipIntent.setClass(this, VipPageActivity.class);
        // The result comes back under request code 10037.
        startActivityForResult(vipIntent, 10037);
    }

    public final void loadDataIfNeeded(boolean needAddComment) {
        if (needAddComment)
            loadingDialog.loadExpressAd(article.getAdSlotId(), 3000, this::onInitSuccess);
    }

    @Override
    public void handleBookmark() {
        PageDetailFragment fragment = pageDetailFragment;
        if (fragment != null) {
            fragment.toggleBookmark();
        }
    }

    @Override
    public void hideNavBars() {
        DetailTopBarLayout topBar = topBarLayout;
        // Each bar is hidden only when its aniStatus is 2. The toast is dismissed and the nav
        // state is updated in every case.
        if (topBar != null && topBar.getAniStatus() == 2) {
            topBarLayout.hide(true);
        }
        BottomBarLayout bottom = bottomBar;
        if (bottom != null && bottom.aniStatus == 2) {
            bottom.hide(true);
        }
        CustomToast.INSTANCE.dismiss();
        updateNavBarState(false);
    }

    public void initMask() {
        adManager = new AudioPlayerController(ControllerType.MASK, new ControllerCallback() {
            @Override
            public void onShow() {
                DetailActivity.getMaskView(DetailActivity.this).setVisibility(View.VISIBLE);
                DetailActivity.getMaskView(DetailActivity.this).setAlpha(0.0F);
                // The mask fades in from fully transparent to 0.6 alpha over 100 ms. The
                // controller is queued rather than shown directly.
                ObjectAnimator animator = ObjectAnimator.ofFloat(DetailActivity.getMaskView(DetailActivity.this), "alpha",
                        new float[]{0.0F, 0.6F});
                animator.setDuration(100L);
                animator.start();
            }
        });
        ControllerQueue.getInstance().add(adManager);
    }

    /**
     * This returns "type-id" only while endTime is below 99. For example, articleType 1 and
     * article id 345 give "1-345". In every other case the result is an empty string.
     */
    public String isEndRead() {
        if (endTime < 99) {
            if (article != null && article.articleId > 0) {
                return (articleType + "-" + article.articleId);
            } else {
                return "";
            }
        } else {
            return "";
        }
    }

    @Override
    public boolean isShouldHideInput(View view, MotionEvent event) {
        if (view != null && view instanceof EditText) {
            int[] location = {0, 0};
            view.getLocationInWindow(location);
            int top = location[1];
            // This returns true when the touch is no lower than 8 dp below the EditText's top in
            // window coordinates. For example, with a top of 1200 px and 8 dp equal to 24 px, any
            // y up to 1224 px counts.
            return !(event.getY() > top + CommonUtils.dpToPx(8.0F));
        }
        return false;
    }

    public final void refreshBarsTheme() {
        DetailTopBarLayout topBar = topBarLayout;
        if (topBar != null) {
            topBar.refreshTheme();
        }
        DetailTitleHeader header = titleHeader;
        if (header != null) {
            header.refreshTheme();
        }
        PageDetailFragment fragment = pageDetailFragment;
        if (fragment != null) {
            fragment.refreshTheme();
        }
    }

}
