/*
 * Shows a confirmation dialog as wide as the screen, centered, with agree and cancel buttons that
 * report a Boolean to a caller-supplied listener and then dismiss. The close icon and touches
 * outside dismiss the dialog without reporting anything. onCreate inflates the layout, binds the
 * view fields, sizes the window, wires the clicks and then applies theme colors. Binding has to
 * come before the last two steps because both read the bound fields.
 */
package com.valdazo.tanke.widget.dialog;

import app.util.ContentTextHelper;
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
import app.util.DebouncedClickListener;
import app.util.ThemeManager;

public class VipDiscountNotificationDialog extends BaseDialog {

    @BindView(R.id.ll_content)
    LinearLayout llContent;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_content)
    TextView tvContent;

    @BindView(R.id.dlv_divide)
    DashLineView dlvDivide;

    @BindView(R.id.tv_agree)
    TextView tvAgree;

    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    @BindView(R.id.iv_close)
    ImageView ivClose;

    /**
     * onResult receives true from the agree button and false from the cancel button; it is not
     * called when the dialog closes through the close icon or an outside touch.
     */
    public interface ResultListener {
        void onResult(Boolean isAgree);
    }

    public Context context;

    public ResultListener resultListener;

    /**
     * resultListener may be null, in which case agree and cancel just dismiss the dialog.
     */
    public VipDiscountNotificationDialog(@NonNull Context context,ResultListener resultListener) {
        super(context, R.style.elroLioDialog);
        this.context = context;
        this.resultListener = resultListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_vip_discount_notification);
        // Binding must follow setContentView so the views exist; bindClickListeners and applyTheme
        // dereference these fields, so they must run after this line.
        ButterKnife.bind(this);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Width comes from the stored constructor context; the height wraps the content, so the
        // dialog spans the screen horizontally and is only as tall as its layout.
        params.width = CommonUtils.getScreenWidth(context);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        onWindowAttributesChanged(params);
        // An outside touch closes the dialog without calling resultListener, just like the close
        // icon.
        setCanceledOnTouchOutside(true);
        bindClickListeners();
        applyTheme();
    }

    private void bindClickListeners() {

        tvAgree.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // The listener is notified before dismiss, so a callback still sees the dialog as
                // showing.
                if (resultListener != null) {
                    resultListener.onResult(true);
                }
                VipDiscountNotificationDialog.this.dismiss();
            }
        });

        tvCancel.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (resultListener != null) {
                    resultListener.onResult(false);
                }
                VipDiscountNotificationDialog.this.dismiss();
            }
        });

        // Uses a plain click listener rather than the debounced one and never reports a result.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VipDiscountNotificationDialog.this.dismiss();
            }
        });
    }

    private void applyTheme() {

        tvTitle.setTextColor(ThemeManager.color222222);
        // Corner radii are given in dp and converted to pixels: 12dp for the content panel and
        // 22dp for both buttons.
        llContent.setBackground(ThemeManager.createSolidStrokeDrawable(ContentTextHelper.getInputBgColor(), 0, 0, CommonUtils.dpToPx(12.0F)));
        // The dashed divider takes one of two colors, picked by ThemeManager.getThemeColor from
        // the current theme.
        dlvDivide.setDashColor(ThemeManager.getThemeColor("#DCDCDC", "#4C4C4C"));
        tvAgree.setBackground(ThemeManager.createSolidStrokeDrawable(ThemeManager.color00DEBC, 0, 0, CommonUtils.dpToPx(22.0F)));
        tvCancel.setBackground(ThemeManager.createSolidStrokeDrawable(ThemeManager.colorEFEFF1, 0, 0, CommonUtils.dpToPx(22.0F)));
        tvCancel.setTextColor(ThemeManager.color22222299);
    }

    /**
     * Adds nothing beyond the base dismiss.
     */
    @Override
    public void dismiss() {
        super.dismiss();
    }
}
