package app.message;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.badgeview.BadgeRelativeLayout;

import java.util.List;

import app.badge.BadgeConfig;
import app.page.type.MessageType;
import app.report.PopupController;
import app.util.AppLog;
import app.util.CommonUtils;
import app.util.SpanUtils;
import app.util.StringUtils;
import app.util.ThemeManager;
import app.util.TimeUtils;

/**
 * 普通消息
 */
public class NormalItemHolder implements PopupController {

    public View convertView;

    public TextView bottomText;

    public TextView descText;

    public TextView timeText;

    public RelativeLayout bottomBar;

    public Context context;

    public BadgeRelativeLayout rootView;

    public List<MessageDataModel> items;

    public NormalItemHolder(Context context, List<MessageDataModel> items) {
        this.context = context;
        this.items = items;
        initView();
    }


    private void bindViews(View view) {
        bottomText = (TextView) CommonUtils.findView(view, R.id.normal_bottomTextView);
        descText = (TextView) CommonUtils.findView(view, R.id.normal_descTextView);
        timeText = (TextView) CommonUtils.findView(view, R.id.normal_timeTextView);
        rootView = (BadgeRelativeLayout) CommonUtils.findView(view, R.id.normal_rootView);
        bottomBar = (RelativeLayout) CommonUtils.findView(view, R.id.normal_bottomBarBack);
    }

    private void initView() {
        convertView = LayoutInflater.from(context).inflate(R.layout.message_normal_item, null);
        bindViews(convertView);
        applyThemeColors();
        BadgeConfig badgeConfig = new BadgeConfig();
        badgeConfig.setOffsetX(16);
        badgeConfig.setOffsetY(8);
        badgeConfig.setDiameter(6);
        rootView.setConfigOptions(badgeConfig);
    }

    @Override
    public void applyThemeColors() {
        if (rootView != null) {
            rootView.setBackgroundDrawable(ThemeManager.createSelector());
        }
        if (bottomBar != null) {
            bottomBar.setBackgroundDrawable(ThemeManager.createFlatRadius4());
        }
        if (bottomText != null) {
            bottomText.setTextColor(ThemeManager.textColor70to60);
        }
        if (descText != null) {
            descText.setTextColor(ThemeManager.textBlack);
        }
        if (timeText != null) {
            timeText.setTextColor(ThemeManager.subTextLightGray);
        }
    }

    @Override
    public void hide() {
    }


    @Override
    @SuppressLint("StringFormatMatches")
    public void setPosition(int position) {
        AppLog.infoStack("普通消息设置数据");
        Resources resources = context.getResources();
        // The position must be in range, otherwise get throws.
        MessageDataModel item = items.get(position);
        // Blank content becomes "" in the shared model, so the branches below never wrap null.
        if (StringUtils.isBlank(item.noticeContent)) {
            item.noticeContent = "";
        }
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder("");
        String bottomStr = "";
        if (item.noticeType == MessageType.TicketEndTime) {
            // Keywords and colours are parallel arrays. Keyword i gets colour i, so both arrays
            // must stay the same length.
            stringBuilder = SpanUtils.colorKeywords(
                    String.format(resources.getString(R.string.message_vip_ticket_will_endtime), item.ticketTime + ""),
                    new String[]{item.ticketTime + ""},
                    new int[]{ThemeManager.subTextDarkGray});
            bottomStr = CommonUtils.getString(R.string.vip_ticket_desc);
        } else if (item.noticeType == MessageType.VipUserWillEndTime) {
            stringBuilder = new SpannableStringBuilder(item.noticeContent);
            bottomStr = CommonUtils.getString(R.string.vip_continue_pay);
        } else if (item.noticeType == MessageType.VipUserEnd) {
            stringBuilder = new SpannableStringBuilder(item.noticeContent);
            bottomStr = CommonUtils.getString(R.string.vip_continue_pay);
        } else if (item.noticeType == MessageType.TicketSend) {
            // The ticket count is coloured dark green and the ticket time dark gray, matching
            // their order in the keyword array.
            stringBuilder = SpanUtils.colorKeywords(
                    String.format(resources.getString(R.string.message_vip_ticket_send_desc), item.ticketCount + "", item.ticketTime + ""),
                    new String[]{item.ticketCount + "", item.ticketTime + ""},
                    new int[]{ThemeManager.darkGreen, ThemeManager.subTextDarkGray});
            bottomStr = CommonUtils.getString(R.string.vip_ticket_desc);
        } else if (item.noticeType == MessageType.FreeCoin) {
            stringBuilder = new SpannableStringBuilder(item.noticeContent);
            bottomStr = CommonUtils.getString(R.string.mine_dudian_coin) + ">>";
        } else if (item.noticeType == MessageType.AdvertisementProfit) {
            stringBuilder = new SpannableStringBuilder(item.noticeContent);
            bottomStr = CommonUtils.getString(R.string.see_detail);
            // Gravity is set only in this branch and no other branch resets it, so a reused row
            // keeps centred text.
            bottomText.setGravity(Gravity.CENTER);
        } else if (item.noticeType == MessageType.ModifyNicknameSuccess) {
            stringBuilder = new SpannableStringBuilder(item.noticeContent);
        } else if (item.noticeType == MessageType.ModifyNicknameReject) {
            stringBuilder = new SpannableStringBuilder(item.noticeContent);
            bottomStr = "前往修改";
        } else if (item.noticeType == MessageType.CreateVoteReject) {
            String noticeContent = item.noticeContent;
            // The red highlight is applied only when the phrase is actually present in the
            // content.
            if (TextUtils.isEmpty(noticeContent) || !noticeContent.contains("未通过审核")) {
                stringBuilder = new SpannableStringBuilder(noticeContent);
            } else {
                stringBuilder = SpanUtils.colorKeywords(
                        noticeContent,
                        new String[]{"未通过审核"},
                        new int[]{Color.parseColor("#F95F42")});
            }
        } else if (item.noticeType == MessageType.SimpleMessage) {
            stringBuilder = new SpannableStringBuilder(item.noticeContent);
        }
        descText.setText(stringBuilder);
        bottomText.setText(bottomStr);
        // The bar's visibility is recomputed on every bind from whether an action label was
        // chosen.
        if (TextUtils.isEmpty(bottomStr)) {
            bottomBar.setVisibility(View.GONE);
        } else {
            bottomBar.setVisibility(View.VISIBLE);
        }
        timeText.setText(TimeUtils.relativeTimeAgo(item.noticeTime));
        if (item.isRead) {
            rootView.hide();
        } else {
            rootView.show();
        }
    }

    @Override
    public View getConvertView() {
        return convertView;
    }
}
