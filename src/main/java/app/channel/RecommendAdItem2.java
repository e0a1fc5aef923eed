/*
 * Builds the list row for one native feed ad, with a refresh strip and a container that holds the
 * ad view. The list drives it through setPosition, which stores the row position, binds the
 * refresh item, picks a layout from the ad's image mode and then applies theme colours. Each
 * layout builder fills a holder and passes it to bindAdView, which registers clicks, event
 * logging, dislike and the action button. The row position, the current holder and the map of
 * download listeners are shared by the callbacks built here.
 */
package app.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.valdazo.tanke.ui.mainpage.items.ArticleReflashItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import app.ads.AdLoader;
import app.config4.ActivityStack;
import app.model2.AdInfo;
import app.model2.EventTracker;
import app.report.PopupController;
import app.util.AppLog;
import app.util.CommonUtils;
import app.util.ThemeManager;
import app.util.ViewUtils;

/**
 * 推荐列表广告，包含刷新条目
 */
public class RecommendAdItem2 implements PopupController {

    /**
     * Context used for inflation and Glide loads; when it is an Activity, bindAdView also hands it
     * to download ads.
     */
    public Context context;

    /**
     * Row view inflated without a parent, so the list can attach it and get it back from
     * getConvertView.
     */
    public View rootView;

    /**
     * Kept from the constructor; nothing in this class reads it.
     */
    public AdInfo adCallback;

    /**
     * Source of the feed ad that renderAd and applyThemeColors ask for on each call.
     */
    public AdLoader adProvider;

    public LinearLayout adWrapper;

    public LinearLayout adContainer;

    /**
     * Refresh strip that shares the row layout with the ad container.
     */
    public ArticleReflashItem refreshItem;

    /**
     * Holder of the most recently built ad view, set in bindAdView; applyThemeColors colours its
     * text, so it is null until an ad has been rendered.
     */
    public AdViewHolder currentHolder;

    /**
     * Row position; stays -1 until setPosition runs, and it is sent in dislike broadcasts and
     * event parameters.
     */
    public int position = -1;

    /**
     * Index passed to the refresh strip together with the row position.
     */
    public int listIndex;

    /**
     * Download listener in force for each holder; weak keys let an entry go once nothing else
     * holds its holder.
     */
    public Map<AdViewHolder, TTAppDownloadListener> downloadListeners = new WeakHashMap<>();
    /**
     * Listener handed to the refresh strip when it is bound.
     */
    public ArticleReflashItem.OnRefreshListener clickListener;

    /**
     * Only inflates the row and finds its views; no ad is shown until setPosition calls renderAd.
     */
    public RecommendAdItem2(Context context, AdInfo adInfo, AdLoader adLoader,
                            int index, ArticleReflashItem.OnRefreshListener clickListener) {
        this.context = context;
        this.adCallback = adInfo;
        this.adProvider = adLoader;
        this.listIndex = index;
        this.clickListener = clickListener;
        rootView = LayoutInflater.from(context).inflate(R.layout.item_recommend_big_ad, null);
        bindViews();
    }

    /**
     * Maps an image mode to the style label used in click and show events: 2 small picture, 3
     * large picture, 4 picture group, 5 video; any other mode, for example 7, gives a fallback
     * label ending in "7".
     */
    public static String getStyleName(int mode){
        if(mode == 2){
            return "小图";
        } else if(mode == 3) {
            return "大图";
        } else if(mode == 4){
            return "组图";
        } else if(mode == 5) {
            return "视频";
        }else {
            return "未处理类型_" + mode;
        }
    }

    /**
     * Tells in-process receivers that the user dismissed this row's ad, sending the stored
     * position, which is -1 if setPosition has not run.
     */
    private void broadcastDislike() {
        Intent intent = new Intent();
        intent.setAction("dislikeAd");
        intent.putExtra("position", position);
        LocalBroadcastManager.getInstance(TankeApplication.instance()).sendBroadcast(intent);
    }

    /**
     * Looks up the wrapper, the container and the refresh item in the inflated row; every later
     * method relies on these lookups.
     */
    private void bindViews() {
        adWrapper = rootView.findViewById(R.id.ll_rcmd_ad_wrapper);
        adContainer = rootView.findViewById(R.id.ll_rcmd_ad_container);
        refreshItem = rootView.findViewById(R.id.recommend_ad_refresh_item);
    }

    private void bindRefreshItem(int pos) {
        refreshItem.bindRefreshState(pos, clickListener, listIndex);
    }

    /**
     * Returns early while the container is missing; the text colours are only set when an ad
     * exists and a holder has been bound.
     */
    @Override
    public void applyThemeColors() {
        if(adContainer == null){
            return;
        }

        adContainer.setBackgroundDrawable(ThemeManager.createSelector());
        refreshItem.applyTheme();

        TTFeedAd feedAd = adProvider.getFeedAd();
        if (feedAd != null && currentHolder != null) {
            currentHolder.titleView.setTextColor(ThemeManager.textBlack);
            currentHolder.descView.setTextColor(ThemeManager.textBlack);
            currentHolder.iconView.setTextColor(ThemeManager.subTextLightGray);
            // Gives the icon label an outlined background with a 1-unit stroke in the same grey as
            // its text and corners from 4dp.
            currentHolder.iconView.setBackground(
                    ThemeManager.createSolidStrokeDrawable(
                            0, ThemeManager.subTextLightGray,
                            1, CommonUtils.dpToPx(4.0F))
            );
        }
    }

    @Override
    public void hide() {

    }

    /**
     * The order matters: position is stored first because the event callbacks and the dislike
     * broadcast read it, and theming runs after renderAd because it needs the holder that renderAd
     * sets.
     */
    @Override
    public void setPosition(int pos) {
        this.position = pos;
        bindRefreshItem(pos);
        renderAd();
        applyThemeColors();
    }

    @Override
    public View getConvertView() {
        return rootView;
    }

    /**
     * Shared binding step for every layout: the whole convert view is the normal click area and
     * the action button is the creative click area, and the action button is then set up from the
     * ad's interaction type.
     */
    public final void bindAdView(View convertView, AdViewHolder holder, TTFeedAd ad) {
        currentHolder = holder;
        bindDislike(holder.dislikeView, ad);

        List<View> clickViewList = new ArrayList<>();
        clickViewList.add(convertView);

        List<View> creativeViewList = new ArrayList<>();
        creativeViewList.add(holder.creativeButton);

        // Read once here so that every event the listeners below log reports the style of the
        // layout that was bound.
        final int imageMode = ad.getImageMode();

        ad.registerViewForInteraction(
                (ViewGroup) convertView,
                clickViewList,
                creativeViewList,
                new TTNativeAd.AdInteractionListener() {
                    // Ordinary and creative clicks log the same click event with style, platform
                    // and position; a null ad logs nothing.
                    @Override
                    public void onAdClicked(View view, TTNativeAd ad) {
                        if(ad == null){
                            return;
                        }

                        EventTracker.logEventWithParams("feed_ad_click", new HashMap<String, String>(){
                            {
                                put("style", getStyleName(imageMode));
                                put("platform", "穿山甲");
                                put("postion", "" + position);
                            }
                        });
                    }

                    @Override
                    public void onAdCreativeClick(View view, TTNativeAd ad) {
                        if(ad == null){
                            return;
                        }

                        EventTracker.logEventWithParams("feed_ad_click", new HashMap<String, String>(){
                            {
                                put("style", getStyleName(imageMode));
                                put("platform", "穿山甲");
                                put("postion", "" + position);
                            }
                        });
                    }

                    // Logs a show event with the same parameters each time the SDK reports the ad
                    // as shown.
                    @Override
                    public void onAdShow(TTNativeAd ad) {
                        if (ad == null) {
                            return;
                        }

                        EventTracker.logEventWithParams("feed_ad_show", new HashMap<String, String>() {
                            {
                                put("style", getStyleName(imageMode));
                                put("platform", "穿山甲");
                                put("postion", "" + position);
                            }
                        });
                    }
                }
        );

        holder.titleView.setText(ad.getTitle());
        holder.descView.setText(ad.getDescription());

        Button button = holder.creativeButton;
        // Interaction type 4 is an app download and gets progress text; 2 and 3 get a details
        // label; 5 gets a call label; any other type hides the button.
        switch (ad.getInteractionType()) {
            case 4:
                // 应用下载
                if (context instanceof Activity) {
                    ad.setActivityForDownloadApp((Activity) context);
                }
                button.setVisibility(View.VISIBLE);
                bindDownloadButton(button, holder, ad);
                break;
            case 2:
            case 3:
                // 查看详情
                button.setVisibility(View.VISIBLE);
                button.setText("查看详情");
                break;
            case 5:
                // 立即拨打
                button.setVisibility(View.VISIBLE);
                button.setText("立即拨打");
                break;
            default:
                // 不显示按钮
                button.setVisibility(View.GONE);

        }
    }

    /**
     * Binds the dislike dialog to the given view; the dialog is created with the activity
     * ActivityStack reports as current, and when the SDK returns no dialog the view gets no click
     * listener.
     */
    public final void bindDislike(View adContainer, TTFeedAd ad) {
        TTAdDislike dislikeDialog = ad.getDislikeDialog(ActivityStack.getCurrentActivity());
        if (dislikeDialog == null) {
            return;
        }

        dislikeDialog.setDislikeInteractionCallback(new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {

            }

            // A chosen reason is logged with the close event and then broadcast so the list can
            // remove this row.
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                EventTracker.logEventWithParams("feed_ad_close", new HashMap<String, String>(){
                    {
                        put("platform", "穿山甲");
                        put("reason", value);
                    }
                });

                broadcastDislike();
            }

            @Override
            public void onCancel() {

            }
        });
        // Tapping the dislike icon opens the SDK dialog; closing it without a choice does nothing.
        adContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dislikeDialog.showDislikeDialog();
            }
        });
    }

    /**
     * Shows download state in the button text; the new listener replaces any earlier one stored
     * for this holder, so only its callbacks still change the button.
     */
    public final void bindDownloadButton(final Button button, final AdViewHolder holder, TTFeedAd ad) {
        TTAppDownloadListener listener = new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                if (!isCurrentListener()) {
                    return;
                }
                button.setText("开始下载");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!isCurrentListener()) {
                    return;
                }
                // A total of zero or less would divide by zero, so it shows 0%.
                if (totalBytes <= 0L) {
                    button.setText("0%");
                } else {
                    // Long integer maths that truncates, for example 50 of 200 bytes gives 5000 /
                    // 200 = 25%.
                    button.setText(currBytes * 100 / totalBytes + "%");
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                if (!isCurrentListener()) {
                    return;
                }
                if (totalBytes <= 0L) {
                    button.setText("0%");
                } else {
                    button.setText(currBytes * 100 / totalBytes + "%");
                }
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                if (!isCurrentListener()) {
                    return;
                }
                button.setText("重新下载");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                if (!isCurrentListener()) {
                    return;
                }
                button.setText("点击安装");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                if (!isCurrentListener()) {
                    return;
                }
                button.setText("点击打开");
            }

            // True only while the map still holds this exact listener for its holder, so a
            // listener that has been replaced does nothing.
            public final boolean isCurrentListener() {
                return downloadListeners.get(holder) == this;
            }
        };
        // Registered with the ad first, then stored as the current listener for the holder.
        ad.setDownloadListener(listener);
        downloadListeners.put(holder, listener);
    }

    /**
     * Picture-group layout: binds the shared views first, then loads the first three images.
     */
    public final View createGroupPicView(TTFeedAd ad) {
        View view = LayoutInflater.from(context).inflate(R.layout.listitem_ad_group_pic, null);
        GroupPicAdHolder holder = new GroupPicAdHolder();
        holder.titleView = (TextView) view.findViewById(R.id.tv_listitem_ad_title);
        holder.descView = (TextView) view.findViewById(R.id.tv_listitem_ad_desc);
        holder.image1View = (ImageView) view.findViewById(R.id.iv_listitem_image1);
        holder.image2View = (ImageView) view.findViewById(R.id.iv_listitem_image2);
        holder.image3View = (ImageView) view.findViewById(R.id.iv_listitem_image3);
        holder.iconView = (TextView) view.findViewById(R.id.tv_listitem_icon);
        holder.dislikeView = (ImageView) view.findViewById(R.id.iv_listitem_dislike);
        holder.creativeButton = (Button) view.findViewById(R.id.btn_listitem_creative);
        view.setTag(holder);

        bindAdView(view, holder, ad);

        // Needs at least three images; with fewer, none of the three views gets an image.
        if (ad.getImageList() != null && ad.getImageList().size() >= 3) {
            TTImage image1 = ad.getImageList().get(0);
            TTImage image2 = ad.getImageList().get(1);
            TTImage image3 = ad.getImageList().get(2);

            // Each image loads on its own, so a null or invalid entry only leaves its own view
            // empty.
            if (image1 != null && image1.isValid()) {
                Glide.with(context).load(image1.getImageUrl()).into(holder.image1View);
            }

            if (image2 != null && image2.isValid()) {
                Glide.with(context).load(image2.getImageUrl()).into(holder.image2View);
            }

            if (image3 != null && image3.isValid()) {
                Glide.with(context).load(image3.getImageUrl()).into(holder.image3View);
            }
        }

        return view;
    }

    /**
     * Large picture layout: the image spans the screen width less 32dp and uses a 1.91:1 ratio.
     */
    public final View createLargePicView(TTFeedAd ad) {
        View view = LayoutInflater.from(context).inflate(R.layout.listitem_ad_large_pic, null);
        LargePicAdHolder holder = new LargePicAdHolder();
        holder.titleView = (TextView) view.findViewById(R.id.tv_listitem_ad_title);
        holder.descView = (TextView) view.findViewById(R.id.tv_listitem_ad_desc);
        holder.imageView = (ImageView) view.findViewById(R.id.iv_listitem_image);
        holder.iconView = (TextView) view.findViewById(R.id.tv_listitem_icon);
        holder.dislikeView = (ImageView) view.findViewById(R.id.iv_listitem_dislike);
        holder.creativeButton = (Button) view.findViewById(R.id.btn_listitem_creative);

        // 动态计算ImageViewHeight
        float screenWidth = CommonUtils.getScreenWidth(context);
        float imageViewWidth = screenWidth - CommonUtils.dpToPx(32.0F);
        // For example, a width of 1080 px with 32dp equal to 96 px gives 984 / 1.91, which is
        // about 515 px when cast to int.
        float imageViewHeight = imageViewWidth / 1.91f;
        ViewUtils.setLayoutHeight(holder.imageView, (int) imageViewHeight);

        view.setTag(holder);

        bindAdView(view, holder, ad);

        // Only the first image is used; a missing or empty list leaves the view without a picture.
        if (ad.getImageList() != null && !ad.getImageList().isEmpty()) {
            TTImage image = ad.getImageList().get(0);
            if (image != null && image.isValid()) {
                Glide.with(context).load(image.getImageUrl()).into(holder.imageView);
            }
        }

        return view;
    }

    /**
     * Small picture layout: the image is 37% of the screen width and uses a 573:300 ratio.
     */
    public final View createSmallPicView(TTFeedAd ad) {
        View view = LayoutInflater.from(context).inflate(R.layout.listitem_ad_small_pic, null);
        SmallPicAdHolder holder = new SmallPicAdHolder();
        holder.titleView = view.findViewById(R.id.tv_listitem_ad_title);
        holder.descView = view.findViewById(R.id.tv_listitem_ad_desc);
        holder.imageView = view.findViewById(R.id.iv_listitem_image);
        holder.iconView = view.findViewById(R.id.tv_listitem_icon);
        holder.dislikeView = view.findViewById(R.id.iv_listitem_dislike);
        holder.creativeButton = view.findViewById(R.id.btn_listitem_creative);

        // For example, 1080 px × 0.37 = 399.6, cast to 399 px, and the height is 399 / 573 × 300,
        // about 208.9, cast to 208 px.
        int screenWidth = (int) (CommonUtils.getScreenWidth(context) * 0.37);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.imageView.getLayoutParams();
        // Changes the existing layout params in place before the view is laid out.
        layoutParams.width = screenWidth;
        layoutParams.height = (int) ((screenWidth / 573f) * 300);

        view.setTag(holder);

        bindAdView(view, holder, ad);

        if (ad.getImageList() != null && !ad.getImageList().isEmpty()) {
            TTImage image = ad.getImageList().get(0);
            if (image != null && image.isValid()) {
                Glide.with(context).load(image.getImageUrl()).into(holder.imageView);
            }
        }

        return view;
    }

    /**
     * Video layout: sizes the video container like the large picture and places the SDK's video
     * view inside it; any exception is printed and the view built so far is returned, which is
     * null if inflation itself failed.
     */
    public final View createLargeVideoView(TTFeedAd ad) {
        View view = null;
        try {
            view = LayoutInflater.from(context).inflate(R.layout.listitem_ad_large_video, null);
            LargeVideoAdHolder holder = new LargeVideoAdHolder();
            holder.titleView = (TextView) view.findViewById(R.id.tv_listitem_ad_title);
            holder.descView = (TextView) view.findViewById(R.id.tv_listitem_ad_desc);
            holder.videoContainer = view.findViewById(R.id.iv_listitem_video);
            holder.iconView = (TextView) view.findViewById(R.id.tv_listitem_icon);
            holder.dislikeView = (ImageView) view.findViewById(R.id.iv_listitem_dislike);
            holder.creativeButton = (Button) view.findViewById(R.id.btn_listitem_creative);

            // 动态计算ImageViewHeight
            float screenWidth = CommonUtils.getScreenWidth(context);
            float imageViewWidth = screenWidth - CommonUtils.dpToPx(32.0F);
            float imageViewHeight = imageViewWidth / 1.91f;
            // The container gets the same 1.91:1 height as the large picture image.
            ViewUtils.setLayoutHeight(holder.videoContainer, (int) imageViewHeight);

            // Only the progress and completion callbacks do anything, and both only write log
            // lines.
            ad.setVideoAdListener(new TTFeedAd.VideoAdListener() {
                @Override
                public void onVideoLoad(TTFeedAd ad) {

                }

                @Override
                public void onVideoError(int errorCode, int extraCode) {

                }

                @Override
                public void onVideoAdStartPlay(TTFeedAd ad) {

                }

                @Override
                public void onVideoAdPaused(TTFeedAd ad) {

                }

                @Override
                public void onVideoAdContinuePlay(TTFeedAd ad) {

                }

                @Override
                public void onProgressUpdate(long current, long duration) {
                    AppLog.error("VideoAdListener", "===onProgressUpdate current:" + current + " duration:" + duration);
                }

                @Override
                public void onVideoAdComplete(TTFeedAd ad) {
                    AppLog.error("VideoAdListener", "===onVideoAdComplete");
                }
            });

            AppLog.error("VideoAdListener", "video ad duration:" + ad.getVideoDuration());

            bindAdView(view, holder, ad);

            // The SDK view is added only while it has no parent, because Android does not allow a
            // view to have two parents.
            if (holder.videoContainer != null) {
                View mAdView = ad.getAdView();
                if (mAdView != null && mAdView.getParent() == null) {
                    // Cleared before adding so that the container never holds more than the one
                    // video view.
                    holder.videoContainer.removeAllViews();
                    holder.videoContainer.addView(mAdView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    /**
     * Clears the container, then builds the layout that matches the ad's image mode; when there is
     * no ad or the mode is not 2–5, the row is left empty.
     */
    public final void renderAd() {
        adContainer.removeAllViews();

        if (adProvider != null) {
            adProvider.getFeedAd();
        }

        View adView = null;
        TTFeedAd ad = adProvider.getFeedAd();
        if (ad != null) {
            if (ad.getImageMode() == 2) {
                adView = createSmallPicView(ad);
            } else if (ad.getImageMode() == 3) {
                adView = createLargePicView(ad);
            } else if (ad.getImageMode() == 4) {
                adView = createGroupPicView(ad);
            } else if (ad.getImageMode() == 5) {
                adView = createLargeVideoView(ad);
            }
        }

        // A null view from the video builder is skipped.
        if (adView != null) {
            adContainer.addView(adView);
        }
    }

    /**
     * Views shared by every ad layout, filled by the builders and read by bindAdView and
     * applyThemeColors.
     */
    public static class AdViewHolder {
        public TextView iconView;
        public ImageView dislikeView;
        public Button creativeButton;
        public TextView titleView;
        public TextView descView;
    }

    /**
     * Adds the single large image, sized to 1.91:1 in createLargePicView.
     */
    public static class LargePicAdHolder extends AdViewHolder {
        public ImageView imageView;
    }

    /**
     * Adds the thumbnail, sized from the screen width in createSmallPicView.
     */
    public static class SmallPicAdHolder extends AdViewHolder {
        public ImageView imageView;
    }

    /**
     * Adds three image views that are filled in order from the first three images of the ad.
     */
    public static class GroupPicAdHolder extends AdViewHolder {
        public ImageView image1View;
        public ImageView image2View;
        public ImageView image3View;
    }

    /**
     * Adds the frame that holds the SDK's video view.
     */
    public static class LargeVideoAdHolder extends AdViewHolder {
        public FrameLayout videoContainer;
    }
}
