package com.valdazo.tanke.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

/**
 * List adapter of rows grouped in sections, all given by a SectionCallback: each section starts
 * with a divider row (the callback's divider view), followed by its rows. Taps on rows (not on
 * dividers) go to the callback with the row's section and index.
 */
public class SectionAdapter extends BaseAdapter {

    /** Where a row stands: its section and its index in the section (-1 for the divider). */
    public static class SectionPosition {
        public int section;
        public int row;

        public SectionPosition(int section, int row) {
            this.section = section;
            this.row = row;
        }
    }

    public interface SectionCallback {
        int getSectionCount();

        int getItemCountInSection(int section);

        View getItemView(SectionPosition position);

        View getDividerView(int section);

        void onItemClick(SectionPosition position);
    }

    public SectionCallback callback;

    /** Set on the ListView: reports taps on rows to the callback. */
    public final AdapterView.OnItemClickListener itemClickListener = (parent, view, position, id) -> {
        if (callback == null) {
            return;
        }
        int headers = parent instanceof android.widget.ListView
                ? ((android.widget.ListView) parent).getHeaderViewsCount() : 0;
        SectionPosition sp = positionOf(position - headers);
        if (sp != null && sp.row >= 0) {
            callback.onItemClick(sp);
        }
    };

    /** The section and row of an adapter position, or null when out of range. */
    public SectionPosition positionOf(int position) {
        if (callback == null || position < 0) {
            return null;
        }
        int sections = callback.getSectionCount();
        for (int s = 0; s < sections; s++) {
            int size = 1 + callback.getItemCountInSection(s);
            if (position < size) {
                return new SectionPosition(s, position - 1);
            }
            position -= size;
        }
        return null;
    }

    @Override
    public int getCount() {
        if (callback == null) {
            return 0;
        }
        int count = 0;
        for (int s = 0; s < callback.getSectionCount(); s++) {
            count += 1 + callback.getItemCountInSection(s);
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return positionOf(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        SectionPosition sp = positionOf(position);
        return sp != null && sp.row >= 0;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SectionPosition sp = positionOf(position);
        if (sp == null) {
            return new View(parent.getContext());
        }
        View view = sp.row < 0 ? callback.getDividerView(sp.section) : callback.getItemView(sp);
        return view != null ? view : new View(parent.getContext());
    }
}
