/*
 * Builds and binds one announcement row for a message list: an HTML-like body, a relative time and
 * a divider. The constructor inflates the row and then registers its click handlers and colours,
 * in that order, because both steps null-check views that findViews sets. The caller takes the
 * view from getConvertView and calls setPosition, which binds the item at that index, while
 * setItems swaps the list that later setPosition calls read. Of the header's callbacks, only
 * startToUSApage acts, opening UserProtocolActivity with the URL it receives.
 */
package app.message;

import android.content.Context;
import android.content.Intent;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.RecommendArticleAttach;
import com.valdazo.tanke.ui.attention.page.view.AuthorArticlePictureItemView;
import com.valdazo.tanke.ui.messagepage.announcements.AnnouncementsHeader;
import com.valdazo.tanke.ui.mypage.UserProtocolActivity;

import java.util.List;

import app.article2.ArticleItem;
import app.report.PopupController;
import app.spans.TagClickListener;
import app.util.CommonUtils;
import app.util.ThemeManager;
import app.util.TimeUtils;

public class AnnouncementItem implements PopupController {


	public List<MessageDataModel> items;
	public AnnouncementsHeader announcementHeader;
	public AuthorArticlePictureItemView pictureItemView;
	public ArticleItem listener;

	public TextView titleText;
	public TextView timeText;
	public Context context = null;

	public View rootView;
	public LinearLayout contentLayout;
	public View dividerView;

	public AnnouncementItem(Context context, List<MessageDataModel> items) {
		super();
		this.context = context;
		this.items = items;
		findViews();
		setupClickListeners();
		applyThemeColors();
	}

	private void setupClickListeners() {
		if(contentLayout != null) {
			contentLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(listener != null && context != null){


					}
				}
			});
		}

		if(announcementHeader != null){
			announcementHeader.setListener(new TagClickListener() {
				@Override
				public void onCenterClick() {

				}

				@Override
				public void startAct(View view, ImageSpan imgSpan, int startIndex, int endIndex, String[] imgIds, int screenSize, int position, String imgPic) {

				}

				@Override
				public void firstDisplayFinish() {

				}

				@Override
				public void onButtonTagClick() {

				}

				@Override
				public void startToUSApage(String url) {
					// The title extra is the string resource id as an int, not the resolved text.
					Intent intent = new Intent(context, UserProtocolActivity.class);
					intent.putExtra("url", url);
					intent.putExtra("title", R.string.apply_for_sign_web_title);
					context.startActivity(intent);

				}
			});
		}

	}

	private void findViews() {
		if(context != null) {
			// Inflated with no parent, so the row stays detached until the caller adds it. With a
			// null context every view stays null and getConvertView returns null.
			rootView = LayoutInflater.from(context).inflate(R.layout.message_announcements_list_item_layout, null);
			contentLayout = (LinearLayout) CommonUtils.findView(rootView, R.id.ll_announcements_item_layout);
			announcementHeader = (AnnouncementsHeader) CommonUtils.findView(rootView, R.id.tv_announcements_detail_header);
			titleText = (TextView) CommonUtils.findView(rootView, R.id.tv_announcements_title);
			timeText = (TextView) CommonUtils.findView(rootView, R.id.tv_announcements_time);
			dividerView = CommonUtils.findView(rootView, R.id.v_page_author_item_dividLine);
			// Unlike the other views, the header is used here without a null check, so the layout
			// must contain it.
			announcementHeader.setTextSize(16);

		}
	}

	@Override
	public void applyThemeColors() {
		if(contentLayout != null) {
			contentLayout.setBackgroundDrawable(ThemeManager.createSelector());
		}
		if(dividerView != null) {
			dividerView.setBackgroundDrawable(ThemeManager.createSelector());
		}
		if(announcementHeader != null) {
			announcementHeader.setTextColorMode(false);
		}
		if(titleText != null) {
			titleText.setTextColor(ThemeManager.textBlackColor);
		}


	}

	@Override
	public void hide() {
	}

	@Override
	public void setPosition(int position) {
		// A position past the end of items is ignored, so the row keeps its previous content.
		if(items != null && items.size() > position) {
			MessageDataModel article = items.get(position);
			bindData(article, position);
		}
	}

	@Override
	public View getConvertView() {
		return rootView;
	}

	public final void bindData(final MessageDataModel item, final int position) {
		if(item != null) {
			if(announcementHeader != null) {

				// Turns line breaks into paragraphs: " A\r\nB " trims to "A\r\nB", loses the \r to
				// give "A\nB", becomes "A</p><p>B" and then gets a leading "<p>", giving
				// "<p>A</p><p>B". noticeContent must not be null.
				String content = item.noticeContent.trim();
				content = content.replaceAll("\r", "");
				content = content.replaceAll("\n", "</p><p>");
				if(!content.startsWith("<p>")) {
					content = "<p>" + content;
				}
				announcementHeader.setContent(content,0,false);
			}

			if(timeText != null) {
				if(item.noticeTime > 0){
					timeText.setText(TimeUtils.relativeTimeAgo(item.noticeTime));
					LinearLayout.LayoutParams marginParams = (LinearLayout.LayoutParams)timeText.getLayoutParams();
					// A noticeTime of 0 or less shows no time. A positive one sets the text and a
					// negative 20dp top margin pulls the time up toward the body. The cast
					// requires the time view's parent to be a LinearLayout.
					marginParams.topMargin = -CommonUtils.dpToPx(20.0F);
					timeText.setLayoutParams(marginParams);
				} else {
					timeText.setText("");
				}
			}

			// These two views are set without null checks, so the layout must contain both.
			titleText.setVisibility(View.GONE);
			dividerView.setVisibility(View.VISIBLE);

		}
	}

	public final void bindAttach(RecommendArticleAttach item) {

	}

	public void setItems(List<MessageDataModel> items) {
		this.items = items;
	}



}
