/*
 * Feeds records to a ListView through IncomeViewHolder rows. Each new holder is given this
 * adapter's records array and is kept in the row tag and in holders, so refreshTheme can recolour
 * every row created. getView binds rows through the PopupController calls setPosition and hide.
 * Errors are printed and reported to analytics, and a blank View is returned.
 */
package app.wallet;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.talbezo.tanke.app.TankeApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import app.config4.ActivityStack;
import app.report.PopupController;
import com.alibaba.fastjson.JSONArray;

public class HolderListAdapter extends BaseAdapter {
	
	public Context context;
	public JSONArray records = new JSONArray();
	
	
	public HolderListAdapter(Context context){
		this.context = context;
	}
	
	public List<IncomeViewHolder> holders = new ArrayList<IncomeViewHolder>();
	
	public void refreshTheme(){
		if(holders != null && holders.size()>0){
			for(IncomeViewHolder h : holders){
				if(h != null)
					h.applyThemeColors();
			}
		}
	}
	
	public void addRecords(JSONArray newRecords) {
		records.addAll(newRecords);
		notifyDataSetChanged();
	}

	
	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		try{
			PopupController controller = null;
			if(convertView == null || convertView.getTag() == null){
				controller = new IncomeViewHolder(context, records);
				holders.add((IncomeViewHolder) controller);
				convertView = controller.getConvertView();
				convertView.setTag(controller);
				// hide runs once, when the row is created, before its first setPosition.
				controller.hide();
			}else{
				// A recycled row reuses the controller stored in its tag.
				controller = (PopupController) convertView.getTag();
			}
			
			if(controller != null){
				controller.setPosition(position);
			}
			
			return convertView;
		}catch(Exception e){
			e.printStackTrace();
			Object current = ActivityStack.getCurrentActivity();
			// The current activity may be null, in which case the text "null" is reported in its
			// place.
			MobclickAgent.onEvent(TankeApplication.getInstance(), e.toString()+"////"+(current == null ? "null" : current.getClass().toString()) + "////" + this.getClass().toString());
		}
		// This blank View has no tag. If it is recycled, the creation branch builds a real row.
		return new View(TankeApplication.getInstance()); 
	}
}
