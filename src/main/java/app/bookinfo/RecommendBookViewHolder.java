/*
 * Fills one list row from a shared list of BookInfo entries and opens a detail page when the row
 * is tapped. The constructor computes the cover width and the start of today, inflates and wires
 * the views, then colours them for the current theme. setPosition copies the bound entry's ids
 * into fields that onClick later reads. refreshTags builds a FluidLayout that applyThemeColors
 * refreshes on later theme passes. Callers get the finished row through getConvertView.
 */
package app.bookinfo;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.RecommendArticleAttach;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.ui.mainpage.series.page.SeriesPageActivity;
import com.valdazo.tanke.ui.saowen.classify.FluidLayout;

import app.imageload.RoundedCornerTransform;
import app.report.PopupController;
import app.util.CommonUtils;
import app.util.ImageUrls;
import app.util.ThemeManager;
import app.util.TimeUtils;
import app.util.ViewUtils;

import com.bumptech.glide.RequestBuilder;

import java.util.List;

/**
 * Builds one recommended-book row over the shared items list. setPosition binds an entry, applyThemeColors
 * reapplies theme colours, and taps on the detail area or the cover open the article or the series
 * page.
 */
public class RecommendBookViewHolder implements PopupController, View.OnClickListener {

	public Context context;
	public List<BookInfo> items;
	/**
	 * Width in pixels for cover thumbnails: 37% of the screen, truncated, so a 1080-px screen
	 * gives (int) 399.6 = 399.
	 */
	public int coverWidth = 0;
	/**
	 * Copied from the bound entry in setPosition and sent by onClick; it stays 0 until a non-null
	 * entry has been bound.
	 */
	public int bookId = 0;
	public int articleId = 0;
	/**
	 * Start of today in milliseconds, fixed when the row is built; update times at or after it are
	 * shown in green with relative wording.
	 */
	public long currentTime = 0;

	public ImageView coverImage;
	public TextView sectionText;
	public TextView titleText;
	public TextView timeText;
	public TextView eyeCountText;
	public TextView heartCountText;
	public TextView replyCountText;

	public FluidLayout tagLayout;
	public LinearLayout tagContainer;

	public TextView dataText;
	public TextView nameText;

	public ImageView eyeIcon;
	public ImageView replyIcon;
	public ImageView heartIcon;

	public RelativeLayout itemRootView;

	/**
	 * Last entry passed to setPosition; it is null before the first bind or when that list slot
	 * holds null, so onClick and refreshTags check it.
	 */
	public BookInfo currentItem;

	public View rootView;

	public RelativeLayout detailRootView;

	public RecommendBookViewHolder(Context context, List<BookInfo> items) {
		this.context = context;
		this.items = items;
		coverWidth = (int) (CommonUtils.getScreenWidth(context) * 0.37);
		currentTime = CommonUtils.getTodayStartMillis();
		initViews();
		// Must follow initViews, since applyThemeColors dereferences the inflated views.
		applyThemeColors();
	}

	private void initViews() {
		// Every lookup below expects this layout to contain the given id, because the views are
		// used later without null checks.
		rootView = CommonUtils.inflateLayout(R.layout.item_search_books);

		coverImage = (ImageView) rootView.findViewById(R.id.rec_books_imageview);

		titleText = (TextView) rootView.findViewById(R.id.rec_books_title);
		timeText = (TextView) rootView.findViewById(R.id.rec_books_time);
		sectionText = (TextView) rootView.findViewById(R.id.rec_books_section);
		nameText = (TextView) rootView.findViewById(R.id.rec_books_name);
		eyeCountText = (TextView) rootView.findViewById(R.id.icon_eye_series_books);
		heartCountText = (TextView) rootView.findViewById(R.id.icon_heart_series_books);
		replyCountText = (TextView) rootView.findViewById(R.id.icon_reply_series_books);
		dataText = (TextView) rootView.findViewById(R.id.rec_books_data);

		itemRootView = (RelativeLayout) rootView.findViewById(R.id.rec_books_item_rootview);
		detailRootView = (RelativeLayout) rootView.findViewById(R.id.rec_books_item_little_rootview);

		// Both views share this listener, and onClick tells them apart by view id.
		detailRootView.setOnClickListener(this);
		coverImage.setOnClickListener(this);

		tagContainer = (LinearLayout) rootView.findViewById(R.id.ll_books_page);

		eyeIcon = (ImageView) rootView.findViewById(R.id.icon_eye_series_books_iv);
		replyIcon = (ImageView) rootView.findViewById(R.id.icon_reply_series_books_iv);
		heartIcon = (ImageView) rootView.findViewById(R.id.icon_heart_series_books_iv);
	}

	/**
	 * A null attachment or an empty built URL shows the rounded placeholder; otherwise Glide loads
	 * the thumbnail with 6 dp rounded corners.
	 */
	private void loadCover(RecommendArticleAttach imageItem) {
		if (imageItem != null) {
			String url;
			int width = coverWidth;
			// Cropped attachments pass their x, y, w, h region to the crop URL builder, so only
			// that region is scaled to coverWidth.
			if (imageItem.crop) {
				url = ImageUrls.cropThumbnailWidthUrl(imageItem.url, imageItem.x, imageItem.y, imageItem.w, imageItem.h, width);
			} else {
				url = ImageUrls.thumbnailWidthUrl(imageItem.url, width);
			}
			if (CommonUtils.isEmpty(url)) {
				coverImage.setImageDrawable(ThemeManager.getCachedRoundSixDrawable());
			} else {
				((RequestBuilder) Glide.with(context)
						.load(url)
						.transform(new RoundedCornerTransform(context, CommonUtils.dpToPx(6))))
						.into(coverImage);
			}
		} else {
			coverImage.setImageDrawable(ThemeManager.getCachedRoundSixDrawable());
		}
	}

	@Override
	public void hide() {
	}

	@Override
	public void applyThemeColors() {
		// Reapplied on every theme pass, so the row follows a day/night switch without being
		// rebuilt.
		itemRootView.setBackgroundDrawable(ThemeManager.createSelector());
		detailRootView.setBackgroundDrawable(ThemeManager.createSelector());
		dataText.setTextColor(ThemeManager.textBlack);
		dataText.setBackgroundColor(ThemeManager.underBgGray);
		titleText.setTextColor(ThemeManager.textBlack);
		nameText.setTextColor(ThemeManager.textColor89to66);
		replyCountText.setTextColor(ThemeManager.textColor89to66);
		heartCountText.setTextColor(ThemeManager.textColor89to66);
		eyeCountText.setTextColor(ThemeManager.textColor89to66);
		sectionText.setTextColor(ThemeManager.textBlack);

		// The cover background drawable depends on the theme and shows around or behind the loaded
		// image.
		if (ThemeManager.isNightTheme) {
			coverImage.setBackgroundDrawable(CommonUtils.getDrawable(R.drawable.series_layout_header_bg_night));
		} else {
			coverImage.setBackgroundDrawable(CommonUtils.getDrawable(R.drawable.series_layout_header_bg));
		}

		eyeIcon.setImageResource(ThemeManager.iconEyeTId);
		replyIcon.setImageResource(ThemeManager.iconChatId);
		heartIcon.setImageResource(ThemeManager.otherIconThumbId);

		// tagLayout exists only after refreshTags has run, so the first pass from the constructor
		// skips this.
		if (tagLayout != null) {
			tagLayout.updateBackgrounds();
		}
	}

    @Override
	public void setPosition(int position) {
		// An out-of-range position is ignored, and the row keeps whatever it showed before.
		if (position < items.size()) {
			currentItem = items.get(position);
			if (currentItem != null) {
				bookId = currentItem.bookId;
				articleId = currentItem.articleId;
				// A hidden entry shows only the status text and collapses the detail area, so its
				// counts, title and cover are not rebound.
				if (currentItem.hidden) {
					dataText.setVisibility(View.VISIBLE);
					detailRootView.setVisibility(View.GONE);
					dataText.setText(CommonUtils.getString(R.string.series_updata_updataing));
				} else {
					dataText.setVisibility(View.GONE);
					detailRootView.setVisibility(View.VISIBLE);

					replyCountText.setText(CommonUtils.formatCompactCount(currentItem.commentNum));
					heartCountText.setText(CommonUtils.formatCompactCount(currentItem.reactionNum));
					eyeCountText.setText(CommonUtils.formatCompactCount(currentItem.clickNum));

					titleText.setText(currentItem.getBookName());
					nameText.setText(currentItem.getNicknameValue() + " | " + currentItem.getCategoryName());
					sectionText.setText(CommonUtils.getString(R.string.recent_updata) + currentItem.getPrefix() + " " + currentItem.getTitle());

					// A nonzero timestamp takes priority; otherwise getUpdateTime is used, with
					// the same today cutoff choosing green relative text or grey coarse text.
					if (currentItem.timestamp != 0) {
						if (currentItem.timestamp >= currentTime) {
							timeText.setTextColor(ThemeManager.darkGreen);
							timeText.setText(TimeUtils.relativeTimeAgo(currentItem.timestamp));
						} else {
							timeText.setTextColor(ThemeManager.textColor89to66);
							timeText.setText(TimeUtils.coarseTimeAgo(currentItem.timestamp));
						}
					} else {
						if (currentItem.getUpdateTime() >= currentTime) {
							timeText.setTextColor(ThemeManager.darkGreen);
							timeText.setText(TimeUtils.relativeTimeAgo(currentItem.getUpdateTime()));
						} else {
							timeText.setTextColor(ThemeManager.textColor89to66);
							timeText.setText(TimeUtils.coarseTimeAgo(currentItem.getUpdateTime()));
						}
					}
					//封面：优先用推荐文章的配图，其次用竖版封面
					if (currentItem.recommendArticles != null && currentItem.recommendArticles.size() > 0) {
						// The first attached article image is used as the cover.
						loadCover(currentItem.recommendArticles.get(0));
					} else {
						if (currentItem.getPortraitCover() != null) {
							loadCover(currentItem.getPortraitCover().convertToRecommendArticleAttach());
						} else {
							// Clearing the view cancels any Glide load still running from an
							// earlier bind, so an old image cannot replace the placeholder.
							Glide.with(context).clear(coverImage);
							coverImage.setImageDrawable(ThemeManager.getCachedRoundSixDrawable());
						}
					}
				}
			}
		}
	}

	/**
	 * Rebuilds the tag strip from scratch, replacing the "nickname | category" text from
	 * setPosition with the bare nickname.
	 */
	public void refreshTags() {
		if (tagContainer != null) {
			tagContainer.removeAllViews();
		}
		if (tagContainer != null && currentItem != null) {
			nameText.setText(currentItem.nickname);
			// Space left for tags, e.g. 1080 px minus a 384-px dpToPx(128) gives 696.
			int maxWidth = CommonUtils.getScreenWidth(context) - CommonUtils.dpToPx(128);

			// The name text is set above before this runs, because its measured width plus 18 sets
			// the spacing, leaving room for the name.
			tagLayout = new FluidLayout.Builder(context, maxWidth, currentItem.getTags())
					.setIconMargin(4)
					.setIndent(2)
					.setWrap(true)
					.setSpacing(18 + ViewUtils.measureWidth(nameText))
					.build();
			tagContainer.addView(tagLayout);
		}
	}

	@Override
	public View getConvertView() {
		return rootView;
	}

	@Override
	public void onClick(View v) {
		// The detail area opens the article page with articleId and fixed type and scene values;
		// the cover opens the series page with bookId. rcmdSource is added only when an entry is
		// bound.
		Intent intent;
		switch (v.getId()) {
			case R.id.rec_books_item_little_rootview:
				intent = new Intent(context, DetailActivity.class);
				intent.putExtra("articleId", articleId);
				intent.putExtra("articleType", 2);
				if (currentItem != null) {
					intent.putExtra("rcmdSource", currentItem.getRcmdSource());
				}
				intent.putExtra("appSceneType", 202);
				CommonUtils.startActivitySafely(intent);
				break;
			case R.id.rec_books_imageview:
				intent = new Intent(context, SeriesPageActivity.class);
				if (currentItem != null) {
					intent.putExtra("rcmdSource", currentItem.getRcmdSource());
				}
				intent.putExtra("bookId", bookId);
				CommonUtils.startActivitySafely(intent);
				break;
		}
	}
}
