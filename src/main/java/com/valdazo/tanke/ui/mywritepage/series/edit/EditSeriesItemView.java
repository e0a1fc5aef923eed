/*
 * Builds one settings row whose value part is chosen at runtime: setItemType inflates a ViewStub
 * into a text view, an edit text or a switch. The getters, setters and change check each act on
 * whichever of those fields is non-null. The constructors inflate the layout, look up the title,
 * subtitle, arrow, edit text and divider, and then apply the theme colours and arrow icon. Values
 * passed through setContent or updateContent are remembered as originalContent, so
 * isContentChanged can compare against them, and switch rows compare against the "1" that
 * setItemType stores.
 */
package com.valdazo.tanke.ui.mywritepage.series.edit;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.SwitchButton;

import app.util.CommonUtils;
import app.util.StringUtils;
import app.util.ThemeManager;

public class EditSeriesItemView extends ConstraintLayout {

    public static int TYPE_TEXT = 1;
    public static int TYPE_EDIT = 2;
    public static int TYPE_SWITCH = 3;
    public Context context;
    public TextView titleView;
    public TextView subTitleView;

    public ImageView arrowView;

    public View dividerView;

    public EditText contentEditText;

    public TextView contentTextView;

    public SwitchButton contentSwitch;

    /**
     * Baseline for isContentChanged. For text rows it is the first message that passes
     * StringUtils.isValidText, and for switch rows setItemType sets it to "1".
     */
    public String originalContent;

    public EditSeriesItemView(Context context) {
        super(context);
        this.context = context;
        initViews();
        applyTheme();
    }

    public EditSeriesItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
        applyTheme();
    }

    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.view_edit_series_item, this);
        titleView = findViewById(R.id.tv_publish_title);
        subTitleView = findViewById(R.id.tv_publish_sub_title);
        arrowView = findViewById(R.id.iv_publish_info_goto);
        contentEditText = findViewById(R.id.et_publish_content);
        dividerView = findViewById(R.id.v_publish_info_divider);
    }

    private void applyTheme() {
        titleView.setTextColor(ThemeManager.getThemeColor("#313131", "#a0a0a0"));
        dividerView.setBackgroundColor(ThemeManager.dividingLine);
        arrowView.setImageResource(ThemeManager.pickByTheme(R.drawable.icon_tougao_gengduo,R.drawable.icon_tougao_gengduo_night));
    }

    /**
     * Besides hiding the arrow, this gives the text value view, if it has been inflated, a 16dp
     * right margin. Rows without that view only lose the arrow.
     */
    public void hideArrow(){
        arrowView.setVisibility(GONE);
        if(contentTextView != null){
            LayoutParams layoutParams = (LayoutParams) contentTextView.getLayoutParams();
            layoutParams.rightMargin = CommonUtils.dpToPx(16.0f);
        }
    }

    /**
     * Checks the text view first, then the edit text, then the switch, and uses the first one that
     * is non-null. For the switch, with originalContent "1" from setItemType, a checked switch
     * maps to "1" and returns true, and an unchecked one maps to "0" and returns false. With no
     * value view the result is false.
     */
    public boolean isContentChanged(){
        if(contentTextView != null){
            String today = contentTextView.getText().toString();
            return !today.equals(originalContent);
        }else if(contentEditText != null){
            String today = contentEditText.getText().toString();
            return !today.equals(originalContent);
        }else if(contentSwitch != null){
            String today = contentSwitch.isChecked() ? "1" : "0";
            return today.equals(originalContent);
        }
        return false;
    }

    /**
     * Edits the divider's existing layout params in place, and the margins and height are pixels
     * as passed.
     */
    public void setDividerLayout(int marginStart, int marginEnd, int height, int color){
        LayoutParams layoutParams = (LayoutParams) dividerView.getLayoutParams();
        layoutParams.leftMargin = marginStart;
        layoutParams.rightMargin = marginEnd;
        layoutParams.height = height;
        dividerView.setBackgroundColor(color);
    }

    /**
     * The text view takes precedence over the edit text. Switch rows read getSwitchValue instead,
     * and with neither view the result is the empty string.
     */
    public String getContent(){
        if(contentTextView != null){
            return contentTextView.getText().toString();
        }
        if(contentEditText != null){
            return contentEditText.getText().toString();
        }
        return "";
    }

    public boolean getSwitchValue(){
        if(contentSwitch != null){
            return contentSwitch.isChecked();
        }
        return false;
    }

    /**
     * Only the first valid message becomes originalContent, so later updates change what is shown
     * but not the baseline. The text view takes precedence over the edit text, and switch rows
     * ignore this call.
     */
    public void updateContent(String message, int color, int textSize){
        if(originalContent == null){
            if(StringUtils.isValidText(message)){
                originalContent = message;
            }
        }
        if(contentTextView != null){
            contentTextView.setText(message);
            contentTextView.setTextColor(color);
            contentTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }else if(contentEditText != null){
            contentEditText.setText(message);
            contentEditText.setTextColor(color);
            contentEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
    }

    /**
     * setFilters replaces any existing filters with a single length limit, so 30 caps input at 30
     * characters, while zero or a negative value keeps the current filters. Does nothing while
     * contentEditText is null.
     */
    public void setEditHint(String message, int color, int maxLength){
        if(contentEditText != null){
            contentEditText.setHint(message);
            contentEditText.setHintTextColor(color);
            if(maxLength > 0){
                contentEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            }
        }
    }

    /**
     * A non-focusable field cannot be typed into, and a valid message turns taps into a short
     * toast. Passing true later does not remove that listener.
     */
    public void setEditable(boolean editable, final String message){
        if(contentEditText != null){
            if(editable){
                contentEditText.setFocusable(true);
            }else{
                contentEditText.setFocusable(false);
                if(StringUtils.isValidText(message)){
                    contentEditText.setClickable(true);
                    contentEditText.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CommonUtils.showShortToast(message);
                        }
                    });
                }
            }
        }
    }

    public void updateSubTitle(String message, int color, int textSize){
        subTitleView.setVisibility(VISIBLE);
        subTitleView.setText(message);
        subTitleView.setTextColor(color);
        subTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    public void showRequiredMark(){
        updateSubTitle("*", Color.parseColor("#F85959"), 16);
    }

    public void showOptionalMark(){
        updateSubTitle("(选填)", ThemeManager.getThemeColor("#c7c7c7", "#666666"), 12);
    }

    public void updateTitle(String message, int color, int textSize){
        titleView.setText(message);
        titleView.setTextColor(color);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    /**
     * Unchecking leaves the enabled state as it was, so a switch disabled by an earlier checked
     * call stays disabled.
     */
    public void setChecked(boolean checked){
        if(contentSwitch != null){
            contentSwitch.setChecked(checked);
            if(checked){
                contentSwitch.setEnabled(false);    // 强制选中时不允许点击切换
            }
        }
    }

    public void setContent(String content){
        updateContent(content, ThemeManager.getThemeColor("#959595", "#666666"), 13);
    }

    /**
     * Each stub is inflated at most once, guarded by its null field, so repeated calls reuse the
     * view. Text and edit rows are reset to empty content and show or hide the arrow, switch rows
     * start unchecked with baseline "1", and unknown types change nothing.
     */
    public void setItemType(int type){
        if(type == TYPE_TEXT){
            if(contentTextView == null){
                ViewStub viewStub = findViewById(R.id.vs_tv_publish_content);
                contentTextView = (TextView) viewStub.inflate();
            }
            arrowView.setVisibility(VISIBLE);
            setContent("");
        }else if(type == TYPE_EDIT){
            if(contentEditText == null){
                ViewStub viewStub = findViewById(R.id.vs_et_publish_content);
                contentEditText = (EditText) viewStub.inflate();
            }
            arrowView.setVisibility(GONE);
            setContent("");
        }else if(type == TYPE_SWITCH){
            if(contentSwitch == null){
                ViewStub viewStub = findViewById(R.id.vs_sb_publish_content);
                contentSwitch = (SwitchButton) viewStub.inflate();
            }
            contentSwitch.setChecked(false);
            arrowView.setVisibility(GONE);
            originalContent = "1";
        }
    }

    /**
     * Call only after setItemType(TYPE_SWITCH), because before that contentSwitch is null.
     */
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener){
        contentSwitch.setOnCheckedChangeListener(listener);
    }

    public void setSubTitle(String message){
        updateSubTitle(message, ThemeManager.getThemeColor("#c7c7c7", "#666666"), 12);
    }

    public void setTitle(String message){
        updateTitle(message, ThemeManager.getThemeColor("#313131", "#a0a0a0"), 15);
    }

}
