/*
 * Header row for the comment list, with a description text and an icon that switches the comment
 * order between hot first (1) and newest first (2). bind sets visibility, text, listener and the
 * starting order. A tap on the icon flips orderType, swaps the icon and reports the new value to
 * the listener. applyTheme either fades colors in or sets them at once; construction uses the
 * direct branch.
 */
package com.valdazo.tanke.ui.detailpage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;
import app.util.ColorTransitions;
import app.util.ThemeManager;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class DetailCommentHeader extends RelativeLayout implements View.OnClickListener {

	@ViewInject(R.id.tv_detail_comment_head_desc)
	private TextView descView;
	@ViewInject(R.id.iv_change_order)
	private ImageView orderIcon;
	@ViewInject(R.id.rl_comment_head)
	private RelativeLayout headLayout;
	@ViewInject(R.id.v_related_v1)
	private View relatedV1View;
	@ViewInject(R.id.comment_new_back)
	private View backView;

	private Context context;
	private OnOrderChangeListener listener;
	/**
	 * 1 means hot first and 2 newest first; onClick only toggles between these, so any other value
	 * given to bind leaves the icon image as it was and makes taps do nothing.
	 */
	private int orderType = 1;

	public DetailCommentHeader(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public DetailCommentHeader(Context context,
			AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	private void initView() {
		LayoutInflater inflater = LayoutInflater.from(this.context);
		View rootView = inflater.inflate(R.layout.detail_comment_head, this);
		ViewUtils.inject(this, rootView);
		applyTheme(false);
		orderIcon.setOnClickListener(this);
	}
	
	/**
	 * Night mode fades from the previous theme colors; the other branch sets the current colors at
	 * once and null-checks each view. The back view gets its drawable in both cases.
	 */
	public void applyTheme(boolean isNightMode) {
		if (isNightMode) {
			ColorTransitions.fadeTextColor(this.descView, ThemeManager.secondaryTextColor);
			ColorTransitions.fadeBackground(this.relatedV1View, ThemeManager.previousDividerColor, ThemeManager.dividerColor);
			ColorTransitions.fadeBackground(this.headLayout, ThemeManager.previousHeaderBackgroundColor, ThemeManager.headerBackgroundColor);
			
		} else {
			if (this.descView != null) {
				this.descView.setTextColor(ThemeManager.secondaryTextColor);
			}
			if (this.relatedV1View != null) {
				this.relatedV1View.setBackgroundColor(ThemeManager.dividerColor);
			}
			if (this.headLayout != null) {
				this.headLayout.setBackgroundColor(ThemeManager.headerBackgroundColor);
			}
		}
		if (this.backView != null) {
			this.backView.setBackgroundDrawable(ThemeManager.commentBackDrawable());
		}
	}

	public void bind(Article article, int commentCount,
			OnOrderChangeListener listener, int orderType) {
		// Visibility follows the article's own commentCount, not the commentCount argument.
		if (article.commentCount > 0)
			this.setVisibility(VISIBLE);
		else
			this.setVisibility(GONE);
		// TextView.setText(int) treats the value as a string resource id, so callers pass R.string
		// ids rather than a number to display.
		this.descView.setText(commentCount);
		this.listener = listener;
		this.orderType = orderType;
		// 1: hot first, 2: newest first
		switch (this.orderType) {
		case 1:
			this.orderIcon.setImageResource(R.drawable.icon_switch_hot);
			break;
		case 2:
			this.orderIcon.setImageResource(R.drawable.icon_switch_new);
			break;
		}
		this.orderIcon.setVisibility(VISIBLE);
	}

	public void setData(int commentCount) {
		this.descView.setText(commentCount);
	}
	
	@Override
	public void onClick(View v) {
		if(v == orderIcon){
			if(this.orderType == 1){
				this.orderType = 2;
				this.orderIcon.setImageResource(R.drawable.icon_switch_new);
				if (listener != null) {
					listener.onOrderChanged(this.orderType);
				}
			} else if (this.orderType == 2){
				this.orderType = 1;
				this.orderIcon.setImageResource(R.drawable.icon_switch_hot);
				if (listener != null) {
					listener.onOrderChanged(this.orderType);
				}
			}
		}
	}

	public interface OnOrderChangeListener {
		void onOrderChanged(int orderType);
	}

}
