/*
 * Connects the paragraph-header holder to its inflated view: the constructor looks up the required
 * original-paragraph text view and header layout in the source view and stores them on the holder,
 * and unbind clears the holder reference and both fields. ButterKnife's Utils throws when either
 * view is missing or of another type.
 */
package com.valdazo.tanke.ui.paragraphBarrage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;

import butterknife.internal.Utils;

public class ParagraphHeaderItemViewBinder$ItemViewHolder_ViewBinding implements Unbinder {
    public ParagraphHeaderItemViewBinder.ItemViewHolder target;

    @UiThread
    public ParagraphHeaderItemViewBinder$ItemViewHolder_ViewBinding(ParagraphHeaderItemViewBinder.ItemViewHolder target,
                                                                    View source) {
        this.target = target;

        target.tvOriginParagraph = Utils.findRequiredViewAsType(
                source,
                R.id.tv_origin_paragraph,
                "field 'tvOriginParagraph'",
                TextView.class
        );
        target.llHeaderView = Utils.findRequiredViewAsType(
                source,
                R.id.ll_header_view,
                "field 'llHeaderView'",
                LinearLayout.class
        );
    }

    @CallSuper
    @Override
    public void unbind() {
        ParagraphHeaderItemViewBinder.ItemViewHolder target = this.target;
        // Clearing target first means a second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvOriginParagraph = null;
        target.llHeaderView = null;
    }
}
