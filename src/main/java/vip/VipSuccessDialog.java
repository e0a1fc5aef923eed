/*
 * Shows a full-screen dialog confirming an opening or a renewal. It shows an end-day line,
 * optional tick-count text and an animation layout that receives headUrl and starts playing half a
 * second after the content is filled. Callers set data through setData or the setters before the
 * first show, because onCreate copies the stored values into the views only once. A mode of 1
 * selects the renewal texts and hides the tick text and line. Any other value shows them.
 */
package vip;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.vipview.VipSuccessAnimationLayout;

import app.report.BaseDialog;
import app.util.CommonUtils;
import app.util.ThemeManager;
import app.util.TimeUtils;

/**
 * 开通续费成功页
 */
public class VipSuccessDialog extends BaseDialog {

    /**
     * A value of 1 selects the renewal texts. Every other value selects the opening texts.
     */
    public int mode;

    public String headUrl = "";
    public String endDayDesc = "";
    /**
     * Built by setTickCount with the number colored. It is displayed only when mode is not 1.
     */
    public SpannableStringBuilder tickText;
    public int extraCount;


    public RelativeLayout rootLayout;
    public VipSuccessAnimationLayout animationLayout;
    public TextView endDayText;

    public TextView tickDescText;
    public TextView descText;
    public RelativeLayout finishButton;
    public ImageView buttonLine;


    public Context context;


    public VipSuccessDialog(Context context) {
        super(context, R.style.vipOpenSuccessDialog);
        this.context = context;
    }


    /**
     * Unlike the other steps, this dereferences the views without null checks, so every id must
     * exist in the layout. The data must be set beforehand.
     */
    private void fillContent() {
        endDayText.setText(endDayDesc);
        if (mode == 1) {
            tickDescText.setVisibility(View.GONE);
            buttonLine.setVisibility(View.GONE);
            descText.setText("续费成功");
        } else {
            descText.setText("开通成功");
            buttonLine.setVisibility(View.VISIBLE);
            tickDescText.setVisibility(View.VISIBLE);
            tickDescText.setText(tickText);
        }

        animationLayout.setHead(headUrl);
        // A background thread sleeps 500 ms and then posts playAnimation to the main thread. This
        // delays the animation without blocking the UI. If the sleep throws, the animation is
        // skipped.
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    Thread.sleep(500);
                    CommonUtils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            // The field is checked again when the posted task actually runs.
                            if (animationLayout != null) {

                                animationLayout.playAnimation();

                            }
                        }
                    });

                } catch (Exception e) {
                }
            }
        }).start();
    }

    private void bindClicks() {
        // The finish button is the only dismiss path bound here, since outside touches are
        // disabled in onCreate.
        if (finishButton != null) {
            finishButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }


    private void findViews() {
        // Each result is cast to the type its field expects.
        rootLayout = (RelativeLayout) findViewById(R.id.rl_vip_success_layout);
        animationLayout = (VipSuccessAnimationLayout) findViewById(R.id.vip_animation_layout);
        endDayText = (TextView) findViewById(R.id.tv_vip_end_day);
        tickDescText = (TextView) findViewById(R.id.tv_vip_tick_desc);
        descText = (TextView) findViewById(R.id.tv_vip_desc);
        buttonLine = (ImageView) findViewById(R.id.iv_vip_button_line);
        finishButton = (RelativeLayout) findViewById(R.id.rl_finish_btn);

    }

    private void applyBackground() {

        if (finishButton != null) {
            // Only the finish button gets a themed background here. Text colors come from the
            // layout.
            finishButton.setBackgroundDrawable(ThemeManager.createSelectorRoundDrawable());
        }

    }

    /**
     * 外部设置数据模型
     */
    public void setData(String headUrl, int tickCount, long endDay, int mode, int extraCount) {
        // mode and extraCount are stored as given. The other values are turned into display text
        // right away by the setters.
        this.mode = mode;
        this.extraCount = extraCount;
        setHeadUrl(headUrl);
        setTickCount(tickCount);
        setEndDay(endDay);

    }


    public void setEndDay(long endDay) {
        // endDay is formatted by TimeUtils.formatChineseDate and placed into the resource pattern.
        this.endDayDesc = String.format(CommonUtils.getResString(R.string.vip_open_success_end_day), TimeUtils.formatChineseDate(endDay));
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setTickCount(int tickCount) {
        // Example: a tickCount of 7 becomes the text "7". The darkGreen span covers one character
        // at the first place "7" appears in the formatted string.
        String s = String.format(CommonUtils.getResString(R.string.vip_open_success_tick_num), "" + tickCount);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ThemeManager.darkGreen);
        SpannableStringBuilder spn = new SpannableStringBuilder(s);
        int index = s.indexOf("" + tickCount);
        // The span is exclusive on both ends, so text inserted at its edges is not colored.
        spn.setSpan(foregroundColorSpan, index, index + ("" + tickCount).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tickText = spn;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_vip_success_content);
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // The window takes the full screen width and height reported by CommonUtils and ignores
        // the layout's own size.
        p.width = CommonUtils.getScreenWidth(context);
        p.height = CommonUtils.getScreenHeight(context);
        p.gravity = Gravity.CENTER;
        onWindowAttributesChanged(p);
        // Outside touches do not close the dialog, so the finish button is the way out.
        this.setCanceledOnTouchOutside(false);
        findViews();
        fillContent();
        bindClicks();
        applyBackground();

    }

    @Override
    public void show() {
        super.show();
    }

}
