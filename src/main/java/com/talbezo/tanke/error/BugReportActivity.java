/*
 * Crash report screen. It builds a report from the device model, device, product, manufacturer and
 * release version, followed by the stack trace passed under STACKTRACE_EXTRA. It shows the report
 * under an apology header in a scrollable text view and wires up the send and cancel buttons. The
 * send listener gets the report builder and the version name, not the header text.
 */
package com.talbezo.tanke.error;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.ActivityBase;

public class BugReportActivity extends ActivityBase {
    public static final String STACKTRACE_EXTRA = "Tanke.stacktrace";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.bug_report_view);


        final StringBuilder reportErrorText = new StringBuilder();
        reportErrorText.append("Model:" + Build.MODEL).append("\n");
        reportErrorText.append("Device:" + Build.DEVICE).append("\n");
        reportErrorText.append("Product:" + Build.PRODUCT).append("\n");
        reportErrorText.append("Manufacturer:" + Build.MANUFACTURER).append("\n");
        reportErrorText.append("Version:" + Build.VERSION.RELEASE).append("\n");

        final Intent intent = getIntent();
        // If the extra is missing, StringBuilder appends the text null.
        reportErrorText.append(intent.getStringExtra(STACKTRACE_EXTRA));

        final TextView reportText = (TextView) findViewById(R.id.report_text);
        // Scrolling inside the view is turned on, while clicks and long clicks are turned off.
        reportText.setMovementMethod(ScrollingMovementMethod.getInstance());
        reportText.setClickable(false);
        reportText.setLongClickable(false);

        final String version = getVersionName(this);

        reportText.append("ReaderApp " + version + " has been crached, sorry. "
                + "You can help to fix this bug by sending the report below to ReaderApp developers. "
                + "The report will be sent by e-mail. Thank you in advance!\n\n");
        reportText.append(reportErrorText);

        // The listener holds this same StringBuilder, so the header, which is appended only to the
        // view, is not part of what it sends.
        findViewById(R.id.send_report).setOnClickListener(new SendReportListener(this, reportErrorText, version));
        findViewById(R.id.cancel_report).setOnClickListener(new CancelReportListener(this));
    }

}
