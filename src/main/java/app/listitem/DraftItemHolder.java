/*
 * Inflates the shared collection-item layout for one draft, hides the status text, and applies
 * theme colors. setPosition then fills the row from the draft list: a title with icons appended,
 * the brief, and a relative time.
 */
package app.listitem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixberel.ixberel.R;

import java.util.List;

import app.report.PopupController;
import app.util.SpanUtils;
import app.util.ThemeManager;
import app.util.TimeUtils;
import app.util.CommonUtils;
import app.model2.Article;

/**
 * 专门为草稿列表而设计的Holder
 */
public class DraftItemHolder implements PopupController {

    public Context context;
    public View convertView;
    public TextView statusText;
    public TextView titleText;
    public TextView descText;
    public ConstraintLayout container;
    public List<Article> drafts;
    public TextView timeText;

    public DraftItemHolder(Context context, List<Article> drafts) {
        this.context = context;
        this.drafts = drafts;
        init();
    }

    private void bindViews(View convertView) {
        titleText = (TextView) CommonUtils.findView(convertView, R.id.draft_titleTextView);
        descText = (TextView) CommonUtils.findView(convertView, R.id.draft_descTextView);
        statusText = (TextView) CommonUtils.findView(convertView, R.id.draft_statusTextView);
        container = (ConstraintLayout) CommonUtils.findView(convertView, R.id.rl_mydraft_item);
        timeText = (TextView) CommonUtils.findView(convertView, R.id.draft_timeTextView);
        // The status text is always hidden for drafts, and nothing here makes it visible again.
        statusText.setVisibility(View.GONE);
    }

    /**
     * 初始化
     */
    private void init() {
        // The view is inflated with no parent, and the adapter uses it directly as the row view.
        convertView = LayoutInflater.from(context).inflate(R.layout.my_collection_item, null);
        bindViews(convertView);
        applyThemeColors();
    }

    @Override
    public void applyThemeColors() {
        container.setBackgroundDrawable(ThemeManager.createSelector());
        titleText.setTextColor(ThemeManager.textBlack);
        descText.setTextColor(ThemeManager.subTextLightGray);
    }

    @Override
    public void hide() {
    }

    @Override
    public void setPosition(final int posi) {
        // An out-of-range position leaves the row as it was last bound.
        if (drafts.size() > posi) {
            Article d = drafts.get(posi);
            if (d != null) {
                // Only article type 0 gets the extra icon from appendMojuIcon; other types get
                // just the VIP and audio icons.
                if (d.getArticleType() == 0) {
                    // The VIP and audio icons are shown only when the flags equal exactly 1.
                    titleText.setText(SpanUtils.appendMojuIcon(
                            SpanUtils.appendVipIconsToText(d.getTitle(), d.getIsVip() == 1, d.getAudio() == 1, 15)));
                } else {
                    titleText.setText(SpanUtils.appendVipIconsToText(d.getTitle(), d.getIsVip() == 1, d.getAudio() == 1, 15));
                }
                descText.setText(d.getBrief());
                // The add time is shown relative to the current time.
                timeText.setText(TimeUtils.relativeTimeAgo(d.getAddTime()));
            }
        }
    }

    @Override
    public View getConvertView() {
        return convertView;
    }
}
