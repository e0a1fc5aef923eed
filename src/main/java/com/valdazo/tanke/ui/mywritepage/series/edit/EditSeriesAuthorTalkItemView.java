/*
 * Builds a titled multi-line text entry row. The constructors inflate the layout, look up its
 * child views, attach a length watcher and apply ThemeManager colours, in that order, because the
 * watcher and the theming use the looked-up views. While the user types, the watcher cuts any text
 * beyond maxLength and writes a "length/max" counter. Callers fill the row with setContent, which
 * remembers the first value given so that isContentChanged can compare the current text against
 * it, and read the text back with getContent.
 */
package com.valdazo.tanke.ui.mywritepage.series.edit;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixberel.ixberel.R;

import app.util.CommonUtils;
import app.util.StringUtils;
import app.util.ThemeManager;

public class EditSeriesAuthorTalkItemView extends ConstraintLayout {

    public TextView titleView;
    public TextView subTitleView;
    public TextView countView;
    public EditText contentEditText;
    public View dividerView;
    public Context context;

    /**
     * Baseline for isContentChanged, set only by the first setContent call, so later calls never
     * move it. While it is still null, any current text counts as changed, because equals(null) is
     * false.
     */
    public String originalContent;

    /**
     * The watcher reads this on every edit, so changing it affects the next edit's cut and
     * counter. Existing text is not cut again until it changes.
     */
    public int maxLength = 200;

    public EditSeriesAuthorTalkItemView(Context context) {
        super(context);
        this.context = context;
        initViews();
        initContentWatcher();
        applyTheme();
    }

    public EditSeriesAuthorTalkItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
        initContentWatcher();
        applyTheme();
    }

    private void initContentWatcher() {
        contentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Editing s here fires this method again, and on that nested call the length is at
                // most maxLength, so only the counter runs. With maxLength 200, pasting up to 250
                // characters keeps the first 200 and shows "200/200", and typing up to 37 shows
                // "37/200".
                int lengthOfEditText = s.length();
                if (lengthOfEditText > maxLength) {
                    String textOffset = s.toString().substring(0, maxLength);
                    s.clear();  // 清除以前的数据
                    s.append(textOffset);  // 添加删除部分数据的字符串
                    lengthOfEditText = s.length();  // 更新字符长度
                }
                countView.setText(lengthOfEditText + "/" + maxLength);
            }
        });
    }

    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.view_edit_series_author_talk_item, this);
        titleView = findViewById(R.id.tv_publish_title);
        subTitleView = findViewById(R.id.tv_publish_sub_title);
        countView = findViewById(R.id.tv_publish_number);
        contentEditText = findViewById(R.id.et_publish_content);
        dividerView = findViewById(R.id.v_publish_info_divider);
    }

    public void hideDivider(){
        dividerView.setVisibility(GONE);
    }

    public String getContent(){
        return contentEditText.getText().toString();
    }

    public boolean isContentChanged(){
        String today = contentEditText.getText().toString();
        return !today.equals(originalContent);
    }

    public void applyTheme() {
        setBackgroundColor(ThemeManager.bgWhite);
        titleView.setTextColor(ThemeManager.getThemeColor("#313131", "#a0a0a0"));
        countView.setTextColor(ThemeManager.getThemeColor("#c7c7c7", "#666666"));
        contentEditText.setHintTextColor(ThemeManager.getThemeColor("#DADADA", "#666666"));
        contentEditText.setTextColor(ThemeManager.subTextDarkGray);
        dividerView.setBackgroundColor(ThemeManager.dividingLine);
    }

    /**
     * A non-focusable field cannot be typed into, and when a valid message is given, a tap shows
     * it as a short toast instead. A later call with true restores focusability but does not
     * remove that click listener.
     */
    public void setEditable(boolean editable, final String message){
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

    /**
     * Makes the subtitle visible before filling it, and the size is taken in sp.
     */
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

    /**
     * Unlike updateSubTitle, this uses the unit-less setTextSize, which TextView treats as sp.
     */
    public void updateTitle(String message, int color, int textSize){
        titleView.setText(message);
        titleView.setTextColor(color);
        titleView.setTextSize(textSize);
    }

    /**
     * Blank content can still become the baseline on the first call, but it is not written to the
     * field, so the field keeps its current text or hint.
     */
    public void setContent(String content){
        if(originalContent == null){
            this.originalContent = content;
        }
        if(!StringUtils.isBlank(content)){
            contentEditText.setText(content);
        }
    }

    public void setSubTitle(String message){
        updateSubTitle(message, ThemeManager.getThemeColor("#c7c7c7", "#666666"), 12);
    }

    public void setTitle(String message){
        updateTitle(message, ThemeManager.getThemeColor("#313131", "#a0a0a0"), 15);
    }

}
