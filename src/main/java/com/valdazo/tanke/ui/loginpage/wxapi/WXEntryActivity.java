package com.valdazo.tanke.ui.loginpage.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * Inherits all behavior from the Umeng WeChat callback activity and adds none.
 */
public class WXEntryActivity extends WXCallbackActivity {

}
