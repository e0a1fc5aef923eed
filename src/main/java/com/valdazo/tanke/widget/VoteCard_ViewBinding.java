/*
 * Binds VoteCard's five views by id from the given source view and sets them to null again on
 * unbind. The single-argument constructor uses the card as both target and search root. Each
 * lookup checks the view type and fails with the field name when the id is missing.
 */
package com.valdazo.tanke.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;

import butterknife.internal.Utils;

public class VoteCard_ViewBinding implements Unbinder {
    public VoteCard target;

    @UiThread
    public VoteCard_ViewBinding(VoteCard target) {
        this(target, target);
    }

    @UiThread
    public VoteCard_ViewBinding(VoteCard target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_vote_card_title, "field 'tvTitle'", TextView.class);
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_vote_card_item_container, "field 'llContainer'", LinearLayout.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_vote_card_tips, "field 'tvTips'", TextView.class);
        target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_vote_card_result, "field 'tvResult'", TextView.class);
        target.tvDeadline = Utils.findRequiredViewAsType(source, R.id.tv_vote_card_deadline, "field 'tvDeadline'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VoteCard target = this.target;
        // unbind may run only once; a second call throws because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.llContainer = null;
        target.tvTips = null;
        target.tvResult = null;
        target.tvDeadline = null;
    }
}
