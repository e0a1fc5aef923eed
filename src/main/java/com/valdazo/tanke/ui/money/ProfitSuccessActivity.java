/*
 * Shows the reward amount passed in through the launching intent and lets the user share an
 * article, or a book when articleType is 2, to Weibo, QQ, WeChat or WeChat Moments through Umeng's
 * ShareAction. onCreate must run initView before bindClickListeners and initData, because both use
 * the views it looks up. initData reads every share field from the intent and builds
 * shareListener. Each share button builds its content from those fields and passes shareListener
 * along. A successful share goes from onResult through forwardShareResult to reportShare, which
 * tells the article API and analytics which platform was used.
 */
package com.valdazo.tanke.ui.money;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import app.api.ArticleApi3;
import app.model2.EventTracker;
import app.util.Analytics;
import app.util.CommonUtils;
import app.util.ThemeManager;
import app.util.ViewUtils;

@Deprecated
public class ProfitSuccessActivity extends SwipeBackActivity implements View.OnClickListener {

	/**
	 * Share texts and link read from intent extras in initData; any extra that is absent is null.
	 */
	public String title;
	public String encodeUrl;
	public String brief;
	public String subNameShare;
	public String bookName;
	public String squareCoverShareUrl;

	/**
	 * Raw amount string shown after a "￥" prefix; a missing extra makes the label read "￥null".
	 */
	public String amount;

	public RelativeLayout rootView;
	public RelativeLayout shareLayout;

	public UINavigationView navigationView;

	public TextView completeButton;

	public TextView profitNumberText;
	public TextView jinerText;

	public ImageView shareWxCircleButton;
	public ImageView shareWxButton;
	public ImageView shareQqButton;
	public ImageView shareWeiboButton;

	/**
	 * Rebuilt on every QQ or WeChat click, so one share's title or thumb never carries over to the
	 * next.
	 */
	public UMWeb webMedia;
	/**
	 * Null until initData runs, so share clicks rely on onCreate having finished.
	 */
	public UMShareListener shareListener;
    /**
     * articleId defaults to 0 and articleType to 1; only articleType 2 picks the book fields
     * (bookName, subNameShare, squareCoverShareUrl) instead of title and brief.
     */
    public int articleId, articleType;
    /**
     * The empty default is replaced in initData by getStringExtra, which returns null when the
     * extra is absent.
     */
    public String recommendSource = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views must exist before listeners are bound and before initData writes the amount into
		// profitNumberText.
		initView();
		bindClickListeners();
		initData();
		refreshTheme();
	}

	private void initView() {
		ThemeManager.applyActivityTheme(this);
		setContentView(R.layout.act_profit_success);
		rootView = (RelativeLayout) findViewById(R.id.profit_success_rootview);
		shareLayout = (RelativeLayout) findViewById(R.id.share_relative_layout);
		navigationView = (UINavigationView) findViewById(R.id.profit_success_navigation);
		// The back arrow is hidden; completeButton's click is the on-screen control that closes
		// the page.
		navigationView.setLeftVisible(false);
		navigationView.setTitle(R.string.profit_result);
		completeButton = (TextView) findViewById(R.id.complete_button);
		shareWxCircleButton = (ImageView) findViewById(R.id.share_wx_circle);
		shareWxButton = (ImageView) findViewById(R.id.share_wx);
		shareQqButton = (ImageView) findViewById(R.id.share_qq);
		shareWeiboButton = (ImageView) findViewById(R.id.share_weibo);
		profitNumberText = (TextView) findViewById(R.id.text_profit_number);
		jinerText = (TextView) findViewById(R.id.text_jiner);
	}

	private void bindClickListeners() {
		shareWxCircleButton.setOnClickListener(this);
		shareWxButton.setOnClickListener(this);
		shareQqButton.setOnClickListener(this);
		shareWeiboButton.setOnClickListener(this);
		completeButton.setOnClickListener(this);
	}

	private void initData() {
		Intent intent = getIntent();
		title = intent.getStringExtra("title");
		encodeUrl = intent.getStringExtra("encodeUrl");
		brief = intent.getStringExtra("brief");
		bookName = intent.getStringExtra("bookName");
		subNameShare = intent.getStringExtra("subNameShare");
		squareCoverShareUrl = intent.getStringExtra("squareCoverShareUrl");
		amount = intent.getStringExtra("amount");
        articleId = intent.getIntExtra("articleId", 0);
        articleType = intent.getIntExtra("articleType", 1);
        recommendSource = intent.getStringExtra("recommendSource");
		profitNumberText.setText("￥" + amount);

        // Only onResult does anything, so start, error and cancel events never reach reportShare.
        shareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                forwardShareResult(ProfitSuccessActivity.this, share_media);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {

            }
        };
	}

	/**
	 * Static bridge from the anonymous listener to the instance's reportShare.
	 */
	public static void forwardShareResult(ProfitSuccessActivity context, SHARE_MEDIA share_media) {
        context.reportShare(share_media);
	}

	private void refreshTheme() {
		ViewUtils.applyStatusBar(this,ThemeManager.navBg, false, false);
		// The root keeps a fixed orange background in every theme, while the text colors and share
		// panel follow ThemeManager.
		rootView.setBackgroundColor(CommonUtils.getColor(R.color.money_orange));
		profitNumberText.setTextColor(ThemeManager.textBlack);
		jinerText.setTextColor(ThemeManager.textBlack);
		shareLayout.setBackgroundColor(ThemeManager.bgWhite);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes the result to the Umeng SDK so shares that come back through an activity result
		// can finish and fire shareListener.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		// Every share case logs event_310 first, even when the data check that follows stops the
		// share.
		switch (v.getId()) {
			case R.id.share_weibo:
				EventTracker.logEvent(ProfitSuccessActivity.this, "event_310");
				// Book shares go out with no emptiness check. Article shares need a non-empty
				// title and encodeUrl; otherwise nothing is sent.
				if (articleType == 2) {
					new ShareAction(this).setPlatform(SHARE_MEDIA.SINA).setCallback(shareListener)
							.withText("#好书推荐#" + encodeUrl + "   " + bookName + "   " + subNameShare).share();
				} else {
					if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(encodeUrl)) {
						new ShareAction(this).setPlatform(SHARE_MEDIA.SINA).setCallback(shareListener)
								.withText(encodeUrl + "   " + title + "   " + brief).share();
					}
				}
				break;
			case R.id.share_qq:
				EventTracker.logEvent(ProfitSuccessActivity.this, "event_310");
				if (articleType == 2) {
					webMedia = new UMWeb(encodeUrl);
					// Uses the square cover URL as the thumbnail when present, else the bundled
					// share logo.
					webMedia.setThumb(CommonUtils.isEmpty(squareCoverShareUrl) ? new UMImage(this, R.drawable.icon_share_logo) : new UMImage(this, squareCoverShareUrl));
					webMedia.setDescription(subNameShare);
					webMedia.setTitle(bookName);
					new ShareAction(this).setPlatform(SHARE_MEDIA.QQ).setCallback(shareListener)
							.withMedia(webMedia).share();
				} else {
					if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(encodeUrl)) {
						webMedia = new UMWeb(encodeUrl);
						webMedia.setThumb(new UMImage(this, R.drawable.icon_share_logo));
						webMedia.setDescription(brief);
						webMedia.setTitle(title);
						new ShareAction(this).setPlatform(SHARE_MEDIA.QQ).setCallback(shareListener)
								.withMedia(webMedia).share();
					} else {
						// Of the article branches, only QQ shows a toast for missing data; Weibo
						// and both WeChat targets return silently.
						CommonUtils.showShortToast("数据为空");
					}
				}
				break;
			// Same content rules as QQ, targeting WeChat Moments.
			case R.id.share_wx_circle:
				EventTracker.logEvent(ProfitSuccessActivity.this, "event_310");
				if (articleType == 2){
					webMedia = new UMWeb(encodeUrl);
					webMedia.setThumb(CommonUtils.isEmpty(squareCoverShareUrl) ? new UMImage(this, R.drawable.icon_share_logo) : new UMImage(this, squareCoverShareUrl));
					webMedia.setDescription(subNameShare);
					webMedia.setTitle(bookName);
					new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
							.setCallback(shareListener).withMedia(webMedia).share();
				}else{
					if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(encodeUrl)) {
						webMedia = new UMWeb(encodeUrl);
						webMedia.setThumb(new UMImage(this, R.drawable.icon_share_logo));
						webMedia.setDescription(brief);
						webMedia.setTitle(title);
						new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
								.setCallback(shareListener).withMedia(webMedia).share();
					}
				}
				break;
			// Same content rules as QQ, targeting a WeChat chat.
			case R.id.share_wx:
				EventTracker.logEvent(ProfitSuccessActivity.this, "event_310");
				if (articleType == 2){
					webMedia = new UMWeb(encodeUrl);
					webMedia.setThumb(CommonUtils.isEmpty(squareCoverShareUrl) ? new UMImage(this, R.drawable.icon_share_logo) : new UMImage(this, squareCoverShareUrl));
					webMedia.setDescription(subNameShare);
					webMedia.setTitle(bookName);
					new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener)
							.withMedia(webMedia).share();
				}else{
					if (!TextUtils.isEmpty(title)&&!TextUtils.isEmpty(encodeUrl)) {
						webMedia = new UMWeb(encodeUrl);
						webMedia.setThumb(new UMImage(this, R.drawable.icon_share_logo));
						webMedia.setDescription(brief);
						webMedia.setTitle(title);
						new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener)
								.withMedia(webMedia).share();
					}
				}
				break;
			case R.id.complete_button:
				finish();
				break;
		}
	}

	/**
	 * 上报服务器，根据平台上报分享
	 */
	public final void reportShare(SHARE_MEDIA share_media) {
		// The article share is reported first, with no callback, for every platform, including
		// ones not matched below.
		ArticleApi3.shareArticle(articleId, recommendSource, null);
		// Platform names map to analytics channel codes: SINA gives "1", both WEIXIN_CIRCLE and
		// WEIXIN give "3", QQ gives "4". Each also logs its own event.
		if (share_media.name().equals(SHARE_MEDIA.SINA.name())) {
			Analytics.reportShare(articleId + "", "1", recommendSource);
            EventTracker.logEvent(this, "event_312");
		} else if (share_media.name().equals(SHARE_MEDIA.WEIXIN_CIRCLE.name())) {
			Analytics.reportShare(articleId + "", "3", recommendSource);
            EventTracker.logEvent(this, "event_311");
		} else if (share_media.name().equals(SHARE_MEDIA.QQ.name())) {
			Analytics.reportShare(articleId + "", "4", recommendSource);
            EventTracker.logEvent(this, "event_313");
		} else if (share_media.name().equals(SHARE_MEDIA.WEIXIN.name())) {
            Analytics.reportShare(articleId + "", "3", recommendSource);
            EventTracker.logEvent(this, "event_314");
		}
	}

}
