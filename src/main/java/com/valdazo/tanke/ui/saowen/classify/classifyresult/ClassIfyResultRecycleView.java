package com.valdazo.tanke.ui.saowen.classify.classifyresult;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valdazo.tanke.widget.swipeback.SwipeBackLayout;

/**
 * Touch handling here only toggles the SwipeBackLayout horizontal-scroll flag; every event still
 * goes to RecyclerView's own handling.
 */
public class ClassIfyResultRecycleView extends RecyclerView {
    public ClassIfyResultRecycleView(Context context) {
        super(context);
    }

    public ClassIfyResultRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Marks a horizontal scroll for SwipeBackLayout while touched; released on up, on cancel or when back at the first item
        switch (motionEvent.getAction()){
            case MotionEvent.ACTION_DOWN:
                SwipeBackLayout.setIsHorizontalScroll(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a LinearLayoutManager can report the first fully visible item, so with any
                // other manager the flag stays set until ACTION_UP or ACTION_CANCEL.
                if (getLayoutManager() instanceof LinearLayoutManager && ((LinearLayoutManager) getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 0){
                    SwipeBackLayout.setIsHorizontalScroll(false);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                SwipeBackLayout.setIsHorizontalScroll(false);
                break;
        }
        return super.onTouchEvent(motionEvent);
    }
}
