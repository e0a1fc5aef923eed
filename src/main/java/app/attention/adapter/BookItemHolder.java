/*
 * Inflates one list row for an article entry, keeps references to its views, and fills them from
 * an ArticleStats picked out of a shared list by position. setPosition looks the item up and calls
 * bindData, which writes the texts and sets tag visibility, then reapplies theme colours and the
 * download icon; that order matters because applyThemeColors reads both isRead and the tag's
 * visibility. A click on the row opens DetailActivity for a result and at once marks the row read,
 * which turns its texts grey. hide only refreshes the download icon.
 */
package app.attention.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.feed.ArticleStats;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;

import java.util.ArrayList;

import app.report.PopupController;
import app.util.CommonUtils;
import app.util.ThemeManager;
import app.config4.UserSession;

/**
 * Callers take the row from getConvertView and fill it through setPosition or bindData; the public
 * view fields stay null if no activity was given.
 */
public class BookItemHolder implements PopupController {
    /**
     * Item currently shown; null until the first bindData, and the click handler does nothing
     * while it is null.
     */
    public ArticleStats item;
    public Activity activity;

    public TextView titleView;
    public TextView timeView;
    public TextView likeCountView;
    public TextView commentCountView;
    public TextView clickCountView;

    public ImageView lookIcon;
    public ImageView likeIcon;
    public ImageView commentIcon;

    public View convertView;
    /**
     * List that setPosition indexes into; setItems replaces it without rebinding the row.
     */
    public ArrayList<ArticleStats> items;

    // Read items are drawn with grey text
    public boolean isRead;

    public int widthHint, heightHint;
    public View dividerLine;
    public RelativeLayout rootLayout;

    public ImageView downloadStatusIcon;
    public RelativeLayout tagLayout;
    public TextView tagText;
    public View leftDivider;
    public View rightDivider;

    public interface BookItemListener {

    }

    public BookItemListener listener;

    /**
     * Views are inflated only when activity is non-null, and the click listener is attached only
     * if the inflated layout yielded rootLayout.
     */
    public BookItemHolder(Activity activity, ArrayList<ArticleStats> items) {
        this.activity = activity;
        this.items = items;
        initViews();
        setupClickListener();
    }

    /**
     * The listener reads item at click time, so after a rebind the same listener opens the newly
     * bound article.
     */
    private void setupClickListener() {
        if (rootLayout != null) {
            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item != null && activity != null) {
                        Intent intent = new Intent();
                        // The intent is built against the application instance, but it is started
                        // from the activity with request code 11, so the activity receives the
                        // result.
                        intent.setClass(TankeApplication.getInstance(), DetailActivity.class);
                        intent.putExtra("articleId", item.getArticleId());
                        intent.putExtra("articleType", 2);
                        intent.putExtra("appSceneType", 209);
                        activity.startActivityForResult(intent, 11);

                        // The row is greyed as soon as the detail page is launched, without
                        // waiting for the result.
                        setRead(true);
                    }
                }
            });
        }
    }

    private void initViews() {
        if (activity != null) {
            // Inflated with no parent, so the row is not attached anywhere until the list adds it.
            convertView = LayoutInflater.from(activity).inflate(R.layout.attention_page_list_books_item_layout, null);

            rootLayout = (RelativeLayout) CommonUtils.findView(convertView, R.id.rl_attention_page_books_item_rootView);

            titleView = (TextView) CommonUtils.findView(convertView, R.id.tv_page_books_title);

            timeView = (TextView) CommonUtils.findView(convertView, R.id.tv_page_books_item_time);

            likeCountView = (TextView) CommonUtils.findView(convertView, R.id.tv_page_books_item_like_count);
            commentCountView = (TextView) CommonUtils.findView(convertView, R.id.tv_page_books_item_comment_count);
            clickCountView = (TextView) CommonUtils.findView(convertView, R.id.tv_page_books_item_click_count);

            lookIcon = (ImageView) CommonUtils.findView(convertView, R.id.iv_look);
            likeIcon = (ImageView) CommonUtils.findView(convertView, R.id.iv_like);
            commentIcon = (ImageView) CommonUtils.findView(convertView, R.id.iv_comment);

            dividerLine = CommonUtils.findView(convertView, R.id.v_page_books_item_dividLine);

            tagLayout = (RelativeLayout) CommonUtils.findView(convertView, R.id.rl_tagView);
            tagText = (TextView) CommonUtils.findView(convertView, R.id.tv_books_item_year_tag);

            leftDivider = CommonUtils.findView(convertView, R.id.v_left);
            rightDivider = CommonUtils.findView(convertView, R.id.v_right);

            downloadStatusIcon = (ImageView) CommonUtils.findView(convertView, R.id.v_page_download_status_shape);

            // At this point isRead is still false, so a fresh row starts in the unread colours.
            applyThemeColors();
        }
    }

    @Override
    public void applyThemeColors() {
        if (rootLayout != null) {
            rootLayout.setBackgroundDrawable(ThemeManager.createSelector());
        }
        if (dividerLine != null) {
            dividerLine.setBackgroundColor(ThemeManager.dividingLine);
        }

        // Only the title and the three counters change between the two states; the time text is
        // light grey in both.
        if (!isRead) {
            if (titleView != null) {
                titleView.setTextColor(ThemeManager.textBlack);
            }

            if (timeView != null) {
                timeView.setTextColor(ThemeManager.subTextLightGray);
            }

            if (commentCountView != null) {
                commentCountView.setTextColor(ThemeManager.textBlack);
            }
            if (likeCountView != null) {
                likeCountView.setTextColor(ThemeManager.textBlack);
            }
            if (clickCountView != null) {
                clickCountView.setTextColor(ThemeManager.textBlack);
            }
        } else {
            if (titleView != null) {
                titleView.setTextColor(ThemeManager.subTextLightGray);
            }

            if (timeView != null) {
                timeView.setTextColor(ThemeManager.subTextLightGray);
            }

            if (commentCountView != null) {
                commentCountView.setTextColor(ThemeManager.subTextLightGray);
            }
            if (likeCountView != null) {
                likeCountView.setTextColor(ThemeManager.subTextLightGray);
            }
            if (clickCountView != null) {
                clickCountView.setTextColor(ThemeManager.subTextLightGray);
            }
        }

        {
            // Icons are set the same way whether or not the item is read.
            if (lookIcon != null) {
                lookIcon.setImageResource(ThemeManager.iconEyeTId);
            }

            if (likeIcon != null) {
                likeIcon.setImageResource(ThemeManager.otherIconThumbId);
            }

            if (commentIcon != null) {
                commentIcon.setImageResource(ThemeManager.otherIconChateId);
            }
        }

        // The tag is only recoloured while it is visible. This is why bindData sets the tag's
        // visibility before it calls applyThemeColors.
        if (tagLayout != null && tagLayout.getVisibility() == View.VISIBLE) {
            if (tagLayout != null) {
                tagLayout.setBackgroundColor(ThemeManager.underBgGray);
            }

            if (tagText != null) {
                tagText.setTextColor(ThemeManager.subTextLightGray);
            }

            if (leftDivider != null) {
                leftDivider.setBackgroundDrawable(ThemeManager.getCachedRadius3Drawable());
            }
            if (rightDivider != null) {
                rightDivider.setBackgroundDrawable(ThemeManager.getCachedRadius3Drawable());
            }
        }
    }

    @Override
    public void hide() {
        // Nothing is hidden here; the download icon is re-evaluated against the current session.
        updateDownloadStatus();
    }

    @Override
    public void setPosition(int position) {
        // Only positions below the list size are bound; any other position leaves the row showing
        // its previous item.
        if (items != null && items.size() > position) {
            bindData(items.get(position), position);
        }
    }

    @Override
    public View getConvertView() {
        return convertView;
    }

    public final void bindData(ArticleStats item, int position) {
        if (item != null) {
            // Read state is taken from UserSession.isLiked for the article id and set before any
            // colouring, so a reused row drops the state of the item it showed before.
            isRead = UserSession.getInstance().isLiked(item.getArticleId());

            this.item = item;
            // For example, prefix "Vol.2" and title "Intro" give the text "Vol.2 Intro".
            titleView.setText(this.item.getPrefix() + " " + this.item.getTitle());
            // Each count is turned into a string by appending "" before
            // CommonUtils.formatCompactCount formats it.
            likeCountView.setText(CommonUtils.formatCompactCount(this.item.getReactionNum() + ""));
            commentCountView.setText(CommonUtils.formatCompactCount(this.item.getCommentNum() + ""));
            clickCountView.setText(CommonUtils.formatCompactCount(this.item.getClickNum() + ""));

            timeView.setText(this.item.getFinalizedDate());

            if (this.item.isSelected()) {
                if (tagLayout != null) {
                    tagLayout.setVisibility(View.VISIBLE);
                    if (tagText != null) {
                        tagText.setText(this.item.getFinalizedYear());
                    }
                }
            } else {
                if (tagLayout != null) {
                    tagLayout.setVisibility(View.GONE);
                }
            }

            applyThemeColors();

            // Runs after item has been replaced, so the icon reflects the new article.
            updateDownloadStatus();
        }
    }

    /**
     * The icon is visible only when the item's view count is non-zero and the session holds a
     * ticket for its article id; for example, a view count of 0 hides it without querying the
     * session. Before the first bind the icon is left as inflated.
     */
    public void updateDownloadStatus() {
        if (item != null && downloadStatusIcon != null) {
            if (item.getViewCount() != 0) {
                boolean hasTicket = UserSession.getInstance().hasTicket(item.getArticleId());
                if (!hasTicket) {
                    downloadStatusIcon.setVisibility(View.GONE);
                } else {
                    if (hasTicket) {
                        downloadStatusIcon.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                downloadStatusIcon.setVisibility(View.GONE);
            }
        }
    }

    public void setItems(ArrayList<ArticleStats> items) {
        this.items = items;
    }

    /**
     * A null argument is ignored, so an earlier listener stays in place.
     */
    public void setListener(BookItemListener listener) {
        if (listener != null) {
            this.listener = listener;
        }
    }

    /**
     * Recolours immediately so the change shows without a rebind.
     */
    public void setRead(boolean read) {
        isRead = read;
        applyThemeColors();
    }
}
