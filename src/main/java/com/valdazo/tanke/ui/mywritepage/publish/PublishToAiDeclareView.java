/*
 * Keeps a single checked flag for an AI declaration row and mirrors it in the check icon. All
 * three clickable children share this view as their listener. The container flips the flag and
 * redraws the icon, while the go text and the arrow start UserProtocolActivity with an agreement
 * title and page address. applyTheme recolours the text, divider and arrow from ThemeManager at
 * call time.
 */
package com.valdazo.tanke.ui.mywritepage.publish;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.mypage.UserProtocolActivity;

import app.util.CommonUtils;
import app.util.ThemeManager;

/**
 * 发文页 AI 辅助声明开关 View，负责：
 * - 勾选/取消勾选 AI 辅助声明；
 * - 提供 isChecked() 供外部读取状态；
 * - 点击协议标题时跳转不使用 AI 辅助创作协议 H5。
 */
public class PublishToAiDeclareView extends ConstraintLayout implements View.OnClickListener {

    public View container;
    public ImageView checkIcon;
    public ImageView goIcon;
    public TextView titleText;
    public TextView descText;
    public TextView gotoTitleText;
    public View divider;

    /**
     * Defaults to false and changes only on container taps within this class.
     */
    public boolean checked;

    public PublishToAiDeclareView(Context context) {
        super(context);
        // Every constructor runs the same init, which uses getContext() because no context field
        // is kept.
        init();
    }

    public PublishToAiDeclareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PublishToAiDeclareView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Inflating with this view as root puts the children inside it, so the lookups below find
        // them.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_publish_to_ai_declare, this);
        container = findViewById(R.id.v_ai_declare_container);
        checkIcon = findViewById(R.id.iv_ai_declare_check);
        titleText = findViewById(R.id.tv_ai_declare_title);
        descText = findViewById(R.id.tv_ai_declare_desc);
        gotoTitleText = findViewById(R.id.tv_ai_declare_goto_title);
        goIcon = findViewById(R.id.iv_ai_declare_go);
        divider = findViewById(R.id.divider_ai_declare);

        container.setOnClickListener(this);
        gotoTitleText.setOnClickListener(this);
        goIcon.setOnClickListener(this);

        // Draws the icon for the initial unchecked state.
        updateCheckIcon();
    }

    public boolean isChecked() {
        return checked;
    }

    public final void updateCheckIcon() {
        // The only place the icon is set. Flag and icon stay in step as long as checked changes go
        // through onClick.
        checkIcon.setImageResource(checked ? R.drawable.icon_tougao_xuanze : R.drawable.icon_tougao_weixuanze);
    }

    public void applyTheme() {
        titleText.setTextColor(ThemeManager.textBlack);
        descText.setTextColor(ThemeManager.subTextLightGray);
        gotoTitleText.setTextColor(ThemeManager.subTextMediumGray);
        divider.setBackgroundColor(ThemeManager.dividingLine);
        goIcon.setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_tougao_gengduo_night : R.drawable.icon_tougao_gengduo);
    }

    @Override
    public void onClick(View v) {
        if (v == container) {
            checked = !checked;
            updateCheckIcon();
        } else if (v == gotoTitleText || v == goIcon) {
            Intent intent = new Intent(getContext(), UserProtocolActivity.class);
            // The title extra is a string resource id passed as an int, not its text.
            intent.putExtra("title", R.string.ai_no_assist_agreement);
            intent.putExtra("url", "https://m.publisher.example/no_ai_assist_agreement.html");
            CommonUtils.startActivitySafely(intent);
        }
    }
}
