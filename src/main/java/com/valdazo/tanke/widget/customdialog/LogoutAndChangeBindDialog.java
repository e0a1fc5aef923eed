/*
 * Builds a non-cancelable confirmation dialog that puts an account into its title and body text,
 * and passes confirmation on only after the user has ticked an agreement checkbox. Builder.build
 * inflates the layout, binds its views into the Builder's fields through ButterKnife, colours
 * them, and installs the click handlers. Those handlers share the Builder's agreed flag: the
 * checkbox listener and updateAgreed write it, and the confirm handler reads it. setAccount has to
 * be called before build, since the account is formatted into the texts there.
 */
package com.valdazo.tanke.widget.customdialog;

import android.content.Context;
import android.graphics.Color;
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

import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.ThemeManager;

/**
 * 注销账号/切换绑定
 *
 */

public class LogoutAndChangeBindDialog extends BaseDialog {
    /**
     * onConfirm receives the dialog so that the caller decides when to close it; the confirm
     * handler does not dismiss it.
     */
    public interface ConfirmListener {
        void onConfirm(LogoutAndChangeBindDialog dialog);
        void onAgreementClick();
    }

    public static class Builder {
        public Context context;
        /**
         * Substituted into the title and content format strings in build; a null account is
         * rendered by String.format as "null".
         */
        public String account;
        public ConfirmListener listener;

        /**
         * listener must be non-null, because both the agreement keyword and the confirm button
         * call it without a check.
         */
        public Builder(Context context, ConfirmListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setAccount(String account) {
            this.account = account;
            return this;
        }

        /**
         * These fields are filled by ButterKnife.bind inside build, so they stay null until build
         * runs.
         */
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.checkbox_logout_agreement)
        CheckBox checkboxLogoutAgreement;
        @BindView(R.id.tv_logout_agreement)
        TextView tvLogoutAgreement;
        @BindView(R.id.tv_cancel)
        TextView tvCancel;
        @BindView(R.id.tv_confirm)
        TextView tvConfirm;
        @BindView(R.id.ll_root_view)
        LinearLayout llRootView;
        @BindView(R.id.divider_vertical)
        View dividerVertical;
        @BindView(R.id.divider_horizontal)
        View dividerHorizontal;

        /**
         * 是否已勾选注销协议
         */
        public boolean agreed;

        /**
         * Each call inflates a fresh layout and rebinds the view fields to it, so the fields refer
         * to the most recently built dialog.
         */
        public LogoutAndChangeBindDialog build() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            LogoutAndChangeBindDialog dialog = new LogoutAndChangeBindDialog(context, R.style.dialog);


            View layout = inflater.inflate(R.layout.dialog_logout_change_bind, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ButterKnife.bind(this, layout);
            // Only the root view is null-checked; the other views are bound as required.
            if (llRootView != null){
                llRootView.setBackgroundDrawable(ThemeManager.createSolidStrokeDrawable(ThemeManager.bgWhite,ThemeManager.bgWhite,0, CommonUtils.dpToPx(4.0F)));
            }
            tvContent.setTextColor(ContentTextHelper.getQuaternaryColor());
            tvTitle.setTextColor(ContentTextHelper.getHintColor());
            tvCancel.setTextColor(ContentTextHelper.getMutedTextColor());
            dividerHorizontal.setBackgroundColor(ContentTextHelper.getShadowColor());
            dividerVertical.setBackgroundColor(ContentTextHelper.getShadowColor());

            tvTitle.setText(String.format(context.getString(R.string.dialog_bind_title), account));
            tvContent.setText(String.format(context.getString(R.string.dialog_change_bind_tips), account));

            // Makes the given keyword inside the agreement sentence clickable in the given colour;
            // its tap handler only calls onAgreementClick.
            ContentTextHelper.setClickableKeywords(
                    context,
                    context.getString(R.string.delete_account_read_and_agree),
                    tvLogoutAgreement,
                    new ContentTextHelper.OnTagSelectListener() {
                        @Override
                        public void onTagSelected(String clickedText) {
                            listener.onAgreementClick();
                        }
                    },
                    Color.parseColor("#5286E5"),
                    "《读点故事注销须知》"
            );

            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel only dismisses, and the listener is not told.
                    dialog.dismiss();
                }
            });

            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // agreed mirrors the checkbox through the change listener below, so confirm is
                    // refused with a toast until the box is ticked.
                    if (agreed) {
                        listener.onConfirm(dialog);
                    } else {
                        CommonUtils.showShortToast("请先勾选注销协议");
                    }
                }
            });

            checkboxLogoutAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Keeps agreed in step with the user's taps; updateAgreed also reaches here
                    // through setChecked when the state changes.
                    agreed = isChecked;
                }
            });
            dialog.setContentView(layout);
            // The back key and outside taps cannot close the dialog, which leaves the cancel
            // button and the caller's own code to close it.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }

        /**
         * 动态更新 agreed 状态
         */
        public void updateAgreed(boolean agreed) {
            // Before build the checkbox field is null, so only the flag changes; after build,
            // setChecked also updates the visible box.
            this.agreed = agreed;
            if (checkboxLogoutAgreement != null) {
                checkboxLogoutAgreement.setChecked(agreed);
            }
        }
    }

    public LogoutAndChangeBindDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * The theme resource goes to BaseDialog; build passes R.style.dialog.
     */
    public LogoutAndChangeBindDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }
}
