/*
 * Renders a discovery search result list through a SectionAdapter that calls back into this
 * fragment for section counts, row views, dividers and clicks. A caller stores the result lists
 * with setData and then calls refresh, which recolours the container and notifies the adapter so
 * it asks for counts and views again. initAdapter reads the list view found in onCreateView, and
 * bindItemClick reads the adapter built by initAdapter, so they must run in that order. Clicks on
 * user and story rows start detail activities, and the footer row opens a wider search for the
 * same keyword.
 */
package com.valdazo.tanke.ui.discoverypage;

import com.valdazo.tanke.ui.discoverypage.more.DiscoveryMoreActivity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.StoryItem;
import com.talbezo.tanke.bean.UserSummary;
import com.talbezo.tanke.fragment.FgmFather;
import app.util.ThemeManager;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.ui.mainpage.items.ArticleTagsItem;
import com.valdazo.tanke.ui.mainpage.items.SearchItemListener;
import com.valdazo.tanke.ui.otherpage.OtherActivity2;
import com.valdazo.tanke.widget.SectionAdapter;

import java.util.List;

/**
 * Shows search results in three fixed sections: 0 tags, 1 users, 2 stories. Rows are inflated
 * fresh and coloured from ThemeManager each time the adapter asks for them.
 */
public class FgmDiscoveryListView extends FgmFather implements SectionAdapter.SectionCallback {

	private LinearLayout containerLayout;
	private Context context;
	private ListView listView;
	private SectionAdapter adapter;
	/**
	 * Holds only the most recently built user row; each request for a user row replaces it.
	 */
	private UserItemView userItemView;
	SearchItemListener itemListener;
	/**
	 * Boxed flags: setData can store null here, which would throw NullPointerException when
	 * getItemCountInSection unboxes it. The constructor starts both at false.
	 */
	private Boolean showUserMore;
	private Boolean showStoryMore;
	private List<String> tags = null;
	private List<UserSummary> users = null;
	private List<StoryItem> stories = null;
	private String keyword;
	/**
	 * Set on every pause so that the next resume rebuilds the visible rows.
	 */
	private boolean needsRefresh = false;

	public FgmDiscoveryListView() {

		showUserMore = false;
		showStoryMore = false;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container) {
		View rootView = inflater.inflate(R.layout.discovery_list_view, container, false);
		context = inflater.getContext();
		listView = (ListView) rootView.findViewById(R.id.discovery_list_view);
		this.containerLayout = (LinearLayout) rootView.findViewById(R.id.ll_diiscovery_list_view);
		// On a first call the adapter is still null, because initAdapter needs the list view found
		// just above, so only the background colour is applied here.
		refresh();
		return rootView;
	}

	/**
	 * Keyword edits and search clicks are ignored; the keyword passed on by the footer comes only
	 * from setData.
	 */
	@Override
	public void onKeywordChanged(String keyword) {
	}

	@Override
	public void onSearchClick(String keyWord) {

	}

	/**
	 * Does nothing before onCreateView has found the views. Because rows re-read ThemeManager when
	 * redrawn, this also applies a theme change to visible rows.
	 */
	public void refresh() {
		if (listView != null) {
			this.containerLayout.setBackgroundColor(ThemeManager.backgroundColor);
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		}

	}

	@Override
	public void clearData() {
	}

	@Override
	public void initAdapter() {
		adapter = new SectionAdapter();
		adapter.callback = this;
		// Must follow onCreateView, which assigns listView; called earlier it would throw
		// NullPointerException.
		listView.setAdapter(adapter);
	}

	@Override
	public void bindItemClick() {
		// Requires initAdapter first, because it reads the listener from the adapter built there.
		listView.setOnItemClickListener(adapter.itemClickListener);
	}

	/**
	 * Only stores the values; nothing is redrawn until refresh or a resume notifies the adapter.
	 */
	public void setData(List<String> tags, List<UserSummary> users, List<StoryItem> stories, Boolean showUserMore, Boolean showStoryMore, String keyword) {
		this.tags = tags;
		this.users = users;
		this.stories = stories;
		this.showUserMore = showUserMore;
		this.showStoryMore = showStoryMore;
		this.keyword = keyword;
	}

	public void setItemListener(SearchItemListener listener) {
		itemListener = listener;
	}

	@Override
	public int getSectionCount() {
		return 3;
	}

	// Counts include the header row and, unless suppressed, the "more" footer row
	@Override
	public int getItemCountInSection(int section) {
		// Tags take one row after the header however many tags there are, since a single
		// ArticleTagsItem shows them all. Example: 3 users with showUserMore true give 3 + 2 = 5
		// rows, numbered 0 to 4. A null or empty list gives 0, which hides the section together
		// with its header.
		if (section == 0) {
			if (tags != null && tags.size() > 0)
				return 2;
		} else if (section == 1) {
			if (users != null && users.size() > 0)
				return showUserMore ? users.size() + 2 : users.size() + 1;
		} else if (section == 2) {
			if (stories != null && stories.size() > 0)
				return showStoryMore ? stories.size() + 2 : stories.size() + 1;
		}
		return 0;
	}

	@Override
	public View getItemView(SectionAdapter.SectionPosition position) {

		// Row 0 is the section header, row 4 the "search for more" footer
		if (position.row == 0) {
			View view = LayoutInflater.from(context).inflate(R.layout.discovery_list_view_header, null);

			TextView title = (TextView)view.findViewById(R.id.text);
			View line = view.findViewById(R.id.view1);
			LinearLayout headerBg = (LinearLayout) view.findViewById(R.id.ll_discovery_list_view_header);

			title.setTextColor(ThemeManager.headerTextColor);
			line.setBackgroundColor(ThemeManager.lineColor);
			headerBg.setBackgroundColor(ThemeManager.headerBackgroundColor);

			if (position.section == 0)
				title.setText(R.string.tag);
			else if (position.section == 1)
				title.setText(R.string.user);
			else if (position.section == 2)
				title.setText(R.string.story);
			return view;
		} else if (position.row == 4) {
			View view = LayoutInflater.from(context).inflate(R.layout.discovery_list_view_footer, null);
			TextView title = (TextView)view.findViewById(R.id.discovery_list_view_footer_title);
			LinearLayout footerBg = (LinearLayout) view.findViewById(R.id.ll_discovery_list_view_footer);
			title.setTextColor(ThemeManager.highlightTextColor);
			footerBg.setBackgroundDrawable(ThemeManager.itemSelectorDrawable());
			if (position.section == 1)
				title.setText(R.string.discovery_search_for_more_users);
			else if (position.section == 2)
				title.setText(R.string.discovery_search_for_more_stories);
			return view;
		} else if (position.section == 0) {
			View view = LayoutInflater.from(context).inflate(R.layout.discovery_list_view_tags_item, null);
			// Tag taps are handled by this listener, which is why onItemClick ignores section 0.
			ArticleTagsItem item = (ArticleTagsItem)view.findViewById(R.id.discovery_list_view_tags);
			item.setTags(tags, false);
			item.setArticleTagOnClickListener(new TagClickListener(this));
			return view;
		} else if (position.section == 1) {
			userItemView = new UserItemView(context);
			// Row 1 maps to list index 0, because row 0 is the header.
			UserSummary user = users.get(position.row - 1);
			userItemView.setUser(user);
			return userItemView;
		} else if (position.section == 2) {
			StoryItemView articleItemView = new StoryItemView(context);
			StoryItem article = stories.get(position.row - 1);
			articleItemView.setStory(article);
			return articleItemView;
		}
		// Reached only for a section number above 2; returning an empty view keeps the adapter
		// from receiving null.
		return new View(context);

	}

	@Override
	public View getDividerView(int section) {
		// Section 0 never gets a divider, and a section that follows an empty one gets a blank
		// view instead. Example: no tags but some users, so section 1 receives a blank view rather
		// than the divider layout.
		if (section > 0 && getItemCountInSection(section - 1) > 0) {
			View view = LayoutInflater.from(context).inflate(R.layout.discovery_list_view_divide, null);
			View view1 = view.findViewById(R.id.view1);
			View view2 = view.findViewById(R.id.view2);
			view1.setBackgroundColor(ThemeManager.lineColor);
			view2.setBackgroundColor(ThemeManager.backgroundColor);
			return view;
		}
		return new View(context);
	}

	@Override
	public void onItemClick(SectionAdapter.SectionPosition position) {

		// Rows 1 to 3 open the tapped user or story; row 4 opens DiscoveryMoreActivity with the
		// stored keyword and a search type of 1 from the user section or 2 from the story section.
		// Taps on the header in row 0 do nothing.
		if (position.section != 0) {
			if (position.section == 1) {
				if (position.row > 0 && position.row < 4) {
					UserSummary user = users.get(position.row - 1);

					Intent intent = new Intent(context, OtherActivity2.class);
					intent.putExtra("otherUserId", user.userId);
					intent.putExtra("name", user.name);
					intent.putExtra("desc", user.description);
					context.startActivity(intent);
				} else if (position.row == 4) {
					Intent intent = new Intent(context, DiscoveryMoreActivity.class);
					intent.putExtra("currentKeyword", keyword);
					intent.putExtra("currentSearchType", 1);
					context.startActivity(intent);

				}
			} else if (position.section == 2) {
				if (position.row > 0 && position.row < 4) {
					StoryItem article = stories.get(position.row - 1);
					Intent intent = new Intent(context, DetailActivity.class);
					intent.putExtra("articleId", article.articleId);
					context.startActivity(intent);

				} else if (position.row == 4) {
					Intent intent = new Intent(context, DiscoveryMoreActivity.class);
					intent.putExtra("currentKeyword", keyword);
					intent.putExtra("currentSearchType", 2);
					context.startActivity(intent);
				}
			}

		}

	}

	@Override
	public void onResume() {

		super.onResume();

		if (needsRefresh) {
			if (adapter != null) {
				// Rows are rebuilt from ThemeManager on each request, so a theme changed while
				// paused appears here.
				adapter.notifyDataSetChanged();
			}
			needsRefresh = false;
		}
	}

	@Override
	public void onPause() {
		super.onPause();

		needsRefresh = true;
	}

}
