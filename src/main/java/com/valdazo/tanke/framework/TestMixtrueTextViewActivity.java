/*
 * Minimal test screen that inflates its layout and keeps a reference to the RelativeLayout
 * container found under the mixture text view id.
 */
package com.valdazo.tanke.framework;

import android.os.Bundle;
import android.widget.RelativeLayout;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.ActivityBase;

public class TestMixtrueTextViewActivity extends ActivityBase {

	private RelativeLayout mixtureTextViewContainer;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_mixtruetextview);

		mixtureTextViewContainer = (RelativeLayout)findViewById(R.id.id_mixtureTextview);
	}
}
