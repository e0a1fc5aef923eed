/*
 * Shows one parent rank as a LinearLayout: a header with the rank's name, plus a nested ListView
 * of its child ranks fed by RankListAdapter. A header tap reports the parent with a null child to
 * the RankSelectionListener. A child tap travels from RankChildItemView through the adapter into
 * onRankClick and is reported as the parent plus that child. setDatas stores the rank and runs
 * updateContent, which sizes and fills the child list and then reapplies colors. setSize should be
 * called before setDatas, because the list height is computed inside updateContent.
 */
package app.rank;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;

import java.util.ArrayList;

import app.util.CommonUtils;
import app.util.ThemeManager;

public class RankCategoryView extends LinearLayout implements RankClickListener {

    public RankItem rank;
    public ArrayList<RankItem> childRanks;
    public Context context;
    public RankSelectionListener categoryClickListener;
    public ListView childList;
    public RankListAdapter adapter;
    public int position;
    public View itemView;
    public LinearLayout headerLayout;
    public RelativeLayout contentLayout;
    public LinearLayout nameBackground;
    public TextView nameView;
    public int availableHeight;
    public int reservedRows;


    /**
     * bindViews must run before setupClicks, because setupClicks attaches to headerLayout, which
     * is only found by inflation.
     */
    public RankCategoryView(Context context) {
        super(context);
        this.context = context;
        bindViews();
        setupClicks();
    }

    public final void setupClicks() {
        if (headerLayout != null) {
            headerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RankCategoryView.onHeaderClick(RankCategoryView.this);
                }
            });
        }
        if (nameView != null) {
            // With the name not clickable, a tap on the name is not consumed there and reaches the
            // header's click listener.
            nameView.setClickable(false);
        }
    }

    public final void bindViews() {
        if (context != null) {
            // Because this view is passed as the root, the layout is attached to it and inflate
            // returns this same view, so itemView is the category view itself.
            itemView = LayoutInflater.from(context).inflate(R.layout.ranks_category_item, this);
            headerLayout = (LinearLayout) itemView.findViewById(R.id.ll_category_rootView);
            contentLayout = (RelativeLayout) itemView.findViewById(R.id.rl_category_content);
            nameView = (TextView) itemView.findViewById(R.id.tv_category_name);
            nameBackground = (LinearLayout) CommonUtils.findView(itemView, R.id.llRankCateNameBg);
            childList = (ListView) itemView.findViewById(R.id.lv_childen_item);
            // rank is still null at this point, so updateBackground does nothing and only the base
            // name color and list background are set.
            refreshTheme();
        }
    }

    public final void notifyCategoryClick() {
        if (categoryClickListener != null) {
            categoryClickListener.onSelectionChanged(rank, null);
        }
    }

    public static void onHeaderClick(RankCategoryView view) {
        view.notifyCategoryClick();
    }

    @Override
    public void onRankClick(RankItem clickedRank) {
        if (categoryClickListener != null) {
            categoryClickListener.onSelectionChanged(rank, clickedRank);
        }

    }

    /**
     * The adapter is created only once per view and is reused; it gets this view as its listener
     * so that child taps come back through onRankClick.
     */
    public final void updateContent() {
        if (rank != null) {
            childRanks = rank.getChildren();
            if (childRanks != null && childRanks.size() > 0) {
                if (adapter == null) {
                    adapter = new RankListAdapter(context);
                    adapter.setListener(this);
                    childList.setAdapter(adapter);
                }
                adapter.setRanks(childRanks);
                ViewGroup.LayoutParams lp = childList.getLayoutParams();
                int rows = childRanks.size();
                // The height is recomputed on every call from the current row count and the size
                // set by setSize.
                lp.height = computeListHeight(rows);
                // An unselected rank hides its children here. refreshTheme then runs
                // updateBackground, which shows them again when the rank is highlighted.
                if (rank.isSelected()) {
                    childList.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                } else {
                    childList.setVisibility(View.GONE);
                }
            } else {
                if (childList != null) {
                    childList.setVisibility(View.GONE);
                }
            }
            nameView.setText(rank.getName());
            refreshTheme();
        }
    }

    public RankSelectionListener getCategoryClickListener() {
        return categoryClickListener;
    }

    /**
     * Checks selected first, so a rank that is both selected and highlighted gets the selected
     * colors. Both of those states show the children, and differ only in the content background:
     * textColorFFto2B versus bgWhite. In the third state the name background is transparent, the
     * content is gray and the children are hidden.
     */
    public void updateBackground() {
        if (rank != null) {
            if (rank.isSelected()) {
                nameBackground.setBackgroundResource(R.drawable.img_rank_bg);
                if (nameView != null) {
                    nameView.setTextColor(ThemeManager.textBlack);
                }
                if (contentLayout != null) {
                    contentLayout.setBackgroundColor(ThemeManager.textColorFFto2B);
                }
                showChildren();
            } else if (rank.isHighlighted()) {
                nameBackground.setBackgroundResource(R.drawable.img_rank_bg);
                if (nameView != null) {
                    nameView.setTextColor(ThemeManager.textBlack);
                }
                if (contentLayout != null) {
                    contentLayout.setBackgroundColor(ThemeManager.bgWhite);
                }
                showChildren();
            } else {
                nameBackground.setBackgroundColor(0);
                if (nameView != null) {
                    nameView.setTextColor(ThemeManager.textColor66to89);
                }
                if (contentLayout != null) {
                    contentLayout.setBackgroundColor(ThemeManager.underBgGray);
                }
                if (childList != null) {
                    childList.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Resets the name to the neutral color first, so updateBackground only has to override it for
     * selected or highlighted ranks.
     */
    public void refreshTheme() {
        if (nameView != null) {
            nameView.setTextColor(ThemeManager.textColor66to89);
        }
        if (adapter != null) {
            adapter.refreshAllThemes();
        }
        if (childList != null) {
            childList.setBackgroundColor(ThemeManager.bgWhite);
        }


        updateBackground();
    }

    public void setDatas(RankItem rank) {
        this.rank = rank;
        updateContent();
    }

    /**
     * Only stores the values; they take effect the next time updateContent computes the list
     * height.
     */
    public void setSize(int availableHeightPx, int reservedRows) {
        this.availableHeight = availableHeightPx;
        this.reservedRows = reservedRows;
    }

    // Child list height: 44dp per row, capped by the space left after the reserved 50dp rows
    public final int computeListHeight(int rows) {
        CommonUtils.dpToPx(154.0f);
        int maxHeight = CommonUtils.dpToPx(154.0f + 44.0f * 6);
        int defaultHeight = CommonUtils.dpToPx(44 * rows);
        // Example at 1dp = 1px: the cap is 418 (154 + 6 x 44). With availableHeight 500 and 2
        // reserved rows, the leftover is 400, so 3 rows give 132 and 10 rows give 400. When the
        // leftover exceeds 418, the cap is 418: 1 row still gives 44 and 10 rows give 418.
        if (availableHeight > 0 && reservedRows > 0) {
            // The cap applies only when both values are positive; without a size from setSize, the
            // height is the row count alone, e.g. 5 rows give 220 at 1dp = 1px.
            int leftover = availableHeight - CommonUtils.dpToPx(50 * reservedRows);
            if (leftover > maxHeight) {
                leftover = maxHeight;
            }
            if (leftover < defaultHeight) {
                return leftover;
            }
        }
        return defaultHeight;
    }

    /**
     * Expects rank to be non-null, as both callers check. If updateContent has not created the
     * adapter yet, only the visibility changes.
     */
    public final void showChildren() {
        if (rank.getChildren() != null && rank.getChildren().size() > 0) {
            if (childList != null) {
                childList.setVisibility(View.VISIBLE);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    public void setCategoryClickListener(RankSelectionListener listener) {
        this.categoryClickListener = listener;
    }


}
