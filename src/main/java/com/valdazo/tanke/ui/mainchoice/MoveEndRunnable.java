/*
 * Finishes a channel flight on the main thread. It removes the moving snapshot from its overlay
 * and shows the newly added item again in the grid that received the channel: the lower grid when
 * the channel left the DragGrid, the upper one otherwise. It then clears the owner's animating
 * flag so taps are accepted again.
 */
package com.valdazo.tanke.ui.mainchoice;

import com.valdazo.tanke.ui.mainpage.DragGrid;

public class MoveEndRunnable implements Runnable {

    public final ChannelMoveAnimationListener listener;

    public MoveEndRunnable(ChannelMoveAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.container.removeView(listener.movingView);
        // instanceof 方法判断2边实例是不是一样，判断点击的是DragGrid还是OtherGridView
        if (listener.targetGrid instanceof DragGrid) {
            listener.owner.belowAdapter.setShowAddItem(true);
            listener.owner.belowAdapter.notifyDataSetChanged();
        } else {
            listener.owner.aboveAdapter.setShowAddItem(true);
            listener.owner.aboveAdapter.notifyDataSetChanged();
        }
        // Cleared last, so no new tap can start a flight before the adapters are refreshed.
        listener.owner.animating = false;

    }
}
