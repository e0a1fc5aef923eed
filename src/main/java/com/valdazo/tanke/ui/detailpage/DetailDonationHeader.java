/*
 * Header that shows an article's donations through an embedded ArticleDonationItem and hides
 * itself when there are none.
 */
package com.valdazo.tanke.ui.detailpage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.mainpage.items.ArticleDonationItem;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class DetailDonationHeader extends LinearLayout {
	
	@ViewInject(R.id.detail_share_donationView)
	private ArticleDonationItem donationView;
	
	private Context context;
	
	public DetailDonationHeader(Context context) {
		super(context);
		this.context = context;
		initView();
	}
	
	public DetailDonationHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}
	
	private void initView() {
		LayoutInflater inflater = LayoutInflater.from(this.context);
		View rootView = inflater.inflate(R.layout.detail_commend_header, this);
		ViewUtils.inject(this, rootView);
		
	}
	
	/**
	 * The night-mode flag is not used; the donation item re-reads the theme itself.
	 */
	public void applyTheme(boolean isNightMode) {
		this.donationView.refreshTheme();
	}
	
	public void setData(Article article) {
		// Shown only for a non-null, non-empty donation list, which is passed on with the article
		// and author ids; otherwise the whole header is GONE.
		if (article.getDonations() != null && article.getDonations().size() > 0) {
			this.setVisibility(VISIBLE);
			donationView.setData(article.getDonations(), article.articleId, article.authorId);
		} else {
			this.setVisibility(GONE);
		}
		
	}
	
}
