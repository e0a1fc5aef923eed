/*
 * Shows a horizontally scrolling banner carousel. ScaleTransformer scales the pages, a row of dots
 * sits below, and a blurred copy of the current banner is drawn into a separately supplied
 * background ImageView. setData turns banner models into URLs and passes them to setImages, which
 * starts a background bitmap load, builds or refreshes the adapter, positions the pager and starts
 * auto-scrolling. The adapter reports 10000 virtual pages and maps each position onto a real
 * banner by modulo, so swiping and auto-scroll wrap around through the same images. Each page
 * selection updates the dots and, after 100 ms, the background, so setBackgroundImageView must be
 * called before any page is selected.
 */
package com.valdazo.tanke.ui.vipArea;

import app.util.ContentTextHelper;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.VipAreaBannerModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import app.util.CommonUtils;

public class ScaleViewPager extends RelativeLayout implements WeakHandler.MessageListener{

    /**
     * Filled by the loadBitmaps worker thread, one entry per successful load in URL order;
     * updateBackground reads it by banner index.
     */
    public List<Bitmap> bitmaps = new ArrayList<>();
    /**
     * setImages replaces the contents in place, and the adapter keeps a reference to this same
     * list object.
     */
    public List<String> picUrls = new ArrayList<String>();
    public List<VipAreaBannerModel> banners;
    public Context context;
    public PagerAdapter adapter;
    /**
     * Virtual pager position driven by auto-scroll; every page selection overwrites it with the
     * selected position.
     */
    public int currentIndex;
    public ImageView backgroundImageView;
    /**
     * Kept so that a newer selection can cancel an update that has not run yet.
     */
    public Runnable pendingBackgroundUpdate;
    public Thread bitmapLoadThread;

    public ScaleViewPager(Context context) {
        this(context, null);
    }

    public ScaleViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ScaleViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        // Sizes scale from a 375-unit reference width: a 375 px screen gives a 220×301 px page,
        // and a 1080 px screen gives 633×866 after truncation.
        int itemWidth = (int) (CommonUtils.getScreenWidth(context) * 220.0f / 375.0f);
        int itemHeight = (int) (CommonUtils.getScreenWidth(this.context) * 301.0f / 375.0f);
        viewPager = new ViewPager(context);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
        rlp.setMargins(0, CommonUtils.dpToPx(20.0f), 0 ,CommonUtils.dpToPx(16.0f));
        rlp.addRule(CENTER_IN_PARENT);
        viewPager.setLayoutParams(rlp);
        viewPager.setOffscreenPageLimit(2);
        // The gap is 20/375 of the screen width less half of 0.18272424 of the page width; on a
        // 375 px screen that is 20 − 20.1, which truncates to 0.
        int distance = (int) (CommonUtils.getScreenWidth(this.context) * 20.0f / 375.0f - (itemWidth * 0.18272424f) / 2);
        viewPager.setPageMargin(distance);
        viewPager.setPageTransformer(true, new ScaleTransformer());
        // Clipping is off on both the pager and this layout, so neighbouring pages outside the
        // pager's narrow bounds stay visible.
        viewPager.setClipChildren(false);
        this.setClipChildren(false);

        //dots
        dotsLayout = new LinearLayout(context);
        dotsLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams dotsLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        dotsLp.addRule(ALIGN_PARENT_BOTTOM);
        dotsLp.addRule(CENTER_HORIZONTAL);
        dotsLayout.setLayoutParams(dotsLp);

        addView(viewPager);
        addView(dotsLayout);

        addPageChangeListener();

    }

    public static interface OnBannerItemClickListener {
        void onItemClick(int index);
    }

    public WeakHandler handler = new WeakHandler(this);

    // 自动轮播：翻到下一页，4 秒后再次触发
    @Override
    public void handleMessage(Message message) {
        // Wraps to 0 past 9999, the last of the 10000 virtual pages the adapter reports for two or
        // more images.
        if (currentIndex > 9999) {
            currentIndex = 0;
        }
        viewPager.setCurrentItem(currentIndex);
        currentIndex++;
        // Each delivery queues the next one, so the loop continues until stopAutoScroll removes
        // the pending message.
        handler.sendEmptyMessageDelayed(101, 4000);
    }

    public OnBannerItemClickListener itemClickListener;
    public ViewPager viewPager;
    public LinearLayout dotsLayout;

    public void setBackgroundImageView(ImageView backgroundImageView) {
        this.backgroundImageView = backgroundImageView;
    }

    public final void addPageChangeListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                // Maps the virtual position to a real banner; for example, position 103 with 3
                // images selects dot 1 and bitmap 1.
                setBannerDots(currentIndex % picUrls.size());
                // 延迟 100ms 更新背景图
                scheduleBackgroundUpdateAt(currentIndex % picUrls.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public final void scheduleBackgroundUpdateAt(int index) {
        // Cancelling the earlier runnable means a burst of swipes within 100 ms yields only one
        // blur update, for the last page.
        backgroundImageView.removeCallbacks(pendingBackgroundUpdate);
        pendingBackgroundUpdate = () -> updateBackground(index);
        backgroundImageView.postDelayed(pendingBackgroundUpdate, 100);
    }

    public final void updateBackground(int index) {
        // Bitmaps arrive asynchronously, so an index that has not loaded yet is skipped and the
        // background stays as it was.
        if (bitmaps == null || bitmaps.isEmpty() || index >= bitmaps.size()) return;
        Bitmap bitmap = bitmaps.get(index);
        if (bitmap != null) {
            ContentTextHelper.setBlurredImage(backgroundImageView, bitmap);
        }
    }

    public final void loadBitmaps() {
        // While an earlier load thread is alive, nothing is cleared or reloaded.
        if (bitmapLoadThread != null && bitmapLoadThread.isAlive()){
            return;
        }
        bitmaps.clear();
        bitmapLoadThread = new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < picUrls.size(); i++) {
                    String blurredUrl = ContentTextHelper.appendBlurParams(picUrls.get(i), 190, 120);
                    try {
                        // submit().get() blocks until Glide delivers the bitmap, which is why the
                        // loop runs on its own thread; a failed image is logged and skipped.
                        Bitmap resource = Glide.with(context).asBitmap().load(blurredUrl).submit().get();
                        bitmaps.add(resource);
                    } catch (ExecutionException | InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        bitmapLoadThread.start();
    }

    public void startAutoScroll() {
        // Clearing first stops repeated starts from running two overlapping four-second loops.
        stopAutoScroll();
        if (handler == null) return;
        handler.sendEmptyMessage(101);
    }

    public void stopAutoScroll() {
        if (handler == null) return;
        handler.removeCallbacksAndMessages(null);
    }

    public void setData(List<VipAreaBannerModel> models) {
        // Kept because instantiateItem reads titles and slogans from these models using the same
        // index as the URL list.
        banners = models;
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < banners.size(); i++) {
            urls.add(banners.get(i).getPic());
        }
        setImages(urls);
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener onBannerItemClickListener) {
        this.itemClickListener = onBannerItemClickListener;
    }

    private void setBannerDots(int index) {
        dotsLayout.removeAllViews();
        if (picUrls.size() == 1){
            return;
        }
        // For example, three images with index 1 give dots 4, 8 and 4 dp wide, all 4 dp tall, with
        // a 6 dp gap before the second and third.
        for (int i = 0; i < picUrls.size(); i++) {
            View dotView = new View(context);
            if (i == index) {
                dotView.setBackgroundResource(R.drawable.shape_white_dot_selected);
            } else {
                dotView.setBackgroundResource(R.drawable.shape_white_dot);
            }

            LinearLayout.LayoutParams lp;
            if (i == index){
                lp = new LinearLayout.LayoutParams(CommonUtils.dpToPx(8), CommonUtils.dpToPx(4));
            }else {
                lp = new LinearLayout.LayoutParams(CommonUtils.dpToPx(4), CommonUtils.dpToPx(4));
            }
            if (i != 0){
                lp.setMargins(CommonUtils.dpToPx(6),0,0,0);
            }else {
                lp.setMargins(0, 0, 0, 0);
            }
            lp.gravity = Gravity.CENTER;
            dotView.setLayoutParams(lp);
            dotsLayout.addView(dotView);
        }
    }

    private void setImages(List<String> urls) {
        picUrls.clear();
        picUrls.addAll(urls);
        if (picUrls.isEmpty()){
            // Set again, the adapter tells the pager it has no pages and the pages shown go.
            viewPager.setAdapter(adapter);
            return;
        }
        loadBitmaps();

        setBannerImages(picUrls);

        // The pager opens on virtual page 100, which leaves 100 pages of backward swiping;
        // currentIndex is 100 times the image count, e.g. 300 for three images.
        currentIndex = 100 * urls.size();
        viewPager.setCurrentItem(currentIndex / urls.size());

        setBannerDots(0);
        // The first message 101 goes out at once and moves the pager to currentIndex.
        startAutoScroll();
    }

    /**
     * 实现图片轮播
     */
    private void setBannerImages(final List<String> urls) {
        // The adapter is created once and captures the list passed in; setImages always passes
        // picUrls, so later calls only need notifyDataSetChanged.
        if (adapter == null) {
            adapter = new PagerAdapter() {
                @Override
                public int getCount() {
                    // Zero or one image gives that many pages, and more give 10000; for example,
                    // position 5 with three images shows image 2.
                    if (urls.size() == 0){
                        return 0;
                    }else if (urls.size() == 1){
                        return 1;
                    }
                    return 10000;
                }

                @Override
                public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
                    // instantiateItem returns the page view itself as its key.
                    return view == o;
                }

                @NonNull
                @Override
                public Object instantiateItem(@NonNull ViewGroup container, int position) {
                    View view = getView();
                    ImageView ivBanner = view.findViewById(R.id.iv_scale_banner);
                    TextView tvTitle = view.findViewById(R.id.tv_banner_title);
                    TextView tvDesc = view.findViewById(R.id.tv_banner_desc);
                    // banners needs at least as many entries as urls, because both are indexed by
                    // position modulo the URL count.
                    VipAreaBannerModel vipAreaBannerModel = banners.get(position % urls.size());
                    if (vipAreaBannerModel != null){
                        tvTitle.setText(vipAreaBannerModel.getTitle());
                        tvDesc.setText(vipAreaBannerModel.getSlogan());
                    }
                    String url = urls.get(position % urls.size());
                    Glide.with(context).load(url).into(ivBanner);
                    ivBanner.setOnClickListener(v -> {
                        if (itemClickListener != null) {
                            // The listener receives the real banner index, not the virtual page
                            // position.
                            itemClickListener.onItemClick(position % urls.size());
                        }
                    });
                    container.addView(view);
                    return view;
                }

                @Override
                public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                    container.removeView((View) object);
                }
            };
            viewPager.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private View getView() {
        //item_vip_banner
        View view = LayoutInflater.from(context).inflate(R.layout.item_vip_banner, null);
        return view;
    }



}
