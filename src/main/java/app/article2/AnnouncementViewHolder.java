/*
 * Builds and fills one row of an announcement list for ArticleListAdapter. The constructor
 * inflates the row layout, attaches listeners and applies theme colors. Afterwards the adapter
 * calls setPosition, which looks up the ArticleItem at that index of the shared list and writes
 * its content, relative start day and title into the row. When the header reports a user name
 * through startToUSApage, a UrlRoute built from that name starts navigation. The adapter keeps the
 * holder as the view's tag, so one instance is rebound again and again as the list reuses its row.
 */
package app.article2;

import android.content.Context;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.RecommendArticleAttach;
import com.valdazo.tanke.ui.attention.page.view.AuthorArticlePictureItemView;
import com.valdazo.tanke.ui.messagepage.announcements.AnnouncementsHeader;

import java.util.ArrayList;

import app.report.PopupController;
import app.spans.TagClickListener;
import app.model2.UrlRoute;
import app.util.CommonUtils;
import app.util.ThemeManager;
import app.util.TimeUtils;

/**
 * Implements PopupController so that ArticleListAdapter can drive it through getConvertView,
 * setPosition, hide and applyThemeColors without knowing the concrete row type.
 */
public class AnnouncementViewHolder implements PopupController {

    public Context context;
    /**
     * Holds the same list reference as the adapter, so setPosition indexes the adapter's current
     * data rather than a copy.
     */
    public ArrayList<ArticleItem> items;
    public ArticleItem article;

    public View itemView;
    public LinearLayout rootLayout;
    public AuthorArticlePictureItemView pictureView;
    public AnnouncementsHeader header;
    public TextView timeView;
    public TextView titleView;

    /**
     * The order matters: bindListeners and applyThemeColors each check the view fields, and those
     * fields stay null until inflateViews has run. With a null context nothing is inflated, so
     * both later steps do nothing and getConvertView returns null.
     */
    public AnnouncementViewHolder(Context context, ArrayList<ArticleItem> items) {
        this.context = context;
        this.items = items;
        inflateViews();
        bindListeners();
        applyThemeColors();
    }

    private void bindListeners() {
        if (rootLayout != null) {
            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getArticle(AnnouncementViewHolder.this) != null) {
                        getContext(AnnouncementViewHolder.this);
                    }
                }
            });
        }
        if (header != null) {
            header.setListener(new TagClickListener() {
                @Override
                public void onCenterClick() {

                }

                @Override
                public void firstDisplayFinish() {

                }

                // The route is built from the reported name and started with this holder's context
                // and the fixed value 235.
                @Override
                public void startToUSApage(String userName) {
                    UrlRoute route=new UrlRoute(userName);
                    route.navigate(getContext(AnnouncementViewHolder.this),235);
                }

                @Override
                public void startAct(View view, ImageSpan imageSpan, int type, int pos, String[] articleIds, int weibo, int articleType, String userID) {

                }


                @Override
                public void onButtonTagClick() {

                }
            });
        }
    }

    private void inflateViews() {
        if (context != null) {
            // Inflated with a null parent, so the row is not attached here; the adapter returns it
            // from getView and the list attaches it.
            itemView = LayoutInflater.from(context).inflate(R.layout.message_announcements_list_item_layout, null);
            rootLayout = (LinearLayout) CommonUtils.findView(itemView,
                    R.id.ll_announcements_item_layout);
            header = (AnnouncementsHeader) CommonUtils.findView(itemView, R.id.tv_announcements_detail_header);
            titleView = (TextView) CommonUtils.findView(itemView, R.id.tv_announcements_title);
            timeView = (TextView) CommonUtils.findView(itemView, R.id.tv_announcements_time);
            header.setTextSize(16);
        }
    }

    private void bindAttach(RecommendArticleAttach attach) {
    }

    /**
     * Reads the ThemeManager colors at call time, so calling this again after a theme switch
     * repaints the row. ArticleListAdapter.refreshAllThemes calls it on every holder it has
     * created.
     */
    @Override
    public void applyThemeColors() {
        if (rootLayout != null) {
            rootLayout.setBackgroundDrawable(ThemeManager.createSelector());
        }

        if (header != null) {
            header.setTextColorMode(false);
        }

        if (titleView != null) {
            titleView.setTextColor(ThemeManager.textBlack);
        }

    }

    @Override
    public void hide() {

    }

    /**
     * Only the upper bound is checked, so pos is expected to be non-negative. An index at or past
     * the list size binds nothing, and the row keeps whatever it showed before.
     */
    @Override
    public void setPosition(int pos) {
        if (items != null && items.size() > pos) {
            bindItem(items.get(pos),pos);
        }
    }

    @Override
    public View getConvertView() {
        return itemView;
    }

    /**
     * A null item leaves all views as they were. Otherwise every field is written on both
     * branches, so a reused row never keeps a time or title from the item it showed before.
     */
    public final void bindItem(ArticleItem item, int position) {
        if (item != null) {
            if (header != null) {
                header.setContent(item.getContent(), 0, false);
            }
            if (timeView != null) {
                // A start time of 0, which is the default when the JSON had no startTime, clears
                // the text instead of formatting it.
                if (item.getStartTime() > 0) {
                    timeView.setText(TimeUtils.formatRelativeDay(item.getStartTime()));
                }else {
                    timeView.setText("");
                }

            }
            if (titleView != null) {
                // An empty title hides the view with GONE, so it takes no space in the row.
                if (!CommonUtils.isEmpty(item.getTitle())) {
                    titleView.setVisibility(View.VISIBLE);
                    titleView.setText(item.getTitle());
                } else {
                    titleView.setVisibility(View.GONE);
                    titleView.setText("");
                }
            }
        }
    }

    /**
     * Only replaces the reference and does not rebind; the new data appears on the next
     * setPosition call.
     */
    public void setItems(ArrayList<ArticleItem> items) {
        this.items = items;
    }

    /**
     * Static accessors used by the anonymous listeners to reach this holder's fields.
     */
    public static ArticleItem getArticle(AnnouncementViewHolder holder) {
        return holder.article;
    }

    public static Context getContext(AnnouncementViewHolder holder) {
        return holder.context;
    }
}
