/*
 * Shows an article's reaction summary row: a count button, a strip of user avatars and an icon for
 * the reaction type. Tapping the count button or the row opens ReactionActivity. The constructor
 * inflates the layout, injects the annotated views, themes them and wires the row listener.
 * bindArticle or bindData then stores the article id, type and user list, which openReaction reads
 * later. Until data is bound, users is null, so taps do nothing.
 */
package com.valdazo.tanke.ui.mainpage.items;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.ArticleBean;
import com.talbezo.tanke.bean.LikeUserBean;
import app.util.AppLog;
import app.util.ThemeManager;
import app.util.CommonUtils;
import com.valdazo.tanke.ui.detailpage.ReactionActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;

public class ArticleCommendItem extends RelativeLayout {
	@ViewInject(R.id.article_commend_num)
	private Button commendNumButton;

	@ViewInject(R.id.article_commend_list)
	private HorizontalUserIconsView iconList;

	@ViewInject(R.id.article_commend_icon)
	private ImageView iconView;

	@ViewInject(R.id.article_commend_rootView)
	private RelativeLayout rootView;

	private View itemView;

	private int articleId;

	/**
	 * Stays null until bindData runs; openReaction only checks that it is non-null before opening
	 * the reaction screen.
	 */
	private ArrayList<LikeUserBean> users;

	private Context context;

	/**
	 * Reaction type, expected 1 to 5; any other value falls back to the type 1 icon in both
	 * applyTheme and bindData.
	 */
	private int type = 1;

	public ArticleCommendItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	private void initView() {
		itemView = LayoutInflater.from(context).inflate(R.layout.article_commend_item, this);
		// Must follow inflate, since injection looks up the annotated ids inside the inflated
		// view; the null checks below cover any field injection left unset.
		ViewUtils.inject(this, itemView);
		if (rootView != null) {
			// Lets the row draw the pressed state of this item as a whole.
			rootView.setDuplicateParentStateEnabled(true);
		}
		applyTheme();
		setRootClickListener();
	}

	private void setRootClickListener() {
		if (rootView != null) {
			rootView.setOnClickListener(new CommendClickListener(this));
		}
	}

	public void applyTheme() {
		if (commendNumButton != null) {
			commendNumButton.setBackgroundDrawable(ThemeManager.commendButtonBackground());
		}
		if (iconList != null) {
			iconList.applyTheme();
		}
		if (iconView != null) {
			switch (type) {
			case 1:
				iconView.setImageResource(ThemeManager.reactionIconType1);
				break;
			case 2:
				iconView.setImageResource(ThemeManager.reactionIconType2);
				break;
			case 3:
				iconView.setImageResource(ThemeManager.reactionIconType3);
				break;
			case 4:
				iconView.setImageResource(ThemeManager.reactionIconType4);
				break;
			case 5:
				iconView.setImageResource(ThemeManager.reactionIconType5);
				break;
			default:
				iconView.setImageResource(ThemeManager.reactionIconType1);
				break;
			}
		}
	}

	public void bindArticle(ArticleBean article, Boolean green) {
		// green is unboxed here, so a null argument throws NullPointerException.
		bindData(article.likeUsers, article.articleId, green.booleanValue(), article.likeCount, article.type);
	}

	public void bindData(ArrayList<LikeUserBean> users, int articleId, boolean green, int commendCount, int type) {
		this.users = users;
		this.articleId = articleId;
		this.type = type;
		if (!green) {
			commendNumButton.setTextColor(getResources().getColor(R.color.article_item_commend_num));
		} else {
			commendNumButton.setTextColor(getResources().getColor(R.color.article_item_read));
		}
		commendNumButton.setText(commendCount + "");
		// Leaves 104 dp beside the avatar strip; e.g. on a 1080 px wide screen where 104 dp
		// converts to 312 px, the strip gets at most 768 px.
		int maxWidth = CommonUtils.getScreenWidth(context) - CommonUtils.dpToPx(104.0F);
		iconList.setViewMaxWidthPx(maxWidth);
		iconList.setUsers(context, users);

		// Repeats the mapping in applyTheme so the icon matches the type just stored.
		switch (this.type) {
		case 1:
			iconView.setImageResource(ThemeManager.reactionIconType1);
			break;
		case 2:
			iconView.setImageResource(ThemeManager.reactionIconType2);
			break;
		case 3:
			iconView.setImageResource(ThemeManager.reactionIconType3);
			break;
		case 4:
			iconView.setImageResource(ThemeManager.reactionIconType4);
			break;
		case 5:
			iconView.setImageResource(ThemeManager.reactionIconType5);
			break;
		default:
			iconView.setImageResource(ThemeManager.reactionIconType1);
			break;
		}
		
	}

	@OnClick(R.id.article_commend_num)
	private void onCommendClick(View v) {
		openReaction();
	}

	final void onRootViewClick() {
		AppLog.debug("RoundImageView", "article_commend_rootViewclick");
		openReaction();
	}

	private void openReaction() {
		// Taps before any bind are ignored; the activity receives the article id and reaction type
		// as extras.
		if (users != null) {
			Intent intent = new Intent(context, ReactionActivity.class);
			intent.putExtra("articleId", articleId);
			intent.putExtra("type", type);
			context.startActivity(intent);
		}
	}
}
