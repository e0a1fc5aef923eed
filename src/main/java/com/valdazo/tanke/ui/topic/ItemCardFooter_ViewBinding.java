/*
 * Looks up the footer's child views by id in the inflated layout and stores them in
 * ItemCardFooter's package-private fields, which is how ButterKnife.bind() in
 * ItemCardFooter.init() fills them. unbind() releases those references once; a second call throws
 * IllegalStateException.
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
import com.valdazo.tanke.widget.TopicTag;

import butterknife.internal.Utils;

public class ItemCardFooter_ViewBinding implements Unbinder {
    public ItemCardFooter target;

    @UiThread
    public ItemCardFooter_ViewBinding(ItemCardFooter target) {
        // Uses the footer itself as the search root, since init() inflates the layout directly
        // into it.
        this(target, target);
    }

    @UiThread
    public ItemCardFooter_ViewBinding(ItemCardFooter target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing from the layout or the view has
        // another type, naming the quoted field in the message.
        target.llFooterRoot = Utils.findRequiredViewAsType(source, R.id.ll_footer_root, "field 'llFooterRoot'", LinearLayout.class);
        target.tvFooterTitle = Utils.findRequiredViewAsType(source, R.id.tv_footer_title, "field 'tvFooterTitle'", TextView.class);  //作者
        target.tvFooterSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_footer_subtitle, "field 'tvFooterSubtitle'", TextView.class);
        // The dot field is a plain View, so no type check is needed.
        target.dot = Utils.findRequiredView(source, R.id.dot, "field 'dot'");
        target.ivFooterIcon = Utils.findRequiredViewAsType(source, R.id.iv_footer_icon, "field 'ivFooterIcon'", ImageView.class);
        target.tvFooterNum = Utils.findRequiredViewAsType(source, R.id.tv_footer_num, "field 'tvFooterNum'", TextView.class);  //数字
        target.llDislike = Utils.findRequiredViewAsType(source, R.id.ll_dislike, "field 'llDislike'", LinearLayout.class);
        target.topicTag = Utils.findRequiredViewAsType(source, R.id.topic_tag, "field 'topicTag'", TopicTag.class);
        target.llTagContainer = Utils.findRequiredViewAsType(source, R.id.ll_tag_container, "field 'llTagContainer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ItemCardFooter target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields makes any later unbind() call hit the check above.
        this.target = null;

        target.llFooterRoot = null;
        target.tvFooterTitle = null;
        target.tvFooterSubtitle = null;
        target.dot = null;
        target.ivFooterIcon = null;
        target.tvFooterNum = null;
        target.llDislike = null;
        target.topicTag = null;
        target.llTagContainer = null;
    }
}
