/*
 * Finds the dialog card's child views by id and assigns them to ItemDialogCard's package-private
 * fields, which ButterKnife.bind() in ItemDialogCard.init() relies on. The nested dialogFooter is
 * looked up as an ItemCardFooter, whose own constructor has already bound its inner views during
 * inflation. unbind() clears every field once and throws IllegalStateException if called again.
 */
package com.valdazo.tanke.ui.topic;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.CustomScaleImageView;
import com.valdazo.tanke.widget.roundview.RoundFrameLayout;

import butterknife.internal.Utils;

public class ItemDialogCard_ViewBinding implements Unbinder {
    public ItemDialogCard target;

    @UiThread
    public ItemDialogCard_ViewBinding(ItemDialogCard target) {
        // The card is the search root because init() inflates its layout directly into it.
        this(target, target);
    }

    @UiThread
    public ItemDialogCard_ViewBinding(ItemDialogCard target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field when the id is missing or the
        // view's type differs.
        target.llDialogRoot = Utils.findRequiredViewAsType(source, R.id.ll_dialog_root, "field 'llDialogRoot'", LinearLayout.class);
        target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'tvDialogTitle'", TextView.class);  //标题
        target.ivDialogCover = Utils.findRequiredViewAsType(source, R.id.iv_dialog_cover, "field 'ivDialogCover'", CustomScaleImageView.class);  //缩略图
        target.tvDialogDesc = Utils.findRequiredViewAsType(source, R.id.tv_dialog_desc, "field 'tvDialogDesc'", TextView.class);  //内容
        target.dialogFooter = Utils.findRequiredViewAsType(source, R.id.dialog_footer, "field 'dialogFooter'", ItemCardFooter.class);
        target.ivDialogCornerMark = Utils.findRequiredViewAsType(source, R.id.iv_dialog_corner_mark, "field 'ivDialogCornerMark'", ImageView.class);
        target.llDialogContent = Utils.findRequiredViewAsType(source, R.id.ll_dialog_content, "field 'llDialogContent'", LinearLayout.class);
        target.rflCover = Utils.findRequiredViewAsType(source, R.id.rfl_dialog_cover, "field 'rflCover'", RoundFrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ItemDialogCard target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first turns any repeat call into the exception above.
        this.target = null;

        // Dropping the view references lets them be collected even while this binding object is
        // still held.
        target.llDialogRoot = null;
        target.tvDialogTitle = null;
        target.ivDialogCover = null;
        target.tvDialogDesc = null;
        target.dialogFooter = null;
        target.ivDialogCornerMark = null;
        target.llDialogContent = null;
        target.rflCover = null;
    }
}
