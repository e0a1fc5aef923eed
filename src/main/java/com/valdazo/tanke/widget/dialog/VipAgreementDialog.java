/*
 * Shows a full-width sheet at the bottom of the screen that asks the user to accept the VIP
 * membership and auto-renewal agreements. The two agreement names in the body text are made into
 * tappable links, each opening UserProtocolActivity with that agreement's title and address
 * resources. onCreate sets the layout, binds the fields, sizes the window, wires the links and
 * buttons, then colours the views; the later steps depend on the binding. The agree button reports
 * to AgreeCallback and closes, while the close icon or a touch outside closes without calling the
 * callback.
 */
package com.valdazo.tanke.widget.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.valdazo.tanke.ui.mypage.UserProtocolActivity;

import app.report.BaseDialog;

import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.DebouncedClickListener;
import app.util.ThemeManager;

public class VipAgreementDialog extends BaseDialog {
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
    /**
     * Kept for the screen-width lookup, the link helper and the Intents built in onTagSelected.
     */
    public Context context;
    /**
     * May be null; the agree handler checks for null before calling it.
     */
    public AgreeCallback listener;

    public VipAgreementDialog(@NonNull Context context, AgreeCallback listener) {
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
        // The layout is shared with LoginAgreementDialog; it must be set before ButterKnife.bind,
        // which looks up views in it.
        setContentView(R.layout.dialog_vip_agreement);
        ButterKnife.bind(this);
        // 获取window的属性
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Full screen width, height fitted to the content, pinned to the bottom edge; the edited
        // params go back through onWindowAttributesChanged so the window applies them.
        layoutParams.width = CommonUtils.getScreenWidth(context);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        onWindowAttributesChanged(layoutParams);
        setCanceledOnTouchOutside(true);
        // The two trailing tag strings also appear in the sentence and are the exact literals
        // compared in onTagSelected, so a wording change has to be made in all three places.
        ContentTextHelper.setClickableKeywords(context, "《VIP会员服务协议》和《自动续费服务协议》", tvContent, new ContentTextHelper.OnTagSelectListener() {
            @Override
            public void onTagSelected(String tag) {
                if (TextUtils.equals(tag, "《VIP会员服务协议》")) {
                    Intent intent = new Intent(context, UserProtocolActivity.class);
                    intent.putExtra("title", R.string.vip_agreement);
                    // The extras carry string resource ids as ints, not the resolved text.
                    intent.putExtra("loadUrl", R.string.vip_agreement_url);
                    CommonUtils.startActivitySafely(intent);
                } else if (TextUtils.equals(tag, "《自动续费服务协议》")) {
                    Intent intent = new Intent(context, UserProtocolActivity.class);
                    intent.putExtra("title", R.string.month_agreement);
                    intent.putExtra("loadUrl", R.string.vip_monthly_url);
                    CommonUtils.startActivitySafely(intent);
                }
            }
        }, Color.parseColor("#FF2C65AC"), "《VIP会员服务协议》", "《自动续费服务协议》");

        // Both calls read the bound view fields, so they must stay after ButterKnife.bind.
        setupListeners();
        applyTheme();
    }

    private void setupListeners() {
        tvAgree.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // The callback runs before dismiss, so it fires while the dialog is still showing.
                if (listener != null) {
                    listener.onAgree();
                }
                dismiss();
            }
        });
        // A plain listener: closing here never calls the callback.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Called only from onCreate, so the colours are fixed when the dialog is first built.
     */
    private void applyTheme() {
        tvTitle.setTextColor(ContentTextHelper.getSecondaryTextColor());
        tvContent.setTextColor(ContentTextHelper.getSecondaryTextColor());
        llContent.setBackground(ThemeManager.createSolidStrokeDrawable(ContentTextHelper.getInputBgColor(), 0, 0, CommonUtils.dpToPx(12.0F)));
        tvAgree.setBackground(ThemeManager.createRadius22Drawable());
    }

    /**
     * Implemented by the caller to act on acceptance; in this class, only the agree button invokes
     * it.
     */
    public interface AgreeCallback {
        void onAgree();
    }
}
