package com.valdazo.tanke.widget.swipeback;

import android.os.Bundle;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.ActivityBase;

/**
 * Base of the app's screens: an ActivityBase whose content sits in a SwipeBackLayout, so a drag
 * to the right closes the screen. Screens opened with the default jump animation slide in from
 * the right and out again on finish.
 */
public class SwipeBackActivity extends ActivityBase {

    private SwipeBackLayout swipeBackLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        swipeBackLayout = new SwipeBackLayout(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        swipeBackLayout.attachToActivity(this);
        if (needDefaultJumpAnim) {
            overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
        }
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    /**
     * Turns the drag-to-close gesture on or off for this screen.
     */
    public void setCanBack(boolean enable) {
        if (swipeBackLayout != null) {
            swipeBackLayout.setSwipeBackEnable(enable);
        }
    }

    @Override
    public void finish() {
        super.finish();
        if (needDefaultJumpAnim) {
            overridePendingTransition(0, R.anim.base_slide_right_out);
        }
    }
}
