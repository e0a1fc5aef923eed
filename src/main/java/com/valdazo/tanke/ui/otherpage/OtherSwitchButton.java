/*
 * Provides a switch-style button with a count and a title, where a down state switches both texts
 * to the highlight colour. Both constructors inflate the layout into this view and let xUtils fill
 * the annotated view fields and bind the click handler; the attribute constructor then applies the
 * XML values. A click is forwarded to the public listener field, and refreshColors re-reads
 * ThemeManager after a theme change.
 */
package com.valdazo.tanke.ui.otherpage;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;
import app.util.ThemeManager;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class OtherSwitchButton
		extends RelativeLayout
		implements View.OnTouchListener {

	public OtherSwitchButton(Context context) {
		super(context);
		initView(context);
	}

	public OtherSwitchButton(Context context, AttributeSet set) {
		super(context, set);
		initView(context);
		applyAttributes(context, set);
	}

	private void initView(Context context) {
		// Injection must happen before anything touches titleText, countText or switchButton,
		// since those fields stay null until then.
		ViewUtils.inject(this, inflate(context, R.layout.other_switch_button, this));
		switchButton.setOnTouchListener(this);
	}

	private void applyAttributes(Context context, AttributeSet set) {
		if (set != null) {
			TypedArray a = context.obtainStyledAttributes(set,
					new int[]{
							R.attr.other_switch_isdown,
							R.attr.other_switch_count,
							R.attr.other_switch_title});
			// Array indexes follow the attribute order above: 0 is the down state, 1 the count and
			// 2 the title.
			setDown(a.getBoolean(0, false));

			CharSequence text = a.getText(1);
			// The count arrives as text and is parsed, so a non-numeric value such as abc throws
			// NumberFormatException.
			if (text != null)
				setCount(Integer.parseInt(text.toString()));

			text = a.getText(2);
			// The title is read before this call because a TypedArray must not be used after
			// recycle.
			a.recycle();

			if (text != null)
				setTitle(text.toString());
		}
	}

	public void refreshColors() {
		countText.setTextColor(ThemeManager.countTextColor);
		titleText.setTextColor(ThemeManager.titleTextColor);
		downLine.setBackgroundColor(ThemeManager.lineColor);
		aboveLine.setBackgroundColor(ThemeManager.lineColor);

		//count颜色
		if (down) {
			countText.setTextColor(ThemeManager.highlightTextColor);
			titleText.setTextColor(ThemeManager.highlightTextColor);
		} else {
			countText.setTextColor(ThemeManager.countTextColor);
			titleText.setTextColor(ThemeManager.titleTextColor);

		}
	}


	@OnClick(R.id.other_switch_btn)
	private void onButtonClick(View v) {
		// With no listener assigned, the click is dropped.
		if (listener != null) {
			listener.onSwitchClick(this);
		}
	}

	public void setTitle(String txt) {
		if (titleText != null) {
			titleText.setText(txt);
		}
	}

	public void setCount(int txt) {
		if (countText != null)
			countText.setText(Integer.toString(txt));
	}

	public boolean isDown() {
		return down;
	}

	public void setDown(boolean down) {
		// Only the text colours follow the state; the two line views keep whatever refreshColors
		// last set.
		this.down = down;

		if (down) {
			countText.setTextColor(ThemeManager.highlightTextColor);
			titleText.setTextColor(ThemeManager.highlightTextColor);

		} else {
			countText.setTextColor(ThemeManager.countTextColor);
			titleText.setTextColor(ThemeManager.titleTextColor);

		}
	}

	// Move events are swallowed so children never see them
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			return false;
		} else {
			return super.dispatchTouchEvent(ev);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false leaves the touch unconsumed, so the button's own click handling still
		// runs and reaches the injected handler.
		return false;
	}

	public OnSwitchClickListener listener;

	@ViewInject(R.id.other_switch_titleTV)
	private TextView titleText;

	@ViewInject(R.id.other_switch_countTV)
	private TextView countText;

	@ViewInject(R.id.other_switch_btn)
	private View switchButton;

	@ViewInject(R.id.other_switch_isDownLine)
	private View downLine;

	@ViewInject(R.id.above_line)
	private View aboveLine;

	/**
	 * Starts false until setDown is called.
	 */
	private boolean down;


	public interface OnSwitchClickListener {

		public void onSwitchClick(View button);
	}

}
