/*
 * Shows a horizontal gallery of activity cards in one row of a larger list, and themes that row.
 * The owner passes a List of ActivityCard to setData. Each new list builds a fresh
 * HotActivityGalleryAdapter, whose click callback opens DetailActivity with the card's data id.
 * onComplete applies the theme colours again to this row and, through the adapter's
 * refreshHolders, to every card holder the adapter has kept. The adapter field stays null until
 * the first setData, so an earlier onComplete colours only the title and the divider.
 */
package com.valdazo.tanke.ui.discoverypage.hot.hotActivities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;

import app.model.DataCallback;

import app.model2.ActivityCard;

import app.util.CommonUtils;
import app.util.ThemeManager;

import java.util.List;

public class DiscoveryHotActivities extends RecyclerView.ViewHolder implements DataCallback {

    public Context context;
    public HotActivityGalleryAdapter adapter;
    public RecyclerView recyclerView;
    public ConstraintLayout layout;
    public TextView title;
    public View divider;

    public DiscoveryHotActivities(Context context, final View itemView) {
        super(itemView);
        this.context = context;
        initViews(itemView);
    }

    private void initViews(View view) {
        layout = view.findViewById(R.id.layout_discovery_hot_activities);
        recyclerView = view.findViewById(R.id.rv_hot_activity);
        title = view.findViewById(R.id.tv_hot_activity);
        divider = view.findViewById(R.id.v_discovery_hot_divide);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Only the card at adapter position 0 gets a 16dp left inset, which indents the start of
        // the row. Later cards get no offset from this decoration; their spacing comes from the
        // 16dp right padding that the adapter puts on each card.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int index = parent.getChildAdapterPosition(view);
                if (index == 0) {
                    outRect.left = CommonUtils.dpToPx(16);
                }
            }
        });
    }

    /**
     * Reads the ThemeManager colours at call time. Calling it again after those values change
     * repaints the row, including cards that are already bound.
     */
    @Override
    public void onComplete() {
        title.setTextColor(ThemeManager.textBlack);
        divider.setBackgroundColor(ThemeManager.underBgGray);
        if (adapter != null) {
            adapter.refreshHolders();
        }
    }

    /**
     * Hash of the last list that was bound; 0 means nothing has been bound yet.
     */
    public int dataHash;

    @Override
    public void setData(Object data) {
        int hashCode = data.hashCode();
        // A list whose hashCode matches the last one is skipped, so the current adapter and its
        // scroll position stay in place. Because 0 also means unset, a list that hashes to 0 is
        // rebound on every call.
        if (this.dataHash != 0 && this.dataHash == hashCode) {
            return;
        }
        this.dataHash = hashCode;

        List<ActivityCard> activityCardList = (List<ActivityCard>) data;

        adapter = new HotActivityGalleryAdapter(context, activityCardList);
        adapter.setItemClickListener(new HotActivityGalleryAdapter.ArticleClickListener() {
            @Override
            public void onArticleClick(int articleId) {
                // An id of 0 counts as no article and is ignored. Otherwise the id goes to
                // DetailActivity together with fixed type and scene extras.
                if (articleId != 0 && context != null) {
                    Intent intent = new Intent();
                    intent.putExtra("articleId", articleId);
                    intent.putExtra("articleType", 1);
                    intent.putExtra("appSceneType", 231);
                    intent.setClass(context, DetailActivity.class);

                    context.startActivity(intent);
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }
}
