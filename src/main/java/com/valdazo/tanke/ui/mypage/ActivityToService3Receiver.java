package com.valdazo.tanke.ui.mypage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Map;

/**
 * "activityToService3": a page asks how far the offline download is; the answer goes back as
 * "activityToFragment" with the progress kept in statsMap as extras.
 */
class ActivityToService3Receiver extends BroadcastReceiver {

    private final DoloadService service;

    ActivityToService3Receiver(DoloadService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (service.fragmentIntent == null) {
            return;
        }
        for (Map.Entry<String, String> e : service.statsMap.entrySet()) {
            service.fragmentIntent.putExtra(e.getKey(), e.getValue());
        }
        service.sendBroadcast(service.fragmentIntent);
    }
}
