/*
 * Compound view with an image button and a count label: callers set the count text and the button
 * image, and taps on the button go to one registered listener. Fields and the click handler are
 * bound by xUtils injection inside the constructors, so setters and taps work only after
 * construction.
 */
package com.valdazo.tanke.ui.detailpage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;
import app.util.CommonUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class DetailCommentCountButton extends RelativeLayout {
	
	private Context context;
	
	@ViewInject(R.id.detail_comment_countBtn)
	private ImageButton countButton;
	
	@ViewInject(R.id.detail_comment_replyCount)
	private TextView replyCountView;
	
	private OnCountClickListener listener;
	
	public DetailCommentCountButton(Context context) {
		super(context);
		initView(context);
	}
	
	public DetailCommentCountButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
		parseAttributes(context, attrs);
	}
	
	/**
	 * Inflates the layout into this view and injects it, which fills the annotated fields and
	 * hooks up onCountButtonClick.
	 */
	private void initView(Context context){
		this.context = context;
		View root = inflate(context, R.layout.detail_comment_count_button, this);
		ViewUtils.inject(this, root);
	}
	

	private void parseAttributes(Context context, AttributeSet attrs){
		
	}
	
	public void setListener(OnCountClickListener listener) {
		this.listener = listener;
	}

	@OnClick(R.id.detail_comment_countBtn)
	private void onCountButtonClick(View v){
		if (this.listener != null) {
			this.listener.onCountClick(this);
		}
	}
	
	/**
	 * The count is shown through CommonUtils.formatCount, not printed raw.
	 */
	public void setCount(int count) {
		String countText = CommonUtils.formatCount(count);
		this.replyCountView.setText(countText);
	}
	
	public void setImg(int resId) {
		this.countButton.setImageResource(resId);
	}
	
	public interface OnCountClickListener {
		void onCountClick(DetailCommentCountButton countButton);
	}
	
}
