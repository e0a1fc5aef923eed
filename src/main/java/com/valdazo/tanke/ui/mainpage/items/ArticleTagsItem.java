/*
 * Shows a list of hashtags as one block of text in which each tag is its own clickable,
 * press-highlighted span, and reports the tapped tag's text to a listener. setTags builds the text
 * and attaches one TagSpan per tag. TagMovementMethod marks the span under the finger as pressed
 * and lets LinkMovementMethod deliver the click when the gesture ends on it. The base tag color is
 * read from ThemeManager at construction and again through resetTagColor.
 */
package com.valdazo.tanke.ui.mainpage.items;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.util.ThemeManager;
import app.util.CommonUtils;

import java.util.List;

public class ArticleTagsItem extends TextView {

	/**
	 * Used only when setTags gets needReset true; otherwise a fixed day or night color replaces
	 * it.
	 */
	private int tagColor;

	private ArticleTagClickListener clickListener;

	public ArticleTagsItem(Context context) {
		super(context);
		initView(context);
	}

	public ArticleTagsItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		setLineSpacing(CommonUtils.dpToPx(3.0F), 1.0F);
		tagColor = ThemeManager.tagColor;
	}

	public void resetTagColor() {
		tagColor = ThemeManager.tagColor;
	}

	public void setTags(List<String> tags, boolean needReset) {
		// Null or empty input leaves the current text and spans untouched.
		if (tags == null || tags.size() == 0)
			return;
		int tagLen = tags.size();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < tagLen; i++) {
			String tag = tags.get(i);
			// Tags without a leading # get one, and the caller's list is updated in place, so it
			// must be mutable.
			if (!tag.startsWith("#")) {
				tag = "#" + tag;
				tags.set(i, tag);
			}
			sb.append(tag);
			// Six spaces separate tags, e.g. [a, b] becomes "#a      #b      ".
			sb.append("      ");
		}
		String content = sb.toString();
		setMovementMethod(new TagMovementMethod());
		new SpannableString(content);
		SpannableStringBuilder sp = new SpannableStringBuilder(content);
		sp.clearSpans();
		int spanColor = tagColor;
		if (!needReset) {
			if (ThemeManager.isNightMode) {
				spanColor = Color.parseColor("#1b8e7c");
			} else {
				spanColor = Color.parseColor("#51b1a0");
			}
		}
		for (String t : tags) {
			TagSpan tagSpan = new TagSpan(t, spanColor, spanColor, ThemeManager.tagPressedBgColor);
			// indexOf finds the first occurrence, so duplicate tags all span the same first copy.
			int start = content.indexOf(t);
			sp.setSpan(tagSpan, start, start + t.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		setText(sp);
	}

	public void setArticleTagOnClickListener(ArticleTagClickListener l) {
		this.clickListener = l;
	}

	public class TagSpan extends ClickableSpan {
		private int normalColor;
		private int selectedColor;
		private int selectedBgColor;
		private String tagText;
		private boolean selected;

		public TagSpan(String tagText, int normalColor, int sColor, int sbgColor) {
			this.tagText = tagText;
			this.normalColor = normalColor;
			this.selectedColor = sColor;
			this.selectedBgColor = sbgColor;
		}

		/**
		 * Only stores the flag; updateDrawState reads it the next time the text is drawn.
		 */
		public void setPressedState(boolean selected) {
			this.selected = selected;
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			super.updateDrawState(ds);
			ds.setColor(selected ? selectedColor : normalColor);
			ds.bgColor = selected ? selectedBgColor : 0xeeeeee;
			ds.setUnderlineText(false);
		}

		@Override
		public void onClick(View widget) {
			// The listener gets the tag with its leading #, as stored by setTags.
			if (clickListener != null) {
				clickListener.onTagClick(tagText);
			}
		}

	}

	class TagMovementMethod extends LinkMovementMethod {

		private TagSpan pressedTag;

		@Override
		public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
			// On down, the span under the finger is pressed and selected so it redraws
			// highlighted.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				pressedTag = findTagSpan(widget, buffer, event);
				if (pressedTag != null) {
					pressedTag.setPressedState(true);
					Selection.setSelection(buffer, buffer.getSpanStart(pressedTag), buffer.getSpanEnd(pressedTag));
				}
			} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
				TagSpan ts = findTagSpan(widget, buffer, event);
				// Moving off the pressed span cancels the press, so the following up does not
				// click it.
				if (pressedTag != null && ts != pressedTag) {
					pressedTag.setPressedState(false);
					pressedTag = null;
					Selection.removeSelection(buffer);
				}
			} else {
				// Up, cancel and any other action end the gesture; LinkMovementMethod only sees
				// the event while a span is still pressed, and on up it clicks the span under the
				// finger.
				if (pressedTag != null) {
					pressedTag.setPressedState(false);
					super.onTouchEvent(widget, buffer, event);
				}
				pressedTag = null;
				Selection.removeSelection(buffer);
			}
			// The event is always consumed, including touches outside any tag.
			return true;
		}

		TagSpan findTagSpan(TextView widget, Spannable buffer, MotionEvent event) {
			int x = (int) event.getX();
			int y = (int) event.getY();
			// Converts view coordinates to layout coordinates; e.g. a touch at x 50 with 10 px
			// left padding and no scroll maps to x 40.
			x -= widget.getTotalPaddingLeft();
			y -= widget.getTotalPaddingTop();
			x += widget.getScrollX();
			y += widget.getScrollY();
			Layout layout = widget.getLayout();
			int line = layout.getLineForVertical(y);
			int off = layout.getOffsetForHorizontal(line, x);
			// When several spans match the offset, the first one returned is used.
			TagSpan[] link = buffer.getSpans(off, off, TagSpan.class);
			TagSpan touchedSpan = null;
			if (link.length > 0) {
				touchedSpan = link[0];
			}
			return touchedSpan;
		}

	}
}
