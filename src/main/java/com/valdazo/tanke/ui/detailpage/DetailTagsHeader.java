/*
 * Header that shows an article's tags through an ArticleTagsItem and hides itself when there are
 * none. Tapping a tag adds a behavior record through AccountManager and opens DiscoveryTagActivity
 * with that tag as its keyword.
 */
package com.valdazo.tanke.ui.detailpage;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import app.database.migration.AccountManager;
import com.valdazo.tanke.ui.discoverypage.hot.hotTags.DiscoveryTagActivity;
import com.valdazo.tanke.ui.mainpage.items.ArticleTagClickListener;
import com.valdazo.tanke.ui.mainpage.items.ArticleTagsItem;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class DetailTagsHeader extends RelativeLayout implements ArticleTagClickListener {


    @ViewInject(R.id.detail_tagsItem)
    private ArticleTagsItem tagsItem;

    private Context context;

    public DetailTagsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // initViews must run first, so that tagsItem is injected before the click listener is set
        // on it.
        initViews();
        onDetached();
    }

    private void initViews() {

        LayoutInflater inflater = LayoutInflater.from(context);
        View tagView  = inflater.inflate(R.layout.detail_tags_header, this);
        ViewUtils.inject(this, tagView);

        tagsItem.setArticleTagOnClickListener(this);
    }

    public void onAttached() {

    }

    public void onDetached() {

    }

    public void setData(List<String> tags) {
        // Only null hides the header; an empty list still makes it visible.
        if (tags != null) {
            setVisibility(View.VISIBLE);
            tagsItem.setTags(tags, false);
        } else {
            setVisibility(View.GONE);
        }
    }


    @Override
    public void onTagClick(String tag) {
        // Comma-separated record: code 1121, 1, the current time in ms, "/null", 0, and the tapped
        // tag as the last field.
        String log = "1121,1," + System.currentTimeMillis() + ",/null,0," + tag;
        AccountManager.getInstance(TankeApplication.getInstance()).addRecord(System.currentTimeMillis(), log);
        Intent intent = new Intent(context, DiscoveryTagActivity.class);
        // The tag is passed as "currentKeyword", with search type 2, for DiscoveryTagActivity to
        // use.
        intent.putExtra("currentKeyword", tag);
        intent.putExtra("currentSearchType", 2);
        context.startActivity(intent);
    }
}
