/*
 * Receives the outcome of the cancel request started by FollowActionCallback. Any item update,
 * whatever the status or index, makes the owning MainAttention drop the rows and cache keys for
 * the stored id. setEditable does nothing.
 */
package com.valdazo.tanke.ui.attention.mainAttention;

import app.page.type.FollowStatus;

import subscription.SubjectActionListener;

public class FollowDialogCallback implements SubjectActionListener {
    public final FollowActionCallback followAction;

    public FollowDialogCallback(FollowActionCallback followAction) {
        this.followAction = followAction;
    }

    @Override
    public void onItemUpdate(FollowStatus model, int itemIndex) {
        FollowActionCallback card = followAction;
        card.attention.removeCacheForId(card.attentionId);
    }

    @Override
    public void setEditable(boolean editable) {
    }
}
