/*
 * Related-reading section: a title row that reuses DetailCommentHeader above a vertical list
 * holding one DetailRelatedReadingItem per related article. setData stores the list and rebuilds
 * the rows, hiding the section for a null or empty list, and applyTheme passes the mode to every
 * row and the title.
 */
package com.valdazo.tanke.ui.detailpage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ixberel.ixberel.R;
import com.lidroid.xutils.ViewUtils;

import java.util.ArrayList;

public class DetailRelatedReadingHeader extends LinearLayout {
	private LinearLayout listLayout;
	
	private ArrayList<RelatedArticle> items;
	
	private Context context;
	
	private DetailCommentHeader titleHeader;
	
	private View rootView;
	
	public DetailRelatedReadingHeader(Context context) {
		super(context);
		this.context = context;
		initView();
	}
	
	public DetailRelatedReadingHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}
	
	private void initView() {
		this.rootView = LayoutInflater.from(this.context).inflate(R.layout.activity_detail_related_reading_header, this);
		listLayout = (LinearLayout) this.rootView.findViewById(R.id.ll_detail_related_reading_header);
		titleHeader = (DetailCommentHeader) this.rootView.findViewById(R.id.relatedReadingDesc);
		
		ViewUtils.inject(this, rootView);
	}
	
	public void applyTheme(boolean isNightMode) {
		// Each child is cast to DetailRelatedReadingItem, so listLayout must hold only rows added
		// by refreshItems.
		int childCount = listLayout.getChildCount();
		for (int i = 0; i < childCount; i ++) {
			DetailRelatedReadingItem item = (DetailRelatedReadingItem) listLayout.getChildAt(i);
			item.applyTheme(isNightMode);
		}
		
		this.titleHeader.applyTheme(isNightMode);
	}
	
	public void setData(ArrayList<RelatedArticle> items) {
		this.items = items;
		refreshItems();
	}
	
	private void refreshItems(){
		if (this.items != null && this.items.size() > 0) {
			
			rootView.setVisibility(View.VISIBLE);
			this.titleHeader.setVisibility(View.VISIBLE);
			// Passes a string resource id, which DetailCommentHeader shows through
			// TextView.setText(int).
			this.titleHeader.setData(R.string.detail_related_reading);
			// Old rows are removed first so that repeated setData calls replace the rows rather
			// than append to them.
			listLayout.removeAllViews();
			for (int i = 0; i < this.items.size(); i ++) {
				RelatedArticle relatedArticle = this.items.get(i);
				DetailRelatedReadingItem item = new DetailRelatedReadingItem(this.context);
				item.setData(relatedArticle);
				listLayout.addView(item);
				// The first row's line view is hidden; all later rows keep theirs.
				if (i == 0) {
					item.hideLine();
				}
			}
		} else {
			// inflate with a parent returns that parent, so rootView is this view and the whole
			// header goes GONE. A later non-empty setData makes it and titleHeader visible again.
			rootView.setVisibility(View.GONE);
			this.titleHeader.setVisibility(View.GONE);
		}
	}
}
