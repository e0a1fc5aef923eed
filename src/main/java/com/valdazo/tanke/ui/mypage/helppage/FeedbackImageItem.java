/*
 * Inflates the item_feedback_image layout into itself and keeps references to its time text,
 * image, shape view and container. Both constructors run initView, which also applies the theme
 * colours. Callers reach the image and time text through the two getters.
 */
package com.valdazo.tanke.ui.mypage.helppage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;

import app.util.ThemeManager;

public class FeedbackImageItem extends RelativeLayout {

    public Context context;

    public TextView timeText;
    public ImageView infoImage;
    public View shapeView;
    public LinearLayout layoutContainer;

    public FeedbackImageItem(Context context) {
        super(context);
        initView(context);
    }

    public FeedbackImageItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public final void initView(Context context) {
        // A null context falls back to the application instance for the stored field. The inflater
        // below still uses the parameter.
        this.context = context == null ? TankeApplication.getInstance() : context;
        // Passing this as the parent attaches the inflated layout as children of this view, and
        // the returned root is this view.
        View root = LayoutInflater.from(context).inflate(R.layout.item_feedback_image, this);
        timeText = (TextView) root.findViewById(R.id.tv_suggest_anser_info_time_img);
        infoImage = (ImageView) root.findViewById(R.id.iv_suggest_anser_info_img);
        shapeView = root.findViewById(R.id.v_suggest_anser_shape_img);
        layoutContainer = (LinearLayout) root.findViewById(R.id.ll_suggest_anser_layout_img);

        applyTheme();
    }

    /**
     * Each view is null-checked. The method is public, so it can run again to recolour the item
     * without inflating again.
     */
    public void applyTheme() {
        if (layoutContainer != null)
            layoutContainer.setBackgroundDrawable(ThemeManager.createBlueBorderDrawable());

        if (shapeView != null)
            shapeView.setBackgroundDrawable(ThemeManager.getCachedPlainDrawable());

        if (timeText != null)
            timeText.setTextColor(ThemeManager.textColor89to66);

    }

    public ImageView getIv_suggest_anser_info_img() {
        return infoImage;
    }
    public TextView getTv_suggest_anser_info_time_img(){
        return timeText;
    }
}
