/*
 * Draws a month group header: a rounded date label and an income count text, 44 dp high and as
 * wide as the parent. initViews formats the year-month into the date label and keeps the display
 * span and the raw year-month as tags on it, with the count kept as the tag of the count view.
 * bindHeader copies those tags, and texts rebuilt from them, from another header, so one header
 * can take on another's month and count.
 */
package com.valdazo.tanke.ui.money;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixberel.ixberel.R;

import app.util.ThemeManager;
import app.util.CommonUtils;

public class IncomePageGroupHeader extends FrameLayout {

    public TextView dateView;

    public TextView incomeCountView;

    public ConstraintLayout rootLayout;

    public Context context;

    public IncomePageGroupHeader(@NonNull Context context, int yearMonth, String incomeCount) {
        super(context);
        this.context = context;
        initViews(yearMonth, incomeCount);
    }

    /**
     * Used when inflating from XML; it starts with year-month 0, which formats to an empty date,
     * and an empty count.
     */
    public IncomePageGroupHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews(0, "");
    }

    public void bindHeader(IncomePageGroupHeader header) {
        //时间比较，若显示一样不刷新
        if (header == null || dateView.getText().equals(header.dateView.getText())) {
            return;
        }
        // The texts are rebuilt from the source's tags, not read from its shown text, so a source
        // whose text was changed by setTimeTv still gives its original values.
        incomeCountView.setText(String.valueOf(header.incomeCountView.getTag()));
        dateView.setText(MyIncomeActivity.initTitleSpan(String.valueOf(header.dateView.getTag(R.id.text_view_display_value))));
        dateView.setTag(R.id.text_view_net_value, header.dateView.getTag(R.id.text_view_net_value));
        dateView.setTag(R.id.text_view_display_value, header.dateView.getTag(R.id.text_view_display_value));
    }

    /**
     * Example: 202403 gives year 2024 and then month 3, with the leading zero dropped; 202410
     * keeps 10, since its zero is not first; a value of four digits or fewer gives an empty
     * string.
     */
    public String formatYearMonth(int yearMonth) {
        try {
            StringBuilder builder = new StringBuilder();
            String yearMonthText = String.valueOf(yearMonth);
            if (yearMonthText.length() > 4) {
                builder.append(yearMonthText.substring(0, 4) + "年 ");
                if (yearMonthText.substring(4, yearMonthText.length()).indexOf("0") == 0)
                    builder.append(yearMonthText.substring(5, yearMonthText.length()) + "月 ");
                else
                    builder.append(yearMonthText.substring(4, yearMonthText.length()) + "月 ");
            }
            return builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public void initViews(int yearMonth, String incomeCount) {
        View view = LayoutInflater.from(context).inflate(R.layout.income_sticky_layout, this);
        dateView = (TextView) view.findViewById(R.id.tv_current_item_date);
        incomeCountView = (TextView) view.findViewById(R.id.tv_income_mouth_count);
        rootLayout = (ConstraintLayout) view.findViewById(R.id.cl_income_sticky_root);
        SpannableString span = MyIncomeActivity.initTitleSpan(formatYearMonth(yearMonth));
        dateView.setText(span);
        //细节处理，用来固定正常期望显示，与粘性效果显示
        dateView.setTag(R.id.text_view_display_value, span);
        dateView.setTag(R.id.text_view_net_value, yearMonth);

        incomeCountView.setText(incomeCount);
        incomeCountView.setTag(incomeCount);
        this.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, CommonUtils.dpToPx(44.0F)));
        //apply theme
        applyTheme();
    }

    public final void applyTheme() {
        dateView.setBackground(ThemeManager.createSolidStrokeDrawable(ThemeManager.ffto22
                , ThemeManager.zeroValue, 0, CommonUtils.dpToPx(13.0F)));
        dateView.setTextColor(ThemeManager.textBlack);
        rootLayout.setBackgroundColor(Color.parseColor(ThemeManager.isNightTheme ? "#222222" : "#f0f0f0"));
        incomeCountView.setTextColor(ThemeManager.textColor89to66);
    }

    public TextView getTextViewIncome() {
        return incomeCountView;
    }

    public TextView getTextViewTime() {
        return dateView;
    }

    /**
     * Changes only the shown text and leaves both tags as they were. bindHeader compares shown
     * texts, so a later bind from a header with different text still copies.
     */
    public void setTimeTv(int month) {
        SpannableString mSpannableString = MyIncomeActivity.initTitleSpan(formatYearMonth(month));
        dateView.setText(mSpannableString);
    }
}
