/*
 * Shows one theme in a list: a rounded preview thumbnail, its name, a VIP badge and a
 * PercentageBallView that empties as a staged progress animation runs. init inflates the layout
 * into this view and wires the click handler, and setData fills the views from a ThemeModel. A
 * click either hands the theme to the ThemeItemCallback or, for a VIP theme and a non-VIP user,
 * stores it in UserSession and opens ThemePreViewActivity, which reads it back from there.
 * showProgress and setSelect drive the shared progress field that updateProgress turns into the
 * ball's fill.
 */
package com.valdazo.tanke.ui.detailpage1.theme;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import theme.ThemeItemCallback;
import theme.ThemeModel;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.widget.roundview.RoundImageView;

import app.config4.UserSession;
import app.util.CommonUtils;
import app.util.ImageUrls;
import app.util.ThemeManager;

public class ThemeDetailItem extends RelativeLayout {
    /**
     * Stage end values, computed once in declaration order: 20, 46, 72 and 100. Changing
     * firstTarget after construction does not move the later targets.
     */
    public int firstTarget = 20;
    public int secondTarget = (this.firstTarget + 26);
    public int thirdTarget = (this.secondTarget + 26);
    public int fourthTarget = (this.thirdTarget + 28);
    /**
     * Stage durations in milliseconds; secondDuration copies the 1700 of firstDuration at
     * construction.
     */
    public int firstDuration = 1700;
    public int secondDuration = this.firstDuration;
    public int thirdDuration = 2400;
    public int fourthDuration = 1200;
    /**
     * Current progress from 0 to 100; the ball shows 100 minus this as its filled fraction, so at
     * 20 it is 0.8 full and at 100 it is empty.
     */
    public int progress = 0;
    public View contentView;
    public ThemeModel themeModel;
    public ThemeItemCallback clickListener;
    public Context context;
    public RelativeLayout themeLayout;
    public RoundImageView previewImage;
    public TextView descText;
    public ValueAnimator animator;
    public boolean selected = false;
    /**
     * Only ever cleared, by showProgress with force false, after which the ball stays hidden for
     * this item.
     */
    public boolean progressEnabled = true;
    public ImageView vipIcon;
    public PercentageBallView progressBall;
    /**
     * Applied to the inner theme layout only when both are greater than 0.
     */
    public int marginLeft = 0;
    public int marginRight = 0;

    class ThemeClickListener implements OnClickListener {
        final ThemeDetailItem item;

        ThemeClickListener(ThemeDetailItem themeDetailItem) {
            this.item = themeDetailItem;
        }

        @Override
        public void onClick(View v) {
            // Without a model a click does nothing.
            if (this.item.themeModel != null) {
                // VIP themes open the preview page for users without VIP
                if (this.item.themeModel.getVip() != 1 || UserInfo.getInstance().checkIsVip()) {
                    if (this.item.clickListener != null) {
                        this.item.clickListener.onThemeSelected(this.item.themeModel, this.item);
                    }
                } else {
                    // The preview activity reads the theme from UserSession rather than from the
                    // intent, so it is stored before starting. The cast needs this view's context
                    // to be an Activity, which receives the result under request code 10041.
                    UserSession.getInstance().setCurrentTheme(this.item.themeModel);
                    Intent intent = new Intent();
                    intent.setClass(this.item.context, ThemePreViewActivity.class);
                    ((Activity) this.item.context).startActivityForResult(intent, 10041);
                }
            }
        }
    }

    public ThemeDetailItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ThemeDetailItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public ThemeDetailItem(Context context) {
        super(context);
        init(context);
    }

    /**
     * Field initializers run before this body, so the margins are in place before init reads them
     * in initView.
     */
    public ThemeDetailItem(Context context, int marginLeft, int marginRight) {
        super(context);
        this.marginLeft = marginLeft;
        this.marginRight = marginRight;
        init(context);
    }

    /**
     * Order matters: initView creates contentView, which initListener attaches the click handler
     * to, and applyTheme colours a view found in initView.
     */
    public final void init(Context context) {
        this.context = context;
        initView();
        initListener();
        initData();
        applyTheme();
    }

    public final void initView() {
        if (this.context != null) {
            // With a root given, inflate attaches the layout to this view and returns that root,
            // so contentView is this item itself.
            this.contentView = LayoutInflater.from(this.context).inflate(R.layout.layout_theme_detail_item, this);
            this.themeLayout = (RelativeLayout) this.contentView.findViewById(R.id.rl_theme_layout);
            if (this.marginLeft > 0 && this.marginRight > 0) {
                LayoutParams layoutParams = (LayoutParams) this.themeLayout.getLayoutParams();
                layoutParams.leftMargin = this.marginLeft;
                layoutParams.rightMargin = this.marginRight;
                this.themeLayout.setLayoutParams(layoutParams);
            }
            this.previewImage = (RoundImageView) this.contentView.findViewById(R.id.riv_theme_preview);
            // Not clickable, so taps on the image are left to the item's click listener.
            this.previewImage.setClickable(false);
            this.previewImage.setmBorderWidth(CommonUtils.dpToPx(1.0f));
            this.previewImage.setmBorderColor(ThemeManager.dividingLine);
            this.descText = (TextView) this.contentView.findViewById(R.id.tv_theme_desc);
            this.vipIcon = (ImageView) this.contentView.findViewById(R.id.iv_vip_icon);
            this.progressBall = (PercentageBallView) this.contentView.findViewById(R.id.pb_view);
        }
    }

    public final void initData() {
    }

    public final void initListener() {
        this.contentView.setOnClickListener(new ThemeClickListener(this));
    }

    public final void updateProgress() {
        if (this.progressBall != null) {
            // Inverts progress into a fill fraction: progress 46 gives (100 - 46) / 100 = 0.54.
            this.progressBall.setProgress((100 - this.progress) / 100.0f, "");
        }
    }

    /**
     * A null argument keeps the previous model, and the views are still refreshed from it.
     */
    public void setData(ThemeModel data) {
        if (data != null) {
            this.themeModel = data;
        }
        refreshData();
    }

    public final void refreshData() {
        if (this.themeModel != null) {
            if (this.descText != null) {
                this.descText.setText(this.themeModel.getName());
            }
            if (this.previewImage != null) {
                // A non-zero getRId loads the preview as a thumbnail 45 dp wide; otherwise a flat
                // drawable is shown. Glide is given the application, so the request follows the
                // application's lifecycle rather than the screen's.
                if (this.themeModel.getRId() != 0) {

                    String url = ImageUrls.thumbnailWidthUrl(this.themeModel.getPreviewImg(), CommonUtils.dpToPx(45.0f));

                    Glide
                            .with(TankeApplication.getInstance())
                            .load(url)
                            .into(this.previewImage);

                } else {
                    this.previewImage.setImageDrawable(ThemeManager.createFlatDrawable());
                }
            }
            if (this.vipIcon != null) {
                if (this.themeModel.getVip() == 1) {
                    this.vipIcon.setVisibility(View.VISIBLE);
                    if (ThemeManager.isNightTheme) {
                        this.vipIcon.setImageResource(R.drawable.icon_bg_vip_n);
                    } else {
                        this.vipIcon.setImageResource(R.drawable.icon_bg_vip);
                    }
                } else {
                    this.vipIcon.setVisibility(View.GONE);
                }
            }
        }
    }

    public boolean isThemeSelected() {
        return this.selected;
    }

    /**
     * Selected items get a 1.5 dp dark green border; unselected ones return to the 1 dp
     * dividing-line border set in initView.
     */
    public final void updateBorder() {
        if (this.previewImage != null) {
            if (this.selected) {
                this.previewImage.setmBorderWidth(CommonUtils.dpToPx(1.5f));
                this.previewImage.setmBorderColor(ThemeManager.darkGreen);
            } else {
                this.previewImage.setmBorderWidth(CommonUtils.dpToPx(1.0f));
                this.previewImage.setmBorderColor(ThemeManager.dividingLine);
            }
            this.previewImage.invalidate();
        }
    }

    public void applyTheme() {
        if (this.descText != null) {
            this.descText.setTextColor(ThemeManager.textColor70to66);
        }
    }

    public void onPrepare() {
    }

    public void onRecycle() {
    }

    /**
     * force false turns progress off for good, so the ball is hidden on this and every later call,
     * even one with force true.
     */
    public void showProgress(int stage, boolean force) {
        if (!force) {
            this.progressEnabled = false;
        }
        if (this.progressEnabled) {
            startProgressAnimation(stage);
        } else if (this.progressBall != null) {
            this.progressBall.setVisibility(View.GONE);
        }
    }

    /**
     * Stage 0 animates from 0 to 20; stages 1 to 3 continue from the current progress to 46, 72
     * and 100. The previous animator is cancelled first so two animations do not write progress at
     * the same time.
     */
    public final void startProgressAnimation(int stage) {
        if (this.animator != null) {
            this.animator.cancel();
        }
        if (stage == 0) {
            this.animator = ValueAnimator.ofInt(0, this.firstTarget);
            this.animator.setDuration(this.firstDuration);
        } else if (stage == 1) {
            this.animator = ValueAnimator.ofInt(this.progress, this.secondTarget);
            this.animator.setDuration(this.secondDuration);
        } else if (stage == 2) {
            this.animator = ValueAnimator.ofInt(this.progress, this.thirdTarget);
            this.animator.setDuration(this.thirdDuration);
        } else if (stage == 3) {
            this.animator = ValueAnimator.ofInt(this.progress, this.fourthTarget);
            this.animator.setDuration(this.fourthDuration);
        }
        if (this.animator != null) {
            // Decelerating, so each stage moves quickly at first and slows toward its target.
            this.animator.setInterpolator(new DecelerateInterpolator());
            this.animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int val = (Integer) animation.getAnimatedValue();
                    // progress only moves forward
                    if (val > ThemeDetailItem.this.progress) {
                        // For example, after progress reached 30, replaying stage 0 animates 0 to
                        // 20; every value is at most 30, so the ball does not change.
                        ThemeDetailItem.this.progress = val;
                        ThemeDetailItem.this.updateProgress();
                    }
                }
            });
            this.animator.start();
        }
    }

    public ThemeItemCallback getClickListener() {
        return this.clickListener;
    }

    public void setClickListener(ThemeItemCallback clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Only a real change resets progress to 0 and redraws the border; the ball is not updated
     * until the next animation step raises progress.
     */
    public void setSelect(boolean isSelected) {
        if (this.selected != isSelected) {
            this.progress = 0;
            this.selected = isSelected;
            updateBorder();
        }
    }
}
