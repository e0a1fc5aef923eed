/*
 * Timer task that, when it fires, calls dismissLight on the shared manager.
 */
package app.report;

import java.util.TimerTask;

public final class DismissLightTask extends TimerTask {

    @Override
    public void run() {
        CustomToast.ToastManager.runDismissLight(CustomToast.manager);
    }
}
