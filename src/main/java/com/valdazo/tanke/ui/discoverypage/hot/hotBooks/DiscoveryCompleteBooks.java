/*
 * Renders a discovery section of six tappable vertical cards. The first three show subjects from
 * the "completeSubjectList" entry of a HashMap, and the last three show series from its
 * "completeSeriesList" entry. The constructor looks up the views, styles the cards and registers
 * this holder as every card's click listener. setData stores the map and fills or hides the cards.
 * onClick reads that same stored map to turn the tapped card into a list entry, log analytics
 * events and open the subject or series page, so setData has to run before any click. onComplete
 * reapplies theme colors.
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

public class DiscoveryCompleteBooks extends RecyclerView.ViewHolder implements DataCallback, View.OnClickListener {

    public TextView title;
    public View divider;
    public List<HotBookVerticalItem> verticalItems;
    public ConstraintLayout layout;
    public Context context;

    /**
     * Hash of the last map rendered by setData. It stays zero until the first call, and a stored
     * zero never triggers the skip in setData.
     */
    public int dataHash;
    /**
     * The raw object last passed to setData; onClick casts it back to a HashMap and indexes into
     * its two lists.
     */
    public Object data;

    public DiscoveryCompleteBooks(Context context, View itemView) {
        super(itemView);
        this.context = context;
        bindViews(itemView);
        bindClickListeners();
    }

    private void bindClickListeners() {
        for (int i = 0; i < verticalItems.size(); i++) {
            verticalItems.get(i).setOnClickListener(this);
        }
    }

    private void bindViews(View itemView) {
        layout = itemView.findViewById(R.id.layout_discovery_complete_books);
        title = itemView.findViewById(R.id.tv_hot_books);

        // Order matters: a card's position in this list is the slot index used by setData and by
        // the slot arithmetic in onClick.
        verticalItems = new ArrayList<>();
        verticalItems.add((HotBookVerticalItem) itemView.findViewById(R.id.sh_hot_books_vertical_item_1));
        verticalItems.add((HotBookVerticalItem) itemView.findViewById(R.id.sh_hot_books_vertical_item_2));
        verticalItems.add((HotBookVerticalItem) itemView.findViewById(R.id.sh_hot_books_vertical_item_3));
        verticalItems.add((HotBookVerticalItem) itemView.findViewById(R.id.sh_hot_books_vertical_item_4));
        verticalItems.add((HotBookVerticalItem) itemView.findViewById(R.id.sh_hot_books_vertical_item_5));
        verticalItems.add((HotBookVerticalItem) itemView.findViewById(R.id.sh_hot_books_vertical_item_6));
        divider = itemView.findViewById(R.id.v_discovery_hot_divide);

        // Every card gets the complete style first, and cards at positions 3 to 5 then also get
        // the series style on top of it.
        for (int i = 0; i < verticalItems.size(); i++) {
            verticalItems.get(i).useCompleteStyle();
            // the last three items show series
            if (i >= 3) {
                verticalItems.get(i).useSeriesStyle();
            }
        }
    }

    @Override
    public void onComplete() {
        title.setTextColor(ThemeManager.textBlack);
        for (int i = 0; i < verticalItems.size(); i++) {
            verticalItems.get(i).refreshTheme();
        }
        divider.setBackgroundColor(ThemeManager.underBgGray);
    }

    @Override
    public void onClick(View v) {
        // Both section-level events are logged on every tap, before the tapped card is resolved
        // and whether or not a page opens.
        EventTracker.logEventWithParams("DiscoveryClick", new HashMap<String, String>() {{put("AreaName", "完结精品");}});
        EventTracker.logEventWithParams("discover_function", new HashMap<String, String>() {{put("function", "完结精品");}});
        HashMap dataMap = (HashMap) this.data;
        int index = 0;
        // Turns the tapped card's view id into its position 0 to 5, matching the order set up in
        // bindViews.
        switch (v.getId()) {
            case R.id.sh_hot_books_vertical_item_1:
                index = 0;
                break;
            case R.id.sh_hot_books_vertical_item_2:
                index = 1;
                break;
            case R.id.sh_hot_books_vertical_item_3:
                index = 2;
                break;
            case R.id.sh_hot_books_vertical_item_4:
                index = 3;
                break;
            case R.id.sh_hot_books_vertical_item_5:
                index = 4;
                break;
            case R.id.sh_hot_books_vertical_item_6:
                index = 5;
                break;
            default:
                break;
        }

        // Positions 3 to 5 are series cards and read completeSeriesList at index - 3; positions 0
        // to 2 are subject cards and read completeSubjectList at index directly.
        if (index >= 3) {
            // Series cards are numbered from 1 within their group: the fifth card has index 4,
            // which logs "2" here and reads completeSeriesList element 1 below.
            final String no = String.valueOf(index - 2);
            EventTracker.logEventWithParams("FinishedBook", new HashMap<String, String>() {{put("StoryNO", "连载"+no);}});

            List<HotSeries> completeSeriesList = (List<HotSeries>) dataMap.get("completeSeriesList");
            int bookId = completeSeriesList.get(index - 3).getBookId();
            String recomSource = completeSeriesList.get(index - 3).getRcmdSource();
            // A zero book id or a null context opens no page, but the events above have already
            // been logged.
            if (bookId != 0 && context != null) {
                // The static channel id lives on app.util.EventTracker, a different class from the
                // imported app.model2.EventTracker used for logging, hence the full name; it is
                // set just before the series page starts.
                app.util.EventTracker.channelId = -5;
                Intent intent = new Intent();
                intent.putExtra("bookId", bookId);
                intent.putExtra("rcmdSource", recomSource);
                intent.setClass(context, SeriesPageActivity.class);
                context.startActivity(intent);
            }
        } else {
            // Subject cards are numbered 1 to 3, so the card at index 0 logs "1".
            final String no = String.valueOf(index + 1);
            EventTracker.logEventWithParams("FinishedBook", new HashMap<String, String>() {{put("StoryNO", "系列"+no);}});

            ArrayList<SubjectModel> completeSubjectList = (ArrayList<SubjectModel>) dataMap.get("completeSubjectList");
            int objectId = completeSubjectList.get(index).getSubjectId();
            String recomSource = completeSubjectList.get(index).getRcmdSource();
            // Only a nonzero subject id with a context logs the per-position event and opens the
            // subject page with the id and recommendation source as extras.
            if (objectId != 0 && context != null) {
                EventTracker.logEvent(context, "event_435_" + index);
                Intent intent = new Intent();
                intent.putExtra("subjectInfoPageObjectId", objectId);
                intent.putExtra("rcmdSource", recomSource);
                intent.setClass(context, SubjectInfoPageActivity.class);
                context.startActivity(intent);
            }
        }
    }

    @Override
    public void setData(Object o) {
        // Returns early when the new object's hashCode equals the stored nonzero hash. A HashMap's
        // hash is computed from its entries, so a different map with equal contents is also
        // skipped.
        int hash = o.hashCode();
        if (dataHash != 0 && dataHash == hash) {
            return;
        }
        dataHash = hash;
        data = o;

        HashMap hashMap = (HashMap)o;

        ArrayList<SubjectModel> completeSubjectList = (ArrayList<SubjectModel>)hashMap.get("completeSubjectList");
        if (completeSubjectList != null && completeSubjectList.size() > 0) {
            // At most three subjects are shown; with a list of two, cards 0 and 1 get data and
            // card 2 takes the else branch.
            int displayCount = Math.min(completeSubjectList.size(), 3);
            for (int i = 0; i < 3; i++) {
                HotBookVerticalItem item = verticalItems.get(i);
                if (i < displayCount) {
                    if (item.getVisibility() != View.VISIBLE) {
                        item.setVisibility(View.VISIBLE);
                    }
                    item.setData(completeSubjectList.get(i));
                } else {
                    // INVISIBLE keeps the unused card's space so the remaining cards keep their
                    // positions. This differs from the GONE used when the list is null or empty.
                    item.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            // A null or empty subject list collapses all three subject cards.
            for (int i = 0; i < 3; i++) {
                HotBookVerticalItem item = verticalItems.get(i);
                item.setVisibility(View.GONE);
            }
        }

        // Series cards occupy positions 3 to 5, so loop index i reads list element i - 3 and is
        // compared with the visible count as i - 3.
        List<HotSeries> completeSeriesList = (List<HotSeries>)hashMap.get("completeSeriesList");
        if (completeSeriesList != null && completeSeriesList.size() > 0) {
            int displayCount = Math.min(completeSeriesList.size(), 3);
            for (int i = 3; i < 6; i++) {
                HotBookVerticalItem item = verticalItems.get(i);
                if (i - 3 < displayCount) {
                    if (item.getVisibility() != View.VISIBLE) {
                        item.setVisibility(View.VISIBLE);
                    }
                    item.setData(completeSeriesList.get(i - 3));
                } else {
                    item.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            // A null or empty series list collapses the three series cards.
            for (int i = 3; i < 6; i++) {
                HotBookVerticalItem item = verticalItems.get(i);
                item.setVisibility(View.GONE);
            }
        }
    }
}
