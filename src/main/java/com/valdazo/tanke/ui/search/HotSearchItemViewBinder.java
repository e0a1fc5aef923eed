/*
 * Renders each HotKeyModel in a hot-search list as a row with its rank and keyword, and opens the
 * matching page on tap. onBindViewHolder turns the zero-based order into the displayed rank, gives
 * the top three ranks fixed colors, and installs a click listener that logs an event and calls
 * openTarget. openTarget maps the model type to an activity and starts it through
 * CommonUtils.startActivitySafely, using the application instance as the intent's context.
 */
package com.valdazo.tanke.ui.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.ui.mainpage.series.page.SeriesPageActivity;
import com.valdazo.tanke.ui.otherpage.OtherActivity2;

import app.model.HotKeyModel;

import java.util.HashMap;
import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.DebouncedClickListener;
import app.util.EventTracker;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 热门搜索项视图
 */
public class HotSearchItemViewBinder extends ItemViewBinder<HotKeyModel, HotSearchItemViewBinder.ItemViewHolder> {

    public Context context;

    public HotSearchItemViewBinder(Context context) {
        this.context = context;
    }

    public final void openTarget(HotKeyModel hotKeyModel) {
        if (hotKeyModel != null) {
            // Types 1, 2 and 4 open OtherActivity2, DetailActivity and SeriesPageActivity
            // respectively, each with the object id. Any other type opens nothing.
            int objectId = hotKeyModel.getObjectId();
            Intent intent = new Intent();
            switch (hotKeyModel.getType()) {
                case 1:
                    intent.setClass(TankeApplication.getInstance(), OtherActivity2.class);
                    intent.putExtra("otherUserId", objectId);
                    CommonUtils.startActivitySafely(intent);
                    break;
                case 2:
                    // Sets the shared EventTracker.channelId before the detail page starts. The
                    // intent also carries article type 1, the recommend source and scene type 203.
                    EventTracker.channelId = -4;
                    intent.setClass(TankeApplication.getInstance(), DetailActivity.class);
                    intent.putExtra("articleType", 1);
                    intent.putExtra("articleId", objectId);
                    intent.putExtra("recommendSource", hotKeyModel.getRcmdSource());
                    intent.putExtra("appSceneType", 203);

                    CommonUtils.startActivitySafely(intent);
                    break;
                case 4:
                    intent.setClass(TankeApplication.getInstance(), SeriesPageActivity.class);
                    intent.putExtra("bookId", objectId);
                    CommonUtils.startActivitySafely(intent);
                    break;
            }
        }
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_hot_search, parent, false);
        return new ItemViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, @NonNull HotKeyModel item) {
        holder.tvKeyword.setText(item.getText());
        holder.tvKeyword.setTextColor(ContentTextHelper.getSecondaryTextColor());
        // order is zero-based. Order 0 shows rank 1 in the first fixed color, and order 3 shows
        // rank 4 in the minor text color.
        int place = item.getOrder() + 1;
        int placeColor;
        switch (place) {
            case 1:
                placeColor = Color.parseColor("#FFFF6A42");
                break;
            case 2:
                placeColor = Color.parseColor("#FFFF9642");
                break;
            case 3:
                placeColor = Color.parseColor("#FFFFBA42");
                break;
            default:
                placeColor = ContentTextHelper.getMinorTextColor();
                break;
        }
        holder.tvRanking.setTextColor(placeColor);
        holder.tvRanking.setText(String.valueOf(place));

        // The listener is replaced on every bind, so a click opens the item currently bound to
        // this row rather than an earlier, recycled one.
        holder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                // The analytics event is logged before navigation, with a fixed scene parameter.
                app.model2.EventTracker.logEventWithParams("hotsearchclick", new HashMap<String, String>() {{
                    put("scene", "实时热搜列表");
                }});
                openTarget(item);
            }
        });
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_ranking)
        TextView tvRanking;

        @BindView(R.id.tv_keyword)
        TextView tvKeyword;

        /**
         * ButterKnife.bind fills tvRanking and tvKeyword through the binding class shown above for
         * this holder.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
