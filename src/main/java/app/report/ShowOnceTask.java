/*
 * Logs each run and re-shows the shared dark toast if one exists, on the dark timer's repeating
 * schedule.
 */
package app.report;

import android.widget.Toast;

import java.util.TimerTask;

import app.util.AppLog;

public final class ShowOnceTask extends TimerTask {

    @Override
    public void run() {
        AppLog.info(CustomToast.getLogTag(), "show once");
        Toast toast = CustomToast.getDarkToast();
        if (toast != null) {
            toast.show();
        }

    }
}
