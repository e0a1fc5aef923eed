/*
 * Builds a login screen inside this RelativeLayout: it inflates a layout into itself, looks up the
 * buttons, texts and logo, pushes the logo down by a screen-height-based margin, then colors
 * everything from ThemeManager. Both constructors run the same init, which must look the views up
 * before theming because applyTheme writes to the fields that initViews fills.
 */
package com.talbezo.tanke.guide;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.ThemeManager;
import app.util.CommonUtils;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.HappyButton;
import com.valdazo.tanke.widget.HappyImageButton;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;
import java.util.Map;

public class CopyLoginActivityView extends RelativeLayout {

    private Context context;
    private TextView lookTripText, registerText, logoTextDown;

    private View rootView;

    private ImageView logoImage;
    private RelativeLayout rootLayout;
    private HappyButton phoneButton;
    private HappyImageButton weixinButton;
    private HappyImageButton qqButton;
    private HappyImageButton weiboButton;

    /**
     * 第三方平台
     */
    private UMShareAPI shareApi = null;

    private Map<String, String> values = new HashMap<String, String>();
    private String pendingKey;

    public CopyLoginActivityView(Context context) {
        super(context);
        init(context);
    }

    public CopyLoginActivityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Order matters here: applyTheme dereferences every view field, so calling it before initViews
     * would throw a NullPointerException.
     */
    private void init(Context context) {
        this.context = context;

        initViews();
        applyTheme();
    }

    private void initViews() {
        // Inflating with this view as root attaches the layout's children to this view and returns
        // this view, so every lookup below searches this view's own subtree.
        rootView = LayoutInflater.from(context).inflate( R.layout.activity_login_open, this);
        weixinButton = findView(rootView, R.id.login_weixin_button_open);
        qqButton = findView(rootView, R.id.login_qq_button_open);
        weiboButton = findView(rootView, R.id.login_weibo_button_open);
        phoneButton = findView(rootView, R.id.login_phone_button_open);
        lookTripText = findView(rootView, R.id.text_look_trip);
        registerText = findView(rootView, R.id.text_open_register);
        logoImage = findView(rootView, R.id.login_logo_open);
        rootLayout = findView(rootView, R.id.act_login_open_rootview);
        logoTextDown = findView(rootView, R.id.login_logo_textview_down);

        RelativeLayout.LayoutParams logoImageParams = (LayoutParams) logoImage.getLayoutParams();
        // The top margin is 40% of the screen height, minus 85dp, plus the status bar height,
        // truncated to int; for example, a 2000px screen with dpToPx(85) giving 255 and a 72px
        // status bar yields 800 - 255 + 72 = 617.
        logoImageParams.topMargin = (int) (CommonUtils.getScreenHeight(context) * 0.4 - CommonUtils.dpToPx(85.0F) + CommonUtils.getStatusBarHeight(context));
        logoImage.setLayoutParams(logoImageParams);
    }

    private void applyTheme() {

        // This link's normal and pressed colors follow the theme, while the register link below
        // keeps the same two fixed colors in day and night mode.
        lookTripText.setTextColor(ThemeManager.createColorStateList(ThemeManager.textColor, ThemeManager.textPressedColor, 0, 0));
        registerText.setTextColor(ThemeManager.createColorStateList(Color.parseColor("#00aa90"),Color.parseColor("#eb8e7c"),0,0));
        rootLayout.setBackgroundColor(ThemeManager.backgroundColor);

        logoTextDown.setTextColor(ThemeManager.textColor);

        // Only the logo image switches with night mode; the layout margin set earlier stays the
        // same.
        if (ThemeManager.isNightMode) {
            logoImage.setImageResource(R.drawable.icon_gushilogo_night);
        } else {
            logoImage.setImageResource(R.drawable.icon_gushilogo);
        }

        // The phone button gets a rounded drawable from ThemeManager built on the theme's button
        // color, with 2dp passed as its last size argument.
        phoneButton.setBackgroundDrawable(ThemeManager.createRoundDrawable(ThemeManager.buttonColor, Color.TRANSPARENT, 0, CommonUtils.dpToPx(2.0F)));

    }

    /**
     * The unchecked cast lets the assignment target choose V; a wrong target type fails with
     * ClassCastException at the assignment, and an id not present in the subtree gives null.
     */
    public <V extends View> V findView(View parentView, int id) {
        return (V) parentView.findViewById(id);
    }

}
