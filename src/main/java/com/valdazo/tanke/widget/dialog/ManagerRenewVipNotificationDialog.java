/*
 * Shows a centred, full-width notice with three buttons and a close icon, and reports the user's
 * choice through ConfirmCallback. onCreate sets the layout, binds the fields, sizes the window,
 * attaches the listeners, then applies colours. That order matters because the last two steps read
 * the bound fields. tvCancel reports true and tvBack reports false before closing. tvAgree and the
 * close icon only dismiss the dialog, and so does a touch outside the window.
 */
package com.valdazo.tanke.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.DashLineView;

import app.report.BaseDialog;

import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.DebouncedClickListener;
import app.util.ThemeManager;

public class ManagerRenewVipNotificationDialog extends BaseDialog {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_agree)
    TextView tvAgree;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.dlv_divide)
    DashLineView dlvDivide;

    public Context context;
    /**
     * May be null; every handler checks for null before calling it.
     */
    public ConfirmCallback listener;

    public ManagerRenewVipNotificationDialog(@NonNull Context context, ConfirmCallback listener) {
        super(context, R.style.elroLioDialog);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_manager_renew_vip_notification);
        // Must follow setContentView, because the binding searches the content just set.
        ButterKnife.bind(this);
        // 获取window的属性
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = CommonUtils.getScreenWidth(context);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Centred, unlike the agreement dialogs in this package, which sit at the bottom.
        layoutParams.gravity = Gravity.CENTER;
        onWindowAttributesChanged(layoutParams);
        setCanceledOnTouchOutside(true);
        setupListeners();
        applyTheme();
    }

    private void setupListeners() {
        // This button dismisses without calling the callback, so the caller hears nothing from it.
        tvAgree.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dismiss();
            }
        });
        // Reports isContinue = true, then closes; the callback runs before dismiss, while the
        // dialog is still showing.
        tvCancel.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (listener != null) {
                    listener.onConfirm(true);
                }
                dismiss();
            }
        });
        // Reports isContinue = false, then closes.
        tvBack.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (listener != null) {
                    listener.onConfirm(false);
                }
                dismiss();
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Called only from onCreate, so the colours are set once, when the dialog is built.
     */
    private void applyTheme() {
        tvTitle.setTextColor(ThemeManager.color222222);
        tvContent.setTextColor(ThemeManager.color22222280);

        llContent.setBackground(ThemeManager.createSolidStrokeDrawable(ContentTextHelper.getInputBgColor(), 0, 0, CommonUtils.dpToPx(12.0F)));
        // The divider colour is chosen by getThemeColor from two hex strings.
        dlvDivide.setDashColor(ThemeManager.getThemeColor("#DCDCDC", "#4C4C4C"));
        // All three buttons get the same 22 dp value, and cancel and back also share one fill and
        // text colour, so only the agree button differs in look.
        tvAgree.setBackground(ThemeManager.createSolidStrokeDrawable(ThemeManager.color00DEBC, 0, 0, CommonUtils.dpToPx(22.0F)));
        tvCancel.setBackground(ThemeManager.createSolidStrokeDrawable(ThemeManager.colorEFEFF1, 0, 0, CommonUtils.dpToPx(22.0F)));
        tvCancel.setTextColor(ThemeManager.color22222299);
        tvBack.setBackground(ThemeManager.createSolidStrokeDrawable(ThemeManager.colorEFEFF1, 0, 0, CommonUtils.dpToPx(22.0F)));
        tvBack.setTextColor(ThemeManager.color22222299);
    }

    public interface ConfirmCallback {
        /**
         * A boxed Boolean, but the callers in this class pass only true or false, never null.
         */
        void onConfirm(Boolean isContinue);
    }
}
