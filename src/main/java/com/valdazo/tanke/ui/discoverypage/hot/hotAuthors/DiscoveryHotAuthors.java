/*
 * Row in a larger list that shows a horizontal gallery of authors, with an optional "more" link.
 * moreHidden is fixed at construction. It decides whether the more text and icon are shown and
 * clickable, and which labels are logged when an author is clicked. setData builds a new
 * HotAuthorsGalleryAdapter for each list with a different hash. That adapter's callback sets a
 * tracker channel, opens OtherActivity2 with the author's id and logs two events. onComplete
 * colours the row's own views again and asks the adapter to refresh its holders.
 */
package com.valdazo.tanke.ui.discoverypage.hot.hotAuthors;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.otherpage.OtherActivity2;

import app.model.DataCallback;

import app.model2.EventTracker;
import app.model2.HotAuthor;
import app.model2.UrlRoute;

import app.util.CommonUtils;
import app.util.ThemeManager;

import java.util.HashMap;
import java.util.List;

public class DiscoveryHotAuthors extends RecyclerView.ViewHolder implements DataCallback {

    public Context context;
    public HotAuthorsGalleryAdapter adapter;
    public RecyclerView recyclerView;
    public ConstraintLayout layout;
    public TextView title;
    public TextView moreText;
    public ImageView moreIcon;
    public View divider;

    /**
     * When true, the more text and icon are gone and get no click handlers, and clicks are logged
     * under the second pair of labels.
     */
    public boolean moreHidden;

    /**
     * initViews must run before bindClicks, because bindClicks uses moreText and moreIcon, which
     * initViews looks up.
     */
    public DiscoveryHotAuthors(Context context, View itemView, boolean moreHidden) {
        super(itemView);
        this.context = context;
        this.moreHidden = moreHidden;
        initViews(itemView);
        bindClicks();
    }

    private void bindClicks() {
        if (!moreHidden) {
            moreText.setOnClickListener(this::onMoreClick);
            moreIcon.setOnClickListener(this::onMoreIconClick);
        }
    }

    private void initViews(View view) {
        layout = view.findViewById(R.id.layout_discovery_hot_authors);
        recyclerView = view.findViewById(R.id.rv_hot_authors);
        title = view.findViewById(R.id.tv_hot_author);
        divider = view.findViewById(R.id.v_discovery_hot_divide);
        moreText = view.findViewById(R.id.tv_more_author);
        moreIcon = view.findViewById(R.id.iv_go_more_author);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Only the first author gets a left inset, here 10dp; the other items get no offset from
        // this decoration.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int index = parent.getChildAdapterPosition(view);
                if (index == 0) {
                    outRect.left = CommonUtils.dpToPx(10);
                }
            }
        });

        // GONE, not INVISIBLE, so a hidden link takes no space in the layout.
        moreIcon.setVisibility( (moreHidden) ? View.GONE : View.VISIBLE );
        moreText.setVisibility( (moreHidden) ? View.GONE : View.VISIBLE );
    }

    private void onMoreClick(View view) {
        openAuthorsPage();
    }

    private void onMoreIconClick(View v) {
        openAuthorsPage();
    }

    /**
     * The more text and icon are coloured even while hidden, so they already match the theme if
     * shown.
     */
    @Override
    public void onComplete() {
        title.setTextColor(ThemeManager.textBlack);
        divider.setBackgroundColor(ThemeManager.underBgGray);
        if (adapter != null) {
            adapter.refreshHolders();
        }
        moreText.setTextColor(ThemeManager.subTextLightGray);
        moreIcon.setBackgroundResource(ThemeManager.iconSearchMoreId);
    }

    /**
     * Both the more text and the more icon lead here; it opens one fixed route with a fixed scene
     * value.
     */
    public final void openAuthorsPage() {
        UrlRoute route = new UrlRoute( "sampleapp://articles?articleId=7928777");
        route.navigate(context, 342);
    }

    /**
     * Not called by the constructor, so the title keeps its layout text until the owner calls
     * this.
     */
    public void showTitle() {
        title.setText(R.string.discovery_hot_actors);
    }

    public int dataHash;

    @Override
    public void setData(Object data) {
        int hashCode = data.hashCode();
        // A list with the same hashCode as the last bound one is skipped. A hash of 0 is never
        // treated as already bound.
        if (this.dataHash != 0 && this.dataHash == hashCode) {
            return;
        }
        this.dataHash = hashCode;

        List<HotAuthor> hotAuthors = (List<HotAuthor>) data;

        adapter = new HotAuthorsGalleryAdapter(context, hotAuthors);
        adapter.setItemClickListener(new HotAuthorsGalleryAdapter.AuthorClickListener() {
            @Override
            public void onItemClick(int userId) {
                // An id of 0 or a null context means no navigation and no logging.
                if (userId != 0 && context != null) {
                    // The tracker's shared channelId is set before the profile opens.
                    app.util.EventTracker.channelId = -6;
                    Intent intent = new Intent();
                    intent.putExtra("otherUserId", userId);
                    intent.setClass(context, OtherActivity2.class);
                    context.startActivity(intent);

                    // The same two event names are logged in both branches; only the area and
                    // function labels depend on moreHidden.
                    if (!moreHidden) {
                        EventTracker.logEventWithParams("DiscoveryClick", new HashMap<String, String>() {
                            {
                                put("AreaName", "热门作者");
                            }
                        });
                        EventTracker.logEventWithParams("discover_function", new HashMap<String, String>() {
                            {
                                put("function", "新锐作者");
                            }
                        });
                    } else {
                        EventTracker.logEventWithParams("DiscoveryClick", new HashMap<String, String>() {
                            {
                                put("AreaName", "热门演播");
                            }
                        });
                        EventTracker.logEventWithParams("discover_function", new HashMap<String, String>() {
                            {
                                put("function", "热门演播");
                            }
                        });
                    }
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }
}
