/*
 * Renders a discovery section with two horizontal cards on top and three vertical cards below,
 * filled from one HashMap in one of two modes. In the default mode the cards show subjects from
 * "rcmdSubjects" and "updateSubjects". After setRecommendedMode they show series from "rcmdBooks"
 * and "updateBooks", with a different title and card style. setData stores the map and fills or
 * hides the cards, and onClick reads the same stored map, resolves the tapped card to a list
 * entry, logs analytics events and opens a subject or series page. The mode therefore has to be
 * chosen before setData runs, and setData has to run before any click.
 */
package com.valdazo.tanke.ui.discoverypage.hot.hotBooks;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.HotSeries;
import com.valdazo.tanke.ui.attention.subject.SubjectModel;
import com.valdazo.tanke.ui.attention.subject.page.SubjectInfoPageActivity;
import com.valdazo.tanke.ui.mainpage.series.page.SeriesPageActivity;

import app.model.DataCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import app.util.ThemeManager;

import app.model2.EventTracker;

public class DiscoveryHotBooks extends RecyclerView.ViewHolder implements DataCallback, View.OnClickListener {

    public TextView title;
    public List<HotBookHorizontalItem> horizontalItems;
    public List<HotBookVerticalItem> verticalItems;
    public View divider;
    public ConstraintLayout layout;

    public Context context;
    /**
     * Hash of the map last rendered; it is zero before the first setData call, and a zero value
     * never triggers the skip in setData.
     */
    public int dataHash;
    /**
     * The object from the last setData call; onClick casts it to a HashMap and reads its lists, so
     * a tap before setData has no data to resolve.
     */
    public Object data;
    public int mode = 3; // 2: series, set by setRecommendedMode(); otherwise subjects

    public DiscoveryHotBooks(Context context, View itemView) {
        super(itemView);
        this.context = context;
        bindViews(itemView);
        bindClickListeners();
    }

    /**
     * Both rows share this holder as listener; onClick tells the cards apart by view id.
     */
    private void bindClickListeners() {
        for (int i = 0; i < horizontalItems.size(); i++) {
            horizontalItems.get(i).setOnClickListener(this);
        }
        for (int i = 0; i < verticalItems.size(); i++) {
            verticalItems.get(i).setOnClickListener(this);
        }
    }

    private void bindViews(View itemView) {
        layout = itemView.findViewById(R.id.layout_discovery_hot_books);
        title = itemView.findViewById(R.id.tv_hot_books);

        // List order defines positions: the horizontal cards are positions 0 and 1 in onClick, and
        // the vertical cards are 2 to 4.
        horizontalItems = new ArrayList<>();
        horizontalItems.add((HotBookHorizontalItem) itemView.findViewById(R.id.sh_hot_books_horizontal_item_1));
        horizontalItems.add((HotBookHorizontalItem) itemView.findViewById(R.id.sh_hot_books_horizontal_item_2));

        verticalItems = new ArrayList<>();
        verticalItems.add((HotBookVerticalItem) itemView.findViewById(R.id.sh_hot_books_vertical_item_1));
        verticalItems.add((HotBookVerticalItem) itemView.findViewById(R.id.sh_hot_books_vertical_item_2));
        verticalItems.add((HotBookVerticalItem) itemView.findViewById(R.id.sh_hot_books_vertical_item_3));

        divider = itemView.findViewById(R.id.v_discovery_hot_divide);
    }

    @Override
    public void onComplete() {
        title.setTextColor(ThemeManager.textBlack);

        for (int i = 0; i < horizontalItems.size(); i++) {
            horizontalItems.get(i).refreshTheme();
        }

        for (int i = 0; i < verticalItems.size(); i++) {
            verticalItems.get(i).refreshTheme();
        }

        divider.setBackgroundColor(ThemeManager.underBgGray);
    }

    /**
     * Call this before setData. setData skips an object whose hash matches the last one rendered,
     * so passing the same map again afterwards would not redraw the cards from the series lists.
     */
    public void setRecommendedMode() {
        mode = 2;
        title.setText(R.string.discovery_hot_series);

        for (int i = 0; i < horizontalItems.size(); i++) {
            horizontalItems.get(i).useSeriesStyle();
        }

        for (int i = 0; i < verticalItems.size(); i++) {
            verticalItems.get(i).useSeriesStyle();
        }
    }

    @Override
    public void onClick(View v) {
        int index = 0;
        // Positions follow the order set up in bindViews: the horizontal cards first, then the
        // vertical cards.
        switch (v.getId()) {
            case R.id.sh_hot_books_horizontal_item_1:
                index = 0;
                break;
            case R.id.sh_hot_books_horizontal_item_2:
                index = 1;
                break;
            case R.id.sh_hot_books_vertical_item_1:
                index = 2;
                break;
            case R.id.sh_hot_books_vertical_item_2:
                index = 3;
                break;
            case R.id.sh_hot_books_vertical_item_3:
                index = 4;
                break;
            default:
                break;
        }

        int bookId = 0;
        String recomSource = "";
        HashMap dataMap = (HashMap) this.data;
        // In series mode, horizontal positions read rcmdBooks directly and vertical positions read
        // updateBooks at index - 2. For example, the second vertical card is index 3 and reads
        // updateBooks element 1.
        if (mode == 2) {
            EventTracker.logEventWithParams("discover_function", new HashMap<String, String>() {{put("function", "主推连载");}});
            EventTracker.logEventWithParams("DiscoveryClick", new HashMap<String, String>() {{put("AreaName", "主推连载");}});
            // The logged number is the position plus one across both rows, so 1 and 2 are the
            // horizontal cards and 3 to 5 the vertical ones.
            final String no = String.valueOf(index + 1);
            EventTracker.logEventWithParams("RcmdNovel", new HashMap<String, String>() {{put("StoryNO", "连载"+no);}});
            if (index < 2) {
                List<HotSeries> rcmdBooks = (List<HotSeries>) dataMap.get("rcmdBooks");
                bookId = rcmdBooks.get(index).getBookId();
                recomSource = rcmdBooks.get(index).getRcmdSource();
            } else {
                List<HotSeries> updateBooks = (List<HotSeries>) dataMap.get("updateBooks");
                bookId = updateBooks.get(index - 2).getBookId();
                recomSource = updateBooks.get(index - 2).getRcmdSource();
            }
            // A zero book id or a null context skips the series page; the three events above are
            // logged either way.
            if (bookId != 0 && context != null) {
                // The static channel id lives on app.util.EventTracker, not the imported
                // app.model2 logging class, and is set just before the series page starts.
                app.util.EventTracker.channelId = -5;
                Intent intent = new Intent();
                intent.putExtra("bookId", bookId);
                intent.putExtra("rcmdSource", recomSource);
                intent.setClass(context, SeriesPageActivity.class);
                context.startActivity(intent);
            }
        } else {
            // Subject mode uses the same position split, reading rcmdSubjects for positions 0 and
            // 1 and updateSubjects at index - 2 for the rest, then opens the subject page with the
            // subject id.
            EventTracker.logEventWithParams("discover_function", new HashMap<String, String>() {{put("function", "力荐系列");}});
            EventTracker.logEventWithParams("DiscoveryClick", new HashMap<String, String>() {{put("AreaName", "力荐系列");}});
            final String no = String.valueOf(index + 1);
            EventTracker.logEventWithParams("RcmdSeries", new HashMap<String, String>() {{put("StoryNO", "系列"+no);}});
            int objectId = 0;
            String rcmdSource="";
            if (index < 2) {
                List<SubjectModel> rcmdSubjects = (List<SubjectModel>) dataMap.get("rcmdSubjects");
                objectId = rcmdSubjects.get(index).getSubjectId();
                rcmdSource = rcmdSubjects.get(index).getRcmdSource();
            } else {
                List<SubjectModel> updateSubjects = (List<SubjectModel>) dataMap.get("updateSubjects");
                objectId = updateSubjects.get(index - 2).getSubjectId();
                rcmdSource = updateSubjects.get(index - 2).getRcmdSource();
            }
            // Only a nonzero subject id with a context logs the per-position event, whose suffix
            // is the raw position 0 to 4, and opens the subject page.
            if (objectId != 0 && context != null) {
                EventTracker.logEvent(context, "event_435_" + index);
                Intent intent = new Intent();
                intent.putExtra("subjectInfoPageObjectId", objectId);
                intent.putExtra("rcmdSource", rcmdSource);
                intent.setClass(context, SubjectInfoPageActivity.class);
                context.startActivity(intent);
            }
        }
    }

    @Override
    public void setData(Object o) {
        // Returns early when the object's hashCode equals the stored nonzero hash. A HashMap's
        // hash comes from its entries, so an unchanged map, or a new one with equal contents, is
        // not redrawn.
        int hash = o.hashCode();
        if (dataHash != 0 && dataHash == hash) {
            return;
        }
        dataHash = hash;
        data = o;

        HashMap hashMap = (HashMap)o;

        // The mode picks which pair of map keys is read; the other pair is ignored even if
        // present.
        if (mode == 2) {
            List<HotSeries> rcmdBooks = (List<HotSeries>)hashMap.get("rcmdBooks");
            if (rcmdBooks != null && rcmdBooks.size() > 0) {
                // At most as many items are shown as there are cards: with one rcmd book, card 0
                // gets it and card 1 takes the else branch.
                int displayCount = Math.min(rcmdBooks.size(), horizontalItems.size());
                for (int i = 0; i < horizontalItems.size(); i++) {
                    HotBookHorizontalItem item = horizontalItems.get(i);
                    if (i < displayCount) {
                        if (item.getVisibility() != View.VISIBLE) {
                            item.setVisibility(View.VISIBLE);
                        }
                        item.setData(rcmdBooks.get(i));
                    } else {
                        // GONE removes the unused card from the layout, so the row closes up
                        // instead of leaving a blank slot.
                        item.setVisibility(View.GONE);
                    }
                }
            } else {
                // A missing or empty list hides every card in that row.
                for (int i = 0; i < horizontalItems.size(); i++) {
                    HotBookHorizontalItem item = horizontalItems.get(i);
                    item.setVisibility(View.GONE);
                }
            }

            // The three vertical cards are filled from updateBooks in order, with the same show,
            // fill and collapse rules as the horizontal row.
            List<HotSeries> updateBooks = (List<HotSeries>)hashMap.get("updateBooks");
            if (updateBooks != null && updateBooks.size() > 0) {
                int displayCount = Math.min(updateBooks.size(), verticalItems.size());
                for (int i = 0; i < verticalItems.size(); i++) {
                    HotBookVerticalItem item = verticalItems.get(i);
                    if (i < displayCount) {
                        if (item.getVisibility() != View.VISIBLE) {
                            item.setVisibility(View.VISIBLE);
                        }
                        item.setData(updateBooks.get(i));
                    } else {
                        item.setVisibility(View.GONE);
                    }
                }
            } else {
                for (int i = 0; i < verticalItems.size(); i++) {
                    HotBookVerticalItem item = verticalItems.get(i);
                    item.setVisibility(View.GONE);
                }
            }
        } else {
            // Subject mode fills the same cards in the same way, from rcmdSubjects for the
            // horizontal row and updateSubjects for the vertical row.
            List<SubjectModel> rcmdSubjects = (List<SubjectModel>)hashMap.get("rcmdSubjects");
            if (rcmdSubjects != null && rcmdSubjects.size() > 0) {
                int displayCount = Math.min(rcmdSubjects.size(), horizontalItems.size());
                for (int i = 0; i < horizontalItems.size(); i++) {
                    HotBookHorizontalItem item = horizontalItems.get(i);
                    if (i < displayCount) {
                        if (item.getVisibility() != View.VISIBLE) {
                            item.setVisibility(View.VISIBLE);
                        }
                        item.setData(rcmdSubjects.get(i));
                    } else {
                        item.setVisibility(View.GONE);
                    }
                }
            } else {
                for (int i = 0; i < horizontalItems.size(); i++) {
                    HotBookHorizontalItem item = horizontalItems.get(i);
                    item.setVisibility(View.GONE);
                }
            }

            List<SubjectModel> updateSubjects = (List<SubjectModel>)hashMap.get("updateSubjects");
            if (updateSubjects != null && updateSubjects.size() > 0) {
                int displayCount = Math.min(updateSubjects.size(), verticalItems.size());
                for (int i = 0; i < verticalItems.size(); i++) {
                    HotBookVerticalItem item = verticalItems.get(i);
                    if (i < displayCount) {
                        if (item.getVisibility() != View.VISIBLE) {
                            item.setVisibility(View.VISIBLE);
                        }
                        item.setData(updateSubjects.get(i));
                    } else {
                        item.setVisibility(View.GONE);
                    }
                }
            } else {
                for (int i = 0; i < verticalItems.size(); i++) {
                    HotBookVerticalItem item = verticalItems.get(i);
                    item.setVisibility(View.GONE);
                }
            }
        }
    }
}
