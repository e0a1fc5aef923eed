/*
 * Builds a confirmation dialog for deleting a comment, with an optional offer to block its author.
 * A Builder collects the context, a listener, a dialog type and a user name through chained
 * setters, and create() inflates the layout, binds the views into the builder, themes them and
 * sets them up for the chosen type. The listener gets onConfirm with the block choice when confirm
 * is pressed, and onLinkClick when the highlighted user name is tapped.
 */
package com.valdazo.tanke.widget.customdialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixberel.ixberel.R;

import app.report.BaseDialog;

import app.util.ContentTextHelper;
import app.util.CommonUtils;
import app.util.DebouncedClickListener;
import app.util.ThemeManager;

public class DeleteCommentConfirmDialog extends BaseDialog {

    public DeleteCommentConfirmDialog(@NonNull Context context) {
        super(context);
    }

    public DeleteCommentConfirmDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * The builder holds the bound views and the block choice, so each create() call rebinds those
     * fields to the newly inflated layout.
     */
    public static class Builder {

        public Context context;
        public OnConfirmListener listener;
        public int dialogType;
        public String userName;

        /**
         * Starts false and changes only through the checkbox wired up in type 1, so the other
         * types confirm with false unless this builder already recorded a check.
         */
        public boolean blockChecked;

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.checkbox_block)
        CheckBox checkboxBlock;
        @BindView(R.id.tv_block)
        TextView tvBlock;
        @BindView(R.id.tv_cancel)
        TextView tvCancel;
        @BindView(R.id.tv_confirm)
        TextView tvConfirm;
        @BindView(R.id.ll_root_view)
        LinearLayout llRootView;
        @BindView(R.id.ll_block)
        LinearLayout llBlock;

        public Builder(Context context, OnConfirmListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /**
         * Used as the checkbox listener so the confirm handler reads the latest check state.
         */
        public final void onBlockCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            blockChecked = isChecked;
        }

        public DeleteCommentConfirmDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final DeleteCommentConfirmDialog dialog = new DeleteCommentConfirmDialog(context, R.style.dialog);
            View layout = inflater.inflate(R.layout.dialog_delete_comment_with_block, null);
            // The layout is added at full width and wrapped height; setContentView later sets the
            // same layout as the dialog's content.
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Binding must come before the styling below, which works through the builder's view
            // fields.
            ButterKnife.bind(this, layout);
            llRootView.setBackground(ThemeManager.createSolidStrokeDrawable(ThemeManager.bgWhite, ThemeManager.bgWhite, 0, CommonUtils.dpToPx(12)));
            tvTitle.setTextColor(ContentTextHelper.getSecondaryTextColor());
            tvCancel.setTextColor(ThemeManager.darkGreen);
            tvCancel.setBackground(ThemeManager.createStateDrawableAlt(20));
            tvConfirm.setTextColor(ThemeManager.greenBtnWhiteText);
            tvConfirm.setBackground(ThemeManager.createRadiusDrawable(20));
            tvBlock.setTextColor(ContentTextHelper.getPlaceholderColor());
            checkboxBlock.setBackgroundResource(ThemeManager.isNightTheme ? R.drawable.checkbox_forward_bg_night : R.drawable.checkbox_forward_bg);
            // Without a user name there is no one to block or link, so any type falls back to the
            // plain default layout.
            if (TextUtils.isEmpty(userName)) {
                dialogType = 0;
            }
            // Type 1 shows the block option under an 18sp bold title; type 2 hides it and rewrites
            // the title as a block confirmation; any other value shows just the title at 16sp.
            switch (dialogType) {
                case 1:
                    llBlock.setVisibility(View.VISIBLE);
                    tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
                    // The user name fills the string's format slot and is also passed as the
                    // keyword to setClickableKeywords, whose selection callback calls onLinkClick.
                    String content = String.format(context.getString(R.string.delete_comment_with_block_tips), userName);
                    ContentTextHelper.setClickableKeywords(
                        context,
                        content,
                        tvBlock,
                        new ContentTextHelper.OnTagSelectListener() {
                            @Override
                            public void onTagSelected(String selectedTag) {
                                listener.onLinkClick();
                            }
                        },
                        Color.parseColor("#FF206CCA"),
                        userName
                    );

                    // Only this type listens to the checkbox, which keeps blockChecked in step
                    // with it.
                    checkboxBlock.setOnCheckedChangeListener(this::onBlockCheckedChanged);
                    break;
                case 2:
                    llBlock.setVisibility(View.GONE);
                    tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    tvTitle.setTypeface(Typeface.DEFAULT);
                    String confirmContent = String.format(context.getString(R.string.block_confirm_tips), userName);
                    ContentTextHelper.setClickableKeywords(
                        context,
                        confirmContent,
                        tvTitle,
                        new ContentTextHelper.OnTagSelectListener() {
                            @Override
                            public void onTagSelected(String selectedTag) {
                                listener.onLinkClick();
                            }
                        },
                        Color.parseColor("#FF206CCA"),
                        userName
                    );
                    break;
                default:
                    llBlock.setVisibility(View.GONE);
                    tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    tvTitle.setTypeface(Typeface.DEFAULT);
                    break;
            }
            tvCancel.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    }
            );
            tvConfirm.setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public void onDebouncedClick(View v) {
                            // The listener gets the block choice before the dialog is dismissed;
                            // cancel dismisses without calling the listener.
                            listener.onConfirm(blockChecked);
                            dialog.dismiss();
                        }
                    }
            );
            dialog.setContentView(layout);
            // Neither a back press nor an outside touch closes the dialog.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }

        public Builder setDialogType(int dialogType) {
            this.dialogType = dialogType;
            return this;
        }

        public Builder setUserName(String userName) {
            this.userName = userName;
            return this;
        }
    }


    /**
     * Callbacks from the dialog: onConfirm carries the block choice, and onLinkClick fires when
     * the user name is tapped.
     */
    public interface OnConfirmListener {
        void onConfirm(boolean blocked);

        void onLinkClick();
    }
}
