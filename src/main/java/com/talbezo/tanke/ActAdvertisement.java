/*
 * Full-screen activity that shows a page in a WebView, reading the address from the intent's url
 * extra. On the first back press it opens MainPageActivity and finishes itself. onCreate creates
 * the handler first, then setupViews prepares the window, layout, WebView and progress dialog and
 * reads the address. loadAdvertisement then passes that address to loadUrl, which posts message 0
 * to the handler before the load starts. loadUrl needs both the handler and webView to exist, so
 * this order must hold.
 */
package com.talbezo.tanke;

import app.util.ViewUtils;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ixberel.ixberel.R;
import app.config4.ActivityStack;
import app.util.ThemeManager;
import com.valdazo.tanke.ui.MainPageActivity;

public class ActAdvertisement extends ActivityBase {
	private WebView webView;
	Handler handler;
	private String url;
	ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handler = new AdvertisementHandler(this);
		setupViews();
		noop();
		loadAdvertisement();
	}

	private void setupViews() {
		// requestWindowFeature must be called before setContentView, which is why this block runs
		// first; below KitKat the title bar and status bar stay visible.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}

		setContentView(R.layout.act_add_adver);
		Intent intent = getIntent();
		if (intent.hasExtra("url")) {
			// url stays null when the intent has no url extra.
			url = intent.getStringExtra("url");
		}

		webView = (WebView) findViewById(R.id.webview_adver);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setSupportZoom(true);
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		webView.setWebViewClient(new AdvertisementWebViewClient(ActAdvertisement.this));
		webView.setWebChromeClient(new AdvertisementChromeClient(
				ActAdvertisement.this));
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("数据载入中，请稍候！");

		// 设置StatusBar

		ViewUtils.setStatusBar(this, ThemeManager.statusBarColor, false, false);


	}

	/**
	 * setDisplayZoomControls was added in API 11, hence the lint suppression.
	 */
	@SuppressLint("NewApi")
	private void disableZoomControls(WebSettings webSettings) {
		webSettings.setDisplayZoomControls(false);
	}

	private void noop() {
	}

	private void loadAdvertisement() {
		loadUrl(webView, url);
	}

	public void loadUrl(WebView wengine, String url) {
		handler.sendEmptyMessage(0);
		wengine.loadUrl(url);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only a first press leads to goToMainPage, not a held-key repeat; super.onKeyDown is
		// never called.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			goToMainPage();
		}
		return false;
	}

	// Only returns to the main page when this activity is the current one
	private void goToMainPage() {
		if (this != null
				&& !ActAdvertisement.class.equals(ActivityStack.getCurrentActivity().getClass()))
			return;
		Intent intent = new Intent();
		intent.setClass(this, MainPageActivity.class);
		// Calling finish after startActivity removes this page from the back stack, so pressing
		// back on the main page does not return here.
		startActivity(intent);
		finish();
	}

}
