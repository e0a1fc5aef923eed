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
 * points to opens once the app is up. Answers whether the intent carried such push data.
 */
public class IntentHandler {

    public boolean handle(Intent intent) {
        if (intent == null || !intent.hasExtra("pushData")) {
            return false;
        }
        String json = intent.getStringExtra("pushData");
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        try {
            Map map = JSON.parseObject(json, Map.class);
            TankeApplication.getInstance().pushDataRecordWithData(new PushData(map));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
