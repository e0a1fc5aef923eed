/*
 * Header view that inflates a fixed layout into itself and keeps references to its icon, title and
 * tips children so callers can fill them. Each constructor runs initViews once. The getters and
 * setters only read or swap the stored references.
 */
package com.valdazo.tanke.widget.businessview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.roundview.RoundImageView;

import org.jetbrains.annotations.NotNull;

public class IntroductionUserHeader extends FrameLayout {

    public View contentView;

    public RoundImageView rvUserIcon;

    public TextView tvRightTips;

    public TextView tvUserTitle;

    public IntroductionUserHeader(@NotNull Context context) {
        super(context);
        initViews(context);
    }

    public IntroductionUserHeader(@NotNull Context context, @NotNull AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public IntroductionUserHeader(@NotNull Context context, @NotNull AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Final, so a subclass cannot override it while the superclass constructors are still running.
     */
    public final void initViews(Context context) {
        // Passing this as the root attaches the inflated children to this FrameLayout and returns
        // that root, so contentView ends up as this view itself.
        contentView = LayoutInflater.from(context).inflate(R.layout.introduction_user_header,this);
        // The casts throw ClassCastException if the layout gives these ids other view types. An id
        // missing from the layout leaves the field null.
        this.tvRightTips = (TextView) contentView.findViewById(R.id.tv_right_tips);
        this.rvUserIcon = (RoundImageView) contentView.findViewById(R.id.rv_user_icon);
        this.tvUserTitle = (TextView) contentView.findViewById(R.id.tv_user_title);
    }

    public View getContentView() {
        return contentView;
    }

    public RoundImageView getRv_user_icon() {
        return rvUserIcon;
    }

    public TextView getTv_right_tips() {
        return tvRightTips;
    }

    public TextView getTv_user_title() {
        return tvUserTitle;
    }

    /**
     * Replaces the stored reference only; the view hierarchy is not changed.
     */
    public void setContentView(View contentView) {
        this.contentView = contentView;
    }

    /**
     * Swaps the field only; the icon shown in the layout stays the inflated one.
     */
    public void setRv_user_icon(RoundImageView rv_user_icon) {
        this.rvUserIcon = rv_user_icon;
    }

    public void setTv_right_tips(TextView tv_right_tips) {
        this.tvRightTips = tv_right_tips;
    }

    public void setTv_user_title(TextView tv_user_title) {
        this.tvUserTitle = tv_user_title;
    }
}
