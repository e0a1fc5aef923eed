/*
 * Connects and disconnects ItemAudioCard's six @BindView fields, including the play icon and the
 * footer; ButterKnife.bind finds this class through the target's class name.
 */
package com.valdazo.tanke.ui.topic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.attention.mainAttention.item.AttentionItemFooter;

import butterknife.internal.Utils;

public class ItemAudioCard_ViewBinding implements Unbinder {
    public ItemAudioCard target;

    @UiThread
    public ItemAudioCard_ViewBinding(ItemAudioCard target) {
        // The card is also the source, since its layout is inflated into it.
        this(target, target);
    }

    @UiThread
    public ItemAudioCard_ViewBinding(ItemAudioCard target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing or has the wrong type, and the field is named in
        // the error.
        target.tvTitleLong = Utils.findRequiredViewAsType(source, R.id.tv_audio_title_long, "field 'tvTitleLong'", TextView.class);
        target.tvTitleShort = Utils.findRequiredViewAsType(source, R.id.tv_audio_title_short, "field 'tvTitleShort'", TextView.class);
        target.tvBrief = Utils.findRequiredViewAsType(source, R.id.tv_audio_desc, "field 'tvBrief'", TextView.class);
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_audio_cover, "field 'ivCover'", ImageView.class);
        target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_audio_play, "field 'ivPlay'", ImageView.class);
        target.footer = Utils.findRequiredViewAsType(source, R.id.layout_audio_footer, "field 'footer'", AttentionItemFooter.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ItemAudioCard target = this.target;
        // Unbinding twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitleLong = null;
        target.tvTitleShort = null;
        target.tvBrief = null;
        target.ivCover = null;
        target.ivPlay = null;
        target.footer = null;
    }
}
