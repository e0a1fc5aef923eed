/*
 * A RecyclerView holder for the comment section header, showing a title that combines the sort
 * mode and a count. The constructor binds the header layout, title and divider, then applies theme
 * colours. setHotSort rewrites the title and updateTypeface switches its weight by category.
 * applyTheme is public so it can be rerun after a theme change.
 */
package com.valdazo.tanke.ui.detailpage1.comment;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberel.ixberel.R;

import app.util.CommonUtils;
import app.util.ThemeManager;

public class DetailCommentHeader extends RecyclerView.ViewHolder {

    public Context context;
    public View rootView;
    public TextView titleText;
    public LinearLayout headLayout;
    public View divider;

    public DetailCommentHeader(Context context, View view) {
        super(view);
        this.context = context;
        this.rootView = view;
        bindViews();
        applyTheme();
    }

    /**
     * Inflated with attachToRoot false because RecyclerView attaches holder views itself.
     */
    public static View createView(Context context, ViewGroup root) {
        return LayoutInflater.from(context).inflate(R.layout.detail_comment_head, root, false);
    }

    private void bindViews() {
        headLayout = (LinearLayout) CommonUtils.findView(rootView, R.id.ll_comment_head);
        titleText = (TextView) CommonUtils.findView(rootView, R.id.tv_detail_comment_head_title);
        divider = CommonUtils.findView(rootView, R.id.v_comment_header_bottom_divider);
    }

    /**
     * No null guards, so every view found in bindViews must exist in the layout.
     */
    public void applyTheme() {
        headLayout.setBackgroundColor(ThemeManager.bgWhite);
        titleText.setTextColor(ThemeManager.textBlack);
        divider.setBackgroundColor(ThemeManager.dividingLine);
    }

    public void setHotSort(boolean isHotSelected, int count) {
        // true shows "热门" (hot) and false shows "最新" (latest), filled with the section's count
        // into the detail_comment_type format string.
        String type = isHotSelected ? "热门" : "最新";
        titleText.setText(CommonUtils.getStringFormat(R.string.detail_comment_type, type, count));
    }

    /**
     * A non-empty category gets the regular typeface, while an empty or null one (TextUtils treats
     * both as empty) gets bold.
     */
    public void updateTypeface(String category) {
        if (titleText == null) return;

        if (!TextUtils.isEmpty(category)) {
            titleText.setTypeface(Typeface.DEFAULT);
        } else {
            titleText.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }
}
