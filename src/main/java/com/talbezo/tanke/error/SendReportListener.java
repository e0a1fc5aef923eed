package com.talbezo.tanke.error;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Send button of the crash report: hands the report to an e-mail app (the user picks the app and
 * the address), then closes the report page.
 */
public class SendReportListener implements View.OnClickListener {
    private final Activity activity;
    private final CharSequence report;
    private final String version;

    public SendReportListener(Activity activity, CharSequence report, String version) {
        this.activity = activity;
        this.report = report;
        this.version = version;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_SUBJECT, "ReaderApp " + version + " crash report");
        intent.putExtra(Intent.EXTRA_TEXT, report.toString());
        try {
            activity.startActivity(Intent.createChooser(intent, "Send report"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.finish();
    }
}
