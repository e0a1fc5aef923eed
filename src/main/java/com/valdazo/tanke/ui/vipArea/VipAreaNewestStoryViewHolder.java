/*
 * Shows a horizontally auto-scrolling two-row grid of the newest stories, plus a "view all" entry
 * that opens MediaVipActivity. The constructor wires the views and the adapter once. setStories
 * feeds the list to the adapter and starts scrolling. The owner calls startAutoScroll and
 * stopAutoScroll to pause and resume it, for example as the item enters or leaves the screen.
 */
package com.valdazo.tanke.ui.vipArea;

import app.util.ContentTextHelper;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.VipAreaClassicArticleModel;
import com.valdazo.tanke.ui.mainchoice.MediaVipActivity;
import com.valdazo.tanke.widget.AutoScrollRecyclerView;

import java.util.List;

import app.util.ThemeManager;

public class VipAreaNewestStoryViewHolder extends RecyclerView.ViewHolder {

    public AutoScrollRecyclerView storyList;
    public TextView viewAllText;
    public ImageView arrowImage;

    public List<VipAreaClassicArticleModel> stories;
    public VipAreaNewestStoryAdapter adapter;

    public Context context;
    public LinearLayout contentLayout;
    public LinearLayout viewAllLayout;

    public VipAreaNewestStoryViewHolder(Context context, @NonNull View itemView) {
        super(itemView);
        this.context = context;
        initViews(itemView);
    }

    private void initViews(View view) {
        // The background is chosen once, when the holder is built, so a theme change only shows on
        // holders created afterwards.
        view.setBackgroundResource(ThemeManager.isNightTheme ? R.drawable.shape_subject_select_story_night : R.drawable.shape_subject_select_story);
        storyList = view.findViewById(R.id.rv_vip_newest_story);
        arrowImage = view.findViewById(R.id.iv_right_arrow);
        viewAllText = view.findViewById(R.id.tv_view_all);
        viewAllText.setTextColor(ContentTextHelper.getPaleTextColor());

        // Two rows laid out sideways: items fill the two rows and the list grows to the right,
        // which is the direction the auto-scroll moves.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL);
        storyList.setLayoutManager(layoutManager);

        adapter = new VipAreaNewestStoryAdapter(context);
        storyList.setAdapter(adapter);

        viewAllLayout = view.findViewById(R.id.ll_view_all);
        viewAllLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The extras tell MediaVipActivity which fragment type to show (6), that it was
                // opened from the VIP area, and a fromPage label for that activity to use.
                Intent intent = new Intent(context, MediaVipActivity.class);
                intent.putExtra("fgmType", 6);
                intent.putExtra("isFromVip", true);
                intent.putExtra("fromPage", "VIP专区-最新故事-更多");
                context.startActivity(intent);
            }
        });
    }

    public void setStories(List<VipAreaClassicArticleModel> stories) {
        // Null or empty input keeps whatever list is already bound, and scrolling is not
        // restarted.
        if (stories == null || stories.isEmpty()) {
            return;
        }
        this.stories = stories;
        adapter.setArticles(stories);
        // startAutoScroll cancels any pending scroll step before posting a new one, so calling
        // setStories again does not double the scroll speed.
        storyList.startAutoScroll();
    }

    public void startAutoScroll() {
        // Null-guarded because these may be called for a holder whose view lookup did not find the
        // list.
        if (storyList != null) {
            storyList.startAutoScroll();
        }
    }

    public void stopAutoScroll() {
        if (storyList != null) {
            storyList.stopAutoScroll();
        }
    }
}
