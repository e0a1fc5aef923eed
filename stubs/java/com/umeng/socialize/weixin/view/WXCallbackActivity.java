/*
 * Stand-in for Umeng share's WeChat callback activity (com.umeng.umsdk:share-wx; not served).
 * WeChat never calls back here, so it only closes itself.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

/** Receives WeChat's sign-in/share result. */
public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
