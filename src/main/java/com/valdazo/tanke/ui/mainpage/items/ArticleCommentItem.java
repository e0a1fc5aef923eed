/*
 * Renders up to four comment lines under an article in the feed and forwards taps on the block to
 * a listener with the article id. bindArticle stores the listener, id and night-mode flag, then
 * picks which of four labels show which comment based on the list size. setCommentText formats one
 * comment and reads nightMode, so the flag must be stored before any label is filled. Colors for
 * the block come from ThemeManager through applyTheme, which the constructor does not call.
 */
package com.valdazo.tanke.ui.mainpage.items;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.ArticleBean;
import com.talbezo.tanke.bean.CommentBean;
import app.util.ThemeManager;
import app.util.CommonUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.List;

public class ArticleCommentItem extends RelativeLayout {
	@ViewInject(R.id.article_comment_label_1)
	private TextView label1;

	@ViewInject(R.id.article_comment_label_2)
	private TextView label2;

	@ViewInject(R.id.article_comment_label_3)
	private TextView label3;

	@ViewInject(R.id.article_comment_label_4)
	private TextView label4;

	@ViewInject(R.id.article_comment_icon)
	private ImageView iconView;

	@ViewInject(R.id.article_comment_root)
	private RelativeLayout rootView;

	private CommentClickListener l;

	private Context context;

	/**
	 * Holds the article id, not a list index; this is the value onCommentClick reports.
	 */
	private int position;

	/**
	 * Read by setCommentText, so a change only affects labels filled afterwards.
	 */
	private boolean nightMode;

	public ArticleCommentItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	private void initView() {
		View itemView = LayoutInflater.from(context).inflate(R.layout.article_comment_item, this);
		ViewUtils.inject(this, itemView);
	}

	/**
	 * Call this again after a theme switch; the colors are read from ThemeManager at call time.
	 */
	public void applyTheme() {
		rootView.setBackgroundColor(ThemeManager.commentBackgroundColor);
		iconView.setImageResource(ThemeManager.commentIconRes);
		label1.setTextColor(ThemeManager.commentTextColor);
		label2.setTextColor(ThemeManager.commentMoreTextColor);
		label3.setTextColor(ThemeManager.commentTextColor);
		label4.setTextColor(ThemeManager.commentTextColor);
	}

	public void bindArticle(ArticleBean articleBean, CommentClickListener l, Boolean nightMode) {

		int i = 0;
		this.nightMode = nightMode;
		this.position = articleBean.articleId;
		this.l = l;
		List<CommentBean> comments = articleBean.comments;

		// A size of 0 or above 4 falls to default and leaves the labels as the previous bind set
		// them. With three comments, label2 stays hidden and the comments go to label1, label3 and
		// label4.
		switch (articleBean.comments.size()) {
		case 1:
			setCommentText(label1, comments.get(0));
			label2.setVisibility(GONE);
			label3.setVisibility(GONE);
			label4.setVisibility(GONE);
			break;
		case 2:
			setCommentText(label1, comments.get(0));
			label2.setVisibility(VISIBLE);
			setCommentText(label2, comments.get(1));
			label3.setVisibility(GONE);
			label4.setVisibility(GONE);
			break;
		case 3:
			setCommentText(label1, comments.get(0));
			label2.setVisibility(GONE);
			setCommentText(label3, comments.get(1));
			label3.setVisibility(VISIBLE);
			setCommentText(label4, comments.get(2));
			label4.setVisibility(VISIBLE);

			break;
		case 4:
			// E.g. [A, B, more(5), C]: A goes to label1, B to label3, C to label4 and the count
			// entry to label2. If no entry has a count, the fourth plain entry is not shown and
			// label2 keeps its earlier text; if several have one, the last wins label2.
			label2.setVisibility(VISIBLE);
			label3.setVisibility(VISIBLE);
			label4.setVisibility(VISIBLE);

			// the entry with a "more" count goes to the second label, the others fill the rest in order
			for (CommentBean comment : comments) {
				if (comment.count > 0) {
					setCommentText(label2, comment);
				} else {
					if (i == 0) {
						setCommentText(label1, comment);
					} else if (i == 1) {
						setCommentText(label3, comment);
					} else if (i == 2) {
						setCommentText(label4, comment);
					}
					i++;
				}
			}
			break;
		default:
			break;
		}
	}

	private void setCommentText(TextView textView, CommentBean comment) {
		int color = 0;
		int textColor = 0;
		// Theme attributes are resolved on each call, with resource colors as fallbacks when the
		// theme does not define them; ta is recycled right after reading.
		TypedArray ta = context.obtainStyledAttributes(new int[] { R.attr.commnet_up_color, R.attr.light_word });
		color = ta.getColor(0, getResources().getColor(R.color.article_item_comment_num2));
		textColor = ta.getColor(1, getResources().getColor(R.color.article_item_read));
		ta.recycle();
		// An entry with a positive count is a "see more" line: the count is formatted into the
		// string resource and shown in commend_in_middle in either mode.
		if (comment.count > 0) {
			String moreComments = String.format(context.getString(R.string.look_for_more_comments), comment.count);
			if (!nightMode) {
				textView.setTextColor(CommonUtils.getColor(R.color.commend_in_middle));
			} else {
				textView.setTextColor(CommonUtils.getColor(R.color.commend_in_middle));
			}
			textView.setText(moreComments);
		} else {
			// Otherwise the line is the nickname, a full-width colon, then the comment; e.g.
			// nickname Ann and comment Hi give "Ann：Hi", with the user span over 0 to 4 and the
			// text span over 4 to 6.
			String commentUser = comment.nickname + "：";
			String text = commentUser + comment.comment;
			// In day mode the spans supply the colors; at night the whole text takes textColor
			// instead.
			if (!nightMode) {
				SpannableStringBuilder span = new SpannableStringBuilder(text);
				ForegroundColorSpan userSpan = new ForegroundColorSpan(color);
				ForegroundColorSpan textSpan = new ForegroundColorSpan(color);
				int userLength = commentUser.length();
				int length = text.length();
				span.setSpan(userSpan, 0, userLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				span.setSpan(textSpan, userLength, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				textView.setText(span);

			} else {
				textView.setText(text);
				textView.setTextColor(textColor);
			}

		}

	}

	@OnClick(R.id.article_comment_root)
	private void onCommentClick(View v) {
		// Taps before the first bind, while l is still null, are ignored.
		if (l != null) {
			l.onCommentClick(position);
		}
	}
}
