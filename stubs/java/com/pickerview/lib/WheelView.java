/*
 * Stand-in for the old Android-PickerView (package com.pickerview; no Maven registry serves it).
 * Its wheel internals (WheelTime/WheelOptions as ui.picker.TimePicker/OptionsPicker, adapters,
 * listeners) stand in the tree; these are the view and the popups around them.
 */
package com.pickerview.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import ui.picker.OnWheelChangedListener;
import ui.picker.WheelAdapter;

/** A vertical wheel showing the current item between its neighbours; drag to change it. */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;

    /** Text size in px (0 = default 16sp). */
    public int textSize;

    private WheelAdapter adapter;
    private int currentItem;
    private boolean cyclic;
    private String label;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downY;
    private int downItem;

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    /** Sets the items; the current item is kept when still in range. */
    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        int count = count();
        if (currentItem >= count) {
            setCurrentItem(Math.max(0, count - 1));
        }
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Selects {@code index} (wrapped when cyclic, ignored when out of range) and tells the listeners. */
    public void setCurrentItem(int index) {
        int count = count();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return;
            }
            index = ((index % count) + count) % count;
        }
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener l : new ArrayList<>(changingListeners)) {
                l.onChanged(this, old, index);
            }
            invalidate();
        }
    }

    public boolean isCyclic() {
        return cyclic;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public String getLabel() {
        return label;
    }

    /** Text shown after the current item, e.g. "年". */
    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float textPx() {
        return textSize > 0 ? textSize
                : TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
    }

    private float itemHeight() {
        return textPx() * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = (int) (itemHeight() * VISIBLE_ITEMS);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        if (count == 0) {
            return;
        }
        paint.setTextSize(textPx());
        paint.setTextAlign(Paint.Align.CENTER);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        for (int offset = -VISIBLE_ITEMS / 2; offset <= VISIBLE_ITEMS / 2; offset++) {
            int index = currentItem + offset;
            if (index < 0 || index >= count) {
                if (!cyclic) {
                    continue;
                }
                index = ((index % count) + count) % count;
            }
            String text = adapter.getItem(index);
            if (offset == 0 && label != null) {
                text = text + label;
            }
            paint.setColor(offset == 0 ? Color.BLACK : Color.GRAY);
            canvas.drawText(text == null ? "" : text, cx, cy + offset * itemHeight() + textPx() / 3, paint);
        }
    }

    /**
     * A drag moves the wheel by whole items only, one item per itemHeight of travel, with no
     * smooth scroll and no fling after the finger lifts, unlike the library's wheel, which scrolls
     * smoothly and flings. With the 16sp default at density 2, textPx is 32 and itemHeight is 64,
     * so a 100px upward drag rounds to 2 steps.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downItem = currentItem;
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                int steps = Math.round((downY - event.getY()) / itemHeight());
                int target = downItem + steps;
                if (!cyclic) {
                    target = Math.max(0, Math.min(count() - 1, target));
                }
                setCurrentItem(target);
                if (event.getActionMasked() == MotionEvent.ACTION_UP && steps == 0) {
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
