/*
 * Shows one recharge record as a list row. The constructor inflates the layout, finds its views
 * and applies theme colours. setPosition reads the JSON object at that index of the shared
 * dataList and fills the texts: the coin count or an explanation, the paid amount, the order
 * number, the time and the payment channel. The row takes no clicks, and hide does nothing.
 */
package app.wallet;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;

import app.report.PopupController;
import app.util.CommonUtils;
import app.util.ThemeManager;
import app.util.TimeUtils;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class GiftRecordHolder implements PopupController {

	public Context context;
	public View convertView;
	/**数据集合**/
	public JSONArray dataList  = new JSONArray();
	public TextView countText;
	public TextView rmbText;
	public RelativeLayout rootLayout;
	public View dividerLine;
	public TextView orderNumberText;
	public TextView timeText;
	public TextView channelText;
	
	
	
	public GiftRecordHolder(Context context,JSONArray dataList){
		this.context = context;
		this.dataList = dataList;
		convertView = CommonUtils.inflateLayout(R.layout.giftinrecordla);
		//绑定数据
		rootLayout = (RelativeLayout)convertView.findViewById(R.id.giftout_root);
		countText = (TextView)convertView.findViewById(R.id.giftin_textcount);
		rmbText = (TextView)convertView.findViewById(R.id.gifttvrenmb);
		dividerLine = convertView.findViewById(R.id.giftout_belowline);
		orderNumberText = (TextView)convertView.findViewById(R.id.giftout_number);
		timeText = (TextView)convertView.findViewById(R.id.giftout_time);
		channelText = (TextView)convertView.findViewById(R.id.giftout_chanle);
		applyThemeColors();
	}

	@Override
	public void applyThemeColors() {
		rootLayout.setBackgroundColor(ThemeManager.bgWhite);
		countText.setTextColor(ThemeManager.textBlack);
		rmbText.setTextColor(CommonUtils.getColor(R.color.mydraft_status_vip_time));
		dividerLine.setBackgroundColor(ThemeManager.dividingLine);
		orderNumberText.setTextColor(ThemeManager.subTextLightGray);
		timeText.setTextColor(ThemeManager.subTextLightGray);
		channelText.setTextColor(ThemeManager.subTextLightGray);
	}

	@Override
	public void setPosition(int position) {
		// Only the upper bound is checked. A position past the end leaves the texts from the
		// previous bind.
		if(position < dataList.size()){
			JSONObject jsonobj = dataList.getJSONObject(position);
			if(jsonobj != null){
				//["amount"]是真实支付的钱；
				String coinNum = "";
				String orderNumber = "";
				long createTime = 0;
				String type = "";
				String amount = "";
				// explain starts as null, so a record without the key falls back to the coin-count
				// text.
				String explain = null;
				coinNum = jsonobj.getString("coinNum");
				orderNumber = jsonobj.getString("orderNumber");
				// fastjson's getLongValue gives 0 when createTime is missing, and 0 is passed on
				// to the formatter.
				createTime = jsonobj.getLongValue("createTime");
				// The type is compared as a string with "1" to "4". Any other value, including a
				// missing one, clears the channel text, and the equals checks work when type is
				// null.
				type = jsonobj.getString("type");
				amount = jsonobj.getString("amount");
				//有说明信息时优先显示说明
				if(jsonobj.containsKey("explain"))
					explain = jsonobj.getString("explain");
				// TextUtils.isEmpty is true for both null and "", so an empty explanation also
				// falls back. Example: coinNum "100" gives 充值金额：100读点币.
				if(TextUtils.isEmpty(explain))
					countText.setText("充值金额："+coinNum+"读点币");
				else
					countText.setText(explain);
				rmbText.setText("￥"+amount);
				orderNumberText.setText("订单号："+orderNumber);
				timeText.setText(TimeUtils.formatDateTimeOrEmpty(createTime));
				//1:支付宝；
				if("1".equals(type))
					channelText.setText("支付宝支付");
				else if("2".equals(type))
					channelText.setText("微信支付");
				else if("3".equals(type))
					channelText.setText("苹果支付");
				else if("4".equals(type))
					channelText.setText("赠送");
				else
					channelText.setText("");
			}
		}
	}

	@Override
	public void hide() {
		
	}

	@Override
	public View getConvertView() {
		return convertView;
	}

}
