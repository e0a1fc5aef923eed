/*
 * Base hooks for styling a tag's TextView: by default only applyStyle acts, setting the theme text
 * color, and text is reported as not selectable.
 */
package app.search;

import android.view.View;
import android.widget.TextView;

import app.util.ThemeManager;

/**
 * <p>标签样式设置
 */

public abstract class TagStyler {
    public void onDrawBackground(View target){}

    public void setTextSize(int size){}

    public void applyStyle(TextView textView){
        textView.setTextColor(ThemeManager.textColor89to66);
    };

    public boolean isTextSelectable(final TextView textView){
        return false;
    }
}
