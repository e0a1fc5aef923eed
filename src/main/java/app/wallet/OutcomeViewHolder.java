/*
 * Row view for one outcome record. It inflates its layout once, and setPosition fills it from the
 * JSON object at a given index of the shared list. Filling the row means choosing between a gift
 * label and a cash amount, hiding an empty message, picking an article icon and title format by
 * type, loading a cover image and formatting the time. setPosition also stores the author id,
 * article id and article type, which onClick later reads to open the author's page or the article
 * detail. applyThemeColors runs at construction and again whenever the adapter refreshes themes.
 */
package app.wallet;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.ui.otherpage.OtherActivity2;

import app.report.PopupController;
import app.util.CommonUtils;
import app.util.SpanUtils;
import app.util.ThemeManager;
import app.util.TimeUtils;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class OutcomeViewHolder implements PopupController, View.OnClickListener {
    public TextView nameView, timeView, moneyView;
    public TextView saying;
    public JSONArray dataList = new JSONArray();
    public Context context;
    public int viewType;
    public View convertView;
    public TextView donating_name_left;
    public RelativeLayout outcom_adapter_rootview;
    public RelativeLayout moneyout_rootview;
    public ImageView moneyout_iconbelow;
    public TextView moneyout_giftcount;

    public RelativeLayout moneyout_belowlaoyout;
    public ImageView moneyout_littleicon;
    public TextView moneyout_littletv;

    /**
     * Overwritten by setPosition from the bound row and read by onClick, so a tap acts on the row
     * bound last.
     */
    public int authorId = 0;
    public int articleId = 0;
    public int articleType = 1;

    public OutcomeViewHolder(Context context, JSONArray dataList) {
        this.context = context;
        this.dataList = dataList;
        convertView = CommonUtils.inflateLayout(R.layout.outcome_adapter_layout);
        nameView = convertView.findViewById(R.id.donating_name);
        timeView = convertView.findViewById(R.id.donating_time);
        moneyView = convertView.findViewById(R.id.donating_money);
        saying = convertView.findViewById(R.id.donating_saying);
        donating_name_left = convertView.findViewById(R.id.donating_name_left);
        outcom_adapter_rootview = convertView.findViewById(R.id.outcom_adapter_rootview);

        moneyout_rootview = convertView.findViewById(R.id.moneyout_rootvi);
        moneyout_iconbelow = convertView.findViewById(R.id.moneyout_iconbelow);
        moneyout_giftcount = convertView.findViewById(R.id.moneyout_giftcount);

        moneyout_belowlaoyout = convertView.findViewById(R.id.moneyout_belowlay);
        moneyout_littleicon = convertView.findViewById(R.id.moneyout_littleicon);
        moneyout_littletv = convertView.findViewById(R.id.moneyout_littletv);

        // Only the name and the article block are clickable; both are routed through onClick by
        // view id.
        nameView.setOnClickListener(this);

        moneyout_rootview.setOnClickListener(this);

        applyThemeColors();
    }

    @Override
    public void applyThemeColors() {
        donating_name_left.setTextColor(ThemeManager.textBlack);
        timeView.setTextColor(ThemeManager.subTextLightGray);
        saying.setTextColor(ThemeManager.textBlack);
        outcom_adapter_rootview.setBackgroundDrawable(ThemeManager.createSelector());

        moneyout_belowlaoyout.setBackgroundDrawable(ThemeManager.createSolidStrokeDrawable(ThemeManager.underBgGray, ThemeManager.underBgGray, 0, CommonUtils.dpToPx(2)));

        moneyout_littletv.setTextColor(ThemeManager.textColor89to66);
    }


    @Override
    public void setPosition(int position) {
        // An out-of-range position is ignored, leaving the previous row's content and stored ids
        // in place.
        if (position < dataList.size()) {
            JSONObject mItem = dataList.getJSONObject(position);
            authorId = mItem.getIntValue("authorId");
            articleId = mItem.getIntValue("articleId");
            nameView.setText(mItem.getString("authorName"));
            int giftId = mItem.getIntValue("gId");
            String money = mItem.getString("amount");
            int aType = mItem.getIntValue("articleType");
            String saying = mItem.getString("content");
            String giftName = mItem.getString("giftName");
            String giftNum = mItem.getString("giftNum");
            String prefix = mItem.getString("prefix");
            CharSequence title = mItem.getString("title");

            // With viewType 4, the title gets an audio icon through SpanUtils.createAudioIconText.
            if (viewType == 4) {
                title = SpanUtils.createAudioIconText(title); // 添加 icon
            }

            // A positive gId shows name×count and empties the money text; otherwise the label is
            // 打赏 and the amount is prefixed with ￥, for example amount 5.00 shows ￥5.00.
            if (giftId > 0) {
                moneyout_giftcount.setText(giftName + "×" + giftNum);
                moneyView.setText("");
            } else {
                moneyout_giftcount.setText("打赏");
                moneyView.setText("￥" + money);
            }

            // An empty message hides its view; the text is still cleared because the view is
            // reused for other rows.
            if (CommonUtils.isEmpty(saying)) {
                OutcomeViewHolder.this.saying.setText("");
                OutcomeViewHolder.this.saying.setVisibility(View.GONE);
            } else {
                OutcomeViewHolder.this.saying.setVisibility(View.VISIBLE);
                OutcomeViewHolder.this.saying.setText(saying);
            }

            articleType = aType;

            // articleType 1 shows the short-article icon and the bare title; any other type shows
            // the long-article icon and prefix, a space, then the title.
            if (aType == 1) {
                moneyout_littleicon.setImageResource(R.drawable.icon_hot_search_short_article);
                moneyout_littletv.setText(title);

            } else {
                moneyout_littleicon.setImageResource(R.drawable.icon_hot_search_long_article);
                moneyout_littletv.setText(prefix + " " + title);

            }
            String icon = mItem.getString("icon");
            // Without an icon URL, any Glide request on the recycled view is cleared before the
            // placeholder is set, so an earlier row's image cannot replace it later.
            if (CommonUtils.isEmpty(icon)) {
                Glide.with(context).clear(moneyout_iconbelow);
                moneyout_iconbelow.setImageDrawable(ThemeManager.getCachedRoundSixDrawable());
            } else {
                Glide.with(context).load(icon).into(moneyout_iconbelow);

            }
            long time = mItem.getLongValue("createTime");
            // A createTime of 0, which fastjson's getLongValue also returns for a missing key,
            // leaves the time empty.
            if (time != 0) {
                timeView.setText(TimeUtils.formatDateTimeOrEmpty(time));
            } else {
                timeView.setText("");
            }
        }
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public View getConvertView() {
        return convertView;
    }

    @Override
    public void hide() {

    }


    @Override
    public void onClick(View v) {
        int buttonId = v.getId();
        if (buttonId == R.id.donating_name) {
            Intent intent = new Intent(context, OtherActivity2.class);
            intent.putExtra("otherUserId", authorId);
            CommonUtils.startActivitySafely(intent);
        } else if (buttonId == R.id.moneyout_rootvi) {
            Intent intent = new Intent(context, DetailActivity.class);
            intent.putExtra("articleId", articleId);
            intent.putExtra("articleType", articleType);
            // The article tap passes a fixed appSceneType of 229 together with the stored article
            // id and type.
            intent.putExtra("appSceneType", 229);
            CommonUtils.startActivitySafely(intent);
        }
    }
}
