package com.valdazo.tanke.ui.medal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.databinding.ItemMedalRowBinding;
import com.ixberel.ixberel.databinding.MedalItemBinding;

import java.util.ArrayList;
import java.util.List;

import app.model2.ReaderInfo;
import app.util.ThemeManager;

/**
 * The medal grid of FgmMedals: three medals a row (item_medal_row). A medal is a ReaderInfo as
 * FgmMedals.parseMedalData fills it: getTitle() the image, getCoverUrl() the name, isFinished()
 * owned, isUsing() worn. Its button tells the listener an action: in the user's own medals
 * (FgmMedals.TYPE_MY_BADGES) 0 = wear, 1 = take off, a medal not owned 3 = details; in the other
 * modes 3 = details of an owned medal, 4 = of one not owned. A tap on the image is 3 or 4.
 */
public class MedalRowAdapter extends BaseAdapter {

    /** Tells of a tap on a medal. */
    public interface OnMedalClickListener {
        void onMedalClick(ReaderInfo info, int action);
    }

    public static final int PER_ROW = 3;

    private final Context context;
    private List<ReaderInfo> medals = new ArrayList<>();
    private int mode = FgmMedals.TYPE_MY_BADGES;
    private OnMedalClickListener listener;

    public MedalRowAdapter(Context context) {
        this.context = context;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setListener(OnMedalClickListener listener) {
        this.listener = listener;
    }

    /** Keeps the list itself, so changes to it show on the next notifyDataSetChanged. */
    public void setMedals(List<ReaderInfo> medals) {
        this.medals = medals == null ? new ArrayList<>() : medals;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return (medals.size() + PER_ROW - 1) / PER_ROW;
    }

    @Override
    public Object getItem(int position) {
        return medals.get(position * PER_ROW);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemMedalRowBinding row;
        if (convertView == null) {
            row = ItemMedalRowBinding.inflate(LayoutInflater.from(context), parent, false);
            row.getRoot().setTag(row);
        } else {
            row = (ItemMedalRowBinding) convertView.getTag();
        }
        MedalItemBinding[] cells = {row.medal1, row.medal2, row.medal3};
        for (int i = 0; i < PER_ROW; i++) {
            int index = position * PER_ROW + i;
            bindCell(cells[i], index < medals.size() ? medals.get(index) : null);
        }
        return row.getRoot();
    }

    private void bindCell(MedalItemBinding cell, final ReaderInfo info) {
        if (info == null) {
            cell.getRoot().setVisibility(View.INVISIBLE);
            return;
        }
        cell.getRoot().setVisibility(View.VISIBLE);
        cell.tvMedalName.setText(info.getCoverUrl());
        cell.tvMedalName.setTextColor(ThemeManager.textBlack);
        Glide.with(context).load(info.getTitle()).into(cell.ivMedal);
        // a medal not owned is shown faded
        cell.ivMedal.setAlpha(info.isFinished() ? 1.0f : 0.4f);

        final int action;
        if (mode == FgmMedals.TYPE_MY_BADGES && info.isFinished()) {
            action = info.isUsing() ? 1 : 0;
            cell.btnMedalAction.setText(info.isUsing() ? "取消佩戴" : "佩戴");
        } else {
            action = info.isFinished() ? 3 : 4;
            cell.btnMedalAction.setText(info.isFinished() ? "已获得" : "未获得");
        }
        cell.btnMedalAction.setOnClickListener(v -> {
            if (listener != null) {
                listener.onMedalClick(info, action);
            }
        });
        cell.ivMedal.setOnClickListener(v -> {
            if (listener != null) {
                listener.onMedalClick(info, info.isFinished() ? 3 : 4);
            }
        });
    }
}
