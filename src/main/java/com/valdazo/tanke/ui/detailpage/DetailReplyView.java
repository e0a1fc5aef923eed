package com.valdazo.tanke.ui.detailpage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;
import app.util.CommonUtils;
import com.talbezo.tanke.util.ThemeHelper;
import app.util.TimeUtils;
import com.valdazo.tanke.ui.otherpage.LinkMovementHelper;
import com.valdazo.tanke.ui.otherpage.OtherActivity2;
import com.valdazo.tanke.ui.otherpage.URLSpan_Extens;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.List;

public class DetailReplyView extends RelativeLayout implements URLSpan_Extens.UserIdListener<Integer>, LinkMovementHelper.LinkClickListener {

    private List<ReplyInfo> replies;

    private Context context;

    private DetailDataManager textSizeConfig;

    @ViewInject(R.id.reply_view_label_1)
    private TextView replyLabel1;

    @ViewInject(R.id.reply_view_label_2)
    private TextView replyLabel2;

    @ViewInject(R.id.reply_view_label_3)
    private TextView replyLabel3;

    public interface ReplyClickListener {
        public void onReplyClick(String reply);
    }


    private ReplyClickListener listener;

    public DetailReplyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }


    private void init() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.detail_reply_view, this);
        ViewUtils.inject(this, contentView);

        LinkMovementHelper helper = new LinkMovementHelper();
        helper.setLinkClickListener(this);

        replyLabel1.setMovementMethod(helper);
        replyLabel2.setMovementMethod(helper);
        replyLabel3.setMovementMethod(helper);

    }

    public void applyTheme() {
        replyLabel1.setTextColor(ThemeHelper.textColor);
        replyLabel2.setTextColor(ThemeHelper.textColor);
        replyLabel3.setTextColor(ThemeHelper.textColor);

        replyLabel1.setBackgroundDrawable(ThemeHelper.getItemBackground());
        replyLabel2.setBackgroundDrawable(ThemeHelper.getItemBackground());
        replyLabel3.setBackgroundDrawable(ThemeHelper.getItemBackground());
    }

    public void setData(List<ReplyInfo> reply, DetailDataManager textSizeConfig) {
        replies = reply;
        this.textSizeConfig = textSizeConfig;
        refreshLabels();
    }

    private void refreshLabels() {
        TextView [] views = {replyLabel1, replyLabel2, replyLabel3};
        for (int i = 0; i < views.length; i++) {
            TextView label = views[i];
            if (replies != null && replies.size() > i) {
                ReplyInfo reply = replies.get(i);
                buildReplyText(reply, label);
                label.setVisibility(VISIBLE);
            } else {
                label.setVisibility(GONE);
            }
        }
    }


    public void handleLabelClick(TextView label) {
        int index = -1;
        if (label.equals(replyLabel1)) {
            index = 0;
        } else if (label.equals(replyLabel2)) {
            index = 1;
        } else if (label.equals(replyLabel3)) {
            index = 2;
        }
        if (index == -1 || replies == null || replies.size() <= index) {
            return;
        }

        ReplyInfo reply = replies.get(index);

        if (listener != null) {
            listener.onReplyClick(reply.userName);
        }
    }
    @OnClick(R.id.reply_view_label_1)
    private void onLabel1Click(TextView label) {
        handleLabelClick(label);
    }

    @OnClick(R.id.reply_view_label_2)
    private void onLabel2Click(TextView label) {
        handleLabelClick(label);
    }

    @OnClick(R.id.reply_view_label_3)
    private void onLabel3Click(TextView label) {
        handleLabelClick(label);
    }

    @Override
    public void onLinkClick(View textView) {
        handleLabelClick((TextView)textView);
    }

    public void setListener(ReplyClickListener listener) {
        this.listener = listener;
    }

    private SpannableStringBuilder buildReplyText(ReplyInfo reply, TextView view) {
        SpannableStringBuilder builder = null;
        int fontSize = textSizeConfig.getFontSize(DetailDataManager.DetailItemType.Reply);
        if (reply != null) {

            if (CommonUtils.isEmpty(reply.userName)) {
                reply.userName = "";
            }

            if (CommonUtils.isEmpty(reply.content)) {
                reply.content = "";
            }

            String replyUser = TextUtils.htmlEncode(reply.userName);

            String replyContent  = reply.content;


            String date = TimeUtils.formatPublishTime(reply.time);
            int id = reply.userId;

            String m = "<span style=\"line-height:1.4;\"><a style=\"color:%s;text-decoration:none;\" href=\"other:%s\">%s：</a><span style=\"color:%s;\">%s&nbsp;&nbsp;</span><span style=\"color:%s;\">%s</span></span>";
            String combine = String.format(m, "#707070", id, replyUser, "#313131", replyContent, "#a0a0a0", date);

            Spanned html = Html.fromHtml(combine, null, null);

            SpannableString spanned = new SpannableString(html);

            URLSpan [] spans = spanned.getSpans(0, spanned.length(), URLSpan.class);

            builder = new SpannableStringBuilder(spanned);

            builder.clearSpans();

            for (URLSpan span : spans) {

                int start = spanned.getSpanStart(span);
                int end = spanned.getSpanEnd(span);
                int userId = UserLinkParser.parseUserId(span.getURL());
                int linkColor = Color.parseColor("#0367B2");
                if (start == 0) {
                    linkColor = ThemeHelper.subTextColor;
                }

                URLSpan_Extens<Integer> link = new URLSpan_Extens<Integer>(span.getURL(), "", linkColor, ThemeHelper.subTextColor, ThemeHelper.highlightColor);
                link.setListener(this);
                link.setValue(userId);

                builder.setSpan(link, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            }

            AbsoluteSizeSpan articleFont = new AbsoluteSizeSpan(fontSize, true);
            builder.setSpan(articleFont, 0, builder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);


            AbsoluteSizeSpan dateFont = new AbsoluteSizeSpan(fontSize-3, true);
            builder.setSpan(dateFont, builder.length() - date.length(), builder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            view.setText(builder);

            if (view.getLineCount() > 10) {
                int endLineVisibleIndex = view.getLayout().getLineVisibleEnd(9);

                if (endLineVisibleIndex > (date.length() + 1) && endLineVisibleIndex < builder.length()) {

                    builder.replace(endLineVisibleIndex - 1 - date.length(), builder.length() - date.length(), "\u2026");

                    view.setText(builder);
                }
            }
        }


        return builder;
    }


    @Override
    public void openUserProfile(Integer id, String tag) {
        Intent intent = new Intent();
        intent.setClass(context, OtherActivity2.class);
        intent.putExtra("otherUserId", id);
        context.startActivity(intent);
    }

}
