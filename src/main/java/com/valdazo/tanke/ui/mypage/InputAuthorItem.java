/*
 * A form row with a title, four selectable SelectedItem children, hint texts and an optional input
 * box with a divider. Both constructors inflate through initViews, which also collects the four
 * children into selectedItems in layout order and makes this view their click listener. Clicks go
 * to the ItemClickListener together with the type tag, so one listener can tell two rows apart.
 * applyTheme recolors the row from ThemeManager.
 */
package com.valdazo.tanke.ui.mypage;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;

import com.ixberel.ixberel.R;

import app.listitem.ItemClickListener;
import app.util.CommonUtils;
import app.util.ThemeManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class InputAuthorItem extends RelativeLayout implements View.OnClickListener {
    /**
     * Values allowed for type, checked at compile time through itemClickType.
     */
    public static final int TYPE_PRIMARY = 0;
    public static final int TYPE_SECONDARY = 1;
    /**
     * Indexes 0 to 3 hold the first to fourth child in that order; setBeSelected indexes into it.
     */
    public List<SelectedItem> selectedItems;
    public TextView titleView;
    public LinearLayout selectedItemsLayout;
    public SelectedItem firstItem;
    public SelectedItem secondItem;
    public SelectedItem thirdItem;
    public SelectedItem fourthItem;
    public TextView mustInputHint;
    public TextView tipsView;
    public EditText inputEditText;
    public View dividerLine;

    public ItemClickListener itemClickListener;
    /**
     * Tag passed back with each click; it stays 0 unless setType is called.
     */
    public int type;

    public void bindClickListeners() {
        firstItem.setOnClickListener(this);
        secondItem.setOnClickListener(this);
        thirdItem.setOnClickListener(this);
        fourthItem.setOnClickListener(this);
    }

    /**
     * Must run once per instance before any getter or click: it inflates item_author_input into
     * this layout, resolves the children and builds selectedItems before bindClickListeners, which
     * needs all four children present. Horizontal padding is 16dp on both sides.
     */
    public void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.item_author_input, this);
        titleView = findViewById(R.id.tv_title);
        selectedItemsLayout = findViewById(R.id.ll_selected_items);
        firstItem = findViewById(R.id.si_author_input_first);
        secondItem = findViewById(R.id.si_author_input_second);
        thirdItem = findViewById(R.id.si_author_input_third);
        fourthItem = findViewById(R.id.si_author_input_forth);
        mustInputHint = findViewById(R.id.tv_hint_must_input);
        tipsView = findViewById(R.id.tv_hint_tips);
        inputEditText = findViewById(R.id.ed_input_info);
        dividerLine = findViewById(R.id.v_divid_line);
        selectedItems = new ArrayList<>();
        selectedItems.add(firstItem);
        selectedItems.add(secondItem);
        selectedItems.add(thirdItem);
        selectedItems.add(fourthItem);

        setPadding(CommonUtils.dpToPx(16f), 0, CommonUtils.dpToPx(
                16f), 0);
        bindClickListeners();
    }

    public InputAuthorItem(Context context) {
        super(context);
        initViews(context);
    }

    public InputAuthorItem(Context context, AttributeSet abs) {
        super(context, abs);
        initViews(context);
    }


    /**
     * Text and fill colors depend on ThemeManager.isNightTheme: night gives light gray text on a
     * dark fill, day gives darker gray on a light fill. The title and divider take ThemeManager's
     * shared colors.
     */
    public void applyTheme() {
        if (titleView != null) {
            titleView.setTextColor(ThemeManager.textBlack);
        }


        if (inputEditText != null) {
            inputEditText.setTextColor(Color.parseColor("#a0a0a0"));
            if (ThemeManager.isNightTheme) {
                inputEditText.setTextColor(Color.parseColor("#a0a0a0"));
            } else {
                inputEditText.setTextColor(Color.parseColor("#666666"));
            }
            if (ThemeManager.isNightTheme) {
                inputEditText.setBackgroundDrawable(new ThemeManager().createSolidStrokeDrawable(Color.parseColor("#373737"), ThemeManager.zeroValue, 0, 10));
            } else {
                inputEditText.setBackgroundDrawable(new ThemeManager().createSolidStrokeDrawable(Color.parseColor("#f6f6f6"), ThemeManager.zeroValue, 0, 10));
            }
        }

        if (dividerLine != null) {
            dividerLine.setBackgroundColor(ThemeManager.dividingLine);
        }

    }

    /**
     * The input box and its divider are hidden and shown together.
     */
    public void hideInput(){
        inputEditText.setVisibility(View.GONE);
        dividerLine.setVisibility(View.GONE);
    }

    public void showInput(){
        inputEditText.setVisibility(View.VISIBLE);
        dividerLine.setVisibility(View.VISIBLE);
    }

    public void showSelectedItems() {
        selectedItemsLayout.setVisibility(View.VISIBLE);
    }

    public EditText getEd_input_info() {
        return this.inputEditText;
    }

    public LinearLayout getLl_selected_items() {
        return this.selectedItemsLayout;
    }

    /**
     * Never returns null; the returned list is the live one, so changes to it affect
     * setBeSelected.
     */
    public List<SelectedItem> getSelectedItems(){
        if (selectedItems == null){
            selectedItems = new ArrayList<>();
        }
        return this.selectedItems;
    }

    public TextView getTv_hint_must_input() {
        return this.mustInputHint;
    }

    public TextView getTv_hint_tips() {
        return this.tipsView;
    }

    public TextView getTv_title() {
        return this.titleView;
    }

    public int getType() {
        return this.type;
    }

    @Override
    public void onClick(View view) {
        if (itemClickListener != null) {
            switch (view.getId()) {
                case R.id.si_author_input_first:
                    itemClickListener.onFirstItemClick(type);
                    break;
                case R.id.si_author_input_second:
                    itemClickListener.onSecondItemClick(type);
                    break;
                case R.id.si_author_input_third:
                    itemClickListener.onThirdItemClick(type);
                    break;
            }
        }
    }

    /**
     * Marks the child at position as selected; positions at or beyond the list size are ignored,
     * and position must not be negative. Example: 1 selects the second item. Other items keep
     * their state.
     */
    public void setBeSelected(int position) {
        if (selectedItems != null && position < selectedItems.size()) {
            SelectedItem selectedItem = selectedItems.get(position);
            if (selectedItem != null) {
                selectedItem.setIsSelected(true);
            }
        }
    }

    public void setOnSelectedItemClick(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setType(@itemClickType int type) {
        this.type = type;
    }

    /**
     * Source retention: used only for lint checks on setType, not kept at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {TYPE_PRIMARY, TYPE_SECONDARY})
    public @interface itemClickType {
    }
}
