/*
 * Inflates one list row for a subject entry that holds two alternative child views, a
 * small-picture view and a no-picture view, and binds a SubjectPageInfo chosen by position.
 * bindData decides which child is visible, whether the date tag shows, and what flag and tag
 * settings the child gets before it binds. A click opens the article: type 0 through
 * CommonUtils.loadAndOpenArticle, other types through DetailActivity for a result, and then both
 * children are marked read. The sId, fromPage, tags and showFlagTags setters only take effect on
 * the next bind or click, because those values are read only then.
 */
package app.attention.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.feed.SubjectPageInfo;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.attention.page.view.SubjectSmallPicView;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.ui.discoverypage.search.searchview.tags.TagItemModel;
import com.valdazo.tanke.ui.saowen.classify.classifyresultmorepart.SubjectNoPicView;

import java.util.ArrayList;
import java.util.HashMap;

import app.report.PopupController;
import app.util.CommonUtils;
import app.util.ThemeManager;
import app.model2.EventTracker;

/**
 * The row comes from getConvertView; setPosition or bindData fill it.
 */
public class SubjectItemHolder implements PopupController{
    public SubjectPageInfo item;
    public Activity activity;

    public SubjectSmallPicView smallPicView;
    public SubjectNoPicView noPicView;

    public View convertView;
    public ArrayList<SubjectPageInfo> items;

    /**
     * Sent with the click only on the DetailActivity path.
     */
    public int sId;
    public boolean showFlagTags;
    public ArrayList<TagItemModel> tags;
    /**
     * Becomes true on the first setTags call, even for a null list, and never goes back to false;
     * it gates the event logged on type 0 clicks.
     */
    public boolean tagsSet = false;
    public String fromPage;
    public View dividerLine;
    public LinearLayout rootLayout;

    public interface SubjectItemListener {

    }

    public SubjectItemListener listener;

    public LinearLayout itemLayout;

    public RelativeLayout tagLayout;
    public TextView timeTag;

    public View leftDivider;
    public View rightDivider;
    /**
     * Read during initViews and applyThemeColors; it is fixed at construction, so the divider
     * layout cannot switch afterwards.
     */
    public boolean compact;

    /**
     * compact is assigned before initViews because the inflation step reads it.
     */
    public SubjectItemHolder(Activity activity, ArrayList<SubjectPageInfo> items, boolean compact) {
        this.activity = activity;
        this.items = items;
        this.compact = compact;
        initViews();
        setupClickListener();
    }

    private void setupClickListener() {
        if (rootLayout != null) {
            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item != null && activity != null) {
                        // Type 0 opens through a loader with the recommendation source as a
                        // parameter; every other type starts DetailActivity directly with request
                        // code 11.
                        if (item.getArticleType() == 0) {
                            if (tagsSet) {
                                EventTracker.logEvent(activity, "event_932");
                            }
                            // The recommendation source travels under the key "recommendSource"
                            // here, but under "rcmdSource" on the DetailActivity path.
                            HashMap<String, String> paramMap = new HashMap<String, String>();
                            paramMap.put("recommendSource", item.getRcmdSource());
                            CommonUtils.loadAndOpenArticle(activity, item.getArticleId(), 0, paramMap);
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(activity, DetailActivity.class);
                            intent.putExtra("articleType", 1);
                            // This path reads getArticleIdCompat, while the type 0 path uses
                            // getArticleId.
                            intent.putExtra("articleId", item.getArticleIdCompat());
                            intent.putExtra("sId", sId);
                            intent.putExtra("rcmdSource", item.getRcmdSource());
                            intent.putExtra("appSceneType", 212);
                            intent.putExtra("fromPage", fromPage);
                            activity.startActivityForResult(intent, 11);
                        }

                        // Both children are marked read and lose their hot icon, whichever of them
                        // is currently visible.
                        if (smallPicView != null) {
                            smallPicView.setRead(true);
                            smallPicView.hideHotIconAndRelayout();
                        }
                        if (noPicView != null) {
                            noPicView.setRead(true);
                            noPicView.hideHotIcon();
                        }
                    }
                }
            });
        }
    }

    private void initViews() {
        if (activity != null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.attention_page_list_subject_item_layout, null);

            tagLayout = (RelativeLayout) CommonUtils.findView(convertView, R.id.rl_subject_tagView);
            timeTag = (TextView) CommonUtils.findView(convertView, R.id.tv_subject_time_tag);
            leftDivider = CommonUtils.findView(convertView, R.id.v_left);
            rightDivider = CommonUtils.findView(convertView, R.id.v_right);

            rootLayout = (LinearLayout) CommonUtils.findView(convertView, R.id.ll_attention_page_item_rootView);

            itemLayout = (LinearLayout) CommonUtils.findView(convertView, R.id.ll_page_item_layout);

            smallPicView = (SubjectSmallPicView) CommonUtils.findView(convertView, R.id.subjectSmallPicView);
            noPicView = (SubjectNoPicView) CommonUtils.findView(convertView, R.id.subjectNoPicView);

            dividerLine = CommonUtils.findView(convertView, R.id.v_page_item_dividLine);

            // In compact mode the divider gets zero margins and an 8dp height but stays hidden.
            // applyThemeColors colours it underBgGray rather than dividingLine.
            if (compact) {
                // The cast requires the divider's parent to be a LinearLayout, and it requires
                // dividerLine to have been found.
                LinearLayout.LayoutParams dividerParams = (LinearLayout.LayoutParams) dividerLine.getLayoutParams();
                dividerParams.setMargins(0, 0, 0, 0);
                dividerParams.height = CommonUtils.dpToPx(8.0F);
                dividerLine.setVisibility(View.GONE);
            }

            applyThemeColors();
        }
    }

    @Override
    public void applyThemeColors() {
        if(rootLayout != null){
            rootLayout.setBackgroundDrawable(ThemeManager.createSelector());
        }
        if(dividerLine != null){
            if(compact){
                dividerLine.setBackgroundColor(ThemeManager.underBgGray);
            }else{
                dividerLine.setBackgroundColor(ThemeManager.dividingLine);
            }
        }
        if(smallPicView != null){
            smallPicView.updateTextColors();
        }
        if(tagLayout != null){
            tagLayout.setBackgroundColor(ThemeManager.underBgGray);
        }
        if(timeTag != null){
            timeTag.setTextColor(ThemeManager.subTextLightGray);
        }
        if(leftDivider != null){
            leftDivider.setBackgroundDrawable(ThemeManager.getCachedRadius3Drawable());
        }
        if(rightDivider != null){
            rightDivider.setBackgroundDrawable(ThemeManager.getCachedRadius3Drawable());
        }
    }

    @Override
    public void hide() {}


    @Override
    public void setPosition(int position) {
        // Only positions below the list size are bound; any other position leaves the row
        // unchanged.
        if (items != null && items.size() > position) {
            bindData(items.get(position), position);
        }
    }

    @Override
    public View getConvertView() {
        return convertView;
    }

    public void setFromPage(String fromPage) {
        this.fromPage = fromPage;
    }

    /**
     * Items with attachments use noPicView for type 0 and smallPicView for other types. Items
     * without attachments always use noPicView. The date tag can only be shown on the smallPicView
     * path and is hidden on other paths.
     */
    public final void bindData(SubjectPageInfo item, int position) {
        if (item != null) {
            this.item = item;
            // Hiding the tag first means every path starts with it hidden, so a reused row never
            // keeps the previous item's date.
            if (tagLayout != null) {
                tagLayout.setVisibility(View.GONE);
            }

            // For example, an item with two attachments and type 0 goes to noPicView, the same
            // item with type 1 goes to smallPicView, and an item with no attachments goes to
            // noPicView whatever its type.
            if (this.item.getAttaches() != null && this.item.getAttaches().size() > 0) {
                if (this.item.getArticleType() == 0) {
                    noPicView.setVisibility(View.VISIBLE);
                    smallPicView.setVisibility(View.GONE);
                    // On this path noPicView gets no new flag or tag settings, so it binds with
                    // whatever it received earlier.
                    noPicView.bind(item, position);
                } else {
                    noPicView.setVisibility(View.GONE);
                    smallPicView.setVisibility(View.VISIBLE);

                    if (this.item.isNeedShowDate()) {
                        if (tagLayout != null) {
                            tagLayout.setVisibility(View.VISIBLE);
                            if (timeTag != null) {
                                timeTag.setText(this.item.getShowDate());
                            }
                        }
                    } else {
                        if (tagLayout != null) {
                            tagLayout.setVisibility(View.GONE);
                        }
                    }

                    if (smallPicView != null) {
                        // Flag and tag settings are pushed before bind so that binding sees the
                        // current values.
                        smallPicView.setShowFlagTags(showFlagTags);
                        smallPicView.setResultPage(tags);
                        smallPicView.bind(item, position);
                    }
                }
            } else {
                smallPicView.setVisibility(View.GONE);
                noPicView.setVisibility(View.VISIBLE);
                noPicView.setShowFlagTags(showFlagTags);
                noPicView.setResultPage(tags);
                noPicView.bind(item, position);
            }
        }
    }

    public void setItems(ArrayList<SubjectPageInfo> items) {
        this.items = items;
    }

    public void setListener(SubjectItemListener listener) {
        if (listener != null) {
            this.listener = listener;
        }
    }

    public void setShowFlagTags(boolean showFlagTags) {
        this.showFlagTags = showFlagTags;
    }

    public void setSId(int sId) {
        this.sId = sId;
    }

    public void setTags(ArrayList<TagItemModel> tags) {
        // Marks tags as set before storing them; a later setTags call overwrites the list but
        // leaves the flag set.
        tagsSet = true;
        this.tags = tags;
    }
}
