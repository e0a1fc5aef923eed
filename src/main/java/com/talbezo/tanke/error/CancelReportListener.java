package com.talbezo.tanke.error;

import android.app.Activity;
import android.view.View;

/**
 * Cancel button of the crash report: closes the report page without sending.
 */
public class CancelReportListener implements View.OnClickListener {
    private final Activity activity;

    public CancelReportListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
