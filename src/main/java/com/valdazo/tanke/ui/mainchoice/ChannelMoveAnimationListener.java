/*
 * Listens to the flight animation of a channel chip between the two channel grids of
 * FgmRecomContain. On start it sets the owner's animating flag and, 180 ms later, removes the item
 * from the grid it left: the upper adapter when targetGrid is the DragGrid, the lower one
 * otherwise. On end it posts MoveEndRunnable to the main thread, which removes movingView from
 * container and clears animating.
 */
package com.valdazo.tanke.ui.mainchoice;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.GridView;

import com.valdazo.tanke.ui.mainpage.DragGrid;

import app.util.CommonUtils;

public class ChannelMoveAnimationListener implements Animation.AnimationListener {
    public final FgmRecomContain owner;
    public final GridView targetGrid;
    public final ViewGroup container;
    public final View movingView;

    public ChannelMoveAnimationListener(FgmRecomContain owner, GridView targetGrid, ViewGroup container, View movingView) {
        this.owner = owner;
        this.targetGrid = targetGrid;
        this.container = container;
        this.movingView = movingView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Deferred through runOnMainThread because MoveEndRunnable changes views and adapters.
        CommonUtils.runOnMainThread(new MoveEndRunnable(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        owner.animating = true;

        // instanceof 方法判断2边实例是不是一样，判断点击的是DragGrid还是OtherGridView
        if (targetGrid instanceof DragGrid) {
            // 按序删除
            new Handler().postDelayed(
                    new AboveRefreshRunnable(this), 180L);
        } else {
            // 按序删除
            new Handler().postDelayed(new BelowRefreshRunnable(this), 180L);
        }
    }
}
