/*
 * Adapts a list of SearchRecord entries to recycled row views. Each row is owned by a
 * SearchRecordViewHolder that is stored in the view's tag. Each getView call rebinds the holder to
 * the requested position and reapplies theme colors. records refers to the list handed to
 * ArrayAdapter, so remove() also shrinks records.
 */
package search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import app.config4.ActivityStack;

import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.SearchRecord;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import listener.MineNormalListener;

public class SearchRecordAdapter extends ArrayAdapter<SearchRecord>
{

	public MineNormalListener listener;
	public Context context;

	/**
	 * Holds the same list object that was passed to the superclass, so removeRecord scans exactly
	 * what the adapter shows.
	 */
	public final List<SearchRecord> records;

	public SearchRecordAdapter(final Context context, final int textViewResourceId, final List<SearchRecord> objects, MineNormalListener listener)
	{
		super(context, textViewResourceId, objects);
		this.context = context;
		this.records = objects;
		this.listener = listener;
	}

	// 从列表中移除内容相同的记录
	public void removeRecord(SearchRecord searchRecord)
	{

		if (searchRecord == null || records == null || records.size() <= 0)
		{
			return;
		}
		SearchRecord removeRecord = null;
		// Keeps the last match only, so if two entries have the same text, one call removes just
		// one of them.
		for (SearchRecord record : records)
		{
			if (record != null && record.getRecord().equals(searchRecord.getRecord()))
			{
				removeRecord = record;
			}
		}
		if (removeRecord != null)
		{
			remove(removeRecord);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{

		View view = convertView;
		SearchRecordViewHolder viewHolder = null;
		try
		{
			// A recycled view without a tag did not come from this adapter, so a new holder and
			// view are built instead.
			if (view == null || view.getTag() == null)
			{
				viewHolder = new SearchRecordViewHolder(context, this,listener);
				view = viewHolder.getConvertView();
				view.setTag(viewHolder);
				viewHolder.hide();
			}
			else
			{
				viewHolder = (SearchRecordViewHolder) view.getTag();
			}

			if (viewHolder != null)
			{
				// Runs on every call, whether the holder is new or reused, so recycled rows pick
				// up the current record and colors.
				viewHolder.setPosition(position);
				viewHolder.applyThemeColors();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// A binding failure is reported as an analytics event that joins the exception text,
			// the current activity class and this adapter's class. A blank placeholder view is
			// then returned in place of the row.
			Object current = ActivityStack.getCurrentActivity();
			MobclickAgent.onEvent(TankeApplication.getInstance(), e.toString() + "////" + (current == null ? "null" : current.getClass().toString()) + "////" + getClass().toString());
			return new View(TankeApplication.getInstance());
		}

		return view;
	}



}
