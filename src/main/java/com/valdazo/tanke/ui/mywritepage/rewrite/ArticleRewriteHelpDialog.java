/*
 * A dialog fragment that explains how rewriting works and its rules, with separate texts for
 * chapters and for articles. onCreate reads the "isChapter" argument before onCreateDialog builds
 * the view, so setupTexts can choose which strings to show. applyTheme then colours the bound
 * views. Unlike the edit dialog, it closes on a touch outside as well as through the confirm
 * button.
 */
package com.valdazo.tanke.ui.mywritepage.rewrite;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;

import app.util.CommonUtils;
import app.util.ThemeManager;

/**
 * 文章改写介绍页面
 */
public class ArticleRewriteHelpDialog extends DialogFragment {
    /**
     * Defaults to false, giving the article variant, when no arguments or no "isChapter" key are
     * supplied.
     */
    public boolean isChapter;

    public LinearLayout rootLayout;
    public TextView methodTitle;
    public TextView methodDetail;
    public TextView ruleTitle;
    public TextView ruleDetail;
    public TextView confirmButton;
    public View bottomDivider;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // A null argument bundle is tolerated here and leaves the article variant selected.
        if (arguments != null) isChapter = arguments.getBoolean("isChapter", false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_rewrite_article_help, null);
        rootLayout = (LinearLayout) rootView.findViewById(R.id.root_dialog_rewrite_article_help);
        methodTitle = (TextView) rootView.findViewById(R.id.tv_rewrite_help_method_title);
        methodDetail = (TextView) rootView.findViewById(R.id.tv_rewrite_help_method_detail);
        ruleTitle = (TextView) rootView.findViewById(R.id.tv_rewrite_help_rule_title);
        ruleDetail = (TextView) rootView.findViewById(R.id.tv_rewrite_help_rule_detail);
        confirmButton = (TextView) rootView.findViewById(R.id.tv_confirm_button);
        bottomDivider = rootView.findViewById(R.id.v_rewrite_help_bottom_divide);

        // Relies on isChapter having been set in onCreate, which runs before onCreateDialog.
        setupTexts();
        applyTheme();

        Dialog dialog = new Dialog(getActivity(), R.style.sharedialog);
        dialog.setCancelable(true);
        dialog.setContentView(rootView);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        // Same sizing as the edit dialog: screen width less 60dp, centered.
        lp.width = CommonUtils.getScreenWidth(getActivity()) - CommonUtils.dpToPx(60);
        lp.gravity = Gravity.CENTER;
        dialog.onWindowAttributesChanged(lp);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().setCancelable(true);
        // This dialog only displays information, so a touch outside simply dismisses it.
        getDialog().setCanceledOnTouchOutside(true);
    }

    public final void setupTexts() {
        // The chapter variant hides the rule heading but still fills the rule detail with
        // chapter-specific text.
        if (isChapter) {
            ruleTitle.setVisibility(View.GONE);
            methodDetail.setText(R.string.rewrite_help_method_detail_chapter);
            ruleDetail.setText(R.string.rewrite_help_rule_detail_chapter);
        } else {
            ruleTitle.setVisibility(View.VISIBLE);
            methodDetail.setText(R.string.rewrite_help_method_detail);
            ruleDetail.setText(R.string.rewrite_help_rule_detail);
        }
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) { ArticleRewriteHelpDialog.this.dismiss(); }
        });
    }

    public final void applyTheme() {
        // Guards against theming before the views are bound.
        if (rootLayout == null) return;
        rootLayout.setBackgroundDrawable(ThemeManager.createRoundedBgDrawable());
        methodTitle.setTextColor(ThemeManager.textBlack);
        methodDetail.setTextColor(ThemeManager.subTextDarkGray);
        ruleTitle.setTextColor(ThemeManager.textBlack);
        ruleDetail.setTextColor(ThemeManager.subTextDarkGray);
        bottomDivider.setBackgroundColor(ThemeManager.dividingLine);
    }
}
