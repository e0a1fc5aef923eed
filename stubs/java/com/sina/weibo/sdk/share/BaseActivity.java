/*
 * Stand-in for the Sina Weibo SDK's share base activity (io.github.sinaweibosdk:core; no Maven
 * registry serves it). It adds nothing to Activity that the app calls.
 */
package com.sina.weibo.sdk.share;

import android.app.Activity;

/** Base of the Weibo SDK's share activities. */
public class BaseActivity extends Activity {
}
