/*
 * Inflates one search row and binds a SearchRecord to it on each setPosition. Binding picks a
 * leading icon from the record type, or from the object type for types 1 and 2. History entries
 * show plain text with a delete button, and other entries show styled text with badges and no
 * delete button. A click on delete passes the record bound most recently to the listener. Before
 * the first setPosition that record is still null.
 */
package search;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.SearchRecord;

import app.report.PopupController;
import app.util.CommonUtils;
import app.util.ThemeManager;

import listener.MineNormalListener;

public class SearchRecordViewHolder implements PopupController
{

	public View convertView;
	public MineNormalListener listener;
	public ArrayAdapter<SearchRecord> adapter;
	public TextView titleView;
	public ImageView deleteView;
	/**
	 * Width and height in pixels for every leading icon, derived from 16dp.
	 */
	public int iconSize;

	public Context context;

	/**
	 * Replaced on each setPosition, and this is what a delete click reports.
	 */
	public SearchRecord searchRecord;

	public SearchRecordViewHolder(final Context context, final ArrayAdapter<SearchRecord> adapter, MineNormalListener listener)
	{
		this.context = context;
		this.adapter = adapter;
		this.listener = listener;

		convertView = LayoutInflater.from(context).inflate(R.layout.search_view_record_item, null);

		titleView = (TextView) CommonUtils.findView(convertView, R.id.search_view_record_item_record);
		deleteView = (ImageView) CommonUtils.findView(convertView, R.id.search_view_record_item_delete);
		deleteView.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(final View view)
			{
				onItemDelete(view);
			}

		});
		// Computed once, so every icon in this row uses the same bounds.
		iconSize = CommonUtils.dpToPx(16.0F);

	}

	@Override
	public void applyThemeColors() {
		if(titleView!=null){
			titleView.setTextColor(ThemeManager.textBlack);
		}
	}

	@Override
	public void hide()
	{
	}

	@Override
	public void setPosition(int position)
	{
		searchRecord = adapter.getItem(position);
		String record = searchRecord.getRecord();
		int type = searchRecord.type;
		// 类型 1、2 按对象类型决定显示的图标
		int iconType = type;
		// Maps object types for types 1 and 2: 1 gives 7, 3 gives 8, 4 gives 5, and any other
		// value gives 6. For example, type 2 with object type 3 uses case 8's drawable.
		if(type == 1 || type == 2){
			if(searchRecord.getObjectType() == 1){
				iconType = 7;
			}else if(searchRecord.getObjectType() == 3){
				iconType = 8;
			}
			else if(searchRecord.getObjectType() == 4){//长文
				iconType = 5;
			}else {//短文
				iconType = 6;
			}

		}
		Drawable iconDrawable;
		// Cases 3 and 7 share the user icon, and cases 6 and 3/7 switch to a night variant. The
		// default case clears the icons, so a recycled row does not keep the previous record's
		// icon.
		switch (iconType){

			case 3:
			case 7:
				iconDrawable = context.getResources().getDrawable(ThemeManager.isNightTheme? R.drawable.icon_hot_search_user_n:R.drawable.icon_hot_search_user);
				iconDrawable.setBounds(0, 0, iconSize, iconSize);
				titleView.setCompoundDrawablePadding(CommonUtils.dpToPx(6.0F));
				titleView.setCompoundDrawables(iconDrawable,null,null,null);
				break;
			case 8:
				iconDrawable =context.getResources().getDrawable(ThemeManager.isNightTheme ?R.drawable.icon_sousuo_huati:R.drawable.icon_sousuo_huati);
				iconDrawable.setBounds(0, 0, iconSize, iconSize);
				titleView.setCompoundDrawablePadding(CommonUtils.dpToPx(6.0F));
				titleView.setCompoundDrawables(iconDrawable,null,null,null);
				break;
			case 9:
				iconDrawable = context.getResources().getDrawable(R.drawable.icon_magic_search);
				iconDrawable.setBounds(0, 0, iconSize, iconSize);
				titleView.setCompoundDrawablePadding(CommonUtils.dpToPx(6.0F));
				titleView.setCompoundDrawables(iconDrawable,null,null,null);
				break;
			case 4:
				iconDrawable = context.getResources().getDrawable(R.drawable.icon_hot_search_periodical);
				iconDrawable.setBounds(0, 0, iconSize, iconSize);
				titleView.setCompoundDrawablePadding(CommonUtils.dpToPx(6.0F));
				titleView.setCompoundDrawables(iconDrawable,null,null,null);
				break;
			case 6:
				if(ThemeManager.isNightTheme){
					iconDrawable = context.getResources().getDrawable(R.drawable.icon_hot_search_short_article_n);
				}else{
					iconDrawable = context.getResources().getDrawable(R.drawable.icon_hot_search_short_article);
				}
				iconDrawable.setBounds(0, 0, iconSize, iconSize);
				titleView.setCompoundDrawablePadding(CommonUtils.dpToPx(6.0F));
				titleView.setCompoundDrawables(iconDrawable,null,null,null);
				break;
			case 5:
				iconDrawable = context.getResources().getDrawable(R.drawable.icon_hot_search_long_article);
				iconDrawable.setBounds(0, 0, iconSize, iconSize);
				titleView.setCompoundDrawablePadding(CommonUtils.dpToPx(6.0F));
				titleView.setCompoundDrawables(iconDrawable,null,null,null);
				break;
			default:
				titleView.setCompoundDrawables(null,null,null,null);
				break;
		}

		// History entries show their raw text and the delete button. Every other entry hides the
		// button and shows a spannable.
		if (searchRecord.isFromHistory())
		{
			titleView.setText(record);
			setDeleteVisible(true);
		}
		else
		{
			setDeleteVisible(false);
			// The record text is converted with the tag name hl and the theme's dark green color.
			SpannableStringBuilder spannable = CommonUtils.toHtmlSpannable(record, "hl",ThemeManager.darkGreen);
			if (!CommonUtils.isEmpty(searchRecord.getObjectName()))
			{
				// A non-empty object name is added in parentheses after the text, for example
				// "abc(name)".
				spannable.append("(").append(searchRecord.getObjectName()).append(")");
			}
			// Type 2 always gets the hot badge. Only user-icon rows, such as type 1 with object
			// type 1, can get the author and followed badges, and only when the matching flag is
			// above zero.
			if(type == 2){
				spannable = CommonUtils.appendHotBadge(spannable);
			}else if(iconType == 3 || iconType == 7){
				if(searchRecord.getIsSignAuthor()>0) {
					spannable = CommonUtils.appendAuthorBadge(spannable);
				}
				if(searchRecord.getIsFollow()>0) {
					spannable = CommonUtils.appendFollowedBadge(spannable);
				}
			}
			titleView.setText(spannable);
		}
	}

	/**
	 * The clicked view is ignored; the listener receives only the bound record.
	 */
	public final void onItemDelete(View view)
	{
		if (listener != null)
		{
			listener.onClick(searchRecord);
		}
	}

	/**
	 * GONE is used instead of INVISIBLE, so the hidden button takes no layout space.
	 */
	public void setDeleteVisible(boolean visible)
	{
		if (deleteView != null)
		{
			if (visible)
			{
				deleteView.setVisibility(View.VISIBLE);
			}
			else
			{
				deleteView.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public View getConvertView()
	{
		return convertView;
	}

}
