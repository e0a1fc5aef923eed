/*
 * Comment input bar for the more-replies page that keeps a separate unsent draft for each reply
 * target. switchReplyTarget saves the current text under the old target, then restores the new
 * target's draft or prefills an @-mention, and finally focuses the field with the cursor at the
 * end. The draft map is created in loadMaxLength. bindComment supplies the activity, listeners and
 * comment before the input is filled.
 */
package com.valdazo.tanke.ui.morereplypage;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import androidx.collection.ArrayMap;

import app.comment.list.CommentItem;
import app.util.CommonUtils;
import app.util.StringUtils;
import app.util.ThemeManager;

import com.valdazo.tanke.ui.detailpage.comment.CommentBar;
import com.valdazo.tanke.ui.detailpage.comment.CommentDataModel;

public class MoreReplyBottomBar extends CommentBar {

	public int sourceIndex = 0;
	public String sourceKey;//来源
	public CommentDataModel commentModel;//评论


	/**
	 * Drafts are keyed by reply target name, with "" for replying to the comment itself; blank
	 * text is never stored.
	 */
	public ArrayMap<String, String> draftMap;
	public String draftTarget;


	public MoreReplyBottomBar(Context context) {
		super(context);
	}

	public MoreReplyBottomBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MoreReplyBottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void loadMaxLength()
	{
		super.loadMaxLength();
		// switchReplyTarget writes to this map without a null check, so it needs this call to have
		// run first.
		draftMap = new ArrayMap<>();
	}

	@Override
	public void applyTheme() {
		super.applyTheme();
		editText.setBackgroundDrawable(ThemeManager.createStrokeDrawable());
		editText.setTextColor(ThemeManager.textBlack);
	}

	@Override
	public void clearEditText() {
		super.clearEditText();
		// Drops the current target's draft so cleared text does not come back on the next switch.
		if (draftMap != null && draftMap.containsKey(draftTarget)) {
			draftMap.remove(draftTarget);
		}
	}

	/**
	 * 从一个评论的回复切换到另一个评论的回复，要做草稿保存
	 */
	public void switchReplyTarget(String target) {
		// A null target becomes "" so both cases share one draft key.
		if (target == null) {
			target = "";
		}

		if (draftTarget == null) {
			draftTarget = "";
		}

		if (editText != null) {
			// 保存草稿
			String editTextContent = editText.getText().toString();
			if (!StringUtils.isBlank(editTextContent)) {
				draftMap.put(draftTarget, editTextContent);
			} else {
				draftMap.remove(draftTarget);
			}
			// Example: typing "hi" with target "" and then switching to "userA" stores {"": "hi"};
			// with no draft for userA the field becomes "@userA ", and switching back to null
			// restores "hi".
			String draft = draftMap.get(target);
			if (!StringUtils.isBlank(draft)) {
				editText.setText(draft);
			} else {
				if (!StringUtils.isBlank(target)) {
					editText.setText("@" + target + " ");
				} else {
					// 既无草稿也无回复对象时清空输入框
					editText.setText("");
				}
			}

			try {
				draftTarget = target;
			} catch (Exception e) {
				e.printStackTrace();
			}
			//跳转的时候 弹出键盘
			CommonUtils.focusAndShowKeyboard(activity, editText);
			//跳转的时候  光标定位在文字最后
			editText.setSelection(editText.getText().length());
		}
	}

	public void setMoreReplyListener(MoreReplyListener moreReplyListener) {
		this.moreReplyListener = moreReplyListener;
	}

	/** 更多回复评论文章成功监听 */
	public interface MoreReplyListener {
		public void moreReplyBottomBarAddReplySuccess(CommentItem comment);
	}

	public MoreReplyListener moreReplyListener;

	public ReplyClickListener replyClickListener;

	public void setReplayClickListener(ReplyClickListener replayClickListener) {
		this.replyClickListener = replayClickListener;
	}

	/** 回复刷新监听 */
	public interface ReplyClickListener {
		public void replayReflash();
	}

	/**
	 * Stores the activity, listener, comment and source fields, then fills the input and sets up
	 * the emoticon panel.
	 */
	public void bindComment(Activity activity, CommentBar.CommentClickListener commentClickListener, CommentDataModel commentModel, String sourceKey, int sourceIndex) {
		this.activity = activity;
		this.commentClickListener = commentClickListener;
		this.sourceKey = sourceKey;
		this.commentModel = commentModel;
		this.sourceIndex = sourceIndex;
		fillEditTextContent();
		initEmoticonPanel();
	}
}
