/*
 * Shows a cloud of hot work tags under a header and hides the whole block when there are none. The
 * constructor inflates the layout into this view, looks up its children and then colours them, so
 * applyTheme only acts on views that findViews has already set. setTags stores the list and reruns
 * refreshTags, which hands the tags to the TagsCloudView together with a wrapper listener. A tag
 * tap logs an analytics event and is then passed on to the listener set through
 * setArticleTagOnClickListener.
 */
package app.discovery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.HotTag;
import com.valdazo.tanke.widget.TagsCloudView;

import java.util.HashMap;
import java.util.List;

import app.callback.TagClickListener;
import app.model2.EventTracker;
import app.util.ThemeManager;

/**
 * 搜索作品标签
 */

public class DiscoveryTagsView extends LinearLayout implements View.OnClickListener {
    public Context context;
    public View rootView;

    public List<HotTag> hotTags = null; // 作品标签数据
    public String sourceName;

    public LinearLayout tagsContainer;  // 标签布局容器
    public LinearLayout tagLayout;
    public TextView descText;
    public View dividerLine;
    public TagsCloudView tagsCloudView;

    /**
     * Outer receiver of tag taps; while it is null, taps are neither logged nor passed on.
     */
    public TagClickListener tagClickListener;

    public DiscoveryTagsView(Context context) {
        super(context);
        this.context = context;
        findViews();
        setupData();
        setupListeners();
        applyTheme();
    }

    public final void setupData() {
    }

    public final void findViews() {
        // Passing this as root attaches the inflated layout to this LinearLayout, so rootView is
        // this view itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_discovery_tags, this);
        tagsContainer = rootView.findViewById(R.id.ll_tags);
        tagLayout = rootView.findViewById(R.id.ll_tag_layout);
        descText = rootView.findViewById(R.id.tv_tag_desc);
        dividerLine = rootView.findViewById(R.id.v_dividLine1);
        tagsCloudView = rootView.findViewById(R.id.discovery_tags_cloud_view);
    }

    public final void setupListeners() {
    }

    public void refreshTags() {
        if (tagsContainer != null) {
            // Only a non-null, non-empty list shows the block; otherwise it is set to GONE so it
            // takes no space.
            if (hotTags != null && hotTags.size() > 0) {
                tagsContainer.setVisibility(View.VISIBLE);
                if (tagsCloudView != null) {
                    // A new wrapper listener is built on every refresh and passed with a null
                    // second argument. It reads tagClickListener only when a tag is tapped, so a
                    // listener set after setTags still gets taps.
                    tagsCloudView.setTags(hotTags, null, new TagClickListener() {
                        @Override
                        public void OnTagClick(String s, int i) {
                            if (tagClickListener != null) {
                                EventTracker.logEventWithParams("searchresultsclick", new HashMap<String, String>() {{
                                    put("position", "搜索结果");
                                }});
                                tagClickListener.OnTagClick(s, i);
                            }
                        }
                    }).refreshTags();
                }
            } else {
                tagsContainer.setVisibility(View.GONE);
            }
        }
    }

    public void applyTheme() {
        if (tagsContainer != null) {
            tagsContainer.setBackgroundColor(ThemeManager.bgWhiteColor);
        }
        if (descText != null) {
            descText.setTextColor(ThemeManager.subTextLightGrayColor);
        }
        if (dividerLine != null) {
            dividerLine.setBackgroundColor(ThemeManager.dividingLineColor);
        }
        if (tagsCloudView != null) {
            tagsCloudView.setBackgroundColor(ThemeManager.bgWhiteColor);
            // Called after the background change so the tags are drawn again under the current
            // theme colours.
            tagsCloudView.redrawTags();
        }
    }

    /**
     * 更新数据
     */
    public void setTags(List<HotTag> hotTags, String sourceName) {
        // sourceName is only stored here; refreshTags reads hotTags alone.
        this.hotTags = hotTags;
        this.sourceName = sourceName;

        refreshTags();
    }

    @Override
    public void onClick(View v) {
    }

    public void setArticleTagOnClickListener(TagClickListener listener) {
        tagClickListener = listener;
    }
}
