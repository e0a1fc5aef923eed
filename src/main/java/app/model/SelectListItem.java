package app.model;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * One row of the standard select lists (StandardListAdapter, SeriesArticleAdapter): chapters of
 * a series, series of the author, blocked content. The callers set a row by what it holds (title,
 * subtitle or word count, status text or action, time, icon, modify status); the adapters read it
 * by where it shows:
 * <ul>
 * <li>getSubtitle(): the main line (the row's title);</li>
 * <li>getBadgeText(): the line under it (subtitle, word count);</li>
 * <li>getTitle() / getTitleColor(): the status (or the action, e.g. "取消屏蔽") at the right, also
 * the status tag; "已发布" opens the article;</li>
 * <li>getNote(): the time at the bottom right;</li>
 * <li>getTagText() / getTagTextColor(): the modify-status tag;</li>
 * <li>getBackground(): the icon.</li>
 * </ul>
 */
public class SelectListItem {

    /** Default colour of the status tag when the status text carries none. */
    private static final int DEFAULT_STATUS_COLOR = Color.parseColor("#A0A0A0");

    public int articleId;

    private CharSequence title;
    private CharSequence subtitle;
    private CharSequence status;
    private CharSequence time;
    private Drawable icon;
    private int modifyStatus;

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public void setSubtitle(CharSequence subtitle) {
        this.subtitle = subtitle;
    }

    /** The word count line ("1200字"); shows where the subtitle does. */
    public void setWordCount(CharSequence wordCount) {
        this.subtitle = wordCount;
    }

    public void setStatusText(CharSequence status) {
        this.status = status;
    }

    public void setStatus(CharSequence status) {
        this.status = status;
    }

    /** The action text at the right of the row (blocked-content lists). */
    public void setAction(CharSequence action) {
        this.status = action;
    }

    public void setTimeText(CharSequence time) {
        this.time = time;
    }

    public void setTime(CharSequence time) {
        this.time = time;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    /** 1 = change under review, 2 = changed, 0 = none. */
    public void setModifyStatus(int modifyStatus) {
        this.modifyStatus = modifyStatus;
    }

    public CharSequence getSubtitle() {
        return title;
    }

    public CharSequence getBadgeText() {
        return subtitle;
    }

    /** The status text (never null, "" when unset). */
    public CharSequence getTitle() {
        return status == null ? "" : status;
    }

    /** The colour the status text carries (its first colour span), else grey. */
    public int getTitleColor() {
        if (status instanceof Spanned) {
            ForegroundColorSpan[] spans = ((Spanned) status).getSpans(0, status.length(), ForegroundColorSpan.class);
            if (spans != null && spans.length > 0) {
                return spans[0].getForegroundColor();
            }
        }
        return DEFAULT_STATUS_COLOR;
    }

    public CharSequence getNote() {
        return time;
    }

    public String getTagText() {
        if (modifyStatus == 1) {
            return "修改审核中";
        } else if (modifyStatus == 2) {
            return "已修改";
        }
        return null;
    }

    public int getTagTextColor() {
        return modifyStatus == 1 ? Color.parseColor("#ffb400") : Color.parseColor("#A0A0A0");
    }

    public Drawable getBackground() {
        return icon;
    }
}
