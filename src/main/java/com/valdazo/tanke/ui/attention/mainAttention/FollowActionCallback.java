/*
 * Turns a selection in the shelf dialog opened by MainAttention.accept into a follow-cancel
 * request. The selected index is ignored. A FollowController built on the fragment's activity
 * receives the stored author id, plus a FollowDialogCallback that later prunes the fragment's
 * list.
 */
package com.valdazo.tanke.ui.attention.mainAttention;

import app.follow.FollowController;

import subscription.SelectionCallback;

public class FollowActionCallback implements SelectionCallback {
    public final int attentionId;
    public final MainAttention attention;

    public FollowActionCallback(MainAttention attention, int attentionId) {
        this.attention = attention;
        this.attentionId = attentionId;
    }

    @Override
    public void onIndexSelected(int index) {
        FollowController controller = new FollowController(attention.getActivity());
        controller.cancelAuthorFollow(attentionId, true, new FollowDialogCallback(this));
    }
}
