/*
 * Shows one purchase record as a list row. The constructor inflates the row layout, finds its
 * views, makes itself the click listener of the tappable area and applies the theme colours.
 * setPosition reads the JSON object at that index of the shared dataList, fills the texts and
 * keeps its articleId. A tap then opens DetailActivity for that article. setType must be called
 * before setPosition because the type changes how the title is styled and how many lines it may
 * take.
 */
package app.wallet;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;

import app.report.PopupController;
import app.util.CommonUtils;
import app.util.StringUtils;
import app.util.ThemeManager;
import app.util.TimeUtils;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class ConsumeRecordHolder implements PopupController ,View.OnClickListener{

	public View convertView ;
	public Context context;
	/** 数据集合 */
	public JSONArray dataList = new JSONArray();
	public int type;
	public RelativeLayout rootLayout;
	/** 点击 */
	public RelativeLayout clickLayout;
	public TextView rightText;
	public TextView titleText;
	public TextView numberText;
	public TextView timeText;
	public View lineView;
	/**
	 * Written by setPosition and read by onClick. It is 0 until a row is bound, and also when the
	 * record has no articleId.
	 */
	public int articleId = 0;
	
	public ConsumeRecordHolder(Context context,JSONArray dataList){
		this.context = context;
		this.dataList = dataList;
		convertView = CommonUtils.inflateLayout(R.layout.consumeitemla);
		rootLayout = (RelativeLayout) convertView.findViewById(R.id.consume_money_root);
		clickLayout = (RelativeLayout)convertView.findViewById(R.id.consume_money_laup);
		rightText = (TextView)convertView.findViewById(R.id.consume_money_righttv);
		titleText = (TextView)convertView.findViewById(R.id.consume_money_title);
		numberText = (TextView)convertView.findViewById(R.id.consume_money_number);
		timeText = (TextView)convertView.findViewById(R.id.consume_money_time);
		lineView = convertView.findViewById(R.id.consume_money_line);
		clickLayout.setOnClickListener(this);
		applyThemeColors();
	}
	
	@Override
	public void applyThemeColors() {
		// lineView stands as the check for the whole layout. The other views are used without
		// their own null checks.
		if(lineView != null){
			lineView.setBackgroundColor(ThemeManager.dividingLine);
			titleText.setTextColor(ThemeManager.textBlack);
			numberText.setTextColor(ThemeManager.subTextLightGray);
			timeText.setTextColor(ThemeManager.subTextLightGray);
			rootLayout.setBackgroundColor(ThemeManager.bgWhite);
			clickLayout.setBackgroundDrawable(ThemeManager.createSelector());
		}
	}

	@Override
	public void setPosition(int position) {
		// Only the upper bound is checked. A position at or past the list size leaves the texts
		// and articleId from the last bind.
		if(position < dataList.size()){
			JSONObject jsonobj = dataList.getJSONObject(position);
			if(jsonobj != null){
				articleId = StringUtils.getIntOrZero(jsonobj, "articleId");
				String bookName = StringUtils.getStringOrEmpty(jsonobj, "bookName");
				String title =  StringUtils.getStringOrEmpty(jsonobj, "title");
				String prefix = StringUtils.getStringOrEmpty(jsonobj, "prefix");
				String coinNum =  StringUtils.getStringOrEmpty(jsonobj, "coinNum");//消费数量
				// Example: bookName "B", prefix "P" and title "T" give 购买《B》P T.
				title =  "购买《"+bookName + "》"+ prefix + " " + title;
				titleText.setText( CommonUtils.toSpannable(getType(),title));
				rightText.setText(coinNum  + "读点币");
				long tt = StringUtils.getLongOrZero(jsonobj, "createTime");
				timeText.setText("充值时间：" + TimeUtils.formatDateTimeOrEmpty(tt));
				numberText.setText("订单号：" + StringUtils.getStringOrEmpty(jsonobj, "orderNumber"));
				// Type 4 lets the title wrap to up to 100 lines. Any other type clips it to one
				// line.
				if(getType() == 4){
					titleText.setMaxLines(100);
				}else{
					titleText.setMaxLines(1);
				}
			}
		}
	}

	@Override
	public void hide() {
		
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Override
	public View getConvertView() {
		return convertView;
	}

	@Override
	public void onClick(View view) {
		// Opens the article bound at the last setPosition, so a row tapped before any bind sends
		// articleId 0.
		if(R.id.consume_money_laup == view.getId()){
		  //消费
			Intent gIntent = new Intent(context, DetailActivity.class);
			gIntent.putExtra("articleId", articleId);
			gIntent.putExtra("articleType", 2);
			gIntent.putExtra("appSceneType", 229);
			CommonUtils.startActivitySafely(gIntent);
		}
	}
}
