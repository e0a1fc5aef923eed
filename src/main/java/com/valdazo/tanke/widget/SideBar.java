/*
 * Vertical strip that splits its height into equal cells, one per letter, and draws each letter
 * centred in its cell, with the touched one in bold. A touch or drag maps its y position to a cell
 * and, when the cell changes, asks the linked list's section indexer for that section's first row
 * and selects it, counting header rows. Lifting or cancelling the touch clears the highlight.
 */
package com.valdazo.tanke.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

/**
 * Column of index letters beside a list: touching or dragging over a letter moves the list to
 * that letter's section (the list's adapter is a SectionIndexer whose sections are the letters,
 * in the same order).
 */
public class SideBar extends View {

    private char[] sideChars = new char[0];
    private ListView listView;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Index of the highlighted letter, or -1 while nothing is touched.
     */
    private int touchedIndex = -1;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.parseColor("#FF666666"));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setSideChar(char[] chars) {
        this.sideChars = chars != null ? chars : new char[0];
        invalidate();
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touchedIndex = -1;
            invalidate();
            return true;
        }
        // With no letters or no height yet there is nothing to map, and dividing by a zero height
        // is avoided.
        if (sideChars.length == 0 || getHeight() == 0) {
            return true;
        }
        // Cell under the finger: with a height of 260 and 26 letters, y = 135 gives 135 / 260 * 26
        // = 13.5, so letter 13.
        int index = (int) (event.getY() / getHeight() * sideChars.length);
        // Drags above or below the strip give indexes out of range; they are held to the first or
        // last letter.
        index = Math.max(0, Math.min(sideChars.length - 1, index));
        if (index != touchedIndex) {
            touchedIndex = index;
            scrollListTo(index);
            invalidate();
        }
        return true;
    }

    private void scrollListTo(int section) {
        if (listView == null) {
            return;
        }
        ListAdapter adapter = listView.getAdapter();
        int headers = 0;
        // When the list has headers its adapter is wrapped; section positions come from the inner
        // adapter, so the header count is added back before selecting.
        if (adapter instanceof HeaderViewListAdapter) {
            headers = ((HeaderViewListAdapter) adapter).getHeadersCount();
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        if (adapter instanceof SectionIndexer) {
            int position = ((SectionIndexer) adapter).getPositionForSection(section);
            if (position >= 0) {
                listView.setSelection(position + headers);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (sideChars.length == 0) {
            return;
        }
        float cell = (float) getHeight() / sideChars.length;
        float x = getWidth() / 2f;
        for (int i = 0; i < sideChars.length; i++) {
            paint.setFakeBoldText(i == touchedIndex);
            float y = cell * i + cell / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(String.valueOf(sideChars[i]), x, y, paint);
        }
    }
}
