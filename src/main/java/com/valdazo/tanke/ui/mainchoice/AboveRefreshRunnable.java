/*
 * Runnable posted 180 ms after a channel starts flying out of the upper grid; it deletes the item
 * from the upper adapter and ignores any exception.
 */
package com.valdazo.tanke.ui.mainchoice;

public class AboveRefreshRunnable implements Runnable {

    public final ChannelMoveAnimationListener listener;

    public AboveRefreshRunnable(ChannelMoveAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            // 删除上边
            listener.owner.aboveAdapter.deleteItem();
        } catch (Exception e) {
        }
    }
}
