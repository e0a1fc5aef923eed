/*
 * Turns a broadcast into navigation: it reads the "tag" and "objectId" string extras, parses both
 * as integers into a JSON object, starts MainPageActivity, and then posts the values to the
 * application as a ParamsEvent.
 */
package com.valdazo.tanke.ui.im.notifier;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.talbezo.tanke.app.TankeApplication;
import com.valdazo.tanke.ui.MainPageActivity;
import com.valdazo.tanke.ui.event.ParamsEvent;

public class MyIMReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (null != intent) {
            String tagString = intent.getStringExtra("tag");
            String articleidString = intent.getStringExtra("objectId");

            JSONObject params = new JSONObject();

            // Integer.parseInt throws on a missing or non-numeric extra, which ends onReceive
            // before the activity is started or the event is posted.
            params.put("tag", Integer.valueOf(Integer.parseInt(tagString)));
            params.put("objectId", Integer.valueOf(Integer.parseInt(articleidString)));

            Intent toMainPageIntent = new Intent(context, MainPageActivity.class);
            // A receiver's context is not an Activity, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK.
            toMainPageIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(toMainPageIntent);

            ParamsEvent event = new ParamsEvent(params);
            TankeApplication.getInstance().postEvent(event);
        }
    }
}
