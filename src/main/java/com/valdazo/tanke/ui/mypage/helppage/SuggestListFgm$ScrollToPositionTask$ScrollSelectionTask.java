/*
 * Runs on the UI thread for its parent task. When the list exists and the position is above zero,
 * it selects row position + 1 and places it 40 dp below the list top.
 */
package com.valdazo.tanke.ui.mypage.helppage;

import app.util.CommonUtils;

public class SuggestListFgm$ScrollToPositionTask$ScrollSelectionTask implements Runnable {
    public final SuggestListFgm$ScrollToPositionTask task;

    public SuggestListFgm$ScrollToPositionTask$ScrollSelectionTask(SuggestListFgm$ScrollToPositionTask task) {
        this.task = task;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (task.view != null && task.position > 0) {
            int position = task.position;
            int index = position + 1;
            task.view.setSelectionFromTop(index, CommonUtils.dpToPx(40.0f));
        }
    }
}
