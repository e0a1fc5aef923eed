/*
 * Shows the advertising income screen. onCreate binds the views, then initView styles the system
 * bars, the agreement tips text and the status badge. initData requests profit records
 * asynchronously, and its callback fills the income labels according to each record's type.
 * refreshTheme colours the views for the current day or night theme. Taps on the bound clickable
 * views all go through onViewClicked, which closes the screen, opens another screen or shows a
 * dialog.
 */
package com.valdazo.tanke.ui.money;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import com.ixberel.ixberel.R;
import com.gyf.immersionbar.ImmersionBar;
import com.valdazo.tanke.ui.mypage.UserProtocolActivity;
import com.valdazo.tanke.widget.BorderTextView;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

import advert.AdvertApi;

import api.ResponseCallback;
import api.Result;

import app.view2.CenteredImageSpan;

import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.Navigator;
import app.util.ThemeManager;

import dialog.DialogUtil;

import org.apache.http.HttpException;

public class AdIncomeActivity extends SwipeBackActivity {

    /**
     * View fields filled by ButterKnife.bind in onCreate; they stay null until then and after the
     * binding is unbound.
     */
    @BindView(R.id.ll_income_root)
    LinearLayout llIncomeRoot;
    @BindView(R.id.tv_yesterday_income)
    TextView tvYesterdayIncome;
    @BindView(R.id.tv_last_month_income)
    TextView tvLastMonthIncome;
    @BindView(R.id.tv_last_month)
    TextView tvLastMonth;
    @BindView(R.id.tv_last_month_desc)
    TextView tvLastMonthDesc;
    @BindView(R.id.tv_estimate_month)
    TextView tvEstimateMonth;
    @BindView(R.id.tv_estimate_income)
    TextView tvEstimateIncome;
    @BindView(R.id.tv_actual_month)
    TextView tvActualMonth;
    @BindView(R.id.tv_actual_income)
    TextView tvActualIncome;
    @BindView(R.id.tv_actual_desc)
    TextView tvActualDesc;
    @BindView(R.id.tv_ad_tips_detail)
    TextView tvAdDetail;
    @BindView(R.id.iv_ad_tips_detail)
    ImageView ivAdDetail;
    @BindView(R.id.tv_income_tips)
    TextView tvIncomeTips;
    @BindView(R.id.iv_income_detail)
    ImageView ivIncomeDetail;
    @BindView(R.id.ll_nav_bar)
    LinearLayout llNavBar;
    @BindView(R.id.ll_nav_back)
    LinearLayout llNavBack;
    @BindView(R.id.iv_nav_back)
    ImageView ivNavBack;
    @BindView(R.id.tv_ad_status)
    BorderTextView tvAdStatus;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_ad_tips_title)
    TextView tvAdTipsTitle;
    @BindView(R.id.income_divider)
    View incomeDivider;
    @BindView(R.id.tv_yesterday)
    TextView tvYesterday;
    @BindView(R.id.tv_yesterday_desc)
    TextView tvYesterdayDesc;
    @BindView(R.id.divider_one)
    View dividerOne;
    @BindView(R.id.divider_two)
    View dividerTwo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_income);
        // Binding must come first because initView, initData and refreshTheme all dereference the
        // bound fields.
        ButterKnife.bind(this);

        initView();
        initData();
        refreshTheme();
    }

    /**
     * Fetches the advert profit records, then writes each record into the labels chosen by its
     * "type" field; the error callback leaves the views unchanged.
     */
    private void initData() {
        AdvertApi.getAdvertProfit(new ResponseCallback<String>() {
            @Override
            public void onError(HttpException exception, String errString) {

            }

            @Override
            public void onResponse(Result<String> response) {
                JSONObject jsonObject = JSON.parseObject(response.data);
                // A null parse result, a missing "success" key or a false flag means no label is
                // touched at all.
                if (jsonObject != null && jsonObject.containsKey("success")
                        && jsonObject.getBooleanValue("success")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("advertRecord");
                    if (jsonArray != null && !jsonArray.isEmpty()) {
                        // Records are applied in array order, so if two records share a type the
                        // later one's values win; types other than 1 to 4 fall through the switch
                        // and are ignored.
                        for (int i = 0; i < jsonArray.size(); i++) {
                            JSONObject innerObject = (JSONObject) jsonArray.get(i);
                            if (innerObject != null) {
                                // 1: yesterday, 2: last month, 3: estimated, 4: actual income
                                switch (innerObject.getIntValue("type")) {
                                    case 1:
                                        // When "updating" is 1 the label shows the fixed
                                        // placeholder string at 16sp; otherwise it shows the
                                        // amount with a yuan sign at 20sp, e.g. amount "12.50"
                                        // gives "¥12.50".
                                        tvYesterdayIncome.setText(innerObject.getIntValue("updating") == 1 ? "更新中" : "¥" + innerObject.getString("amount"));
                                        tvYesterdayIncome.setTextSize(TypedValue.COMPLEX_UNIT_SP, innerObject.getIntValue("updating") == 1 ? 16 : 20);
                                        break;
                                    case 2:
                                        // Unlike types 1 and 4, this record has no updating check
                                        // and always shows the amount.
                                        tvLastMonthIncome.setText("¥" + innerObject.getString("amount"));
                                        tvLastMonth.setText(innerObject.getString("profitName"));
                                        tvLastMonthDesc.setText(innerObject.getString("profitBrief"));
                                        break;
                                    case 3:
                                        tvEstimateIncome.setText("¥" + innerObject.getString("amount"));
                                        String profitName = innerObject.getString("profitName");
                                        // A null or whitespace-only name skips both the estimate
                                        // label and tvActualDesc, leaving them as they were.
                                        if (profitName != null && !TextUtils.isEmpty(profitName.trim())) {
                                            // Example: a name of "Estimate" gives content
                                            // "Estimate " of length 9, the builder holds "Estimate
                                            // a", and the span covers index 9 to 10, which is
                                            // exactly the trailing "a".
                                            String content = profitName + " ";
                                            // the trailing placeholder character is replaced by the info icon
                                            SpannableStringBuilder builder = new SpannableStringBuilder(content + "a");
                                            // The icon variant follows the night theme flag at the
                                            // moment the response arrives.
                                            Drawable drawable = ContextCompat.getDrawable(AdIncomeActivity.this, ThemeManager.isNightTheme ? R.drawable.icon_shuoming_night : R.drawable.icon_shuoming);
                                            if (drawable != null) {
                                                // Bounds of 14dp square give the image span its
                                                // drawn size; if the drawable is null no span is set
                                                // and the plain "a" stays visible.
                                                drawable.setBounds(0, 0, CommonUtils.dpToPx(14), CommonUtils.dpToPx(14));
                                                builder.setSpan(new CenteredImageSpan(drawable, ImageSpan.ALIGN_BASELINE), content.length(), content.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            }
                                            tvEstimateMonth.setText(builder);
                                            tvActualDesc.setText(innerObject.getString("profitBrief"));
                                        }
                                        break;
                                    case 4:
                                        // Same updating rule as type 1, plus the month name from
                                        // "profitName".
                                        tvActualIncome.setText(innerObject.getIntValue("updating") == 1 ? "更新中" : "¥" + innerObject.getString("amount"));
                                        tvActualIncome.setTextSize(TypedValue.COMPLEX_UNIT_SP, innerObject.getIntValue("updating") == 1 ? 16 : 20);
                                        tvActualMonth.setText(innerObject.getString("profitName"));
                                        break;
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Sets up the parts of the screen that don't depend on the server data: the system bars, the
     * tappable agreement keyword and the ad status badge.
     */
    private void initView() {
        // Status and navigation bars use the dark colour in night theme and white otherwise; dark
        // icons are requested only in day theme.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(ThemeManager.isNightTheme ? "#191919" : "#ffffff")
                .statusBarDarkFont(!ThemeManager.isNightTheme, 0.2f).navigationBarColor(ThemeManager.isNightTheme ? "#191919" : "#ffffff")
                .navigationBarDarkIcon(!ThemeManager.isNightTheme, 0.2f).init();

        CommonUtils.raiseElevation(llNavBar);

        // The keyword is matched in the tips string and drawn in the given colour; tapping it
        // opens UserProtocolActivity with the title and URL passed as resource ids in the extras.
        ContentTextHelper.setClickableKeywords(this, getString(R.string.ad_income_tips), tvIncomeTips, new ContentTextHelper.OnTagSelectListener() {
            @Override
            public void onTagSelected(String tag) {
                Intent pIntent = new Intent(AdIncomeActivity.this, UserProtocolActivity.class);
                pIntent.putExtra("title", R.string.settings_about_us_write_protocol);
                pIntent.putExtra("loadUrl", R.string.settings_author_protocol_url);
                startActivity(pIntent);

            }
        }, Color.parseColor("#2C65AC"), "《作者投稿服务协议》");

        // One colour serves for the badge text and stroke, while the fill blends it at 0.1 alpha;
        // applyStyle is called after every setter in the chain.
        int color = Color.parseColor("#CC8919");
        tvAdStatus.setFontColor(color).setFillColor(ContentTextHelper.blendAlphaColor(0.1f, color)).
                setStrokeColor(color).setStrokeWidth(0.5f).setContent("已开启").applyStyle();
    }

    /**
     * Reads every colour from ContentTextHelper, so it has to run after binding; the arrow icon is
     * swapped to its night variant when needed.
     */
    private void refreshTheme() {
        llIncomeRoot.setBackgroundColor(ContentTextHelper.getInputBgColor());
        llNavBar.setBackgroundColor(ContentTextHelper.getNightBgColor());
        tvTitle.setTextColor(ContentTextHelper.getSecondaryTextColor());
        llContent.setBackgroundColor(ContentTextHelper.getInputBgColor());
        tvIncomeTips.setTextColor(ContentTextHelper.getMinorTextColor());
        ivIncomeDetail.setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_goto_night : R.drawable.icon_goto);
        tvAdTipsTitle.setTextColor(ContentTextHelper.getLightTextColor());
        incomeDivider.setBackgroundColor(ContentTextHelper.getImageBgColor());
        tvYesterday.setTextColor(ContentTextHelper.getSecondaryTextColor());
        tvLastMonth.setTextColor(ContentTextHelper.getSecondaryTextColor());
        tvEstimateMonth.setTextColor(ContentTextHelper.getSecondaryTextColor());
        tvActualMonth.setTextColor(ContentTextHelper.getSecondaryTextColor());
        tvYesterdayDesc.setTextColor(ContentTextHelper.getFaintColor());
        tvLastMonthDesc.setTextColor(ContentTextHelper.getFaintColor());
        tvActualDesc.setTextColor(ContentTextHelper.getFaintColor());
        dividerOne.setBackgroundColor(ContentTextHelper.getNightSurfaceColor());
        dividerTwo.setBackgroundColor(ContentTextHelper.getNightSurfaceColor());
    }

    /**
     * Receives the five ids listed here; both the ad tips text and its icon lead to the same
     * benefit screen.
     */
    @OnClick({R.id.ll_nav_back, R.id.tv_ad_tips_detail, R.id.iv_ad_tips_detail, R.id.iv_income_detail,
    R.id.tv_estimate_month})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_nav_back:
                this.finish();
                break;
            case R.id.iv_income_detail:
                Navigator.openMyIncome(this, 13);
                break;
            case R.id.tv_ad_tips_detail:
            case R.id.iv_ad_tips_detail:
                Navigator.openAdBenefit(this);
                break;
            case R.id.tv_estimate_month:
                // Shows the estimate explanation with a single button label, passing null for the
                // remaining arguments.
                DialogUtil.showDialog(AdIncomeActivity.this, "预估收益说明", getString(R.string.wallet_estimate_income_tips),
                        "知道了", null, null, null);
                break;
        }
    }

}
