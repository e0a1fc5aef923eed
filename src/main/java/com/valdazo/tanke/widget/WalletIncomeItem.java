/*
 * Builds one wallet income row: title, optional description, amount, arrow and divider. Setters
 * only store values; bind copies fields from the JSON data when present, applies fixed wording for
 * two titles, writes everything to the views and installs click handlers. bind must run after the
 * setters, except setAmountWithColor, which writes to the views at once. Clicks go to
 * OnItemActionListener with the row's wpId and title.
 */
package com.valdazo.tanke.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;

import com.ixberel.ixberel.R;

import app.view2.CenteredImageSpan;
import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.DebouncedClickListener;
import app.util.ThemeManager;

public class WalletIncomeItem extends RelativeLayout {

    @BindView(R.id.tv_income_title)
    TextView tvIncomeTitle;

    @BindView(R.id.tv_income_desc)
    TextView tvIncomeDesc;

    @BindView(R.id.tv_income_amount)
    TextView tvIncomeAmount;

    @BindView(R.id.iv_income_arrow)
    ImageView ivIncomeArrow;

    @BindView(R.id.income_divider)
    View incomeDivider;


    public String title;
    public String desc;
    public String amountText;
    /**
     * Default amount color; bind sets the same literal again for positive amounts.
     */
    public int amountColor = Color.parseColor("#0EC2A7");
    public int wpId;
    public boolean arrowHidden;
    public boolean dividerHidden;
    public JSONObject data;
    public OnItemActionListener listener;
    public Context context;

    public WalletIncomeItem(Context context) {
        super(context);
        init(context);
    }

    public WalletIncomeItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WalletIncomeItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    public final void init(Context context) {
        this.context = context;

        // Inflates item_wallet_income into this row before binding, so every bound view exists
        // once init returns.
        View view = inflate(context, R.layout.item_wallet_income, this);
        ButterKnife.bind(this, view);
        applyTheme();
    }

    public final void applyTheme() {
        setBackgroundColor(ContentTextHelper.getInputBgColor());

        tvIncomeTitle.setTextColor(ContentTextHelper.getSecondaryTextColor());
        tvIncomeDesc.setTextColor(ContentTextHelper.getMinorTextColor());
        incomeDivider.setBackgroundColor(ContentTextHelper.getNightSurfaceColor());
        ivIncomeArrow.setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_gengduo_night : R.drawable.icon_gengduo);
    }

    public WalletIncomeItem setTitle(String title) {
        this.title = title;
        return this;
    }

    public WalletIncomeItem setDesc(String desc) {
        this.desc = desc;
        return this;
    }

    public WalletIncomeItem setAmountText(String amountText) {
        this.amountText = amountText;
        return this;
    }

    /**
     * Updates the views immediately, but a later bind whose data has "amount" overwrites both text
     * and color.
     */
    public WalletIncomeItem setAmountWithColor(String text, @ColorInt int color) {
        this.amountText = text;
        this.amountColor = color;
        tvIncomeAmount.setText(amountText);
        tvIncomeAmount.setTextColor(color);
        return this;
    }

    public WalletIncomeItem setWpId(int wpId) {
        this.wpId = wpId;
        return this;
    }

    /**
     * One-way: nothing in this class sets arrowHidden back to false, and a hidden arrow also
     * disables row clicks.
     */
    public WalletIncomeItem hideArrow() {
        arrowHidden = true;
        return this;
    }

    public WalletIncomeItem setDividerHidden(boolean dividerHidden) {
        this.dividerHidden = dividerHidden;
        return this;
    }

    public WalletIncomeItem setData(JSONObject data) {
        this.data = data;
        return this;
    }

    public WalletIncomeItem setListener(OnItemActionListener listener) {
        this.listener = listener;
        return this;
    }

    public WalletIncomeItem bind() {
        if (data != null) {
            // Each key replaces the setter value only when present; absent keys keep what the
            // setters stored.
            if (data.containsKey("wpId")) {
                wpId = data.getIntValue("wpId");
            }
            if (data.containsKey("name")) {
                title = data.getString("name");
                // "广告收益" gets a fixed description ending in a space, which sits before the icon
                // appended further down.
                if (TextUtils.equals("广告收益", title)) {
                    desc = "实际收益次月发放至钱包 ";
                }
                // "连载收入" gets its own description and hides the arrow, so row clicks for it are
                // not forwarded.
                if (TextUtils.equals("连载收入", title)) {
                    desc = "连载收入暂不支持钱包提现";
                    arrowHidden = true;
                }
            }
            if (data.containsKey("amount")) {
                String amount = data.getString("amount");
                // An empty amount clears the text; otherwise the prefix depends on the title.
                if (TextUtils.isEmpty(amount)) {
                    amountText = "";
                } else {
                    if (TextUtils.equals("广告收益", title)) {
                        amountText = "昨日预估+" + amount;
                    } else if (TextUtils.equals("连载收入", title)) {
                        amountText = "¥" + amount;
                    } else {
                        amountText = "+" + amount;
                    }
                }

                // Zero or negative uses the minor color: "0.00" gives minor, "12.5" gives green. A
                // non-numeric amount makes parseFloat throw NumberFormatException.
                if (!TextUtils.isEmpty(amount) && Float.parseFloat(amount) <= 0) {
                    amountColor = ContentTextHelper.getMinorTextColor();
                } else {
                    amountColor = Color.parseColor("#0EC2A7");
                }
                // Overrides the color chosen above for this title, whatever the amount.
                if (TextUtils.equals("连载收入", title)) {
                    amountColor = ContentTextHelper.getSubtitleColor();
                }
            }
        }
        tvIncomeTitle.setText(title);
        if (TextUtils.isEmpty(desc)) {
            tvIncomeDesc.setVisibility(View.GONE);
        } else {
            if (TextUtils.equals("广告收益", title)) {
                // The trailing placeholder character is replaced by an info icon
                SpannableStringBuilder ssb = new SpannableStringBuilder(desc + "a");
                Drawable icon = ContextCompat.getDrawable(context, ThemeManager.isNightTheme ? R.drawable.icon_shuoming_night : R.drawable.icon_shuoming);
                if (icon != null) {
                    icon.setBounds(0, 0, CommonUtils.dpToPx(14.0F), CommonUtils.dpToPx(14.0F));
                    CenteredImageSpan imageSpan = new CenteredImageSpan(icon, 1);
                    ssb.setSpan(imageSpan, desc.length(), desc.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                tvIncomeDesc.setText(ssb);
            } else {
                tvIncomeDesc.setText(desc);
            }
            tvIncomeDesc.setVisibility(View.VISIBLE);
        }


        tvIncomeAmount.setText(amountText);
        tvIncomeAmount.setTextColor(amountColor);
        ivIncomeArrow.setVisibility(arrowHidden ? View.INVISIBLE : View.VISIBLE);
        incomeDivider.setVisibility(dividerHidden ? View.INVISIBLE : View.VISIBLE);
        // Padding and minimum height are reapplied on every bind.
        setPadding(CommonUtils.dpToPx(16.0F), 0, 0, 0);
        setMinimumHeight(CommonUtils.dpToPx(57.5f));
        // With no listener no handlers are installed; calling bind again after setListener adds
        // them.
        if (listener != null) {
            setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (!arrowHidden) {
                        listener.onItemClick(wpId, title);
                    }
                }
            });
            tvIncomeDesc.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    listener.onDescClick();
                }
            });
        }
        return this;
    }

    public interface OnItemActionListener {
        void onDescClick();

        void onItemClick(int wpId, String title);
    }
}
