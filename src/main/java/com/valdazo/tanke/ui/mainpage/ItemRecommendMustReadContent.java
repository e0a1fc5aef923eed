/*
 * Shows one must-read entry as a card cell: its name, a brief built from two formatted counts, a
 * cover image and an add button. init inflates the card layout into this FrameLayout, binds its
 * views through ButterKnife, wires the two click handlers and applies theme colours. Callers chain
 * setListener and setItem, then call bind to copy the item into the views. Clicks reach the
 * listener only when both an item and a listener are set, and while a finger is down on the cell
 * it asks CatchViewPager to stop changing pages.
 */
package com.valdazo.tanke.ui.mainpage;

import app.util.ContentTextHelper;
import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.ImageAttach;
import com.talbezo.tanke.bean.MustReadModel;
import com.valdazo.tanke.widget.CatchViewPager;

import java.util.List;

import app.util.CommonUtils;
import app.util.ThemeManager;

public class ItemRecommendMustReadContent extends FrameLayout {

    @BindView(R.id.tv_must_read_series_title)
    TextView tvTitle;

    @BindView(R.id.tv_must_read_series_desc)
    TextView tvDesc;

    @BindView(R.id.iv_must_read_series_cover)
    ImageView ivCover;

    @BindView(R.id.iv_must_read_series_add)
    ImageView ivAdd;

    @BindView(R.id.ll_must_read_content_root)
    LinearLayout llRoot;

    private MustReadModel.InnerItemModel item;
    private OnMustReadActionListener listener;

    public ItemRecommendMustReadContent(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ItemRecommendMustReadContent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ItemRecommendMustReadContent(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Final because every constructor calls it, so a subclass cannot override a method that runs
     * during construction. inflate with this as root attaches the layout to this view and returns
     * it, so ButterKnife looks up the ids inside the card.
     */
    public final void init(Context context) {
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.item_must_read_card_content, this));

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item != null && listener != null) {
                    listener.onItemClick(item);
                }
            }
        });

        // The add button passes the cover ImageView along with the item, so the listener gets the
        // view holding the loaded cover.
        ivAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item != null && listener != null) {
                    listener.onAddClick(item, ivCover);
                }
            }
        });

        // Runs last because it needs the views bound above.
        refreshTheme();
    }

    /**
     * Can be called again after a theme switch. It changes only the text colours and the add icon,
     * not the bound content.
     */
    public void refreshTheme() {
        tvTitle.setTextColor(ContentTextHelper.getSecondaryTextColor());
        tvDesc.setTextColor(ContentTextHelper.getMinorTextColor());
        ivAdd.setImageResource(ThemeManager.isNightMode ? R.drawable.icon_jiarushujia_must_read_night : R.drawable.icon_jiarushujia_must_read);
    }

    public ItemRecommendMustReadContent setListener(OnMustReadActionListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Only stores the item. The views show it after bind.
     */
    public ItemRecommendMustReadContent setItem(MustReadModel.InnerItemModel item) {
        this.item = item;
        return this;
    }

    public ItemRecommendMustReadContent bind() {
        // A null item makes the card root INVISIBLE, which keeps its space in the layout, and
        // leaves the previous text and cover in place.
        if (this.item != null) {
            llRoot.setVisibility(VISIBLE);
            tvTitle.setText(item.getObjectName());
            // The brief string resource is filled with the formatted click count first and the
            // formatted reaction count second.
            tvDesc.setText(String.format(CommonUtils.getString(R.string.must_read_content_brief), CommonUtils.formatCount(item.getClickCount()), CommonUtils.formatCount(item.getReactionNum())));
            String url = "";
            // Only the first cover entry is used. If the list is null or empty, or that entry is
            // null or has an empty URL, url keeps its initial value and Glide is still called with
            // it, which replaces any earlier load into ivCover.
            List<ImageAttach> coverList = item.getCover();
            if (coverList != null && !coverList.isEmpty()) {
                ImageAttach coverBean = coverList.get(0);
                if (coverBean != null && !TextUtils.isEmpty(coverBean.getUrl())) {
                    url = coverBean.getUrl();
                }
            }
            Glide.with(this).load(url).into(ivCover);
        } else {
            llRoot.setVisibility(INVISIBLE);
        }
        return this;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The CatchViewPager flag is set while a finger is down on this cell and cleared on
        // release or cancel. Other actions leave it as it is.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                CatchViewPager.setStopScrollToChangeItem(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                CatchViewPager.setStopScrollToChangeItem(false);
                break;
        }

        // Passing the event on keeps the normal press and click handling, so the click listener
        // set in init still fires.
        return super.onTouchEvent(event);
    }


    /**
     * onAddClick also receives the cover ImageView from this card.
     */
    public interface OnMustReadActionListener {
        void onItemClick(MustReadModel.InnerItemModel item);

        void onAddClick(MustReadModel.InnerItemModel item, ImageView ivImage);
    }

}
