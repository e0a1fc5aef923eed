/*
 * Inflates an empty-state layout into itself, colours its views from ThemeManager, and passes taps
 * on the refresh text view to a registered AttenEmptyListener as onRetry. The listener is
 * optional: taps do nothing until setAttenEmptyListener supplies one.
 */
package com.valdazo.tanke.ui.attention;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.ThemeManager;

import com.ixberel.ixberel.R;

public class AttenEmptyView extends RelativeLayout implements View.OnClickListener {

	private RelativeLayout rootView;

	private TextView reflashButton;

	private TextView emptyTextView;

	private TextView emptyTextView2;

	private AttenEmptyListener listener;

	public AttenEmptyView(Context context) {
		this(context, null);
	}

	public AttenEmptyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		// With this view as the root, inflate attaches the layout's children to this view and
		// returns this view, so the ids below are looked up among those children.
		View rootView = inflater.inflate(R.layout.atten_empty_view, this);
		bindViews(rootView);
	}

	private void bindViews(View view) {
		rootView = (RelativeLayout) view.findViewById(R.id.atten_empty_rootview);
		reflashButton = (TextView) view.findViewById(R.id.atten_empty_tv_reflash);
		emptyTextView = (TextView) view.findViewById(R.id.atten_empty_textview);
		emptyTextView2 = (TextView) view.findViewById(R.id.atten_empty_textview2);
		reflashButton.setOnClickListener(this);
		applyTheme();
	}

	/**
	 * Reads ThemeManager's current values on every call, so callers can re-colour the view after a
	 * theme change. It is skipped when the root lookup in bindViews returned null.
	 */
	public void applyTheme() {
		if (rootView != null) {
			rootView.setBackgroundColor(ThemeManager.backgroundColor);
			reflashButton.setBackgroundDrawable(ThemeManager.buttonBackground());
			emptyTextView.setTextColor(ThemeManager.textColor);
			emptyTextView2.setTextColor(ThemeManager.subTextColor);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.atten_empty_tv_reflash:
			if (listener != null) {
				listener.onRetry();
			}
			break;
		}
	}

	public void setAttenEmptyListener(AttenEmptyListener listener) {
		this.listener = listener;
	}

	public interface AttenEmptyListener {
		void onRetry();
	}

}
