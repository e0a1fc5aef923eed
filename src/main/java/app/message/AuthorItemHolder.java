package app.message;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.valdazo.tanke.ui.messagepage.ColorBoldSpan;
import com.valdazo.tanke.widget.badgeview.BadgeRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import app.badge.BadgeConfig;
import app.page.type.MessageType;
import app.report.PopupController;
import app.util.CommonUtils;
import app.util.ThemeManager;
import app.util.TimeUtils;

/**
 * Row view for author-related notices: series status, author info review, and invite rewards. Span
 * offsets assume the fixed layout of each formatted string.
 */
public class AuthorItemHolder implements PopupController {

    public View convertView;

    public TextView bottomText;

    public TextView descText;

    public TextView timeText;

    public RelativeLayout bottomBar;

    public Context context;

    public BadgeRelativeLayout rootView;

    public List<MessageDataModel> items;

    /**
     * A null context falls back to the application instance. A null list becomes empty, so
     * setPosition then does nothing.
     */
    public AuthorItemHolder(Context context, List<MessageDataModel> items) {
        if (context != null) {
            this.context = context;
        } else {
            this.context = TankeApplication.getInstance();
        }
        if (items != null) {
            this.items = items;
        } else {
            this.items = new ArrayList<>();
        }
        initView();
    }


    private void bindViews(View view) {
        bottomText = (TextView) CommonUtils.findView(view, R.id.author_bottomTextView);
        descText = (TextView) CommonUtils.findView(view, R.id.author_descTextView);
        timeText = (TextView) CommonUtils.findView(view, R.id.author_timeTextView);
        rootView = (BadgeRelativeLayout) CommonUtils.findView(view, R.id.author_rootView);
        bottomBar = (RelativeLayout) CommonUtils.findView(view, R.id.author_bottomBarBack);
    }

    private void initView() {
        convertView = LayoutInflater.from(context).inflate(R.layout.message_author_item, null);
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
            descText.setTextColor(ThemeManager.subTextLightGray);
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
        Resources resources = context.getResources();
        // An out-of-range position or a null item leaves every view unchanged.
        if (position < items.size()) {
            MessageDataModel item = items.get(position);
            if (item != null) {
                // Shown for every type but the invite, which hides it; a reused row shows it again.
                bottomText.setVisibility(View.VISIBLE);
                // span offsets follow the fixed layout of the formatted resource strings
                if (item.noticeType == MessageType.SeriesEnd) {
                    // setSingleLine(false) runs last and lifts the line limit. This undoes the
                    // single-line state that the author-info branch may have left on a reused row.
                    bottomText.setMaxLines(0);
                    bottomText.setSingleLine(false);
                    bottomText.setText(item.noticeContent);
                    String desc = String.format(resources.getString(R.string.series_end), item.objectTitle);
                    SpannableString spannableString = new SpannableString(desc);
                    ColorBoldSpan boldText = new ColorBoldSpan(Color.parseColor("#000000"));
                    ForegroundColorSpan textSpan = new ForegroundColorSpan(Color.parseColor("#eb6877"));
                    // Bold covers 4 .. title+6 and red covers the next 3 characters. For a title
                    // of length 3, that is bold 4..9 and red 9..12. Each span is set only if its
                    // end lies strictly inside the text.
                    if (item.objectTitle != null && 4 < desc.length() && item.objectTitle.length() + 6 < desc.length()) {
                        spannableString.setSpan(boldText, 4, item.objectTitle.length() + 6, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                    if (item.objectTitle != null && item.objectTitle.length() + 6 < desc.length() && item.objectTitle.length() + 9 < desc.length()) {
                        spannableString.setSpan(textSpan, item.objectTitle.length() + 6, item.objectTitle.length() + 9, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                    descText.setText(spannableString);
                } else if (item.noticeType == MessageType.SeriesNotAllow) {
                    bottomText.setMaxLines(0);
                    bottomText.setSingleLine(false);
                    bottomText.setText(item.noticeContent);
                    String desc = String.format(resources.getString(R.string.series_not_allow), item.objectTitle);
                    SpannableString spannableString = new SpannableString(desc);
                    ColorBoldSpan boldText = new ColorBoldSpan(Color.parseColor("#000000"));
                    ForegroundColorSpan textSpan = new ForegroundColorSpan(Color.parseColor("#eb6877"));
                    if (item.objectTitle != null && 4 < desc.length() && item.objectTitle.length() + 6 < desc.length()) {
                        spannableString.setSpan(boldText, 4, item.objectTitle.length() + 6, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                    // In this branch the red span is 5 characters long. For a title of length 3,
                    // that is 9..14.
                    if (item.objectTitle != null && item.objectTitle.length() + 6 < desc.length() && item.objectTitle.length() + 11 < desc.length()) {
                        spannableString.setSpan(textSpan, item.objectTitle.length() + 6, item.objectTitle.length() + 11, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                    descText.setText(spannableString);
                } else if (item.noticeType == MessageType.AuthorInfoNotPass) {
                    bottomText.setMaxLines(1);
                    bottomText.setSingleLine(true);
                    bottomText.setText(item.noticeContent);
                    String desc = resources.getString(R.string.author_info_not_pass_tip);
                    SpannableString spannableString = new SpannableString(desc);
                    // The description colour is set only here and in the invite branch. The series
                    // branches keep whatever the previous bind left.
                    descText.setTextColor(ThemeManager.darkGreen);
                    ForegroundColorSpan textSpan = new ForegroundColorSpan(Color.parseColor("#eb6877"));
                    // objectTitle only sizes the span (6 .. title+11) over the fixed tip string;
                    // the title itself is not part of the text.
                    if (item.objectTitle != null && 6 < desc.length() && item.objectTitle.length() + 11 < desc.length()) {
                        spannableString.setSpan(textSpan, 6, item.objectTitle.length() + 11, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                    descText.setText(spannableString);
                } else if (item.noticeType == MessageType.InviteEventGainCoin) {
                    // The bottom text is hidden here; the next bind of another type shows it again.
                    bottomText.setVisibility(View.GONE);
                    ColorBoldSpan boldText = new ColorBoldSpan(ThemeManager.darkGreen);
                    ForegroundColorSpan textSpan = new ForegroundColorSpan(ThemeManager.darkGreen);
                    String desc = CommonUtils.getStringFormat(R.string.invite_people_and_gain_coin, item.objectTitle, item.parentId);
                    SpannableString spannableString = new SpannableString(desc);
                    // For title "Ann" and parentId 120, bold covers 5..8 and green covers 16..19.
                    // The guard checks only the green end, which lies past the bold end.
                    if (item.objectTitle != null && item.objectTitle.length() + 13 < desc.length() && item.objectTitle.length() + 13 + String.valueOf(item.parentId).length() < desc.length()) {
                        spannableString.setSpan(boldText, 5, item.objectTitle.length() + 5, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        spannableString.setSpan(textSpan, item.objectTitle.length() + 13, item.objectTitle.length() + 13 + String.valueOf(item.parentId).length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                    descText.setText(spannableString);
                    descText.setTextColor(Color.parseColor("#707070"));
                }
                // Time and badge are updated for every type, including unmatched types whose text
                // stays as it was.
                timeText.setText(TimeUtils.relativeTimeAgo(item.noticeTime));
                if (item.isRead) {
                    rootView.hide();
                } else {
                    rootView.show();
                }
            }
        }
    }

    @Override
    public View getConvertView() {
        return convertView;
    }
}
