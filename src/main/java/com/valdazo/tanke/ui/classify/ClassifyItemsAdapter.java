/*
 * Builds the rows of one category page in a RecyclerView from a HomeModel. buildItems turns the
 * loaded subjects and books into a list of section rows (headers, hot and new rows, dividers and a
 * closing header); after those come one row per hot article and a load-more footer at the end.
 * getItemCount, getItemViewType and onBindViewHolder share this layout: positions below
 * items.size() are section rows, the last position is the footer, and the rest index
 * getHotArticles() by position minus items.size(). Every created holder is kept so
 * refreshAllHolders can re-theme it, and shouldLoadMore tells the caller when a bound position is
 * near the end.
 */
package com.valdazo.tanke.ui.classify;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.HotSeries;
import com.talbezo.tanke.bean.RecommendArticle;
import com.valdazo.tanke.ui.attention.subject.SubjectModel;
import com.valdazo.tanke.ui.classify.items.ArticleRecommendBigPic;
import com.valdazo.tanke.ui.classify.items.ArticleRecommendNoPic;
import com.valdazo.tanke.ui.classify.items.ArticleRecommendSmallPic;
import com.valdazo.tanke.ui.classify.items.ClassifyHeaderItem;
import com.valdazo.tanke.ui.classify.items.ClassifyHotBooksItem;
import com.valdazo.tanke.ui.classify.items.ClassifyNewBooksItem;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;

import app.report.LoadMoreFooter;

import java.util.ArrayList;
import java.util.List;

import home.HomeModel;

import app.util.ThemeManager;
import app.util.CommonUtils;

public class ClassifyItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * View type ids stored in LayoutItem.viewType and returned by getItemViewType; they must stay
     * distinct because onCreateViewHolder switches on them.
     */
    public final int TYPE_HEADER = 0;   // 第一层header
    public final int TYPE_FOOTER = 1;
    public final int TYPE_HOT_BOOKS = 2;
    public final int TYPE_NEW_BOOKS = 3;
    public final int TYPE_NO_PIC = 4;
    public final int TYPE_BIG_PIC = 5;
    public final int TYPE_SMALL_PIC = 6;
    public final int TYPE_DIVIDER = 7;

    /**
     * Wraps the load-more footer, and also the empty view that onCreateViewHolder returns for a
     * type outside its switch.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public View footerView;

        public FooterViewHolder(View v) {
            super(v);
            footerView = v;
        }
    }

    /**
     * An 8 dp full-width gap between sections, coloured for the current theme when built and again
     * from refreshAllHolders.
     */
    public class DivideViewHolder extends RecyclerView.ViewHolder {
        public View dividerView;

        public DivideViewHolder(Context ctx, View v) {
            super(v);
            dividerView = v;
            v.setLayoutParams(new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    CommonUtils.dpToPx(8f)));
            updateBackgroundColor();
        }

        public void updateBackgroundColor() {
            dividerView.setBackgroundColor(Color.parseColor(
                    ThemeManager.isNightTheme ? "#191919" : "#f5f5f5"));
        }
    }

    public Context context;
    public HomeModel dataProvider;
    public List<LayoutItem> items = new ArrayList<>();
    /**
     * Each holder onCreateViewHolder makes is appended and kept, so refreshAllHolders reaches it
     * whether or not it is currently shown.
     */
    public List<RecyclerView.ViewHolder> holders = new ArrayList<>();

    /**
     * A null context falls back to the application instance. The section rows are built here from
     * the provider's current data.
     */
    public ClassifyItemsAdapter(Context ctx, HomeModel dataProvider) {
        if (ctx != null) {
            context = ctx;
        } else {
            context = TankeApplication.getInstance();
        }

        this.dataProvider = dataProvider;

        buildItems();
    }

    /**
     * True when position is near the end of the list. With no hot articles the threshold is
     * items.size() - 1, which covers the last section row and the footer; otherwise it is
     * items.size() + hotNums - 3. Example: 4 section rows and 10 articles give 15 rows (positions
     * 0 to 14) and threshold 11, so the last three articles and the footer return true.
     */
    public boolean shouldLoadMore(int position) {
        int k = items.size() ;
        int hotNums = 0;
        if (dataProvider.getHotArticles() != null){
            hotNums = dataProvider.getHotArticles().size();
        }
        if (hotNums == 0 ){
             if ((k+ hotNums - 1) <= position){
                return true;
            }
        }else if (hotNums != 0 ){
            if ((k+ hotNums - 3) <= position){
                return true;
            }
        }
        return false;
    }

    /**
     * Opens DetailActivity for the tapped article, passing its id and recommendation source along
     * with fixed type and scene values.
     */
    public final void openArticleDetail(RecommendArticle article) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("articleId", article.articleId);
        intent.putExtra("articleType", 1);
        intent.putExtra("rcmdSource", article.getRcmdSource());
        intent.putExtra("appSceneType", 217);
        context.startActivity(intent);
    }

    /**
     * Re-applies the current theme to each kept holder by its class; footers are re-themed only
     * when they wrap a LoadMoreFooter, and dividers recolour themselves.
     */
    public void refreshAllHolders() {
        if (holders != null) {
            for (RecyclerView.ViewHolder h : holders) {
                if (h instanceof ClassifyHeaderItem) {
                    ((ClassifyHeaderItem) h).applyTheme();
                } else if (h instanceof ClassifyHotBooksItem) {
                    ((ClassifyHotBooksItem)h).applyTheme();
                } else if (h instanceof ClassifyNewBooksItem) {
                    ((ClassifyNewBooksItem)h).applyTheme();
                } else if (h instanceof ArticleRecommendNoPic) {
                    ((ArticleRecommendNoPic)h).applyTheme();
                } else if (h instanceof ArticleRecommendBigPic) {
                    ((ArticleRecommendBigPic)h).applyTheme();
                } else if (h instanceof ArticleRecommendSmallPic) {
                    ((ArticleRecommendSmallPic)h).applyTheme();
                } else if (h instanceof FooterViewHolder) {
                    View footerView = ((FooterViewHolder) h).footerView;
                    if (footerView instanceof LoadMoreFooter) {
                        ((LoadMoreFooter)footerView).applyTheme();
                    }
                } else if (h instanceof DivideViewHolder) {
                    ((DivideViewHolder)h).updateBackgroundColor();
                }
            }
        }
    }

    /**
     * One section row: its view type, the list it binds or null, the column count passed to the
     * header and the hot and new rows, and the hasMore flag passed to the header's bindData.
     */
    public class LayoutItem {
        public int viewType;
        public Object data;
        public int spanCount;
        public boolean hasMore;

        public LayoutItem(int type, Object data, int spanCount, boolean hasMore) {
            this.viewType = type;
            this.data = data;
            this.spanCount = spanCount;
            this.hasMore = hasMore;
        }

        public String getTypeString() {
            return String.valueOf(viewType);
        }
    }

    /**
     * Before subjects load, the list is a single row of view type 1, the same value as
     * TYPE_FOOTER, so it is drawn as a LoadMoreFooter showing loadState. After loading, each
     * non-empty group (subjects with 3 columns, then books with 2) adds a header, its hot and/or
     * new row and a divider, and a final one-column header closes the list. Example: 5 hot
     * subjects and nothing else give header(3, hasMore), hot row, divider, header(1).
     */
    public void buildItems() {
        items.clear();

        if (!dataProvider.subjectsLoaded) {
            items.add(new LayoutItem(1, null, 0, false));
        } else {
            List<SubjectModel> hotSubjectModels = dataProvider.getHotSubjects();
            List<SubjectModel> newSubjectModels = dataProvider.getNewestSubjects();
            boolean hasSubject = hotSubjectModels != null && hotSubjectModels.size() > 0;
            boolean hasNewSubject = newSubjectModels != null && newSubjectModels.size() > 0;



            if (hasSubject || hasNewSubject) {

                // hasMore depends only on the hot list exceeding three entries; a group with only
                // new entries never sets it.
                boolean hasMore = hotSubjectModels != null && hotSubjectModels.size() > 3;
                items.add(new LayoutItem(TYPE_HEADER, null, 3, hasMore));

                if (hasSubject) {
                    items.add(new LayoutItem(TYPE_HOT_BOOKS, hotSubjectModels, 3, false));
                }
                if (hasNewSubject) {
                    items.add(new LayoutItem(TYPE_NEW_BOOKS, newSubjectModels, 3, false));
                }
                items.add(new LayoutItem(TYPE_DIVIDER, null, 0, false));
            }

            List<HotSeries> hotBooks = dataProvider.getHotBooks();
            List<HotSeries> newBooks = dataProvider.getNewestBooks();
            boolean hasBooks = hotBooks != null && hotBooks.size() > 0;
            boolean hasNewBooks = newBooks != null && newBooks.size() > 0;
            if (hasBooks || hasNewBooks) {
                boolean hasMore = hotBooks != null && hotBooks.size() > 3;
                items.add(new LayoutItem(TYPE_HEADER, null, 2, hasMore));

                if (hasBooks) {
                    items.add(new LayoutItem(TYPE_HOT_BOOKS, hotBooks, 2, false));
                }
                if (hasNewBooks) {
                    items.add(new LayoutItem(TYPE_NEW_BOOKS, newBooks, 2, false));
                }
                items.add(new LayoutItem(TYPE_DIVIDER, null, 0, false));
            }

            // Its spanCount of 1 is what onBindViewHolder uses to hide this header's more control.
            items.add(new LayoutItem(TYPE_HEADER, R.string.classify_result_page_short, 1, false));
        }
    }

    /**
     * Never returns null: a type outside the switch gets an empty FooterViewHolder. The footer
     * starts with the provider's loadState, and each article row passes 16 dp values to
     * setDividerMargins.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_HEADER:
                 v = LayoutInflater.from(context).inflate(R.layout.item_classify_header, parent, false);
                 holder = new ClassifyHeaderItem(context, v);
                break;
            case TYPE_HOT_BOOKS:
                v = LayoutInflater.from(context).inflate(R.layout.item_classify_hot_books, parent, false);
                holder = new ClassifyHotBooksItem(context, v);
                break;
            case TYPE_NEW_BOOKS:
                v = LayoutInflater.from(context).inflate(R.layout.item_classify_new_books, parent, false);
                holder = new ClassifyNewBooksItem(context, v);
                break;
            case TYPE_NO_PIC:
                v = ArticleRecommendNoPic.inflateView(context, parent);
                holder = new ArticleRecommendNoPic(context, v);
                ((ArticleRecommendNoPic)holder).setDividerMargins(false, CommonUtils.dpToPx(16f), CommonUtils.dpToPx(16f));
                break;
            case TYPE_BIG_PIC:
                v = ArticleRecommendBigPic.inflateView(context, parent);
                holder = new ArticleRecommendBigPic(context, v);
                ((ArticleRecommendBigPic)holder).setDividerMargins(false, CommonUtils.dpToPx(16f), CommonUtils.dpToPx(16f));
                break;
            case TYPE_SMALL_PIC:
                v = ArticleRecommendSmallPic.inflateView(context, parent);
                holder = new ArticleRecommendSmallPic(context, v);
                ((ArticleRecommendSmallPic)holder).setDividerMargins(false, CommonUtils.dpToPx(16f), CommonUtils.dpToPx(16f));
                break;
            case TYPE_FOOTER:
                LoadMoreFooter footer = new LoadMoreFooter(context);
                footer.setStatus(dataProvider.loadState);
                footer.setHideTopLine(true);
                holder = new FooterViewHolder(footer);
                break;
            case TYPE_DIVIDER:
                v = new View(context);
                holder = new DivideViewHolder(context, v);
        }
        if (holder == null) {
            holder = new FooterViewHolder(new View(context));
        }
        holders.add(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from position rather than read from the holder, so each branch
        // checks or casts the holder to the matching class.
        int type = getItemViewType(position);
        if (type == TYPE_HEADER) {

            if (holder instanceof ClassifyHeaderItem) {
                ClassifyHeaderItem h = (ClassifyHeaderItem)holder;
                LayoutItem item = items.get(position);

                h.bindData(item.spanCount, dataProvider.getPageKey(), dataProvider.getPageTag(), item.hasMore);

                if (item.spanCount == 1) {
                    h.setMoreVisible(false);
                }
            }
        } else if (type == TYPE_HOT_BOOKS) {
            if (holder instanceof ClassifyHotBooksItem) {
                ClassifyHotBooksItem h = (ClassifyHotBooksItem)holder;
                LayoutItem item = items.get(position);
                h.bindData(item.spanCount, (List) item.data);
            }
        } else if (type == TYPE_NEW_BOOKS) {
            if (holder instanceof ClassifyNewBooksItem) {
                ClassifyNewBooksItem h = (ClassifyNewBooksItem)holder;
                LayoutItem item = items.get(position);
                h.bindData(item.spanCount, (List) item.data);
            }
        } else if (type == TYPE_NO_PIC) {
            ArticleRecommendNoPic h = (ArticleRecommendNoPic)holder;
            h.setTextSizes(16, 13);
            // Article rows follow the section rows, so position 6 with 4 section rows binds
            // article 2.
            final RecommendArticle article = dataProvider.getHotArticles().get(position - items.size());
            h.bind(article);
            h.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openArticleDetail(article);
                }
            });
        } else if (type == TYPE_BIG_PIC) {
            ArticleRecommendBigPic h = (ArticleRecommendBigPic)holder;
            h.setTextSizes(16, 13);
            final RecommendArticle article = dataProvider.getHotArticles().get(position - items.size());
            h.bind(article);
            h.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openArticleDetail(article);
                }
            });
        } else if (type == TYPE_SMALL_PIC) {
            ArticleRecommendSmallPic h = (ArticleRecommendSmallPic)holder;
            h.setTextSizes(16, 13);
            final RecommendArticle article = dataProvider.getHotArticles().get(position - items.size());
            h.bind(article);
            h.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openArticleDetail(article);
                }
            });

        } else if (type == TYPE_FOOTER) {
            // The footer's status is reset on every bind, so notifying its position shows the
            // provider's latest loadState.
            View footerView = ((FooterViewHolder)holder).footerView;
            if (footerView instanceof LoadMoreFooter) {
                ((LoadMoreFooter)footerView).setStatus(dataProvider.loadState);
            }
        }
    }

    @Override
    public int getItemCount() {
        int surveyCnt = items.size();

        // Before subjects load, the single loading placeholder row is shown alone, with no
        // articles and no footer.
        if (surveyCnt == 1 && !dataProvider.subjectsLoaded)
            return surveyCnt;

        // Otherwise the rows are the section rows, one per hot article and one footer; 4 section
        // rows and 10 articles give 15. With no article list the count is the section rows plus
        // the footer.
        int m = surveyCnt + 1;
        if (dataProvider.getHotArticles() != null) {
            int k = surveyCnt;
            return k + dataProvider.getHotArticles().size() + 1;
        }
        return m;
    }

    @Override
    public int getItemViewType(int position) {
        int i = items.size();

        // Section rows keep the type stored in their LayoutItem, including the placeholder's 1.
        if (position < i) {
            return items.get(position).viewType;
        }

        // Checked before the article lookup, so the footer position never reads from the article
        // list.
        if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }

        // style used when the article or its style is unavailable
        int m = 5;
        List<RecommendArticle> articles = dataProvider.getHotArticles();
        if (articles != null) {
            // Guards an index past the article list and a null entry; either leaves the fallback
            // in place.
            if (dataProvider.getHotArticles().size() > position - i) {
                RecommendArticle article = dataProvider.getHotArticles().get(position - i);
                if (article != null) {
                    m = article.styleType;
                }
            }
        }

        // styleType values 0, 1 and 2 map to no-pic, big-pic and small-pic rows. The fallback 5
        // and any other styleType give TYPE_BIG_PIC.
        switch (m) {
            case 0:
                return TYPE_NO_PIC;
            case 1:
                return TYPE_BIG_PIC;
            case 2:
                return TYPE_SMALL_PIC;
        }
        return TYPE_BIG_PIC;
    }
}
