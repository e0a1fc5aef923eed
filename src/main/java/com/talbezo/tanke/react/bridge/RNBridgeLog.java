/*
 * A React Native module whose one call reports an article-reading session to Analytics as a single
 * comma-joined string.
 */
package com.talbezo.tanke.react.bridge;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import app.util.Analytics;

public class RNBridgeLog extends ReactContextBaseJavaModule {

    public RNBridgeLog(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RNBridgeLog";
    }

    @ReactMethod
    public void readArticleEnd(final String aid, final int beginPage, final int endPage, final String sFrom, final String sTo,
                               final int wordcount, final int sec) {
        // The fields are joined in a fixed order. For example, aid "42", pages 1 to 3, sFrom "a",
        // sTo "b", 800 words and 60 s give "/articles,42,1,3,a,b,800,60".
        Analytics.reportEvent("1104", "/articles," + aid + "," + beginPage + "," + endPage + "," + sFrom + "," + sTo + "," + wordcount + "," + sec);
    }

}
