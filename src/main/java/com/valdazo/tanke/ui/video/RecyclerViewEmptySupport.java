/*
 * Switches between a RecyclerView and a separate empty view based on the adapter's item count.
 * setAdapter moves an internal observer from the old adapter to the new one and runs an immediate
 * check. After that, full-change, insert and remove notifications recheck the count. With zero
 * items the empty view is shown and the list is hidden; otherwise the reverse happens.
 */
package com.valdazo.tanke.ui.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

@Deprecated
public class RecyclerViewEmptySupport extends RecyclerView {

    public View emptyView;
    /**
     * Nothing happens while either the adapter or the empty view is null, so both visibilities
     * stay as they were.
     */
    public AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            Adapter<?> adapter = getAdapter();
            if (adapter != null && emptyView != null) {
                // A count of zero shows the empty view and sets the list to GONE; for example,
                // removing the last item flips to the empty view.
                if (adapter.getItemCount() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    RecyclerViewEmptySupport.this.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.GONE);
                    RecyclerViewEmptySupport.this.setVisibility(View.VISIBLE);
                }
            }
        }

        // Insert and remove are the range events that change the count; change and move
        // notifications keep the default no-op.
        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }
    };

    private Adapter<?> observedAdapter;

    public RecyclerViewEmptySupport(Context context) {
        super(context);
    }

    public RecyclerViewEmptySupport(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewEmptySupport(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The old adapter is unregistered before the new one is registered, so the observer listens to
     * only one adapter at a time.
     */
    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        super.setAdapter(adapter);

        if (observedAdapter != null) {
            observedAdapter.unregisterAdapterDataObserver(dataObserver);
        }
        observedAdapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
        // Runs once right away, so visibility matches the new adapter without waiting for a
        // notification.
        dataObserver.onChanged();
    }

    /**
     * Storing the view runs no check; visibility is first applied at the next setAdapter call or
     * data notification.
     */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }
}
