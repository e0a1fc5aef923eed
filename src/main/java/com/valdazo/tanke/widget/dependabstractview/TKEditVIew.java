/*
 * Extends the AppCompat edit text so a caller can keep its own record of text watchers: once
 * initWatchers() creates the list, each non-null watcher passed to addTextChangedListener is both
 * registered with the view and stored.
 */
package com.valdazo.tanke.widget.dependabstractview;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.List;

public class TKEditVIew extends AppCompatEditText {
    // Only records added watchers once initWatchers() has been called
    public List<TextWatcher> watchers;

    public TKEditVIew(Context context) {
        super(context);
    }

    public TKEditVIew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TKEditVIew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Calling this again swaps in a new empty list, so any earlier record is discarded.
     */
    public final void initWatchers(){
        watchers = new ArrayList<>();
    }

    /**
     * Empties only the record; the watchers stay registered with the view and keep firing.
     */
    public void clearWatchers(){
        if(watchers != null){
            watchers.clear();
        }
    }

    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        super.addTextChangedListener(watcher);
        if(watchers != null && watcher != null){
            watchers.add(watcher);
        }
    }
}
