/*
 * Stand-in for Umeng share's Weibo callback activity (com.umeng.umsdk:share-sina; not served).
 * Weibo never calls back here, so it only closes itself.
 */
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

/** Receives Weibo's share result. */
public class WBShareCallBackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
