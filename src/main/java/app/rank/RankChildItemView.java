/*
 * Renders one child rank row inside the list that RankListAdapter manages. Inflation happens in
 * the constructor. setPosition later binds the RankItem at that index of the shared list, sets its
 * name and colors it dark green when selected or with the muted text color otherwise. A tap on the
 * row sends the bound rank to the RankClickListener, which the adapter sets on every getView call.
 * bind reapplies the divider and text colors, and the adapter calls it from refreshAllThemes after
 * a theme change.
 */
package app.rank;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;

import java.util.ArrayList;

import rank.ItemView;
import app.util.ThemeManager;

public class RankChildItemView implements ItemView {

    public Context context;
    public RankClickListener listener;
    public ArrayList<RankItem> ranks;
    public RankItem rank;
    public View itemView;
    public LinearLayout rootLayout;
    public RelativeLayout contentLayout;
    public TextView nameView;
    public View bottomLine;
    public int position;


    /**
     * ranks is the adapter's list at creation time; setPosition indexes into it.
     */
    public RankChildItemView(Context context, ArrayList<RankItem> ranks) {
        this.context = context;
        this.ranks = ranks;

        inflateViews();
        bindListeners();
    }

    private void initDefaults() {

    }

    private void bindListeners() {
        if (rootLayout != null) {
            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleClick(RankChildItemView.this);
                }
            });
        }
        // Keeps taps on the name from being consumed there, so they reach the root layout's click
        // listener.
        if (nameView != null) {
            nameView.setClickable(false);
        }

    }

    private void inflateViews() {
        if (context != null) {
            itemView = LayoutInflater.from(context).inflate(R.layout.ranks_category_childen_item, null);
            rootLayout = (LinearLayout) itemView.findViewById(R.id.ll_category_childen_rootView);
            contentLayout = (RelativeLayout) itemView.findViewById(R.id.rl_category_childen_content);
            nameView = (TextView) itemView.findViewById(R.id.tv_category_childen_name);
            bottomLine = itemView.findViewById(R.id.v_category_childen_bottomLine);
            // rank is still null here, so only the divider color is applied.
            bind();
        }
    }


    @Override
    public void bind() {
        if (bottomLine != null) {
            bottomLine.setBackgroundColor(ThemeManager.dividingLine);
        }
        applyColors();
    }

    @Override
    public void recycle() {
    }

    /**
     * position is updated only when the index is in range. An out-of-range index keeps the
     * previous rank, and a tap then still reports that rank.
     */
    @Override
    public void setPosition(int pos) {
        if (ranks != null && ranks.size() > pos) {
            bindRank(ranks.get(pos));
            position = pos;
        }
    }

    @Override
    public View getConvertView() {
        return itemView;
    }

    /**
     * Before the first successful bind, rank is null and the listener receives null.
     */
    public final void notifyClick() {
        if (listener != null) {
            listener.onRankClick(rank);
        }
    }

    public static void handleClick(RankChildItemView holder) {
        holder.notifyClick();
    }

    /**
     * A null rank is ignored, so the row keeps showing and reporting the rank it had before.
     */
    public final void bindRank(RankItem rank) {
        if (rank != null) {
            this.rank = rank;
            nameView.setText(rank.getName());
            bind();
        }
    }

    /**
     * The content background is bgWhite in both states; only the text color shows selection. With
     * no rank bound, nothing changes.
     */
    public void applyColors() {
        if (rank != null) {
            if (rank.isSelected()) {
                if (nameView != null) {
                    nameView.setTextColor(ThemeManager.darkGreen);
                }
                if (contentLayout != null) {
                    contentLayout.setBackgroundColor(ThemeManager.bgWhite);
                }
            } else {
                if (nameView != null) {
                    nameView.setTextColor(ThemeManager.textColor89to66);
                }
                if (contentLayout != null) {
                    contentLayout.setBackgroundColor(ThemeManager.bgWhite);
                }
            }
        }
    }

    public void setRanks(ArrayList<RankItem> ranks) {
        this.ranks = ranks;
    }

    /**
     * A null listener is ignored, so the adapter's call on every getView cannot clear it.
     */
    public void setListener(RankClickListener listener) {
        if (listener != null) {
            this.listener = listener;
        }
    }

}
