/*
 * Feeds a list of payout records to a ListView. addRecords appends to records and tells the list
 * to redraw. getView inflates an item only when no tagged row can be reused, keeps its views in an
 * ExtraViewHolder and registers that holder so refreshTheme can recolour every row. It then binds
 * the creation time, payment time, amount and status of the record at that position. Any exception
 * while binding is printed and sent as an analytics event, and a blank View is returned in place
 * of the row.
 */
package app.wallet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import app.config4.ActivityStack;
import app.util.CommonUtils;
import app.util.ThemeManager;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Adapter over a JSONArray that only grows. Each row keeps its ExtraViewHolder in the view tag.
 */
public class ExtraRecordAdapter extends BaseAdapter {

	public Context context;
	public JSONArray records = new JSONArray();

	public ExtraRecordAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Every holder made in getView is appended here, and this adapter never removes one.
	 * refreshTheme therefore reaches every row ever created.
	 */
	public List<ExtraViewHolder> holders = new ArrayList<ExtraViewHolder>();

	public void refreshTheme() {
		if (holders != null && holders.size() > 0) {
			for (ExtraViewHolder holder : holders) {
				if (holder != null)
					holder.applyTheme();
			}
		}
	}

	/**
	 * Records are appended as given, with no de-duplication. Existing positions keep their data.
	 */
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
		// Ids are just positions, so they are unique only within the current list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		ExtraViewHolder holder;

		try {
			// A recycled view without a tag, such as the blank View returned after an error, is
			// treated like no view and a fresh row is inflated.
			if (convertView == null || convertView.getTag() == null) {
				holder = new ExtraViewHolder();
				// Inflating with a null parent means the inflater does not apply layout params
				// from the item root.
				view = LayoutInflater.from(context).inflate(R.layout.extra_adapter_item, null);
				holder.dateText = (TextView) view.findViewById(R.id.txtra_data);
				holder.payTimeText = (TextView) view.findViewById(R.id.pay_data);
				holder.beforeTaxText = (TextView) view.findViewById(R.id.before_tax);
				holder.statusText = (TextView) view.findViewById(R.id.txtra_status);
				holder.dateLeftText = (TextView) view.findViewById(R.id.txtra_data_left);
				holder.payTimeLeftText = (TextView) view.findViewById(R.id.pay_data_left);
				holder.beforeTaxLeftText = (TextView) view.findViewById(R.id.before_tax_left);
				holder.statusLeftText = (TextView) view.findViewById(R.id.txtra_status_left);
				holder.recordLayout = (LinearLayout) view.findViewById(R.id.extra_record_layout);
				view.setTag(holder);
				// The theme is applied here only once per row. Later theme changes reach rows
				// through refreshTheme.
				holder.applyTheme();
				holders.add(holder);
			} else {
				view = convertView;
				holder = (ExtraViewHolder) view.getTag();
			}

			JSONObject info = records.getJSONObject(position);
			// The timestamp arrives as a string and is parsed as a long. A non-numeric value
			// throws and is caught below. If the value is empty, the date text is cleared.
			String date = info.getString("createTime");
			if (!CommonUtils.isEmpty(date)) {
				holder.dateText.setText(CommonUtils.formatDate(Long.valueOf(date).longValue()));
			} else {
				holder.dateText.setText("");
			}
			// The colour is set in both branches because a recycled row may still carry the colour
			// of the other case.
			date = info.getString("payTime");
			if (!CommonUtils.isEmpty(date)) {
				holder.payTimeText.setText(CommonUtils.formatDate(Long.valueOf(date).longValue()));
				holder.payTimeText.setTextColor(ThemeManager.subTextLightGray);
			} else {
				holder.payTimeText.setTextColor(CommonUtils.getColor(R.color.extra_adapter_shenqingzhong));
				holder.payTimeText.setText("未支付");
			}

			// The amount is shown as received after the ￥ sign. A missing key gives null, which
			// string concatenation prints as "null".
			String before = info.getString("amount");
			holder.beforeTaxText.setText("￥" + before);
			// Only statuses 0, 1 and 2 have a text. Any other value clears the status text.
			int state = info.getIntValue("status");
			if (state == 0) {
				holder.statusText.setText(CommonUtils.getString(R.string.money_state_shenqing));
				holder.statusText.setTextColor(CommonUtils.getColor(R.color.extra_adapter_shenqingzhong));
			} else if (state == 1) {
				holder.statusText.setText(CommonUtils.getString(R.string.money_state_finish));
				holder.statusText.setTextColor(CommonUtils.getColor(R.color.extra_adapter_finish));
			} else if (state == 2) {
				holder.statusText.setText(CommonUtils.getString(R.string.money_state_stoped));
				holder.statusText.setTextColor(CommonUtils.getColor(R.color.extra_adapter_bohui));
			} else {
				holder.statusText.setText("");
			}

			return view;
		} catch (Exception e) {
			e.printStackTrace();
			MobclickAgent.onEvent(TankeApplication.getInstance(), e.toString() + "////" + ActivityStack.getCurrentActivity().getClass().toString() + "////" + getClass().toString());
		}

		// This View has no tag. If the list hands it back as convertView, the check above inflates
		// a proper row.
		return new View(TankeApplication.getInstance());
	}

	/**
	 * Caches the views of one row. The four left texts are themed labels only, and getView never
	 * changes their text.
	 */
	public class ExtraViewHolder {
		public TextView dateText;
		public TextView payTimeText;
		public TextView beforeTaxText;
		public TextView statusText;
		public TextView dateLeftText;
		public TextView payTimeLeftText;
		public TextView beforeTaxLeftText;
		public TextView statusLeftText;
		public LinearLayout recordLayout;

		/**
		 * payTimeText and statusText are left out because getView sets their colours on every
		 * bind.
		 */
		public void applyTheme() {
			dateText.setTextColor(ThemeManager.subTextLightGray);
			beforeTaxText.setTextColor(ThemeManager.subTextLightGray);
			dateLeftText.setTextColor(ThemeManager.subTextDarkGray);
			payTimeLeftText.setTextColor(ThemeManager.subTextDarkGray);
			beforeTaxLeftText.setTextColor(ThemeManager.subTextDarkGray);
			statusLeftText.setTextColor(ThemeManager.subTextDarkGray);
			recordLayout.setBackgroundColor(ThemeManager.bgWhite);
		}
	}
}
