/*
 * Runnable posted 180 ms after a channel starts flying out of the lower grid; it deletes the item
 * from the lower adapter and ignores any exception.
 */
package com.valdazo.tanke.ui.mainchoice;

public class BelowRefreshRunnable implements Runnable {

    public final ChannelMoveAnimationListener listener;

    public BelowRefreshRunnable(ChannelMoveAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            // 删除下边
            listener.owner.belowAdapter.deleteItem();
        } catch (Exception e) {
        }
    }
}
