/*
 * Shows one of two fixed web pages in a WebView under a title bar, choosing by the intent's userid
 * extra. A missing extra reads as 0, which loads the user service agreement; any other value loads
 * the QR code page for that user. The handler is created before initWebView and loadUrl because
 * loadUrl posts message 0 to it before each load.
 */
package com.talbezo.tanke;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

public class ActWebPage extends SwipeBackActivity {
WebView webView;
Handler handler;
ProgressDialog progressDialog;
Button backButton;
private TextView titleText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_web);
		backButton = (Button) findViewById(R.id.editdata_back);
		titleText = (TextView) findViewById(R.id.title_text);

		Intent intent = getIntent();
		int userid = intent.getIntExtra("userid", 0);

		handler = new WebPageHandler(this);
		initWebView();
		// Example: userid 42 sets the title to QR code and loads the address ending in
		// mycode.do?userid=42.
		if (userid == 0) {
			titleText.setText("用户服务协议");
			loadUrl(webView,
					"http://api.storyapp.example/agreement_ios.html");
		} else {
			titleText.setText("二维码");
			loadUrl(webView,
					"http://api.storyapp.example/ServiceClient/mycode.do?userid="
							+ userid);
		}

		backButton.setOnClickListener(new BackButtonListener(this));
	}

	@SuppressLint("SetJavaScriptEnabled")
	public void initWebView() {
		webView = (WebView) findViewById(R.id.webview);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		// Wide viewport plus overview mode lays the page out at its own width and then zooms out
		// to fit the screen.
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setSupportZoom(true);
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		webView.setWebViewClient(new WebPageViewClient(this));
		webView.setWebChromeClient(new WebPageChromeClient(
				ActWebPage.this));
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("数据载入中，请稍候！");
	}

	public void loadUrl(WebView wengine, String url) {
		handler.sendEmptyMessage(0);
		wengine.loadUrl(url);
	}

}
