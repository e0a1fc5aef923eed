/*
 * Shows a centered, wrap-sized dialog saying when the end day stored in UserInfo falls, worded for
 * a past or a future date. A pay button opens VipPageActivity and a close button dismisses the
 * dialog. onCreate sets the layout and window size, then finds the views, fills the end-day text,
 * binds clicks and applies theme colors, in that order. Every later step reads the view fields
 * that findViews sets. Each step skips any view the layout did not provide.
 */
package vip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.vip.VipPageActivity;

import app.report.BaseDialog;
import app.util.CommonUtils;
import app.util.ThemeManager;
import app.util.TimeUtils;

/**
 * 到期提示弹窗
 */
public class VipEndTipDialog extends BaseDialog {

    /** 到期日 */
    public TextView endDayText;

    /** 描述1 */
    public TextView descText1;
    /** 描述2 */
    public TextView descText2;
    /** 描述3 */
    public TextView descText3;
    /** 描述4 */
    public TextView descText4;
    /** 底部提示 */
    public TextView bottomText;
    /** 续费 */
    public TextView payButton;
    /** 标题 */
    public TextView titleText;
    /** 容器 */
    public LinearLayout contentLayout;
    /** 关闭按钮 */
    public ImageView cancelButton;

    /**
     * Used to build the pay Intent. It is set once in the constructor.
     */
    public Context context;


    public VipEndTipDialog(Context context) {
        super(context, R.style.vipEndTipDialog);
        this.context = context;
    }


    private void setEndDayText() {
        // The expired wording and an empty day are the fallback when UserInfo is missing or its
        // end day is not positive.
        long endDay = 0;
        boolean isExpired = true;
        String day = "";
        UserInfo userInfo = UserInfo.getInstance();
        // The assignment inside the condition stores endDay only when userInfo exists. The
        // comparison with System.currentTimeMillis treats endDay as epoch milliseconds. The
        // non-expired wording is chosen only while now is still before it.
        if (userInfo != null && (endDay = userInfo.getEndDay()) > 0) {
            day = TimeUtils.formatMonthDay(endDay);
            if (System.currentTimeMillis() < endDay) {
                isExpired = false;
            }
        }
        String endTimeDesc;
        if (isExpired) {
            // Both resource strings are format patterns that receive the day text.
            endTimeDesc = String.format(CommonUtils.getResString(R.string.vip_endday_time_ed), day);
        } else {
            endTimeDesc = String.format(CommonUtils.getResString(R.string.vip_endday_time), day);
        }
        if (endDayText != null) {
            endDayText.setText(endTimeDesc);
        }
    }

    private void bindClicks() {
        if (payButton != null) {
            payButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // The Intent carries a fixed rcmdSource extra and targets VipPageActivity
                    // through the stored context.
                    intent.putExtra("rcmdSource", "rcmd_source_buildin_7");
                    intent.setClass(context, VipPageActivity.class);
                    CommonUtils.startActivitySafely(intent);

                    // The dialog is dismissed right after the launch request, so it is gone
                    // whatever the page does.
                    dismiss();

                }
            });
        }

        if (cancelButton != null) {
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }


    /**
     * Must run after setContentView. An id missing from the layout leaves its field null, which
     * every later step checks.
     */
    private void findViews() {
        titleText = findViewById(R.id.tv_tip_title);
        endDayText = findViewById(R.id.tv_tip_desc_time);
        descText1 = findViewById(R.id.tv_tip_desc1);
        descText2 = findViewById(R.id.tv_tip_desc2);
        descText3 = findViewById(R.id.tv_tip_desc3);
        descText4 = findViewById(R.id.tv_tip_desc4);
        bottomText = findViewById(R.id.tv_tip_desc_buttom);
        payButton = findViewById(R.id.tv_tip_pay_btn);
        contentLayout = findViewById(R.id.ll_content_layout);
        cancelButton = findViewById(R.id.iv_tip_cancel_btn);


    }

    /**
     * Colors and drawables come from ThemeManager at call time, so the dialog takes the theme that
     * is active when it is created.
     */
    private void applyTheme() {

        if (titleText != null) {
            titleText.setTextColor(ThemeManager.textBlack);
        }
        if (endDayText != null) {
            endDayText.setTextColor(ThemeManager.textColor89to66);
        }
        if (descText1 != null) {
            descText1.setTextColor(ThemeManager.textBlack);
        }
        if (descText2 != null) {
            descText2.setTextColor(ThemeManager.textBlack);
        }
        if (descText3 != null) {
            descText3.setTextColor(ThemeManager.textBlack);
        }
        if (descText4 != null) {
            descText4.setTextColor(ThemeManager.textBlack);
        }
        if (bottomText != null) {
            bottomText.setTextColor(ThemeManager.textColor89to66);
        }

        if (payButton != null) {
            payButton.setBackgroundDrawable(ThemeManager.createStateDrawable(18));
            payButton.setTextColor(ThemeManager.greenBtnWhiteText);
        }

        if (contentLayout != null) {
            contentLayout.setBackgroundDrawable(ThemeManager.createCornerTextDrawable());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_vip_end_tip);
        // The window's own attribute object is edited in place to wrap-size and center it, then
        // handed to onWindowAttributesChanged.
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = WindowManager.LayoutParams.WRAP_CONTENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        p.gravity = Gravity.CENTER;
        onWindowAttributesChanged(p);
        // Touches outside the dialog are ignored, which leaves closing to the two buttons.
        this.setCanceledOnTouchOutside(false);
        findViews();
        setEndDayText();
        bindClicks();
        applyTheme();
    }

    @Override
    public void show() {
        // Dialog runs onCreate on the first show, so UserInfo is read then. Later shows of the
        // same instance keep that first text.
        super.show();
    }

}
