/*
 * Binds the discovery page's hot-tags row of a RecyclerView. The holder looks up its child views
 * once in the constructor. setData then fills the tag cloud from a map of tags and a click
 * listener, onComplete reapplies ThemeManager colours and icons, and onClick opens the full tag
 * list. setData and onComplete are the DataCallback entry points, and lastDataHash is the only
 * state kept between binds.
 */
package com.valdazo.tanke.ui.discoverypage.hot.hotTags;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.valdazo.tanke.ui.discoverypage.search.searchview.tags.TagsActivity;
import com.valdazo.tanke.widget.TagsCloudView;

import app.callback.TagClickListener;
import app.model.DataCallback;
import app.model2.EventTracker;
import app.util.ThemeManager;

import java.util.HashMap;
import java.util.List;

public class DiscoveryHotTags extends RecyclerView.ViewHolder implements View.OnClickListener, DataCallback {

    public ConstraintLayout layout;
    public TagsCloudView tagsCloud;
    public TextView hotTagsTitle, moreTagsView;
    public ImageView moreIcon;
    public View divider;

    public Context context;

    /**
     * Hash of the last map passed to setData; the field starts at 0, which setData treats as
     * nothing bound yet.
     */
    public int lastDataHash;

    public DiscoveryHotTags(Context context, View itemView) {
        super(itemView);
        this.context = context;

        // Views must be found before clicks are bound, because bindClicks dereferences
        // moreTagsView.
        bindViews(itemView);
        bindClicks();
    }

    private void bindClicks() {
        moreTagsView.setOnClickListener(this);
    }

    private void bindViews(View itemView) {
        layout = itemView.findViewById(R.id.layout_discovery_hot_tags);
        tagsCloud = itemView.findViewById(R.id.tcv_hot_tags);
        hotTagsTitle = itemView.findViewById(R.id.tv_hot_tags);
        moreTagsView = itemView.findViewById(R.id.tv_more_tags);
        moreIcon = itemView.findViewById(R.id.iv_go_more_tags);
        divider = itemView.findViewById(R.id.v_discovery_hot_divide);
    }

    /**
     * Reapplies the current theme to this row: the tag cloud redraws its tags and the text, icon
     * and divider take ThemeManager's present values, so a theme switch shows without rebinding
     * data.
     */
    @Override
    public void onComplete() {
        if(tagsCloud!=null) {
            tagsCloud.redrawTags();
        }
        if (hotTagsTitle != null) {
            hotTagsTitle.setTextColor(ThemeManager.textBlack);
        }
        if (moreTagsView != null) {
            moreTagsView.setTextColor(ThemeManager.subTextLightGray);
        }
        if (moreIcon != null) {
            moreIcon.setBackgroundResource(ThemeManager.iconSearchMoreId);
        }
        divider.setBackgroundColor(ThemeManager.underBgGray);
    }

    @Override
    public void onClick(View v) {
        if(context==null) {
            return;
        }
        // Only the more-tags label is registered with this listener, so any other id falls through
        // with no effect.
        if(v.getId()==R.id.tv_more_tags) {
            EventTracker.logEvent(TankeApplication.instance(), "event_409");
            EventTracker.logEventWithParams("HotTags", new HashMap<String, String>() {
                {
                    put("FunctionName", "全部标签");
                }
            });
            // Opens TagsActivity, passing the page source and the title the tag page shows as
            // extras.
            Intent intent = new Intent();
            intent.putExtra("pageFrom", "search");
            intent.putExtra("TagsPagesTitle", "全部话题");
            intent.setClass(context, TagsActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    public void setData(Object data) {
        // data must be a non-null HashMap holding a List under "hotTags" and a TagClickListener
        // under "listener"; a null argument fails at hashCode and any other type fails the casts
        // below.
        int hash = data.hashCode();
        // Skip rebinding when the same data is set again
        if(lastDataHash==0||lastDataHash!=hash) {
            lastDataHash = hash;
            HashMap<String, Object> map = (HashMap<String, Object>) data;
            List hotTags = (List) map.get("hotTags");
            TagClickListener listener = (TagClickListener) map.get("listener");
            // The show event is logged only when the data changes, so setting an equal map again
            // adds no impression.
            EventTracker.logEventWithParams("TagsShow", new HashMap<String, String>() {
                {
                    put("Source", "发现页热门话题");
                }
            });
            // Sizes and spacing are fixed values passed through the cloud's chained setters;
            // refreshTags comes last so the layout uses all of them.
            tagsCloud.setTagsCollapsible(hotTags, null, listener)
                    .setIconSize(12)
                    .setTagTextSize(12)
                    .setTagPaddingH(8)
                    .setTagPaddingV(4)
                    .setHorizontalSpacing(6)
                    .setRowHeight(12)
                    .refreshTags();
        }
    }
}
