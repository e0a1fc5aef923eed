/*
 * Presents a non-cancelable, centered update prompt that shows a version label and a list of
 * description lines split from TankeApplication.updateDesc. Here the layout is set and bound in
 * the constructor, so the chained setters setListener, setVersionInfo and setChecked can fill
 * views before show() triggers onCreate. onCreate then sizes the window, wires the clicks and
 * applies colors. The update button calls the listener and then dismisses. The close icon either
 * dismisses or, when checked is true, opens a second dialog that swallows key presses.
 */
package com.valdazo.tanke.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.valdazo.tanke.widget.VersionDescItem;
import com.valdazo.tanke.widget.roundview.RoundRelativeLayout;

import app.report.BaseDialog;

import dialog.DialogUtil;

import java.util.regex.Pattern;

import app.util.ContentTextHelper;
import app.util.CommonUtils;
import app.util.DebouncedClickListener;
import app.util.ThemeManager;

public class AppUpdateDialog extends BaseDialog {

    @BindView(R.id.rl_content)
    RoundRelativeLayout rlContent;

    @BindView(R.id.iv_cover)
    ImageView ivCover;

    @BindView(R.id.tv_version_code)
    TextView tvVersionCode;

    @BindView(R.id.tv_update)
    TextView tvUpdate;

    @BindView(R.id.iv_close)
    ImageView ivClose;

    @BindView(R.id.ll_desc_container)
    LinearLayout llContainer;

    /**
     * Set through setChecked(); decides what the close icon does.
     */
    public boolean checked;
    public Context context;
    public OnUpdateListener listener;

    public AppUpdateDialog(@NonNull Context context) {
        super(context, R.style.vipEndTipDialog);

        this.context = context;

        setContentView(R.layout.dialog_app_update);
        // Binding here, before onCreate, is what lets setVersionInfo() write to tvVersionCode and
        // llContainer right after construction.
        ButterKnife.bind(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = (int) (CommonUtils.getScreenWidth(context) * 0.9);
        RelativeLayout.LayoutParams coverParams = (RelativeLayout.LayoutParams) ivCover.getLayoutParams();
        coverParams.width = layoutParams.width;
        // Same 327:150 cover ratio as the other dialogs: a 972 px wide window gives a 445 px tall
        // cover.
        coverParams.height = (int) (150f * layoutParams.width / 327f);
        ivCover.setLayoutParams(coverParams);
        layoutParams.gravity = Gravity.CENTER;
        onWindowAttributesChanged(layoutParams);
        setCanceledOnTouchOutside(false);
        // With both flags off, neither an outside touch nor the back key closes the dialog; only
        // the two buttons do.
        setCancelable(false);

        setupListeners();

        applyTheme();
    }

    private void setupListeners() {
        tvUpdate.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (listener != null) {
                    // The listener runs before dismiss(), and dismiss() runs even when no listener
                    // was set.
                    listener.onConfirm();
                }
                dismiss();
            }
        });

        ivClose.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (checked) {
                    // This branch leaves the update dialog open and stacks a second dialog on top
                    // of it.
                    DialogUtil.showDialog(context, R.string.tip, R.string.update_exit, R.string.latter,
                            null, new int[]{}, new DialogUtil.DialogAction[]{}).setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            // 屏蔽掉物理返回键按下事件
                            return true;
                        }
                    });
                } else {
                    dismiss();
                }
            }
        });
    }

    private void applyTheme() {
        tvVersionCode.setBackground(ThemeManager.createSolidStrokeDrawable(Color.parseColor(""), 0, 0, CommonUtils.dpToPx(13.0F)));
        rlContent.setBackgroundColor(ContentTextHelper.getInputBgColor());
        int gradientStart = Color.parseColor("");
        int gradientEnd = Color.parseColor("");
        tvUpdate.setBackground(ThemeManager.createGradientDrawable(gradientStart, gradientEnd, CommonUtils.dpToPx(23.0F), GradientDrawable.Orientation.LEFT_RIGHT));
    }

    public AppUpdateDialog setListener(OnUpdateListener listener) {
        this.listener = listener;
        return this;
    }

    public AppUpdateDialog setVersionInfo(String versionName) {
        tvVersionCode.setText(versionName);
        // The description comes from the static TankeApplication.updateDesc as it is at call time,
        // not from an argument.
        renderDescription(TankeApplication.updateDesc);
        return this;
    }

    public AppUpdateDialog setChecked(boolean checked) {
        this.checked = checked;
        return this;
    }

    public final void renderDescription(String updateDesc) {
        // Empty or null text returns before removeAllViews(), so any rows already in the container
        // stay.
        if(TextUtils.isEmpty(updateDesc)){
            return;
        }

        llContainer.removeAllViews();
        // Each newline, tab or carriage return is a separator, so "a\r\nb" splits into "a", "",
        // "b" and yields an empty middle row; split drops trailing empty pieces.
        Pattern pattern = Pattern.compile("[\n\t\r]");
        String[] array = pattern.split(updateDesc);
        if(array != null && array.length > 0){
            for(String desc : array){
                // Each piece becomes its own VersionDescItem with 10 dp of bottom padding, added
                // in text order.
                View child = new VersionDescItem(context).setDesc(desc).refresh();
                child.setPadding(0, 0, 0, CommonUtils.dpToPx(10.0F));
                llContainer.addView(child);
            }
        }


    }

    public interface OnUpdateListener {

        void onConfirm();
    }

}
