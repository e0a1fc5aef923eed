/*
 * Shows a full-screen, swipeable viewer for a list of image attachments, passed as a serializable
 * extra together with a start position. Each page chooses its view by comparing the image's width
 * with the screen width: wider images go into a zoomable subsampling view loaded through
 * ImageUtils, and the rest go into a PhotoView loaded by Glide. The fields currentIndex,
 * currentScale, atMinScale and atEdge are shared state. Page-change and image listeners write
 * them, and shouldBlockPaging reads them so the pager can decide whether a drag should pan the
 * image or change the page. The pager's position listener fades the title bar, bottom bar and
 * background during a drag-to-close gesture and finishes the activity on close.
 */
package com.valdazo.tanke.ui.story;

import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.ActivityBase;
import com.talbezo.tanke.bean.ImageAttach;
import uk.co.senab.photoview.PhotoView;
import com.gyf.immersionbar.ImmersionBar;
import com.valdazo.tanke.widget.ImageViewPager;

import java.util.List;

import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.DebouncedClickListener;
import app.util.ImageUtils;
import app.util.ThemeManager;

public class ImagePreviewActivity extends ActivityBase {

    // 图片列表
    public List<ImageAttach> images;
    // 当前位置
    public int currentIndex = 0;
    // 当前缩放比例
    public float currentScale;
    // 缩放最小
    public boolean atMinScale = true;
    // 边缘
    public boolean atEdge;
    @BindView(R.id.background_view)
    View backgroundView;
    @BindView(R.id.viewPager)
    ImageViewPager viewPager;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_title_layout)
    LinearLayout llTitleLayout;
    @BindView(R.id.ll_bottom_layout)
    RelativeLayout llBottomLayout;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_download)
    ImageView ivDownload;

    private void initView(){
        // The extra must be a serializable List of ImageAttach; the cast is unchecked, so any
        // other element type fails only later, when an element is read.
        images = (List<ImageAttach>) getIntent().getSerializableExtra("imageList");
        // A missing or empty list returns before any adapter is set, so getCount and every
        // images.get call can rely on a non-empty list.
        if (images == null || images.isEmpty()) {
            CommonUtils.showShortToast("图片列表异常");
            finish();
            return;
        }
        // The position is not range-checked here; ViewPager's setCurrentItem clamps it to the
        // adapter's item range.
        int position = getIntent().getIntExtra("position", 0);
        // The screen width decides large versus small pages, and the height feeds the edge test in
        // ViewStateListener.
        int viewHeight = CommonUtils.getScreenHeight(this);
        int viewWidth = CommonUtils.getScreenWidth(this);

        // The constructor takes height before width, the reverse of the usual order, so swapping
        // the arguments would silently break both uses.
        viewPager.setAdapter(new PreviewPagerAdapter(this, viewHeight, viewWidth));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The zoom state is reset for the newly selected page; currentScale stays 0 until
                // it is read here or set by ScaleOnReadyListener when that page's image is ready.
                atEdge = false;
                currentScale = 0;
                atMinScale = true;
                currentIndex = position;
                // The title shows a 1-based index, e.g. position 2 of 5 images is formatted with 3
                // and 5.
                tvTitle.setText(String.format(getResources().getString(R.string.image_index), currentIndex + 1, images.size()));
                // This finds the page because instantiateItem tags each page with its Integer
                // position, and the boxed currentIndex matches it by equals.
                View currentView = viewPager.findViewWithTag(currentIndex);
                if (currentView != null) {
                    SubsamplingScaleImageView imageView = currentView.findViewById(R.id.image_view);
                    // Only large-image pages make the subsampling view visible, so visibility
                    // tells the two kinds of page apart.
                    if (imageView.getVisibility() == View.VISIBLE) {
                        currentScale = imageView.getScale();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setPositionListener(new ImageViewPager.PositionListener() {
            @Override
            public void onScroll(int state, int value, float percent) {
                // The chrome fades five times faster than the drag progress: percent 0 gives alpha
                // 1, 0.1 gives 0.5, and 0.2 or more gives 0.
                float value1 = 1 - Math.min(1, percent * 5);
                llBottomLayout.setAlpha(value1);
                llTitleLayout.setAlpha(value1);
                backgroundView.setAlpha(value1);
            }

            @Override
            public void onClose() {
                finish();
            }
        });
        // Before taking a drag for paging, the pager asks shouldBlockPaging whether the current
        // image should get it instead.
        viewPager.setDisallowInterruptHandler(this::shouldBlockPaging);
        // The listener is already attached, so for a start position other than 0 this fires
        // onPageSelected and updates currentIndex and the title.
        viewPager.setCurrentItem(position);

        // This covers start position 0, where setCurrentItem causes no selection change and the
        // title would otherwise stay unset.
        tvTitle.setText(String.format(getResources().getString(R.string.image_index), currentIndex + 1, images.size()));
        ivDownload.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // The bounds check keeps a stale index from reaching images.get when saving.
                if (images != null && currentIndex < images.size()) {
                    ImageUtils.saveImage(ImagePreviewActivity.this, images.get(currentIndex).getUrl());
                }
            }
        });
    }

    /**
     * 判断页面是否应该被阻止拖动（切换图片）
     * 基于当前是否处于缩放的根据进行逻辑判断
     *
     * @return 如果当前应该阻止拖动返回true，否则false
     */
    public final boolean shouldBlockPaging() {
        // While the current page is not yet instantiated, the lookup is null and paging falls
        // through to being allowed. For a large image, a drag changes pages only at minimum zoom
        // and at the top or bottom edge; for a small image, any PhotoView scale other than 1
        // blocks paging.
        View currentView = viewPager.findViewWithTag(currentIndex);
        if (currentView != null) {
            PhotoView photoView = currentView.findViewById(R.id.photo_view);
            SubsamplingScaleImageView imageView = currentView.findViewById(R.id.image_view);
            // 判断是大图还是小图
            if (imageView.getVisibility() == View.VISIBLE) {
                // 大图只有在最小缩放并且到顶部或底部时才允许拖动
                return !(atMinScale && atEdge);
            } else {
                // 小图检测当前是否处于缩放状态
                return photoView.getScale() != 1;
            }
        }
        return false;
    }

    /**
     * Loads a small image: the PhotoView is shown, the subsampling view is hidden, and the spinner
     * stays up until Glide reports either success or failure.
     */
    public final void loadImage(SubsamplingScaleImageView imageView, PhotoView photoView, ProgressBar progressBar, String url) {
        photoView.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        Glide.with(this)
                .load(url)
                .placeholder(ContentTextHelper.createEmptyPlaceholder(ImagePreviewActivity.this))
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @NonNull Target<Drawable> target, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        // Returning false from either callback leaves Glide's default handling of
                        // the target, such as setting the drawable, in place.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, @NonNull Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(photoView);
    }

    // 图片预览适配器
    class PreviewPagerAdapter extends PagerAdapter {
        /**
         * The adapter reaches the activity's pager, index and zoom fields through this reference.
         */
        private final ImagePreviewActivity activity;
        // 显示区域宽度
        private final int viewWidth;
        // 显示区域高度
        private final int viewHeight;

        PreviewPagerAdapter(ImagePreviewActivity activity, int viewHeight, int viewWidth) {
            this.activity = activity;
            this.viewHeight = viewHeight;
            this.viewWidth = viewWidth;
        }

        // 大图加载完成后记录其缩放比例
        private class ScaleOnReadyListener extends SubsamplingScaleImageView.DefaultOnImageEventListener {
            private final PreviewPagerAdapter adapter;
            private final SubsamplingScaleImageView view;

            ScaleOnReadyListener(PreviewPagerAdapter adapter, SubsamplingScaleImageView view) {
                this.adapter = adapter;
                this.view = view;
            }

            /**
             * Neighbouring pages are created offscreen, so the scale is recorded only when this
             * view belongs to the current page; otherwise a neighbour would overwrite the current
             * page's baseline scale.
             */
            @Override
            public void onReady() {
                // 此处获取到的是实际缩放后的值
                View currentView = adapter.activity.viewPager.findViewWithTag(adapter.activity.currentIndex);
                if (currentView != null && currentView.findViewById(R.id.image_view) == view) {
                    adapter.activity.currentScale = view.getScale();
                }
            }
        }

        /**
         * Drives the progress bar while ImageUtils.loadImageInto runs for a large-image page.
         */
        private class ImageLoadCallback implements ImageUtils.ImageLoadCallback {
            private final ProgressBar progressBar;

            public ImageLoadCallback(ProgressBar progressBar) {
                this.progressBar = progressBar;
            }

            @Override
            public void onStart() {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess() {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onError() {
                progressBar.setVisibility(View.GONE);
            }
        }

        /**
         * Keeps atMinScale and atEdge current while the user zooms and pans the large image.
         */
        private class ViewStateListener implements SubsamplingScaleImageView.OnStateChangedListener {
            private final PreviewPagerAdapter adapter;
            // 显示区域高度
            private final int viewHeight;

            ViewStateListener(PreviewPagerAdapter adapter, int viewHeight) {
                this.adapter = adapter;
                this.viewHeight = viewHeight;
            }

            @Override
            public void onScaleChanged(float newScale, int origin) {
                // Minimum scale means exact float equality with the baseline in currentScale, so
                // zooming back must land on the same value.
                adapter.activity.atMinScale = (newScale == adapter.activity.currentScale);
            }

            @Override
            public void onCenterChanged(PointF newCenter, int origin) {
                // 中心点在当前缩放下距顶部或底部不足半个显示高度时，视为到达边缘
                float deltaHeight = 1f * adapter.viewHeight / adapter.activity.currentScale / 2;
                // Worked example: viewHeight 2000 and currentScale 0.5 give deltaHeight 2000 / 0.5
                // / 2 = 2000 source pixels. For a source height of 8000, a center at y ≤ 2000
                // counts as the top edge and y ≥ 6000 as the bottom. The source height falls back
                // to the screen height only when the current page cannot be found.
                float sourceHeight = viewHeight;
                View currentView = adapter.activity.viewPager.findViewWithTag(adapter.activity.currentIndex);
                if (currentView != null) {
                    SubsamplingScaleImageView imageView = currentView.findViewById(R.id.image_view);
                    sourceHeight = imageView.getSHeight();
                }
                if (newCenter.y <= deltaHeight) {
                    // 当前缩放下达到顶部
                    adapter.activity.atEdge = true;
                } else if (newCenter.y >= sourceHeight - deltaHeight) {
                    // 当前缩放下达到底部
                    adapter.activity.atEdge = true;
                } else {
                    adapter.activity.atEdge = false;
                }
            }
        }

        @Override
        public int getCount() {
            // This is never zero, because initView finishes before setting the adapter when the
            // list is empty.
            return images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page object is the inflated view itself, as returned by instantiateItem.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The view is inflated unattached and added to the container explicitly in each branch
            // below.
            View view = LayoutInflater.from(activity).inflate(R.layout.item_image_preview, container, false);
            // The Integer tag is the key used by every findViewWithTag lookup for the current
            // page.
            view.setTag(position);
            PhotoView photoView = view.findViewById(R.id.photo_view);
            SubsamplingScaleImageView imageView = (SubsamplingScaleImageView) view.findViewById(R.id.image_view);
            ProgressBar progressView = view.findViewById(R.id.progress);
            // 加载图片
            ImageAttach coverBean = images.get(position);
            // The choice is based only on pixel width: on a 1080-px-wide screen, a 1500-px-wide
            // image uses the subsampling view, while a 1080-px or width-0 image uses the
            // PhotoView.
            if (viewWidth < coverBean.getW()) {
                // 宽度超出显示区域的大图使用可缩放的大图控件
                ImageUtils.loadImageInto(activity, coverBean.getUrl(), imageView, new ImageLoadCallback(progressView));
                imageView.setOnStateChangedListener(new ViewStateListener(ImagePreviewActivity.PreviewPagerAdapter.this, viewHeight));
                imageView.setOnImageEventListener(new ScaleOnReadyListener(ImagePreviewActivity.PreviewPagerAdapter.this, imageView));
                // Visibility is what onPageSelected and shouldBlockPaging check to treat this page
                // as a large image.
                imageView.setVisibility(View.VISIBLE);
                container.addView(view);
            } else {
                activity.loadImage(imageView, photoView, progressView, coverBean.getUrl());
                container.addView(view);
            }
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            SubsamplingScaleImageView imageView = ((View) object).findViewById(R.id.image_view);
            // Every page's subsampling view is recycled, including on small-image pages where it
            // stays hidden.
            imageView.recycle();
            container.removeView((View) object);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        // Binding must come before initView, which uses every bound view.
        ButterKnife.bind(this);
        // The bars are made transparent over a full-screen layout, with dark status text and
        // navigation icons only outside the night theme.
        ImmersionBar.with(this).
                fullScreen(true)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(!ThemeManager.isNightTheme, 0.2f)
                .navigationBarColor(R.color.transparent)
                .navigationBarDarkIcon(!ThemeManager.isNightTheme, 0.2f)
                .init();
        initView();
    }
}
