/*
 * Variant of the big recommendation row that shows its picture in a separate ArticlePictureItem,
 * together with a tag mark and a dark shadow strip. initViews inflates this layout, finds the
 * extra views, and then runs the base class's findViews. applyThemeColors layers this row's colors
 * over the base theme. onPictureAttached routes the image to the separate picture view.
 */
package app.channel;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.RecommendArticle;
import com.talbezo.tanke.bean.RecommendArticleAttach;
import com.valdazo.tanke.ui.mainpage.items.ArticlePictureItem;
import com.valdazo.tanke.ui.mainpage.items.ArticleReflashItem;

import java.util.List;

import app.util.CommonUtils;
import app.util.ThemeManager;
import app.callback.AdCallback;

public class RecommendPictureHolder extends BigRecommendHolder {

    public TextView tagView;
    /**
     * 假阴影
     */
    public LinearLayout shadowLayout;

    public ArticlePictureItem dialogPictureItem;

    public RecommendPictureHolder(Context context, List<RecommendArticle> dataList, int adSlot, ArticleReflashItem.OnRefreshListener reFlashListener) {
        super(context, dataList, adSlot, reFlashListener);
    }

    @Override
    public void applyThemeColors() {
        super.applyThemeColors();
        // Fades from opaque black to transparent, bottom to top, with 5dp converted to pixels as
        // the size value.
        shadowLayout.setBackground(ThemeManager.createGradientDrawable(Color.parseColor("#ff000000"), Color.parseColor("#00000000"), CommonUtils.dpToPx(5F), GradientDrawable.Orientation.BOTTOM_TOP));
        // Liked rows use the dimmer color pair for both the brief and the title.
        briefView.setTextColor(liked ? ThemeManager.textColorC9to80 : ThemeManager.textColorFFtoA0);
        titleView.setTextColor(liked ? ThemeManager.textColorC9to80 : ThemeManager.textColorFFtoA0);
        authorView.setTextColor(ThemeManager.textColor89to66);
        tagView.setBackgroundResource(ThemeManager.nightMode ? R.drawable.img_moju_night : R.drawable.img_moju);
    }

    @Override
    public void initViews() {
        // itemView is assigned first, so the base findViews call below runs with this layout
        // already in place.
        itemView = LayoutInflater.from(context).inflate(R.layout.recommend_dialogs_item, null);
        tagView = itemView.findViewById(R.id.tv_dialogs_mark);
        shadowLayout = itemView.findViewById(R.id.v_recommend_dialgos_item_shadow);
        dialogPictureItem = itemView.findViewById(R.id.iv_recomend_new_picture_item);
        super.findViews();
        bindViews();
    }

    @Override
    public void onPictureAttached(RecommendArticleAttach articleAttach) {
        // The inherited picture view is always hidden; dialogPictureItem shows the image instead.
        pictureItem.setVisibility(View.GONE);
        // A missing attachment still gets a random image URL, so the picture slot always starts a
        // load.
        if (articleAttach == null) {
            articleAttach = new RecommendArticleAttach();
            articleAttach.url = CommonUtils.randomImageUrl();
        }
        dialogPictureItem.loadPicture(articleAttach, new AdCallback() {
            @Override
            public void onComplete() {
                // Once the load reports completion, the picture view is hidden.
                dialogPictureItem.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onCategoryChanged(String category) {

    }

    public final void bindViews() {

    }
}
