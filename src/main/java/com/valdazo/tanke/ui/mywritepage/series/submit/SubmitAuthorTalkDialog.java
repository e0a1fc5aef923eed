/*
 * Bottom-anchored dialog where the author types a short note, capped at maxLength characters,
 * which is handed to a listener on save. onCreate sets the layout, stretches the window to screen
 * width at the bottom, then binds views, attaches listeners and applies theme colors, in that
 * order because the last two steps use the views bindViews looks up. setInitialText only takes
 * effect if called before the dialog is first created, because the text is copied into the editor
 * during onCreate. The counter view is refreshed after each edit.
 */
package com.valdazo.tanke.ui.mywritepage.series.submit;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixberel.ixberel.R;

import app.report.BaseDialog;

import app.util.StringUtils;
import app.util.ThemeManager;
import app.util.CommonUtils;

import app.model2.EventTracker;

/**
 * 连载作品-作者有话要说弹窗
 *
 */
public class SubmitAuthorTalkDialog extends BaseDialog implements View.OnClickListener {
    public Context context;

    public OnAuthorTalkSubmitListener listener;

    public ConstraintLayout rootView;
    public TextView titleView;
    public TextView saveButton;
    public ImageView closeButton;
    public EditText contentEdit;
    public TextView wordsNumView;

    /**
     * Static, so every instance shares one limit; the watcher uses it both to truncate and to
     * build the counter text.
     */
    public static int maxLength = 90;
    /**
     * Copied into the editor only when StringUtils.isValidText accepts it.
     */
    public String initialText;

    public SubmitAuthorTalkDialog(Context context) {
        super(context, R.style.sharedialog);
        this.context = context;
    }

    public static int getMaxLength() {
        return maxLength;
    }

    public static TextView getWordsNumView(SubmitAuthorTalkDialog dialog) {
        return dialog.wordsNumView;
    }

    private void bindViews(final View dialog) {
        if (dialog == null) {
            return;
        }

        rootView = dialog.findViewById(R.id.cl_root_view);
        titleView = dialog.findViewById(R.id.tv_title);
        saveButton = dialog.findViewById(R.id.tv_save_btn);
        wordsNumView = dialog.findViewById(R.id.tv_words_num);
        closeButton = dialog.findViewById(R.id.iv_close_btn);
        contentEdit = dialog.findViewById(R.id.et_input);

        if (StringUtils.isValidText(initialText)) {
            contentEdit.setText(initialText);
        }
    }

    private void bindListeners() {
        closeButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Example: pasting 100 characters gives num 100 > 90, so the text is cut to its
                // first 90, num becomes 90 and the counter reads "90/90". The clear and append
                // calls fire this method again, but that nested pass sees a length within the
                // limit and only sets the counter.
                int num = editable.length();
                if (num > getMaxLength()) {
                    String newStr = editable.toString().substring(0, maxLength);
                    editable.clear();
                    editable.append(newStr);
                    num = editable.length();
                }
                getWordsNumView(SubmitAuthorTalkDialog.this).setText(num + "/" + getMaxLength());
            }
        });
    }

    private void submitText() {
        // Whatever is in the editor is sent, including an empty string; with no listener set, the
        // dialog is simply dismissed.
        String content = contentEdit.getText().toString();

        if (listener != null) {
            listener.onSubmit(content);
        }
        dismiss();
    }

    public void updateTheme() {
        // The background drawable follows the night flag, while the text and counter colors come
        // from day/night pairs resolved by ThemeManager.getThemeColor.
        if (ThemeManager.isNightTheme) {
            rootView.setBackgroundResource(R.drawable.shape_send_gifts_back_night);
        } else {
            rootView.setBackgroundResource(R.drawable.shape_send_gifts_back);
        }
        titleView.setTextColor(ThemeManager.getThemeColor("#313131", "#a0a0a0"));
        wordsNumView.setBackgroundColor(ThemeManager.getThemeColor("#f8f8f8", "#333333"));
        wordsNumView.setTextColor(ThemeManager.getThemeColor("#C7C7C7", "#666666"));
        contentEdit.setHintTextColor(ThemeManager.getThemeColor("#DADADA", "#666666"));
        contentEdit.setTextColor(ThemeManager.subTextDarkGrayColor);
    }

    public void setInitialText(String content) {
        initialText = content;
    }

    public void setListener(OnAuthorTalkSubmitListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Closing dismisses without calling the listener; saving logs an event first and then
        // submits.
        if (view.getId() == R.id.iv_close_btn) {
            dismiss();
        } else if (view.getId() == R.id.tv_save_btn) {
            EventTracker.logAppEvent("event_2176");
            submitText();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_submit_series_author_talk);
        Window window = getWindow();
        if (null != window) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.x = 0;
            params.width = CommonUtils.getScreenWidth(context);
            params.gravity = Gravity.BOTTOM;
            onWindowAttributesChanged(params);
            bindViews(window.getDecorView());
        }

        bindListeners();
        updateTheme();
    }

    public interface OnAuthorTalkSubmitListener {
        void onSubmit(String content);
    }
}
