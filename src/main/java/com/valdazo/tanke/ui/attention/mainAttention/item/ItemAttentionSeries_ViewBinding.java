/*
 * The constructor writes each view it looks up straight into the target's fields, so the target's
 * views are usable as soon as the binding exists, and unbind reverses that. The three click views
 * are also kept here so unbind can remove their listeners. Those listeners hold the target, so
 * removing them drops the views' link to it.
 */
package com.valdazo.tanke.ui.attention.mainAttention.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.topic.ItemSeriesCard;
import com.valdazo.tanke.widget.roundview.RoundImageView;
import com.reyzarc.taglayout.TagLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds eight views of ItemAttentionSeries. Clicks on the avatar, nickname and operation icon go
 * through DebouncingOnClickListener to onViewClicked.
 */
public class ItemAttentionSeries_ViewBinding implements Unbinder {
    public ItemAttentionSeries target;

    public View avatarView;
    public View nicknameView;
    public View operationView;

    @UiThread
    public ItemAttentionSeries_ViewBinding(final ItemAttentionSeries target, View source) {
        this.target = target;

        target.llSeriesRoot = Utils.findRequiredViewAsType(source, R.id.ll_attention_series_root, "field 'llSeriesRoot'", LinearLayout.class);
        // findRequiredView throws when the id is absent, and castView throws when the view is not
        // of the expected type. The text names both the field and the click method for those
        // errors.
        View view = Utils.findRequiredView(source, R.id.iv_attention_series_avatar, "field 'ivAvatar' and method 'onViewClicked'");
        target.ivAvatar = Utils.castView(view, R.id.iv_attention_series_avatar, "field 'ivAvatar'", RoundImageView.class);
        avatarView = view;
        // DebouncingOnClickListener lets one click through and ignores clicks that arrive right
        // after it, so a quick double tap doesn't call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_attention_series_nickname, "field 'tvNickname' and method 'onViewClicked'");
        target.tvNickname = Utils.castView(view, R.id.tv_attention_series_nickname, "field 'tvNickname'", TextView.class);
        nicknameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The badge, date, card and tag views get no listener here; the target sets the badge's
        // click itself in setPosition.
        target.ivBadge = Utils.findRequiredViewAsType(source, R.id.iv_attention_series_badge, "field 'ivBadge'", ImageView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_attention_series_date, "field 'tvDate'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_attention_series_operation, "field 'ivOperation' and method 'onViewClicked'");
        target.ivOperation = Utils.castView(view, R.id.iv_attention_series_operation, "field 'ivOperation'", ImageView.class);
        operationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.seriesCard = Utils.findRequiredViewAsType(source, R.id.series_card, "field 'seriesCard'", ItemSeriesCard.class);
        target.tagLayout = Utils.findRequiredViewAsType(source, R.id.taglayout_series, "field 'tagLayout'", TagLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ItemAttentionSeries target = this.target;
        // Clearing target first makes a second call fail here, before any field or listener is
        // touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llSeriesRoot = null;
        target.ivAvatar = null;
        target.tvNickname = null;
        target.ivBadge = null;
        target.tvDate = null;
        target.ivOperation = null;
        target.seriesCard = null;
        target.tagLayout = null;

        // The stored views must still be non-null, which holds for any binding whose constructor
        // finished.
        avatarView.setOnClickListener(null);
        avatarView = null;
        nicknameView.setOnClickListener(null);
        nicknameView = null;
        operationView.setOnClickListener(null);
        operationView = null;
    }
}
