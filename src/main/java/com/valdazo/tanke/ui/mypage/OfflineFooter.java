/*
 * A list footer with one switch whose toggles go to an OfflineFooterListener. Turning the switch
 * on calls pauseDownload and turning it off calls resumeDownload, and the label beside it changes
 * to match. The host must call setOfflieFooterClick before the user can toggle, because the switch
 * calls the listener without a null check, and it calls refreshTheme again when colours change.
 */
package com.valdazo.tanke.ui.mypage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;
import app.util.ThemeManager;
import com.valdazo.tanke.widget.SwitchButton;

public class OfflineFooter extends RelativeLayout {
	private SwitchButton switchButton;
	private RelativeLayout rootView;
	private RelativeLayout layout;
	private TextView textView;
	private TextView layoutTextView;

	OfflineFooterListener clickListener;

	public OfflineFooter(Context context) {
		this(context, null);
	}

	public OfflineFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
		// Theming runs after inflation because it colours the views found there.
		refreshTheme();
	}

	private void initViews(Context context) {
		// Inflating with this as the root attaches the layout to the footer itself, so view is the
		// footer and the lookups search its children.
		View view = LayoutInflater.from(context).inflate(R.layout.offline_footer_layout, this);
		switchButton = (SwitchButton)view.findViewById(R.id.offlie_footer_switch_button);
		rootView = (RelativeLayout)view.findViewById(R.id.offline_footer_rootview);
		layout = (RelativeLayout)view.findViewById(R.id.offline_layout);
		textView = (TextView)view.findViewById(R.id.offline_footer_textview);
		layoutTextView = (TextView)view.findViewById(R.id.offline_layout_tv);

		// A listener is required here; with none set, the first toggle throws on the null
		// clickListener.
		switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					layoutTextView.setText("暂停下载离线包");
					clickListener.pauseDownload();
				} else {
					layoutTextView.setText("恢复下载离线包");
					clickListener.resumeDownload();
				}
			}
		});
	}

	public void setOfflieFooterClick(OfflineFooterListener listener) {
		clickListener = listener;
	}

	public void refreshTheme() {
		rootView.setBackgroundColor(ThemeManager.backgroundColor);
		layout.setBackgroundDrawable(ThemeManager.getBackgroundDrawable());
		textView.setTextColor(ThemeManager.textColor);
		layoutTextView.setBackgroundColor(ThemeManager.backgroundColor);
	}

	public interface OfflineFooterListener {
		void resumeDownload();

		void pauseDownload();
	}
}
