/*
 * Shows one selectable VIP price option and reports taps. bindPlan fills the views from a PayPlan
 * and records this item's position in selectedIndex, plus the plan's renew type, key and pay type.
 * updateStyle then highlights the item when the index it is given equals that position. A tap on
 * the root passes the position to the listener and logs a click code chosen by the renew type.
 * bindPlan has to run before updateStyle and before any tap, since both read what it stores.
 */
package com.valdazo.tanke.ui.vip.item;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.roundview.RoundRelativeLayout;

import dialog.DialogUtil;
import pay.contract.PayPlan;
import app.util.AppLog;
import app.util.CommonUtils;
import app.util.EventTracker;
import app.util.ThemeManager;

public class VipMoneyItem extends RelativeLayout implements View.OnClickListener {
    public RoundRelativeLayout rootView;
    public TextView rightTagView;
    //原价的TextView
    public TextView origPriceView;
    //现价的TextView
    public TextView priceView;
    //几个包月
    public TextView monthView;
    //原件的TextView
    public TextView lastPriceView;
    //对钱进行一下说明
    public TextView belowView;
    public Context context;
    /**
     * Holds this item's own position from bindPlan, not the chosen one; it is compared with the
     * chosen index in updateStyle and sent to the listener on tap.
     */
    public int selectedIndex;
    public String subText="";
    /**
     * Copied from PayPlan.getNum(); values of zero and below select a renew text under the price,
     * and the values 0, 1, 3 and 12 pick click tracking codes.
     */
    public int renewType = 1;


    public OnVipMoneySelectListener listener;


    public String renewPrice="";
    public String renewOrigPrice="";
    public int badge = 0;

    public VipMoneyItem(Context context) {
        this(context, null);
    }

    public VipMoneyItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.vip_money_item, this);
        bindViews(view);
    }

    public final void bindViews(View view) {
        rootView = view.findViewById(R.id.vip_money_item_root);
        rightTagView = view.findViewById(R.id.vip_money_right_tv2);
        origPriceView = view.findViewById(R.id.tv_vip_orig_price_rmb);
        priceView = view.findViewById(R.id.vip_item_price);
        monthView = view.findViewById(R.id.vip_money_item_month);
        lastPriceView = view.findViewById(R.id.vip_item_lastprice);
        belowView = view.findViewById(R.id.money_item_below_tv);
        rootView.setOnClickListener(this);
    }

    public void updateStyle(int index) {
        // The tag is shown only if bindPlan gave it text; with no text its visibility stays as
        // bindPlan set it.
        if (index == selectedIndex) {
            if (!CommonUtils.isEmpty(rightTagView.getText().toString())) {
                rightTagView.setVisibility(VISIBLE);
                rightTagView.setBackgroundColor(ThemeManager.color00DEBC);
                rightTagView.setTextColor(Color.WHITE);
            }
            rootView.setBackgroundResource(ThemeManager.isNightTheme ? R.drawable.bg_vip_product_night : R.drawable.bg_vip_product);
            origPriceView.setTextColor(ThemeManager.color22C7B4);
            priceView.setTextColor(ThemeManager.color22C7B4);
        } else {
            rightTagView.setVisibility(GONE);
            rootView.setBackgroundColor(ThemeManager.colorF8F8F9);
            origPriceView.setTextColor(ThemeManager.color22222299);
            priceView.setTextColor(ThemeManager.color22222299);
        }
        lastPriceView.setTextColor(Color.parseColor("#A1A1A4"));
        monthView.setTextColor(ThemeManager.color22222280);
        belowView.setTextColor(ThemeManager.color22222280);
    }

    public void bindPlan(PayPlan payPlan, int index, boolean entryInitialPrice) {
        if (payPlan != null) {
            this.selectedIndex = index;
            monthView.setText(payPlan.getInfo());
            // An original price that is missing, not a number or not above zero hides the
            // struck-through price: "30" shows as ￥30 struck through, while "abc" fails to parse,
            // stays 0 and hides it.
            if (!CommonUtils.isEmpty(payPlan.getOrigPrice())) {
                float origPrice = 0;
                try {
                    origPrice = Float.parseFloat(payPlan.getOrigPrice());
                } catch (Exception e) {

                }
                if (origPrice > 0) {
                    lastPriceView.setVisibility(VISIBLE);
                    lastPriceView.setText("￥" + payPlan.getOrigPrice());
                    // The strike-through flag is OR-ed in so the paint keeps its other flags.
                    lastPriceView.getPaint().setFlags(lastPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    lastPriceView.setVisibility(GONE);
                }
            } else {
                lastPriceView.setVisibility(GONE);
            }

            float initialPrice = 0;
            if (!CommonUtils.isEmpty(payPlan.getInitialPrice())) {
                try {
                    initialPrice = Float.parseFloat(payPlan.getInitialPrice());
                } catch (Exception e) {

                }
            }


            // The initial price replaces the present one only when the caller allows it and it
            // parses above zero: initial "1" with entryInitialPrice true shows 1, with false shows
            // the present price.
            if ( entryInitialPrice) {
                if (initialPrice > 0) {//这个地方是订首
                    priceView.setText(payPlan.getInitialPrice());
                } else {
                    priceView.setText(payPlan.getPresPrice());
                }
            } else {
                priceView.setText(payPlan.getPresPrice());

            }
            AppLog.debug("Tag", "initialPrice = " + initialPrice + "" +
                    "   vip_item_price = " + priceView.getText() + "   canInitialPrice = " + entryInitialPrice);
            // renewPrice is refreshed only for renew plans, so for other plans it keeps the value
            // from an earlier bind, or the empty default.
            if (payPlan.getNum() <= 0) {
                renewPrice = payPlan.getPresPrice();
                renewOrigPrice =payPlan.getOrigPrice();
            }
            if (!CommonUtils.isEmpty(payPlan.getMsg())) {
                // Equivalent to initialPrice <= 0 or entryInitialPrice: the tag is hidden only
                // when a positive initial price exists and the caller does not allow it.
                if (initialPrice <= 0 || (initialPrice > 0 && entryInitialPrice)) {
                    rightTagView.setVisibility(VISIBLE);
                    rightTagView.setText(payPlan.getMsg());
                } else {
                    rightTagView.setVisibility(GONE);
                }
            } else {
                rightTagView.setVisibility(GONE);
            }
            subText = payPlan.getVipKey();
            renewType = payPlan.getNum();
            badge = payPlan.getPayType();
            // 0, -1 and -2 format the month, season and year renew strings with renewPrice; other
            // values below zero make the line visible but leave its text as it was.
            if (renewType <= 0) {
                belowView.setVisibility(VISIBLE);
                if(renewType == 0){
                    belowView.setText(String.format(CommonUtils.getString(R.string.vip_renew_month),renewPrice));
                }else if (renewType == -1){
                    belowView.setText(String.format(CommonUtils.getString(R.string.vip_renew_season),renewPrice));
                }else if (renewType == -2){
                    belowView.setText(String.format(CommonUtils.getString(R.string.vip_renew_year),renewPrice));
                }
            } else {
                belowView.setVisibility(GONE);
            }
        }
    }

    public final void showDialog(String title, String msg) {
        DialogUtil.show(context, title, msg, "知道了", new DialogUtil.DialogAction() {
            @Override
            public void onConfirm() {

            }
        }, null, null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.vip_money_item_root:
                // With no listener set, a tap neither selects nor logs anything.
                if (listener != null) {
                    listener.selectVipMoney(selectedIndex);
                    // Maps renew type to a tracking code: 0 to 1, 1 to 2, 3 to 3, 12 to 4; other
                    // types send no event.
                    switch (renewType) {
                        case 1:
                            EventTracker.trackVipClick(2);
                            break;
                        case 3:
                            EventTracker.trackVipClick(3);
                            break;
                        case 0:
                            EventTracker.trackVipClick(1);
                            break;
                        case 12:
                            EventTracker.trackVipClick(4);
                            break;
                        default:
                            break;
                    }
                }
                break;
            default:
                break;
        }
    }


    public interface OnVipMoneySelectListener {
        void selectVipMoney(int index);
    }

    public void setVipMoneyListenerListener(OnVipMoneySelectListener listener) {
        this.listener = listener;
    }
}
