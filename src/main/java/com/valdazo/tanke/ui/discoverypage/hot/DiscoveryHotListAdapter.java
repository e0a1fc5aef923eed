/*
 * Builds the rows of a RecyclerView for the discovery hot page from one DiscoveryData.
 * rebuildItemTypes turns each non-null data section into a view-type id, stored as a decimal
 * string in itemTypes, and adds them in display order. getItemCount and getItemViewType read only
 * that list. onCreateViewHolder maps each id to a layout and holder class, and onBindViewHolder
 * hands the matching slice of dataSource to the holder through DataCallback.setData. Every created
 * holder is also kept in viewHolders, so the carousel, footer and stop helpers can reach live rows
 * directly. After dataSource changes, rebuildItemTypes must run again, because positions come only
 * from itemTypes.
 */
package com.valdazo.tanke.ui.discoverypage.hot;

import android.content.Context;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.valdazo.tanke.ui.discoverypage.hot.cunchujihua.DiscoveryFloorGrid;
import com.valdazo.tanke.ui.discoverypage.hot.cunchujihua.DiscoveryFloorList;
import com.valdazo.tanke.ui.discoverypage.hot.hotActivities.DiscoveryHotActivities;
import com.valdazo.tanke.ui.discoverypage.hot.hotAuthors.DiscoveryHotAuthors;
import com.valdazo.tanke.ui.discoverypage.hot.hotBooks.DiscoveryCompleteBooks;
import com.valdazo.tanke.ui.discoverypage.hot.hotBooks.DiscoveryHotBooks;
import com.valdazo.tanke.ui.discoverypage.hot.hotBooks.DiscoveryNewBooks;
import com.valdazo.tanke.ui.discoverypage.hot.hotCarousel.DiscoveryHotCarousel;
import com.valdazo.tanke.ui.discoverypage.hot.hotDailyRecommend.DiscoveryDailyRecommend;
import com.valdazo.tanke.ui.discoverypage.hot.hotMoju.DiscoveryHotMojus;
import com.valdazo.tanke.ui.discoverypage.hot.hotRank.DiscoveryHotRank;
import com.valdazo.tanke.ui.discoverypage.hot.hotTags.DiscoveryHotTags;

import app.report.LoadMoreFooter;

import app.model.DiscoveryData;
import app.model.DataCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.floor.Floor;

import app.util.StringUtils;

import app.callback.TagClickListener;

public class DiscoveryHotListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type ids. Each value is distinct because both switch statements dispatch on it, and
     * itemTypes stores it as a string. The footer uses 0, which is also the value
     * RecyclerView.Adapter's default getItemViewType returns.
     */
    public static final int TYPE_HOT_LIST = 3;
    public final int typeAuthors = 6;
    public final int typeDailyRecommend = 14;
    public final int typeFooter = 0;
    public final int typeFloorGrid = 12;
    public final int typeFloorList = 13;
    public final int typeHotBooks = 4;
    public final int typeRcmdBooks = 5;
    public final int typeTags = 2;
    public final int typeCarousel = 1;
    public final int typeActivities = 7;
    public final int typeMojus = 8;
    public final int typeCompleteBooks = 9;
    public final int typeNewBooks = 10;
    public final int typeAuthorsEditable = 11;
    public Context context;
    public DiscoveryData dataSource;
    public TagClickListener listener;
    /**
     * One entry per row, in on-screen order, each the decimal string of a view-type id;
     * getItemViewType and findPositionOfType parse it back with StringUtils.parseInt.
     */
    public List<String> itemTypes = new ArrayList<>();
    public LoadMoreFooter.LoadMoreListener footerListener;
    /**
     * Remembered so that a footer created after a status change starts in the latest status
     * instead of the initial Loading.
     */
    public LoadMoreFooter.FooterStatus footerStatus = LoadMoreFooter.FooterStatus.Loading;
    public DiscoveryHotRank.TabSwitchListener rankListener;
    /**
     * Holders are only appended in onCreateViewHolder and never removed here, so this holds every
     * holder the RecyclerView has requested, on screen or not.
     */
    public List<RecyclerView.ViewHolder> viewHolders = new ArrayList<>();

    /**
     * Returns the top-bar guide rect of the first carousel holder found, or null while no carousel
     * holder has been created.
     */
    public RectF getCarouselRect() {
        if (viewHolders != null) {
            for (RecyclerView.ViewHolder vh : viewHolders) {
                if (vh instanceof DiscoveryHotCarousel) {
                    DiscoveryHotCarousel carousel = (DiscoveryHotCarousel) vh;
                    return carousel.getTopBarGuideRect();
                }
            }
        }
        return null;
    }

    /**
     * dataSource must be non-null, since rebuildItemTypes reads it at once; building the types
     * here makes getItemCount valid before the first layout pass.
     */
    public DiscoveryHotListAdapter(
            Context context, DiscoveryData dataSource, TagClickListener listener,
            DiscoveryHotRank.TabSwitchListener tabListener, LoadMoreFooter.LoadMoreListener footerListener
    ) {
        this.dataSource = dataSource;
        this.listener = listener;
        this.rankListener = tabListener;
        this.footerListener = footerListener;
        this.viewHolders = new ArrayList<>();

        // A null context falls back to the application instance, so inflation in
        // onCreateViewHolder always has a context.
        if (context != null) {
            this.context = context;
        } else {
            this.context = TankeApplication.getInstance();
        }

        rebuildItemTypes();
    }

    /**
     * Same first-match search as getCarouselRect; callers treat null as no carousel row created
     * yet.
     */
    public final DiscoveryHotCarousel findCarousel() {
        for (RecyclerView.ViewHolder vh : viewHolders) {
            if (vh instanceof DiscoveryHotCarousel) {
                return (DiscoveryHotCarousel) vh;
            }
        }
        return null;
    }

    /**
     * 楼层之前的固定 item 数：轮播、每日推荐，用于计算楼层索引
     */
    public final int countFixedItems() {
        // rebuildItemTypes adds carousel and daily recommend before any floor, so this count is
        // the position of the first floor row; with both present it is 2 and the first floor sits
        // at position 2.
        int n = 0;
        if (itemTypes.contains(String.valueOf(typeCarousel))) {
            n++;
        }
        if (itemTypes.contains(String.valueOf(typeDailyRecommend))) {
            n++;
        }
        return n;
    }

    /**
     * Maps the n-th floor row to its index in the floors list. Null floors get no row in
     * rebuildItemTypes, so they are skipped here too: for floors [A, null, B], row 1 returns index
     * 2. When floors is null or row exceeds the non-null count, row itself is returned.
     */
    private int toFloorIndex(int row) {
        List<Floor> floors = dataSource.getFloors();
        if (floors != null) {
            int seen = 0;
            for (int i = 0; i < floors.size(); ++i) {
                if (floors.get(i) != null) {
                    if (seen == row) {
                        return i;
                    }
                    seen++;
                }
            }
        }
        return row;
    }

    /**
     * Linear scan returning the first position whose parsed id equals type, or -1 when no row of
     * that type exists.
     */
    public int findPositionOfType(int type) {
        for (int i = 0; i < itemTypes.size(); ++i) {
            if (StringUtils.parseInt(itemTypes.get(i)) == type) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Calls onComplete on every DataCallback holder and reapplies the theme to footer views; a
     * FooterViewHolder whose view is a plain View is left untouched.
     */
    public void stopHolders() {
        if (viewHolders != null) {
            for (RecyclerView.ViewHolder item : viewHolders) {
                if (item instanceof DataCallback) {
                    ((DataCallback) item).onComplete();
                } else if (item instanceof FooterViewHolder) {
                    if (((FooterViewHolder) item).view instanceof LoadMoreFooter) {
                        ((LoadMoreFooter) ((FooterViewHolder) item).view).applyTheme();
                    }
                }
            }
        }
    }

    /**
     * The order of the adds below is the on-screen order, and floor binding relies on carousel and
     * daily recommend coming first. A section counts as present when its getter returns non-null,
     * so an empty list still adds a row; paired sections need only one half non-null.
     */
    public void rebuildItemTypes() {
        itemTypes.clear();

        // carousel
        if (dataSource.getCarousels() != null) {
            itemTypes.add(String.valueOf(typeCarousel));
        }
        // daily recommend
        if (dataSource.getDailyArticles() != null) {
            itemTypes.add(String.valueOf(typeDailyRecommend));
        }
        // floors: type 1 uses the grid layout, others the list layout
        if (dataSource.getFloors() != null) {
            List<Floor> floors = dataSource.getFloors();
            for (int i = 0; i < floors.size(); ++i) {
                Floor f = floors.get(i);
                if (f != null) {
                    int ft = f.getType();
                    // Floor type 1 gets the grid row; every other type, including unknown ones,
                    // gets the list row.
                    itemTypes.add(String.valueOf(ft == 1 ? typeFloorGrid : typeFloorList));
                }
            }
        }
        // 推文推书
        if (dataSource.getRecommendSubjects() != null || dataSource.getUpdateSubjects() != null) {
            itemTypes.add(String.valueOf(typeRcmdBooks));
        }
        // recommended and updated books
        if (dataSource.getRecommendBooks() != null || dataSource.getUpdateBooks() != null) {
            itemTypes.add(String.valueOf(typeHotBooks));
        }
        // rank list
        if (dataSource.getRankList() != null) {
            itemTypes.add(String.valueOf(TYPE_HOT_LIST));
        }
        // 完结书荐
        if (dataSource.getFinishedSubjects() != null || dataSource.getFinishedBooks() != null) {
            itemTypes.add(String.valueOf(typeCompleteBooks));
        }
        // new books
        if (dataSource.getNewManualBooks() != null || dataSource.getNewBooks() != null) {
            itemTypes.add(String.valueOf(typeNewBooks));
        }
        // mojus
        if (dataSource.getDialogs() != null) {
            itemTypes.add(String.valueOf(typeMojus));
        }
        // 热门作者
        if (dataSource.getHotAuthors() != null) {
            itemTypes.add(String.valueOf(typeAuthors));
        }
        // 热门演员
        if (dataSource.getHotActors() != null) {
            itemTypes.add(String.valueOf(typeAuthorsEditable));
        }
        // 热门活动
        if (dataSource.getActivities() != null) {
            itemTypes.add(String.valueOf(typeActivities));
        }
        // tag list
        if (dataSource.getHotTags() != null) {
            itemTypes.add(String.valueOf(typeTags));
        }

        // footer
        if (!dataSource.loading || !dataSource.isRankLoaded() || !dataSource.empty) {
            // The footer is left out only when loading is true, the rank is loaded and the data is
            // empty, all at once; any one of them false adds it.
            itemTypes.add(String.valueOf(typeFooter));
        }
    }

    /**
     * Stores the status for footers created later, then pushes it to each existing footer whose
     * view is a LoadMoreFooter.
     */
    public void setFooterStatus(LoadMoreFooter.FooterStatus status) {
        footerStatus = status;

        if (viewHolders != null) {
            for (RecyclerView.ViewHolder item : viewHolders) {
                if (item instanceof FooterViewHolder) {
                    if (((FooterViewHolder) item).view instanceof LoadMoreFooter) {
                        ((LoadMoreFooter) ((FooterViewHolder) item).view).setStatus(status);
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        if (itemTypes != null) {
            return itemTypes.size();
        }

        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions beyond the list fall back to the base adapter's default, which is 0 and so
        // resolves to the footer type.
        if (position < itemTypes.size()) {
            return StringUtils.parseInt(itemTypes.get(position));
        }

        return super.getItemViewType(position);
    }

    /**
     * Unlike startCarousel and stopCarousel, which act on the first carousel only, this refreshes
     * the top bars of every carousel holder kept in viewHolders.
     */
    public void refreshCarousel() {
        if (viewHolders != null) {
            for (RecyclerView.ViewHolder vh : viewHolders) {
                if (vh instanceof DiscoveryHotCarousel) {
                    DiscoveryHotCarousel carousel = (DiscoveryHotCarousel) vh;
                    carousel.refreshTopBars();
                }
            }
        }
    }

    public void startCarousel() {
        DiscoveryHotCarousel carousel = findCarousel();
        if (carousel != null) {
            carousel.startAutoScroll();
        }
    }

    public void stopCarousel() {
        DiscoveryHotCarousel carousel = findCarousel();
        if (carousel != null) {
            carousel.stopAutoScroll();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Guards against binds that arrive for a position no longer in itemTypes after a rebuild
        // that the RecyclerView has not yet seen.
        if (itemTypes == null || position >= itemTypes.size() || holder == null) {
            return;
        }

        HashMap<String, Object> data;
        int itemType = getItemViewType(position);
        if (holder instanceof DataCallback) {
            DataCallback callback = ((DataCallback) holder);
            // onComplete runs on the holder before each setData, the same call stopHolders makes;
            // holders that are not DataCallback get no data at all.
            callback.onComplete();
            switch (itemType) {
                case typeCarousel:
                    callback.setData(dataSource.getCarousels());
                    break;
                case typeTags:
                    // Sections with several inputs are passed as a map keyed by fixed strings;
                    // changing a key string changes what the holder receives under that name.
                    data = new HashMap<>();
                    data.put("hotTags", dataSource.getHotTags());
                    data.put("listener", listener);
                    callback.setData(data);
                    break;
                case TYPE_HOT_LIST:
                    data = new HashMap<>();
                    data.put("hotRanks", dataSource.getRankList());
                    // Rank type and scope travel with the list, so a rebind after a tab switch
                    // carries the current rankType and rankScope.
                    data.put("articleType", dataSource.rankType);
                    data.put("showType", dataSource.rankScope);
                    callback.setData(data);
                    break;
                case typeHotBooks:
                    data = new HashMap<>();
                    data.put("rcmdBooks", dataSource.getRecommendBooks());
                    data.put("updateBooks", dataSource.getUpdateBooks());
                    callback.setData(data);
                    break;
                case typeRcmdBooks:
                    data = new HashMap<>();
                    data.put("rcmdSubjects", dataSource.getRecommendSubjects());
                    data.put("updateSubjects", dataSource.getUpdateSubjects());
                    callback.setData(data);
                    break;
                case typeMojus:
                    callback.setData(dataSource.getDialogs());
                    break;
                case typeAuthors:
                    callback.setData(dataSource.getHotAuthors());
                    break;
                case typeActivities:
                    callback.setData(dataSource.getActivities());
                    break;
                case typeCompleteBooks:
                    data = new HashMap<>();
                    data.put("completeSubjectList", dataSource.getFinishedSubjects());
                    data.put("completeSeriesList", dataSource.getFinishedBooks());
                    callback.setData(data);
                    break;
                case typeNewBooks:
                    data = new HashMap<>();
                    data.put("newManualBooks", dataSource.getNewManualBooks());
                    data.put("newBooks", dataSource.getNewBooks());
                    callback.setData(data);
                    break;
                case typeAuthorsEditable:
                    callback.setData(dataSource.getHotActors());
                    break;
                case typeFloorGrid:
                case typeFloorList: {
                    // Converts the adapter position to an index into dataSource floors by
                    // subtracting the fixed rows shown above them and skipping null floors.
                    int base = countFixedItems();
                    // Example: with carousel and daily recommend present, position 3 gives row 3 -
                    // 2 = 1, which toFloorIndex turns into the index of the second non-null floor.
                    int floorIndex = toFloorIndex(position - base);
                    callback.setData(dataSource.getFloor(floorIndex));
                    break;
                }
                case typeDailyRecommend: {
                    // 每日推荐：列表和封面封装成 Map 传入
                    HashMap<String, Object> dailyData = new HashMap<>();
                    // Daily list and cover URL go to the holder together in one map, read from
                    // dataSource at bind time.
                    dailyData.put("dailyList", dataSource.getDailyArticles());
                    dailyData.put("dailyCover", dataSource.getCoverUrl());
                    callback.setData(dailyData);
                    break;
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder;
        // Each view type gets its own layout and holder class. Hot books and recommended subjects
        // share one layout and class, and only the hot-books row is switched to recommended mode.
        // The two author rows share a layout and differ in the boolean flag and the title.
        switch (viewType) {
            case typeTags:
                view = LayoutInflater.from(context).inflate(R.layout.discovery_hot_tags, parent, false);
                holder = new DiscoveryHotTags(context, view);
                break;
            case typeCarousel:
                view = LayoutInflater.from(context).inflate(R.layout.discovery_hot_carousel, parent, false);
                holder = new DiscoveryHotCarousel(context, view);
                break;
            case TYPE_HOT_LIST:
                view = LayoutInflater.from(context).inflate(R.layout.discovery_hot_rank, parent, false);
                holder = new DiscoveryHotRank(context, view);
                ((DiscoveryHotRank) holder).tabListener = this.rankListener;
                break;
            case typeHotBooks:
                view = LayoutInflater.from(context).inflate(R.layout.discovery_hot_books, parent, false);
                holder = new DiscoveryHotBooks(context, view);
                ((DiscoveryHotBooks) holder).setRecommendedMode();
                break;
            case typeRcmdBooks:
                view = LayoutInflater.from(context).inflate(R.layout.discovery_hot_books, parent, false);
                holder = new DiscoveryHotBooks(context, view);
                break;
            case typeMojus:
                view = LayoutInflater.from(context).inflate(R.layout.discovery_hot_mojus, parent, false);
                holder = new DiscoveryHotMojus(context, view);
                break;
            case typeAuthors:
                view = LayoutInflater.from(context).inflate(R.layout.discovery_hot_authors, parent, false);
                holder = new DiscoveryHotAuthors(context, view, false);
                break;
            case typeAuthorsEditable:
                view = LayoutInflater.from(context).inflate(R.layout.discovery_hot_authors, parent, false);
                holder = new DiscoveryHotAuthors(context, view, true);
                ((DiscoveryHotAuthors) holder).showTitle();
                break;
            case typeActivities:
                view = LayoutInflater.from(context).inflate(R.layout.discovery_hot_activities, parent, false);
                holder = new DiscoveryHotActivities(context, view);
                break;
            case typeCompleteBooks:
                view = LayoutInflater.from(context).inflate(R.layout.discovery_complete_books, parent, false);
                holder = new DiscoveryCompleteBooks(context, view);
                break;
            case typeNewBooks:
                view = LayoutInflater.from(context).inflate(R.layout.discovery_new_books, parent, false);
                holder = new DiscoveryNewBooks(context, view);
                break;
            case typeFloorGrid:
                view = LayoutInflater.from(context).inflate(R.layout.discovery_hot_cunchujihua, parent, false);
                holder = new DiscoveryFloorGrid(context, view);
                break;
            case typeFloorList:
                view = LayoutInflater.from(context).inflate(R.layout.discovery_hot_jingxuan, parent, false);
                holder = new DiscoveryFloorList(context, view);
                break;
            case typeDailyRecommend:
                view = LayoutInflater.from(context).inflate(R.layout.discovery_hot_daily_recommend, parent, false);
                holder = new DiscoveryDailyRecommend(context, view);
                break;
            // The footer is built in code rather than inflated, and it starts from the stored
            // footerStatus with the adapter's load-more listener attached.
            case typeFooter:
                // footer
                view = new LoadMoreFooter(context);
                ((LoadMoreFooter) view).setStatus(footerStatus);
                ((LoadMoreFooter) view).setHideTopLine(true);
                ((LoadMoreFooter) view).setListener(footerListener);
                holder = new FooterViewHolder(view);
                break;
            // An unknown view type still gets a holder: an empty View wrapped as a footer holder.
            // Since its view is not a LoadMoreFooter, the status and theme updates skip it.
            default:
                view = new View(context);
                holder = new FooterViewHolder(view);
                break;
        }

        // Registering here is what lets setFooterStatus, stopHolders and the carousel helpers
        // reach rows after creation.
        viewHolders.add(holder);
        return holder;
    }

    /**
     * Minimal holder that keeps its item view in a field, so setFooterStatus and stopHolders can
     * test it for LoadMoreFooter.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public View view;

        public FooterViewHolder(View itemView) {
            super(itemView);
            view = itemView;
        }
    }
}
