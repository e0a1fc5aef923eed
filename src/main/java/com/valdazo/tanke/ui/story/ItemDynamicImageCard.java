/*
 * Shows a post's image thumbnails as a grid inside a rounded container. Callers chain
 * setImagesFromJson, optionally setListener, and then bindImages; nothing is shown until
 * bindImages runs with a non-empty list. bindImages picks the column count and cell size from the
 * number of images and the screen width, then hands the list to a DynamicImageAdapter with preview
 * on and delete off. Taps on the rounded container go to the OnCardClickListener.
 */
package com.valdazo.tanke.ui.story;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.ImageAttach;
import com.valdazo.tanke.widget.RecyclerViewItemDecoration;
import com.valdazo.tanke.widget.roundview.RoundFrameLayout;

import java.util.ArrayList;
import java.util.List;

import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.DebouncedClickListener;

public class ItemDynamicImageCard extends LinearLayout {

    @BindView(R.id.rfl_image_container)
    RoundFrameLayout rflContainer;
    @BindView(R.id.rv_image)
    RecyclerView rvImage;

    public Context context;
    public List<ImageAttach> coverList;
    public OnCardClickListener listener;
    public static final int imageSpacing = CommonUtils.dpToPx(2.5f);

    public interface OnCardClickListener {
        void onCardClick();
    }

    public ItemDynamicImageCard(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ItemDynamicImageCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ItemDynamicImageCard(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Every constructor runs this, and the layout is inflated straight into this view, so
     * ButterKnife binds against the card itself.
     */
    public final void init(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_image_card, this);
        ButterKnife.bind(this, view);
        setOrientation(LinearLayout.VERTICAL);
        // With a click listener set, the card is clickable and consumes taps on its own area
        // instead of passing them to its parent.
        this.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // 点击卡片本身不做处理，只有点击图片区域才回调
            }
        });
        applyStyle();
    }

    public final void applyStyle() {
        this.setMinimumHeight(CommonUtils.dpToPx(60f));
        this.setBackgroundColor(ContentTextHelper.getInputBgColor());
    }

    public ItemDynamicImageCard setImagesFromJson(String json) {
        // A null or empty string leaves any earlier coverList in place rather than clearing it.
        if (!TextUtils.isEmpty(json)) {
            coverList = JSON.parseArray(json, ImageAttach.class);
        }
        return this;
    }

    public ItemDynamicImageCard setListener(OnCardClickListener listener) {
        this.listener = listener;
        return this;
    }

    public ItemDynamicImageCard bindImages() {
        if (coverList == null || coverList.isEmpty()) return this;
        int imageHeight = 0;
        int imageWidth = 0;
        int spanCount = 3;
        int count = coverList.size();
        // 多图动态布局
        if (count == 1) {
            spanCount = 1;
            ImageAttach cover = coverList.get(0);
            if (cover != null) {
                int w = cover.getW();
                int h = cover.getH();
                if (h >= w) {
                    imageWidth = (int) (CommonUtils.getScreenWidth(context) * 141f / 375);
                    imageHeight = (int) (imageWidth * 186f / 141f);
                } else {
                    imageWidth = (int) (CommonUtils.getScreenWidth(context) * 186f / 375);
                    imageHeight = (int) (imageWidth * 141f / 186f);
                }
            } else {
                // A null single entry falls back to a fixed 160-px square.
                imageHeight = imageWidth = 160;
            }
        } else if (count == 2) {
            spanCount = 2;
            // The cell is a third of the screen width after 42 dp of spacing; for example, 1080 px
            // minus 126 px gives 318-px cells.
            imageWidth = imageHeight = (int) ((CommonUtils.getScreenWidth(context) - CommonUtils.dpToPx(42f)) / 3f); // 缩略图尺寸，减去两边和中间的间距
        } else if (count == 4) {
            // Four images form a 2 × 2 grid, keeping the same cell size as the three-column
            // layouts.
            spanCount = 2;
            imageWidth = imageHeight = (int) ((CommonUtils.getScreenWidth(context) - CommonUtils.dpToPx(42f)) / 3f);
        } else {
            // Three images and five or more use the default three columns.
            imageWidth = imageHeight = (int) ((CommonUtils.getScreenWidth(context) - CommonUtils.dpToPx(42f)) / 3f);
        }

        RecyclerView.LayoutManager layout = new GridLayoutManager(context, spanCount);
        rvImage.setLayoutManager(layout);
        // The decoration is added only on the first call.
        if (rvImage.getItemDecorationCount() == 0) {
            // Without this check, each repeated bindImages call would stack another spacing
            // decoration.
            rvImage.addItemDecoration(new RecyclerViewItemDecoration(CommonUtils.dpToPx(5f), false, 1));
        }
        DynamicImageAdapter adapter = new DynamicImageAdapter(context);
        adapter.setItemWidth(imageWidth);
        adapter.setItemHeight(imageHeight);
        adapter.setCornerRadius(6);
        adapter.setPlaceholder(ContentTextHelper.createImagePlaceholder(context, imageWidth, imageHeight));
        adapter.disableDelete();
        adapter.enablePreview();
        // The cast throws ClassCastException if the public coverList field was given any List
        // other than an ArrayList.
        adapter.setCovers((ArrayList<ImageAttach>) coverList);
        rvImage.setAdapter(adapter);
        // Freezing postpones layout requests and drops scrolling, so the grid stays as first laid
        // out.
        rvImage.setLayoutFrozen(true);
        rflContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so setListener still takes effect when called
                // after bindImages.
                if (listener != null) {
                    listener.onCardClick();
                }
            }
        });
        return this;
    }

}
