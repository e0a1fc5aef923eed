/*
 * Adds nothing of its own; all its behaviour comes from the library class WBShareCallBackActivity.
 */
package com.ixberel.ixberel;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity  extends WBShareCallBackActivity {
}
