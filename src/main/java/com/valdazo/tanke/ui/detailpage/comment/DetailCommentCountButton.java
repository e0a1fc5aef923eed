/*
 * A compound count control that inflates an icon and a label into itself and reports taps on the
 * whole view to one CountClickListener. setType chooses the fallback label shown when setCount
 * gets zero. setImg recolours the label according to whether the chosen icon is the liked one.
 */
package com.valdazo.tanke.ui.detailpage.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;

import app.util.StringUtils;
import app.util.ThemeManager;

public class DetailCommentCountButton extends RelativeLayout {
    public TextView countText;
    public ImageButton countButton;

    public CountClickListener listener;

    /**
     * Holds a single listener: a new one replaces the old, and null silences clicks.
     */
    public void setListener(CountClickListener listener) {
        this.listener = listener;
    }

    public DetailCommentCountButton(Context context) {
        super(context);
        initView(context);
    }

    public DetailCommentCountButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * 点击的是整个View，countButton本身不可点击
     */
    public static void dispatchClick(DetailCommentCountButton detailCommentCountButton) {
        detailCommentCountButton.notifyListener();
    }

    public final void notifyListener() {
        if (this.listener != null) {
            listener.onCountClicked(this);
        }
    }

    public final void initView(Context context) {
        View rootView = View.inflate(context, R.layout.detail_comment_count_button, this);
        countText = (TextView) rootView.findViewById(R.id.detail_comment_replyCount);
        countButton = (ImageButton) rootView.findViewById(R.id.detail_comment_countBtn);
        // The icon is made non-clickable so taps reach the root view's handler instead.
        countButton.setClickable(false);
        rootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatchClick(DetailCommentCountButton.this);
            }
        });
    }

    public int type;

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Positive counts are formatted; zero or negative shows "赞" for type 0 and "回复" for any other
     * type, so setType must be called first.
     */
    public void setCount(int count) {
        if (count > 0) {
            String countStr = StringUtils.formatCount(count);
            countText.setText(countStr);
        } else {
            countText.setText(type == 0 ? "赞" : "回复");
        }
    }

    public void setImg(int resId) {
        countButton.setImageResource(resId);
        // Only the liked icon gets textBlack; any other resource gets subTextDarkGray.
        if (resId == R.drawable.icon_zan_yes) {
            setTextColor(ThemeManager.textBlack);
        } else {
            setTextColor(ThemeManager.subTextDarkGray);
        }
    }

    public void setText(String textStr) {
        if (countText != null)
            countText.setText(textStr);
    }

    public void setTextColor(int color) {
        if (null != countText)
            this.countText.setTextColor(color);
    }

    public interface CountClickListener {
        void onCountClicked(DetailCommentCountButton button);
    }
}
