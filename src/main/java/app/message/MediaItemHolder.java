package app.message;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.messagepage.ColorBoldSpan;
import com.valdazo.tanke.widget.badgeview.BadgeRelativeLayout;

import java.util.List;

import app.badge.BadgeConfig;
import app.report.PopupController;
import app.util.AppLog;
import app.util.CommonUtils;
import app.util.StringUtils;
import app.util.ThemeManager;
import app.util.TimeUtils;

/**
 * Row view for an audio-version notice. It links to a titled work and highlights the title and the
 * phrase "有声版本".
 */
public class MediaItemHolder implements PopupController {

    public View convertView;

    public TextView bottomText;

    public TextView descText;

    public TextView timeText;

    public RelativeLayout bottomBar;

    public Context context;

    public BadgeRelativeLayout rootView;

    public List<MessageDataModel> items;

    /**
     * items must be non-null. setPosition indexes into it without a bounds check.
     */
    public MediaItemHolder(Context context, List<MessageDataModel> items) {
        this.context = context;
        this.items = items;
        initView();
    }


    private void bindViews(View view) {
        bottomText = (TextView) CommonUtils.findView(view, R.id.tv_media_bottomTextView);
        descText = (TextView) CommonUtils.findView(view, R.id.tv_media_descTextView);
        timeText = (TextView) CommonUtils.findView(view, R.id.tv_media_timeTextView);
        rootView = (BadgeRelativeLayout) CommonUtils.findView(view, R.id.rl_media_rootView);
        bottomBar = (RelativeLayout) CommonUtils.findView(view, R.id.rl_media_bottomBarBack);
    }

    private void initView() {
        convertView = LayoutInflater.from(context).inflate(R.layout.message_media_item, null);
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
        AppLog.infoStack("音频消息设置数据");
        context.getResources();
        // The position must be in range, otherwise get throws.
        MessageDataModel item = items.get(position);

        // Blank content and an out-of-range objectType (outside 0..6) are normalised in the shared
        // model itself, so later binds see the corrected values.
        if (StringUtils.isBlank(item.noticeContent)) {
            item.noticeContent = "";
        }
        if (item.objectType > 6 || item.objectType < 0) {
            item.objectType = 0;
        }

        // Empty content clears the row's text, time and badge before returning, so a reused row
        // does not keep the previous item's values.
        if (CommonUtils.isEmpty(item.noticeContent)) {
            bottomText.setText("");
            descText.setText("");
            timeText.setText("");
            rootView.hide();
            return;
        }
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(item.noticeContent);
        bottomText.setText("《" + item.objectTitle + "》");

        int startIndex = item.noticeContent.indexOf("《");
        // The span runs from "《" through title length + 2, covering both brackets. For title "ABC"
        // with "《" at 2, that is 2..7.
        int endIndex = startIndex + item.objectTitle.length() + 2;

        int hassoundIndex = item.noticeContent.indexOf("有声版本");
        int hassoundEndIndex = hassoundIndex + 4;


        // Each marker is styled when it is found and its span fits within the text.
        if (startIndex >= 0 && endIndex <= stringBuilder.length()) {
            stringBuilder.setSpan(new ColorBoldSpan(ThemeManager.textBlack), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }

        if (hassoundIndex >= 0 && hassoundEndIndex <= stringBuilder.length()) {
            stringBuilder.setSpan(new ForegroundColorSpan(ThemeManager.darkGreen), hassoundIndex, hassoundEndIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        descText.setText(stringBuilder);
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
