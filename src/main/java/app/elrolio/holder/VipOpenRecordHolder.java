/*
 * Inflates a purchase-record row and fills it from a ContractRecord picked by index from a shared
 * list. The row shows the package info, price, validity range, order number, opening time and
 * payment channel. The constructor inflates the layout, finds the views and themes them;
 * setPosition writes the text afterwards. The record's type string picks the channel label and
 * decides whether the redemption-code line is visible. Types 5 and 6 also rewrite the title and
 * replace the price with a free label when the amount is zero.
 */
package app.elrolio.holder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import pay.contract.ContractRecord;

import com.ixberel.ixberel.R;

import java.util.List;

import app.report.PopupController;
import app.util.CommonUtils;
import app.util.ThemeManager;
import app.util.TimeUtils;

public class VipOpenRecordHolder<T> implements PopupController {
    public View itemView;
    public Context context;
    public List<T> items;

    public RelativeLayout rootView;
    public TextView titleView;
    public TextView moneyView;
    public TextView timeView;
    public TextView numberView;
    public TextView openTimeView;
    public TextView channelView;
    public TextView codeView;
    public View lineView;
    public View bottomLineView;


    public VipOpenRecordHolder(Context context, List<T> items) {
        this.context = context;
        itemView = CommonUtils.inflateLayout(R.layout.vip_open_record);
        this.items = items;
        // applyThemeColors colours the views found here, so initViews must come first.
        initViews();
        applyThemeColors();
    }

    private void initViews() {
        rootView = (RelativeLayout) itemView.findViewById(R.id.vip_open_record_rootview);
        titleView = (TextView) itemView.findViewById(R.id.vip_open_record_title);
        moneyView = (TextView) itemView.findViewById(R.id.vip_open_record_money);
        timeView = (TextView) itemView.findViewById(R.id.vip_open_record_time);
        numberView = (TextView) itemView.findViewById(R.id.vip_open_record_number);
        openTimeView = (TextView) itemView.findViewById(R.id.vip_open_record_opentime);
        channelView = (TextView) itemView.findViewById(R.id.vip_open_record_channel);
        codeView = (TextView) itemView.findViewById(R.id.vip_open_record_code);
        lineView = itemView.findViewById(R.id.vip_open_record_line);
        bottomLineView = itemView.findViewById(R.id.vip_record_bottom_line);
    }

    @Override
    public void applyThemeColors() {
        rootView.setBackgroundColor(ThemeManager.bgWhite);
        titleView.setTextColor(ThemeManager.textBlack);
        timeView.setTextColor(ThemeManager.subTextLightGray);
        numberView.setTextColor(ThemeManager.subTextLightGray);
        openTimeView.setTextColor(ThemeManager.subTextLightGray);
        codeView.setTextColor(ThemeManager.subTextLightGray);
        channelView.setTextColor(ThemeManager.subTextLightGray);
        lineView.setBackgroundColor(ThemeManager.dividingLine);
        bottomLineView.setBackgroundColor(ThemeManager.underBgGray);
    }

    @Override
    public void hide() {

    }

    @Override
    public void setPosition(int position) {
        // Out-of-range positions do nothing, so every view keeps the text of the last bound
        // record.
        if (position < items.size()) {
            T t = items.get(position);
            if (t instanceof ContractRecord) {
                ContractRecord contractRecord = (ContractRecord) t;
                if (contractRecord != null) {
                    // Title and price are written first because the type branches below may
                    // overwrite them. The price is the raw amount string after a yuan sign, so an
                    // amount of "30" shows "￥30".
                    titleView.setText("VIP 会员套餐 " + contractRecord.getInfo());
                    moneyView.setText("￥" + contractRecord.getAmount());
                    // The begin day and end day each go through formatChineseDate and are joined
                    // by " - ".
                    timeView.setText("有效期: " + TimeUtils.formatChineseDate(contractRecord.getBeginDay()) + " - " + TimeUtils.formatChineseDate(contractRecord.getEndDay()));
                    numberView.setText("订单号: " + contractRecord.getOrderNumber());
                    openTimeView.setText("开通时间：" + TimeUtils.formatDateTimeOrEmpty(contractRecord.getCreateTime()));
                    // Every branch below assigns this, as Java's definite-assignment rule requires
                    // before it is read by the visibility call.
                    boolean codeTag;
                    // The type is compared as a string with the literal first, so a null type
                    // matches no branch. It falls to the final else, which leaves channelView with
                    // its previous text and hides the code line.
                    if ("1".equals(contractRecord.getType())) {//支付宝支付
                        channelView.setText("支付宝支付");
                        codeTag = false;
                    } else if ("2".equals(contractRecord.getType())) {//微信支付
                        channelView.setText("微信支付");
                        codeTag = false;
                    } else if ("3".equals(contractRecord.getType())) {//苹果支付
                        channelView.setText("苹果支付");
                        codeTag = false;
                    } else if ("4".equals(contractRecord.getType())) {//赠送
                        channelView.setText("赠送");
                        codeTag = false;
                    } else if ("5".equals(contractRecord.getType())) {//兑换码
                        channelView.setText("兑换码");
                        codeTag = true;
                        titleView.setText("VIP会员-" + contractRecord.getInfo() + "(兑换码)");
                        // Float.parseFloat throws on a null or non-numeric amount. An amount such
                        // as "0" or "0.00" parses to zero and replaces the price with the free
                        // label.
                        if (Float.parseFloat(contractRecord.getAmount()) == 0) {
                            moneyView.setText("免费");
                        }
                        codeView.setText("兑换码：" + contractRecord.getVipCode());
                    } else if ("6".equals(contractRecord.getType())) {
                        channelView.setText("赠送");
                        titleView.setText("VIP会员-" + contractRecord.getInfo());
                        if (Float.parseFloat(contractRecord.getAmount()) == 0) {
                            moneyView.setText("免费");
                        }
                        codeTag = false;
                    } else {
                        codeTag = false;
                    }
                    // GONE removes the code line from the layout, so rows without a code take no
                    // space for it.
                    codeView.setVisibility(codeTag ? View.VISIBLE : View.GONE);
                }
            }
        }

    }

    @Override
    public View getConvertView() {
        return itemView;
    }

}
