package com.talbezo.tanke;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Shows the loading dialog of ActWebPage while its page loads: message 0 shows it (loadUrl sends it),
 * message 1 hides it (sent when the page has finished).
 */
public class WebPageHandler extends Handler {
    private final ActWebPage activity;

    public WebPageHandler(ActWebPage activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.isFinishing() || activity.progressDialog == null) {
            return;
        }
        if (msg.what == 0) {
            if (!activity.progressDialog.isShowing()) {
                activity.progressDialog.show();
            }
        } else if (msg.what == 1) {
            if (activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
        }
    }
}
