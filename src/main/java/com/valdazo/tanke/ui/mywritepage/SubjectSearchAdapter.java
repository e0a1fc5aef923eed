/*
 * Lists TopicSubject entries for a subject search. Subjects whose title is in excludedNames get a
 * tag row, and the rest get a clickable title row. setHighlight stores search text and a match
 * mode, which getView passes to highlightMatch to color matched characters of the raw subject;
 * notifyDataSetChanged clears that text again. Section lookups use the char code of the first
 * character of each item's symbol. Each holder created is kept so applyThemeToHolders can restyle
 * existing rows, and rendering failures are sent to analytics and replaced by an empty View.
 */
package com.valdazo.tanke.ui.mywritepage;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import advert.TopicSubject;

import app.config4.ActivityStack;
import app.util.TextSplitUtils;
import app.util.ThemeManager;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SubjectSearchAdapter extends ArrayAdapter<TopicSubject> implements
		SectionIndexer {
	public List<TopicSubject> items;
	public Context context;
	/**
	 * Must be non-null, because getView and isEnabled call contains on it.
	 */
	public List<String> excludedNames = null;
	public String highlightText;
	public SubjectItemClickListener itemClickListener;
	public int matchMode;
	
	public List<SubjectViewHolder> holders = new ArrayList<>();

	public SubjectSearchAdapter(Context context,
			List<TopicSubject> display_items, List<String> excludedNames,
			SubjectItemClickListener itemClickListener, int mode) {

		super(context, 0, display_items);
		items = display_items;
		this.excludedNames = excludedNames;
		this.context = context;
		this.itemClickListener = itemClickListener;
		matchMode = mode;
	}

	public final int visibleValue = View.VISIBLE;
	public final int goneValue = View.GONE;

	/**
	 * Sets target's text to source with the matched parts colored; for a mode other than 1 to 3,
	 * target is left untouched.
	 */
	public void highlightMatch(String source, String match, TextView target,
			int matchMode) {

		switch (matchMode) {
		case 1: // contains match
			match = match.toLowerCase();
			ForegroundColorSpan fcs = new ForegroundColorSpan(
					ThemeManager.highlightColor);
			SpannableStringBuilder text = new SpannableStringBuilder(source);
			// Case-insensitive, and only the first occurrence is colored: source "Java" with match
			// "av" colors indices 1 and 2.
			int start = source.toLowerCase().indexOf(match);
			if (start != -1) {
				int end = start + match.length();
				text.setSpan(fcs, start, end,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				target.setText(text);
			} else {
				target.setText(source);
			}
			break;
		case 2: // whole-segment match, then first-char match once a whole segment was found
			match = match.toLowerCase();
			SpannableStringBuilder span = new SpannableStringBuilder(source);
			String[] arrays = TextSplitUtils.split(source);

			// While isChinese is true, each segment is compared whole; once a whole segment is
			// found in match and removed from it, only the first character of each later segment
			// is compared.
			boolean isChinese = true;

			List<Integer> matchPzition = new ArrayList<>();

			for (int i = 0; i < arrays.length; i++) {
				String piece = isChinese ? "" + arrays[i] : "" + arrays[i].charAt(0);

				if (match.contains(piece)) {
					if (match.contains(arrays[i])) {
						match = match.replace(arrays[i], "");
						isChinese = false;
					}
					// The index is recorded for a whole or a first-character match alike, and the
					// span later covers the one character of source at index i.
					matchPzition.add(i);
				}
			}

			if (matchPzition.size() > 0) {
				for (int i : matchPzition) {
					span.setSpan(new ForegroundColorSpan(ThemeManager.highlightColor), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				target.setText(span);
			} else {
				target.setText(source);
			}

			break;
		case 3: // first-char match of each segment

			match = match.toLowerCase();
			SpannableStringBuilder initialsSpan = new SpannableStringBuilder(source);

			String[] initialSegments = TextSplitUtils.split(source);
			List<Integer> initialPositions = new ArrayList<>();

			for (int i = 0; i < initialSegments.length; i++) {
				String initial = "" + initialSegments[i].charAt(0);
				if (match.contains(initial)) {
					// replace drops every copy of the initial, so a match of "zz" still colors
					// only the first segment starting with z.
					match = match.replace(initial, "");
					initialPositions.add(i);
				}
			}

			if (initialPositions.size() > 0) {
				for (int i : initialPositions) {
					initialsSpan.setSpan(new ForegroundColorSpan(ThemeManager.highlightColor), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				target.setText(initialsSpan);
			} else {
				target.setText(source);
			}

			break;

		default:
			break;
		}

	}

	public void setHighlight(String highlight, int matchMode) {
		// notifyDataSetChanged nulls highlightText, so the new values are assigned after it to
		// keep them.
		this.notifyDataSetChanged();
		this.highlightText = highlight;
		this.matchMode = matchMode;
	}
	
	public void applyThemeToHolders() {
		if (holders != null && holders.size() > 0) {
			for (SubjectViewHolder h : holders) {
				if (h != null) {
					h.applyTheme();
				}
			}
		}
		
	}

	@Override
	public int getPositionForSection(int index) {
		// Returns the first position whose symbol starts with the character of code index; a null
		// symbol met during the scan ends it with 0, as does no match.
		for (int position = 0; position < this.getCount(); position++) {
			String pinyin = items.get(position).getSymbol();
			if (pinyin == null)
				return 0;

			if (pinyin.charAt(0) == index)
				return position;
		}
		return 0;
	}

	@Override
	public int getSectionForPosition(int position) {
		// Gives the char value of the symbol's first character, the same code
		// getPositionForSection compares against.
		return items.get(position).getSymbol().charAt(0);
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		try {
			
			// A view without a tag is inflated afresh, so every row that is reused carries its
			// SubjectViewHolder.
			if (convertView == null || convertView.getTag() == null) {
				convertView = LayoutInflater.from(getContext()).inflate(
						R.layout.group_subject_list_item, null);
			}

			SubjectViewHolder holder = (SubjectViewHolder) convertView.getTag();
			if (holder == null) {
				holder = new SubjectViewHolder();
				holder.titleView = (TextView) convertView
						.findViewById(R.id.group_list_item_name);
				holder.tagView = (TextView) convertView
						.findViewById(R.id.group_list_item_text_Tag);
				holder.contentLayout = (RelativeLayout) convertView
						.findViewById(R.id.rl_list);
				holder.tagLayout = (RelativeLayout) convertView
						.findViewById(R.id.rl_tag);
				holder.dividerView = convertView.findViewById(R.id.v_subject_dividline);
				holder.applyTheme();
				convertView.setTag(holder);
				
				if (holders == null)  {
					holders = new ArrayList<>();
				}
				
				holders.add(holder);
			}

			// Excluded titles show only the tag row with the title text and get no click listener.
			if (excludedNames.contains(getItem(position).getTitle())) {
				holder.tagView.setText(getItem(position).getTitle());
				holder.tagLayout.setVisibility(visibleValue);
				holder.contentLayout.setVisibility(goneValue);
			} else {
				// Highlighting needs both a positive mode and text; after notifyDataSetChanged the
				// plain subject is shown.
				if (matchMode > 0 && highlightText != null) {
					highlightMatch(getItem(position).getRawSubject(),
							highlightText, holder.titleView, matchMode);
				} else {
					holder.titleView.setText(getItem(position).getRawSubject());
				}
				
				holder.tagLayout.setVisibility(goneValue);
				holder.contentLayout.setVisibility(visibleValue);
				// A new listener is set on each bind so that a click reports the item at this
				// recycled row's current position.
				holder.contentLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (itemClickListener != null) {
							itemClickListener.itemClick(getItem(position));
						}
					}
				});

				holder.bindItem(getItem(position));
			}

			return convertView;
			
		} catch (Exception e) {
			e.printStackTrace();
			Object current = ActivityStack.getCurrentActivity();
			MobclickAgent.onEvent(TankeApplication.getInstance(), e.toString() + "////" + (current == null ? "null" : current.getClass().toString()) + "////" + getClass().toString());
			return new View(TankeApplication.getInstance());
		}
	}
	
	public class SubjectViewHolder {
		
		public TopicSubject item;
		public TextView titleView;
		public TextView tagView;
		public RelativeLayout contentLayout;
		public RelativeLayout tagLayout;
		public View dividerView;

		public SubjectViewHolder() {
			
		}
		
		public void applyTheme() {
			
			if (titleView != null) {
				titleView.setTextColor(ThemeManager.primaryTextColor);
			}
			
			if (tagView != null) {
				tagView.setTextColor(ThemeManager.primaryTextColor);
			}
			
			if (tagLayout != null) {
				tagLayout.setBackgroundColor(ThemeManager.sectionBackgroundColor);
			}
			
			if (contentLayout != null) {
				contentLayout.setBackgroundDrawable(ThemeManager.itemBackgroundDrawable());
			}
			
			if (dividerView != null) {
				dividerView.setBackgroundColor(ThemeManager.dividerColor);
			}
		}
		
		public void bindItem(TopicSubject topicSubject) {
			item = topicSubject;
		}
	}

	@Override
	public boolean isEnabled(int position) {
		// Rows with an excluded title report as disabled, on top of the default check.
		return !excludedNames.contains(getItem(position).getTitle()) && super.isEnabled(position);
	}

	public interface SubjectItemClickListener {
		public void itemClick(TopicSubject subject);
	}
	
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		// Any plain data refresh therefore drops the highlight until setHighlight sets it again.
		highlightText = null;
	}
}
