/*
 * Binds a list of SubjectModel entries into vertical book cards for a RecyclerView.
 * onCreateViewHolder takes the view the superclass inflated into container, looks up its child
 * views, sizes the cover, applies theme colors and records the holder. onBindViewHolder fills the
 * cover, title, click count and author line for one position and wires a click that logs an event
 * and opens SeriesPageActivity. refreshHolders reapplies theme colors to every recorded holder, so
 * a theme switch can recolor cards without rebinding their data.
 */
package com.valdazo.tanke.ui.vip;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.ImageAttach;
import com.valdazo.tanke.ui.attention.subject.SubjectModel;
import com.valdazo.tanke.ui.mainpage.series.page.SeriesPageActivity;
import com.valdazo.tanke.ui.saowen.classify.classifyresult.HandleSwipeBackAdapter;
import com.valdazo.tanke.widget.roundview.RoundFrameLayout;

import app.model.AdapterEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.util.CommonUtils;
import app.util.ImageUrls;
import app.util.ThemeManager;

import app.model2.EventTracker;

public class VipBooksRecyAdapter extends HandleSwipeBackAdapter<VipBooksRecyAdapter.ViewHolder> {
    public Context context;
    public AdapterEventListener listener;
    public LayoutInflater inflater;
    public List<SubjectModel> subjects;
    /**
     * Every holder returned by onCreateViewHolder is appended here, so refreshHolders can reach
     * views that are already on screen or waiting to be recycled.
     */
    public List<ViewHolder> holders;

    public int sourceType;

    public VipBooksRecyAdapter(Context context, List<SubjectModel> subjects) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.subjects = subjects;
        this.holders = new ArrayList<>();
    }

    @Override
    public View createItemView(ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches item views itself; the parent only
        // provides layout params.
        return inflater.inflate(R.layout.hot_books_vertical_item, parent, false);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // A null list or a position past its end binds nothing, so the holder keeps whatever it
        // showed before.
        final SubjectModel item = subjects != null && subjects.size() > position ? subjects.get(position) : null;
        if (item == null) {
            return;
        }
        List<ImageAttach> pics = item.getPicList();
        ImageAttach attach = null;
        // With a null or empty picture list, a fresh ImageAttach passed through fixAttachUrl
        // provides the cover URL instead.
        if (pics != null && pics.size() > 0) {
            attach = pics.get(0);
        } else {
            attach = new ImageAttach();
            CommonUtils.fixAttachUrl(attach);
        }
        // The thumbnail is requested at 114dp converted to pixels, regardless of the cover width
        // set in onCreateViewHolder.
        final String coverUrl = ImageUrls.thumbnailWidthUrl(attach.getUrl(), CommonUtils.dpToPx(114.0F));
        final String title = item.getSubjectName();
        final long clickCount = item.getClickCount();
        // With author "A" and category "B" this gives "A • B"; a null name is concatenated as the
        // text "null".
        final String meta = item.getAuthorName() + " • " + item.getCategoryName();

        Glide.with(context)
                .load(coverUrl)
                .into(holder.getCoverImage());

        holder.getTitleView().setText(title);
        // The long is turned into a string by concatenation, so 12345 is passed as "12345" before
        // compact formatting.
        holder.getClickCountView().setText(CommonUtils.formatCompactCount(clickCount + ""));
        holder.getAuthorView().setText(meta);

        // The id is captured as a final local for the anonymous listener; since the listener is
        // replaced on every bind, a recycled view opens the item it currently shows.
        final int subjectId = item.getSubjectId();
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSeriesPage(subjectId);
            }
        });
    }

    public final void openSeriesPage(int bookId) {
        // Double-brace initialization builds an anonymous HashMap subclass holding one
        // FunctionName entry for the tracked event.
        EventTracker.logEventWithParams("VIPClick", new HashMap<String, String>() {
            {
                put("FunctionName", "VIP连载点击次数");
            }
        });
        // The explicit intent targets SeriesPageActivity and carries the subject id as an int
        // extra under the key bookId.
        Intent intent = new Intent();
        intent.putExtra("bookId", bookId);
        intent.setClass(context, SeriesPageActivity.class);
        context.startActivity(intent);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The superclass call is relied on to set container to the inflated item view; if it stays
        // null this method returns null and no views are looked up.
        super.onCreateViewHolder(parent, viewType);
        if (container == null) {
            return null;
        }
        ViewHolder holder = new ViewHolder(container);

        holder.setCardLayout(container.findViewById(R.id.cl_hot_books_vertical));
        holder.setCoverImage(container.findViewById(R.id.iv_hot_books_vertical_cover));
        holder.setCoverLabel(container.findViewById(R.id.iv_hot_books_vertical_cover_label));
        holder.setMaskView(container.findViewById(R.id.v_hot_books_vertical_cover_mask));
        holder.setBottomBg(container.findViewById(R.id.iv_hot_books_vertical_bottom_bg));
        holder.setEyeIcon(container.findViewById(R.id.iv_hot_books_vertical_eye));
        holder.setClickCountView(container.findViewById(R.id.tv_hot_books_vertical_click));
        holder.setTitleView(container.findViewById(R.id.tv_hot_books_vertical_title));
        holder.setAuthorView(container.findViewById(R.id.tv_hot_books_vertical_author));

        // Only the right side is padded by 8dp, which keeps neighbouring cards apart.
        holder.getCardLayout().setPadding(0, 0, CommonUtils.dpToPx(8.0F), 0);

        holder.setCoverFrame(container.findViewById(R.id.rfl_hot_books_vertical_cover));
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) holder.getCoverFrame().getLayoutParams();
        // cover width: a third of the screen width minus 64dp
        int coverWidth = CommonUtils.dpToPx((CommonUtils.getScreenWidthDp(context) - 64) / 3.0F);
        // The ratio is width to height, so with the width fixed the height follows: a 360dp screen
        // gives (360 - 64) / 3 ≈ 98.7dp wide and about 98.7 / 0.73 ≈ 135.2dp tall.
        params.dimensionRatio = "0.73:1";
        params.width = coverWidth;

        // Colors are set once at creation; onBindViewHolder never touches them, so later theme
        // changes need refreshHolders.
        applyThemeColors(holder);

        holders.add(holder);

        return holder;
    }

    public void refreshHolders() {
        // Guards against the public holders field having been set to null from outside.
        if (holders == null) {
            return;
        }
        for (ViewHolder vh : holders) {
            if (vh != null) {
                applyThemeColors(vh);
            }
        }
    }

    @Override
    public int getItemCount() {
        return subjects != null ? subjects.size() : 0;
    }

    public final void applyThemeColors(ViewHolder holder) {
        // In night theme the mask covers the cover image, the count text is gray and the eye icon
        // comes from ThemeManager; in day theme the mask is gone, the count is white and the eye
        // uses icon_guankan.
        holder.getMaskView().setVisibility(ThemeManager.isNightTheme ? View.VISIBLE : View.GONE);
        holder.getClickCountView().setTextColor(Color.parseColor(ThemeManager.isNightTheme ? "#a0a0a0" : "#ffffff"));
        holder.getTitleView().setTextColor(ThemeManager.textBlack);
        holder.getAuthorView().setTextColor(ThemeManager.subTextLightGray);
        holder.getEyeIcon().setImageResource(ThemeManager.isNightTheme ? ThemeManager.iconEyeTId : R.drawable.icon_guankan);
    }

    public void setListener(AdapterEventListener listener) {
        this.listener = listener;
    }

    /**
     * Inner class, so each holder keeps a reference to its adapter; its view fields are null until
     * the setters in onCreateViewHolder fill them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout cardLayout;

        public ImageView coverImage;

        public ImageView coverLabel;

        public View maskView;

        public ImageView bottomBg;

        public ImageView eyeIcon;

        public TextView clickCountView;

        public TextView titleView;

        public TextView authorView;

        public RoundFrameLayout coverFrame;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public ConstraintLayout getCardLayout() {
            return cardLayout;
        }

        public void setCardLayout(ConstraintLayout cardLayout) {
            this.cardLayout = cardLayout;
        }

        public ImageView getCoverImage() {
            return coverImage;
        }

        public void setCoverImage(ImageView coverImage) {
            this.coverImage = coverImage;
        }

        public ImageView getCoverLabel() {
            return coverLabel;
        }

        public void setCoverLabel(ImageView coverLabel) {
            this.coverLabel = coverLabel;
        }

        public View getMaskView() {
            return maskView;
        }

        public void setMaskView(View maskView) {
            this.maskView = maskView;
        }

        public ImageView getBottomBg() {
            return bottomBg;
        }

        public void setBottomBg(ImageView bottomBg) {
            this.bottomBg = bottomBg;
        }

        public ImageView getEyeIcon() {
            return eyeIcon;
        }

        public void setEyeIcon(ImageView eyeIcon) {
            this.eyeIcon = eyeIcon;
        }

        public TextView getClickCountView() {
            return clickCountView;
        }

        public void setClickCountView(TextView clickCountView) {
            this.clickCountView = clickCountView;
        }

        public TextView getTitleView() {
            return titleView;
        }

        public void setTitleView(TextView titleView) {
            this.titleView = titleView;
        }

        public TextView getAuthorView() {
            return authorView;
        }

        public void setAuthorView(TextView authorView) {
            this.authorView = authorView;
        }

        public RoundFrameLayout getCoverFrame() {
            return coverFrame;
        }

        public void setCoverFrame(RoundFrameLayout coverFrame) {
            this.coverFrame = coverFrame;
        }
    }
}
