/*
 * Stand-in for EaseUI (the Easemob IM UI kit, com.hyphenate.easeui; no Maven registry serves it).
 */
package com.hyphenate.easeui.ui;

import androidx.fragment.app.FragmentActivity;

/** Base of EaseUI activities. */
public class EaseBaseActivity extends FragmentActivity {
    /** Goes back (the title bar's back button). */
    public void back(android.view.View view) {
        finish();
    }
}
