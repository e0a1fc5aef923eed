package util;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.talbezo.tanke.app.TankeApplication;

import java.util.Map;

import app.push.PushData;

/**
 * Reads the intent the launcher screen (ActLoading) was started with. When it comes from a tapped
 * push notification, the notification's "pushData" extra (a JSON string, as MainPageActivity's
 * push receiver gets it) is kept with TankeApplication.pushDataRecordWithData, so the page it
 * points to opens once the app is up.
 */
public class IntentHandler {

    public void handle(Intent intent) {
        if (intent == null || !intent.hasExtra("pushData")) {
            return;
        }
        String json = intent.getStringExtra("pushData");
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            Map map = JSON.parseObject(json, Map.class);
            TankeApplication.getInstance().pushDataRecordWithData(new PushData(map));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
