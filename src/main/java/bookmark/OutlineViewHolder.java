/*
 * Inflates one bookmark row and binds an OutlineItem to it, acting as the PopupController that
 * OutlineAdapter keeps in the row's tag. setPosition fills the texts and decides whether a chapter
 * header shows by comparing with the previous item in the shared list. It then attaches click and
 * long-click handlers and reapplies ThemeManager colors. Clicks are forwarded to the
 * SeriesOutlinesFragment given through setFragment.
 */
package bookmark;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.mainpage.series.SeriesOutlinesFragment;

import java.util.List;

import app.report.PopupController;
import app.util.ThemeManager;
import app.util.TimeUtils;

import outline.OutlineSection;

public class OutlineViewHolder implements PopupController {

	public Context context;
	public View rootView;
	public TextView chapterText;
	public View tipView;
	public TextView timeText;
	public TextView messageText;
	public View dividerView;
	public List<OutlineItem> items;
	public LayoutInflater inflater;

	public OutlineSection bookmark;

	public SeriesOutlinesFragment fragment;

	public OutlineViewHolder(Context context, List<OutlineItem> items) {
		this.context = context;
		this.items = items;

		inflater = LayoutInflater.from(context);

		// Views are inflated in the constructor, so getConvertView returns a ready row as soon as
		// the holder exists.
		initViews();
	}

	public static SeriesOutlinesFragment getFragment(OutlineViewHolder vh) {
		return vh.fragment;
	}

	@Override
	public View getConvertView() {
		return rootView;
	}

	@Override
	public void applyThemeColors() {
		// Colors are read from ThemeManager on every call, so a rebind picks up a theme change.
		// Each view is null-checked before it is colored.
		if (timeText != null) {
			timeText.setTextColor(ThemeManager.textColorA0to66);
		}

		if (chapterText != null) {
			chapterText.setTextColor(ThemeManager.textBlack);
		}

		if (messageText != null) {
			messageText.setTextColor(ThemeManager.textColor70to66);
		}

		if (tipView != null) {
			tipView.setBackgroundDrawable(ThemeManager.createRadius22Drawable());
		}

		if (dividerView != null) {
			dividerView.setBackgroundColor(ThemeManager.dividingLine);
		}
	}

	@Override
	public void hide() {

	}

	@Override
	public void setPosition(int position) {
		// Out-of-range positions return before applyThemeColors, leaving the row's previous content and
		// colors.
		if (items == null || position >= items.size()) {
			return;
		}
		final OutlineItem item = items.get(position);
		if (item != null) {
			// 章节标题只在卷变化处显示
			if (position == 0) {
				chapterText.setVisibility(View.VISIBLE);
				tipView.setVisibility(View.VISIBLE);
				chapterText.setText(item.getChapterName());
			} else {
				// The header shows where getVolumeId changes: ids 5, 5 and 8 show headers at
				// positions 0 and 2. A null previous item hides the header.
				int pos = position - 1;
				OutlineItem preItem;
				if (pos >= 0 && pos < items.size() && (preItem = items.get(pos)) != null
						&& preItem.getVolumeId() != item.getVolumeId()) {
					chapterText.setVisibility(View.VISIBLE);
					tipView.setVisibility(View.VISIBLE);
					chapterText.setText(item.getChapterName());
				} else {
					chapterText.setVisibility(View.GONE);
					tipView.setVisibility(View.GONE);
				}

			}
			messageText.setText(item.getMessage());
			timeText.setText(TimeUtils.relativeTimeAgo(item.getTime()));
			if (rootView != null) {
				// Listeners are replaced on each bind, so they capture this row's current item.
				// The fragment is looked up at click time, so one set after binding is still used.
				rootView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if (getFragment(OutlineViewHolder.this) != null) {
							getFragment(OutlineViewHolder.this).onBookmarkClicked(item);
						}
					}
				});
				rootView.setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View view) {
						if (getFragment(OutlineViewHolder.this) != null) {
							getFragment(OutlineViewHolder.this).confirmDeleteBookmark(item);
						}
						// Returning true consumes the long press, so no click follows it.
						return true;
					}
				});
			}
		}
		applyThemeColors();
	}

	public void setFragment(SeriesOutlinesFragment fragment) {
		this.fragment = fragment;
	}

	public void initViews() {
		rootView = inflater.inflate(R.layout.item_bookmark, null);
		chapterText = (TextView) rootView
				.findViewById(R.id.tv_item_bookmark_chapter);
		tipView = rootView.findViewById(R.id.iv_bookmark_tips);
		timeText = (TextView) rootView
				.findViewById(R.id.tv_item_bookmark_time);
		messageText = (TextView) rootView.findViewById(R.id.tv_bookmark_message);
		dividerView = rootView.findViewById(R.id.v_bookmark_divide);
	}

}
