package template;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Makes, binds and colours the view holder of one kind of template row.
 */
public interface TemplateViewFetch {

    /** A holder whose view is not attached to any parent. */
    RecyclerView.ViewHolder createDetachedHolder();

    RecyclerView.ViewHolder createHolder(ViewGroup parent);

    void bindHolder(TemplateItem item, RecyclerView.ViewHolder holder);

    void applyThemeColors(RecyclerView.ViewHolder holder);
}
