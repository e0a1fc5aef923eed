/*
 * Supplies CommentDataModel rows to a list, each drawn by a CommentItemHolder. getView reuses the
 * holder tagged on a recycled view, except when no view is given or the current activity's class
 * name contains "DetailActivity". In those cases it builds a fresh holder, tags and hides its
 * view, and records it in holders. Because every created holder lands in holders, releaseHolders
 * and refreshHolders reach all of them, whether on screen or not. Each returned holder then
 * receives the adapter's viewType, item listener, DetailConfig and position.
 */
package com.valdazo.tanke.ui.detailpage.comment;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import app.config4.ActivityStack;

import com.valdazo.tanke.ui.detailpage.DetailConfig;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CommentListAdapter extends ArrayAdapter<CommentDataModel> {
    public int viewType;
    public CommentItemHolder.CommentItemListener mode;
    /**
     * Grows by one for each holder built in getView; nothing in this class removes entries.
     */
    public List<CommentItemHolder> holders = new ArrayList<>();
    public List<CommentDataModel> comments;
    public Context context;
    public DetailConfig listener;

    public CommentListAdapter(Context context, CommentItemHolder.CommentItemListener mode, int viewType,
            List<CommentDataModel> objects, DetailConfig listener) {
        super(context, viewType, objects);

        this.mode = mode;
        this.comments = objects;
        this.context = context;
        this.listener = listener;
    }

    public void releaseHolders() {
        if (holders != null) {
            for (CommentItemHolder holder : holders) {
                if (holder != null) {
                    holder.releaseResources();
                }
            }
        }
    }

    public void setListener(DetailConfig listener) {
        this.listener = listener;
    }

    public void refreshHolders() {
        if (holders != null) {
            for (CommentItemHolder holder : holders) {
                if (holder != null) {
                    holder.applyThemeColors();
                }
            }
        }
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // Null observers are skipped, since the base observable throws on null.
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }

    @Override
    @NotNull
    public View getView(int position, View convertView, @NotNull ViewGroup parent) {
        CommentItemHolder holder = null;
        // Under a DetailActivity a new holder is built on every call, even when a recycled view is
        // passed in.
        if (convertView != null
                && ActivityStack.getCurrentActivity() != null
                && !ActivityStack.getCurrentActivity().getClass().getName()
                .contains("DetailActivity")) {
            holder = (CommentItemHolder) convertView.getTag();
        } else {
            holder = new CommentItemHolder(context, comments);
            convertView = holder.getConvertView();
            convertView.setTag(holder);
            holder.hide();

            holders.add(holder);
        }

        // A recycled view without a holder tag leaves holder null, and that view is returned
        // unchanged.
        if (holder != null) {
            holder.articleAuthorId = viewType;
            holder.setListener(mode);
            holder.pageStyle = listener;
            holder.setPosition(position);
        }

        return convertView;
    }
}
