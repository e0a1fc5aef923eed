/*
 * A form row for the series' author's note: it shows either a placeholder hint or the entered note
 * in talkText, opens SubmitAuthorTalkDialog when tapped, and gets the dialog's result back through
 * onSubmit. The hint is written into the same TextView as real content, so getContent returns the
 * hint when nothing has been entered. For that reason hasValidContent and showAuthorTalkDialog
 * compare the text against the author_talk_tint string to tell a real note from the placeholder.
 */
package com.valdazo.tanke.ui.mywritepage.series.submit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixberel.ixberel.R;

import app.model2.EventTracker;
import app.util.StringUtils;
import app.util.ThemeManager;

// 作者有话说
public class SubmitSeriesAuthorTalkView extends ConstraintLayout implements SubmitAuthorTalkDialog.OnAuthorTalkSubmitListener {
    public Context context;
    public TextView titleText;
    public TextView subtitleText;
    public TextView talkText;
    public ImageView gotoIcon;

    public SubmitAuthorTalkDialog dialog;

    public SubmitSeriesAuthorTalkView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public SubmitSeriesAuthorTalkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.view_submit_series_author_talk, this);
        titleText = findViewById(R.id.tv_author_talk_title);
        subtitleText = findViewById(R.id.tv_author_talk_sub_title);
        talkText = findViewById(R.id.tv_author_talk);
        gotoIcon = findViewById(R.id.iv_author_talk_goto);

        talkText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showAuthorTalkDialog();
            }
        });

        // Passing null takes the blank branch of onSubmit, so the row starts out showing the hint
        // in its lighter placeholder colour.
        onSubmit(null); // 首次显示
    }

    @Override
    public void onSubmit(String content) {
        // Any result that StringUtils.isBlank accepts, including the null sent from initViews,
        // puts the hint back instead of the typed text, so an emptied note returns to the
        // placeholder state.
        if (StringUtils.isBlank(content)) {
            talkText.setText(R.string.author_talk_tint);
            talkText.setTextColor(ThemeManager.getThemeColor("#DADADA", "#666666"));
        } else {
            talkText.setText(content);
            talkText.setTextColor(ThemeManager.getThemeColor("#c7c7c7", "#666666"));
        }
    }

    public boolean hasValidContent() {
        String content = talkText.getText().toString();
        // The hint is real TextView text, so it must be excluded explicitly. A note whose text
        // equals the hint word for word also counts as having no content.
        return StringUtils.isValidText(content) && !content.equals(getResources().getString(R.string.author_talk_tint));
    }

    public void updateTheme() {
        titleText.setBackgroundColor(ThemeManager.getThemeColor("#f8f8f8", "#373737"));
        titleText.setTextColor(ThemeManager.getThemeColor("#959595", "#666666"));

        subtitleText.setBackgroundColor(ThemeManager.getThemeColor("#f8f8f8", "#373737"));
        subtitleText.setTextColor(ThemeManager.getThemeColor("#C7C7C7", "#666666"));

        talkText.setBackgroundColor(ThemeManager.textColorFFto2B);

        gotoIcon.setImageResource(ThemeManager.pickByTheme(R.drawable.icon_tougao_gengduo, R.drawable.icon_tougao_gengduo_night));
    }

    public final void showAuthorTalkDialog() {
        EventTracker.logAppEvent("event_2175");
        // The dialog is created lazily on the first tap and reused after that. The listener is
        // still set on every call so that results always come back to this view.
        if (dialog == null) {
            dialog = new SubmitAuthorTalkDialog(context);
        }

        dialog.setListener(this);

        String content = getContent();
        String tip = getResources().getString(R.string.author_talk_tint);
        // The dialog is prefilled only with a real note, so it never opens with the placeholder
        // hint as editable text.
        if (StringUtils.isValidText(content) && !content.equals(tip)) {
            dialog.setInitialText(content);
        }

        dialog.show();
    }

    public String getContent() {
        return talkText.getText().toString();
    }
}
