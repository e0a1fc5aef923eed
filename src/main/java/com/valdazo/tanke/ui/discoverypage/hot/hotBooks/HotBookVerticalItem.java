/*
 * Inflates the book layout into itself and keeps references to its views. Both setData overloads
 * pull the same five values out of their bean and hand them to show, which loads the first cover
 * through Glide and fills the text views. The style and theme methods touch only layout and
 * colours, so they do not depend on the order in which they are called relative to setData.
 */
package com.valdazo.tanke.ui.discoverypage.hot.hotBooks;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.HotSeries;
import com.valdazo.tanke.ui.attention.subject.SubjectModel;
import com.valdazo.tanke.widget.roundview.RoundFrameLayout;

import java.util.List;

import app.util.CommonUtils;
import app.util.ThemeManager;
import com.talbezo.tanke.bean.ImageAttach;

/**
 * One book of a discovery book row (hot, new, complete): the portrait cover, the title, the
 * click count and "author • category" (layout hot_books_vertical_item). The row sets the click
 * listener; this view only shows the book it is given.
 */
public class HotBookVerticalItem extends ConstraintLayout {

    public ImageView coverImage;
    public TextView titleView;
    public TextView clickCountView;
    public TextView authorView;
    public View maskView;
    public ImageView eyeIcon;
    public RoundFrameLayout coverFrame;

    public HotBookVerticalItem(Context context) {
        this(context, null);
    }

    public HotBookVerticalItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true puts the layout's views under this ConstraintLayout, so the
        // findViewById calls below search this view's own children.
        LayoutInflater.from(context).inflate(R.layout.hot_books_vertical_item, this, true);
        coverImage = findViewById(R.id.iv_hot_books_vertical_cover);
        titleView = findViewById(R.id.tv_hot_books_vertical_title);
        clickCountView = findViewById(R.id.tv_hot_books_vertical_click);
        authorView = findViewById(R.id.tv_hot_books_vertical_author);
        maskView = findViewById(R.id.v_hot_books_vertical_cover_mask);
        eyeIcon = findViewById(R.id.iv_hot_books_vertical_eye);
        coverFrame = findViewById(R.id.rfl_hot_books_vertical_cover);
    }

    /** Recolours for the current theme, as the VIP book cards do. */
    public void refreshTheme() {
        // Each branch sets both states explicitly, so a view switched from night back to day loses
        // the mask, the night click colour and the night eye icon.
        maskView.setVisibility(ThemeManager.isNightTheme ? View.VISIBLE : View.GONE);
        clickCountView.setTextColor(Color.parseColor(ThemeManager.isNightTheme ? "#a0a0a0" : "#ffffff"));
        titleView.setTextColor(ThemeManager.textBlack);
        authorView.setTextColor(ThemeManager.subTextLightGray);
        eyeIcon.setImageResource(ThemeManager.isNightTheme ? ThemeManager.iconEyeTId : R.drawable.icon_guankan);
    }

    /** Three covers to a row: a third of the screen width minus 64dp. */
    public void useCompleteStyle() {
        ViewGroup.LayoutParams params = coverFrame.getLayoutParams();
        // With a 424dp wide screen, (424 - 64) / 3 gives about 113.3dp, which is then converted to
        // pixels; the float divisor keeps the fraction until that conversion.
        params.width = CommonUtils.dpToPx((CommonUtils.getScreenWidthDp(getContext()) - 64) / 3.0F);
        coverFrame.setLayoutParams(params);
    }

    /** A book's portrait cover: the height follows the width at 0.73:1. */
    public void useSeriesStyle() {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) coverFrame.getLayoutParams();
        // ConstraintLayout applies the ratio only to a side sized by constraints. A 120dp wide
        // frame then gets a height near 164dp (120 / 0.73).
        params.dimensionRatio = "0.73:1";
        coverFrame.setLayoutParams(params);
    }

    /** A book kept as a subject (serial) model. */
    public void setData(SubjectModel subject) {
        // A null bean leaves the views as they were, so a reused view keeps the previous book's
        // cover and text.
        if (subject == null) {
            return;
        }
        show(subject.getPicList(), subject.getSubjectName(), subject.getClickCount(),
                subject.getAuthorName(), subject.getCategoryName());
    }

    public void setData(HotSeries series) {
        if (series == null) {
            return;
        }
        // The light tag name, when present, replaces the book name as the title.
        show(series.getPortraitCoverList(), series.getLightTagName() != null ? series.getLightTagName() : series.getBookName(),
                series.getClickNum(), series.getNickname(), series.getCategoryName());
    }

    public void show(List<ImageAttach> covers, CharSequence title, long clickCount, String author, String category) {
        // Only the first cover is used. A null or empty list, or a cover with an empty url, clears
        // the image so a reused view does not show an old cover.
        ImageAttach attach = covers != null && covers.size() > 0 ? covers.get(0) : null;
        if (attach != null && !CommonUtils.isEmpty(attach.getUrl())) {
            // The requested thumbnail width is 114dp converted to pixels.
            Glide.with(getContext())
                    .load(app.util.ImageUrls.thumbnailWidthUrl(attach.getUrl(), CommonUtils.dpToPx(114.0F)))
                    .into(coverImage);
        } else {
            coverImage.setImageDrawable(null);
        }
        titleView.setText(title);
        titleView.setTextColor(ThemeManager.textBlack);
        // The long becomes its decimal string, e.g. 12345 becomes "12345", before
        // formatCompactCount formats it.
        clickCountView.setText(CommonUtils.formatCompactCount(clickCount + ""));
        // Null parts become empty text. With a null author and the category "Poetry", the line
        // reads " • Poetry".
        authorView.setText((author != null ? author : "") + " • " + (category != null ? category : ""));
    }
}
