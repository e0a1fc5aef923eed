/*
 * Renders the article body in one TextView: HTML is turned into spans with an image getter and tag
 * handler, each URL span is swapped for a colored link span, and taps on text, images and links
 * become calls on one DetailHeaderListener. setContent applies size and spacing from a
 * DetailConfig, installs a link movement method, sets the spannable and fires onContentLoaded
 * once. Image taps report the on-screen position of the tapped image's line, link taps report a
 * type and id parsed from the URL, and getShareBitmap picks a loaded image for sharing.
 */
package com.valdazo.tanke.ui.detailpage;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;
import app.util.CommonUtils;
import app.util.AppLog;
import app.util.ColorTransitions;
import app.util.ThemeManager;
import com.valdazo.tanke.framework.extension.ExtensionHelper;
import com.valdazo.tanke.framework.extension.SpanHolder;
import com.valdazo.tanke.framework.extension.UrlImageDrawable;
import com.valdazo.tanke.ui.otherpage.LinkMovementHelper;
import com.valdazo.tanke.ui.otherpage.URLSpan_Extens;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.Map;

public class DetailHeader extends RelativeLayout implements View.OnClickListener,
		ViewTreeObserver.OnGlobalLayoutListener, DetailPageLoader.LoadListener,
		URLSpan_Extens.UserIdListener<String>, LinkMovementHelper.LinkClickListener {

	Context context;

	@ViewInject(R.id.detail_TextView)
	private TextView textView;

	private ExtensionHelper imageGetter;
	private DetailPageLoader tagHandler;
	private String text;

	private DetailHeaderListener listener;

	/**
	 * Last image-line position worked out by onImageClick; kept between calls, so a tap whose span
	 * is not found again reports the previous values.
	 */
	private int lineOffsetX;
	private int lineOffsetY;

	private void initLayout() {
		LayoutInflater inflater = LayoutInflater.from(this.context);
		View rootView = inflater.inflate(R.layout.detail_header, this);
		ViewUtils.inject(this, rootView);
		this.setupTextView();
	}

	/**
	 * Only the day branch refreshes the image getter; night mode just fades the text color.
	 */
	public void applyTheme(boolean isNightMode) {
		if (isNightMode) {
			ColorTransitions.fadeTextColor(textView, ThemeManager.primaryTextColor);
		} else {
			textView.setTextColor(ThemeManager.primaryTextColor);
			imageGetter.refresh();
		}
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public DetailHeader(Context context) {
		super(context);
		this.context = context;
		// Layout must come before helpers: initHelpers hands the injected textView to the image
		// getter and sets its click listener.
		initLayout();
		initHelpers();
	}

	public DetailHeader(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;
		initLayout();
		initHelpers();
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	private void setupTextView() {

		// This spacing holds until setContent calls applyStyle, which sets the spacing from the
		// DetailConfig.
		this.textView.setLineSpacing(11.0f, 1.0f);

		int sdkInt = android.os.Build.VERSION.SDK_INT;
		// Available width is the screen width minus 32dp as converted by CommonUtils.dip2px.
		int width = CommonUtils.getScreenWidth(context) - CommonUtils.dip2px(32f);
		UrlIdParser.adjustWidth(this.textView, width);

		ViewTreeObserver vto = this.textView.getViewTreeObserver();
		vto.addOnGlobalLayoutListener(this);
	}

	public void initHelpers() {
		this.text = "";
		this.imageGetter = new ExtensionHelper(this.context, this.textView);
		this.tagHandler = new DetailPageLoader(this.context);
		this.tagHandler.setListener(this);
		this.textView.setOnClickListener(this);
	}

	/**
	 * Saved by setContent and read by onImageClick for the spacing, so image taps depend on
	 * setContent having run first.
	 */
	private DetailConfig style;

	public void setContent(String text, DetailConfig dm) {
		this.style = dm;
		// Null text is shown as empty; the style is applied before setText so size and spacing
		// take effect for the new content.
		if (text == null) {
			text = "";
		}
		this.applyStyle(dm);
		this.text = text;
		// A new LinkMovementHelper is installed on each call, with this view as its listener.
		LinkMovementHelper movementHelper = new LinkMovementHelper();
		movementHelper.setListener(this);
		this.textView.setMovementMethod(movementHelper);
		this.textView.setText(this.buildSpannable(this.text));

		// loaded makes onContentLoaded fire at most once per view; if no listener is set on the
		// first call, it fires on the first later call that has one.
		if (this.listener != null && !loaded) {
			loaded = true;
			listener.onContentLoaded();
		}
	}

	/**
	 * Counts characters of the displayed text after HTML conversion, not words.
	 */
	public int getWordCount() {
		return this.textView.getText().length();
	}

	@Override
	public void onGlobalLayout() {
	}

	public void onContentReady() {

	}

	/**
	 * setTextSize(float) reads the size as sp, and the spacing value is added to each line's
	 * height in pixels.
	 */
	public void applyStyle(DetailConfig dm) {
		AppLog.info("正文字号:"
				+ dm.getLayoutId(DetailConfig.DetailItemType.Desc));
		AppLog.info("正文间距:"
				+ dm.getLayoutId(DetailConfig.DetailItemType.DescSpa));
		int descSize = dm
				.getLayoutId(DetailConfig.DetailItemType.Desc);
		textView.setTextSize(descSize);
		textView.setLineSpacing(
				dm.getLayoutId(DetailConfig.DetailItemType.DescSpa),
				1.0f);
	}

	@Override
	public void onImageClick(View view, SpanHolder<ImageSpan> spanHolder,
			final String[] src) {
		if (view != null && spanHolder != null) {
			ImageSpan span = spanHolder.get();
			Drawable drawable = span.getDrawable();
			String picUrl = "";
			if (drawable != null && drawable instanceof UrlImageDrawable) {
				UrlImageDrawable urlImageDrawable = (UrlImageDrawable) drawable;
				picUrl = urlImageDrawable.getUrl();
			}
			if (this.listener != null) {

				SpannableStringBuilder builder = new SpannableStringBuilder(
						this.textView.getText());
				// The span is searched in a copy of the shown text; getSpanStart returns -1 when
				// it is missing, and the earlier offsets are then reused.
				int n = builder.getSpanStart(span);
				if (n >= 0) {
					// Position of the clicked image's line on screen
					final int lineOfImg = this.textView.getLayout()
							.getLineForOffset(n);
					Rect bound = new Rect();
					this.textView.getLineBounds(lineOfImg, bound);
					int[] location = new int[2];
					this.textView.getLocationOnScreen(location);
					int descSpacing = (int) style
							.getLayoutId(DetailConfig.DetailItemType.DescSpa);
					lineOffsetX = bound.left;
					int level = bound.top;
					int offsetY = location[1] + descSpacing;

					// Y is the view's top on screen plus the configured spacing plus the line's
					// top inside the view plus 12 px; e.g. view top 300, spacing 10 and line top
					// 450 give 772. X is the line's left edge within the view.
					lineOffsetY = offsetY + level + 12;
				}
				// The width and height handed on are the right and bottom edges of the drawable's
				// bounds.
				this.listener.onImageClick(view, span,
						span.getDrawable().getBounds().right, span
								.getDrawable().getBounds().bottom, src,
						lineOffsetX, lineOffsetY, picUrl);
			}
		}
	}

	public void setListener(DetailHeaderListener listener) {
		this.listener = listener;
	}

	public boolean loaded = false;

	/*
	 * Adds a LinkClickSpan over the range of the given URL span.
	 */
	private void bindSpanClick(SpannableStringBuilder strBuilder, URLSpan urlSpan) {
		int start = strBuilder.getSpanStart(urlSpan);
		int end = strBuilder.getSpanEnd(urlSpan);
		int flags = strBuilder.getSpanFlags(urlSpan);
		AppLog.debug("html", ("onClick url=" + urlSpan.getURL()));
		LinkClickSpan clickable = new LinkClickSpan(this);
		strBuilder.setSpan(clickable, start, end, flags);
	}

	private CharSequence buildDemoText(String text) {

		String simpleHTML = "This is a page with lots of URLs."
				+ "This left is a very good blog. There are so many great blogs there. You can find what"
				+ "The Next Link is <a href=\"http://www.google.com.hk\">Google HK</a>";
		AppLog.debug("html", ("html:" + simpleHTML));
		Spanned spanned = Html.fromHtml(simpleHTML);
		SpannableStringBuilder strBuilder = new SpannableStringBuilder(spanned);
		URLSpan[] urlSpans = strBuilder.getSpans(0, spanned.length(),
				URLSpan.class);

		for (URLSpan urlSpan : urlSpans) {
			// check all links:
			this.bindSpanClick(strBuilder, urlSpan);
		}
		return strBuilder;
	}

	private SpannableStringBuilder buildSpannable(String text) {
		String ss = String
				.format("<span>%s</span>", text);
		// The raw text is parsed, not the span-wrapped ss, using this view's image getter and tag
		// handler.
		Spanned spanned = Html.fromHtml(text.toString(), this.imageGetter,
				this.tagHandler);
		SpannableString spannedString = new SpannableString(spanned);
		URLSpan[] urlSpans = spannedString.getSpans(0, spannedString.length(),
				URLSpan.class);

		SpannableStringBuilder strBuilder = new SpannableStringBuilder(
				spannedString);

		for (URLSpan urlSpan : urlSpans) {
			// replace each URL span with a colored link span
			strBuilder.removeSpan(urlSpan);
			// Offsets come from spannedString because the span was just removed from strBuilder,
			// where a lookup would give -1.
			int start = spannedString.getSpanStart(urlSpan);
			int end = spannedString.getSpanEnd(urlSpan);
			String url = urlSpan.getURL();

			// Each link span gets the URL as its data and this view as its listener.
			URLSpan_Extens linkSpan = new URLSpan_Extens(urlSpan.getURL(), "",
					Color.parseColor("#0367B2"), Color.parseColor("#014B82"),
					Color.parseColor("#EEEEEE"));
			linkSpan.setListener(this);
			linkSpan.setData(url);

			// INCLUSIVE_INCLUSIVE lets text inserted at either end of the range join the link
			// span.
			strBuilder.setSpan(linkSpan, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		}
		return strBuilder;
	}

	@Override
	public void onWidgetClick(View widget) {

	}

	@Override
	public void onClick(View v) {
		if (v == textView && listener != null) {
			listener.onTextClick();
		}

	}

	@Override
	public void onLinkClick(String url, String type) {

		Map<String, Integer> map = this.parseLink(url);
		if (map != null) {
			int tagType = map.get("type");
			int tagId = map.get("data");
			if (this.listener != null)
				this.listener.onTagClick(tagType, tagId);
		}

	}

	// type: 1 user, 2 article, 3 book, 0 unrecognized
	private Map<String, Integer> parseLink(String url) {
		Map<String, Integer> map = null;
		if (!CommonUtils.isEmpty(url)) {
			int type = 0;
			int tagId = 0;
			map = new HashMap<String, Integer>();
			// Checks run in this order, so the first matching marker wins; e.g.
			// ".../users?userId=42" gives type 1, id 42, while "users?userId=abc" or a missing
			// userId makes parseInt throw and leaves type 0, id 0.
			if (url.contains("users?")) {

				try {
					Uri uri = Uri.parse(url);
					if (uri != null) {
						int userId = Integer.parseInt(uri
								.getQueryParameter("userId"));
						type = 1;
						tagId = userId;
					}
				} catch (Exception e) {
				}
			} else if (url.contains("articles?")) {
				try {
					Uri uri = Uri.parse(url);
					if (uri != null) {
						int userId = Integer.parseInt(uri
								.getQueryParameter("articleId"));
						type = 2;
						tagId = userId;
					}
				} catch (Exception e) {
				}
			} else if (url.contains("books?")) {

				try {
					Uri uri = Uri.parse(url);
					if (uri != null) {
						int userId = Integer.parseInt(uri
								.getQueryParameter("bookId"));
						type = 3;
						tagId = userId;
					}
				} catch (Exception e) {
				}

			}
			map.put("type", type);
			map.put("data", tagId);
		}

		return map;
	}

	public interface DetailHeaderListener {
		public void onImageClick(View view, ImageSpan span, int origWidth,
				int origHeight, String[] src, int imageX, int imageY,
				String picUrl);

		public void onTextClick();

		public void onContentLoaded();

		public void onTagClick(int type, int tagId);
	}

	public Bitmap getShareBitmap() {
		SpannableString ss = new SpannableString(this.textView.getText());
		ImageSpan[] imageSpans = ss.getSpans(0, this.textView.getText()
				.length(), ImageSpan.class);
		if (imageSpans != null) {
			for (ImageSpan span : imageSpans) {
				try {
					UrlImageDrawable urlImageDrawable = (UrlImageDrawable) span
							.getDrawable();
					BitmapDrawable drawable = (BitmapDrawable) urlImageDrawable.drawable;
					Bitmap bitmap = drawable.getBitmap();
					// first image that is large enough and not too narrow or too wide
					if (bitmap.getWidth() > 100 && bitmap.getHeight() > 100) {
						// Ratio is width over height and must lie strictly between 0.6 and 1.65;
						// e.g. 800x600 gives 1.33 and is returned, while 1200x600 gives 2.0 and is
						// skipped.
						float ratio = (float) bitmap.getWidth() / bitmap.getHeight();
						if (ratio > 0.6f && ratio < 1.65f) {
							return bitmap;
						}
					}
				} catch (Exception e) {
					// Spans whose drawable is not a UrlImageDrawable over a BitmapDrawable, or
					// whose bitmap is unavailable, throw and are skipped; null means no image
					// qualified.
					continue;
				}
			}
		}
		return null;
	}
}
