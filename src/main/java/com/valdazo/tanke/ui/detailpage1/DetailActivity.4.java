package com.valdazo.tanke.ui.detailpage1;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import api.ArticleRequest;
import app.api.CommentApi;
import app.api.DislikeDataCallback;
import app.book.BookLoader;
import app.comment.list.CommentInitListener;
import app.database.migration.AccountManager;
import helper.DetailHelper;
import api.ResponseCallback;
import api.Result;
import app.imageload.ImageLoadListener;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import network2.NetworkListener;
import presenter.DetailPresenter;
import app.reader.LikeManager;
import app.reader.ReaderCallback;
import app.model2.RankedItem;
import app.spans.TagClickListener;
import subscription.SubjectCallback;
import subscription.SubscriptionCallback;
import app.util.Analytics;
import app.util.AppLog;
import app.util.CommonUtils;
import app.elrolio.ElroLioListener;
import app.article3.VoteApi;

import com.talbezo.tanke.bean.ImageAttach;
import com.talbezo.tanke.bean.ParagraphCommentModel;
import com.talbezo.tanke.bean.UserInfo;
import com.talbezo.tanke.bean.VoteInfoModel;
import com.valdazo.tanke.ui.detailpage.Article;
import com.valdazo.tanke.ui.detailpage.BottomBarLayout;
import com.valdazo.tanke.ui.detailpage.DetailSubjectModel;
import com.valdazo.tanke.ui.detailpage.DetailTitleHeader;
import com.valdazo.tanke.ui.detailpage.DetailTopBarLayout;
import com.valdazo.tanke.ui.detailpage.chapterpayment.ChapterPaymentFragment;
import com.valdazo.tanke.ui.detailpage.detail.DetailHeader;
import com.valdazo.tanke.ui.detailpage.pagedetail.PageDetailFragment;
import com.valdazo.tanke.ui.detailpage.pagedetail.PageSeriesSwitchLayout;
import com.valdazo.tanke.ui.detailpage1.vip.view.VipPreviewTipLayout;
import com.valdazo.tanke.ui.mypage.shelfpage.ShelfDbHelper;
import com.valdazo.tanke.ui.mypage.shelfpage.ShelfModel;
import com.valdazo.tanke.widget.DoubleClickLoveRelativeLayout;
import com.valdazo.tanke.widget.scrollviewwithviewpager.CustomScrollView;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;
import com.valdazo.tanke.widget.swipemenulistview.SwipeMenuListView;

import comment.MessageItem;
import java.util.ArrayList;
import java.util.List;
import me.drakeet.multitype.Items;

import me.drakeet.multitype.MultiTypeAdapter;

import org.apache.http.HttpException;

public class DetailActivity extends SwipeBackActivity implements ViewPager.OnPageChangeListener, ReaderCallback, BottomBarLayout.ActionListener,
        DetailTopBarLayout.TopBarListener, TagClickListener, DetailRelativeLayout.DetailLayoutListener, FgmDetailCommentList.CommentListener,
        SwipeMenuListView.OnMenuItemClickListener, DetailTitleHeader.HeaderListener, View.OnClickListener, Animation.AnimationListener,
        DetailExpand.DetailExpandListener, VipPreviewTipLayout.VipPreviewTipListener, ElroLioListener, LikeManager.LikeListener,
        ChapterPaymentFragment.PaymentActionListener, ImageLoadListener, PageDetailFragment.PageNavListener, PageSeriesSwitchLayout.SeriesActionListener, DetailGuideMask.MaskItemClickListener, CommentInitListener, SubjectCallback, DislikeDataCallback, NetworkListener, SubscriptionCallback, BookLoader.PushListener {

    public static int articleId;
    public RelativeLayout contentLayout;
    public String chapterId;
    public boolean isFirstLoad;
    public PopupWindow popupWindow;
    public boolean isFullScreen;
    public DoubleClickLoveRelativeLayout doubleClickLoveLayout;
    public boolean isOpenBook;
    public Article article;
    public int pendingPageIndex;
    public ArticleRequest.Callback<Article> articleCallback;
    public String articleTitle;
    public int readSource;
    public RelativeLayout bottomLayout;
    public RelativeLayout headerLayout;
    public RelativeLayout freeReadLayout;
    public TextView freeReadDayText;
    public TextView freeReadTimesText;
    public TextView tipText;
    public FrameLayout adContainer;
    public LinearLayout bottomLayout2;
    public DetailHelper detailHelper;
    public LinearLayout headerContainer;
    public ConstraintLayout rootLayout;
    public CustomScrollView scrollView;
    public DetailPresenter detailPresenter;
    public boolean isTopCommentExist;
    public LinearLayout contentLayout2;
    public FrameLayout fragmentContainer;
    public boolean hasFetchedInfo;
    /**
     * Filled by loadVoteInfo and read by loadComments to attach vote data to comments. It keeps
     * its old value when a response carries no voteInfos.
     */
    public List<VoteInfoModel> mVoteList;
    public MultiTypeAdapter adapter;
    public Items commentItems;
    /**
     * 阅读百分比上次
     */
    public int startPercent;
    public PageDetailFragment pageDetailFragment;
    public final int activityId;
    /**
     * Set by reportReadStart and sent again with each reportReadProgress event.
     */
    public long lastClickTime;
    public LikeManager commentController;
    /**
     * 数据列表
     */
    public List<DetailHeader> headers;
    public int articleType;
    public String authorId;
    public boolean isNewUser;
    public int displayMode;


    /**
     * Rebuilds the comment list from scratch, starting with a header item. The fetched comments
     * follow with a "more comments" item, or a single type 3 item is added when the request fails,
     * success is missing or false, or no comments come back. Nothing is fetched while articleId is
     * 0, so only the header remains.
     */
    public final void loadComments() {
        commentItems.clear();
        commentItems.add(new MessageItem(2, "评论"));
        int articleId = DetailActivity.articleId;
        if (articleId != 0) {
            CommentApi.getTailComments(articleId, new ResponseCallback<String>() {
                @Override
                public void onResponse(Result<String> result) {
                    JSONObject jsonObject = JSON.parseObject(result.data);
                    if (jsonObject != null && jsonObject.containsKey("success")) {
                        if (jsonObject.getBooleanValue("success")) {
                            setScrollSelection(DetailActivity.this, jsonObject.getIntValue("count"));
                            JSONArray jsonArray = jsonObject.getJSONArray("comments");
                            if (jsonArray == null || jsonArray.isEmpty()) {
                                getPlayerController(DetailActivity.this).add(new MessageItem(3, null));
                            } else {
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    ParagraphCommentModel model = new ParagraphCommentModel(object);
                                    // This method only ever sets isTopCommentExist to true and
                                    // never resets it.
                                    if (model.getIsTop() == 1) {
                                        isTopCommentExist = true;
                                    }
                                    // Vote data is attached only to top-level comments (replyId
                                    // 0), and only the first vote entry with a matching comment id
                                    // is used. If votes have not been loaded, comments are shown
                                    // without them.
                                    if (mVoteList != null && !mVoteList.isEmpty() && model.getReplyId() == 0) {
                                        for (VoteInfoModel voteInfoModel : mVoteList) {
                                            if (voteInfoModel != null && voteInfoModel.getCommentId() == model.getCommentId()) {
                                                model.setVoteInfoJson(JSON.toJSONString(voteInfoModel));
                                                break;
                                            }
                                        }
                                    }
                                    getPlayerController(DetailActivity.this).add(model);
                                    setScrollOffset(DetailActivity.this, model.getCommentType());
                                }
                                getPlayerController(DetailActivity.this).add(new MessageItem(4, String.format(getString(com.ixberel.ixberel.R.string.middle_more_comment), getScrollY2(DetailActivity.this)), getScrollOffset(DetailActivity.this)));
                            }
                        } else {
                            getPlayerController(DetailActivity.this).add(new MessageItem(3, null));
                        }
                    } else {
                        getPlayerController(DetailActivity.this).add(new MessageItem(3, null));
                    }
                    // Every branch above only adds items, so the adapter is refreshed once after
                    // the list is complete.
                    getAdapter(DetailActivity.this).notifyDataSetChanged();
                }

                @Override
                public void onError(HttpException exception, String message) {
                    getPlayerController(DetailActivity.this).add(new MessageItem(3, null));
                    getAdapter(DetailActivity.this).notifyDataSetChanged();
                }
            });
        }
    }

    // ---------------------------------Stats---------------------------
    public final void reportReadProgress(int id) {
        if (id > 0) {
            int percent = (int) (getReadingRecord() * 100.0f);
            if (percent > 99) {
                return;
            }

            // An empty author id is written back as "0", so the event field is never empty; the
            // field itself keeps "0" afterwards.
            if (CommonUtils.isEmpty(authorId)) {
                authorId = "0";
            }

            // Comma-separated payload: article id, current percent, start percent, read start
            // time, detail id, author id, read source.
            Analytics.reportEvent("1104",
                    "/articles," + id + "," + percent + "," + startPercent + "," +
                            lastClickTime + "," + getNonEmptyDetailId() + "," +
                            authorId + "," + readSource);
        }
    }

    /**
     * Stores reading progress on the article, adds a history entry unless history is hidden, and
     * updates the shelf entry for the article's book or for each of its subjects.
     */
    public final void saveReadingRecord() {
        if (article != null && article.id > 0) {
            double record = 0;
            if (displayMode == 0) { //阅读页
                record = getReadingRecord();
            } else if (pageDetailFragment != null) {
                record = pageDetailFragment.getReadProgress();
            }
            // A finished read (record 1) is stored as 0 so the article reopens at the top. Only
            // articleType 2 keeps a record of 1.
            if (record == 1 && article.getArticleType() != 2) {
                record = 0;
            }

            this.article.readRecord = record;
            this.article.readUserId = UserInfo.getInstance().userId;

            if (article.getHideHistory() == 0) {
                RankedItem rankedItem = new RankedItem();
                // For articleType 2 the history entry reuses fields: title holds the book name,
                // author holds the chapter title and count holds the book id.
                if (article.getArticleType() != 2) {
                    rankedItem.setRank(article.id);
                    rankedItem.setIndex(article.getArticleType());
                    rankedItem.setTitle(article.getTitle());
                    rankedItem.setAuthor(article.author);
                    rankedItem.setTimestamp(System.currentTimeMillis());
                    rankedItem.setType(CommonUtils.isEmpty(article.getMediaUrl()) ? 0 : 1);
                    rankedItem.setLevel(article.getLevel());
                    rankedItem.setUpdateTime(article.getUpdateTime());
                    rankedItem.setSummary(article.summary);
                } else {
                    rankedItem.setRank(article.id);
                    rankedItem.setIndex(article.getArticleType());
                    rankedItem.setTitle(article.getBookName());
                    rankedItem.setAuthor(article.getChapterTitle());
                    rankedItem.setCount(article.getBookId());
                    rankedItem.setTimestamp(System.currentTimeMillis());
                    rankedItem.setType(CommonUtils.isEmpty(article.getMediaUrl()) ? 0 : 1);
                    rankedItem.setLevel(article.getLevel());
                    rankedItem.setUpdateTime(article.getUpdateTime());
                    rankedItem.setSummary(article.summary);
                }
                AccountManager.getInstance().insertHistory(rankedItem);
            }

            // A book takes precedence: subjects are recorded only when the article has no book id
            // above 0.
            if (article.getBookId() > 0) {
                ImageAttach imageAttach = article.getBookCover();

                ArrayList<ImageAttach> cover = new ArrayList<>();
                cover.add(imageAttach);

                // Shelf entries are matched by name, so two books with the same name share one
                // entry.
                ShelfModel shelfModel = ShelfDbHelper.Companion.getInstance().findByName(article.getBookName());

                if (shelfModel == null) {
                    shelfModel = new ShelfModel();
                    shelfModel.setName(article.getBookName());
                    shelfModel.setType(2);
                    shelfModel.setCover(cover);
                    shelfModel.setId(article.getBookId());
                }

                shelfModel.setLastReadId(article.id);
                shelfModel.setLastReadTime(System.currentTimeMillis());
                shelfModel.setLastReadTitle(article.getChapterTitle());
                // When not subscribed, the entry keeps a JSON list of read chapter ids. The
                // current id is added only if it is absent and the list has fewer than 3 entries,
                // so at most 3 ids are stored.
                if (article.getBookSub() == 1) {
                    shelfModel.setSub(1);
                } else {
                    //连载
                    String id = String.valueOf(article.id);
                    List<String> list = null;
                    String hasReadChapterId = shelfModel.getHasReadChapterId();
                    if (TextUtils.isEmpty(hasReadChapterId)) {
                        list = new ArrayList<>();
                        list.add(id);
                        AppLog.error("devtrace", "--连载0-->" + id);
                    } else {
                        list = JSON.parseArray(hasReadChapterId, String.class);
                        if (list != null && !list.contains(id) && list.size() < 3) {
                            list.add(id);
                            AppLog.error("devtrace", "--连载-->" + id);
                        }
                    }
                    AppLog.error("devtrace", "--连载-->本次id-->" + id + "--总的-->" + JSON.toJSONString(list));
                    shelfModel.setHasReadChapterId(JSON.toJSONString(list));
                }
                shelfModel.save();
            } else if (article.getSubjects() != null && article.getSubjects().size() > 0) {//系列下面的
                // The try wraps the whole loop, so one exception stops it and later subjects are
                // not updated.
                try {
                    for (DetailSubjectModel subjectModel : article.getSubjects()) {
                        ArrayList<ImageAttach> cover = new ArrayList<>();
                        cover.add(subjectModel.getSubjectCover());
                        ShelfModel shelfModel = ShelfDbHelper.Companion.getInstance().findByName(subjectModel.getSubjectName());

                        if (shelfModel == null) {
                            shelfModel = new ShelfModel();
                            shelfModel.setName(subjectModel.getSubjectName());
                            shelfModel.setType(1);
                            shelfModel.setId(subjectModel.getsId());
                            shelfModel.setCover(cover);
                        }

                        shelfModel.setLastReadId(article.id);
                        shelfModel.setLastReadTime(System.currentTimeMillis());
                        shelfModel.setLastReadTitle(article.getTitle());
                        if (subjectModel.getSub() == 1) {
                            shelfModel.setSub(1);
                        } else {
                            String three = shelfModel.getHasReadSubjectId();
                            List<String> list = null;
                            String id = String.valueOf(article.id);
                            if (TextUtils.isEmpty(three)) {
                                list = new ArrayList<>();
                                list.add(id);
                                AppLog.error("devtrace", "--系列0-->" + id);
                            } else {
                                list = JSON.parseArray(three, String.class);
                                if (list != null && !list.contains(id) && list.size() < 3) {
                                    AppLog.error("devtrace", "--系列-->" + id);
                                    list.add(id);
                                }
                            }
                            AppLog.error("devtrace", "--系列-->本次id-->" + id + "--总的-->" + JSON.toJSONString(list));
                            shelfModel.setHasReadSubjectId(JSON.toJSONString(list));
                        }
                        shelfModel.save();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        }
    }

    /**
     * Sets lastClickTime, which reportReadProgress sends later, so this must run first for that
     * field to hold the read start time.
     */
    public final void reportReadStart(int id) {
        if (id > 0) {
            lastClickTime = System.currentTimeMillis();
            Analytics.reportEvent("1103",
                    "/articles," + id + "," +
                            getNonEmptyDetailId() + "," + readSource);
        }
    }

    /**
     * Loads the vote status into mVoteList. When refreshPage is true, the page is refreshed after
     * both a response and an error.
     */
    public final void loadVoteInfo(final boolean refreshPage) {
        int articleId = DetailActivity.articleId;
        if (articleId <= 0) {
            return;
        }
        VoteApi.getVoteStatus(articleId, new ResponseCallback<String>() {
            @Override
            public void onResponse(Result<String> result) {
                JSONObject jsonObject = JSON.parseObject(result.data);
                if (jsonObject != null && jsonObject.containsKey("success") && jsonObject.getBooleanValue("success")) {
                    // 获取投票信息
                    JSON voteInfos = jsonObject.getJSONArray("voteInfos");
                    // A missing voteInfos array leaves the previous list in place.
                    if (voteInfos != null) {
                        String voteJson = voteInfos.toJSONString();
                        mVoteList = JSON.parseArray(voteJson, VoteInfoModel.class);
                    }
                }
                if (isFollowed(DetailActivity.this)) {
                    setVoteRefreshPending(DetailActivity.this, false);
                    applyScrollPosition(DetailActivity.this, 0);
                }
                if (refreshPage) {

                    refreshPageDetail(DetailActivity.this);

                }
            }

            @Override
            public void onError(HttpException exception, String message) {
                if (refreshPage) {
                    refreshPageDetail(DetailActivity.this);
                }
            }
        });
    }

    /**
     * Restores the scroll position only if the record was saved by the current user. Otherwise it
     * scrolls to the top on the main thread.
     */
    public final void restoreReadingPosition() {
        if (article == null) {
            return;
        }
        if (article.readUserId == UserInfo.getInstance().userId) {
            double record = article != null ? article.readRecord : 0;
            AppLog.error("detail", "启动阅读记录:record:" + record);
            // Records outside 0 to 1 are ignored, and startPercent keeps its previous value.
            if (record >= 0 && record <= 1) {
                startPercent = (int) (record * 100);
                if (displayMode == 0) {
                    int pageHeight = contentLayout2.getHeight();

                    // A height of 0 means the content has not been laid out yet, so no scroll
                    // happens.
                    if (pageHeight > 0) {
                        // Example: a height of 4000 and a record of 0.25 give a scrollY of 1000.
                        int scrollY = (int) (pageHeight * record);
                        // At the end, the target is pulled back by half a screen height. With a
                        // height of 4000 and a 1920-pixel screen, scrollY becomes 4000 - 960 =
                        // 3040.
                        if (record == 1) {
                            AppLog.info("detail", "record = 1");
                            scrollY = (int) (scrollY - CommonUtils.getScreenHeight(DetailActivity.this) * 0.5f);
                        }
                        try {
                            AppLog.error("detail", "启动阅读记录:position:" + scrollY + " startPercent:" + startPercent);
                            //让滚动到这个位置
                            if (scrollView != null) {
                                scrollView.smoothScrollTo(0, scrollY);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } else {
            CommonUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (getScrollView2(DetailActivity.this) != null) {
                        getScrollView2(DetailActivity.this).smoothScrollTo(0, 0);
                    }
                }
            });
        }
    }

}
