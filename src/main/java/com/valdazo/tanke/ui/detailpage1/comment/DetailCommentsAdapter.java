/*
 * Turns a CommentList into the rows of a RecyclerView on an article detail page. rebuildItems
 * flattens hot and new comments into ListItem rows: headers, comment or gift rows, reply rows and
 * a divider. The adapter then adds one load-more footer after them. Each row type maps to its own
 * holder class, and clicks on comment, gift and reply rows go to the CommentListener set through
 * setDetailData. Every holder created is kept in holders so theme changes and selection clearing
 * can reach them all. After changing commentData, callers must call rebuildItems before notifying,
 * because items does not follow the data by itself.
 */
package com.valdazo.tanke.ui.detailpage1.comment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.RecommendArticle;
import com.valdazo.tanke.ui.detailpage.DetailConfig;
import com.valdazo.tanke.ui.detailpage.comment.CommentDataModel;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.ui.detailpage1.FgmDetailCommentList;

import app.report.LoadMoreFooter;

import java.util.ArrayList;
import java.util.List;

import app.util.CommonUtils;
import app.util.ThemeManager;

import org.jetbrains.annotations.NotNull;

import app.comment.list.CommentItem;

import app.comment.CommentList;

/**
 * Row order comes from items; the footer is never stored there but is always the extra last
 * position added by getItemCount.
 */
public class DetailCommentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Falls back to the application instance when the constructor gets null, so it is set after
     * construction; holders and the footer view are built with it.
     */
    public Context context;

    /**
     * Target of every row click; until setDetailData supplies it, clicks do nothing because each
     * handler checks it for null.
     */
    public FgmDetailCommentList.CommentListener commentListener;

    public CommentList commentData;

    public DetailConfig pageData;

    public String articleSource;

    /**
     * View type ids. footerType never appears in items; getItemViewType returns it only for the
     * extra last position.
     */
    public final int headerType = 1;
    public final int footerType = 2;
    public final int itemType = 3;
    public final int replyType = 4;
    public final int giftType = 5;
    public final int divideType = 6;

    public LoadMoreFooter.LoadMoreListener footerListener;

    /**
     * Flattened rows rebuilt by rebuildItems; adapter positions 0 to items.size() - 1 map to it
     * directly.
     */
    public List<ListItem> items = new ArrayList<>();

    /**
     * Every holder onCreateViewHolder has made, including ones now offscreen or recycled; it only
     * grows, so updateHolders and releaseHolders reach all of them.
     */
    public List<RecyclerView.ViewHolder> holders = new ArrayList<>();

    /**
     * Clears selection state on comment and reply holders; other holder types are skipped.
     */
    public void releaseHolders() {
        if (holders != null) {
            for (RecyclerView.ViewHolder holder : holders) {
                if (holder instanceof DetailCommentItem) {
                    ((DetailCommentItem) holder).hideSelection();
                } else if (holder instanceof DetailCommentReplyItem) {
                    ((DetailCommentReplyItem) holder).clearSelections();
                }
            }
        }
    }

    /**
     * One row. For headers, model is null and expanded tells the hot header (true) from the
     * new-comments header (false); for other rows expanded stays true and is not read.
     */
    public class ListItem {
        public int type;
        public CommentDataModel model;
        public boolean expanded;

        public ListItem(int type, CommentDataModel model) {
            this.type = type;
            this.model = model;
            this.expanded = true;
        }

        public String getTypeName() {
            return String.valueOf(type);
        }
    }

    public DetailCommentsAdapter(Context context, CommentList commentList, DetailConfig pageData) {
        if (context != null) {
            this.context = context;
        } else {
            this.context = TankeApplication.getInstance();
        }
        this.commentData = commentList;
        this.pageData = pageData;
        rebuildItems();
    }

    /**
     * True for the last comment row or the footer, since the footer sits at items.size(). Example:
     * with 7 rows, positions 6 and 7 return true. With no rows, items.size() - 1 is -1, so every
     * position, even -1, counts.
     */
    public boolean isLastPosition(int position) {
        return items.size() - 1 <= position;
    }

    /**
     * Holders read pageData in bind, so a full notify rebinds every visible row with the new
     * config.
     */
    public void setPageData(DetailConfig pageInfo) {
        this.pageData = pageInfo;
        notifyDataSetChanged();
    }

    /**
     * Reapplies theme state to every created holder. The footer is themed only when its view is a
     * LoadMoreFooter, which onCreateViewHolder builds for footerType but not for the fallback
     * holder.
     */
    public void updateHolders() {
        if (holders != null) {
            for (RecyclerView.ViewHolder holder : holders) {
                if (holder instanceof DetailCommentHeader) {
                    ((DetailCommentHeader) holder).applyTheme();
                } else if (holder instanceof DetailCommentItem) {
                    ((DetailCommentItem) holder).refresh();
                } else if (holder instanceof DetailCommentGiftItem) {
                    ((DetailCommentGiftItem) holder).refresh();
                } else if (holder instanceof DetailCommentReplyItem) {
                    ((DetailCommentReplyItem) holder).refresh();
                } else if (holder instanceof FooterViewHolder) {
                    View view = ((FooterViewHolder) holder).view;
                    if (view instanceof LoadMoreFooter) {
                        ((LoadMoreFooter) view).applyTheme();
                    }
                } else if (holder instanceof DivideViewHolder) {
                    ((DivideViewHolder) holder).applyBackground();
                }

            }
        }
    }

    /**
     * Rows are produced whenever hot or new comments exist, whether or not more pages remain; the
     * footer always shows after them. Example: two hot comments (the first with replies) and one new
     * comment give header, item, reply, item, divide, header, item: 7 rows, with getItemCount 8.
     */
    public void rebuildItems() {
        // Starting over each time lets callers change commentData in any way and call this once;
        // it does not notify the RecyclerView itself.
        items.clear();
        if (commentData != null) {
            List<CommentDataModel> hotComments = commentData.getHotComments();
            List<CommentDataModel> newComments = commentData.getNewComments();

            boolean hasHotData = hotComments != null && hotComments.size() > 0;
            boolean hasNewData = newComments != null && newComments.size() > 0;

            if (hasHotData || hasNewData) {
                if (hasHotData) {
                    ListItem header = new ListItem(headerType, null);
                    header.expanded = true;
                    items.add(header);
                    for (int i = 0; i < hotComments.size(); i++) {
                        CommentDataModel dataModel = hotComments.get(i);
                        // Gift comments get their own holder type; either kind is followed by a
                        // reply row when it carries replies.
                        if (dataModel.type == 2) {
                            items.add(new ListItem(giftType, dataModel));
                        } else {
                            items.add(new ListItem(itemType, dataModel));
                        }
                        ArrayList<CommentItem> replyInfos = dataModel.replyInfos;
                        if (replyInfos != null && replyInfos.size() > 0) {
                            // The reply row reuses the comment's model, so binding reads
                            // replyInfos and replyCount from that same comment.
                            items.add(new ListItem(replyType, dataModel));
                        }
                    }
                }

                if (hasNewData) {
                    if (hasHotData) {
                        // The divider only separates two sections, so it is added only when a hot
                        // section comes before.
                        items.add(new ListItem(divideType, null));
                    }
                    ListItem header = new ListItem(headerType, null);
                    // False marks this as the new-comments header; onBindViewHolder uses the flag
                    // to pick which list size to show.
                    header.expanded = false;
                    items.add(header);
                    for (int i = 0; i < newComments.size(); i++) {
                        CommentDataModel dataModel = newComments.get(i);
                        if (dataModel.type == 2) {
                            items.add(new ListItem(giftType, dataModel));
                        } else {
                            items.add(new ListItem(itemType, dataModel));
                        }

                        ArrayList<CommentItem> replyInfos = dataModel.replyInfos;
                        if (replyInfos != null && replyInfos.size() > 0) {
                            items.add(new ListItem(replyType, dataModel));
                        }
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size() + 1; // 添加 footer
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is checked first because its position equals items.size() and would be out of
        // range for items.get.
        if (position == getItemCount() - 1) {
            return footerType;
        }
        return items.get(position).type;
    }

    public void setDetailData(DetailConfig pageData, FgmDetailCommentList.CommentListener commentListener) {
        this.pageData = pageData;
        this.commentListener = commentListener;
    }

    public void setArticleSource(String articleSource) {
        this.articleSource = articleSource;
    }

    public void setFooterListener(LoadMoreFooter.LoadMoreListener footerListener) {
        this.footerListener = footerListener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int itemType = getItemViewType(position);
        if (itemType == headerType) {
            DetailCommentHeader headerHolder = (DetailCommentHeader) holder;
            ListItem listItem = items.get(position);
            // The hot header shows the hot list size and the new header the new list size.
            // Example: 2 hot and 5 new comments make the two headers show 2 and 5.
            headerHolder.setHotSort(listItem.expanded, (listItem.expanded ? commentData.getHotComments() : commentData.getNewComments()).size());
            headerHolder.updateTypeface(articleSource);
        } else if (itemType == this.itemType) {
            DetailCommentItem itemHolder = (DetailCommentItem) holder;
            CommentDataModel comment = items.get(position).model;
            itemHolder.bind(comment, pageData);
            // Both this callback and a tap anywhere on the row open the reply page for the same
            // comment, with a null reply id and false.
            itemHolder.setCommentClickListener(new DetailCommentItem.CommentClickListener() {
                @Override
                public void onCommentClick(CommentDataModel commentDataModel) {
                    if (commentListener != null) {
                        commentListener.toMoreReplyPage(comment, null, false);
                    }
                }
            });
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (commentListener != null) {
                        commentListener.toMoreReplyPage(comment, null, false);
                    }
                }
            });
        } else if (itemType == giftType) {
            DetailCommentGiftItem itemHolder = (DetailCommentGiftItem) holder;
            CommentDataModel comment = items.get(position).model;
            itemHolder.bind(comment, pageData);
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (commentListener != null) {
                        commentListener.toMoreReplyPage(comment, null, false);
                    }
                }
            });
        } else if (itemType == replyType) {
            DetailCommentReplyItem itemHolder = (DetailCommentReplyItem) holder;
            CommentDataModel comment = items.get(position).model;
            ArrayList<CommentItem> replies = comment.replyInfos;
            itemHolder.bind(replies, comment.replyCount, pageData);
            itemHolder.setListener(new DetailCommentReplyItem.ReplyListener() {
                @Override
                public void onReplyClick(String commentId) {
                    if (commentListener != null) {
                        // A tap on one reply passes that reply's id and true, while the see-more
                        // link opens the same page with no id.
                        commentListener.toMoreReplyPage(comment, commentId, true);
                    }
                }

                @Override
                public void onSeeMoreClick() {
                    if (commentListener != null) {
                        commentListener.toMoreReplyPage(comment, null, false);
                    }
                }
            });
        } else if (itemType == footerType) {
            // Rebinding the footer is how loadState changes, such as Click after an error, reach
            // the footer view.
            View view = ((FooterViewHolder) holder).view;
            if (view instanceof LoadMoreFooter) {
                ((LoadMoreFooter) view).setStatus(commentData.loadState);
            }
        }
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == headerType) {
            View view = DetailCommentHeader.createView(context, parent);
            viewHolder = new DetailCommentHeader(context, view);
        } else if (viewType == footerType) {
            LoadMoreFooter view = new LoadMoreFooter(context);
            // Status and listener are set once here; later status changes arrive through
            // onBindViewHolder.
            view.setStatus(commentData.loadState);
            view.setHideTopLine(true);
            view.setListener(footerListener);
            viewHolder = new FooterViewHolder(view);
        } else if (viewType == itemType) {
            View view = DetailCommentItem.inflateItem(context, parent);
            DetailCommentItem commentItem = new DetailCommentItem(context, view);
            viewHolder = commentItem;
            // totalCount is copied when the holder is created, not on bind, so a recycled holder
            // keeps the count from when it was built.
            commentItem.totalCount = commentData.totalCount;
        } else if (viewType == giftType) {
            View view = DetailCommentGiftItem.createView(context, parent);
            DetailCommentGiftItem giftItem = new DetailCommentGiftItem(context, view);
            viewHolder = giftItem;
            giftItem.totalCount = commentData.totalCount;
        } else if (viewType == replyType) {
            View view = DetailCommentReplyItem.inflateItem(context, parent);
            viewHolder = new DetailCommentReplyItem(context, view);
        } else if (viewType == divideType) {
            View view = new View(context);
            viewHolder = new DivideViewHolder(context, view);
        }

        // Unknown view types get an empty footer holder, so the method never returns null as its
        // annotation promises.
        if (viewHolder == null) {
            viewHolder = new FooterViewHolder(new View(context));
        }
        holders.add(viewHolder);
        return viewHolder;
    }

    private void openArticle(RecommendArticle article) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("articleId", article.articleId);
        intent.putExtra("articleType", 1);
        intent.putExtra("rcmdSource", article.getRcmdSource());
        intent.putExtra("appSceneType", 214);
        context.startActivity(intent);
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public View view;

        public FooterViewHolder(View view) {
            super(view);
            this.view = view;
        }
    }

    public class DivideViewHolder extends RecyclerView.ViewHolder {
        public View divider;

        public DivideViewHolder(Context context, View view) {
            super(view);
            this.divider = view;
            // Full-width strip 8dp high between the hot and new sections; its color is set here
            // and again by updateHolders on a theme change.
            this.divider.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    CommonUtils.dpToPx(8.f)
            ));
            applyBackground();
        }

        public void applyBackground() {
            this.divider.setBackgroundColor(Color.parseColor(ThemeManager.isNightTheme ? "#191919": "#f5f5f5"));
        }
    }
}
