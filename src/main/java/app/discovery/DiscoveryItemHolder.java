/*
 * Binds one DiscoveryItem to an inflated list row: picture, title with optional VIP and audio
 * icons, brief, author and category, and comment and like counts. The adapter creates it with the
 * shared item list and calls setPosition for each shown position, which picks the item, records
 * whether the user liked it, loads the image, sets the texts and applies theme colors, in that
 * order. Pixel sizes are computed once in the constructor from screen width and density.
 * applyThemeColors can also run alone to recolor a row without rebinding it.
 */
package app.discovery;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.config4.UserSession;
import app.report.PopupController;
import app.util.CommonUtils;
import app.util.ImageUrls;
import app.util.SpanUtils;
import app.util.ThemeManager;
import app.util.ViewUtils;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.RecommendArticleAttach;

import java.util.List;

public class DiscoveryItemHolder implements PopupController {
    public List<DiscoveryItem> items;
    public View convertView;
    public DiscoveryItem item;
    public Context context;
    public RelativeLayout rootView;
    public TextView titleView, briefView, bottomView, commendView, likeView;
    public ImageView commentIcon, likeIcon, pictureView;
    /**
     * Set by setPosition and read by applyThemeColors, so the colors always follow the last bound
     * item.
     */
    public boolean selected;
    /**
     * Width the picture is scaled to; the constructor replaces this 0 with a screen-based value.
     */
    public int contentWidth = 0;
    public int pictureMinHeight = 40;
    public int itemSpacing = 12;
    public int paddingSmall = 48;
    public int paddingLarge = 60;

    public DiscoveryItemHolder(Context context, List<DiscoveryItem> items) {
        this.context = context;
        this.items = items;
        // Screen width minus 32dp; on a 1080px screen where 32dp comes to 96px this is 984px.
        contentWidth = CommonUtils.getScreenWidth(context) - CommonUtils.dpToPx(32.0F);
        pictureMinHeight = CommonUtils.spToPxApp(20.0F);
        itemSpacing = CommonUtils.dpToPx(4.0F);
        paddingSmall = CommonUtils.dpToPx(16.0F);
        paddingLarge = CommonUtils.dpToPx(20.0F);
        convertView = LayoutInflater.from(context).inflate(R.layout.fgm_tag_adapter_item,
                null);
        bindViews();
    }

    private void bindViews() {
        pictureView = (ImageView) convertView
                .findViewById(R.id.tag_item_picture_item);
        titleView = (TextView) convertView
                .findViewById(R.id.tag_item_title);
        briefView = (TextView) convertView
                .findViewById(R.id.tag_item_brife);

        bottomView = (TextView) convertView
                .findViewById(R.id.tag_item_botom_tv);
        commendView = (TextView) convertView
                .findViewById(R.id.tag_item_commend);
        likeView = (TextView) convertView
                .findViewById(R.id.tag_item_like);
        commentIcon = (ImageView) convertView
                .findViewById(R.id.tag_item_comiv);
        likeIcon = (ImageView) convertView
                .findViewById(R.id.tag_item_likiv);
        rootView = (RelativeLayout) convertView
                .findViewById(R.id.tag_item_rootview);

    }

    @Override
    public void setPosition(int position) {
        // A position past the end leaves the row showing its previous item.
        if (position >= items.size()) {
            return;
        }
        item = items.get(position);
        // A null entry also keeps the previous content.
        if (item == null) {
            return;
        }

        // Liked articles are drawn in the lighter grey by applyThemeColors.
        selected = UserSession.getInstance().isLiked(item.getArticleId());

        bindImage();
        bindTexts();

        // Colors come last because they depend on selected, set above.
        applyThemeColors();
    }

    public final void bindTexts() {
        if (CommonUtils.isEmpty(item.getTitle())) {
            titleView.setText("");
        } else {
            // Icons are added only when vip or audioStatus equals 1; any other value, including a
            // missing key's 0, adds none.
            CharSequence csq = SpanUtils.appendVipIconsToText(item.getTitle(), (1 == item.getVip()) ? true : false, (1 == item.getAudioStatus()) ? true : false, 16);
            titleView.setText(csq);
        }
        briefView.setText(item.getBrief());
        bottomView.setText(item.getNickname() + " | " + item.getCategoryName());
        // Counts are turned into strings before formatCompactCount shortens them.
        commendView.setText(CommonUtils.formatCompactCount(item.getCommentNum() + ""));

        likeView.setText(CommonUtils.formatCompactCount(item.getLikeCount() + ""));

    }

    public final void bindImage() {

        // Only the first attachment is used, and only when its url is non-empty; otherwise the
        // picture is hidden.
        if (item.getAttaches() != null
                && item.getAttaches().size() > 0
                && !TextUtils.isEmpty(item.getAttaches().get(0).url)) {

            pictureView.setVisibility(View.VISIBLE);
            RecommendArticleAttach model = item.getAttaches().get(0);
            if (model != null) {
                String url;
                // crop selects the cropped thumbnail URL built from the region x, y, w, h; both
                // URLs request contentWidth.
                if (model.crop) {
                    url = ImageUrls.cropThumbnailWidthUrl(model.url, model.x, model.y, model.w, model.h, contentWidth);
                } else {
                    url = ImageUrls.thumbnailWidthUrl(model.url, contentWidth);
                }
                // Height keeps the attachment's aspect ratio: width 984 with w 600 and h 400 gives
                // 984 * 0.6667 = 656px.
                if (model.w > 0 && model.h > 0) {
                    int contentHeight = (int) (contentWidth *
                            ((float) model.h / model.w));
                    ViewUtils.setLayoutHeight(pictureView, contentHeight);
                } else {
                    // Without both dimensions a fixed ratio is used: 984 / 1.91 truncates to
                    // 515px.
                    int contentHeight = (int) (contentWidth / 1.91f);
                    ViewUtils.setLayoutHeight(pictureView, contentHeight);
                }
                // Loading into a recycled view replaces the picture from the item it showed
                // before.
                Glide.with(context).load(url).into(pictureView);
            }
        } else {
            pictureView.setVisibility(View.GONE);

        }

    }

    @Override
    public View getConvertView() {
        return convertView;
    }

    @Override
    public void applyThemeColors() {

        // A new selector drawable is built on every call.
        rootView.setBackgroundDrawable(ThemeManager.createSelector());
        titleView.setTextColor(selected ? ThemeManager.subTextLightGray : ThemeManager.textBlack);
        briefView.setTextColor(selected ? ThemeManager.subTextLightGray : ThemeManager.textColor89to66);
        bottomView.setTextColor(selected ? ThemeManager.subTextLightGray : ThemeManager.textColor89to66);
        commendView.setTextColor(selected ? ThemeManager.subTextLightGray : ThemeManager.textColor89to66);
        likeView.setTextColor(selected ? ThemeManager.subTextLightGray : ThemeManager.textColor89to66);
        // The icons follow the theme only, not the liked state.
        likeIcon.setImageResource(ThemeManager.otherIconThumbId);
        commentIcon.setImageResource(ThemeManager.otherIconChateId);
    }

    /**
     * Called once by the adapter when a row is created; the body is empty.
     */
    @Override
    public void hide() {

    }

}
