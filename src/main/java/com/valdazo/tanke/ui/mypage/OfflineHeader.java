/*
 * A list header that only inflates its layout and paints its root with the theme background;
 * refreshTheme runs at construction and again whenever the host asks for it.
 */
package com.valdazo.tanke.ui.mypage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixberel.ixberel.R;
import app.util.ThemeManager;

public class OfflineHeader extends RelativeLayout {
	private RelativeLayout rootView;

	public OfflineHeader(Context context) {
		this(context, null);
	}

	public OfflineHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
		refreshTheme();
	}

	private void initViews(Context context) {
		// The layout is attached to the header itself, so the lookup searches its children.
		View view = LayoutInflater.from(context).inflate(R.layout.offline_header_layout, this);
		rootView = (RelativeLayout)view.findViewById(R.id.offline_header_rootview);
	}

	public void refreshTheme() {
		rootView.setBackgroundColor(ThemeManager.backgroundColor);
	}
}
