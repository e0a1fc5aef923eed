/*
 * Turns one saved draft version into a numbered RecyclerView row for a MultiTypeAdapter.
 * onCreateViewHolder inflates the row, and the holder binds its views through Butter Knife.
 * onBindViewHolder then fills in the number, title, optional tag, word count and save time. It
 * also hides the divider on the first row, attaches a debounced click that hands the model to the
 * listener, and finally applies the theme colours.
 */
package com.valdazo.tanke.ui.mywritepage;

import android.content.Context;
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
import com.talbezo.tanke.bean.DraftHistoryListModel;
import com.valdazo.tanke.widget.BorderTextView;

import java.util.Locale;

import me.drakeet.multitype.ItemViewBinder;

import app.util.ContentTextHelper;
import app.util.DebouncedClickListener;
import app.util.TimeUtils;

public class DraftHistoryItemViewBinder extends ItemViewBinder<DraftHistoryListModel, DraftHistoryItemViewBinder.ItemViewHolder> {
    public ItemClickListener itemClickListener;
    public Context context;
    public int selectedPosition;

    public DraftHistoryItemViewBinder(Context context, ItemClickListener listener) {
        this.itemClickListener = listener;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, @NonNull DraftHistoryListModel model) {
        // The displayed number comes from the adapter position, not the model. Position 0 shows
        // "1" and has no divider.
        final int position = holder.getAdapterPosition();
        holder.tvDraftTag.setVisibility(model.getVersionTag() > 0 ? View.VISIBLE : View.GONE);
        // A positive versionTag marks the version with the most words. The tag style is re-applied
        // on every bind because holders are recycled between rows.
        if (model.getVersionTag() > 0) {
            int convertColor = Color.parseColor("#0ec2a7");
            holder
                    .tvDraftTag
                    .setContent("字数最多")
                    .setFontColor(convertColor)
                    .setStrokeColor(convertColor)
                    .setFillColor(Color.TRANSPARENT)
                    .setPaddingDp(4, 2)
                    .applyStyle();
            holder.tvDraftTag.setVisibility(View.VISIBLE);
        }else{
            holder.tvDraftTag.setVisibility(View.GONE);
        }

        holder.divider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

        holder.tvDraftTitle.setText(model.getTitle());
        holder.tvNum.setText(String.valueOf(position + 1));
        // The update time is formatted by TimeUtils after the "保存时间：" label.
        holder.tvSaveTime.setText(String.format("保存时间：%s", TimeUtils.formatFullDateTime(model.getUpdateTime())));
        // A fixed locale keeps the %d output independent of the device locale; a word count of
        // 1523 becomes "1523字".
        holder.tvWordCount.setText(String.format(Locale.CHINA, "%d字", model.getWordCount()));

        // Each bind replaces the recycled holder's listener, so a click always reports the model
        // currently shown. A null listener makes the click a no-op.
        holder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(model);
                }
            }
        });

        // Colours are set after the contents on each bind, so a reused row picks up the current
        // theme.
        applyTheme(holder);
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_draft_history, parent, false);
        return new ItemViewHolder(root);
    }

    public interface ItemClickListener {
        void onItemClick(DraftHistoryListModel model);
    }

    /**
     * The fields are package-private so the generated binding class in this package can assign and
     * clear them.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_draft_title)
        TextView tvDraftTitle;
        @BindView(R.id.tv_draft_tag)
        BorderTextView tvDraftTag;
        @BindView(R.id.tv_draft_word_count)
        TextView tvWordCount;
        @BindView(R.id.tv_draft_save_time)
        TextView tvSaveTime;
        @BindView(R.id.divider_draft_history)
        View divider;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Reads colours from ContentTextHelper at call time. The number and title share the secondary
     * colour, while word count and save time use the minor colour.
     */
    public final void applyTheme(ItemViewHolder holder) {
        holder.tvNum.setTextColor(ContentTextHelper.getSecondaryTextColor());
        holder.tvDraftTitle.setTextColor(ContentTextHelper.getSecondaryTextColor());
        holder.tvWordCount.setTextColor(ContentTextHelper.getMinorTextColor());
        holder.tvSaveTime.setTextColor(ContentTextHelper.getMinorTextColor());
        holder.divider.setBackgroundColor(ContentTextHelper.getNightSurfaceColor());
    }
}
