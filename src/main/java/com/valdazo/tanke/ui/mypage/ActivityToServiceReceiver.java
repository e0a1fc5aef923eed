package com.valdazo.tanke.ui.mypage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * "activityToService" from OffLingActivity: "isStartOffline2" pauses (false) or resumes (true) the
 * offline download. On resume the article it stopped at (kept in statsMap while paused) is
 * loaded next.
 */
class ActivityToServiceReceiver extends BroadcastReceiver {

    private final DoloadService service;

    ActivityToServiceReceiver(DoloadService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean wasOnline = service.isOnline;
        service.isOnline = intent.getBooleanExtra("isStartOffline2", true);
        String articleId = service.statsMap.get("articleId");
        if (!wasOnline && service.isOnline && articleId != null) {
            DoloadService.reportStatsFor(service, Integer.parseInt(articleId), service.statsMap.get("categoryId"));
        }
    }
}
