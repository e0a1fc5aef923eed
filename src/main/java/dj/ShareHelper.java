package dj;

import android.app.Activity;
import android.content.Intent;

import dk.MoneyDialogHelper;

/**
 * Shares a followed book (its share title and text) through the system's share sheet.
 */
public class ShareHelper {

    private final Activity activity;

    public ShareHelper(Activity activity, MoneyDialogHelper listener) {
        this.activity = activity;
    }

    public void show(int type, int objectId, String title, String content, boolean cancelable) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, content);
        activity.startActivity(Intent.createChooser(send, title));
    }
}
