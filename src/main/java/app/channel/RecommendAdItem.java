/*
 * Drives one list row that shows a native express ad. setPosition records the row position, binds
 * the refresh item, requests an ad the first time each position is seen, and reapplies the theme
 * colour. The ad SDK then calls onADLoaded, which destroys the previous ad view, renders the first
 * returned view and swaps it into adContainer in place of customContainer. Closing the ad sends a
 * local "dislikeAd" broadcast carrying the current position. currentPosition, loadedPositions and
 * adView hold the state shared between these calls.
 */
package app.channel;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixberel.ixberel.databinding.ItemRecommendSmallAdBinding;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.RecommendArticle;
import com.valdazo.tanke.ui.mainpage.items.ArticleReflashItem;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import app.model2.AdInfo;
import app.report.PopupController;
import app.holder.AppPaths;
import app.util.AppLog;
import app.util.CommonUtils;
import app.util.ThemeManager;

import collections.CollectionUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// GDT ad
public final class RecommendAdItem implements PopupController, NativeExpressAD.NativeExpressADListener {
    @NotNull
    public final Context context;
    @NotNull
    public final AdInfo adModel;
    @NotNull
    public final List<RecommendArticle> dataList;
    public final int style;
    @NotNull
    public final ArticleReflashItem.OnRefreshListener reFlashListener;
    /**
     * Stays -1 until setPosition runs, so a close before any setPosition would broadcast -1.
     */
    public int currentPosition;
    /**
     * Positions that have already triggered a request; the shown code only ever adds to it.
     */
    @NotNull
    public final List<Integer> loadedPositions;
    /**
     * The ad view currently shown; onADLoaded destroys it before replacing it, and destroyAdView
     * destroys it on request.
     */
    @Nullable
    public NativeExpressADView adView;
    @Nullable
    public NativeExpressAD expressAd;
    /**
     * One Intent object is reused, so each broadcast overwrites the previous "position" extra.
     */
    @Nullable
    public Intent dislikeIntent = new Intent("dislikeAd");
    public ItemRecommendSmallAdBinding binding;
    @NotNull
    public final AdMediaListener mediaListener;

    public RecommendAdItem(@NotNull Context mContext,
                           @NotNull AdInfo adModel,
                           @NotNull List<RecommendArticle> dataList,
                           int style,
                           @NotNull ArticleReflashItem.OnRefreshListener reFlashListener) {
        context = mContext;
        this.adModel = adModel;
        this.dataList = dataList;
        this.style = style;
        this.reFlashListener = reFlashListener;
        currentPosition = -1;
        // A mutable copy is needed because setPosition adds to this list.
        loadedPositions = CollectionUtils.toMutableList(CollectionUtils.emptyList());
        
        // Inflated once without a parent, so getConvertView always returns this same root view.
        binding = ItemRecommendSmallAdBinding.inflate(LayoutInflater.from(context));
        mediaListener = new AdMediaListener();
    }
    
    /**
     * LocalBroadcastManager delivers the intent only to receivers registered in this process for
     * "dislikeAd".
     */
    private void sendDislikeBroadcast() {
        Intent intent = dislikeIntent;
        if(intent != null) {
            intent.setAction("dislikeAd");
            intent.putExtra("position", currentPosition);
            LocalBroadcastManager.getInstance(TankeApplication.instance()).sendBroadcast(intent);
        }
    }

    private void loadAd() {
        AppLog.i("adver","refreshGDTAd()");
        // The width comes from CommonUtils.dpToPx(108); AUTO_HEIGHT leaves the height to the SDK.
        int maxWidth = CommonUtils.dpToPx(108.0F);
        ADSize size = new ADSize(maxWidth, ADSize.AUTO_HEIGHT);
        // A new loader is built on every call with this item as listener, so results arrive in
        // onADLoaded or onNoAD.
        expressAd = new NativeExpressAD(context, size, AppPaths.adPosIdNative, this);
        // Requests a single ad, which matches onADLoaded reading only index 0.
        expressAd.loadAD(1);
    }

    private void bindItem(int position) {
        ArticleReflashItem refreshItem = binding.refreshItem;
        if(refreshItem != null) {
            refreshItem.bindRefreshState(position, reFlashListener, style);
        }
    }

    @Override
    public void applyThemeColors() {
        View customContainer = binding.customContainer;
        if(customContainer != null) {
            customContainer.setBackgroundColor(ThemeManager.bgWhite);
        }
    }

    @Override
    public void hide() {
    }
    /**
     * The position is stored first because bindItem and any later close broadcast use it. For
     * example, a first setPosition(3) requests an ad; a second setPosition(3) only rebinds and
     * recolours.
     */
    @Override
    public void setPosition(int position) {
        currentPosition = position;
        bindItem(position);
        // 避免频繁的进行广告请求
        if(!loadedPositions.contains(position)) {
            loadAd();
            loadedPositions.add(position);
        }
        applyThemeColors();
    }
    public void destroyAdView() {
        NativeExpressADView adLayout = adView;
        if(adLayout != null) {
            adLayout.destroy();
        }
    }
    public final @NotNull AdInfo getAdModel() { return adModel; }
    public final int getStyle() { return style; }

    @Override
    public @NotNull View getConvertView() {
        return binding.getRoot();
    }

    public final @NotNull List<RecommendArticle> getDataList() { return dataList; }

    public final @NotNull Context getContext() { return context; }

    // NativeExpressADListener
    @Override
    public void onADClicked(@NotNull NativeExpressADView adView) {
    }

    /**
     * Closing the ad is handled as a dislike, so receivers learn which row position to drop.
     */
    @Override
    public void onADClosed(@NotNull NativeExpressADView adView) {
        AppLog.i("adver","onADClosed");
        sendDislikeBroadcast();
    }

    @Override
    public void onADExposure(@NotNull NativeExpressADView adView) {
    }

    @Override
    public void onADLeftApplication(@NotNull NativeExpressADView adView) {
    }

    @Override
    public void onADLoaded(@NotNull  List<NativeExpressADView> adList) {
        AdData ad;
        // The previous view is destroyed before the field is overwritten; afterwards no reference
        // to it would remain.
        NativeExpressADView adLayout = adView;
        if(adLayout != null) {
            adLayout.destroy();
        }
        // 只展示一条广告，因此返回的列表中只取了一个元素。
        adView = adList.get(0);
        if(adView != null) {
            ad = adView.getBoundData();
            // 视频广告
            if(ad != null && ad.getAdPatternType() == 2) {
                if(adView != null) {
                    // Only video ads get the media listener, and its callbacks do nothing.
                    adView.setMediaListener(mediaListener);
                }
            }
        }
        if(adView != null) {
            // Rendering is started before the view is attached; onRenderSuccess and onRenderFail
            // are empty, so the render result is not acted on.
            adView.render();
        }
        
        ViewGroup adContainer = binding.adContainer;
        // Clearing the container keeps exactly one ad view in it and detaches the view destroyed
        // above.
        if(adContainer != null && adContainer.getChildCount() > 0) {
            adContainer.removeAllViews();
        }
        if(adContainer != null) {
            adContainer.setVisibility(View.VISIBLE);
        }
        View customContainer = binding.customContainer;
        if(customContainer != null) {
            // customContainer, the view applyThemeColors colours, is hidden once an ad is shown.
            customContainer.setVisibility(View.GONE);
        }
        if(adContainer != null) {
            adContainer.addView(adView);
        }
    }

    /**
     * With an empty body, a failed load leaves the layout as it was, and the position stays in
     * loadedPositions, so setPosition does not retry it.
     */
    @Override
    public void onNoAD(@NotNull AdError error) {
    }

    @Override
    public void onRenderFail(@NotNull NativeExpressADView adView) {
    }

    @Override
    public void onRenderSuccess(@NotNull  NativeExpressADView adView) {
    }
}
