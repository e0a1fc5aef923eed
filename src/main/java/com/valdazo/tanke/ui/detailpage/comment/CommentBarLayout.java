/*
 * A comment input bar that inflates its layout into itself, caps typed text at a configured
 * maximum and shows a live "count/limit" label, with colours from the shared theme values. Every
 * constructor runs the same fixed sequence: inflate and bind the views, read the limit, wire the
 * click, focus and text listeners, then apply colours. The limit is read only once, during
 * construction, so a bar that already exists keeps its original limit.
 */
package com.valdazo.tanke.ui.detailpage.comment;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.ThemeManager;
import app.util.CommonUtils;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.HappyButton;
import com.valdazo.tanke.widget.HappyImageButton;

public class CommentBarLayout extends LinearLayout implements View.OnFocusChangeListener, Animation.AnimationListener {

    private EditText editText;
    private HappyImageButton atButton;
    private HappyButton confirmButton;
    private LinearLayout container;
    private View rootView;
    private TextView wordCountView;
    /**
     * Upper bound on comment length, shared by the input filter, the truncation in
     * afterTextChanged and the counter label; it is zero until loadMaxLength runs.
     */
    private int maxLength;

    private Context context;

    public CommentBarLayout(Context context) {
        super(context);
        init(context);
    }

    public CommentBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CommentBarLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * setListeners dereferences the bound views and reads maxLength, so it has to run after both
     * inflateLayout and initData.
     */
    private void init(Context context) {
        this.context = context;
        inflateLayout();
        // the maximum length has to be known before the length filter is set up
        initData();
        setListeners();
        applyTheme();
    }


    private void inflateLayout() {
        if (context != null) {
            // Passing this as the parent attaches the inflated children directly under this
            // LinearLayout, and rootView refers to this same view.
            rootView = LayoutInflater.from(context).inflate(R.layout.fragment_detail_commentbar, this);
            bindViews(rootView);
        }
    }

    private void bindViews(View rootView) {
        editText = CommonUtils.findView(rootView, R.id.detail_commentbar_editText);
        atButton = CommonUtils.findView(rootView, R.id.detail_commentbar_atailBtn);
        confirmButton = CommonUtils.findView(rootView, R.id.detail_commentbar_confirmBtn);
        container = CommonUtils.findView(rootView, R.id.rl_fragment_detail_commentbar);
        wordCountView = CommonUtils.findView(rootView, R.id.tv_comment_word_count);
    }

    private void setListeners() {
        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onSendClick();
            }
        });
        atButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onAtClick();
            }
        });
        // The LengthFilter trims insertions that would exceed the limit, so with a limit of 500,
        // pasting 20 characters into 490 keeps only the first 10.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        editText.setOnFocusChangeListener(this);
        editText.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Runs after every edit, including ones made programmatically, and keeps the text and
            // the counter in step.
            public void afterTextChanged(Editable s) {
                int len = s.length();
                // A second guard behind the filter cuts any overlong text to its first maxLength
                // characters. The clear and append calls re-enter this watcher, which then finds
                // the length within range.
                if (len > maxLength) {
                    String newStr = s.toString().substring(0, maxLength);
                    s.clear();
                    s.append(newStr);
                    len = s.length();
                }
                if (len == maxLength) {
                }
                if (len < maxLength) {
                }
                // Shows the current length over the limit; for example, 37 characters with a limit
                // of 500 displays "37/500".
                wordCountView.setText(s.length() + "/" + maxLength);
            }
        });
    }

    /**
     * 拉取评论最大限制字数
     */
    private void loadMaxLength() {
        // Reads the key articleCommentMax from the app config and passes 500 as the fallback
        // value.
        maxLength = CommonUtils.getConfigInt(context, "articleCommentMax", 500);
    }

    private void initData() {
        loadMaxLength();
    }

    /**
     * Each view is null-checked because findView may not locate an id in the inflated layout.
     */
    private void applyTheme() {
        if (container != null) {
            container.setBackgroundColor(ThemeManager.commentBarBgColor);
        }
        if (editText != null) {
            editText.setBackgroundColor(ThemeManager.inputBgColor);
        }
        if (confirmButton != null) {
            confirmButton.setBackgroundDrawable(ThemeManager.getButtonBackground());
        }
        if (editText != null) {
            editText.setTextColor(ThemeManager.textColorPrimary);
        }
        if (wordCountView != null) {
            wordCountView.setTextColor(ThemeManager.textColorSecondary);
        }

        if (confirmButton != null) {
            confirmButton.setTextColor(ThemeManager.buttonTextColor);
        }
    }

    private void onSendClick() {

    }

    private void onAtClick() {

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
