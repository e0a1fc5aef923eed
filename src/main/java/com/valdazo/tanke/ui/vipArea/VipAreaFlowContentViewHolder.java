/*
 * Shows one article as a list row: title, brief, an author and category line, a like count and an
 * optional cover taken from the first attached image. Tapping the row opens the article detail
 * page. The constructor finds the views first and then themes them, because theming writes through
 * the fields the lookup fills. bindArticle can then be called on every rebind and replaces the
 * texts, the cover and the click listener.
 */
package com.valdazo.tanke.ui.vipArea;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.ImageAttach;
import com.talbezo.tanke.bean.VipAreaClassicArticleModel;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.widget.ShadowLayout;

import java.util.HashMap;
import java.util.List;

import app.util.ContentTextHelper;
import app.util.ThemeManager;
import app.model2.EventTracker;

public class VipAreaFlowContentViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView likeView;
    public TextView briefView;
    public TextView userView;
    public ImageView coverImage;
    public Context context;
    public LinearLayout contentLayout;
    public View dividerView;
    public ShadowLayout shadowLayout;
    public ImageView zanImage;


    public VipAreaFlowContentViewHolder(Context context, @NonNull View itemView) {
        super(itemView);
        this.context = context;
        bindViews(itemView);
        applyTheme();
    }

    /**
     * Colours and the like icon are fixed at construction from ContentTextHelper and
     * ThemeManager.isNightTheme, so a holder keeps the theme it was created under.
     */
    private void applyTheme() {
        titleView.setTextColor(ContentTextHelper.getHintColor());
        contentLayout.setBackgroundColor(ContentTextHelper.getTitleColor());
        briefView.setTextColor(ContentTextHelper.getPlaceholderColor());
        userView.setTextColor(ContentTextHelper.getMinorTextColor());
        likeView.setTextColor(ContentTextHelper.getMinorTextColor());
        dividerView.setBackgroundColor(ContentTextHelper.getNightSurfaceColor());
        zanImage.setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_huiyuan_zan_night : R.drawable.icon_huiyuan_zan);
    }

    private void bindViews(View itemView) {
        titleView = itemView.findViewById(R.id.tv_flow_title);
        briefView = itemView.findViewById(R.id.tv_flow_brief);
        likeView = itemView.findViewById(R.id.tv_flow_like_num);
        userView = itemView.findViewById(R.id.tv_flow_user);
        coverImage = itemView.findViewById(R.id.iv_flow_cover);
        contentLayout = itemView.findViewById(R.id.ll_content);
        dividerView = itemView.findViewById(R.id.divider_flow);
        shadowLayout = itemView.findViewById(R.id.shadow_layout_flow);
        zanImage = itemView.findViewById(R.id.iv_flow_zan);
    }

    public void bindArticle(VipAreaClassicArticleModel articleModel) {
        titleView.setText(articleModel.getTitle());
        briefView.setText(articleModel.getBrief());
        // Reuses the format resource of the content adapter, filled here with the nickname instead
        // of an author name.
        String user = String.format(context.getString(R.string.vip_area_content_desc), articleModel.getNickName(), articleModel.getCategoryName());
        userView.setText(user);
        likeView.setText(String.valueOf(articleModel.getLikeCount()));
        List<ImageAttach> attaches = articleModel.getAttaches();
        // The cover is hidden when there are no attachments or the first one has an empty URL, and
        // only the first attachment is ever shown. Every branch sets visibility, so a recycled row
        // never keeps the previous row's cover state.
        if (attaches == null || attaches.isEmpty()) {
            coverImage.setVisibility(View.GONE);
        } else {
            String url = attaches.get(0).getUrl();
            if (TextUtils.isEmpty(url)) {
                coverImage.setVisibility(View.GONE);
            } else {
                coverImage.setVisibility(View.VISIBLE);
                Glide.with(context).load(url).into(coverImage);
            }
        }
        // A new listener is set on each bind so it captures the current model. The click event is
        // logged before the detail activity starts with the article id, the fixed articleType 1
        // and appSceneType 228, and a fromPage label.
        this.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.logEventWithParams("VIPhomeclick", new HashMap<String, String>() {{
                    put("FunctionName", "经典必看-短篇");
                }});
                Intent intent = new Intent(context, DetailActivity.class);
                intent.putExtra("articleId", articleModel.getArticleId());
                intent.putExtra("articleType", 1);
                intent.putExtra("appSceneType", 228);
                intent.putExtra("fromPage", "VIP专区-经典必看-短篇");
                context.startActivity(intent);
            }
        });
    }
}
