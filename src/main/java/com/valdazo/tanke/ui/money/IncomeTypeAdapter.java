/*
 * Shows a list of labels as a grid of selectable text cells and marks one of them as selected.
 * Every view holder adds itself to the holders list when it is created. A click on a cell stores
 * its position in the static selectedPosition, restyles every registered holder at once and then
 * tells the dialog's listener which position was picked. Because selectedPosition is static, the
 * choice is kept across adapter instances, and any instance can change it through
 * setSelectedPosition.
 */
package com.valdazo.tanke.ui.money;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberel.ixberel.R;

import java.util.ArrayList;
import java.util.List;

import app.util.CommonUtils;
import app.util.ThemeManager;

public class IncomeTypeAdapter extends RecyclerView.Adapter<IncomeTypeAdapter.IncomeTypeViewHolder> {

    /**
     * Holds every view holder this adapter has created, so a click can restyle all of them,
     * including ones not being bound. Entries are added in the holder constructor and nothing here
     * removes them.
     */
    public List<IncomeTypeViewHolder> holders;

    public List<String> labels;

    /**
     * Static, so the selected cell is shared by all adapter instances and survives a new dialog.
     * Position 0 starts out selected.
     */
    public static int selectedPosition = 0;

    public IncomeTypeDialog.DialogItemListener listener;

    public Context context = null;

    public IncomeTypeAdapter(Context context, List<String> labels) {
        if (labels != null) {
            this.labels = labels;
        } else {
            this.labels = new ArrayList<>();
        }
        holders = new ArrayList<>();
        this.context = context;
    }

    @NonNull
    @Override
    public IncomeTypeViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.income_type_item, null);
        return new IncomeTypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final IncomeTypeViewHolder incomeTypeViewHolder, final int position) {
        // Positions at or beyond the label count are left unbound, so such a cell keeps its old
        // text and listener.
        if (labels.size() > position) {
            incomeTypeViewHolder.textView.setText(labels.get(position));
            applyStyle(position == selectedPosition, incomeTypeViewHolder);
            incomeTypeViewHolder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, a click neither moves the selection nor restyles
                    // anything.
                    if (listener != null) {
                        // 设置新位置
                        selectedPosition = position;

                        // 更新holders（包括新点击位置）
                        if (holders != null) {
                            for (int i = 0; i < holders.size(); i++) {
                                IncomeTypeViewHolder holder = holders.get(i);
                                if (holder != null) {
                                    // Each holder is compared by its current adapter position, not
                                    // by the list index. For example, after a click on position 2
                                    // only the holder now showing position 2 gets the focused
                                    // style.
                                    applyStyle(selectedPosition == holder.getAdapterPosition(), holder);
                                }
                            }
                        }
                        // holders has been freshed
                        listener.onDialogItemClick(position);
                    }
                }
            });
        }

    }

    /**
     * The focused style is a light fill with a dark green stroke and dark green text. The plain
     * style uses the theme's background and text colours.
     */
    public final void applyStyle(boolean isFocus, IncomeTypeViewHolder itemHolder) {
        if (isFocus) {
            itemHolder.textView.setBackground(ThemeManager.createSolidStrokeDrawable(Color.parseColor("#f1fbfa"), ThemeManager.darkGreen, 1, CommonUtils.dpToPx(2.0F)));
            itemHolder.textView.setTextColor(ThemeManager.darkGreen);
        } else {
            itemHolder.textView.setBackgroundColor(ThemeManager.textColorFFto2B);
            itemHolder.textView.setTextColor(ThemeManager.textColor70to66);
        }
    }

    public void setListener(IncomeTypeDialog.DialogItemListener listener) {
        this.listener = listener;
    }

    /**
     * Writes the shared static field but does not rebind or restyle, so visible cells change only
     * on their next bind or click.
     */
    public void setSelectedPosition(int selectedPosition) {
        IncomeTypeAdapter.selectedPosition = selectedPosition;
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }

    public class IncomeTypeViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public IncomeTypeViewHolder(View itemView) {
            super(itemView);

            textView = itemView.findViewById(R.id.tv_income_type_item);
            textView.setTextColor(ThemeManager.textColor70to66);

            // Registers the holder as soon as it is created, before it is ever bound.
            holders.add(this);
        }
    }
}
