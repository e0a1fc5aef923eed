package com.valdazo.tanke.ui.detailpage1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import me.drakeet.multitype.Items;
import dialog.AlertDialogBuilder;
import app.api.DislikeDataCallback;
import comment.MessageItem;
import app.comment.list.CommentInitListener;
import app.display.DisplayHelper;
import app.follow.FollowController;
import app.imageload.ImageLoadListener;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import app.page.PageSettings;
import app.page.PageState;
import app.purchase.ArticlePurchaser;
import app.purchase.BookPurchaseManager;
import app.book.BookLoader;
import app.reader.DetailLoader;
import app.reader.LikeManager;
import app.reader.ReaderCallback;
import app.reading.ReadingHelper;
import app.report.BlockChecker;
import app.report.CustomToast;
import app.spans.TagClickListener;
import app.model2.EventTracker;
import toast.ToastUtils;
import app.util.Analytics;
import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.Navigator;
import app.util.StringUtils;
import app.util.ThemeManager;
import app.elrolio.ElroLioListener;
import app.article3.VoteApi;
import api.Result;
import api.ResponseCallback;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.ParagraphCommentModel;
import com.talbezo.tanke.bean.UserInfo;
import com.talbezo.tanke.bean.VoteInfoModel;
import com.talbezo.tanke.bean.VoteOptionInfo;
import com.valdazo.tanke.ui.attention.subject.DetailPageAttributionFragment;
import com.valdazo.tanke.ui.detailpage.ArticleDetailData;
import com.valdazo.tanke.ui.detailpage.BottomBarLayout;
import com.valdazo.tanke.ui.detailpage.DetailBottomSetting;
import com.valdazo.tanke.ui.detailpage.DetailConfig;
import com.valdazo.tanke.ui.detailpage.DetailTitleHeader;
import com.valdazo.tanke.ui.detailpage.DetailTopBarLayout;
import com.valdazo.tanke.ui.detailpage.chapterpayment.ChapterPaymentFragment;
import com.valdazo.tanke.ui.detailpage.detail.DetailHeader;
import com.valdazo.tanke.ui.detailpage.pagedetail.CellImageView;
import com.valdazo.tanke.ui.detailpage.pagedetail.PageDetailFragment;
import com.valdazo.tanke.ui.detailpage.pagedetail.PageSeriesSwitchLayout;
import com.valdazo.tanke.ui.detailpage1.ad.DetailAdView;
import com.valdazo.tanke.ui.detailpage1.vip.view.VipPreviewTipLayout;
import com.valdazo.tanke.ui.mainpage.dislike.DislikeItemModel;
import com.valdazo.tanke.widget.ItemCommentCard;
import com.valdazo.tanke.widget.scrollviewwithviewpager.CustomScrollView;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;
import com.valdazo.tanke.widget.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.MultiTypeAdapter;

import org.apache.http.HttpException;

import subscription.SubjectCallback;
import subscription.SubscriptionCallback;

import network2.NetworkListener;

public class DetailActivity extends SwipeBackActivity
        implements ViewPager.OnPageChangeListener, ReaderCallback,
        BottomBarLayout.ActionListener, DetailTopBarLayout.TopBarListener, TagClickListener, DetailRelativeLayout.DetailLayoutListener,
        FgmDetailCommentList.CommentListener, SwipeMenuListView.OnMenuItemClickListener, DetailTitleHeader.HeaderListener, View.OnClickListener,
        Animation.AnimationListener, DetailExpand.DetailExpandListener, VipPreviewTipLayout.VipPreviewTipListener, ElroLioListener,
        LikeManager.LikeListener, ChapterPaymentFragment.PaymentActionListener, ImageLoadListener, PageDetailFragment.PageNavListener,
        PageSeriesSwitchLayout.SeriesActionListener, DetailGuideMask.MaskItemClickListener, CommentInitListener, SubjectCallback,
        DislikeDataCallback, NetworkListener, SubscriptionCallback, BookLoader.PushListener {

    public static final String PERCENT100_TO_GET_COMMENT_AND_RELATIVE_ARTICLE = "percent100ToGetCommentAndRelativeArticle";
    public static final String PERCENT80_TO_GET_RELATIVE_AD = "percent80ToGetRelativeAd";
    public static final String PERCENT10_TO_POST = "percent10ToPost";
    public static final String UPDATE_COMMENT_LIST_INDEX_ACTION = "update_comment_list_index";
    public static final String DELETE_PARAGRAPH_COMMENT_SUCCESS = "delete_paragraph_comment_success";
    public static final String PERCENT_100_SHARE_ANIM = "Percent100ShareAnim";
    public static final String ADD_PARAGRAPH_COMMENT_SUCCESS_ACTION = "add_paragraph_comment_success";

    public ImageView coverImage;
    public ParagraphCommentModel paragraphCommentModel;
    public ImageView backgroundImage;
    public int batteryLevel;
    public VipPreviewTipLayout vipPreviewTipLayout;
    public RelativeLayout authorLayout;
    public ArticleDetailData article;
    public int maxScrollRange;
    public DetailConfig displayMode;
    public int currentPage;
    public ImageView footerIcon;
    public TextView authorTextView;
    public RelativeLayout bottomContainer;
    public TextView followTextView;
    public int pageCount;
    public TextView tailText;
    public RelativeLayout headerLayout;
    public View footerView;
    public View dividerView;
    public LinearLayout contentLayout;
    public CellImageView cellImageView;
    public RecyclerView recyclerView;
    public TextView pageCountView;
    public FrameLayout adContainer;
    public DetailPageAttributionFragment attributionFragment;
    public FrameLayout fullscreenContainer;
    // 评论容器
    public FrameLayout commentContainer;
    public ReadingHelper readingHelper;
    public LinearLayout extraInfoLayout;
    public DisplayHelper displayHelper;
    public LinearLayout extraInfoContainer;
    public TextView footerText;
    public ImageView tipIcon;
    public ConstraintLayout rootLayout;
    public ArrayList<DislikeItemModel> dislikeItems;
    public CustomScrollView scrollView;
    public PageState pageState;
    public LinearLayout actionLayout;
    public PageSettings pageSettings;
    public FrameLayout cartoonContainer;
    public boolean isNightMode;
    public List<VoteInfoModel> mVoteList;
    public TextView actionText;
    public RelativeLayout bottomBarContainer;
    public FrameLayout frameContainer;
    public MultiTypeAdapter adapter;
    public Context appContext;
    public Items items;
    public FragmentTransaction fragmentTransaction;
    public DetailCommentFragment commentFragment;
    public BottomBarLayout bottomBar;
    /**
     * This is filled by initPageRatios; it maps each PERCENT key to its percentage.
     */
    public Map<String, Integer> anchorPositions;
    public Animation fadeInAnimation;
    public DetailTopBarLayout topBarLayout;
    public Animation fadeOutAnimation;
    public DetailBottomSetting bottomSetting;
    public PageDetailFragment pageDetailFragment;
    public DetailExpand detailExpand;
    public FrameLayout dropSeriesContainer;
    public long mStartTime;
    public final int activityId;
    public long lastClickTime;
    public LikeManager likeManager;
    public boolean isFirstLoad;
    public List<DetailHeader> headers;
    public List<DetailAdView> adViews;
    public int articleType;
    public boolean isPageLoaded;
    public int currentPosition;
    public String sourceTag;
    public boolean isBlocked;
    public DetailLoader detailPresenter;
    public BookPurchaseManager bookPurchaseManager;
    public ArticlePurchaser articlePurchaser;
    public BroadcastReceiver commentActionReceiver;

    // 显示额外信息列表，点击可复制对应内容
    public final void refreshExtraInfo() {
        ArticleDetailData detailData = this.article;
        // With no article, the layout's visibility is left as it was.
        if (detailData == null) {
            return;
        }
        String json = detailData.getExtraInfoJson();

        // 判断是否有额外信息
        if (TextUtils.isEmpty(json)) {
            extraInfoLayout.setVisibility(View.GONE);
            return;
        }

        // 解析额外信息的Json字符串为JsonArray对象
        JSONArray extraInfo = JSON.parseArray(json);
        // A string that does not parse and an empty array both hide the section.
        if (extraInfo == null || extraInfo.isEmpty()) {
            this.extraInfoLayout.setVisibility(View.GONE);
            return;
        }
        // 显示额外信息
        extraInfoLayout.setVisibility(View.VISIBLE);
        // 清空已有信息并重新添加
        this.extraInfoContainer.removeAllViews();
        for (int i = 0; i < extraInfo.size(); i++) {
            JSONObject extraItem = extraInfo.getJSONObject(i);
            if (extraItem == null) {
                // 条目不存在,跳过
                continue;
            }
            // An entry needs both keys. One with only a title or only a value is skipped.
            if (!extraItem.containsKey("title") || !extraItem.containsKey("value")) {
                continue;
            }

            String titleText = extraItem.getString("title");
            String valueText = extraItem.getString("value");

            final TextView titleTextView = new TextView(this);
            // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the text is 12sp.
            titleTextView.setTextSize(2, 12.0f);
            // 8388613 is Gravity.END.
            titleTextView.setGravity(8388613);
            titleTextView.setTextColor(Color.parseColor("#FF206CCA"));
            titleTextView.setPadding(0, CommonUtils.dpToPx(5.0f), 0, CommonUtils.dpToPx(5.0f));
            // 标题部分单独着色
            ContentTextHelper.setClickableKeywords(this, titleText + " " + valueText, titleTextView, null, ThemeManager.subTextLightGray, titleText);
            titleTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 复制到文本剪贴板
                    ((ClipboardManager) DetailActivity.this.getSystemService("clipboard")).setText(valueText);
                    // 显示提示信息
                    ToastUtils.show(DetailActivity.this, "邮箱地址已复制");
                }
            });
            extraInfoContainer.addView(titleTextView);
        }
    }

    /**
     * 显示登陆过期对话框
     */
    public final void showLoginExpiredDialog() {
        // 记录登录过期事件
        Map<String, String> parameters = new HashMap<>();
        parameters.put("FunctionName", "登录过期");
        EventTracker.logEventWithParams("AppError", parameters);
        // 获得对话框消息内容
        String message = CommonUtils.getString(com.ixberel.ixberel.R.string.error_login_token_invalid);
        String string = CommonUtils.getString(com.ixberel.ixberel.R.string.to_login);
        String string2 = CommonUtils.getString(com.ixberel.ixberel.R.string.need_not);
        // 创建对话框
        AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(appContext);
        // The dialog is not cancelable, so it closes only through one of its two buttons.
        builder.setCancelable(false);
        builder.setNoTitle();
        builder.setMessage(message);
        // 给对话框添加 "去登录" 按钮,并设置按钮的行为
        builder.setPositiveButton(string, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Logout happens only through this button. The other button just closes the
                // dialog.
                TankeApplication.instance().logout(DetailActivity.this, true, false);
            }
        });
        // 给对话框添加 "不需要" 按钮,并设置按钮行为
        builder.setNegativeButton(string2, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * 显示 "投稿邮箱" 信息
     */
    public final void showEditorEmail() {
        ArticleDetailData detailData = this.article;
        if (detailData == null) {
            return;
        }
        // 判断是否有编辑邮箱
        final String email = detailData.getEditorEmail();
        // 没有编辑邮箱,则隐藏
        if (TextUtils.isEmpty(email)) {
            actionText.setVisibility(View.GONE);
            return;
        }
        // 显示编辑邮箱
        actionText.setVisibility(View.VISIBLE);
        actionText.setTextColor(Color.parseColor("#FF206CCA"));
        // 设置前缀文字的颜色
        ContentTextHelper.setClickableKeywords(this, "编辑投稿邮箱： " + email, actionText, null, ThemeManager.subTextLightGray, "编辑投稿邮箱：");
        actionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 复制到文本剪贴板
                ((ClipboardManager) DetailActivity.this.getSystemService("clipboard")).setText(email);
                // 显示提示信息
                ToastUtils.show(DetailActivity.this, "邮箱地址已复制");
            }
        });
    }

    /**
     * 隐藏header并关闭等待视图
     */
    public final void hideHeaderLayout() {
        headerLayout.setVisibility(View.GONE);
        // Focus is also dropped so the hidden header cannot keep it.
        headerLayout.setFocusable(false);
        dealWaitView(false);
    }

    @Override
    public void OnSubscribeClick() {
        DetailBottomSetting setting = bottomSetting;
        if (setting != null) {
            setting.onSubscribeClick();
        }
    }

    @Override
    public void OnTagClick(String tagName, int tagId) {
        // Blank names are ignored: no event is logged and no topic opens.
        if (!StringUtils.isBlank(tagName)) {
            // A "#" is added only when missing, so "news" and "#news" both log "/null,0,#news".
            Analytics.reportEvent("1121", "/null,0," + (!tagName.startsWith("#") ? "#" + tagName : tagName));
            // 记录标签点击事件
            EventTracker.logEventWithParams("TagsClick", new HashMap<String, String>() {
                {
                    put("Source", "短篇正文页");
                    put("TagsId", String.valueOf(tagId));
                }
            });
            Navigator.openTopicWithResult(this, tagId);
        }
    }

    // 隐藏评论区域
    public final void hideCommentFragment() {
        View container = this.commentContainer;
        if (container != null && container.getVisibility() == View.VISIBLE) {
            // Removal happens when this fade-out ends, not here. If the container is not visible,
            // no animation starts and nothing is removed.
            this.commentContainer.startAnimation(this.fadeOutAnimation);
        }
        // Back navigation is re-enabled even when there was nothing visible to hide.
        setCanBack(true);
    }

    /**
     * 隐藏系统UI
     */
    public final void hideSystemUi() {
        // 3846 is HIDE_NAVIGATION, FULLSCREEN, LAYOUT_STABLE, LAYOUT_HIDE_NAVIGATION,
        // LAYOUT_FULLSCREEN and IMMERSIVE (2+4+256+512+1024+2048). The bars are hidden and content
        // is laid out under them.
        getWindow().getDecorView().setSystemUiVisibility(3846);
    }

    /**
     * 显示评论页
     */
    public final void showCommentFragment(int pageIndex) {
        if (this.article == null || this.article.articleId == 0) {
            return;
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Arguments are built only when no fragment exists. An existing one is just shown, so a
        // different pageIndex or vote list on later calls never reaches it.
        if (this.commentFragment == null) {
            Bundle args = new Bundle();
            args.putInt("pageIndex", pageIndex);
            if (this.article != null) {
                args.putInt("articleId", this.article.articleId);
                args.putString("articleTitle", this.article.getTitle());
                args.putInt("commentNum", this.article.commentNum);
                // 传递段落评论数量
                args.putInt("paragraphCommentNum", this.article.getParagraphCommentNum());
                args.putInt("authorId", this.article.authorId);
                args.putInt("commentListIndex", this.article.getCommentListIndex());
                // 传递投票相关信息
                if (this.mVoteList != null && !this.mVoteList.isEmpty()) {
                    args.putString("voteList", JSON.toJSONString(this.mVoteList));
                }
            }
            // 传递段落评论模型参数
            if (this.paragraphCommentModel != null) {
                args.putParcelable("commentModel", this.paragraphCommentModel);
            }
            this.commentFragment = DetailCommentFragment.newInstance(args);
            transaction.add(com.ixberel.ixberel.R.id.fl_comment_container, this.commentFragment);
        } else {
            transaction.show(this.commentFragment);
        }
        // commitAllowingStateLoss does not throw if the activity state was already saved. A
        // transaction committed that way can be lost if the activity is later restored from that
        // state.
        transaction.commitAllowingStateLoss();

        // 段落评论模型置空
        this.paragraphCommentModel = null;
    }

    /**
     * 初始化评论区的进出动画
     */
    public final void initBottomBarAnimations() {
        // This must run before hideCommentFragment, which starts fadeOutAnimation. The comment
        // page is removed only in this listener's onAnimationEnd.
        this.fadeInAnimation = AnimationUtils.loadAnimation(this, com.ixberel.ixberel.R.anim.detail_bottombar_in);
        this.fadeOutAnimation = AnimationUtils.loadAnimation(this, com.ixberel.ixberel.R.anim.detail_bottombar_out);
        this.fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // 退出动画结束后移除评论页
                DetailActivity.getRootFrame(DetailActivity.this).removeAllViews();
                // Clearing the reference here makes the next showCommentFragment create a new
                // fragment with current arguments.
                DetailActivity.setCommentFragment(DetailActivity.this, null);
                DetailActivity.getRootFrame(DetailActivity.this).setVisibility(View.GONE);
                // In layout mode 1 the bottom bar's seek bar container comes back once the comment
                // page is gone.
                if (DetailActivity.getLayoutMode(DetailActivity.this) == 1 && DetailActivity.getBottomBarLayout(DetailActivity.this) != null) {
                    DetailActivity.getBottomBarLayout(DetailActivity.this).showSeekBarContainer();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * 显示页面内容信息
     */
    public final void showDetailPage() {
        this.fragmentTransaction = getSupportFragmentManager().beginTransaction();
        View coverView = this.scrollView;
        if (coverView != null) {
            // The scrolling layout is hidden while the paged fragment is shown.
            coverView.setVisibility(View.GONE);
        }
        // 如果pageDetailFragment为空则创建,否则更新数据
        PageDetailFragment fragment = this.pageDetailFragment;
        if (fragment == null) {
            // A new fragment gets article, displayMode and batteryLevel. An existing one is
            // refreshed and also receives pageState and pageSettings.
            this.pageDetailFragment = PageDetailFragment.newInstance(this, this.article, this.displayMode, this.batteryLevel);
            // 添加事件监听
            this.pageDetailFragment.attachListeners(this, this);
        } else {
            fragment.refreshData(this.article, this.displayMode, this.batteryLevel, this.pageState, this.pageSettings);
        }

        this.fragmentTransaction.replace(com.ixberel.ixberel.R.id.flDetailPage, this.pageDetailFragment);
        this.fragmentTransaction.commitAllowingStateLoss();

        // 显示内容容器
        View coverView2 = this.cartoonContainer;
        if (coverView2 != null) {
            coverView2.setVisibility(View.VISIBLE);
        }

        // 显示底部栏
        BottomBarLayout bottomBar = this.bottomBar;
        if (bottomBar != null) {
            bottomBar.animateBarShow(true);
        }
        // 动态调整顶部栏
        DetailTopBarLayout topBarLayout = this.topBarLayout;
        if (topBarLayout != null) {
            // article is not null-checked here, so it must be set before this method runs.
            topBarLayout.setArticleType(this.article.getArticleType());
        }
        CustomToast.Manager.dismissAll();
        DetailBottomSetting detailBottomSetting = this.bottomSetting;
        if (detailBottomSetting != null) {
            detailBottomSetting.updateOfflineState(this.article);
        }
        // 隐藏相关信息视图
        this.authorLayout.setVisibility(8);
        this.vipPreviewTipLayout.setVisibility(8);
        toggleBottomSection(false);
    }

    /**
     * 初始化数据加载和购买相关的处理器
     */
    public final void initPresenters() {
        // Each handler is created at most once; repeated calls keep the existing instances.
        if (this.detailPresenter == null) {
            this.detailPresenter = new DetailLoader();
        }
        // articleType 2 gets the book purchase manager and 1 gets the article purchaser. Any other
        // type gets neither, so articleType must be set before this call.
        if (this.bookPurchaseManager == null && this.articleType == 2) {
            this.bookPurchaseManager = new BookPurchaseManager(this);
        }
        if (this.articlePurchaser == null && this.articleType == 1) {
            this.articlePurchaser = new ArticlePurchaser(this);
        }
    }

    /**
     * 确认框：添加到书架
     */
    public final void confirmAddToShelf(BookLoader.PushListener listener) {
        // Any exception while logging, building or showing the dialog is printed and swallowed.
        // The button handlers run later, outside this try.
        try {
            EventTracker.logEventWithParams("bookshelfadd_request", new HashMap<String, String>() {
                {
                    put("type", "离开作品");
                }
            });
            AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(this);
            builder.setNoTitle();
            builder.setMessage("是否加入书架，方便之后查找和阅读？");
            builder.setPositiveButton("加入书架", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // This subscribes to the series and passes listener on. The activity stays
                    // open on this path.
                    new FollowController(DetailActivity.this, DetailActivity.getSourceTag(DetailActivity.this))
                            .subscribeSeriesWithListener(DetailActivity.getDetailData(DetailActivity.this).getSeriesId(), true, DetailActivity.this, true,
                                    DetailActivity.getDetailData(DetailActivity.this).getSeriesName(),
                                    DetailActivity.getDetailData(DetailActivity.this).authorId,
                                    DetailActivity.getDetailData(DetailActivity.this).seriesKey, listener);
                }
            });
            builder.setNegativeButton("暂不", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Declining finishes the activity.
                    DetailActivity.this.finish();
                }
            });
            builder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化评论适配器相关配置
     */
    public final void initCommentAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.adapter = new MultiTypeAdapter();
        // 中间部分的评论卡片
        this.adapter.register(ParagraphCommentModel.class, new MiddleCommentItemViewBinder(this, 0, new ItemCommentCard.ActionListener() {
            @Override
            public void onCommentClick(int pos, ParagraphCommentModel model) {
                // 未登录->登录
                if (!UserInfo.getInstance().isLogin()) {
                    DetailActivity.updateLayout(DetailActivity.this);
                    return;
                }
                DetailActivity.this.commentOnClick(null);
            }

            @Override
            public void onVoteClick(int pos, ParagraphCommentModel model, VoteOptionInfo option, boolean isVote) {
                if (!UserInfo.getInstance().isLogin()) {
                    DetailActivity.updateLayout(DetailActivity.this);
                    return;
                }
                // A vote needs the article, the comment and the option. A click missing any of
                // them is ignored.
                if (DetailActivity.getDetailData(DetailActivity.this) == null || model == null || option == null) {
                    return;
                }
                // 投票参数
                HashMap<String, String> params = new HashMap<>();
                params.put("commentId", String.valueOf(model.getCommentId()));
                params.put("articleId", String.valueOf(DetailActivity.getDetailData(DetailActivity.this).articleId));
                params.put("uvId", String.valueOf(option.getUvId()));
                params.put("voId", String.valueOf(option.getVoId()));
                VoteApi.submitVoteOption(isVote, params, new ResponseCallback<String>() {

                    @Override
                    public void onError(HttpException httpException, String str) {
                    }

                    @Override
                    public void response(Result<String> result) {
                        JSONObject parseObject = JSON.parseObject(result.data);
                        // Success requires a "success" field that is true. A result that does not
                        // parse, or one with the field missing, is handled as a failure.
                        if (parseObject != null && parseObject.containsKey("success") && parseObject.getBoolean("success")) {
                            // Participation is logged only when a vote is cast, not when one is
                            // withdrawn.
                            if (isVote) {
                                EventTracker.logEventWithParams("voteparticipation", new HashMap<String, String>() {
                                    {
                                        put("articleid", String.valueOf(DetailActivity.getDetailData(DetailActivity.this).articleId));
                                        put("articlename", DetailActivity.getDetailData(DetailActivity.this).getTitle());
                                        put("commentid", String.valueOf(model.getCommentId()));
                                    }
                                });
                            }
                            // On success the recorded state follows isVote. Every failure records
                            // false.
                            DetailActivity.setVoteSubmitted(DetailActivity.this, isVote);
                        } else {
                            DetailActivity.setVoteSubmitted(DetailActivity.this, false);
                            // 投票信息已失效时刷新该卡片
                            if (parseObject != null && parseObject.getJSONObject("error") != null
                                    && parseObject.getJSONObject("error").getInteger("code").intValue() == 4104) {
                                model.setVoteInfoJson(null);
                                DetailActivity.getAdapter(DetailActivity.this).notifyItemChanged(pos);
                            } else {
                                CommonUtils.showShortToast("操作失败！");
                            }
                        }
                        // This is reset after every response, whether it succeeded or failed.
                        DetailActivity.applyRefreshFlag(DetailActivity.this, false);
                    }
                });
            }
        }));
        // MessageItem rows map to one of three binders. getItemBinderClass picks the binder per
        // position, so it must return one of these three classes.
        this.adapter.register(MessageItem.class)
                .to(
                        new CommonHeaderItemViewBinder(),
                        new MiddleEmptyItemViewBinder(this, position -> openFooterInput(position)),
                        new MiddleFooterItemViewBinder(this, position -> openCommentInputAt(position)))
                .withClassLinker((position, item) -> getItemBinderClass(position, item));
        this.recyclerView.setAdapter(this.adapter);
        this.items = new Items();
        this.adapter.setItems(this.items);
        // 加载投票信息
        loadVoteInfo(true);
        // 已登录时加载屏蔽用户列表
        if (UserInfo.getInstance().isLogin()) {
            BlockChecker.getInstance().loadBlockedUsers();
        }
    }

    /**
     * 显示付费章节购买提示
     */
    public final void showBuyChapterDialog(int actionType) {
        String tipMessage = "";
        // Only action types 1 and 2 get a message.
        if (actionType == 1 || actionType == 2) {
            tipMessage = "付费章节 购买后可参与评论";
        }
        AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(this.appContext);
        builder.setCancelable(true);
        builder.setNoTitle();
        builder.setMessage(tipMessage);
        // 立即购买
        builder.setPositiveButton("立即购买", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Buying goes through updateLayoutForMode with mode 0.
                DetailActivity.updateLayoutForMode(DetailActivity.this, 0);
            }
        });
        // 无文字的取消按钮
        builder.setNegativeButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        // 创建对话框
        builder.create().show();
    }

    /**
     * 显示添加书架的提示
     */
    public final void showAddShelfPrompt() {
        try {
            EventTracker.logEvent(this, "event_2065");
            AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(this);
            builder.setNoTitle();
            // 提示文字及按钮
            builder.setMessage("加入书架，下次继续看");
            builder.setPositiveButton("加入书架", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    EventTracker.logEvent(DetailActivity.this, "event_2066");
                    FollowController subscriptionController = new FollowController(DetailActivity.this, DetailActivity.getSourceTag(DetailActivity.this));
                    subscriptionController.followSubjectWithListener(DetailActivity.getSubjectId(DetailActivity.this),
                            DetailActivity.getDetailData(DetailActivity.this).authorId,
                            DetailActivity.getDetailData(DetailActivity.this).getCategoryName(),
                            DetailActivity.getDetailData(DetailActivity.this).seriesKey, true, DetailActivity.this, DetailActivity.this);
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                    // Cancelling finishes the activity, while accepting follows the subject and
                    // leaves it open.
                    DetailActivity.this.finish();
                }
            });
            builder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化阅读进度节点(百分比)
     */
    public final void initPageRatios() {
        // Keys are the PERCENT constants and values are reading progress in percent: 10, 80 and
        // 100.
        this.anchorPositions = new HashMap<>();
        this.anchorPositions.put(PERCENT10_TO_POST, 10);
        this.anchorPositions.put(PERCENT100_TO_GET_COMMENT_AND_RELATIVE_ARTICLE, 100);
        this.anchorPositions.put(PERCENT80_TO_GET_RELATIVE_AD, 80);
    }

    /**
     * 应用状态栏配置
     */
    public final void applyStatusBarFlags() {
        // 1792 is LAYOUT_STABLE, LAYOUT_HIDE_NAVIGATION and LAYOUT_FULLSCREEN (256+512+1024).
        // 10000 adds LIGHT_STATUS_BAR (8192) and LIGHT_NAVIGATION_BAR (16), which gives dark bar
        // icons on the day theme.
        getWindow().getDecorView().setSystemUiVisibility(ThemeManager.isNightTheme ? 1792 : 10000);
    }

}
