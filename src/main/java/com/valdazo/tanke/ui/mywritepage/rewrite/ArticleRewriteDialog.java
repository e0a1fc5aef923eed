/*
 * A dialog fragment that shows a passage's current text and lets the user type a replacement,
 * which is handed to a listener on save together with the raw original. onCreateDialog binds the
 * views, then runs readArguments, setupListeners and applyTheme in that order, because
 * setupListeners shows the content that readArguments loads. A text watcher refreshes the
 * character counter after every edit. Save rejects text longer than maxLength and ignores empty
 * text. The window is centered, narrower than the screen, and can be closed by the back key but
 * not by a touch outside.
 */
package com.valdazo.tanke.ui.mywritepage.rewrite;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixberel.ixberel.R;

import app.util.AppPrefs;
import app.util.CommonUtils;
import app.util.ThemeManager;

public class ArticleRewriteDialog extends DialogFragment {
    /**
     * Set from getActivity() in readArguments and used there to load the cancel string.
     */
    public Context activity;
    /**
     * When true, Enter key events in the edit box are consumed so the replacement stays on one
     * line.
     */
    public boolean title;
    public boolean selectAllTitle;
    public boolean chapter;
    /**
     * Text shown read-only in the "before" area; it is null if the arguments lack a "content" key.
     */
    public String content;
    public String rawContent;// 替换前的内容
    public String cancelText;
    /**
     * Read once when the fragment is constructed and compared against the character count of the
     * edit box, so a limit change in AppPrefs only applies to dialogs created later.
     */
    public final int maxLength = AppPrefs.getModifyArticleWordLimit();

    public ConstraintLayout rootLayout;
    public TextView tvBefore, tvBeforeContent, tvAfter, tvWordCount;
    public EditText etAfter;
    public View dividerBefore, dividerMiddle, dividerBottom;
    public TextView tvCancel, tvSave;

    /**
     * If this stays null, Save only closes the dialog without delivering any text.
     */
    public OnRewriteListener listener;

    public void setOnRewriteListener(OnRewriteListener l) { this.listener = l; }

    public interface OnRewriteListener { void onRewrite(String rawContent, String content); }

    @Override
    public void onCreate(Bundle savedInstanceState) { super.onCreate(savedInstanceState); }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with no parent because the dialog takes the view through setContentView below.
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_rewrite_article, null);
        rootLayout = (ConstraintLayout) rootView.findViewById(R.id.root_dialog_rewrite_article);
        tvBefore = (TextView) rootView.findViewById(R.id.tv_rewrite_before);
        tvBeforeContent = (TextView) rootView.findViewById(R.id.tv_rewrite_before_content);
        tvAfter = (TextView) rootView.findViewById(R.id.tv_rewrite_after);
        etAfter = (EditText) rootView.findViewById(R.id.et_rewrite_after);
        tvWordCount = (TextView) rootView.findViewById(R.id.tv_rewrite_words_count);
        dividerBefore = rootView.findViewById(R.id.tv_rewrite_divide);
        dividerMiddle = rootView.findViewById(R.id.rl_bottom_divide);
        dividerBottom = rootView.findViewById(R.id.v_dialog_bottom_divide);
        tvCancel = (TextView) rootView.findViewById(R.id.tv_cancelButton);
        tvSave = (TextView) rootView.findViewById(R.id.tv_saveButton);

        // Must run after the views are bound above, since setupListeners writes into them.
        readArguments();
        setupListeners();
        applyTheme();

        Dialog dialog = new Dialog(getActivity(), R.style.sharedialog);
        dialog.setCancelable(true);
        dialog.setContentView(rootView);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        // Width is the screen width less 60dp; for example, on a 1080-pixel screen where
        // dpToPx(60) returns 180, the dialog is 900 pixels wide.
        lp.width = CommonUtils.getScreenWidth(getActivity()) - CommonUtils.dpToPx(60);
        lp.gravity = Gravity.CENTER;
        // Pushes the edited layout params to the window so the new width and centering take
        // effect.
        dialog.onWindowAttributesChanged(lp);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().setCancelable(true);
        // Set again once the dialog exists; a tap outside no longer closes it, so typed text is
        // not lost by a stray touch.
        getDialog().setCanceledOnTouchOutside(false);
    }

    /**
     * Expects non-null fragment arguments; a missing bundle throws here. Missing boolean keys read
     * as false.
     */
    public final void readArguments() {
        activity = getActivity();
        Bundle arguments = getArguments();
        cancelText = activity.getString(R.string.cancel);
        if (arguments.containsKey("rawContent")) {
            rawContent = arguments.getString("rawContent");
        }
        if (arguments.containsKey("content")) {
            content = arguments.getString("content");
        }
        title = arguments.getBoolean("isTitle");
        selectAllTitle = arguments.getBoolean("isSelectAllTitle");
        chapter = arguments.getBoolean("isChapter");
    }

    public final void setupListeners() {
        tvBeforeContent.setText(content);
        // Tapping empty space in the dialog hides the soft keyboard for the edit box.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { CommonUtils.hideKeyboardFor(etAfter, getActivity()); }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) { dismiss(); }
        });
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Exactly maxLength characters is accepted; with a limit of 500, typing 501 shows
                // the toast and keeps the dialog open.
                if (etAfter.getText().length() > maxLength) {
                    CommonUtils.showShortToast(getString(R.string.over_max_string_size));
                    return;
                }
                if (listener != null) {
                    String rewriteWord = etAfter.getText().toString();
                    // Empty input returns without dismissing, so the dialog stays open and nothing
                    // is sent.
                    if (TextUtils.isEmpty(rewriteWord)) return;
                    if (selectAllTitle && TextUtils.isEmpty(rewriteWord)) {
                        CommonUtils.showShortToast("标题不可为空！");
                        return;
                    }
                    // The listener receives rawContent, not the displayed content, as the first
                    // argument.
                    listener.onRewrite(rawContent, rewriteWord);
                }
                dismiss();
            }
        });

        etAfter.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) { updateWordCount(); }
        });
        tvWordCount.setVisibility(View.VISIBLE);
        // Called once up front so the counter shows 0 against the limit before any typing.
        updateWordCount();
        if (title) {
            // Titles are single-line: swallow the Enter key
            etAfter.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                // Returning true consumes only Enter key events; editor actions that arrive with a
                // null event are passed on.
                @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) { return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER; }
            });
        }
    }

    /**
     * Counts characters, formats them with the limit through a string resource, and colours the
     * text when over the limit. While the text stays over the limit, each edit shows the toast
     * again.
     */
    public final void updateWordCount() {
        int textCount = etAfter.getText().length();
        String countText = CommonUtils.getStringFormat(R.string.select_words_bumber, textCount, maxLength);
        SpannableString ss = new SpannableString(countText);
        if (textCount > maxLength) {
            // Highlight the current count, leaving the trailing limit part uncolored
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#f95f42")), 0, ss.length() - 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            CommonUtils.showShortToast(getString(R.string.over_max_string_size));
        }
        tvWordCount.setText(ss);
    }

    public final void applyTheme() {
        // Skips theming when the views were never bound.
        if (rootLayout == null) return;
        rootLayout.setBackgroundDrawable(ThemeManager.createRoundedBgDrawable());

        tvBefore.setTextColor(ThemeManager.textBlack);
        tvBeforeContent.setTextColor(ThemeManager.subTextMediumGray);
        tvBeforeContent.setTextColor(ThemeManager.subTextMediumGray);
        dividerBefore.setBackgroundColor(ThemeManager.dividingLine);
        dividerMiddle.setBackgroundColor(ThemeManager.dividingLine);
        dividerBottom.setBackgroundColor(ThemeManager.dividingLine);
        tvAfter.setTextColor(ThemeManager.textBlack);
        tvWordCount.setTextColor(ThemeManager.subTextDarkGray);
        etAfter.setTextColor(ThemeManager.textBlack);
        etAfter.setHintTextColor(ThemeManager.textColorC9to19);
        // Night theme uses one dark shade for both fill and stroke, so the box border blends in;
        // day theme uses a light fill with a slightly darker border.
        int fillColor = Color.parseColor(ThemeManager.isNightTheme ? "#333333" : "#f8f8f8");
        int strokeColor = Color.parseColor(ThemeManager.isNightTheme ? "#333333" : "#e9e9e9");
        etAfter.setBackgroundDrawable(ThemeManager.createSolidStrokeDrawable(fillColor, strokeColor, 1, 0));
        tvCancel.setTextColor(ThemeManager.subTextMediumGray);
        tvSave.setTextColor(ThemeManager.darkGreen);
    }
}
