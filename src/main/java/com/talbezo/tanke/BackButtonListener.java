package com.talbezo.tanke;

import android.app.Activity;
import android.view.View;

/**
 * The back button of a page's title bar: closes the page.
 */
public class BackButtonListener implements View.OnClickListener {
    private final Activity activity;

    public BackButtonListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
