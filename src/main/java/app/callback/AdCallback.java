package app.callback;

/**
 * No-argument completion callback: an ad load finished (AdLoader, DetailAdLoader), a picture
 * item's load ended, or a start-up task is done (PageActions.showAlertIfAlive).
 */
public interface AdCallback {

    void onComplete();
}
