/*
 * Delayed task holding a list, a target position and its fragment. When it runs, it hands the
 * scroll to ScrollSelectionTask on the UI thread, but only while the fragment still has an
 * activity.
 */
package com.valdazo.tanke.ui.mypage.helppage;

import android.app.Activity;
import android.widget.ListView;

public class SuggestListFgm$ScrollToPositionTask implements Runnable {
    public final ListView view;
    public final int position;
    public final SuggestListFgm fgm;

    public SuggestListFgm$ScrollToPositionTask(SuggestListFgm fgm, ListView view, int position) {
        this.fgm = fgm;
        this.view = view;
        this.position = position;
    }

    @Override // java.lang.Runnable
    public void run() {
        Activity activity = this.fgm.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new SuggestListFgm$ScrollToPositionTask$ScrollSelectionTask(this));
        }
    }
}
