/*
 * A reusable form row that shows a title, a description and one of four right-hand controls, with
 * a required or optional marker on the left. The constructor reads XML attributes into the fields,
 * then initViews inflates the row layout, finds its children and applies those settings once. The
 * mode field chosen at inflation decides which control is shown and also decides how later calls
 * such as setContent, setContentWithColor and setArrowEnabled behave. Item clicks and switch
 * changes are forwarded to listeners that callers may register at any time after construction.
 */
package com.valdazo.tanke.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;

import app.util.ContentTextHelper;
import app.util.ThemeManager;

/**
 * 通用的Item，支持常用编辑信息控件，和一个切换开关项
 */

public class CommonItemView extends LinearLayout {

    /**
     * Stored by initAttributes before initViews runs, because initViews inflates the row layout
     * from it.
     */
    public Context context;
    public LinearLayout rootView;
    public TextView titleView;
    public TextView descView;
    public TextView optionalView;
    public TextView starView;
    public LinearLayout selectLayout;
    public ImageView arrowView;
    public LinearLayout switchLayout;
    public SwitchButton switchButton;
    public EditText contentEdit;
    public String title;
    public String desc;
    public View dividerView;

    public int titleColor;
    public int descColor;

    public boolean arrowVisible;// 右边箭头是否显示
    public boolean dividerVisible;// 分割线是否显示
    public boolean optionalMode;// 是否为可选模式
    /**
     * Read once in initViews to choose the visible control, and read again by setContent,
     * setContentWithColor and setArrowEnabled, so changing it after construction changes those
     * setters but not what is shown.
     */
    public int mode;//0 : 单行选择  1 : 编辑模式  2 : 左侧选择模式 3: 开关

    public ItemClickListener itemClickListener;
    public SwitchListener switchListener;

    public CommonItemView(Context context) {
        this(context, null);
    }

    public CommonItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * The TypedArray is read by positional index into the CommonItemView styleable, and when an
     * attribute is absent the defaults apply: a dark title colour, a light description colour,
     * arrow and divider shown, required mode, and mode 0. The array is recycled before initViews
     * runs, because every value it supplies has already been copied into a field.
     */
    public final void initAttributes(Context context, AttributeSet attrs) {
        this.context = context;
        TypedArray tArray = context.obtainStyledAttributes(attrs, R.styleable.CommonItemView);
        titleColor = tArray.getColor(6, Color.parseColor("#313131"));
        descColor = tArray.getColor(1, Color.parseColor("#C7C7C7"));
        arrowVisible = tArray.getBoolean(3, true);
        dividerVisible = tArray.getBoolean(4, true);
        optionalMode = tArray.getBoolean(2, false);
        mode = tArray.getInt(7, 0);
        title = tArray.getString(5);
        desc = tArray.getString(0);
        tArray.recycle();
        initViews();
    }

    public final void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_common_item, this);
        rootView = (LinearLayout) view.findViewById(R.id.civ_root_view);
        starView = (TextView) view.findViewById(R.id.ci_tv_star);
        titleView = (TextView) view.findViewById(R.id.ci_tv_title);
        descView = (TextView) view.findViewById(R.id.ci_tv_desc);
        contentEdit = (EditText) view.findViewById(R.id.ci_et_content);
        selectLayout = (LinearLayout) view.findViewById(R.id.ci_ll_select);
        arrowView = (ImageView) view.findViewById(R.id.ci_iv_arrow);
        switchLayout = (LinearLayout) view.findViewById(R.id.ci_ll_switch);
        switchButton = (SwitchButton) view.findViewById(R.id.ci_switch);
        optionalView = (TextView) view.findViewById(R.id.ci_tv_optional);
        dividerView = view.findViewById(R.id.divider);
        // The switch starts unchecked and reports every change through onSwitchChanged in every
        // mode, although only mode 3 makes the switch visible.
        switchButton.setChecked(false);
        switchButton.setOnCheckedChangeListener((compoundButton, isChecked) -> onSwitchChanged(compoundButton, isChecked));
        // INVISIBLE rather than GONE keeps the divider and arrow taking up space, so rows stay
        // aligned whether or not they are shown.
        dividerView.setVisibility(dividerVisible ? VISIBLE : INVISIBLE);
        arrowView.setVisibility(arrowVisible ? VISIBLE : INVISIBLE);
        if (optionalMode) {
            starView.setVisibility(GONE);
            optionalView.setVisibility(VISIBLE);
        } else {
            starView.setVisibility(VISIBLE);
            optionalView.setVisibility(GONE);
        }
        // This runs after the optional and required markers are set, so mode 3 overrides them and
        // hides both markers whatever optionalMode says. Mode 2 likewise hides the arrow even when
        // arrowVisible is true. A mode value outside 0 to 3 matches no case and leaves the
        // inflated layout's own visibilities.
        switch (mode) {
            case 0:
                selectLayout.setVisibility(VISIBLE);
                switchLayout.setVisibility(GONE);
                contentEdit.setVisibility(GONE);
                selectLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is looked up when the click happens rather than captured
                        // here, so one registered later through setItemClickListener is still
                        // called. A click with no listener registered does nothing.
                        if (getClickListener(CommonItemView.this) != null) {
                            getClickListener(CommonItemView.this).onItemClick();
                        }
                    }
                });
                break;
            case 1:
                selectLayout.setVisibility(GONE);
                switchLayout.setVisibility(GONE);
                contentEdit.setVisibility(VISIBLE);
                break;
            case 2:
                selectLayout.setVisibility(VISIBLE);
                switchLayout.setVisibility(GONE);
                contentEdit.setVisibility(GONE);
                arrowView.setVisibility(GONE);
                break;
            case 3:
                selectLayout.setVisibility(GONE);
                contentEdit.setVisibility(GONE);
                switchLayout.setVisibility(VISIBLE);
                optionalView.setVisibility(GONE);
                starView.setVisibility(GONE);
                break;
        }

        titleView.setText(title);
        titleView.setTextColor(titleColor);
        descView.setText(desc);
        descView.setTextColor(descColor);
    }

    /**
     * 切换显示编辑框或选择栏
     *
     * @param isEditMod true 显示编辑框  false 显示选择栏
     */
    public CommonItemView setEditMode(boolean isEditMod) {
        if (isEditMod) {
            contentEdit.setVisibility(VISIBLE);
            selectLayout.setVisibility(GONE);
        } else {
            contentEdit.setVisibility(GONE);
            selectLayout.setVisibility(VISIBLE);
        }
        return this;
    }

    /**
     * 设置成可选还是必选
     *
     * @param isOptional true 可选  false 必选
     */
    public CommonItemView setOptionalShown(boolean isOptional) {
        if (isOptional) {
            starView.setVisibility(GONE);
            optionalView.setVisibility(VISIBLE);
        } else {
            starView.setVisibility(VISIBLE);
            optionalView.setVisibility(GONE);
        }
        return this;
    }

    /**
     * A static accessor on a given row, used by the anonymous click listener to read that row's
     * itemClickListener.
     */
    public static ItemClickListener getClickListener(CommonItemView clickListener) {
        return clickListener.itemClickListener;
    }

    /**
     * Returns the edit box text with surrounding whitespace removed, so input made only of spaces
     * comes back as an empty string.
     */
    public String getContent() {
        return contentEdit.getText().toString().trim();
    }

    public SwitchButton getSwitchButton() {
        return switchButton;
    }

    public boolean isSwitchChecked() {
        return switchButton.isChecked();
    }

    public final void onSwitchChanged(CompoundButton compoundButton, boolean isChecked) {
        if (switchListener != null) {
            switchListener.onCheckedChanged(isChecked);
        }
    }

    /**
     * Overrides the colours set at inflation, including titleColor and descColor, with values from
     * the current theme, so it should be called again after each theme switch.
     */
    public void refreshTheme() {
        rootView.setBackgroundColor(ThemeManager.bgWhite);
        titleView.setTextColor(ContentTextHelper.getHintColor());
        descView.setTextColor(ContentTextHelper.getFaintColor());
        optionalView.setTextColor(ContentTextHelper.getFaintColor());
        contentEdit.setHintTextColor(ContentTextHelper.getFaintColor());
        contentEdit.setTextColor(ContentTextHelper.getHintColor());
        dividerView.setBackgroundColor(ThemeManager.dividingLine);
    }

    /**
     * In mode 1 the text goes into the edit box. In every other mode it goes into the description
     * view, even though the edit box may have been shown through setEditMode.
     */
    public CommonItemView setContent(String desc) {
        if (mode == 1) {
            contentEdit.setText(desc);
        } else {
            descView.setText(desc);
        }
        return this;
    }

    /**
     * An empty or null desc is ignored and leaves the current text in place. The colour is applied
     * only outside the night theme, so night mode keeps the theme colours. Color.parseColor throws
     * IllegalArgumentException for a string it cannot parse.
     */
    public CommonItemView setContentWithColor(String desc, String color) {
        if (!TextUtils.isEmpty(desc)) {
            if (mode == 1) {
                contentEdit.setText(desc);
                if (!ThemeManager.isNightTheme) {
                    contentEdit.setTextColor(Color.parseColor(color));
                }
            } else {
                descView.setText(desc);
                if (!ThemeManager.isNightTheme) {
                    descView.setTextColor(Color.parseColor(color));
                }

            }
        }
        return this;
    }

    /**
     * Only modes 0 and 1 react: mode 0 shows or hides the arrow, and mode 1 makes the edit box
     * focusable or not. In modes 2 and 3 the call has no effect.
     */
    public CommonItemView setArrowEnabled(boolean isEnabled) {
        switch (mode) {
            case 0:
                if (!isEnabled) {
                    if (arrowView != null) {
                        arrowView.setVisibility(GONE);
                    }
                } else {
                    if (arrowView != null) {
                        arrowView.setVisibility(VISIBLE);
                    }
                }
                break;
            case 1:
                contentEdit.setFocusableInTouchMode(isEnabled);
                contentEdit.setFocusable(isEnabled);
                break;
        }
        return this;
    }


    public interface ItemClickListener {
        void onItemClick();
    }

    public interface SwitchListener {
        void onCheckedChanged(boolean isChecked);
    }

    public CommonItemView setItemClickListener(ItemClickListener clickListener) {
        this.itemClickListener = clickListener;
        return this;
    }

    public CommonItemView setSwitchListener(SwitchListener switchListener) {
        this.switchListener = switchListener;
        return this;
    }

    /**
     * An empty or null hint is ignored, so this cannot be used to clear the title.
     */
    public CommonItemView setTitle(String hint) {
        if (!TextUtils.isEmpty(hint)) {
            titleView.setText(hint);
        }
        return this;
    }

    /**
     * 设置标题，文字颜色按日夜主题取值，color 参数未使用
     */
    public CommonItemView setDisabledTitle(String hint, String color) {
        if (!TextUtils.isEmpty(hint)) {
            titleView.setText(hint);
            titleView.setTextColor(ThemeManager.getThemeColor("#313131", "#a0a0a0"));

        }
        return this;
    }

    public CommonItemView setArrowShown(boolean isShown) {
        arrowView.setVisibility(isShown ? VISIBLE : GONE);
        return this;
    }

    /**
     * Returns false when no switch was found in the inflated layout. isSwitchChecked, by contrast,
     * reads the switch directly.
     */
    public boolean isSwitchOn() {
        if (switchButton != null) {
            return switchButton.isChecked();
        }
        return false;
    }

    public void setArrowHidden(boolean hidden) {
        if (arrowView != null) {
            if (hidden) {
                arrowView.setVisibility(GONE);
            } else {
                arrowView.setVisibility(VISIBLE);
            }
        }
    }

    public void setSwitchChecked(boolean isChecked) {
        switchButton.setChecked(isChecked);
    }
}
