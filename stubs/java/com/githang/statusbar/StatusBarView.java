/*
 * Stand-in for StatusBarCompat's status-bar view (com.githang:status-bar-compat; no Maven
 * registry serves it): a plain view that the app sizes and colours as the status bar.
 */
package com.githang.statusbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The coloured view drawn under the status bar. */
public class StatusBarView extends View {
    public StatusBarView(Context context) {
        super(context);
    }

    public StatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
