/*
 * Builds one video card row from a list of user info models. getConvertView inflates and binds the
 * layout, then applies theme colors to the bound views. setPosition fills in the title, brief and
 * first attachment's cover for one index. Card clicks are taken by a debounced listener that
 * performs no action.
 */
package com.valdazo.tanke.ui.video;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.RecommendArticleAttach;
import com.talbezo.tanke.bean.UserInfoDataModel;
import com.valdazo.tanke.widget.roundview.RoundFrameLayout;

import app.report.PopupController;
import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.DebouncedClickListener;
import app.util.ThemeManager;

import java.util.List;

public class ItemVideoCard implements PopupController {

    @BindView(R.id.iv_video_cover)
    ImageView ivVideoCover;

    @BindView(R.id.rfl_video_cover)
    RoundFrameLayout rflVideoCover;

    @BindView(R.id.tv_video_title)
    TextView tvVideoTitle;

    @BindView(R.id.tv_video_brief)
    TextView tvVideoBrief;

    @BindView(R.id.ll_root_view)
    RelativeLayout llRootView;

    public Context context;

    /**
     * Held by reference; setPosition reads it on every call.
     */
    public List<UserInfoDataModel> items;

    public ItemVideoCard(Context context, List<UserInfoDataModel> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Uses the bound views, so it is valid only after getConvertView has bound them; the selector
     * gives the card its pressed-state background.
     */
    @Override
    public void applyThemeColors() {
        llRootView.setBackgroundDrawable(ThemeManager.createSelector());
        tvVideoTitle.setTextColor(ContentTextHelper.getHintColor());
        tvVideoBrief.setTextColor(ContentTextHelper.getPlaceholderColor());
    }

    @Override
    public void hide() {

    }

    @Override
    public void setPosition(int position) {
        // A null list or an index at or past the end is skipped; with three items, position 3
        // returns without touching the views.
        if (items == null || position >= items.size()) {
            return;
        }
        UserInfoDataModel model = items.get(position);
        if (model == null) {
            return;
        }
        tvVideoTitle.setText(model.getTitle());
        tvVideoBrief.setText(model.getBrief());
        // Only the first attachment is used as the cover.
        List<RecommendArticleAttach> attaches = model.attaches;
        // The cover is loaded only for a non-empty first URL. Otherwise the recycled view's
        // image is cleared.
        String url = null;
        if (attaches != null && !attaches.isEmpty()) {
            url = attaches.get(0).url;
        }
        if (!TextUtils.isEmpty(url)) {
            Glide.with(context).load(url).into(ivVideoCover);
        } else {
            Glide.with(context).load((String) null).into(ivVideoCover);
        }
        // Consumes clicks on the card without taking any action
        llRootView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {

            }
        });
    }

    @Override
    public View getConvertView() {
        // applyThemeColors needs the bound views, so binding must come first.
        View itemView = CommonUtils.inflateLayout(R.layout.item_video_card);
        ButterKnife.bind(this, itemView);
        applyThemeColors();
        return itemView;
    }
}
