/*
 * Connects the paragraph-info holder to its inflated view. The constructor looks up five required
 * views in the source view, the title and content text views, the root layout, the divider and the
 * icon, and stores each on the holder; ButterKnife's Utils throws if one is missing or, for the
 * typed lookups, of another type. unbind drops the holder reference and then nulls all five
 * fields.
 */
package com.valdazo.tanke.ui.paragraphBarrage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;

import butterknife.internal.Utils;

public class ParagraphInfoItemViewBinder$ItemViewHolder_ViewBinding implements Unbinder {
    public ParagraphInfoItemViewBinder.ItemViewHolder target;

    @UiThread
    public ParagraphInfoItemViewBinder$ItemViewHolder_ViewBinding(ParagraphInfoItemViewBinder.ItemViewHolder target,
                                                                  View source) {
        this.target = target;

        target.tvParagraphTitle = Utils.findRequiredViewAsType(
                source,
                R.id.tv_paragraph_title,
                "field 'tvParagraphTitle'",
                TextView.class
        );
        target.tvParagraphContent = Utils.findRequiredViewAsType(
                source,
                R.id.tv_paragraph_content,
                "field 'tvParagraphContent'",
                TextView.class
        );
        target.llRootView = Utils.findRequiredViewAsType(
                source,
                R.id.ll_root_view,
                "field 'llRootView'",
                LinearLayout.class
        );
        // The divider is looked up as a plain View, so no type is checked for it.
        target.dividerBookInfo = Utils.findRequiredView(
                source,
                R.id.divider_book_info,
                "field 'dividerBookInfo'"
        );
        target.ivParagraphIcon = Utils.findRequiredViewAsType(
                source,
                R.id.iv_paragraph_icon,
                "field 'ivParagraphIcon'",
                ImageView.class
        );
    }

    @CallSuper
    @Override
    public void unbind() {
        ParagraphInfoItemViewBinder.ItemViewHolder target = this.target;
        // A cleared target means unbind already ran; a second call throws rather than nulling
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvParagraphTitle = null;
        target.tvParagraphContent = null;
        target.llRootView = null;
        target.dividerBookInfo = null;
        target.ivParagraphIcon = null;
    }
}
