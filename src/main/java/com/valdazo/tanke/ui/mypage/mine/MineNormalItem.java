/*
 * Holds one plain settings row of the mine list: icon, title, an optional subtitle or badge, arrow
 * and divider. bindViews records the badge view's layout size, background and padding. Before
 * styling each item, bindItem restores them through resetBadge, because a recycled holder may have
 * been turned into a coral pill or a 6 dp dot by an earlier item. Clicks report the bound item's
 * action to the listener given to bind. Icon and badge color follow the current item and theme
 * through refreshTextColors.
 */
package com.valdazo.tanke.ui.mypage.mine;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberel.ixberel.R;

import app.util.CommonUtils;
import app.util.ColorTransitions;
import app.util.StringUtils;
import app.util.ThemeManager;

import listener.MineNormalListener;

public class MineNormalItem extends RecyclerView.ViewHolder {
    public Context context;

    public RelativeLayout rowLayout;
    public ImageView iconView;
    public ImageView arrowView;
    public TextView titleText;
    public TextView numText;
    public View divider;

    public FgmMineAdapter.MineItem item;
    public MineNormalListener clickListener;

    /**
     * These defaults are kept only when the badge has no layout params at bind time.
     */
    private int numWidth = RelativeLayout.LayoutParams.WRAP_CONTENT;
    private int numHeight = RelativeLayout.LayoutParams.WRAP_CONTENT;
    private Drawable numBackground;
    private int[] numPadding;

    public MineNormalItem(Context context, View itemView) {
        super(itemView);
        this.context = context;
        bindViews(itemView);
        applyTheme(false);
    }

    private void bindViews(View view) {
        rowLayout = view.findViewById(R.id.rl_mine_settings);
        iconView = view.findViewById(R.id.mine_settings_icon);
        arrowView = view.findViewById(R.id.iv_goto);
        titleText = view.findViewById(R.id.mine_settings_title);
        numText = view.findViewById(R.id.mine_settings_num);
        divider = view.findViewById(R.id.v_divide);
        // These original values of the badge view are what resetBadge restores on every later
        // bind.
        if (numText.getLayoutParams() != null) {
            numWidth = numText.getLayoutParams().width;
            numHeight = numText.getLayoutParams().height;
        }
        numBackground = numText.getBackground();
        numPadding = new int[]{numText.getPaddingLeft(), numText.getPaddingTop(),
                numText.getPaddingRight(), numText.getPaddingBottom()};

        rowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click that comes before any item is bound, or while no listener is set, is
                // ignored.
                if (clickListener != null && item != null) {
                    clickListener.onClick(item.action);
                }
            }
        });
    }

    public FgmMineAdapter.MineItem getItem() {
        return item;
    }

    public void applyTheme(boolean isRefreshTheme) {
        rowLayout.setBackground(ThemeManager.createSelector());
        arrowView.setImageResource(ThemeManager.iconGoId);
        // During the constructor's call item is still null, so this does nothing; the icon first
        // appears when bindItem runs.
        refreshTextColors(isRefreshTheme);
        if (isRefreshTheme) {
            ColorTransitions.fadeBackground(divider, ThemeManager.iconManageIdentificationId, ThemeManager.dividingLine);
            ColorTransitions.fadeTextColor(titleText, ThemeManager.textBlack);
        } else {
            divider.setBackgroundColor(ThemeManager.dividingLine);
            titleText.setTextColor(ThemeManager.textBlack);
        }
    }

    public void bindItem(FgmMineAdapter.MineItem item) {
        this.item = item;
        titleText.setText(item.titleRes);
        // A blank subtitle hides the badge entirely, whatever showNew says.
        if (StringUtils.isBlank(item.subtitle)) {
            numText.setVisibility(View.GONE);
        } else {
            numText.setVisibility(View.VISIBLE);
            // Undoes any pill or dot styling left behind by the item this holder showed before.
            resetBadge();
            if (item.showNew) {
                // Action 1 gets a padded, centered 11 sp coral pill that shows the subtitle. Any
                // other action with showNew shrinks the badge to an empty 6 by 6 dp coral dot.
                if (item.action == 1) {
                    numText.setPadding(CommonUtils.dpToPx(4),
                            0,
                            CommonUtils.dpToPx(4),
                            0);
                    numText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0f);
                    numText.setGravity(Gravity.CENTER);
                    numText.setBackgroundDrawable(ThemeManager.createCoralDrawable());
                    // That exact subtitle is drawn as the 18 by 5 dp ellipsis image, with the span
                    // covering the whole string.
                    if ("\u00b7\u00b7\u00b7".equals(item.subtitle)) {
                        Drawable ellipsis = (BitmapDrawable) CommonUtils.getDrawable(R.drawable.icon_ellipsis);
                        ellipsis.setBounds(0, 0, CommonUtils.dpToPx(18), CommonUtils.dpToPx(5));
                        SpannableString spannableString = new SpannableString(item.subtitle);
                        spannableString.setSpan(new ImageSpan(ellipsis, ImageSpan.ALIGN_BOTTOM),
                                0, item.subtitle.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        numText.setText(spannableString);
                    } else {
                        numText.setText(item.subtitle);
                    }
                } else {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) numText.getLayoutParams();
                    if (lp != null) {
                        lp.width = CommonUtils.dpToPx(6);
                        lp.height = CommonUtils.dpToPx(6);
                        numText.setLayoutParams(lp);
                    }
                    numText.setBackgroundDrawable(ThemeManager.createCoralDrawable());
                    numText.setText("");
                }
            } else {
                // Without showNew, the subtitle is shown as plain text on the badge's original
                // background.
                numText.setText(item.subtitle);
            }
        }
        // Runs after item is assigned, so the icon and badge color match this item. It passes
        // false to apply colors at once, without animation.
        refreshTextColors(false);
        // Items with showDot hide the divider below the row.
        divider.setVisibility(this.item.showDot ? View.GONE : View.VISIBLE);
    }

    private void resetBadge() {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) numText.getLayoutParams();
        if (lp != null) {
            lp.width = numWidth;
            lp.height = numHeight;
            numText.setLayoutParams(lp);
        }
        numText.setBackground(numBackground);
        numText.setPadding(numPadding[0], numPadding[1], numPadding[2], numPadding[3]);
    }

    /**
     * The listener is stored before binding, so a click on the freshly bound row already reaches
     * it.
     */
    public void bind(FgmMineAdapter.MineItem item, MineNormalListener clickListener) {
        this.clickListener = clickListener;
        bindItem(item);
    }

    /**
     * Picks the night or day icon of the bound item. The badge text uses the title color when
     * showNew is set and light gray otherwise, animated only when isRefreshTheme is true.
     */
    public final void refreshTextColors(boolean isRefreshTheme) {
        if (item != null) {
            iconView.setBackgroundResource(ThemeManager.isNightTheme ? item.nightIconRes : item.iconRes);
            if (isRefreshTheme) {
                if (item.showNew) {
                    ColorTransitions.fadeTextColor(numText, ThemeManager.titleColor);
                } else {
                    ColorTransitions.fadeTextColor(numText, ThemeManager.subTextLightGray);
                }
            } else {
                if (item.showNew) {
                    numText.setTextColor(ThemeManager.titleColor);
                } else {
                    numText.setTextColor(ThemeManager.subTextLightGray);
                }
            }
        }
    }
}
